/*
 * Handles the result of a typed search started by DepartureCityFragment.performSearch. Matching
 * cities and airports become up to two sections in filteredSections. An empty or null reply shows
 * a toast and falls back to the full sections list. In every successful case the adapter is
 * refreshed afterwards; request errors only show their message.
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

final class CitySearchCallback extends CityCompleteSearchApi {

	private DepartureCityFragment cityFragment;

	CitySearchCallback(DepartureCityFragment cityFragment) {
		super();
		this.cityFragment = cityFragment;
	}

	@Override
	protected final void onSuccess(Object response) {
		DataObjectManager.CityCompleteObject searchRes = (DataObjectManager.CityCompleteObject) response;
		super.onSuccess(searchRes);

		if (searchRes != null && (searchRes.result.cityList.size() > 0 || searchRes.result.airportList.size() > 0)) {
			// A fresh list is built, so a search never changes sections itself. An empty city or
			// airport list gets no section: for example, 0 cities and 3 airports give a single
			// airport section.
			cityFragment.filteredSections = new ArrayList<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>>();
			if (searchRes.result.cityList.size() > 0) {
				cityFragment.filteredSections.add(new Pair<String, ArrayList<DataObjectManager.CityAirportObject>>("airport_city", searchRes.result.cityList));
			}
			if (searchRes.result.airportList.size() > 0) {
				cityFragment.filteredSections.add(new Pair<String, ArrayList<DataObjectManager.CityAirportObject>>("airport_airport", searchRes.result.airportList));
			}
		} else {
			if (cityFragment.getContext() != null) {
				Toast.makeText(cityFragment.getContext(), LanguageHelper.getLocalizedString("No result was found", cityFragment.getContext()), Toast.LENGTH_SHORT).show();
			}
			// Falling back to sections puts the unfiltered list on screen again after a search
			// that found nothing.
			cityFragment.filteredSections = cityFragment.sections;
		}
		// update adapter to reflect filtered list
		cityFragment.refreshAdapter();
	}

	@Override
	protected final void onRequestError(Event.RequestError error) {
		super.onRequestError(error);
		// Without a context no toast can be shown, so errors arriving after the fragment has
		// detached are ignored.
		if (cityFragment.getContext() == null) {
			return;
		}

		if (!TextUtils.isEmpty(error.msg)) {
			Toast.makeText(cityFragment.getContext(), error.msg, Toast.LENGTH_SHORT).show();
		}
	}
}
