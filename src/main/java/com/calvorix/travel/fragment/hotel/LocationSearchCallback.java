/*
 * Turns a location search response into two sections for the location fragment, one for zones and
 * one for hotels. It shows the empty state when the response is missing or both lists are empty.
 * Request errors appear as a short toast.
 */
package com.calvorix.travel.fragment.hotel;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPopularCityObj;
import com.calvorix.travel.api.PopularCityRequest;
import com.calvorix.travel.model.Event.RequestError;

import java.util.ArrayList;

final class LocationSearchCallback extends PopularCityRequest {
    private HotelLocationFragment owner;

    LocationSearchCallback(HotelLocationFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onSuccess(Object response) {
        HotelPopularCityObj result = (HotelPopularCityObj) response;
        if(result == null || result.result == null) {
            owner.showEmptyState(true);
        }else{
            owner.displayedList = new ArrayList<>();
            String zoneSection, hotelsSection;
            // When zoneList is present the "result" prefix joins the zone header; otherwise it
            // joins the hotel header.
            if(result.result.zoneList != null) {
                zoneSection = LanguageHelper.getLocalizedString("hotel_location_result", owner.getContext()) +
                        LanguageHelper.getLocalizedString("hotel_location_city", owner.getContext());
                hotelsSection = LanguageHelper.getLocalizedString("hotel_location_hotel", owner.getContext());
            }else{
                zoneSection = LanguageHelper.getLocalizedString("hotel_location_city", owner.getContext());
                hotelsSection = LanguageHelper.getLocalizedString("hotel_location_result", owner.getContext())
                        + LanguageHelper.getLocalizedString("hotel_location_hotel", owner.getContext());
            }
            // Both sections are added even when their list is null or empty; the empty check
            // follows.
            owner.displayedList.add(new Pair(zoneSection, result.result.zoneList));
            owner.displayedList.add(new Pair(hotelsSection, result.result.hotelList));

            boolean isEmpty = !AppUtils.isNotEmpty(result.result.zoneList) &&
                    !AppUtils.isNotEmpty(result.result.hotelList);
            owner.showEmptyState(isEmpty);
        }
        // The adapter is refreshed in both branches. After a missing result, displayedList keeps
        // its earlier content behind the empty view.
        owner.refreshAdapter();
    }

    @Override
    protected void onRequestError(RequestError e) {
        super.onRequestError(e);
        // A detached fragment has no context, so no toast is shown.
        if(owner.getContext() == null) { return; }

        // An empty server message falls back to the localized network-connection error text.
        if(TextUtils.isEmpty(e.msg)) {
            Toast.makeText(owner.getContext(), LanguageHelper.getLocalizedString("error_network_connection",
                    owner.getContext()), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(owner.getContext(), e.msg, Toast.LENGTH_SHORT).show();
        }
    }
}
