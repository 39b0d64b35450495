/*
 * Completes a hotel detail request started from HotelMapFragment. When the result is complete, it
 * opens HotelDetailMainFragment with the detail, the fragment's hotel list, and the ids and room
 * list captured at construction. When the result is missing, it reports a JSON format error
 * instead. Both the success and error paths first unregister the map fragment from its activity,
 * and both end by hiding the loading indicator on the booking flow.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.HotelBookingFlow;
import com.calvorix.travel.RequestCallback;
import com.calvorix.travel.api.HotelDataObjectManager.HotelDetailResultObj;
import com.calvorix.travel.model.Event;

import java.util.ArrayList;

final class HotelDetailCallback implements RequestCallback {

    private HotelMapFragment fragment;
    private String hotelId;
    private String roomSearchId;

    private HotelBookingFlow progress;
    private ArrayList roomList ;
    HotelDetailCallback(HotelMapFragment hotelMapFragment, String hotelId, String roomSearchId, ArrayList roomList, HotelBookingFlow progress) {
        this.fragment = hotelMapFragment;
        this.hotelId = hotelId;
        this.roomSearchId = roomSearchId;
        this.roomList = roomList;
        this.progress = progress;
    }

    @Override
    public final void onSuccess(Object obj) {
        fragment.getBaseActivity().unregisterFragment(fragment);
        HotelDetailResultObj hotelDetailResultObj = (HotelDetailResultObj) obj;
        // Any missing level of the chain (the object, result or hotelDetail) becomes a format
        // error built from the fragment's current task and its url. This lets the error display
        // refer to the request that failed.
        if (hotelDetailResultObj == null || hotelDetailResultObj.result == null || hotelDetailResultObj.result.hotelDetail == null) {
            Event.JSONFormatError formatError = new Event.JSONFormatError(fragment.task.url);
            formatError.request = fragment.task;
            fragment.showRequestError(formatError);
        } else {
            fragment.baseActivity.showFragment(HotelDetailMainFragment.newInstance(hotelDetailResultObj.result.hotelDetail, fragment.hotels, hotelId, roomSearchId, roomList), false);
        }
        progress.setLoadingVisible(false);
    }

    @Override
    public final void onError(Event.RequestError requestError) {
        this.fragment.getBaseActivity().unregisterFragment(this.fragment);
        this.fragment.showRequestError(requestError);
        progress.setLoadingVisible(false);
    }
}
