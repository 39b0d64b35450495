package com.calvorix.travel.dialog;

import android.view.View;

/**
 * Resets every filter of the owning popup, the same as ResetFiltersClickListener.
 */
final class ResetClickListener implements View.OnClickListener {
    private FilterPopup owner;

    ResetClickListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FilterPopup.resetFilters(this.owner);
    }
}
