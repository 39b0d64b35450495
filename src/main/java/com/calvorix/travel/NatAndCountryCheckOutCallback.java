/*
 * Receives a NatAndCountryObject during hotel checkout. A non-null response is stored on the
 * checkout bundle, and owner.requestPaymentResult continues with that bundle. A null response or
 * request error hides loading through the owner and posts an event on the default EventBus.
 */
package com.calvorix.travel;

import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCheckOutBundle;
import com.calvorix.travel.api.NatAndCountryRequest;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * Next checkout step. It attaches the list to the bundle, then requests the payment methods.
 */
final class NatAndCountryCheckOutCallback extends NatAndCountryRequest {

    private HotelCheckOutBundle checkOutBundle;
    private String tripType;
    private String purchaseType;
    private HotelBookingFlow owner;

    NatAndCountryCheckOutCallback(HotelBookingFlow owner, HotelCheckOutBundle checkOutBundle, String tripType, String purchaseType) {
        super();

        this.owner = owner;
        this.checkOutBundle = checkOutBundle;
        this.tripType = tripType;
        this.purchaseType = purchaseType;
    }

    @Override
    protected final void onSuccess(Object as) {
        DataObjectManager.NatAndCountryObject response = (DataObjectManager.NatAndCountryObject) as;

        if (response != null) {
            // The bundle is changed in place before being passed on, so the payment step sees the
            // list on the same object.
            checkOutBundle.natAndCountryObject = response;
            owner.requestPaymentResult(checkOutBundle, tripType);
        } else {
            // Tagged with purchaseType so that subscribers can tell which purchase failed.
            EventBus.getDefault().post(new Event.JSONFormatError(purchaseType));
            owner.setLoadingVisible(false);

        }
    }

    @Override
    protected final void onRequestError(Event.RequestError event) {
        owner.setLoadingVisible(false);
        // The request error is reposted unchanged after loading is hidden.
        EventBus.getDefault().post(event);

    }

}
