/*
 * Lists departure flights from AppConfig.searchResult and leads on to the next step once one is
 * picked. refreshResults rebuilds segments with the current filters for the chosen sort and
 * redraws the list through computeFilterRanges. A click on a flight looks up the return flights
 * that combine with it. It then opens the return flight list for trip type 0, or a pricing search
 * for any other type. A FlightOutboundListener and an event subscriber set returnedFromPayment,
 * which stops the next onStart from tracking the screen again.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.adatper.FlightResultAdapter;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.FlightListFragment;
import com.calvorix.travel.model.Event;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlightOutboundFragment extends FlightListFragment implements OnItemClickListener {
	private FlightResultAdapter resultAdapter;

	public boolean returnedFromPayment = false;
	/**
	 * Created in newInstance and handed to SearchingFragment; both of its outcomes set
	 * returnedFromPayment.
	 */
	private RequestListener callback;
	private int tripType;

	public static FlightOutboundFragment newInstance(Bundle extras) {
		FlightOutboundFragment fragment = new FlightOutboundFragment();
		fragment.setArguments(extras);
		fragment.callback = new FlightOutboundListener(fragment);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// These are set before the superclass call, so they are already in place while it runs.
		outbound = true;
		taxIncluded = false;

		super.onActivityCreated(savedInstanceState);

		tripType = AppPrefs.getConfigTrips(getActivity());
		// When this is not the first load, the list is rebuilt from the segments already held.
		if (!firstLoad) {
			computeFilterRanges();
		}
	}

	/**
	 * Creates the adapter on first use and gives it the current segments and tax setting.
	 * resultText is shown only when segments is null or empty.
	 */
	private void computeFilterRanges() {
		if (resultAdapter == null) {
			resultAdapter = new FlightResultAdapter(getHostActivity(), LanguageHelper.getColor2("secondary_blue", getContext()));
			listView.setAdapter(resultAdapter);
		}
		resultAdapter.setData(segments, AppConfig.searchResult, taxIncluded);
		resultAdapter.notifyDataSetChanged();
		if (segments == null || segments.size() <= 0) {
			resultText.setVisibility(View.VISIBLE);
		} else {
			resultText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		final HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
		// Key 7 carries the tracking code to the analytics call.
		hashMap.put(7, AppConfig.trackingCode);
		// After a return from payment or pricing, screen tracking is skipped once. The flag is
		// reset below, so the start after that tracks again.
		if (!returnedFromPayment) {
			// For trip type 1 the return-reset flag is cleared here.
			if (AppConfig.returnFlightReset && AppPrefs.getConfigTrips(AppsApplication.getAppContext()) == 1) {
				AppConfig.returnFlightReset = false;
			}
			AnalyticsTracker.trackScreen("Flight/Choose Depart" + AnalyticsTracker.getPageSuffix(), hashMap);
		}
		returnedFromPayment = false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (resultAdapter != null) {
			resultAdapter = null;
		}
		// The tax setting is kept in AppConfig.suppressNotice after the view is gone.
		AppConfig.suppressNotice = taxIncluded;
	}

	@Override
	public final void refreshResults(int type, boolean tracked) {
		// Each case fetches the filtered trips for its sort key, sorts them and redraws the list;
		// any other type only updates sortType. tracked decides only whether the sort choice is
		// sent to analytics.
		sortType = type;
		switch (sortType) {
			case 0:
				if (tracked) {
					AnalyticsTracker.trackFragmentEvent(this, "Flights Sorting Usage", "Click", "Ticket Price");
				}
				setSortLabel("air_sort_price");
				// When searchResult is null, the previous segments are sorted and shown again.
				if (AppConfig.searchResult != null) {
					segments = AppConfig.searchResult.getDepDisTripInfoList(1, tripType, taxIncluded, minPriceFilter, maxPriceFilter,
							depTimeFrom, depTimeTo, arrTimeFrom, arrTimeTo, connectingFrom, connectingTo, getSelectedAirlines(), getSelectedStops(), timeFilterEnabled, durationFilterEnabled);
				}
				AppUtils.sortTrips(segments, 0, 0, 0);
				computeFilterRanges();
				break;
			case 1:
				if (tracked) {
					AnalyticsTracker.trackFragmentEvent(this, "Flights Sorting Usage", "Click", "Departure Time");
				}
				setSortLabel("air_sort_departure");
				segments = AppConfig.searchResult.getDepDisTripInfoList(1, tripType, taxIncluded, minPriceFilter, maxPriceFilter,
						depTimeFrom, depTimeTo, arrTimeFrom, arrTimeTo, connectingFrom, connectingTo, getSelectedAirlines(), getSelectedStops(), timeFilterEnabled, durationFilterEnabled);
				AppUtils.sortTrips(segments, 1, 0, 0);
				computeFilterRanges();
				break;
			case 2:
				if (tracked) {
					AnalyticsTracker.trackFragmentEvent(this, "Flights Sorting Usage", "Click", "Return Time");
				}
				setSortLabel("air_sort_arrival_time");
				segments = AppConfig.searchResult.getDepDisTripInfoList(2, tripType, taxIncluded, minPriceFilter, maxPriceFilter,
						depTimeFrom, depTimeTo, arrTimeFrom, arrTimeTo, connectingFrom, connectingTo, getSelectedAirlines(), getSelectedStops(), timeFilterEnabled, durationFilterEnabled);
				AppUtils.sortTrips(segments, 2, 0, 0);
				computeFilterRanges();
				break;
			case 3:
				if (tracked) {
					AnalyticsTracker.trackFragmentEvent(this, "Flights Sorting Usage", "Click", "Duration");
				}
				setSortLabel("air_sort_duration");
				segments = AppConfig.searchResult.getDepDisTripInfoList(3, tripType, taxIncluded, minPriceFilter, maxPriceFilter,
						depTimeFrom, depTimeTo, arrTimeFrom, arrTimeTo, connectingFrom, connectingTo, getSelectedAirlines(), getSelectedStops(), timeFilterEnabled, durationFilterEnabled);
				AppUtils.sortTrips(segments, 3, 0, 0);
				computeFilterRanges();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks past the adapter's items are ignored.
		if (resultAdapter == null || position >= resultAdapter.getCount()) {
			return;
		}
		// The row's section selects the segment entry. That entry's slno, together with the trip's
		// outbound index, picks out the matching return flights.
		int section = resultAdapter.getSectionForPosition(position);
		int depIndex = resultAdapter.getTripAt(position).outbound.trip;
		int slno = resultAdapter.getSegInfos()[section].slno;

		DataObjectManager.TripListObj inboundRes = new DataObjectManager.TripListObj();
		inboundRes.infoList = AppConfig.searchResult.getInBoundTripList(slno, depIndex);

		// No returning flight combines with this departure.
		if (inboundRes.infoList.size() == 0) {
			Toast.makeText(getContext(), LanguageHelper.getLocalizedString("air_error_no_returning", getContext()), Toast.LENGTH_SHORT).show();
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putInt("bundle_slno_id", slno);
		bundle.putBoolean("IS_FROM_DEEP_LINK", hasDeepLink());
		// The chosen outbound index is kept in AppConfig for the pages that follow.
		AppConfig.selectedOutboundTrip = depIndex;

		//Proceed to return flight listing
		if (tripType == 0) {
			getHostActivity().showFragment(ReturnFlightListFragment.newInstance(bundle), true);
			//Otherwise: go to pricing
		} else {
			final HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
			hashMap.put(7, AppConfig.trackingCode);

			// For trip types other than 0, the slno is stored as well, and the pricing search
			// receives this page's listener.
			AppConfig.selectedSlno = slno;
			bundle.putString("key_searching_title", "searching_finalizing_price");
			getHostActivity().showFragment(SearchingFragment.newInstance(bundle, true, callback), false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clears the pending result held in AppConfig when the fragment is destroyed.
		AppConfig.pendingResult = null;
	}

	/**
	 * Returns the listener created in newInstance.
	 */
	public final RequestListener applyDeepLinkAirline() {
		return callback;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Event.CheckPricingError data) {
		// After a pricing error, firstLoad is set so that the next onActivityCreated does not
		// rebuild the list from the old segments.
		firstLoad = true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Event.CityName data) {
		// City names are applied only while this page is visible.
		if (!isVisible()) {
			return;
		}
		showCities(data.fromCity, data.toCity);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Event.AirPaymentBrowserPop data) {
		// Makes the next onStart skip screen tracking.
		returnedFromPayment = true;
	}
}
