/*
 * Runs one booking status check for the payment fragment; HotelBookingCallback posts it on the
 * fragment's handler, and BookStatusCallback posts it again after each false status. Each run
 * replaces the fragment's status request with a new BookStatusCallback.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.HotelDataObjectManager;

final class BookStatusRetryTask implements Runnable {
    private HotelPaymentFragment fragment;

    BookStatusRetryTask(HotelPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.bookStatusRequest != null) {
            fragment.bookStatusRequest.cancel();
        }
        fragment.bookStatusRequest = new BookStatusCallback(fragment);
        // This class is the type BookStatusCallback.onSuccess casts the response to.
        fragment.bookStatusRequest.setRequest(1, HotelDataObjectManager.HotelCheckBookStatusObj.class, AppConfig.checkBookStatusUrl);
        fragment.bookStatusRequest.checkBookingStatus(fragment.getContext(), fragment.offerNum, fragment.usedCoupon);
        fragment.bookStatusRequest.start();
    }
}
