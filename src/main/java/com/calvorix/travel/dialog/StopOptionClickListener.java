/*
 * Adds or removes one stop option in the owner popup's selection when its row is tapped, keeps the
 * localized all-stops entry apart from every other choice, then redraws the list.
 */
package com.calvorix.travel.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager.FilterObject;

final class StopOptionClickListener implements View.OnClickListener {
    private LinearLayout listLayout;
    private FilterPopup owner;

    StopOptionClickListener(FilterPopup owner, LinearLayout listLayout) {
        this.owner = owner;
        this.listLayout = listLayout;
    }

    @Override
    public final void onClick(View view) {
        // The row's tag holds its index in stopFilters as text; a tag that isn't a decimal integer
        // throws NumberFormatException.
        int position = Integer.parseInt(view.getTag().toString());
        String name = ((FilterObject) this.owner.stopFilters.get(position)).name;
        if(this.owner.selectedStops.contains(name)) {
            // Deselection is refused for the all-stops entry and for the last remaining choice, so
            // a tap here never empties the set.
            if(!name.equals(LanguageHelper.getLocalizedString("air_filter_all_stop", this.owner.context)) && this.owner.selectedStops.size() > 1) {
                this.owner.selectedStops.remove(name);
            }
        } else {
            // Example: with {All} selected, tapping X gives {X}; tapping All then clears X and
            // gives {All}.
            if(name.equals(LanguageHelper.getLocalizedString("air_filter_all_stop", this.owner.context))) {
                this.owner.selectedStops.clear();
            } else {
                this.owner.selectedStops.remove(LanguageHelper.getLocalizedString("air_filter_all_stop", this.owner.context));
            }

            this.owner.selectedStops.add(name);
        }

        this.owner.fillStops(this.listLayout);
    }
}
