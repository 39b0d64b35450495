package com.calvorix.travel.base;

import android.content.DialogInterface;

/**
 * Clears the leave dialog flag of BaseFragmentActivity once the dialog is dismissed
 *
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener{
    private BaseFragmentActivity activity;
    DialogDismissListener(BaseFragmentActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal of the dialog, so the flag is cleared whichever way it closes.
        activity.leaveDialogShown = false;
    }
}
