/*
 * Shares the current hotel by showing progress, building a hotel URL from the dates, passengers
 * and hotel code, and requesting a short dynamic link. ShareResultListener or ShareFailureListener
 * then hides progress.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

import com.calvorix.travel.AppUtils;

final class ShareHotelClickListener implements View.OnClickListener {
    /**
     * Package-visible because both result listeners read it through their owner.
     */
    final HotelDetailMainFragment fragment;

     ShareHotelClickListener(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // With no detail there is no hotel code, so nothing is shown or requested.
        if (fragment.hotelDetail == null) {
            return;
        }
        fragment.setProgressVisible(true);
        AppUtils.shortenDynamicLink(
                AppUtils.buildHotelUrl(
                        fragment.getActivity(),
                        fragment.checkInDate, fragment.checkOutDate,
                        fragment.passengers, fragment.hotelDetail.code
                ),
                new ShareResultListener(this),
                new ShareFailureListener(this));
    }
}
