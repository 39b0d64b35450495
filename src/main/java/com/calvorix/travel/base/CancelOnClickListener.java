/*
 * Dialog button listener that dismisses its dialog by cancelling it, leaving the host activity
 * open.
 */
package com.calvorix.travel.base;

import android.content.DialogInterface;

final class CancelOnClickListener implements DialogInterface.OnClickListener {
    private BaseFragmentActivity host;

    CancelOnClickListener(BaseFragmentActivity baseFragmentActivity) {
        this.host = baseFragmentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
