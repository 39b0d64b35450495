/*
 * Runs one enet auth status check for the payment fragment. PaymentWebViewClient posts it after
 * the success page loads, and EnetAuthStatusCallback posts it again after a false reply or a
 * timeout.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.HotelDataObjectManager;

final class EnetAuthRetryTask implements Runnable {
    private HotelPaymentFragment fragment;

    EnetAuthRetryTask(HotelPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.enetStatusRequest != null) {
            fragment.enetStatusRequest.cancel();
        }
        fragment.enetStatusRequest = new EnetAuthStatusCallback(fragment);
        // This class is the type EnetAuthStatusCallback.onSuccess casts the response to.
        fragment.enetStatusRequest.setRequest(1, HotelDataObjectManager.HotelCheckENetAuthStatusObj.class, AppConfig.checkEnetAuthStatusUrl);
        fragment.enetStatusRequest.checkEnetAuthStatus(fragment.getContext(), fragment.offerNum, fragment.usedCoupon);
        fragment.enetStatusRequest.start();
    }
}
