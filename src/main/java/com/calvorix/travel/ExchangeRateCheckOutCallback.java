/*
 * Exchange-rate request used during hotel checkout. A non-null response replaces the static
 * AppConfig.exchangeRate, and owner.requestNatAndCountry then continues with the same bundle and
 * trip type. A null response posts a JSON format error, and a request error hides loading and
 * reposts the error, both on the default EventBus.
 */
package com.calvorix.travel;

import com.calvorix.travel.api.ExchangeRateApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCheckOutBundle;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class ExchangeRateCheckOutCallback extends ExchangeRateApi{

    private HotelCheckOutBundle checkOutBundle;
    private String tripType;
    private String purchaseType;
    private HotelBookingFlow owner;

    ExchangeRateCheckOutCallback(HotelBookingFlow owner, HotelCheckOutBundle checkOutBundle, String tripType, String purchaseType) {
        super();

        this.owner=owner;
        this.checkOutBundle=checkOutBundle;
        this.tripType=tripType;
        this.purchaseType=purchaseType;
    }

    @Override
    protected final void onSuccess(Object as){
        DataObjectManager.ExchangeRateObj response = (DataObjectManager.ExchangeRateObj)as;
        // The base handler runs with the cast response before this class acts on it.
        super.onSuccess(response);

        if(response!=null) {
            //set static exchange rates
            AppConfig.exchangeRate=response;
            owner.requestNatAndCountry(checkOutBundle, tripType);

        }
        else{
            // Tagged with purchaseType so that subscribers can tell which purchase failed.
            EventBus.getDefault().post(new Event.JSONFormatError(purchaseType));

        }

    }

    @Override
    protected final void onRequestError(Event.RequestError event) {
        super.onRequestError(event);

        // Loading is hidden through the owner before the error event is reposted unchanged.
        owner.setLoadingVisible(false);
        EventBus.getDefault().post(event);

    }

}
