/*
 * Handles the reply to a payment-processing request, the step after a booking is saved. A reply
 * with a payment URL fills the args bundle with what the payment page needs and shows a
 * HotelPaymentFragment through the host. A reply without a URL, or a request error, posts a
 * RequestError on the default EventBus. The loading indicator is hidden in every branch.
 */
package com.calvorix.travel;

import android.os.Bundle;
import android.text.TextUtils;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.api.ProcessPaymentApi;
import com.calvorix.travel.fragment.hotel.HotelPaymentFragment;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class PaymentProcessCallback extends ProcessPaymentApi {
    private HotelBookingFlow fragment;
    private Bundle args;
    private String offerNum;
    private String email;
    private HotelDataObjectManager.HotelBookingFormObj bookingForm;


    PaymentProcessCallback(HotelBookingFlow fragment, Bundle args, String offerNum, String email, HotelDataObjectManager.HotelBookingFormObj bookingForm) {
        this.fragment = fragment;
        this.args = args;
        this.offerNum = offerNum;
        this.email = email;
        this.bookingForm = bookingForm;
    }

    @Override
    protected final void onSuccess(Object responseObj) {
        HotelDataObjectManager.HotelProcessPaymentObj paymentObj = (HotelDataObjectManager.HotelProcessPaymentObj) responseObj;
        super.onSuccess(paymentObj);

        fragment.setLoadingVisible(false);
        if (!TextUtils.isEmpty(paymentObj.paymentURL)) {
            // These keys are added to the args bundle handed down from the save step before
            // newInstance receives it.
            args.putString("PAYMENT_URL", paymentObj.paymentURL);
            args.putString("OFFER_NUM", offerNum);
            args.putString("EMAIL", email);
            // This is a form-encoded body; for example, transRef "T1" and timesStamp "99" give
            // "TRANS_REF=T1&TIMESTAMP=99".
            args.putString("WEB_POST_DATA", "TRANS_REF=" + paymentObj.transRef + "&TIMESTAMP=" + paymentObj.timesStamp);
            args.putLong("BOOKING_TIME", fragment.startTime);
            final HotelPaymentFragment paymentWebPage = HotelPaymentFragment.newInstance(args);
            paymentWebPage.setBookingForm(bookingForm);

            fragment.host.showFragment(paymentWebPage, false);
        } else {
            EventBus.getDefault().post(new Event.RequestError("", LanguageHelper.getLocalizedString("hotel_error_payment_url", fragment.host), "", ""));
        }
    }

    @Override
    protected final void onRequestError(Event.RequestError requestError) {
        super.onRequestError(requestError);
        fragment.setLoadingVisible(false);
        EventBus.getDefault().post(requestError);
    }
}
