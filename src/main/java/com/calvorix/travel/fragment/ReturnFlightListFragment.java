/*
 * Lists the return trips for the already chosen outbound trip (AppConfig.selectedOutboundTrip),
 * taken from AppConfig.searchResult. refreshResults fetches the trips with the current filters,
 * sorts them and binds them through an InboundFlightAdapter. Tapping a row stores the inbound trip
 * id and the serial number in AppConfig, then opens SearchingFragment to finalize the price,
 * handing it a ReturnRequestListener. returnFromPayment, set by that listener or by a
 * payment-browser event, suppresses the next screen track.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.adatper.InboundFlightAdapter;
import com.calvorix.travel.base.FlightListFragment;
import com.calvorix.travel.model.Event;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReturnFlightListFragment extends FlightListFragment implements AdapterView.OnItemClickListener {
    /**
     * Created lazily by computeFilterRanges and set to null in onDestroyView, so each view gets a
     * fresh adapter.
     */
    private InboundFlightAdapter returnAdapter;

    private RequestListener requestListener;

    private boolean active = true;

    /**
     * Suppresses one onStart screen track and is cleared at the end of every onStart.
     */
    boolean returnFromPayment = false;

    public static ReturnFlightListFragment newInstance(Bundle arguments) {
        ReturnFlightListFragment fragment = new ReturnFlightListFragment();
        fragment.setArguments(arguments);

        fragment.requestListener = new ReturnRequestListener(fragment);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Set before super.onActivityCreated so that the base setup reads false.
        outbound = false;
        super.onActivityCreated(savedInstanceState);

        // The list is rebound here only when firstLoad is false.
        if(!firstLoad)
            computeFilterRanges();
    }

    /**
     * Binds segments to the adapter, creating it once per view, and shows resultText when segments
     * is null or empty.
     */
    private void computeFilterRanges(){
        if(returnAdapter == null) {
            returnAdapter = new InboundFlightAdapter(
                    getHostActivity(), LanguageHelper.getColor2("money_green_tapped", getContext()));
            listView.setAdapter(returnAdapter);
        }

        returnAdapter.setData(segments, AppConfig.searchResult, taxIncluded);
        returnAdapter.notifyDataSetChanged();

        // Handle no result text label
        if(segments != null && segments.size() > 0){
            resultText.setVisibility(View.GONE);
        } else {
            resultText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the multi-city list, this continues when searchResult is null: segments keeps its old
     * value but is still sorted and rebound. Types 0 and 1 both fetch with selector 1 and differ
     * only in sort order, while types 2 and 3 pass their own number.
     */
    @Override
    public final void refreshResults(int sortType, boolean trackEvent) {
        this.sortType = sortType;

        switch (sortType) {
            case 0:
                if(trackEvent) // Track only when refresh by sorting
                    AnalyticsTracker.trackFragmentEvent(
                        this,
                        "Flights Sorting Usage",
                        "Click",
                        "Ticket Price");
                setSortLabel("air_sort_price");
                if (AppConfig.searchResult != null) {
                    segments = AppConfig.searchResult
                            .getRetDisTripInfoList(1, AppConfig.selectedOutboundTrip, taxIncluded,
                                    minPriceFilter, maxPriceFilter, depTimeFrom, depTimeTo,
                                    arrTimeFrom, arrTimeTo, connectingFrom, connectingTo,
                                    getSelectedAirlines(), getSelectedStops(), timeFilterEnabled, durationFilterEnabled);
                }
                // Sort as usual
                AppUtils.sortTrips(segments, 0, 1, 0);
                computeFilterRanges();
                break;
            case 1:
                if(trackEvent) // Track only when refresh by sorting
                    AnalyticsTracker.trackFragmentEvent(
                            this,
                            "Flights Sorting Usage",
                            "Click",
                            "Departure Time");

                setSortLabel("air_sort_departure");
                if (AppConfig.searchResult != null) {
                    segments = AppConfig.searchResult
                            .getRetDisTripInfoList(1, AppConfig.selectedOutboundTrip, taxIncluded,
                                    minPriceFilter, maxPriceFilter, depTimeFrom, depTimeTo,
                                    arrTimeFrom, arrTimeTo, connectingFrom, connectingTo,
                                    getSelectedAirlines(), getSelectedStops(), timeFilterEnabled, durationFilterEnabled);
                }
                // The third sortTrips argument is 1 here with a fixed 0 after it, where the
                // multi-city list passes 2 and its leg index.
                AppUtils.sortTrips(segments, 1, 1, 0);
                computeFilterRanges();
                break;
            case 2:
                if(trackEvent) // Track only when refresh by sorting
                    AnalyticsTracker.trackFragmentEvent(
                        this,
                        "Flights Sorting Usage",
                        "Click",
                        "Return Time");

                setSortLabel("air_sort_arrival_time");
                if (AppConfig.searchResult != null) {
                    segments = AppConfig.searchResult
                            .getRetDisTripInfoList(2, AppConfig.selectedOutboundTrip, taxIncluded,
                                    minPriceFilter, maxPriceFilter, depTimeFrom, depTimeTo,
                                    arrTimeFrom, arrTimeTo, connectingFrom, connectingTo,
                                    getSelectedAirlines(), getSelectedStops(), timeFilterEnabled, durationFilterEnabled);
                }
                AppUtils.sortTrips(segments, 2, 1, 0);
                computeFilterRanges();
                break;
            case 3:
                if(trackEvent) // Track only when refresh by sorting
                    AnalyticsTracker.trackFragmentEvent(
                        this,
                        "Flights Sorting Usage",
                        "Click",
                        "Duration");

                setSortLabel("air_sort_duration");
                if (AppConfig.searchResult != null) {
                    segments = AppConfig.searchResult
                            .getRetDisTripInfoList(3, AppConfig.selectedOutboundTrip, taxIncluded,
                                    minPriceFilter, maxPriceFilter, depTimeFrom, depTimeTo,
                                    arrTimeFrom, arrTimeTo, connectingFrom, connectingTo,
                                    getSelectedAirlines(), getSelectedStops(), timeFilterEnabled, durationFilterEnabled);
                }
                AppUtils.sortTrips(segments, 3, 1, 0);
                computeFilterRanges();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        HashMap<Integer, String> dimensions = new HashMap<>();
        dimensions.put(7, AppConfig.pageParam);
        // Screen tracking is skipped once after a payment return; the flag is then cleared
        // regardless.
        if(!returnFromPayment)
            AnalyticsTracker.trackScreen("Flight/Choose Return" + AnalyticsTracker.getPageSuffix(), dimensions);
        returnFromPayment = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null adapter makes computeFilterRanges build a new one for the next view.
        if(returnAdapter != null) {
            returnAdapter = null;
        }

        // Copies this list's taxIncluded value into the shared savedTaxIncluded when the view is
        // destroyed.
        AppConfig.savedTaxIncluded = taxIncluded;
    }

    /**
     * Takes the tapped row's inbound trip id and its section's serial number, and stores them as
     * AppConfig.inboundTripId and selectedSlno. It then opens SearchingFragment with the
     * finalizing-price title; slno also goes into the bundle.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter's count are ignored.
        if(returnAdapter == null || position >= returnAdapter.getCount())
            return;

        int sec = returnAdapter.getSectionForPosition(position);
        int inbound = returnAdapter.getTrip(position).inbound.trip;
        int slno = returnAdapter.getSegments()[sec].slno;

        Bundle arguments = new Bundle();

        AppConfig.inboundTripId = inbound;
        arguments.putInt("bundle_slno_id", slno);
        arguments.putString("key_searching_title", "searching_finalizing_price");
        AppConfig.selectedSlno = slno;
        getHostActivity().addFragment(SearchingFragment.newInstance(arguments, true, requestListener), false);

    }

    /**
     * Returns the listener created in newInstance.
     */
    public final RequestListener applyDeepLinkAirline() {
        return requestListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.CityName event){
        // City labels change only while the fragment is visible.
        if(isVisible())
            showCities(event.fromCity, event.toCity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.AirPaymentBrowserPop airPaymentBrowserPop){
        // Makes the next onStart skip its screen track.
        returnFromPayment = true;
    }
}
