package com.calvorix.travel.fragment;

import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.EncryptedEmailApi;
import com.calvorix.travel.model.Event;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class OfferDetailCallback
        extends EncryptedEmailApi {
    private MyBookingFragment fragment;
    private DataObjectManager.OfferDetail offerDetail;

    OfferDetailCallback(MyBookingFragment fragment, DataObjectManager.OfferDetail offerDetail) {
        this.fragment = fragment;
        this.offerDetail = offerDetail;
    }

    /**
     * Success and error both end in access$3000 with the offer, so the flow continues even without
     * an email.
     */
    @Override
    protected final void onSuccess(Object param1) {
        DataObjectManager.EncryptedEmailObj obj = (DataObjectManager.EncryptedEmailObj) param1;
        MyBookingFragment.access$3100(this.fragment, false);
        MyBookingFragment.access$3400(this.fragment, false);
        if (this.fragment.progressDialog != null) {
            this.fragment.progressDialog.dismiss();
        }
        // A null response or null email passes the offer on with its previous encrpytedEmail
        // value.
        if ((obj != null) && (obj.encryptedEmail != null)) {
            try {
                // UTF-8 is always supported, so this catch is not taken.
                this.offerDetail.encrpytedEmail = URLEncoder.encode(obj.encryptedEmail, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
            }
            MyBookingFragment.access$3000(this.fragment, this.offerDetail);
            return;
        }
        MyBookingFragment.access$3000(this.fragment, this.offerDetail);
    }

    @Override
    protected final void onRequestError(Event.RequestError error) {
        super.onRequestError(error);
        MyBookingFragment.access$3100(this.fragment, false);
        MyBookingFragment.access$3400(this.fragment, false);
        MyBookingFragment.access$3000(this.fragment, this.offerDetail);
    }
}
