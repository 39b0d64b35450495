/*
 * Receives the encrypted email for one booking, URL-encodes it into the offer detail, and writes
 * it to the my_booking row whose offer_num matches. Success and error both decrement the
 * fragment's emailCount and may hide its empty view. The fragment is therefore expected to set
 * that count to the number of requests it starts.
 */
package com.calvorix.travel.fragment;

import android.content.ContentValues;

import com.calvorix.travel.BookingDao;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.EncryptedEmailApi;
import com.calvorix.travel.model.Event;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Handles one of possibly several email requests; the fragment's emailCount counts those
 * still outstanding.
 */
final class EmailUpdateCallback extends EncryptedEmailApi {
    private MyBookingFragment fragment;
    private DataObjectManager.OfferDetail offerDetail;

    EmailUpdateCallback(MyBookingFragment fragment, DataObjectManager.OfferDetail offerDetail) {
        this.fragment = fragment;
        this.offerDetail = offerDetail;
    }

    @Override
    protected final void onSuccess(Object param1) {
        DataObjectManager.EncryptedEmailObj obj = (DataObjectManager.EncryptedEmailObj) param1;
        // The count drops first, so the empty view is hidden once the last outstanding request has
        // answered, whatever its content.
        this.fragment.emailCount--;
        if (this.fragment.emailCount <= 0) {
            this.fragment.setEmptyVisible(false);
        }
        // A missing response or a missing email leaves both the offer and the database untouched.
        if (obj != null && obj.encryptedEmail != null) {
            try {
                // The URL-encoded form is what gets stored, both on the offer and in the
                // email_address column.
                this.offerDetail.encrpytedEmail = URLEncoder.encode(obj.encryptedEmail, "UTF-8");
                BookingDao bookingDao = this.fragment.bookingDao;
                String offerNum = this.offerDetail.offerNum;
                String emailAddress = this.offerDetail.encrpytedEmail;

                // When BookingDao.database is null, the encoded email stays only on the in-memory
                // offer.
                if (BookingDao.database != null) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put("email_address", emailAddress);
                        BookingDao.database.update("my_booking", values, "offer_num=?", new String[]{offerNum});
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                return;
            }
        } else {
            return;
        }
    }

    @Override
    protected final void onRequestError(Event.RequestError error) {
        this.fragment.emailCount--;
        // On error the empty view is hidden at once, without waiting for the count to reach zero.
        this.fragment.setEmptyVisible(false);
    }
}
