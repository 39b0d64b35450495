/*
 * Shows the departure cities and airports the user can pick as titled sections, lets the user
 * search them, and stores the chosen one. sections holds the unfiltered list: recent picks, then
 * the top cities, taken from the cache or added by CityCompleteCallback. filteredSections is what
 * the adapter shows, either that same list or the search result built by CitySearchCallback. Each
 * changed query starts a new SearchDelayTimer, whose finish calls performSearch, so a request goes
 * out only after a pause in typing. A click saves the pick as recent, writes it to a multi-city
 * leg or the departure prefs, and closes the page.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.ProfileDataManager;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.CityAirportAdapter;
import com.calvorix.travel.api.CityCompleteApi;
import com.calvorix.travel.api.CityCompleteSearchApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.BaseFragment2;
import com.calvorix.travel.base.SearchHeaderFragment;
import com.calvorix.travel.model.Event;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This {@link DepartureCityFragment} class represents a page that
 * shows a list of selectable departure cities and airports.
 *
 */
public final class DepartureCityFragment extends SearchHeaderFragment implements OnClickListener, OnItemClickListener {

	private CityAirportAdapter adapter;
	/**
	 * Unfiltered sections, rebuilt by loadRecentCities. filteredSections often refers to this same
	 * object rather than a copy.
	 */
	List<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>> sections;
	List<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>> filteredSections;

	/**
	 * searchRequest and searchTimer together hold at most one pending search; cancelRequests stops
	 * and clears both.
	 */
	CityCompleteSearchApi searchRequest;
	/**
	 * Upper-cased text of the last query sent, compared case-insensitively in onQueryChanged so
	 * repeats are not searched again.
	 */
	String lastQuery = "";
	private int pendingCount = 0;
	private int retryCount = 0;
	private ProfileDataManager recentStore;

	private int selectedPosition = 0;
	private boolean firstLoad = true;
	/**
	 * Set true once the top cities are in sections, whether they came from the cache or from the
	 * city response.
	 */
	boolean hasRemoteCities = false;
	private CountDownTimer searchTimer;

	private StickyListHeadersListView listView;
	private CityCompleteApi cityRequest;

	public static BaseFragment2 newInstance(Bundle args) {
		BaseFragment2 fragment = new DepartureCityFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both lists start empty each time the activity is created. listView must already have
		// been set by onContentInflated when setAdapter is called below.
		sections = new ArrayList<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>>();
		filteredSections = new ArrayList<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>>();
		recentStore = ProfileDataManager.getInstance(getHostActivity());
		if(adapter == null)
			adapter = new CityAirportAdapter(getContext());
		listView.setAdapter(adapter);
		loadRecentCities();

	}

	private void loadRecentCities() {
		/* Retrieve the latest recent city list */
		final ArrayList<DataObjectManager.CityAirportObject> recentCities = recentStore.getRecentAirports();

		sections.clear();
		if(AppUtils.isNotEmpty(recentCities)) {
			sections.add(new Pair<String, ArrayList<DataObjectManager.CityAirportObject>>
					(LanguageHelper.getLocalizedString("airport_recent", getContext()), recentCities));
		}

		// A null cache means no city response has been stored yet, so the list is fetched and
		// CityCompleteCallback appends it later. Otherwise the cached section is appended right
		// away.
		if (AppConfig.cachedTopCities == null) {
			requestCities();
		} else {
			sections.addAll(AppConfig.cachedTopCities);
			filteredSections = sections;
			refreshAdapter();
			hasRemoteCities = true;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onMessageEvent(Event.RecentCityClear data) {
		// While a query is typed the list shows search results, and reloading would reset
		// filteredSections to the full list. So in that state the whole removal is skipped.
		if (!TextUtils.isEmpty(getQuery())) {
			return;
		}

		recentStore.removeRecentAirport(data.airportObject);
		loadRecentCities();
	}

	private void requestCities() {
		// Only one city request runs at a time, so an earlier one is cancelled first.
		if (cityRequest != null) {
			cityRequest.cancel();
		}
		cityRequest = new CityCompleteCallback(this);
		// The base URL comes from the GET_CITY_API argument, with the locale tag and the POS code
		// added as the LANG and POS parameters.
		String cityCompleteUrl = getArguments().getString("GET_CITY_API") +
				"?LANG=" + LanguageHelper.getLocaleTag(getContext()) + "&POS=" + AppPrefs.getPosCode(getContext());
		cityRequest.setRequest(0, DataObjectManager.CityCompleteObject.class, cityCompleteUrl);
		cityRequest.loadCityComplete(getContext());
		cityRequest.setProgressBar(getHostActivity().progressBar);
		cityRequest.start();
	}

	@Override
	protected final void onContentInflated(View contentView) {
		super.onContentInflated(contentView);
		listView = (StickyListHeadersListView) contentView.findViewById(R.id.listview_city);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.fragment_city;
	}

	@Override
	protected final void refreshView() {
	}

	@Override
	protected final void onQueryChanged(String query) {
		// An empty query stops any pending search and shows the unfiltered list again.
		if (query.length() == 0) {
			cancelRequests();
			filteredSections = sections;
			refreshAdapter();
			return;
		}
		// Only text that differs from the last sent query, ignoring case, restarts the 500 ms
		// delay. For example, after "LON" was sent, typing "lon" starts nothing and lets any
		// running timer go on.
		if (!lastQuery.equalsIgnoreCase(query)) {
			cancelRequests();
			searchTimer = new SearchDelayTimer(this, 500L, 100L);
			searchTimer.start();
		}
	}

	@Override
	protected final String getHintText() {
		return LanguageHelper.getLocalizedString("airport_depart_hint", getContext());
	}

	@Override
	protected final void onHeaderBound() {
		titleView.setText(LanguageHelper.getLocalizedString("airport_depart", getContext()));
	}

	/**
	 * Hands the current filteredSections list to the adapter. The callbacks call this after they
	 * change filteredSections.
	 */
	final void refreshAdapter() {
		adapter.setData(filteredSections);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// The host's progress bar is hidden because this page's requests may have shown it.
		getHostActivity().progressBar.setVisibility(View.INVISIBLE);
		cancelRequests();

		if (cityRequest != null) {
			cityRequest.cancel();
			// Cleared so that a later requestCities finds nothing to cancel.
			cityRequest = null;
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		AnalyticsTracker.trackFragment(this, "Flight/Departure City");
	}

	final void cancelRequests() {
		if (searchTimer != null) {
			searchTimer.cancel();
		}
		if (searchRequest != null) {
			searchRequest.cancel();
		}
		// Both references are cleared even when they were already null, so each new search starts
		// with no pending work.
		searchTimer = null;
		searchRequest = null;
	}

	/* Sends the current query to the city search API once the typing delay has passed */
	final void performSearch() {
		// Cancels the timer that is calling this, along with any older search request still
		// running.
		cancelRequests();
		// The query is upper-cased with the default locale and kept for the repeat check in
		// onQueryChanged; for example, "par" becomes "PAR".
		lastQuery = getQuery().toUpperCase(Locale.getDefault());

		searchRequest = new CitySearchCallback(this);
		searchRequest.setRequest(1, DataObjectManager.CityCompleteObject.class, AppConfig.citySearchUrl);
		searchRequest.setProgressBar(getHostActivity().progressBar);
		searchRequest.searchCities(getContext(), lastQuery);
		searchRequest.start();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppUtils.hideKeyboard(getContext(), searchInput);

		// Clicks beyond the adapter's items, or on an entry with no object, are ignored once the
		// keyboard has been hidden.
		if (adapter == null || position >= adapter.getCount()) {
			return;
		}
		DataObjectManager.CityAirportObject cityObject = adapter.getObjectAt(position);
		if (cityObject == null)
			return;

		if (recentStore != null) {
			// The pick is saved as recent before it is applied, which puts it in the recent
			// section the next time the list is loaded.
			recentStore.saveRecentAirport(cityObject);
		}

		// With trip config 2, the choice goes into the leg of AppConfig.multiCityList at
		// MULTI_DEP_DATE_POS. Otherwise it goes into the departure prefs.
		if (AppPrefs.getConfigTrips(getContext()) == 2) {
			// MULTI_DEP_DATE_POS must be a valid index into AppConfig.multiCityList.
			int posWanted = getArguments().getInt("MULTI_DEP_DATE_POS");
			AppConfig.multiCityList.get(posWanted).orgCountryCode = cityObject.countryCode;
			AppConfig.multiCityList.get(posWanted).orgCityCode = cityObject.cityCode;
			AppConfig.multiCityList.get(posWanted).orgCityEntered = cityObject.name;
			AppConfig.multiCityList.get(posWanted).orgCityId = cityObject.cityId;
			// In the leg, an empty airport code is stored as a single space, while the prefs
			// branch stores the code unchanged.
			AppConfig.multiCityList.get(posWanted).orgAirportCode = TextUtils.isEmpty(cityObject.airportCode) ? " " : cityObject.airportCode;
		} else {
			AppPrefs.setConfigFromCityId(getContext(), cityObject.cityId);
			AppPrefs.setConfigFromName(getContext(), cityObject.name);
			AppPrefs.setConfigFromCountryCode(getContext(), cityObject.countryCode);
			AppPrefs.setConfigFromCode(getContext(), cityObject.cityCode);
			AppPrefs.setConfigFromAirport(getContext(), cityObject.airportCode);
		}
		// The page closes only after the choice has been stored.
		getHostActivity().removeFragment(this);

	}
}
