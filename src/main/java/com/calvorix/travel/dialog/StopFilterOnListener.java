/*
 * Click handler that sets the owner popup's show-all-stops flag, then rebuilds the stop toggle
 * over both layouts and refills the stop list held in the second layout.
 */
package com.calvorix.travel.dialog;

import android.view.View;
import android.widget.LinearLayout;

final class StopFilterOnListener implements View.OnClickListener {
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private FilterPopup owner;

    StopFilterOnListener(FilterPopup owner, LinearLayout firstLayout, LinearLayout secondLayout) {
        this.owner = owner;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public final void onClick(View view) {
        // Set first, so both calls below run with the flag already changed.
        this.owner.showAllStops = true;
        this.owner.addStopToggle(this.firstLayout, this.secondLayout);
        this.owner.fillStops(this.secondLayout);
    }
}
