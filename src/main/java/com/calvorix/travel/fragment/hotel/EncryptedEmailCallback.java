/*
 * Stores the server's encrypted form of the guest email as a local booking record under the
 * fragment's offer number. Callers start this request and navigate without waiting for it, and
 * request errors are ignored.
 */
package com.calvorix.travel.fragment.hotel;

import android.text.TextUtils;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.BookingDao;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.EncryptedEmailApi;
import com.calvorix.travel.model.Event;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class EncryptedEmailCallback extends EncryptedEmailApi {
    private HotelPaymentFragment fragment;

    EncryptedEmailCallback(HotelPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onRequestError(Event.RequestError error) {

    }

    @Override
    protected void onSuccess(Object response) {
        DataObjectManager.EncryptedEmailObj encryptedEmail = (DataObjectManager.EncryptedEmailObj) response;

        try {
            if (TextUtils.isEmpty(encryptedEmail.encryptedEmail)) {
                return;
            }
            // URLEncoder turns '+' into '%2B' and a space into '+', so the stored string is in
            // that encoded form; UTF-8 is always supported by Java, so the catch below is never
            // reached.
            String emailStr = URLEncoder.encode(encryptedEmail.encryptedEmail, "UTF-8");
            BookingDao bookingDao = new BookingDao(AppsApplication.getAppContext());
            BookingDao.insertBooking(1, fragment.offerNum, AppUtils.nullToEmpty(emailStr));
        } catch (UnsupportedEncodingException e) {
        }
    }
}
