/*
 * Checks the drawer's first-start behaviour and its rows under Robolectric. No preference is set
 * here, so each activity starts as if the user never opened the drawer, and setUp opens it by
 * itself. Drawer moves are animated, so each step is followed by settle before the drawer state is
 * read.
 */
package com.calvavel.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.calvavel.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerFragmentTest {

    private MainActivityView activity;
    private DrawerLayout drawerLayout;
    private ListView list;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivityView.class);
        drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        list = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
    }

    /** A DrawerLayout only moves while the clock runs and it is asked to scroll. */
    private void settle() {
        // 200 frames of 16 ms run about 3.2 seconds of clock, enough for an open or a close to
        // finish.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            drawerLayout.computeScroll();
        }
    }

    private boolean learned() {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("PrefUserLearnedDrawer", false);
    }

    private Intent tapRow(int position) {
        // The first settle lets the opening drawer lay out its rows; the second lets the close
        // finish.
        settle();
        list.performItemClick(list.getChildAt(position), position, 0);
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void home() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
    }

    @Test
    public void drawerOpensAtFirstStartUntilUserOpensItWithHomeButton() {
        settle();
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(learned());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The first home press closes the drawer that opened by itself; opening it again by hand
        // is what sets the learned flag.
        home();
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        // Clearing the adapter before reopening shows that opening the drawer fills the list
        // again, since it counts 5 rows afterwards.
        list.setAdapter(null);
        home();
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(learned());
        assertEquals(5, list.getAdapter().getCount());

        // A new activity reads the saved flag and leaves the drawer closed.
        MainActivityView again = Robolectric.setupActivity(MainActivityView.class);
        assertFalse(((DrawerLayout) again.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void rowOfFreeProductClosesDrawerAndOpensIt() {
        Intent started = tapRow(0);
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra(ProductActivity.EXTRA_PRODUCT_KEY, -1));
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        // The tapped row stays checked after the drawer closes.
        assertEquals(0, list.getCheckedItemPosition());
    }

    @Test
    public void rowOfLockedProductAsksToUnlock() {
        // A locked row starts nothing and asks through the same dialog as the grid.
        assertNull(tapRow(4));
        assertEquals("Back is locked. Do you want to unlock it?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
