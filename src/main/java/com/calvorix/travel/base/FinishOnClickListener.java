/*
 * Dialog button listener that closes the whole host activity and then cancels the dialog, so
 * choosing this button also leaves the screen.
 */
package com.calvorix.travel.base;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    private BaseFragmentActivity host;

    FinishOnClickListener(BaseFragmentActivity baseFragmentActivity) {
        this.host = baseFragmentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        this.host.finish();
        dialog.cancel();
    }
}
