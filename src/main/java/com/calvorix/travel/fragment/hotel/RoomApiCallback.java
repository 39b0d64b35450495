/*
 * Booking rules request for the room page. Every result or error first calls
 * updateParentState(false), and only a response whose status is "success" shows its cancellation
 * policy.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.api.BookingRulesRequest;
import com.calvorix.travel.api.HotelDataObjectManager.HotelBookingRulesObj;
import com.calvorix.travel.model.Event.RequestError;

final class RoomApiCallback extends BookingRulesRequest {
    private HotelDetailRoomFragment fragment;

    RoomApiCallback(HotelDetailRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onResult(Object response) {
        HotelBookingRulesObj result = (HotelBookingRulesObj) response;
        fragment.updateParentState(false);
        // The status is compared case-sensitively with "success", and any other value ends without
        // showing the policy.
        if (result == null || !result.status.equals("success")) {
            return;
        }
        fragment.showCancellationPolicy(result.result.cancellationPolicy);
    }

    @Override
    protected final void onRequestError(RequestError error) {
        fragment.updateParentState(false);
    }
}
