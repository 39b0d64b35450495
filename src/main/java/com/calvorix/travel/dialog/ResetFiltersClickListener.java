package com.calvorix.travel.dialog;

import android.view.View;

/**
 * Sends the owning popup's filters to its listener and closes it (the confirm button).
 */
final class ResetFiltersClickListener implements View.OnClickListener {
    private FilterPopup owner;

    ResetFiltersClickListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.applyFilters();
    }
}
