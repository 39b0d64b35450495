/*
 * Stores the similar-list adapter item at the chosen position as the fragment's city, then calls
 * checkActivityReady.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.widget.OnItemSelectedListener;

final class SimilarHotelSelectListener implements OnItemSelectedListener {
    private HotelSimilarListFragment owner;

    SimilarHotelSelectListener(HotelSimilarListFragment f) {
        owner = f;
    }

    @Override
    public void onItemSelected(int position) {
        owner.city = owner.adapter.getItem(position);
        owner.checkActivityReady();
    }
}
