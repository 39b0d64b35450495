/*
 * Handles the hotel configuration response for the search form. On success it caches the
 * configuration as JSON, copies it into the fragment, binds the form and marks the configuration
 * loaded. On a request error it only hides loading and shows the error.
 */
package com.calvorix.travel.fragment.hotel;

import com.google.gson.Gson;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.api.ConfigureRequest;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.Event;

final class HotelConfigureCallback extends ConfigureRequest {
    private HotelSearchBoxFragment fragment;

    HotelConfigureCallback(HotelSearchBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onResult(Object response) {
        HotelDataObjectManager.HotelConfigureObj obj = (HotelDataObjectManager.HotelConfigureObj) response;
        super.onResult(obj);

        // Loading is hidden before the guard, so it also ends for an empty or incomplete response.
        fragment.setLoading(false);
        //store and apply the configuration
        if (fragment.baseActivity != null && obj != null && obj.result != null && obj.result.content != null) {
            AppPrefs.savePreference(fragment.baseActivity, "hotelConfig", new Gson().toJson(obj));
            fragment.configureResult = obj;
            fragment.maxDuration = obj.result.content.maxDuration;
            // bindConfiguration runs while configLoaded is still false, so the first bind takes
            // the location name from the configuration's searchedName and later binds take it from
            // preferences.
            fragment.bindConfiguration();
            fragment.configLoaded = true;
        }
    }

    /**
     * Unlike the fragment's onRequestError, this keeps the search form open and only shows the
     * error.
     */
    @Override
    protected final void onRequestError(Event.RequestError error) {
        super.onRequestError(error);

        fragment.setLoading(false);
        fragment.showRequestError(error);
    }
}
