/*
 * Polls whether a ticket booking has completed. A true status opens the booking result screen. A
 * false status asks SearchingFragment to schedule another delayed check. An error is shown on the
 * fragment.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;

import com.calvorix.travel.api.BookTicketStatusRequest;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.model.Event.RequestError;

final class BookingStatusCallback extends BookTicketStatusRequest {
    private SearchingFragment fragment;

    BookingStatusCallback(SearchingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.IsCompleteBookTicketObj res = (DataObjectManager.IsCompleteBookTicketObj) data;
        // A null reply does nothing at all, so neither the result screen opens nor another poll is
        // scheduled.
        if (res != null) {
            if (res.bookingStatus) {
                Bundle b = new Bundle();
                // The checkout start time is passed on so the result screen knows when checkout
                // began.
                b.putLong("BOOKING_TIME", fragment.checkoutStartTime);
                fragment.replaceWith(BookingResultFragment.newInstance(b));
            } else {
                SearchingFragment.postLoadDelayed(fragment);
            }
        }
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        fragment.showRequestError(error);
    }
}
