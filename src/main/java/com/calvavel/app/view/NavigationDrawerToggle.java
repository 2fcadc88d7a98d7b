/*
 * Drives the action bar drawer toggle for a NavigationDrawerFragment. On first opening it records
 * that the user has learned the drawer, both in the fragment and in the PrefUserLearnedDrawer
 * shared preference, and then refreshes the drawer list. Opening and closing both ask the activity
 * to rebuild its options menu.
 */
package com.calvavel.app.view;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class NavigationDrawerToggle extends ActionBarDrawerToggle {

    final NavigationDrawerFragment fragment;

    NavigationDrawerToggle(
            NavigationDrawerFragment fragment,
            Activity activity, DrawerLayout drawerLayout,
            int drawerImageRes,
            int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {

        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);

        this.fragment = fragment;

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // The isAdded check skips all of this while the fragment has no activity, since
        // getActivity would then return null.
        if (this.fragment.isAdded()) {
            if(!this.fragment.userLearnedDrawer) {
                this.fragment.userLearnedDrawer = true;
                PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity())
                        .edit()
                        .putBoolean("PrefUserLearnedDrawer", true)
                        .commit();
            }
            this.fragment.populateDrawerList();
            this.fragment.getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (this.fragment.isAdded()) {
            this.fragment.getActivity().supportInvalidateOptionsMenu();
        }
    }

}
