/*
 * Asks the user whether to unlock a locked item. newInstance stores the sku and message in the
 * argument bundle, and onAttach takes the AppComponent from the hosting MainActivityView.
 * onCreateDialog builds an alert whose OK and Cancel buttons pass this fragment to listeners that
 * call unlockItem or cancelUnlock on that component, which is cleared again in onDetach.
 */
package com.calvavel.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.calvavel.app.R;
import com.calvavel.app.viewmodel.AppComponent;

/**
 * Shows the user a message which informs them that the requested item is locked and if they want to unlock it.
 */
public class LockedItemDialogFragment extends DialogFragment {

    /** The view model. */
    AppComponent viewModel;

    /**
     * The values go in the arguments Bundle so they survive the fragment being recreated; these
     * key strings must match the ones read in onCreateDialog and LockedItemOkListener.
     */
    public static LockedItemDialogFragment newInstance(String sku, String message) {
        LockedItemDialogFragment fragment = new LockedItemDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.calvavel.app.view.LockedItemDialogFragment.sku", sku);
        args.putString("com.calvavel.app.view.LockedItemDialogFragment.message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a MainActivityView is rethrown as a ClassCastException naming the
        // activity, and a null component fails here instead of later on a button click.
        try {
            MainActivityView mainActivityView = (MainActivityView)activity;
            this.viewModel = mainActivityView.getComponent();
            if (this.viewModel == null) {
                throw new NullPointerException("View Model cannot be null.");
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must be MainActivityView");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getArguments().getString("com.calvavel.app.view.LockedItemDialogFragment.message"))
                .setPositiveButton(R.string.dialog_ok, new LockedItemOkListener(this))
                .setNegativeButton(R.string.dialog_cancel, new LockedItemCancelListener(this));

        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the listeners' viewModel reference is null.
        this.viewModel = null;
    }

}
