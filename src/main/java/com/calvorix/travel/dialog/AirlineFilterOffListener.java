/*
 * Click handler that clears the owner popup's show-all-airlines flag, then rebuilds the airline
 * toggle over both layouts and refills the airline list held in the second layout.
 */
package com.calvorix.travel.dialog;

import android.view.View;
import android.widget.LinearLayout;

final class AirlineFilterOffListener implements View.OnClickListener {
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private FilterPopup owner;

    AirlineFilterOffListener(FilterPopup owner, LinearLayout firstLayout, LinearLayout secondLayout) {
        this.owner = owner;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public final void onClick(View view) {
        // Set first, so both calls below run with the flag already changed.
        this.owner.showAllAirlines = false;
        this.owner.addAirlineToggle(this.firstLayout, this.secondLayout);
        this.owner.fillAirlines(this.secondLayout);
    }
}
