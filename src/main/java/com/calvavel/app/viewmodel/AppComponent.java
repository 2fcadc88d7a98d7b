/*
 * Links the main screen to the product catalog, which the constructor loads once from the
 * activity. A grid tap or a drawer row arrives here as a position that serves both as the catalog
 * index and as the product key passed to ProductActivity. Locked products go through a
 * LockedItemDialogFragment, whose answer comes back as unlockItem or cancelUnlock.
 */
package com.calvavel.app.viewmodel;

import android.content.Intent;
import android.widget.Toast;

import com.calvavel.app.MyApplication;
import com.calvavel.app.R;
import com.calvavel.app.billing.BillingStore;
import com.calvavel.app.catalog.Product;
import com.calvavel.app.catalog.ProductCatalog;
import com.calvavel.app.view.LockedItemDialogFragment;
import com.calvavel.app.view.MainActivityView;
import com.calvavel.app.view.NavigationDrawerEvent;
import com.calvavel.app.view.ProductActivity;

/**
 * The main screen's view model: opens bought products and unlocks locked ones.
 */
public class AppComponent {

    private final MainActivityView activity;
    private final ProductCatalog catalog = new ProductCatalog();

    public AppComponent(MainActivityView activity) {
        this.activity = activity;
        // Loading here is why the activity builds this component before anything reads getCatalog.
        this.catalog.load(activity);
    }

    public ProductCatalog getCatalog() {
        return this.catalog;
    }

    /**
     * The drawer's first setup opens nothing; a row click does what a grid tap does.
     */
    public void selectItem(int position, NavigationDrawerEvent event) {
        if (event == NavigationDrawerEvent.NavigationDrawerOnItemSelected) {
            selectItem(position);
        }
    }

    /**
     * Opens a bought product, or asks whether to unlock a locked one.
     */
    public void selectItem(int position) {
        Product product = this.catalog.getProduct(position);
        if (product.isPurchased()) {
            Intent intent = new Intent(this.activity, ProductActivity.class);
            intent.putExtra(ProductActivity.EXTRA_PRODUCT_KEY, position);
            this.activity.startActivity(intent);
        } else {
            String message = this.activity.getString(R.string.locked_message, product.getTitle());
            LockedItemDialogFragment.newInstance(product.getKey(), message)
                    .show(this.activity.getFragmentManager(), "locked");
        }
    }

    public void unlockItem(String sku) {
        Product product = this.catalog.findProduct(sku);
        // Only a successful purchase is saved, so a catalog loaded later still sees the product as
        // bought; refreshProducts then swaps the lock icon in the grid.
        if (BillingStore.purchase(sku)) {
            product.setPurchased(true);
            this.catalog.savePurchases(this.activity);
            this.activity.refreshProducts();
        } else {
            // On failure the product stays locked and nothing is written.
            Toast.makeText(this.activity, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void cancelUnlock() {
        ((MyApplication) this.activity.getApplication()).getAnalytics().trackEvent("UnlockCancelled");
    }

}
