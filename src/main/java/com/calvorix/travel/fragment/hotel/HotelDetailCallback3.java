/*
 * Receives the hotel detail response requested from the similar-hotels list and opens the detail
 * screen for it. A response without a result or hotelDetail is reported by posting a
 * JSONFormatError on the EventBus, carrying the fragment's task and its URL. Request errors are
 * posted there unchanged. The constructor's check-in, check-out and rooms go unchanged to
 * HotelDetailMainFragment.newInstance, together with the fragment's cities.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.HotelBookingFlow;
import com.calvorix.travel.RequestCallback;
import com.calvorix.travel.api.HotelDataObjectManager.HotelDetailResultObj;
import com.calvorix.travel.model.Event.JSONFormatError;
import com.calvorix.travel.model.Event.RequestError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

final class HotelDetailCallback3 implements RequestCallback {
    private HotelSimilarListFragment fragment;
    private String checkIn, checkOut;
    private ArrayList rooms;
    private HotelBookingFlow loadingView;

    HotelDetailCallback3(HotelSimilarListFragment fragment, String checkIn, String checkOut,
                         ArrayList rooms, HotelBookingFlow loadingView) {
        this.fragment = fragment;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.rooms = rooms;
        this.loadingView = loadingView;
    }

    @Override
    public void onSuccess(Object response) {
        HotelDetailResultObj resultObj = (HotelDetailResultObj) response;
        if(resultObj == null || resultObj.result == null || resultObj.result.hotelDetail == null) {
            JSONFormatError error = new JSONFormatError(fragment.task.url);
            error.request = fragment.task;
            EventBus.getDefault().post(error);
        }else{
            fragment.hostActivity.showFragmentDelayed(HotelDetailMainFragment.newInstance(
                    resultObj.result.hotelDetail, fragment.cities, checkIn, checkOut, rooms), false);
        }
        // The loading indicator is switched off after either branch, and also in onError.
        loadingView.setLoadingVisible(false);
    }

    @Override
    public void onError(RequestError e) {
        EventBus.getDefault().post(e);
        loadingView.setLoadingVisible(false);
    }
}
