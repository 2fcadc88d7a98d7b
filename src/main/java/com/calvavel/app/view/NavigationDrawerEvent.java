package com.calvavel.app.view;

/**
 * The various events on which the drawer can execute a callback.
 */
public enum NavigationDrawerEvent {
    /**
     * Passed to the drawer callback on the first setup.
     */
    NavigationDrawerOnCreate,
    /**
     * NavigationDrawerItemListener passes this for a list click.
     */
    NavigationDrawerOnItemSelected
}
