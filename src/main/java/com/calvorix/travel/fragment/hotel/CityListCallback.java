/*
 * Receives the result of the hotel city list request. On success it hides the loading indicator
 * and hands the result to the fragment; on failure it hides both list and indicator before showing
 * the error.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.RequestCallback;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCityListObj;
import com.calvorix.travel.model.Event.RequestError;

final class CityListCallback implements RequestCallback {
    private HotelCityFragment s;

    CityListCallback(HotelCityFragment d) {
        s = d;
    }

    @Override
    public final void onSuccess(Object object) {
        s.setLoadingVisible(false);
        // The result must be a HotelCityListObj, or the cast throws ClassCastException.
        s.handleCityList((HotelCityListObj) object);
    }

    @Override
    public final void onError(RequestError error) {
        s.setListVisible(false);
        s.setLoadingVisible(false);

        s.showRequestError(error);
    }
}
