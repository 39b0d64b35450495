package com.calvorix.travel.dialog;

import android.view.View;

/**
 * Closes the owning popup, with the hide animation if one was added (the area around the content).
 */
final class ResetClickListener implements View.OnClickListener {
    private FilterPopup owner;

    ResetClickListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
