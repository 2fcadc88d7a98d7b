/*
 * An immutable value that ProductFragment reads once per tab: hidden specs are skipped, and
 * unlocked ones show exercises or details in place of the description.
 */
package com.calvavel.app.view;

/**
 * One tab that TabsFactory.createTabs describes: its tag, its label, whether it holds the
 * purchased content (exercises and details) and whether it is shown at all.
 */
class TabSpec {

    final String tag;
    final String label;
    final boolean unlocked;
    final boolean shown;

    TabSpec(String tag, String label, boolean unlocked, boolean shown) {
        this.tag = tag;
        this.label = label;
        this.unlocked = unlocked;
        this.shown = shown;
    }

}
