/*
 * Runs the navigation drawer: it fills a ListView with the catalog products, joins the
 * DrawerLayout through setUp, and forwards row picks to the activity's AppComponent. Android calls
 * onCreate, then onCreateView, and the activity calls setUp later from its own onCreate, so
 * selectItem may run before the list or the layout exist. Whether the user has already opened the
 * drawer is read from default shared preferences, and it decides whether setUp opens the drawer by
 * itself.
 */
package com.calvavel.app.view;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calvavel.app.R;

/**
 * The drawer that lists the products; a row click opens the product as a grid tap does.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Package-private, as is userLearnedDrawer, so they are visible to same-package classes,
     * including the helpers that setUp and onCreateView hand this fragment.
     */
    NavigationDrawerToggle drawerToggle;
    boolean userLearnedDrawer;

    private DrawerLayout drawerLayout;
    private ListView drawerListView;
    private View fragmentContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean("PrefUserLearnedDrawer", false);
        setHasOptionsMenu(true);
        // At this point neither the list nor the layout exists, which is why selectItem checks
        // both for null; AppComponent ignores this event, so nothing opens at start.
        selectItem(0, NavigationDrawerEvent.NavigationDrawerOnCreate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.drawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        this.drawerListView.setOnItemClickListener(new NavigationDrawerItemListener(this));
        populateDrawerList();
        return this.drawerListView;
    }

    /**
     * Joins the fragment to its DrawerLayout; until the user has opened the drawer once, it
     * opens by itself.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        this.fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        this.drawerToggle = new NavigationDrawerToggle(this, getActivity(), drawerLayout,
                R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        if (!this.userLearnedDrawer) {
            drawerLayout.openDrawer(this.fragmentContainerView);
        }
        drawerLayout.post(new NavigationDrawerRunnable(this));
        drawerLayout.addDrawerListener(this.drawerToggle);
    }

    /**
     * Needs the host to be MainActivityView with its component already built; the list uses the
     * same product list as the grid, so a row position is a catalog index.
     */
    void populateDrawerList() {
        MainActivityView activity = (MainActivityView) getActivity();
        this.drawerListView.setAdapter(new ConsumableItemAdapter(activity,
                activity.getComponent().getCatalog().getProducts()));
    }

    void selectItem(int position, NavigationDrawerEvent event) {
        if (this.drawerListView != null) {
            this.drawerListView.setItemChecked(position, true);
        }
        if (this.drawerLayout != null) {
            this.drawerLayout.closeDrawer(this.fragmentContainerView);
        }
        ((MainActivityView) getActivity()).getComponent().selectItem(position, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle answers first, so the home button opens or closes the drawer; other items
        // fall through to the default handling.
        return this.drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

}
