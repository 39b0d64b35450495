/*
 * Handles the hotel detail response started by checkActivityReady for a hotel-type location. A
 * missing detail is reported as a format error. A hotel with a zone code triggers a city list
 * request, handled by HotelCityListCallback. Otherwise the detail page opens directly.
 */
package com.calvorix.travel.fragment.hotel;

import android.os.Handler;
import android.text.TextUtils;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.RequestCallback;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.Event;

final class HotelDetailCallback2 implements RequestCallback {
    private HotelSearchBoxFragment fragment;

    HotelDetailCallback2(HotelSearchBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object results) {
        HotelDataObjectManager.HotelDetailResultObj obj = (HotelDataObjectManager.HotelDetailResultObj) results;

        //check null
        if (obj == null || obj.result == null || obj.result.hotelDetail == null) {
            // The deep-link flag is cleared on failure so later date checks and searches treat the
            // form as normal.
            fragment.fromDeepLink = false;

            Event.JSONFormatError event = new Event.JSONFormatError(fragment.task.url);
            event.request = fragment.task;
            fragment.baseActivity.setHotelAnimating(false);
            fragment.searchHelper.setLoadingVisible(false);
            fragment.showRequestError(new Event.JSONFormatError(fragment.task.url));
            return;
        }

        //check zone code
        if (!TextUtils.isEmpty(obj.result.hotelDetail.zoneCode)) {
            // Any earlier city list request is cancelled first, so only one callback can open a
            // detail page.
            if (fragment.hotelDetailRequest != null) {
                fragment.hotelDetailRequest.cancel();
            }

            fragment.hotelDetailRequest = fragment.searchHelper.startCityList("city", obj.result.hotelDetail.cityId, AppPrefs.getHoCheckin(fragment.baseActivity), AppPrefs.getHoCheckOut(fragment.baseActivity), AppPrefs.getHotelPassengers(fragment.baseActivity), new HotelCityListCallback(fragment, obj.result.hotelDetail));
            fragment.hotelDetailRequest.enqueueJsonRequest();
        } else {
            // No zone code: the detail page opens with a null list, and loading is hidden after
            // the same 100 ms delay that HotelCityListCallback uses.
            fragment.baseActivity.showFragment(HotelDetailMainFragment.newInstance(obj.result.hotelDetail, null), false);
            fragment.baseActivity.setHotelAnimating(false);

            new Handler().postDelayed(new HideLoadingRunnable(fragment), 100);
        }
    }

    @Override
    public final void onError(Event.RequestError error) {
        // On failure the form stays in place, and the deep-link flag, animation and loading state
        // are reset.
        fragment.showRequestError(error);
        fragment.fromDeepLink = false;

        fragment.baseActivity.setHotelAnimating(false);

        fragment.searchHelper.setLoadingVisible(false);
    }
}
