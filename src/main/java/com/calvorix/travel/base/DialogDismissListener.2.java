package com.calvorix.travel.base;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    private BaseDialogFragment owner;

    DialogDismissListener(BaseDialogFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
