/*
 * Handles a city search result for CityPickerFragment, the same way CitySearchCallback does for
 * DepartureCityFragment. Found cities and airports become up to two sections in filteredSections.
 * An empty or null reply shows a toast and falls back to citySections. showCities then redraws the
 * list, and request errors only show their message.
 */
package com.calvorix.travel.fragment;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.CityCompleteSearchApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.model.Event;

import java.util.ArrayList;

final class SearchResultCallback extends CityCompleteSearchApi {

	private CityPickerFragment flightFragment;

	SearchResultCallback(CityPickerFragment flightFragment) {
		super();
		this.flightFragment = flightFragment;
	}

	@Override
	protected final void onSuccess(Object response) {
		DataObjectManager.CityCompleteObject searchRes = (DataObjectManager.CityCompleteObject) response;
		super.onSuccess(searchRes);

		if (searchRes != null && (searchRes.result.cityList.size() > 0 || searchRes.result.airportList.size() > 0)) {
			// A fresh list is built, so citySections is never changed by a search. A list with no
			// entries gets no section.
			flightFragment.filteredSections = new ArrayList<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>>();
			if (searchRes.result.cityList.size() > 0) {
				flightFragment.filteredSections.add(new Pair<String, ArrayList<DataObjectManager.CityAirportObject>>("airport_city", searchRes.result.cityList));
			}
			if (searchRes.result.airportList.size() > 0) {
				flightFragment.filteredSections.add(new Pair<String, ArrayList<DataObjectManager.CityAirportObject>>("airport_airport", searchRes.result.airportList));
			}
		} else {
			if (flightFragment.getContext() != null) {
				Toast.makeText(flightFragment.getContext(), LanguageHelper.getLocalizedString("No result was found", flightFragment.getContext()), Toast.LENGTH_SHORT).show();
			}
			// The fallback puts the unfiltered city list on screen again.
			flightFragment.filteredSections = flightFragment.citySections;
		}
		// update adapter to reflect filtered list
		flightFragment.showCities();
	}

	@Override
	protected final void onRequestError(Event.RequestError error) {
		super.onRequestError(error);
		// Without a context no toast can be shown, so errors arriving after the fragment has
		// detached are dropped.
		if (flightFragment.getContext() == null) {
			return;
		}

		if (!TextUtils.isEmpty(error.msg)) {
			Toast.makeText(flightFragment.getContext(), error.msg, Toast.LENGTH_SHORT).show();
		}
	}
}
