/*
 * Forwards a tap on a drawer list row to the fragment's selectItem with the clicked position,
 * tagged NavigationDrawerOnItemSelected to distinguish it from NavigationDrawerOnCreate calls.
 */
package com.calvavel.app.view;

import android.view.View;
import android.widget.AdapterView;

class NavigationDrawerItemListener implements AdapterView.OnItemClickListener {

    final NavigationDrawerFragment fragment;

    NavigationDrawerItemListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.fragment.selectItem(position, NavigationDrawerEvent.NavigationDrawerOnItemSelected);
    }

}
