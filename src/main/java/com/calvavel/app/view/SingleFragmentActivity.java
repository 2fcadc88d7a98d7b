package com.calvavel.app.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;

import com.calvavel.app.R;

/**
 * Encapsulates fragment management.
 */
public abstract class SingleFragmentActivity extends ActionBarActivity {

    private String title;

    /**
     * Relies on title, which onCreate sets before the options menu is created.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(this.title);
    }

    /**
     * @return Returns the resource id of the title of the screen.
     */
    protected abstract int getTitleResId();

    /**
     * Override this method to provide the fragment to inject into the fragment container.
     *
     * @return Returns the fragment to be hosted.
     */
    protected abstract Fragment createFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        // Read before the fragment is added, so setupActionBar always sees a title.
        this.title = getString(getTitleResId());

        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the old fragment; adding a
        // new one then would stack two fragments in the container.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);

        if (fragment == null) {
            fragment = createFragment();
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action bar is set up again each time the menu is created.
        setupActionBar();
        return super.onCreateOptionsMenu(menu);
    }

}
