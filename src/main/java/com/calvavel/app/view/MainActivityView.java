/*
 * Builds the launcher screen around one AppComponent: the grid and the drawer both list the
 * catalog that component loaded, and a tap in either goes back to the component. The component
 * opens a bought product or offers to unlock a locked one. After an unlock it calls
 * refreshProducts so the grid redraws its lock icons.
 */
package com.calvavel.app.view;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.calvavel.app.MyApplication;
import com.calvavel.app.R;
import com.calvavel.app.viewmodel.AppComponent;

/**
 * The launcher screen: a grid of the products, with the product list in a navigation drawer.
 */
public class MainActivityView extends ActionBarActivity implements AdapterView.OnItemClickListener {

    /**
     * Owned by this activity and handed out through getComponent; null until onCreate runs.
     */
    private AppComponent component;
    private GridView gridView;

    public AppComponent getComponent() {
        return this.component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created first: the drawer and dialog fragments read it as soon as they are created or
        // restored.
        this.component = new AppComponent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.gridView = (GridView) findViewById(R.id.gridView);
        // The adapter holds the component's product list, so a grid position is also the catalog
        // index that onItemClick passes on.
        this.gridView.setAdapter(new ConsumableItemAdapter(this, this.component.getCatalog().getProducts()));
        this.gridView.setOnItemClickListener(this);

        NavigationDrawerFragment drawer = (NavigationDrawerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        // Must follow setContentView, because setUp looks up the drawer views in the inflated
        // layout.
        drawer.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

        ((MyApplication) getApplication()).getAnalytics().registerPushAll(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.component.selectItem(position);
    }

    /**
     * Redraws the grid after a product's lock state changed.
     */
    public void refreshProducts() {
        ((BaseAdapter) this.gridView.getAdapter()).notifyDataSetChanged();
    }

}
