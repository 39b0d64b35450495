/*
 * Receives the city hotel list that HotelDetailCallback2 requests for a hotel with a zone code,
 * and opens the hotel detail page with that list. It also opens the page on error, without a list.
 * In both cases it stops the hotel animation and hides the loading view 100 ms later.
 */
package com.calvorix.travel.fragment.hotel;

import android.os.Handler;

import com.calvorix.travel.RequestCallback;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.Event;

import java.util.ArrayList;

final class HotelCityListCallback implements RequestCallback {
    private HotelSearchBoxFragment fragment;
    private HotelDataObjectManager.HotelDetailObj detail;

    HotelCityListCallback(HotelSearchBoxFragment fragment, HotelDataObjectManager.HotelDetailObj detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public final void onSuccess(Object results) {
        HotelDataObjectManager.HotelCityListObj obj = (HotelDataObjectManager.HotelCityListObj) results;

        // The list stays null unless the response, its result and its hotel list are all present,
        // so an empty or malformed reply still opens the page.
        ArrayList list = null;
        if (obj != null && obj.result != null && obj.result.hotelList != null) {
            list = obj.result.hotelList;
        }

        fragment.baseActivity.showFragment(HotelDetailMainFragment.newInstance(detail, list), false);
        fragment.baseActivity.setHotelAnimating(false);

        // The Handler uses the calling thread's looper, so the loading view is hidden 100 ms after
        // the page switch.
        new Handler().postDelayed(new HideLoadingRunnable(fragment), 100);
    }

    @Override
    public final void onError(Event.RequestError error) {
        // A failed list request still shows the detail that HotelDetailCallback2 already received,
        // just without the city list.
        fragment.baseActivity.showFragment(HotelDetailMainFragment.newInstance(detail, null), false);
        fragment.baseActivity.setHotelAnimating(false);

        new Handler().postDelayed(new HideLoadingRunnable(fragment), 100);
    }
}
