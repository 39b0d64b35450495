/*
 * Applies the tax option picked in the dialog. It closes the dialog if it is showing, sets
 * isTaxIncluded from the option id, re-sorts the list and updates the tax label.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.dialog.SortListener;

final class ToggleChoiceListener implements SortListener {
    private HotelCityFragment s;

    ToggleChoiceListener(HotelCityFragment d) {
        s = d;
    }

    @Override
    public final void onSortSelected(int position) {
        if (s.taxDialog != null && s.taxDialog.getDialog().isShowing()) {
            s.taxDialog.dismiss();
            s.taxDialog = null;
        }

        // Option id 0 means tax included and any other id means excluded; refreshSort runs in
        // every case, even when the flag does not change.
        if (Integer.parseInt(String.valueOf(s.taxOptions.get(position).id)) == 0) {
            if (!s.isTaxIncluded) {
                s.isTaxIncluded = true;
                s.refreshSort();
            } else {
                s.refreshSort();
            }
        } else {
            if (s.isTaxIncluded) {
                s.isTaxIncluded = false;
                s.refreshSort();
            } else {
                s.refreshSort();
            }
        }

        s.updateTaxLabel();
    }
}
