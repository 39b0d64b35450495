package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.dialog.SortListener;

/**
 * Tax dialog callback: option id 0 means tax included, any other id means excluded.
 */
final class ToggleChoiceListener implements SortListener {
    private HotelCityFragment s;

    ToggleChoiceListener(HotelCityFragment d) {
        s = d;
    }

    @Override
    public final void onSortSelected(int position) {
        if (s.taxDialog != null && s.taxDialog.getDialog().isShowing()) {
            s.taxDialog.dismiss();
            HotelCityFragment.setTaxDialog(s, null);
        }

        // Only a real change toggles tax; picking the current mode just re-applies the current
        // sort.
        if (Integer.parseInt(String.valueOf(s.taxOptions.get(position).id)) == 0) {
            if (!s.isTaxIncluded) {
                s.isTaxIncluded = true;
                HotelCityFragment.applyTaxToggle(s);
            } else {
                HotelCityFragment.applySort(s, s.sortPosition);
            }
        } else {
            if (s.isTaxIncluded) {
                s.isTaxIncluded = false;
                HotelCityFragment.applyTaxToggle(s);
            } else {
                HotelCityFragment.applySort(s, s.sortPosition);
            }
        }

        // The label refreshes whatever was picked.
        s.updateTaxLabel();
    }
}
