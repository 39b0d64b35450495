/*
 * Base fragment for a flight results screen: it wires the header, sort, tax and filter controls,
 * derives filter ranges from the current results, and leaves building the list to subclasses
 * through refreshList. onActivityCreated reads the leg position from the arguments and fills the
 * views. While airlineFilters is still null, it opens every filter bound, calls refreshList,
 * computes ranges from segmentPairs and narrows the bounds to them. Sort and tax choices come back
 * through SortChoiceListener and TaxChoiceListener, filter changes through onFilterChanged, and
 * each of these ends in refreshList. The list scroll position is saved in onDestroyView and
 * restored at the end of onActivityCreated.
 */
package com.calvorix.travel.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.customview.AirTripHeader;
import com.android.customview.AirTripStep;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.DataObjectManager.FilterObject;
import com.calvorix.travel.dialog.FilterChangeCallback;
import com.calvorix.travel.dialog.FilterPopup;
import com.calvorix.travel.dialog.SortListener;
import com.calvorix.travel.dialog.SortingDialog;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Being abstract, it leaves onItemClick from AdapterView.OnItemClickListener and refreshList to
 * subclasses; onClick here handles only the filter, sort and tax views.
 */
public abstract class MultiFlightListFragment extends BaseFragment2 implements View.OnClickListener, AdapterView.OnItemClickListener, FilterChangeCallback {

    protected StickyListHeadersListView flightListView;

    /**
     * Chooses inbound or outbound leg data in computeFilterRanges when the configured trip count
     * is not 2.
     */
    protected boolean outboundLeg;

    /**
     * Kept so setCities can re-apply them when onActivityCreated runs again for a recreated view.
     */
    private String depCity, arrCity;

    private RelativeLayout sortingLayout;
    private RelativeLayout taxLayout;
    private TextView sortDetailView;
    private TextView sortDetailBelowView;
    private TextView sortLabel;
    private TextView taxDetailView;
    private TextView taxLabel;
    private ImageView sortArrow;
    private ImageView taxArrow;
    private ImageView filterButton;
    /**
     * Shared by the sort and tax pickers; package-private so the choice listeners can dismiss and
     * clear it.
     */
    SortingDialog sortDialog;
    /**
     * Entries carry ids 0 to 3 (price, departure, arrival time, duration); SortChoiceListener
     * hands the chosen id to refreshList as the sort mode.
     */
    protected ArrayList<DataObjectManager.SingleChooseObject> sortOptions;
    /**
     * Position 0 holds id 1 with the tax-excluded label and position 1 holds id 0 with the
     * tax-included label; selectTaxOption branches on the id, not the position.
     */
    private ArrayList<DataObjectManager.SingleChooseObject> taxOptions;
    /**
     * Index of the leg in AppConfig.multiCityList. It comes from the "MULTI_SELECTED_POS" argument and
     * falls back to 0.
     */
    protected int selectedPosition = 0;
    /**
     * Read from the "bundle_slno_id" argument, 0 when there are no arguments.
     */
    protected int slotNumber;

    /**
     * Sort mode passed to refreshList from the tax and filter paths; nothing in this class assigns
     * it, so it stays 0 (price) unless a subclass changes it.
     */
    protected int sortMode = 0;
    /**
     * When true, fare bounds and stop-filter ordering use the tax-included figures;
     * selectTaxOption sets it to true for the option whose id is 0.
     */
    protected boolean taxExcluded = false;
    /**
     * Each list starts with an "all" entry built in computeFilterRanges; airlineFilters being null
     * is what marks the filters as not yet set up.
     */
    private ArrayList<FilterObject> stopFilters, airlineFilters;
    /**
     * Hold names picked in the filter popup; containing the localized "all" label means no
     * restriction, which getSelectedStops and getSelectedAirlines report as null.
     */
    private ArrayList<String> selectedStops, selectedAirlines;
    /**
     * Active bounds chosen by the user and readable by subclasses; before ranges are known they
     * sit at the type's extremes so nothing is excluded.
     */
    protected float minFareFilter, maxFareFilter;
    protected long minDepTimeFilter, maxDepTimeFilter;
    protected long minArrTimeFilter, maxArrTimeFilter;
    protected int minConnectFilter, maxConnectFilter;

    /**
     * Full ranges seen across the results, filled by computeFilterRanges and compared against the
     * active bounds in updateFilterIcon.
     */
    private float minBaseFare, maxBaseFare, minFareIncludedTax, maxFareIncludedTax;
    private long minDepTime, maxDepTime, minArrTime, maxArrTime;
    private int minConnectTime, maxConnectTime;

    /**
     * Flags passed to the filter popup and taken back in onFilterChanged; this class only stores
     * and forwards them.
     */
    private boolean priceFilterEnabled = false, timeFilterEnabled = false;
    /**
     * Maps each connection city name to the cheapest FilterObject seen for it, rebuilt on each
     * computeFilterRanges run.
     */
    private HashMap<String, FilterObject> stopCityPrices;
    private FilterPopup filterDialog;
    /**
     * Turning either off makes updateFilterIcon show filter_on even when every bound matches its
     * range.
     */
    protected boolean stopsFilterEnabled = true, airlinesFilterEnabled = true;
    protected TextView noResultView;

    //deep link support
    private boolean deepLinkAirlineSet = false;
    /**
     * Set before any early return in applyDeepLinkAirline, so the deep link airline is tried at
     * most once per fragment instance.
     */
    private boolean deepLinkApplied = false;

    /**
     * True only during the first onActivityCreated pass, where it gates the list refresh for a
     * deep link airline.
     */
    protected boolean firstLaunch = true;

    //list index position based on Top, needed for restoring view after coming back
    private int savedFirstVisible = 0, savedTopOffset = 0;

    /**
     * Each pair links a SegInfoWithoutTrip carrying baseFare and baseFareIncludedTax to its list
     * of TripInfo; computeFilterRanges does nothing while this is null or empty.
     */
    protected List<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>> segmentPairs;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mulflights, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        if (getArguments() != null && getArguments().containsKey("MULTI_SELECTED_POS"))
            selectedPosition = getArguments().getInt("MULTI_SELECTED_POS");
        else
            selectedPosition = 0;

        taxDetailView = getView().findViewById(R.id.tv_tax_detail);
        flightListView = getView().findViewById(R.id.listview_flight);
        flightListView.setOnItemClickListener(this);
        sortingLayout = getView().findViewById(R.id.layout_sorting);
        sortingLayout.setOnClickListener(this);
        taxLayout = getView().findViewById(R.id.layout_tax);
        taxLayout.setOnClickListener(this);
        sortArrow = getView().findViewById(R.id.img_sort_arrow);
        taxArrow = getView().findViewById(R.id.img_tax_arrow);

        // the sort detail is shown either beside or below the label
        boolean isNew = AppUtils.isPhOrIdRegion(getContext());
        sortDetailView = getView().findViewById(R.id.tv_sort_detail);
        // When AppUtils.isPhOrIdRegion is true the below view shows and the beside view is hidden,
        // otherwise the reverse; setSortLabel writes both so either one shows the text.
        sortDetailView.setVisibility(isNew ? View.GONE : View.VISIBLE);
        sortDetailBelowView = getView().findViewById(R.id.tv_sort_detail_below);
        sortDetailBelowView.setVisibility(isNew ? View.VISIBLE : View.GONE);
        sortLabel = getView().findViewById(R.id.tv_sort);
        sortLabel.setText(LanguageHelper.getLocalizedString("air_sort_by", getContext()));
        // Fresh WRAP_CONTENT params replace whatever the layout gave the label, and only the
        // non-region case adds vertical centering.
        RelativeLayout.LayoutParams sortLabelRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (!isNew)
            sortLabelRl.addRule(RelativeLayout.CENTER_VERTICAL);

        sortLabel.setLayoutParams(sortLabelRl);
        taxLabel = getView().findViewById(R.id.tv_tax);
        taxLabel.setText(LanguageHelper.getLocalizedString("air_filter_tax", getContext()));
        noResultView = getView().findViewById(R.id.tv_result);
        noResultView.setText(LanguageHelper.getLocalizedString("air_no_result", getContext()));

        taxDetailView.setTextColor(LanguageHelper.getColor2("revamp_header_blue", getContext()));

        // Defaults shown before any choice; selectTaxOption near the end of this method overwrites
        // the tax label from taxOptions.
        setSortLabel("air_sort_price");
        setTaxLabel("air_filter_tax_excluded");

        // Does nothing on the first pass, while depCity and arrCity are still null; after view
        // recreation it re-applies the stored cities.
        setCities(depCity, arrCity);

        // The bounds check keeps an out-of-range position from reaching AppConfig.multiCityList.get.
        if (AppUtils.isNotEmpty(AppConfig.multiCityList) && selectedPosition >= 0 && selectedPosition < AppConfig.multiCityList.size()) {
            // add the date of the selected trip to the header
            String tripDate = AppUtils.formatDayMonthWithWeekday(AppConfig.multiCityList.get(selectedPosition).departureDate);
            TextView tvDate = (TextView) getView().findViewById(R.id.tvDate);
            tvDate.setText(tripDate);

            // Saved language "tc" or "sc" gets 11, any other 12, in the default scaled-pixel unit
            // of setTextSize(float).
            tvDate.setTextSize(LanguageHelper.getSavedLanguage(getActivity()).equals("tc") || LanguageHelper.getSavedLanguage(getActivity()).equals("sc") ? 11 : 12);
        }

        // set the filter button
        filterButton = getView().findViewById(R.id.imgFilter);
        // filterButton is looked up here, before the filter block, because updateFilterIcon in
        // that block sets its image.
        filterButton.setOnClickListener(this);

        View backBtn = getView().findViewById(R.id.loBack);
        backBtn.setOnClickListener(new BackClickListener(this));

        // set up the step
        AirTripHeader airTripHeader = (AirTripHeader) getView().findViewById(R.id.airTripHeader);
        airTripHeader.highlightStep(AirTripStep.SELECT_FLIGHT);
        // The header numbers legs from 1, so position 0 shows 1.
        airTripHeader.setDepartText(selectedPosition + 1);

        // check if we have a rare pairing being passed to us
        boolean hasRarePairing = getArguments() != null && getArguments().containsKey("IS_RARE_FOUND") && getArguments().getBoolean("IS_RARE_FOUND");

        // start a new list on the first leg
        if (selectedPosition == 0 && !hasRarePairing) {
            // Only the first leg without a rare pairing starts a fresh AppConfig.selectedTrips;
            // later legs, or a rare pairing, keep the trips already chosen.
            AppConfig.selectedTrips = new ArrayList<>();
        }

        //set filters; check If already filters set then no need to reset
        if (AppConfig.searchResult != null || AppConfig.multiStopResult != null) {

            // getInt returns 0 when the key is absent.
            slotNumber = getArguments() != null ? getArguments().getInt("bundle_slno_id") : 0;

            // airlineFilters survives view recreation, so the user's filters are kept; it stays
            // null until computeFilterRanges has run on non-empty segmentPairs, and until then
            // this block repeats on each pass.
            if (airlineFilters == null) {
                stopFilters = null;
                airlineFilters = null;

                timeFilterEnabled = false;
                priceFilterEnabled = false;
                selectedAirlines = new ArrayList<>();
                selectedAirlines.add(LanguageHelper.getLocalizedString("air_filter_all_airline", getContext()));
                selectedStops = new ArrayList<>();
                selectedStops.add(LanguageHelper.getLocalizedString("air_filter_all_stop", getContext()));

                // Open extremes, so the refreshList call below applies no fare, time or connection
                // limit.
                minFareFilter = Integer.MIN_VALUE;
                maxFareFilter = Integer.MAX_VALUE;
                minDepTimeFilter = Long.MIN_VALUE;
                maxDepTimeFilter = Long.MAX_VALUE;
                minArrTimeFilter = Long.MIN_VALUE;
                maxArrTimeFilter = Long.MAX_VALUE;
                minConnectFilter = Integer.MIN_VALUE;
                maxConnectFilter = Integer.MAX_VALUE;

                // display the flights onscreen
                refreshList(sortMode, false);

                // Runs after refreshList and reads segmentPairs to fill the full ranges and the
                // stop and airline lists.
                computeFilterRanges();

                // Narrows the active bounds to exactly the computed ranges, e.g. fares 95 to 140
                // become the fare bounds, so the filter starts out covering every result.
                minFareFilter = minBaseFare;
                maxFareFilter = maxBaseFare;
                minDepTimeFilter = minDepTime;
                maxDepTimeFilter = maxDepTime;
                minArrTimeFilter = minArrTime;
                maxArrTimeFilter = maxArrTime;
                minConnectFilter = minConnectTime;
                maxConnectFilter = maxConnectTime;

                // Bounds now equal the ranges and both selections hold only the all entry, so the
                // icon reads filter_off unless a stops or airlines flag is off.
                updateFilterIcon();
            }
        }

        // Rebuilt on every pass with localized labels from the current language.
        sortOptions = new ArrayList<>(4);
        sortOptions.add(new DataObjectManager.SingleChooseObject(Integer.valueOf(0), LanguageHelper.getLocalizedString("air_sort_price", getContext())));
        sortOptions.add(new DataObjectManager.SingleChooseObject(Integer.valueOf(1), LanguageHelper.getLocalizedString("air_sort_departure", getContext())));
        sortOptions.add(new DataObjectManager.SingleChooseObject(Integer.valueOf(2), LanguageHelper.getLocalizedString("air_sort_arrival_time", getContext())));
        sortOptions.add(new DataObjectManager.SingleChooseObject(Integer.valueOf(3), LanguageHelper.getLocalizedString("air_sort_duration", getContext())));

        taxOptions = new ArrayList<>(2);
        taxOptions.add(new DataObjectManager.SingleChooseObject(Integer.valueOf(1), LanguageHelper.getLocalizedString("air_filter_tax_excluded", getContext())));
        taxOptions.add(new DataObjectManager.SingleChooseObject(Integer.valueOf(0), LanguageHelper.getLocalizedString("air_filter_tax_included", getContext())));

        // apply the deep link airline filter if needed
        applyDeepLinkAirline();

        // Runs again after applyDeepLinkAirline so that a deep link airline selection switches the
        // icon to filter_on.
        updateFilterIcon();

        // showTaxIncluded picks position 1 (id 0, taxExcluded true) or position 0; the list is
        // refreshed by this call only when a deep link airline was set on the first launch.
        selectTaxOption(AppConfig.showTaxIncluded ? 1 : 0, deepLinkAirlineSet && firstLaunch);

        // Restore saved position.
        flightListView.setSelectionFromTop(savedFirstVisible, savedTopOffset);

        // Cleared last, so later passes for a recreated view never repeat the deep link refresh.
        firstLaunch = false;
    }

    /**
     * Narrows the airline selection to the deep link airline when the arguments flag a deep link,
     * it has not run before, AppConfig.deepLinkAirline is non-empty and airlineFilters exists,
     * which is why it runs after the filter block.
     */
    private void applyDeepLinkAirline() {
        // apply deep link filter if necessary
        if ((getArguments() != null && getArguments().containsKey("IS_FROM_DEEP_LINK") && getArguments().getBoolean("IS_FROM_DEEP_LINK")) && !deepLinkApplied && !TextUtils.isEmpty(AppConfig.deepLinkAirline) && airlineFilters != null) {
            deepLinkApplied = true;
            String prevCode = "";
            String airlineName = "";
            boolean hasAirlines = false;
            for (FilterObject filterObject : airlineFilters) {
                if (!TextUtils.isEmpty(filterObject.code)) {
                    // Becomes true once two consecutive non-empty codes differ; the all entry has
                    // an empty code and is skipped, so codes "", "P", "Q" set it on "Q".
                    if (!TextUtils.isEmpty(prevCode) && !prevCode.equalsIgnoreCase(filterObject.code))
                        hasAirlines = true;
                    prevCode = filterObject.code;
                    // Case-insensitive match; if several entries match, the last one's name is
                    // used.
                    if (filterObject.code.equalsIgnoreCase(AppConfig.deepLinkAirline))
                        airlineName = filterObject.name;
                }
            }

            // there is only one airline, or the deep link airline is not among the results
            if (!hasAirlines || TextUtils.isEmpty(airlineName)) {
                return;
            }

            // A single-name selection without the all entry, so getSelectedAirlines now returns
            // this list.
            selectedAirlines = new ArrayList<>();
            selectedAirlines.add(airlineName);

            // Read in onActivityCreated to refresh the list through selectTaxOption on the first
            // launch.
            deepLinkAirlineSet = true;
        }
    }

    /**
     * Scans segmentPairs for fare, time and connection extremes, the cheapest price per connection
     * city and the distinct carriers, then rebuilds stopFilters and airlineFilters. An early
     * return for a missing result object leaves both lists as they were and the ranges only partly
     * scanned.
     */
    private void computeFilterRanges() {
        if (segmentPairs != null && segmentPairs.size() > 0) {
            ArrayList<FilterObject> uniqueCarriers = new ArrayList<>();
            stopCityPrices = new HashMap<>();
            // Each minimum starts at the largest and each maximum at the smallest value so the
            // first item sets both; the fares hold the int limits as floats.
            minBaseFare = Integer.MAX_VALUE;
            maxBaseFare = Integer.MIN_VALUE;
            minFareIncludedTax = Integer.MAX_VALUE;
            maxFareIncludedTax = Integer.MIN_VALUE;

            minDepTime = Long.MAX_VALUE;
            maxDepTime = Long.MIN_VALUE;
            minArrTime = Long.MAX_VALUE;
            maxArrTime = Long.MIN_VALUE;
            minConnectTime = Integer.MAX_VALUE;
            maxConnectTime = Integer.MIN_VALUE;

            // A value of 2 selects the multi-city branch below, which reads leg selectedPosition
            // from each trip's multiBoundMap.
            int numTrips = AppPrefs.getConfigTrips(getContext());
            for (int i = 0; i < segmentPairs.size(); i++) {
                Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>> pairing = segmentPairs.get(i);
                // Fares come from the pair, so every trip in it shares them; e.g. fares 120, 95
                // and 140 across pairs give minBaseFare 95 and maxBaseFare 140.
                float fare = pairing.first.baseFare;
                float fareIncTax = pairing.first.baseFareIncludedTax;
                if (fare < minBaseFare)
                    minBaseFare = fare;
                if (fare > maxBaseFare)
                    maxBaseFare = fare;
                if (fareIncTax < minFareIncludedTax)
                    minFareIncludedTax = fareIncTax;
                if (fareIncTax > maxFareIncludedTax)
                    maxFareIncludedTax = fareIncTax;

                ArrayList<DataObjectManager.TripInfo> trips = pairing.second;
                for (int tr = 0; tr < trips.size(); tr++) {
                    DataObjectManager.TripInfo trip = trips.get(tr);
                    ArrayList<DataObjectManager.FlightInfo> vertex;
                    String carrierName, carrierCode;
                    long departTime, arrivalTime;
                    int connectingTime;

                    //filter from multi-city search
                    if (numTrips == 2) {
                        // Without a multi-stop result the whole scan stops before the lists are
                        // rebuilt.
                        if (AppConfig.multiStopResult == null)
                            return;
                        // Trips lacking an entry for this leg are skipped and add nothing to
                        // times, stops or carriers.
                        if (trip == null || trip.multiBoundMap == null || trip.multiBoundMap.get(selectedPosition) == null)
                            continue;

                        vertex = AppConfig.multiStopResult.getMultiStopSparseArray(selectedPosition, trip.multiBoundMap.get(selectedPosition).trip);
                        departTime = trip.multiBoundMap.get(selectedPosition).depTimeMilis;
                        arrivalTime = trip.multiBoundMap.get(selectedPosition).arrTimeMilis;
                        connectingTime = trip.multiBoundMap.get(selectedPosition).totalConnectingTime;
                        carrierName = trip.multiBoundMap.get(selectedPosition).carName;
                        carrierCode = trip.multiBoundMap.get(selectedPosition).carCode;

                        //filter from one-way/round-trip search
                    } else if (outboundLeg) {
                        // Same early exit when there is no one-way or round-trip result.
                        if (AppConfig.searchResult == null) return;

                        vertex = AppConfig.searchResult.getOutBoundSparseArray(trip.outbound.trip);

                        departTime = trips.get(tr).outbound.depTimeMilis;
                        arrivalTime = trips.get(tr).outbound.arrTimeMilis;
                        connectingTime = trips.get(tr).outbound.totalConnectingTime;
                        carrierName = trip.outbound.carName;
                        carrierCode = trip.outbound.carCode;
                    } else {
                        // Any trip outside the multi-city and outbound cases is read from its
                        // inbound leg.
                        vertex = AppConfig.searchResult.getInBoundSparseArray(trip.inbound.trip);

                        departTime = trips.get(tr).inbound.depTimeMilis;
                        arrivalTime = trips.get(tr).inbound.arrTimeMilis;
                        connectingTime = trips.get(tr).inbound.totalConnectingTime;
                        carrierName = trip.inbound.carName;
                        carrierCode = trip.inbound.carCode;
                    }

                    // Times and connection totals are tracked per trip, whereas fares are tracked
                    // per pair.
                    if (departTime < minDepTime) {
                        minDepTime = departTime;
                    }
                    if (departTime > maxDepTime) {
                        maxDepTime = departTime;
                    }
                    if (arrivalTime < minArrTime) {
                        minArrTime = arrivalTime;
                    }
                    if (arrivalTime > maxArrTime) {
                        maxArrTime = arrivalTime;
                    }
                    if (connectingTime < minConnectTime) {
                        minConnectTime = connectingTime;
                    }
                    if (connectingTime > maxConnectTime) {
                        maxConnectTime = connectingTime;
                    }

                    //add stop filters
                    if (vertex.size() > 1) {
                        // Every flight but the last ends at a connection city; a trip A to B to C
                        // has two flights and adds only B.
                        for (int n = 0; n < (vertex.size() - 1); n++) {
                            if (stopCityPrices.containsKey(vertex.get(n).legInfo.arrCityName)) {
                                // An existing city is replaced only by a strictly lower base fare,
                                // so on a tie the first entry stays.
                                if (fare < stopCityPrices.get(vertex.get(n).legInfo.arrCityName).price)
                                    stopCityPrices.put(vertex.get(n).legInfo.arrCityName, new FilterObject(vertex.get(n).legInfo.arrCityName, vertex.get(n).legInfo.arrCityName, fare, pairing.first.baseFareIncludedTax));
                            } else {
                                stopCityPrices.put(vertex.get(n).legInfo.arrCityName, new FilterObject(vertex.get(n).legInfo.arrCityName, vertex.get(n).legInfo.arrCityName, fare, pairing.first.baseFareIncludedTax));
                            }
                        }
                    }

                    //add airline filters
                    FilterObject carrierObject = new FilterObject(carrierName, carrierCode);
                    // Duplicates are judged by FilterObject equality, as defined in
                    // DataObjectManager.
                    if (!uniqueCarriers.contains(carrierObject))
                        uniqueCarriers.add(carrierObject);
                }

            }

            // The all-stops entry has zero prices, and Collections.sort is stable, so after
            // sorting it stays ahead of every stop priced zero or more.
            stopFilters = new ArrayList<>();
            stopFilters.add(new FilterObject(LanguageHelper.getLocalizedString("air_filter_all_stop", getContext()), "", 0, 0));
            // Cities are offered only when there are at least two; a single connection city leaves
            // just the all entry.
            if (stopCityPrices.size() > 1)
                stopFilters.addAll(stopCityPrices.values());

            airlineFilters = new ArrayList<>();
            airlineFilters.add(new FilterObject(LanguageHelper.getLocalizedString("air_filter_all_airline", getContext()), ""));
            // Same rule for carriers: a single carrier gives no airline choices beyond all.
            if (uniqueCarriers.size() > 1)
                airlineFilters.addAll(uniqueCarriers);

            // Always true, since the all entry was just added; the comparator is chosen by
            // taxExcluded.
            if (stopFilters.size() > 0) {
                if (taxExcluded) {
                    Collections.sort(stopFilters, new PriceTaxComparator(this));
                    return;
                }
                Collections.sort(stopFilters, new PriceComparator(this));
            }
        }
    }

    /**
     * Writes the localized text for the key to both the beside and below views, since which one is
     * visible depends on the region check.
     */
    protected final void setSortLabel(String detail) {
        sortDetailView.setText(LanguageHelper.getLocalizedString(detail, getContext()));
        sortDetailBelowView.setText(LanguageHelper.getLocalizedString(detail, getContext()));
    }

    private void setTaxLabel(String detail) {
        taxDetailView.setText(LanguageHelper.getLocalizedString(detail, getContext()));

    }


    /**
     * Either name empty or null leaves the stored cities and the views unchanged.
     */
    protected final void setCities(String departingFrm, String arrivingTo)     {
        if (TextUtils.isEmpty(departingFrm) || TextUtils.isEmpty(arrivingTo)) {
            return;
        }

        depCity = departingFrm;
        arrCity = arrivingTo;
        TextView depCityView  = (TextView) getView().findViewById(R.id.tvDepCity);
        depCityView.setText(AppUtils.nullToEmpty(depCity));

        TextView arrCityView = (TextView) getView().findViewById(R.id.tvArrCity);
        arrCityView.setText(AppUtils.nullToEmpty(arrCity));
    }


    /**
     * Shows filter_on when a stop or airline selection is null, empty or lacks the all label, any
     * active bound differs from its base-fare, time or connection range, or either list filter is
     * disabled; otherwise filter_off.
     */
    private void updateFilterIcon() {
        boolean hasAllSelected = selectedStops != null && selectedStops.size() > 0 && selectedStops.contains(LanguageHelper.getLocalizedString("air_filter_all_stop", getContext())) ? true : false;
        boolean carriersHasAllSelected = selectedAirlines != null && selectedAirlines.size() > 0 && selectedAirlines.contains(LanguageHelper.getLocalizedString("air_filter_all_airline", getContext())) ? true : false;
        String filterStatus = !carriersHasAllSelected || !hasAllSelected
                || minBaseFare != minFareFilter || maxBaseFare != maxFareFilter
                || minDepTime != minDepTimeFilter || maxDepTime != maxDepTimeFilter
                || minArrTime != minArrTimeFilter || maxArrTime != maxArrTimeFilter
                || minConnectTime != minConnectFilter || maxConnectTime != maxConnectFilter
                || !stopsFilterEnabled || !airlinesFilterEnabled ? "filter_on" : "filter_off";
        filterButton.setImageResource(LanguageHelper.getDrawableId(filterStatus, getContext()));
    }


    /**
     * Sets the tax label, then resets the fare bounds only when taxExcluded actually changes,
     * discarding custom fare bounds. Position 1 (id 0) sets taxExcluded true and the bounds to
     * minFareIncludedTax..maxFareIncludedTax; position 0 (id 1) sets it false and the bounds to
     * the base fares. Picking the current mode again keeps the bounds.
     */
    final void selectTaxOption(int position, boolean animate) {
        setTaxLabel(taxOptions.get(position).name);
        if (Integer.parseInt(String.valueOf(taxOptions.get(position).id)) == 0) {
            if (!taxExcluded) {
                taxExcluded = true;
                minFareFilter = taxExcluded ? minFareIncludedTax : minBaseFare;
                maxFareFilter = taxExcluded ? maxFareIncludedTax : maxBaseFare;
            }
        } else {
            if (taxExcluded) {
                taxExcluded = false;
                minFareFilter = taxExcluded ? minFareIncludedTax : minBaseFare;
                maxFareFilter = taxExcluded ? maxFareIncludedTax : maxBaseFare;
            }
        }
        // Without animate the list is not refreshed here; TaxChoiceListener always passes true.
        if (animate) {
            refreshList(sortMode, false);
        }
    }

    /**
     * Before the view goes, remembers the first visible position and the top pixel offset of the
     * first child, which setSelectionFromTop restores in onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once cleared, the choice listeners skip dismissing a dialog that belonged to the old
        // view.
        sortDialog = null;

        if (flightListView != null) {
            savedFirstVisible = flightListView.getFirstVisiblePosition();
            final View itemView = flightListView.getListChildAt(0);
            // With no child shown, the previous offset is kept.
            savedTopOffset = (itemView != null ? itemView.getTop() : savedTopOffset);
        }
    }


    /**
     * Each tap builds a new popup or dialog; the sort and tax pickers share sortDialog and differ
     * only in their choices, tag and listener.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgFilter:
                filterDialog = null;
                filterDialog = new FilterPopup(getContext()).bindViews()
                        .setBackgroundColor(getContext().getResources().getColor(R.color.light_wrap_grey))
                        .setAnchor(filterButton).setArrowDirection(1)
                        .fadeIn(500, new float[]{0.3f, 1f}).fadeOut(500, 1f, 0f)
                        .setOutsideTouchable(true).setCancelable(true).setFullWidth(true).setOutsideColor(getContext().getResources().getColor(R.color.Transparent));
                filterDialog.show2();
                filterDialog.setListener(this);
                // Hands over full ranges, active bounds, flags, the tax mode and current
                // selections so the popup opens at the current state; its answers arrive in
                // onFilterChanged.
                filterDialog.setFilterData(stopFilters, airlineFilters, minBaseFare, maxBaseFare, minFareIncludedTax, maxFareIncludedTax, minFareFilter, maxFareFilter,
                        minDepTime, maxDepTime, minDepTimeFilter, maxDepTimeFilter, minArrTime, maxArrTime, minArrTimeFilter, maxArrTimeFilter,
                        minConnectTime, maxConnectTime, minConnectFilter, maxConnectFilter, outboundLeg, timeFilterEnabled, priceFilterEnabled, stopsFilterEnabled, airlinesFilterEnabled, taxExcluded,
                        selectedStops, selectedAirlines);
                break;
            case R.id.layout_sorting:
                sortDialog = null;
                sortDialog = new SortingDialog();
                sortDialog.setChoices(sortOptions);
                sortDialog.show(getHostActivity().getFragmentManager(), "SORTING");
                sortDialog.setOnSortListener(sortSelectListener);
                break;
            case R.id.layout_tax:
                sortDialog = null;
                sortDialog = new SortingDialog();
                sortDialog.setChoices(taxOptions);
                sortDialog.show(getHostActivity().getFragmentManager(), "TAX");
                sortDialog.setOnSortListener(taxSelectListener);
                break;
        }

    }

    /**
     * Created with the fragment instance, so the same listener objects serve every dialog opened
     * from it.
     */
    private SortListener sortSelectListener = new SortChoiceListener(this);

    private SortListener taxSelectListener = new TaxChoiceListener(this);

    /**
     * Returns null for no stop restriction, meaning a null or empty selection or one containing
     * the all label; otherwise returns the stored list itself.
     */
    protected final ArrayList<String> getSelectedStops() {
        if (selectedStops != null && selectedStops.size() > 0) {
            if (selectedStops.contains(LanguageHelper.getLocalizedString("air_filter_all_stop", getContext())))
                return null;
            return selectedStops;
        }
        return null;
    }

    /**
     * Same rule for airlines; e.g. after a deep link selects one airline name, this returns that
     * one-item list.
     */
    protected final ArrayList<String> getSelectedAirlines() {
        if (selectedAirlines != null && selectedAirlines.size() > 0) {
            if (selectedAirlines.contains(LanguageHelper.getLocalizedString("air_filter_all_airline", getContext())))
                return null;
            return selectedAirlines;
        }
        return null;
    }


    /**
     * Called by the filter popup: replaces every bound, flag and selection with the popup's
     * values, keeping the given lists by reference, then updates the icon and refreshes without
     * animation in the current sortMode.
     */
    @Override
    public final void onFilterChanged(float minFare, float maxFare, long minDepTime, long maxDepTime,
                                      long minArrTime, long maxArrTime, int minConnect, int maxConnect,
                                      boolean timeFilterEnabled, boolean priceFilterEnabled, boolean stopsFilterEnabled, boolean airlinesFilterEnabled,
                                      ArrayList<String> selectedStops, ArrayList<String> selectedAirlines) {
        this.stopsFilterEnabled = stopsFilterEnabled;
        this.airlinesFilterEnabled = airlinesFilterEnabled;
        this.timeFilterEnabled = timeFilterEnabled;
        this.priceFilterEnabled = priceFilterEnabled;
        minFareFilter = minFare;
        maxFareFilter = maxFare;
        minDepTimeFilter = minDepTime;
        maxDepTimeFilter = maxDepTime;
        minArrTimeFilter = minArrTime;
        maxArrTimeFilter = maxArrTime;
        minConnectFilter = minConnect;
        maxConnectFilter = maxConnect;
        this.selectedStops = selectedStops;
        this.selectedAirlines = selectedAirlines;

        updateFilterIcon();

        refreshList(sortMode, false);
    }

    /**
     * Subclasses rebuild the shown list; callers here pass the sort mode and an animate flag,
     * which is true only from SortChoiceListener.
     */
    public abstract void refreshList(int sortModeSelected, boolean animate);

}
