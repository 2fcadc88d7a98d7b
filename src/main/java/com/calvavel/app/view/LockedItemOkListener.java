/*
 * Handles the dialog's OK button by reading the sku from the fragment's arguments and asking the
 * fragment's AppComponent to unlock that item.
 */
package com.calvavel.app.view;

import android.content.DialogInterface;

/**
 * Executes when the user wants to unlock the requested item.
 */
class LockedItemOkListener implements DialogInterface.OnClickListener {

    final LockedItemDialogFragment fragment;

    LockedItemOkListener(LockedItemDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The key must match the one written in newInstance; a missing key yields null.
        String sku = this.fragment.getArguments().getString("com.calvavel.app.view.LockedItemDialogFragment.sku");
        this.fragment.viewModel.unlockItem(sku);
    }

}
