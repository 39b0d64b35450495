/*
 * Stores the encrypted e-mail returned for the current booking: the value is URL-encoded as UTF-8
 * and inserted with AppConfig.bookingId through BookingDao.
 */
package com.calvorix.travel.fragment;

import android.text.TextUtils;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.BookingDao;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.EncryptedEmailApi;
import com.calvorix.travel.model.Event;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class EncryptedEmailCallback extends EncryptedEmailApi {
    private HistoryFragmentFactory fragment;

    EncryptedEmailCallback(HistoryFragmentFactory fragment) {
        this.fragment = fragment;
    }

    @Override protected void onSuccess(Object object) {
        DataObjectManager.EncryptedEmailObj result = (DataObjectManager.EncryptedEmailObj) object;

        try {
            // Nothing is stored when either the encrypted e-mail or the booking id is empty.
            if (TextUtils.isEmpty(result.encryptedEmail) || TextUtils.isEmpty(AppConfig.bookingId)) return;
            // Every Java platform must support UTF-8, so the catch below is not expected to run.
            String encodedEmail = URLEncoder.encode(result.encryptedEmail, "UTF-8");
            new BookingDao(AppsApplication.getAppContext());
            BookingDao.insertBooking(0, AppConfig.bookingId, AppUtils.nullToEmpty(encodedEmail));
        } catch (UnsupportedEncodingException e) { }
    }

    /**
     * Errors are ignored and the base class handler is not called, so a failed request has no
     * effect here.
     */
    @Override protected void onRequestError(Event.RequestError error) {
    }
}
