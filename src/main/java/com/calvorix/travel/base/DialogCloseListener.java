/*
 * Dismisses the owning dialog fragment when tapped. BaseDialogFragment attaches it to the cancel
 * control in its custom header.
 */
package com.calvorix.travel.base;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
    private BaseDialogFragment owner;

    DialogCloseListener(BaseDialogFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
