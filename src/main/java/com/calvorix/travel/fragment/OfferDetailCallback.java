/*
 * Finishes opening one booking's detail once its encrypted-email request answers. Either outcome
 * hides the fragment's empty and progress views and dismisses its dialog before handing the offer
 * on. On success with an email, the offer first receives the URL-encoded form of that email.
 */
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
     * Success and error both end in openBookingDetail with the offer, so the flow continues even without
     * an email.
     */
    @Override
    protected final void onSuccess(Object param1) {
        DataObjectManager.EncryptedEmailObj obj = (DataObjectManager.EncryptedEmailObj) param1;
        this.fragment.setEmptyVisible(false);
        this.fragment.setProgressVisible(false);
        // The UI is reset before openBookingDetail runs, so the next screen does not open over the
        // spinner or dialog.
        if (this.fragment.dialog != null) {
            this.fragment.dialog.dismiss();
        }
        if ((obj != null) && (obj.encryptedEmail != null)) {
            try {
                // If encoding throws, the offer keeps its previous encrpytedEmail and the detail
                // still opens.
                this.offerDetail.encrpytedEmail = URLEncoder.encode(obj.encryptedEmail, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
            }
            this.fragment.openBookingDetail(this.offerDetail);
            return;
        }
        this.fragment.openBookingDetail(this.offerDetail);
    }

    @Override
    protected final void onRequestError(Event.RequestError error) {
        super.onRequestError(error);
        this.fragment.setEmptyVisible(false);
        this.fragment.setProgressVisible(false);
        if (this.fragment.dialog != null) {
            this.fragment.dialog.dismiss();
        }
        this.fragment.openBookingDetail(this.offerDetail);
    }
}
