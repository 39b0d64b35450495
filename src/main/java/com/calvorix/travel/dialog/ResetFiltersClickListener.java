package com.calvorix.travel.dialog;

import android.view.View;

/**
 * Clears every filter of the owning popup back to its reset state.
 */
final class ResetFiltersClickListener implements View.OnClickListener {
    private FilterPopup owner;

    ResetFiltersClickListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FilterPopup.resetFilters(this.owner);
    }
}
