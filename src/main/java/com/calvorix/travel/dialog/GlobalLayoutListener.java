/*
 * On every layout pass of the observed tree, asks the owner popup to reposition its content
 * against its stored anchorLocation.
 */
package com.calvorix.travel.dialog;

import android.view.ViewTreeObserver;

final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private FilterPopup owner;

    GlobalLayoutListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        this.owner.updateContentPosition(this.owner.anchorLocation);
    }
}
