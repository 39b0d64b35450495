/*
 * Reacts to a choice in the sort dialog by closing the dialog if it is showing and then sorting
 * the hotel list by the chosen option's id.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.dialog.SortListener;

final class CityChooseListener implements SortListener {
    private HotelCityFragment s;

    CityChooseListener(HotelCityFragment d) {
        s = d;
    }

    @Override
    public final void onSortSelected(int position) {
        if (s.sortDialog != null && s.sortDialog.getDialog().isShowing()) {
            s.sortDialog.dismiss();
            s.sortDialog = null;
        }

        // The id is converted through its text form, so text that is not a plain integer throws
        // NumberFormatException.
        Integer id = Integer.valueOf(String.valueOf(s.sortOptions.get(position).id));
        s.applySort(id);
    }
}
