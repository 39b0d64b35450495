/*
 * Adds or removes one airline in the owner popup's selection when its row is tapped, keeps the
 * localized all-airlines entry apart from every other choice, then redraws the list.
 */
package com.calvorix.travel.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager.FilterObject;

final class AirlineOptionClickListener implements View.OnClickListener {
    private LinearLayout listLayout;
    private FilterPopup owner;

    AirlineOptionClickListener(FilterPopup owner, LinearLayout listLayout) {
        this.owner = owner;
        this.listLayout = listLayout;
    }

    @Override
    public final void onClick(View view) {
        // The row's tag holds its index in airlineFilters as text; a tag that isn't a decimal
        // integer throws NumberFormatException.
        int position = Integer.parseInt(view.getTag().toString());
        String name = ((FilterObject) this.owner.airlineFilters.get(position)).name;
        if(this.owner.selectedAirlines.contains(name)) {
            // Deselection is refused for the all-airlines entry and for the last remaining choice,
            // so a tap here never empties the set.
            if(!name.equals(LanguageHelper.getLocalizedString("air_filter_all_airline", this.owner.context)) && this.owner.selectedAirlines.size() > 1) {
                this.owner.selectedAirlines.remove(name);
            }
        } else {
            // Example: with {All} selected, tapping X gives {X}; tapping All then clears X and
            // gives {All}.
            if(name.equals(LanguageHelper.getLocalizedString("air_filter_all_airline", this.owner.context))) {
                this.owner.selectedAirlines.clear();
            } else {
                this.owner.selectedAirlines.remove(LanguageHelper.getLocalizedString("air_filter_all_airline", this.owner.context));
            }

            this.owner.selectedAirlines.add(name);
        }

        this.owner.fillAirlines(this.listLayout);
    }
}
