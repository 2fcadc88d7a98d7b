/*
 * Hosts a ProductFragment for the product whose catalog key the Intent carries; a missing extra
 * falls back to key 0, the first product.
 */
package com.calvavel.app.view;

import android.support.v4.app.Fragment;

import com.calvavel.app.R;

/**
 * Shows one product, chosen by the catalog key in its Intent.
 */
public class ProductActivity extends SingleFragmentActivity {

    public static final String EXTRA_PRODUCT_KEY = "com.calvavel.app.view.ProductActivity.key";

    @Override
    protected int getTitleResId() {
        return R.string.product_title;
    }

    @Override
    protected Fragment createFragment() {
        return ProductFragment.newInstance(getIntent().getIntExtra(EXTRA_PRODUCT_KEY, 0));
    }

}
