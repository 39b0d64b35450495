/*
 * Obtains an offer number, logs it, stores it globally as AppConfig.bookingId and then starts the
 * update offer request. Errors are shown on the fragment.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.OfferNumRequest;
import com.calvorix.travel.model.Event.RequestError;

final class OfferNumCallback extends OfferNumRequest {
    private SearchingFragment fragment;

    OfferNumCallback(SearchingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.GetOfferNumObj result = (DataObjectManager.GetOfferNumObj) data;
        // A null reply leaves bookingId unchanged and starts no update request.
        if (result != null) {
            AppUtils.logAppName("offerNum=" + result.offerNum);
            // This is stored globally before the update request starts, because that call receives
            // only the fragment.
            AppConfig.bookingId = result.offerNum;
            SearchingFragment.startUpdateOfferRequest(fragment);
        }
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        fragment.showRequestError(error);
    }
}
