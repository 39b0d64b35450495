/*
 * Handles the reply to a save-booking request in the hotel booking flow. A reply with a true
 * booking status stores its offer number in AppConfig.bookingId and starts the payment-processing
 * task that the fragment builds. A null reply, a false status or a request error hides the loading
 * indicator and posts a RequestError on the default EventBus.
 */
package com.calvorix.travel;

import android.os.Bundle;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.api.SaveBookingApi;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class BookingSaveCallback extends SaveBookingApi {
    private HotelBookingFlow fragment;
    private Bundle args;
    private HotelDataObjectManager.HotelBookingFormObj bookingForm;

    BookingSaveCallback(HotelBookingFlow fragment, Bundle args, HotelDataObjectManager.HotelBookingFormObj bookingFormObj) {
        this.fragment = fragment;
        this.args = args;
        this.bookingForm = bookingFormObj;
    }

    @Override
    protected final void onSuccess(Object responseObj) {
        HotelDataObjectManager.HotelSaveBookingObj bookingObj = (HotelDataObjectManager.HotelSaveBookingObj) responseObj;
        super.onSuccess(bookingObj);
        if (bookingObj == null || !bookingObj.resultBooking.status) {
            fragment.setLoadingVisible(false);
            EventBus.getDefault().post(new Event.RequestError("", LanguageHelper.getLocalizedString("hotel_error_save_book", fragment.host), "", ""));
            return;
        }

        // saving offer_num
        AppConfig.bookingId = bookingObj.resultBooking.offerNum;
        // The same args bundle and booking form go on to the payment step, with the email taken
        // from the form's contact info, and the task is kept on the fragment as pendingTask before
        // it starts.
        fragment.pendingTask = fragment.createProcessPayment(args, bookingForm, bookingObj.resultBooking.offerNum, bookingForm.hotelContactInfoObj.email);
        fragment.pendingTask.start();
    }

    @Override
    protected final void onRequestError(Event.RequestError requestError) {
        super.onRequestError(requestError);
        fragment.setLoadingVisible(false);
        EventBus.getDefault().post(requestError);
    }
}
