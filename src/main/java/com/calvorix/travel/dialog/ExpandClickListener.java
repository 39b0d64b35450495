package com.calvorix.travel.dialog;

import android.view.View;

/**
 * Restores the owner popup's default filters (the reset button).
 */
final class ExpandClickListener implements View.OnClickListener {
    private FilterPopup owner;

    ExpandClickListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.updateViews(true);
    }
}
