/*
 * Shows the flight choices for one leg of a multi-city search, taken from
 * AppConfig.multiStopResult. refreshList fetches the trips with the current filters, sorts them by
 * the chosen type and binds them through a MultiStopFlightAdapter. Tapping a trip stores its id in
 * AppConfig.selectedTrips at this leg's index. It then opens either a FlightListFragment for the
 * next leg or, on the last leg, a SearchingFragment that finalizes the price. Most of this state
 * is shared through static AppConfig fields, so the legs' fragments read and write the same
 * selection list.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.adatper.MultiStopFlightAdapter;
import com.calvorix.travel.api.DataObjectManager.TripListObj;
import com.calvorix.travel.base.MultiFlightListFragment;
import com.calvorix.travel.model.Event;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each instance handles one leg. The leg index returned by applyDeepLinkAirline decides where a
 * tapped trip is stored and whether the next screen is another list or pricing.
 */
public class FlightListFragment extends MultiFlightListFragment implements AdapterView.OnItemClickListener {

    /**
     * Created lazily by updateFilterIcon and set back to null in onDestroyView, so each new view
     * gets its own adapter attached to its own list view.
     */
    private MultiStopFlightAdapter flightAdapter;

    /**
     * Handed to SearchingFragment when the last leg is picked. Its callbacks set
     * paymentBrowserShown.
     */
    private RequestListener requestListener;

    /**
     * When true, the next onStart skips the screen track. onStart clears it every time, so one
     * setting suppresses exactly one track.
     */
    boolean paymentBrowserShown = false;

    /**
     * Null arguments leave the fragment without arguments, which applyDeepLinkAirline treats as
     * leg 0.
     */
    public static FlightListFragment newInstance(Bundle arguments) {
        FlightListFragment fragment = new FlightListFragment();
        if(arguments != null)
            fragment.setArguments(arguments);
        fragment.requestListener = new DepartureRequestListener(fragment);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Both flags are set before the base class runs its setup, so any use of them during that
        // setup sees these values.
        outboundLeg = true;
        taxExcluded = false;
        super.onActivityCreated(savedInstanceState);
        // The list is rebound here only when firstLaunch is false, using the segmentPairs already
        // held.
        if(!firstLaunch){
            updateFilterIcon();
        }
    }

    /**
     * Binds segmentPairs to the adapter, creating the adapter and attaching it to flightListView
     * once per view, and then refreshes it. It also toggles the empty-state view.
     */
    private void updateFilterIcon(){
        if(flightAdapter == null) {
            flightAdapter = new MultiStopFlightAdapter(
                    getHostActivity(), LanguageHelper.getColor2("secondary_blue", getContext()), selectedPosition);
            flightListView.setAdapter(flightAdapter);
        }

        flightAdapter.setData(segmentPairs, AppConfig.multiStopResult, taxExcluded);
        flightAdapter.notifyDataSetChanged();

        // Handle no result text label
        if(segmentPairs != null && segmentPairs.size() > 0){
            noResultView.setVisibility(View.GONE);
        } else {
            noResultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        HashMap<Integer, String> dimensions = new HashMap<>();
        dimensions.put(7, AppConfig.pageParam);
        // The screen is tracked only for leg 0 and only when not returning from the payment
        // browser; later legs never send this track.
        if(!paymentBrowserShown && selectedPosition == 0){
            // pendingRefresh is cleared only inside the tracking branch, and its value does not
            // change what is tracked.
            if(AppConfig.pendingRefresh){
                AppConfig.pendingRefresh = false;
            }
            AnalyticsTracker.trackScreen("Flight/Choose Depart MD" + AnalyticsTracker.getPageSuffix(), dimensions);
        }
        // Cleared on every start, so a single payment-browser return suppresses only the next
        // track.
        paymentBrowserShown = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes updateFilterIcon build a new one for the next view.
        if(flightAdapter != null) {
            flightAdapter = null;
        }

        // Copies this list's taxExcluded value into the shared savedTaxIncluded when the view is
        // destroyed.
        AppConfig.savedTaxIncluded = taxExcluded;
    }

    /**
     * Rebuilds segmentPairs for the sort type, sorts it and rebinds the list. Types 0 to 3 set the
     * price, departure, arrival-time and duration labels. The selector passed to
     * getMultiDisTripInfoList is 1 for types 0 and 1, 2 for type 2 and 3 for type 3. Any other
     * type only records sortMode.
     */
    @Override
    public final void refreshList(int sortType, boolean trackEvent) {
        // With no multi-stop result nothing changes, not even sortMode.
        if(AppConfig.multiStopResult == null)
            return;

        this.sortMode = sortType;

        switch (sortType) {
            case 0:
                if(trackEvent) // Track only when refresh by sorting
                    AnalyticsTracker.trackFragmentEvent(
                            this,
                            "Flights Sorting Usage",
                            "Click",
                            "Ticket Price");
                setSortLabel("air_sort_price");
                // Leg 0 fetches without a previous choice. A later leg also passes slotNumber and
                // the trip chosen on the previous leg.
                if(selectedPosition == 0) {
                    //First segment
                    segmentPairs = AppConfig.multiStopResult
                            .getMultiDisTripInfoList(1, selectedPosition, taxExcluded,
                                    minFareFilter, maxFareFilter, minDepTimeFilter, maxDepTimeFilter,
                                    minArrTimeFilter, maxArrTimeFilter, minConnectFilter, maxConnectFilter,
                                    getSelectedAirlines(), getSelectedStops(), stopsFilterEnabled, airlinesFilterEnabled);
                }else{
                    //Following segment
                    if(!AppUtils.isNotEmpty(AppConfig.selectedTrips) || selectedPosition-1<0 ||
                            selectedPosition - 1 >= AppConfig.selectedTrips.size())
                        return;

                    // If selectedTrips has no entry for the previous leg, the method has already
                    // returned. sortMode and the sort label are then updated, but the old list
                    // stays bound.
                    segmentPairs = AppConfig.multiStopResult
                            .getMultiDisTripInfoList(slotNumber, 1, selectedPosition, AppConfig.selectedTrips.get(selectedPosition - 1), taxExcluded,
                                    minFareFilter, maxFareFilter, minDepTimeFilter, maxDepTimeFilter,
                                    minArrTimeFilter, maxArrTimeFilter, minConnectFilter, maxConnectFilter,
                                    getSelectedAirlines(), getSelectedStops(), stopsFilterEnabled, airlinesFilterEnabled);
                }
                // Sort as usual
                AppUtils.sortTrips(segmentPairs, 0, 2, selectedPosition);
                // sortTrips runs before the rebind, so the adapter receives the list already in
                // order; its second argument matches the case number.
                updateFilterIcon();
                break;
            case 1:
                if(trackEvent) // Track only when refresh by sorting
                    AnalyticsTracker.trackFragmentEvent(
                            this,
                            "Flights Sorting Usage",
                            "Click",
                            "Departure Time");
                setSortLabel("air_sort_departure");
                if(selectedPosition == 0) {
                    //First segment
                    segmentPairs = AppConfig.multiStopResult
                            .getMultiDisTripInfoList(1, selectedPosition, taxExcluded,
                                    minFareFilter, maxFareFilter, minDepTimeFilter, maxDepTimeFilter,
                                    minArrTimeFilter, maxArrTimeFilter, minConnectFilter, maxConnectFilter,
                                    getSelectedAirlines(), getSelectedStops(), stopsFilterEnabled, airlinesFilterEnabled);
                }else{
                    //Following segment
                    if(!AppUtils.isNotEmpty(AppConfig.selectedTrips) || selectedPosition-1<0 ||
                            selectedPosition - 1 >= AppConfig.selectedTrips.size())
                        return;

                    segmentPairs = AppConfig.multiStopResult
                            .getMultiDisTripInfoList(slotNumber, 1, selectedPosition, AppConfig.selectedTrips.get(selectedPosition - 1), taxExcluded,
                                    minFareFilter, maxFareFilter, minDepTimeFilter, maxDepTimeFilter,
                                    minArrTimeFilter, maxArrTimeFilter, minConnectFilter, maxConnectFilter,
                                    getSelectedAirlines(), getSelectedStops(), stopsFilterEnabled, airlinesFilterEnabled);
                }
                //sort as departure time
                AppUtils.sortTrips(segmentPairs, 1, 2, selectedPosition);
                updateFilterIcon();
                break;
            // This case and case 3 pass their own number as the selector, unlike cases 0 and 1,
            // which share selector 1.
            case 2:
                if(trackEvent) // Track only when refresh by sorting
                    AnalyticsTracker.trackFragmentEvent(
                            this,
                            "Flights Sorting Usage",
                            "Click",
                            "Return Time");
                setSortLabel("air_sort_arrival_time");
                if(selectedPosition == 0) {
                    //First segment
                    segmentPairs = AppConfig.multiStopResult
                            .getMultiDisTripInfoList(2, selectedPosition, taxExcluded,
                                    minFareFilter, maxFareFilter, minDepTimeFilter, maxDepTimeFilter,
                                    minArrTimeFilter, maxArrTimeFilter, minConnectFilter, maxConnectFilter,
                                    getSelectedAirlines(), getSelectedStops(), stopsFilterEnabled, airlinesFilterEnabled);
                }else{
                    //Following segment
                    if(!AppUtils.isNotEmpty(AppConfig.selectedTrips) || selectedPosition-1<0 ||
                            selectedPosition - 1 >= AppConfig.selectedTrips.size())
                        return;

                    segmentPairs = AppConfig.multiStopResult
                            .getMultiDisTripInfoList(slotNumber, 2, selectedPosition,
                                    AppConfig.selectedTrips.get(selectedPosition - 1), taxExcluded,
                                    minFareFilter, maxFareFilter, minDepTimeFilter, maxDepTimeFilter,
                                    minArrTimeFilter, maxArrTimeFilter, minConnectFilter, maxConnectFilter,
                                    getSelectedAirlines(), getSelectedStops(), stopsFilterEnabled, airlinesFilterEnabled);
                }
                //sort as return time
                AppUtils.sortTrips(segmentPairs, 2, 2, selectedPosition);
                updateFilterIcon();
                break;
            // Duration order uses selector 3 both for the fetch and for sortTrips.
            case 3:
                if(trackEvent) // Track only when refresh by sorting
                    AnalyticsTracker.trackFragmentEvent(
                            this,
                            "Flights Sorting Usage",
                            "Click",
                            "Duration");
                setSortLabel("air_sort_duration");
                if(selectedPosition == 0) {
                    //First segment
                    segmentPairs = AppConfig.multiStopResult
                            .getMultiDisTripInfoList(3, selectedPosition, taxExcluded,
                                    minFareFilter, maxFareFilter, minDepTimeFilter, maxDepTimeFilter,
                                    minArrTimeFilter, maxArrTimeFilter, minConnectFilter, maxConnectFilter,
                                    getSelectedAirlines(), getSelectedStops(), stopsFilterEnabled, airlinesFilterEnabled);
                }else{
                    //Following segment
                    if(!AppUtils.isNotEmpty(AppConfig.selectedTrips) || selectedPosition-1<0 ||
                            selectedPosition - 1 >= AppConfig.selectedTrips.size())
                        return;

                    segmentPairs = AppConfig.multiStopResult
                            .getMultiDisTripInfoList(slotNumber, 3, selectedPosition,
                                    AppConfig.selectedTrips.get(selectedPosition - 1), taxExcluded,
                                    minFareFilter, maxFareFilter, minDepTimeFilter, maxDepTimeFilter,
                                    minArrTimeFilter, maxArrTimeFilter, minConnectFilter, maxConnectFilter,
                                    getSelectedAirlines(), getSelectedStops(), stopsFilterEnabled, airlinesFilterEnabled);
                }
                //sort as duration
                AppUtils.sortTrips(segmentPairs, 3, 2, selectedPosition);
                updateFilterIcon();
                break;
        }
    }

    /**
     * Records the tapped trip as this leg's choice and moves on. For example, with three legs a
     * tap on leg 0 or 1 opens the list for the next leg, and a tap on leg 2 opens
     * SearchingFragment for pricing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter's count are ignored.
        if(flightAdapter == null || position >= flightAdapter.getCount())
            return;

        // The leg index comes from MULTI_SELECTED_POS, or 0 when that is absent. It indexes both
        // multiBoundMap and selectedTrips.
        final int SELECTED_POSITION = applyDeepLinkAirline();
        int sec = flightAdapter.getSectionForPosition(position);
        // Multi bound list not ready
        if(flightAdapter.getTrip(position).multiBoundMap == null
                || flightAdapter.getTrip(position).multiBoundMap.get(SELECTED_POSITION) == null)
            return;

        // inbound is the trip id for this leg, and slno is the serial number of the tapped row's
        // section. If getMultiBoundTripList returns nothing for them, a toast is shown and
        // selectedTrips is left unchanged.
        int inbound = flightAdapter.getTrip(position).multiBoundMap.get(SELECTED_POSITION).trip;
        int slno = flightAdapter.getSegments()[sec].slno;

        AppUtils.logAppName("tripID:"+inbound+" slnoID:"+slno);
        TripListObj tripList = new TripListObj();
        tripList.infoList = AppConfig.multiStopResult.getMultiBoundTripList(SELECTED_POSITION, slno, inbound);

        if(tripList.infoList.size() == 0){
            Toast.makeText(getContext(), LanguageHelper.getLocalizedString("air_error_no_returning", getContext()), Toast.LENGTH_SHORT).show();
            return;
        }

        Bundle arguments = new Bundle();
        // Picking again on a leg that already has a choice overwrites it; otherwise the id is
        // appended. add at an index needs SELECTED_POSITION to equal the list size, so every
        // earlier leg must already be filled.
        if(SELECTED_POSITION < AppConfig.selectedTrips.size()){
            AppConfig.selectedTrips.set(SELECTED_POSITION, inbound);
        }else{
            AppConfig.selectedTrips.add(SELECTED_POSITION, inbound);
        }

        // Reach end of search criteria, start pricing
        if(SELECTED_POSITION == AppConfig.multiCityList.size() - 1){
            arguments.putString("key_searching_title", "searching_finalizing_price");
            AppConfig.selectedSlno = slno;
            arguments.putInt("bundle_slno_id", slno);
            AppConfig.selectedOutboundTrip = 0;
            AppConfig.inboundTripId = 0;
            HashMap<Integer, String> dimensions = new HashMap<>();
            dimensions.put(7, AppConfig.pageParam);
            getHostActivity().addFragment(SearchingFragment.newInstance(arguments, true, requestListener), false);
        }else{
            //Proceed to next selection flight list
            arguments.putInt("MULTI_SELECTED_POS", SELECTED_POSITION + 1);
            arguments.putInt("bundle_slno_id", slno);
            getHostActivity().addFragment(FlightListFragment.newInstance(arguments), true);
        }
    }

    /**
     * Returns this fragment's leg index from MULTI_SELECTED_POS. It returns 0 when there are no
     * arguments or the key is missing, so a fragment made without arguments acts as the first leg.
     */
    public final int applyDeepLinkAirline() {
        if(getArguments() != null && getArguments().containsKey("MULTI_SELECTED_POS"))
            return getArguments().getInt("MULTI_SELECTED_POS");
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the first-segment fragment clears the shared selectedTrips. Later segments are
        // destroyed while it is still in use.
        if(applyDeepLinkAirline() == 0)
            AppConfig.selectedTrips = null;
    }

    /**
     * Returns the listener created in newInstance.
     */
    public final RequestListener computeFilterRanges(){
        return requestListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.CheckPricingError event){
        firstLaunch = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.CityName event){
        // City labels change only while the fragment is visible; a hidden fragment keeps its old
        // labels.
        if(isVisible())
            setCities(event.fromCity, event.toCity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.AirPaymentBrowserPop airPaymentBrowserPop){
        paymentBrowserShown = true;
    }

}
