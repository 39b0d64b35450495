/*
 * A tap on the select button runs the map fragment's checkActivityReady, which requests details
 * for the hotel in the info panel.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

@SuppressWarnings("NullableProblems")
final class SelectClickListener implements View.OnClickListener {
    private HotelMapFragment s;

    SelectClickListener(HotelMapFragment d) {
        s = d;
    }

    @Override
    public final void onClick(View v) {
        s.checkActivityReady();
    }
}
