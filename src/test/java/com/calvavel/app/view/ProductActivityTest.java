/*
 * Opens ProductActivity with a given key and checks the tabs and pages that ProductFragment
 * builds. Product 1 is bought, so it gets Exercises and Details tabs; product 3 is locked and gets
 * a single Information tab. The visible page is found among the fragment's child fragments as the
 * one whose menu is visible.
 */
package com.calvavel.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;
import android.widget.TextView;

import com.calvavel.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {

    private ProductActivity activity;
    private TabHost tabHost;
    private ViewPager pager;

    private void open(int key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra(ProductActivity.EXTRA_PRODUCT_KEY, key);
        // setup runs the lifecycle up to resume; the idle after it lets the pager attach its page
        // fragments.
        activity = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        pager = (ViewPager) activity.findViewById(R.id.pager);
    }

    /** The label of the tab with this tag, or null where there is no such tab. */
    private String tabLabel(String tag) {
        TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag(tag);
        return spec == null ? null : shadowOf(spec).getIndicatorLabel();
    }

    private String pageText() {
        ProductFragment product = (ProductFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        return ((TextView) product.getChildFragmentManager().getFragments().stream()
                .filter(page -> page.isMenuVisible()).findFirst().get().getView()).getText().toString();
    }

    @Test
    public void freeProductShowsExercisesAndDetailsPagesThatFollowTheirTabs() {
        open(1);
        assertEquals("Exercises", activity.getSupportActionBar().getTitle());
        assertEquals(MainActivityView.class.getName(),
                activity.getSupportParentActivityIntent().getComponent().getClassName());
        assertEquals("Exercises", tabLabel("Tab0"));
        assertEquals("Details", tabLabel("Tab1"));
        assertTrue(pageText(), pageText().startsWith("Shoulder exercises"));

        // Selecting a tab moves the pager to the same index, and moving the pager moves the tab
        // back.
        tabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pageText(), pageText().startsWith("Shoulder details"));

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabHost.getCurrentTab());
    }

    @Test
    public void lockedProductShowsInformationOnly() {
        open(3);
        assertEquals("Information", tabLabel("Tab0"));
        // No Tab1 spec exists, and the pager holds one page only.
        assertEquals(null, tabLabel("Tab1"));
        assertEquals(1, pager.getAdapter().getCount());
        // trim drops the line breaks that the paragraph markup adds around the description.
        assertEquals(activity.getString(R.string.image_description_neck), pageText().trim());
    }
}
