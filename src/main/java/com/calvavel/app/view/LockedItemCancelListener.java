package com.calvavel.app.view;

import android.content.DialogInterface;

/**
 * Executes when the user doesn't want to unlock the requested item.
 */
class LockedItemCancelListener implements DialogInterface.OnClickListener {

    /**
     * The fragment is kept, not its view model, so the component is read at click time.
     */
    final LockedItemDialogFragment fragment;

    LockedItemCancelListener(LockedItemDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // User cancelled the dialog
        this.fragment.viewModel.cancelUnlock();
    }
}
