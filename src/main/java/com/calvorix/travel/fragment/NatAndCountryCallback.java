/*
 * Stores nationality and country data on the fragment and then starts pricing. The multi-city
 * pricing request runs when the configured trip type is 2; otherwise the regular pricing request
 * runs. Both get the fragment's arguments, and errors are shown on the fragment.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.NatAndCountryRequest;
import com.calvorix.travel.model.Event.RequestError;

final class NatAndCountryCallback extends NatAndCountryRequest {
    private SearchingFragment fragment;

    NatAndCountryCallback(SearchingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.NatAndCountryObject result = (DataObjectManager.NatAndCountryObject) data;
        // A null reply starts no pricing request, and no error is shown.
        if (result != null) {
            fragment.natAndCountry = result;
            if (AppPrefs.getConfigTrips(fragment.getContext()) == 2) {
                SearchingFragment.startMultiCityPricingRequest(fragment, fragment.getArguments());
            } else {
                SearchingFragment.startPricingRequest(fragment, fragment.getArguments());
            }
        }
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        fragment.showRequestError(error);
    }
}
