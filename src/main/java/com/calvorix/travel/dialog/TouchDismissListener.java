/*
 * Closes the owner popup on touch when outside touches are allowed and a dialog is open.
 */
package com.calvorix.travel.dialog;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {
    private FilterPopup owner;

    TouchDismissListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if(this.owner.outsideTouchable && this.owner.dialog != null) {
            this.owner.dismiss();
        }

        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
