/*
 * Resets the activity's leaveDialogShown flag when a dialog is dismissed, and dismisses the dialog
 * on any button click.
 */
package com.calvorix.travel.base;

import android.content.DialogInterface;

/**
 * Clears the leave dialog flag of BaseFragmentActivity once the dialog is dismissed
 *
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener, DialogInterface.OnClickListener {
    private BaseFragmentActivity activity;
    private BaseDialogFragment owner;

    DialogDismissListener(BaseFragmentActivity activity){
        this.activity = activity;
    }

    DialogDismissListener(BaseDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.leaveDialogShown = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing here also triggers onDismiss when this object is registered as the dialog's
        // dismiss listener.
        dialog.dismiss();
    }
}
