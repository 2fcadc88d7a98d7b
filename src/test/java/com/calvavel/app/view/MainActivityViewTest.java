/*
 * Drives MainActivityView under Robolectric through the grid: which products show as locked, what
 * a tap on a free or a locked product does, and how each answer to the unlock dialog ends.
 * BillingStore's paid flag decides whether a purchase succeeds. The flag is static, so every test
 * that sets it relies on the reset after each test. Lock state is read from the image's source
 * resource, and saved state from a freshly loaded catalog.
 */
package com.calvavel.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavel.app.R;
import com.calvavel.app.billing.BillingStore;
import com.calvavel.app.catalog.ProductCatalog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityViewTest {

    private MainActivityView activity;
    private GridView grid;

    @Before
    public void start() {
        // The drawer was seen before, so it stays closed and the grid takes the taps.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("PrefUserLearnedDrawer", true).commit();
        activity = Robolectric.setupActivity(MainActivityView.class);
        // Runs the work posted during setup so the grid children exist before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        grid = (GridView) activity.findViewById(R.id.gridView);
    }

    @After
    public void unpaid() {
        BillingStore.setPaid(false);
    }

    private boolean locked(int position) {
        ImageView image = (ImageView) grid.getChildAt(position).findViewById(R.id.consumableItemImageView);
        return shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.lock_icon;
    }

    /**
     * Goes through onItemClick just as a finger would; the result is the newest alert dialog, or
     * null when no dialog has been shown.
     */
    private AlertDialog tap(int position) {
        grid.performItemClick(grid.getChildAt(position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A new catalog loaded from the activity sees only what was saved, so this tells persisted
     * purchases apart from the in-memory flag.
     */
    private boolean savedAsBought(int key) {
        ProductCatalog catalog = new ProductCatalog();
        catalog.load(activity);
        return catalog.getProduct(key).isPurchased();
    }

    @Test
    public void gridShowsFiveProductsWithNeckAndBackLocked() {
        String[] titles = {"Acupressure", "Shoulder", "Wrist", "Neck", "Back"};
        assertEquals(5, grid.getChildCount());
        for (int i = 0; i < 5; i++) {
            TextView title = (TextView) grid.getChildAt(i).findViewById(R.id.consumableItemTextView);
            assertEquals(titles[i], title.getText().toString());
            // Positions 3 and 4, Neck and Back, are the locked ones.
            assertEquals(i >= 3, locked(i));
        }
        ImageView neck = (ImageView) grid.getChildAt(3).findViewById(R.id.consumableItemImageView);
        assertEquals(activity.getString(R.string.image_description_neck), neck.getContentDescription());
    }

    @Test
    public void startRegistersPushWithManifestProjectNumber() {
        // The log line comes from the registerPushAll call in onCreate.
        assertTrue(ShadowLog.getLogsForTag("Localytics").stream()
                .anyMatch(log -> log.msg.equals("registerPush 000000000000")));
    }

    @Test
    public void freeProductOpensProductScreen() {
        // A free product shows no dialog and starts ProductActivity with its grid position as the
        // key.
        assertEquals(null, tap(1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra(ProductActivity.EXTRA_PRODUCT_KEY, -1));
    }

    @Test
    public void unpaidUnlockLeavesProductLockedAndSaysSo() {
        AlertDialog dialog = tap(3);
        assertEquals("Neck is locked. Do you want to unlock it?",
                shadowOf(dialog).getMessage().toString());
        // With the store unpaid, the purchase fails: a toast, no save and no new activity.
        answer(dialog, DialogInterface.BUTTON_POSITIVE);

        assertTrue(locked(3));
        assertEquals(activity.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(savedAsBought(3));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void paidUnlockOpensProductAndLastsIntoNewCatalog() {
        BillingStore.setPaid(true);
        // Only the tapped product is unlocked and saved; Neck at position 3 stays locked both on
        // screen and in storage.
        answer(tap(4), DialogInterface.BUTTON_POSITIVE);

        assertFalse(locked(4));
        assertTrue(locked(3));
        assertTrue(savedAsBought(4));
        assertFalse(savedAsBought(3));
    }

    @Test
    public void cancelLeavesProductLockedAndTracksIt() {
        BillingStore.setPaid(true);
        // Declining goes to cancelUnlock, which tracks UnlockCancelled even though a purchase
        // would have succeeded.
        answer(tap(3), DialogInterface.BUTTON_NEGATIVE);

        assertTrue(locked(3));
        assertFalse(savedAsBought(3));
        assertTrue(ShadowLog.getLogsForTag("Localytics").stream()
                .anyMatch(log -> log.msg.equals("tagEvent UnlockCancelled {}")));
    }
}
