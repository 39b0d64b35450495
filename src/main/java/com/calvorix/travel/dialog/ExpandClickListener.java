package com.calvorix.travel.dialog;

import android.view.View;

/**
 * Only ever expands the owner popup. It never collapses it.
 */
final class ExpandClickListener implements View.OnClickListener {
    private FilterPopup owner;

    ExpandClickListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FilterPopup.setExpanded(this.owner, true);
    }
}
