package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.ApiCallback;
import com.calvorix.travel.LoadingListener;
import com.calvorix.travel.api.HotelDataObjectManager.HotelDetailResultObj;
import com.calvorix.travel.model.Event;

import java.util.ArrayList;

/**
 * Handles the hotel detail response for the map screen. Both outcomes unregister the fragment from
 * the request tracker and clear the loading indicator.
 */
final class HotelDetailCallback implements ApiCallback {

    private HotelMapFragment fragment;
    private String hotelId;
    private String roomSearchId;

    private LoadingListener progress;
    private ArrayList roomList ;
    HotelDetailCallback(HotelMapFragment hotelMapFragment, String hotelId, String roomSearchId, ArrayList roomList, LoadingListener progress) {
        this.fragment = hotelMapFragment;
        this.hotelId = hotelId;
        this.roomSearchId = roomSearchId;
        this.roomList = roomList;
        this.progress = progress;
    }

    @Override
    public final void onSuccess(Object obj) {
        fragment.getRequestTracker().unregister(fragment);
        HotelDetailResultObj hotelDetailResultObj = (HotelDetailResultObj) obj;
        // A null response, result or hotelDetail is reported as a JSON format error carrying the
        // original request. In that case the detail screen is not opened.
        if (hotelDetailResultObj == null || hotelDetailResultObj.result == null || hotelDetailResultObj.result.hotelDetail == null) {
            Event.JSONFormatError formatError = new Event.JSONFormatError(fragment.request.url);
            formatError.request = fragment.request;
            fragment.showError(formatError);
        } else {
            fragment.navigator.pushFragment(HotelDetailMainFragment.newInstance(hotelDetailResultObj.result.hotelDetail, fragment.hotels, hotelId, roomSearchId, roomList), false);
        }
        // Runs after either branch, so loading is cleared on both the error and the success path.
        progress.setLoading(false);
    }

    @Override
    public final void onError(Event.RequestError requestError) {
        this.fragment.getRequestTracker().unregister(this.fragment);
        this.fragment.showError(requestError);
        progress.setLoading(false);
    }
}
