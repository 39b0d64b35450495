/*
 * Handles the response to the city list request that DepartureCityFragment starts in
 * requestCities. A successful, non-empty reply becomes one section. That section is cached in
 * AppConfig.cachedTopCities for later visits and appended to the fragment's sections, and then the
 * list is redrawn. Any other reply, and any request error, only shows a short toast.
 */
package com.calvorix.travel.fragment;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.CityCompleteApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.model.Event;

import java.util.ArrayList;

final class CityCompleteCallback extends CityCompleteApi {

	private DepartureCityFragment cityFragment;

	CityCompleteCallback(DepartureCityFragment cityFragment) {
		super();
		this.cityFragment = cityFragment;
	}

	@Override
	protected final void onSuccess(Object response) {
		DataObjectManager.CityCompleteObject cityRes = (DataObjectManager.CityCompleteObject) response;
		super.onSuccess(cityRes);

		// A null reply or any status other than "success" counts as a network failure, and
		// AppConfig.cachedTopCities is left as it was.
		if (cityRes == null || !cityRes.status.equals("success")) {
			Toast.makeText(cityFragment.getContext(), LanguageHelper.getLocalizedString("error_network_connection", cityFragment.getContext()), Toast.LENGTH_SHORT).show();
			return;
		}

		if (cityRes.result.cityList.size() > 0) {
			// The cache is replaced rather than extended, so after this it holds exactly this one
			// section.
			AppConfig.cachedTopCities = new ArrayList<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>>();

			Pair<String, ArrayList<DataObjectManager.CityAirportObject>> section =
					new Pair<String, ArrayList<DataObjectManager.CityAirportObject>>(LanguageHelper.getLocalizedString("airport_top", cityFragment.getContext()), cityRes.result.cityList);

			AppConfig.cachedTopCities.add(section);
			// sections may already hold the recent-cities section added by loadRecentCities, so
			// the top section lands after it. filteredSections then refers to the very same list
			// object as sections.
			cityFragment.sections.add(section);
			cityFragment.filteredSections = cityFragment.sections;

			cityFragment.refreshAdapter();
			cityFragment.hasRemoteCities = true;
		} else {
			Toast.makeText(cityFragment.getContext(), LanguageHelper.getLocalizedString("airport_error_no_result", cityFragment.getContext()), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onRequestError(Event.RequestError error) {
		super.onRequestError(error);
		// Once the fragment has lost its context there is nothing to show a toast in, so the error
		// is dropped. A null or empty message also shows nothing.
		if (cityFragment.getContext() == null) {
			return;
		}

		if (!TextUtils.isEmpty(error.msg)) {
			Toast.makeText(cityFragment.getContext(), error.msg, Toast.LENGTH_SHORT).show();
		}
	}
}
