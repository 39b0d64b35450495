/*
 * cancel() runs the dialog's cancel listener, if set, and dismisses it, so no date reaches the
 * caller.
 */
package com.calvorix.travel;

import android.content.DialogInterface;

/**
 * Cancel button of AppUtils.showDatePicker: closes the picker without a date.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
