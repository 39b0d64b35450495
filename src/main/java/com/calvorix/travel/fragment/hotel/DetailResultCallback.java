/*
 * Handles the hotel detail reload response for the main fragment. Both outcomes first hide the
 * loading view, then refresh the page unless the fragment holds no detail or room list.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.RequestCallback;
import com.calvorix.travel.api.HotelDataObjectManager.HotelDetailResultObj;
import com.calvorix.travel.model.Event.RequestError;

final class DetailResultCallback implements RequestCallback {
    private HotelDetailMainFragment fragment;

    DetailResultCallback(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object response) {
        fragment.setLoadingVisible(false);
        // A missing current detail or room list drops the response, so mapEnabled keeps its old
        // value.
        if (fragment.hotelDetail == null || fragment.hotelDetail.roomList == null) {
            return;
        }
        HotelDetailResultObj result = (HotelDetailResultObj) response;
        // An empty response keeps the old detail with mapEnabled true, while a full one replaces
        // the detail and sets mapEnabled false.
        if (result == null || result.result == null|| result.result.hotelDetail == null) {
            fragment.mapEnabled = true;
            fragment.notifyDetailRefreshed();
        } else {
            fragment.hotelDetail = result.result.hotelDetail;
            fragment.mapEnabled = false;
            fragment.notifyDetailRefreshed();
        }
    }

    @Override
    public final void onError(RequestError errorObj) {
        fragment.setLoadingVisible(false);
        fragment.mapEnabled = true;
        if (fragment.hotelDetail == null || fragment.hotelDetail.roomList == null) {
            return;
        }
        // On error the old rooms are cleared, so the refreshed page lists none.
        fragment.hotelDetail.roomList.clear();
        fragment.notifyDetailRefreshed();
    }
}
