package com.calvavel.app.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The FragmentListPagerAdapter.
 * This provides a pager adapter based on a List of
 * android.support.v4.app.Fragment instances.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept, not copied; changes to it change what the adapter serves.
     */
    private List<Fragment> fragments;

    /**
     * Constructor which creates a FragmentListPagerAdapter for the given fragmentManager
     * and fragments.
     *
     * @param fragmentManager The FragmentManager used to create a fragment transition as
     *                        the user interacts with the swipe view.
     * @param fragments List of fragments which are to rendered in the UI.
     */
    public FragmentListPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    /**
     * Get the fragment at the specified position.
     */
    @Override
    public Fragment getItem(int position) {
        // position must be between 0 and size-1, or List.get throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    /**
     * Get the number of fragments.
     */
    @Override
    public int getCount() {
        // Fragments are served in list order.
        return this.fragments.size();
    }

}
