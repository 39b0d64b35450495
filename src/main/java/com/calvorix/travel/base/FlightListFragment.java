/*
 * Abstract screen listing flights for one direction of a trip, with sort, tax and filter controls.
 * onActivityCreated wires the views. On first setup it opens every filter bound wide and calls the
 * subclass's refreshResults, then derives data ranges from segments and narrows the bounds to
 * them. The sort and tax dialogs report back through listener objects, and the filter popup
 * reports through onFilterChanged; both paths end in another refreshResults call. Subclasses read
 * the protected bounds and getSelectedStops/getSelectedAirlines when refreshing. Scroll position
 * is saved in onDestroyView and restored at the end of the next onActivityCreated.
 */
package com.calvorix.travel.base;

import android.app.FragmentTransaction;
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
import com.calvorix.travel.api.DataObjectManager.FilterObject;
import com.calvorix.travel.api.DataObjectManager.FlightInfo;
import com.calvorix.travel.api.DataObjectManager.SegInfoWithoutTrip;
import com.calvorix.travel.api.DataObjectManager.SingleChooseObject;
import com.calvorix.travel.api.DataObjectManager.TripInfo;
import com.calvorix.travel.dialog.FilterChangeCallback;
import com.calvorix.travel.dialog.FilterPopup;
import com.calvorix.travel.dialog.SortListener;
import com.calvorix.travel.dialog.SortingDialog;
import com.calvorix.travel.fragment.FlightOutboundFragment;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class FlightListFragment extends BaseFragment2
        implements View.OnClickListener, AdapterView.OnItemClickListener, FilterChangeCallback {
    protected StickyListHeadersListView listView;
    /**
     * The most recently opened sort or tax chooser; it is replaced on each click and dropped when
     * the view is destroyed.
     */
    SortingDialog sortingDialog;

    /**
     * Choice list for the sorting dialog, with ids 0 to 3 in list order.
     */
    protected ArrayList<SingleChooseObject> sortOptions;
    /**
     * Sort order handed to every refreshResults call from this class; it starts at 0, the id of
     * the price option, which matches the initial "air_sort_price" label.
     */
    protected int sortType = 0;
    private RelativeLayout sortLayout;
    private RelativeLayout taxLayout;
    private TextView sortText;
    private TextView sortDetailText;
    private TextView sortDetailBelowText;
    private TextView taxDetailText;
    protected TextView resultText;

    private TextView taxText;
    /**
     * Index 0 carries id 1 (tax excluded) and index 1 carries id 0 (tax included), so list index
     * and id are inverted.
     */
    private ArrayList<SingleChooseObject> taxOptions;

    /**
     * Filter choices rebuilt by computeFilterRanges, each holding a localized "all" entry; a null
     * airlineFilters marks filters as not yet built.
     */
    private ArrayList<FilterObject> stopFilters;
    private ArrayList<FilterObject> airlineFilters;

    /**
     * Flags received from and handed back to the filter popup, kept so the popup reopens in the
     * same state.
     */
    private boolean stopsFiltered = false;
    private boolean airlinesFiltered = false;
    /**
     * Chooses which price range, base or tax-inclusive, selectTaxOption loads into the price
     * bounds.
     */
    protected boolean taxIncluded = false;
    /**
     * Both toggles must be true for the filter icon to show its off state.
     */
    protected boolean timeFilterEnabled = true;
    protected boolean durationFilterEnabled = true;
    /**
     * A selection that contains the localized "all" label means no restriction.
     */
    private ArrayList<String> selectedStops;
    private ArrayList<String> selectedAirlines;

    /**
     * Data ranges found by computeFilterRanges; the matching From/To, min/max PriceFilter fields
     * below hold the user's current bounds inside them.
     */
    private float minBaseFare;
    private float maxBaseFare;
    private float minBaseFareTax;
    private float maxBaseFareTax;
    /**
     * Current price bounds read by subclasses; selectTaxOption resets them to the range of the
     * active tax mode.
     */
    protected float minPriceFilter;
    protected float maxPriceFilter;
    private long minDepTime;
    private long maxDepTime;
    protected long depTimeFrom;
    protected long depTimeTo;
    private long minArrTime;
    private long maxArrTime;
    protected long arrTimeFrom;
    protected long arrTimeTo;
    private int minConnectingTime;
    private int maxConnectingTime;
    protected int connectingFrom;
    protected int connectingTo;

    /**
     * Each pair holds a segment summary with its base and tax-inclusive fares, plus the trips
     * under it; computeFilterRanges scans this list.
     */
    protected List<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> segments;

    private FilterPopup filterPopup;
    /**
     * Maps each intermediate city name to the entry with the lowest base fare seen for it.
     */
    private HashMap<String, FilterObject> stopCityPrices;

    /**
     * Ensures the deep-link airline is pre-selected at most once per instance.
     */
    private boolean deepLinkApplied = false;

    /**
     * Selects whether computeFilterRanges reads each trip's outbound or inbound part, and is
     * passed to the filter popup.
     */
    protected boolean outbound;

    private String depCityCode;
    private String arrCityCode;

    private ImageView filterButton;

    /**
     * Saved in onDestroyView and restored with setSelectionFromTop at the end of
     * onActivityCreated.
     */
    private int scrollPosition = 0;
    private int scrollOffset = 0;

    /**
     * True only until the first onActivityCreated finishes; together with deepLinkAirlineSet it
     * decides whether the initial tax selection reloads the list.
     */
    protected boolean firstLoad = true;
    private boolean deepLinkAirlineSet = false;

    private SortListener sortListener = new OptionSelectListener(this);
    private SortListener taxListener = new OptionPickListener(this);

    /**
     * Runs on every view creation, including after the view is recreated. Filter state is
     * initialised only once, while option lists, labels and the filter icon are rebuilt each time.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        taxDetailText = (TextView) getView().findViewById(R.id.tv_tax_detail);
        listView = (StickyListHeadersListView) getView().findViewById(R.id.listview_flight);
        listView.setOnItemClickListener(this);

        taxText = (TextView) getView().findViewById(R.id.tv_tax);
        taxText.setText(LanguageHelper.getLocalizedString("air_filter_tax", getContext()));
        taxLayout = (RelativeLayout) getView().findViewById(R.id.layout_tax);

        taxLayout.setOnClickListener(this);

        sortLayout = (RelativeLayout) getView().findViewById(R.id.layout_sorting);
        sortLayout.setOnClickListener(this);

        // Layout parameters for the sort label, which is centred vertically only when its detail
        // text sits beside it rather than below it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // In the regions this check reports, the sort detail is shown below the label instead of
        // beside it.
        boolean isMobileAccess = AppUtils.isPhOrIdRegion(getContext());

        sortDetailText = (TextView) getView().findViewById(R.id.tv_sort_detail);
        sortDetailText.setVisibility(isMobileAccess ? View.GONE : View.VISIBLE);
        sortDetailBelowText = (TextView) getView().findViewById(R.id.tv_sort_detail_below);
        sortDetailBelowText.setVisibility(isMobileAccess ? View.VISIBLE : View.GONE);
        sortText = (TextView) getView().findViewById(R.id.tv_sort);

        if (!isMobileAccess) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        sortText.setLayoutParams(params);

        sortText.setText(LanguageHelper.getLocalizedString("air_sort_by", getContext()));
        resultText = (TextView) getView().findViewById(R.id.tv_result);
        resultText.setText(LanguageHelper.getLocalizedString("air_no_result", getContext()));

        setSortLabel("air_sort_price");
        setTaxLabel("air_filter_tax_excluded");

        // The direction comes from the subclass type and picks the departure or return date and
        // the highlighted header step.
        boolean outbound = this instanceof FlightOutboundFragment;
        // Reuses the stored codes, which returns early on a first creation before any codes are
        // set and redisplays them after the view is recreated.
        showCities(depCityCode, arrCityCode);

        String depDate = outbound ? AppPrefs.getConfigDepartDate(getActivity()) : AppPrefs.getConfigReturnDate(getActivity());

        TextView dateText = (TextView) getView().findViewById(R.id.tvDate);
        dateText.setText(AppUtils.formatDayMonthWithWeekday(depDate));

        // Smaller date text for the "tc" and "sc" languages
        boolean isLongText = LanguageHelper.getSavedLanguage(getActivity()).equals("tc")
                || LanguageHelper.getSavedLanguage(getActivity()).equals("sc");
        dateText.setTextSize(isLongText ? 11 : 13);

        filterButton = (ImageView) getView().findViewById(R.id.imgFilter);
        filterButton.setOnClickListener(this);

        getView().findViewById(R.id.loBack).setOnClickListener(new ClickHandler(this));

        AirTripHeader header = (AirTripHeader) getView().findViewById(R.id.airTripHeader);
        header.highlightStep(outbound ? AirTripStep.OUTBOUND : AirTripStep.INBOUND);

        // Runs only when filters have not been built and a search result exists, so a recreated
        // view keeps the user's earlier selections and bounds.
        if (airlineFilters == null && AppConfig.searchResult != null) {
            stopFilters = null;
            airlineFilters = null;
            stopsFiltered = false;
            airlinesFiltered = false;

            selectedAirlines = new ArrayList<>();
            selectedAirlines.add(LanguageHelper.getLocalizedString("air_filter_all_airline", getContext()));
            selectedStops = new ArrayList<>();
            selectedStops.add(LanguageHelper.getLocalizedString("air_filter_all_stop", getContext()));

            // The widest possible bounds, so the first refresh is not restricted by filters.
            minPriceFilter = Integer.MIN_VALUE;
            maxPriceFilter = Integer.MAX_VALUE;
            depTimeFrom = Long.MIN_VALUE;
            depTimeTo = Long.MAX_VALUE;
            arrTimeFrom = Long.MIN_VALUE;
            arrTimeTo = Long.MAX_VALUE;
            connectingFrom = Integer.MIN_VALUE;
            connectingTo = Integer.MAX_VALUE;

            // refreshResults must run before computeFilterRanges, because the ranges are read from
            // segments.
            refreshResults(sortType, false);
            computeFilterRanges();

            // Setting each bound equal to its data range makes updateFilterIcon see every filter
            // at its default. If segments was empty, the range fields keep their earlier values,
            // which are zero on a new instance.
            minPriceFilter = minBaseFare;
            maxPriceFilter = maxBaseFare;
            // Reset time filter
            depTimeFrom = minDepTime;
            depTimeTo = maxDepTime;
            arrTimeFrom = minArrTime;
            arrTimeTo = maxArrTime;
            connectingFrom = minConnectingTime;
            connectingTo = maxConnectingTime;

            updateFilterIcon();
        }

        sortOptions = new ArrayList<>(4);
        sortOptions.add(new SingleChooseObject(0, LanguageHelper.getLocalizedString("air_sort_price", getContext())));
        sortOptions.add(new SingleChooseObject(1, LanguageHelper.getLocalizedString("air_sort_departure", getContext())));
        sortOptions.add(new SingleChooseObject(2, LanguageHelper.getLocalizedString("air_sort_arrival_time", getContext())));
        sortOptions.add(new SingleChooseObject(3, LanguageHelper.getLocalizedString("air_sort_duration", getContext())));

        // Ids are the reverse of list positions; selectTaxOption branches on the id, not the
        // index.
        taxOptions = new ArrayList<>(2);
        taxOptions.add(new SingleChooseObject(1, LanguageHelper.getLocalizedString("air_filter_tax_excluded", getContext())));
        taxOptions.add(new SingleChooseObject(0, LanguageHelper.getLocalizedString("air_filter_tax_included", getContext())));

        // Must follow computeFilterRanges so airlineFilters exists, and precede updateFilterIcon
        // so a pre-selected airline turns the icon on.
        applyDeepLinkAirline();
        updateFilterIcon();
        // suppressNotice picks index 1 (id 0, tax included); otherwise index 0 (id 1, tax
        // excluded) is picked. The list reloads only on a first load with a deep-link airline set,
        // since the earlier refreshResults ran before that airline was selected.
        selectTaxOption(AppConfig.suppressNotice ? 1 : 0, deepLinkAirlineSet && firstLoad);

        listView.setSelectionFromTop(scrollPosition, scrollOffset);
        // Cleared only after the tax selection above has read it.
        firstLoad = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_depflights, container, false);
        return rootView;
    }

    /**
     * Stores and shows both city codes; a null or empty value for either argument leaves the
     * fields and the views unchanged.
     */
    protected final void showCities(String depCityCode, String arrCityCode) {
        if (TextUtils.isEmpty(depCityCode) || TextUtils.isEmpty(arrCityCode)) {
            return;
        }

        this.depCityCode = depCityCode;
        this.arrCityCode = arrCityCode;

        TextView cityText = (TextView) getView().findViewById(R.id.tvDepCity);
        cityText.setText(AppUtils.nullToEmpty(this.depCityCode));

        cityText = (TextView) getView().findViewById(R.id.tvArrCity);
        cityText.setText(AppUtils.nullToEmpty(this.arrCityCode));

    }

    /**
     * True only when arguments exist and carry IS_FROM_DEEP_LINK set to true; a missing bundle or
     * key counts as false.
     */
    protected final boolean hasDeepLink() {
        return (getArguments() != null && getArguments().containsKey("IS_FROM_DEEP_LINK") && getArguments().getBoolean("IS_FROM_DEEP_LINK"));
    }

    /**
     * Pre-selects the deep-linked airline only when the list holds more than one carrier code and
     * one code matches AppConfig.deepLinkAirline, ignoring case. Example: codes "", "AA", "BB"
     * with link "bb": the empty code is skipped, the change from AA to BB sets
     * hasNonSpecifiedAirlines, and BB's name becomes the only selection.
     */
    private void applyDeepLinkAirline() {
        if (!hasDeepLink() || deepLinkApplied || TextUtils.isEmpty(AppConfig.deepLinkAirline) || airlineFilters == null) {
            return;
        }

        deepLinkApplied = true;
        boolean hasNonSpecifiedAirlines = false;
        String deepLinkAirlineName = "";
        String lastCode = "";
        for (FilterObject filter : airlineFilters) {
            if (TextUtils.isEmpty(filter.code)) {
                continue;
            }

            // Each code is compared with the previous non-empty code, so any change proves the
            // list holds at least two carriers.
            if (!TextUtils.isEmpty(lastCode) && !lastCode.equalsIgnoreCase(filter.code)) {
                hasNonSpecifiedAirlines = true;
            }

            lastCode = filter.code;
            if (filter.code.equalsIgnoreCase(AppConfig.deepLinkAirline)) {
                deepLinkAirlineName = filter.name;
            }
        }

        // With a single carrier or no matching code, the existing selection is left as it is.
        if (hasNonSpecifiedAirlines && !TextUtils.isEmpty(deepLinkAirlineName)) {
            selectedAirlines = new ArrayList<>();
            selectedAirlines.add(deepLinkAirlineName);
            deepLinkAirlineSet = true;
        }
    }

    /**
     * Scans every segment and its trips to collect the price, departure, arrival and
     * connecting-time ranges, the cheapest fare per stop city and the distinct airlines, then
     * rebuilds both filter lists. A null or empty segments list returns with every field
     * unchanged.
     */
    private void computeFilterRanges() {
        if (segments == null || segments.size() <= 0) {
            return;
        }

        ArrayList<FilterObject> tmpAirlines = new ArrayList<>();
        stopCityPrices = new HashMap<>();

        // Each min starts at the largest value and each max at the smallest, so the first value
        // replaces both. With one segment at fare 120, minBaseFare and maxBaseFare both become
        // 120.
        minBaseFare = Integer.MAX_VALUE;
        maxBaseFare = Integer.MIN_VALUE;
        minBaseFareTax = Integer.MAX_VALUE;
        maxBaseFareTax = Integer.MIN_VALUE;
        minDepTime = Long.MAX_VALUE;
        maxDepTime = Long.MIN_VALUE;
        minArrTime = Long.MAX_VALUE;
        maxArrTime = Long.MIN_VALUE;
        minConnectingTime = Integer.MAX_VALUE;
        maxConnectingTime = Integer.MIN_VALUE;

        for (int i = 0; i < segments.size(); i++) {
            Pair<SegInfoWithoutTrip, ArrayList<TripInfo>> segData = segments.get(i);
            float fare = segData.first.baseFare;
            float fareIncludingTax = segData.first.baseFareIncludedTax;
            if (fare < minBaseFare) {
                minBaseFare = fare;
            }
            if (fare > maxBaseFare) {
                maxBaseFare = fare;
            }
            if (fareIncludingTax < minBaseFareTax) {
                minBaseFareTax = fareIncludingTax;
            }
            if (fareIncludingTax > maxBaseFareTax) {
                maxBaseFareTax = fareIncludingTax;
            }

            ArrayList<TripInfo> trips = segData.second;
            for (int j = 0; j < trips.size(); j++) {
                long depTime;
                long arrTime;
                int flightDuration;
                String code;
                String name;
                ArrayList<FlightInfo> legs;
                // Legs come from the global search result for this direction's trip, together with
                // that trip's times, carrier and totalConnectingTime.
                if (outbound) {
                    legs = AppConfig.searchResult.getOutBoundSparseArray(trips.get(j).outbound.trip);
                    depTime = trips.get(j).outbound.depTimeMilis;
                    arrTime = trips.get(j).outbound.arrTimeMilis;
                    flightDuration = trips.get(j).outbound.totalConnectingTime;
                    name = trips.get(j).outbound.carName;
                    code = trips.get(j).outbound.carCode;
                }
                else {
                    legs = AppConfig.searchResult.getInBoundSparseArray(trips.get(j).inbound.trip);
                    depTime = trips.get(j).inbound.depTimeMilis;
                    arrTime = trips.get(j).inbound.arrTimeMilis;
                    flightDuration = trips.get(j).inbound.totalConnectingTime;
                    name = trips.get(j).inbound.carName;
                    code = trips.get(j).inbound.carCode;
                }
                if (depTime < minDepTime) {
                    minDepTime = depTime;
                }
                if (depTime > maxDepTime) {
                    maxDepTime = depTime;
                }
                if (arrTime < minArrTime) {
                    minArrTime = arrTime;
                }
                if (arrTime > maxArrTime) {
                    maxArrTime = arrTime;
                }
                if (flightDuration < minConnectingTime) {
                    minConnectingTime = flightDuration;
                }
                if (flightDuration > maxConnectingTime) {
                    maxConnectingTime = flightDuration;
                }

                // Calculate cheapest stop cities
                if (legs.size() > 1) {
                    // Every leg except the last ends at an intermediate city; legs A→B and B→C
                    // record only B.
                    for (int k = 0; k < legs.size() - 1; k++) {
                        if (stopCityPrices.containsKey(legs.get(k).legInfo.arrCityName)) {
                            // An entry is replaced only by a strictly lower base fare, so ties
                            // keep the first entry; the stored tax-inclusive price is the
                            // segment's own.
                            if (fare < stopCityPrices.get(legs.get(k).legInfo.arrCityName).price) {
                                stopCityPrices.put(legs.get(k).legInfo.arrCityName, new FilterObject(legs.get(k).legInfo.arrCityName, legs.get(k).legInfo.arrCityName, fare, segData.first.baseFareIncludedTax));
                            }
                        }
                        else {
                            stopCityPrices.put(legs.get(k).legInfo.arrCityName, new FilterObject(legs.get(k).legInfo.arrCityName, legs.get(k).legInfo.arrCityName, fare, segData.first.baseFareIncludedTax));
                        }
                    }
                }

                // contains relies on FilterObject's equals to keep each airline only once.
                FilterObject airline = new FilterObject(name, code);
                if (!tmpAirlines.contains(airline)) {
                    tmpAirlines.add(airline);
                }
            }

            // Both lists are rebuilt on each pass of the segment loop from maps that accumulate,
            // so after the last segment they cover all the data.
            stopFilters = new ArrayList<>();
            stopFilters.add(new FilterObject(LanguageHelper.getLocalizedString("air_filter_all_stop", getContext()), "", 0, 0));
            // A single stop city or airline leaves the list holding only its "all" entry.
            if (stopCityPrices.size() > 1) {
                stopFilters.addAll(stopCityPrices.values());
            }

            airlineFilters = new ArrayList<>();
            airlineFilters.add(new FilterObject(LanguageHelper.getLocalizedString("air_filter_all_airline", getContext()), ""));
            if (tmpAirlines.size() > 1) {
                airlineFilters.addAll(tmpAirlines);
            }
        }

        // The list is sorted with one of two comparators, chosen by the current tax mode.
        if (stopFilters.size() > 0) {
            if (taxIncluded)
                Collections.sort(stopFilters, new PriceIncludedTaxComparator(this));
            else
                Collections.sort(stopFilters, new PriceComparator2(this));
        }
    }

    /**
     * Both detail views are set because onActivityCreated shows only one of them, depending on
     * region.
     */
    protected final void setSortLabel(String label) {
        sortDetailText.setText(LanguageHelper.getLocalizedString(label, getContext()));
        sortDetailBelowText.setText(LanguageHelper.getLocalizedString(label, getContext()));
    }

    private void setTaxLabel(String label) {
        taxDetailText.setText(LanguageHelper.getLocalizedString(label, getContext()));
    }

    /**
     * Shows filter_off only when both selections contain their "all" label, every bound equals its
     * data range and both toggles are enabled. A null or empty selection, any narrowed bound or a
     * disabled toggle shows filter_on.
     */
    private void updateFilterIcon() {
        boolean stopFilterAll = (selectedStops != null && selectedStops.size() > 0
                && selectedStops.contains(LanguageHelper.getLocalizedString("air_filter_all_stop", getContext())));
        boolean airlineFilterAll = (selectedAirlines != null && selectedAirlines.size() > 0
                && selectedAirlines.contains(LanguageHelper.getLocalizedString("air_filter_all_airline", getContext())));
        String imgFile = (airlineFilterAll && stopFilterAll && minBaseFare == minPriceFilter && maxBaseFare == maxPriceFilter
                && minDepTime == depTimeFrom && maxDepTime == depTimeTo && minArrTime == arrTimeFrom && maxArrTime == arrTimeTo
                && minConnectingTime == connectingFrom && maxConnectingTime == connectingTo
                && timeFilterEnabled && durationFilterEnabled) ? "filter_off" : "filter_on";

        filterButton.setImageResource(LanguageHelper.getDrawableId(imgFile, getContext()));
    }

    /**
     * Applies a tax option by list index: id 0 switches to tax-included prices and any other id to
     * base prices. The price bounds reset to the full range of the new mode only when the mode
     * changes, so reselecting the current mode keeps the user's bounds. Example: index 1 gives id
     * 0, and the bounds become minBaseFareTax to maxBaseFareTax. An empty list or an out-of-range
     * index changes nothing.
     */
    final void selectTaxOption(int option, boolean refresh) {
        if (!AppUtils.isNotEmpty(taxOptions) || option >= taxOptions.size()) {
            return;
        }

        setTaxLabel(taxOptions.get(option).name);
        setTaxLabel(taxOptions.get(option).name);
        if (Integer.parseInt(String.valueOf(taxOptions.get(option).id)) == 0) {
            if (!taxIncluded) {
                taxIncluded = true;
                minPriceFilter = taxIncluded ? minBaseFareTax : minBaseFare;
                maxPriceFilter = taxIncluded ? maxBaseFareTax : maxBaseFare;
            }
        }
        else {
            if (taxIncluded) {
                taxIncluded = false;
                minPriceFilter = taxIncluded ? minBaseFareTax : minBaseFare;
                maxPriceFilter = taxIncluded ? maxBaseFareTax : maxBaseFare;
            }
        }

        // A false refresh leaves the reload to the caller, as onActivityCreated does on most
        // loads.
        if (refresh) {
            refreshResults(sortType, false);
        }
    }

    /**
     * Subclasses rebuild the list for the given sort type; every call from this class passes
     * reloadData as false.
     */
    public abstract void refreshResults(int sortType, boolean reloadData);

    /**
     * Returns null for no restriction, either when nothing is selected or when the selection
     * includes the localized "all" label. Otherwise it returns the stored list itself.
     */
    protected final ArrayList<String> getSelectedStops() {
        if (selectedStops == null || selectedStops.size() <= 0) {
            return null;
        }

        boolean filterAll = (selectedStops.contains(LanguageHelper.getLocalizedString("air_filter_all_stop", getContext())));

        return filterAll ? null : selectedStops;
    }

    /**
     * Same rule as getSelectedStops, applied to airlines with the "air_filter_all_airline" label.
     */
    protected final ArrayList<String> getSelectedAirlines() {
        if (selectedAirlines == null || selectedAirlines.size() <= 0) {
            return null;
        }

        boolean filterAll = (selectedAirlines.contains(LanguageHelper.getLocalizedString("air_filter_all_airline", getContext())));

        return filterAll ? null : selectedAirlines;
    }

    /**
     * Takes the popup's full filter state, replacing every bound and both selection lists, then
     * updates the icon before reloading the list with the current sort type.
     */
    @Override
    public final void onFilterChanged(float priceFrom, float priceTo, long depTimeFrom, long depTimeTo,
                                long arrTimeFrom, long arrTimeTo, int connectingTimeFrom, int connectingTimeTo,
                                boolean stopsFiltered, boolean airlinesFiltered, boolean departureFilterEnabled,
                                boolean durationFilterEnabled, ArrayList<String> selectedStops, ArrayList<String> selectedAirlines) {
        this.timeFilterEnabled = departureFilterEnabled;
        this.durationFilterEnabled = durationFilterEnabled;
        this.stopsFiltered = stopsFiltered;
        this.airlinesFiltered = airlinesFiltered;
        minPriceFilter = priceFrom;
        maxPriceFilter = priceTo;
        this.depTimeFrom = depTimeFrom;
        this.depTimeTo = depTimeTo;
        this.arrTimeFrom = arrTimeFrom;
        this.arrTimeTo = arrTimeTo;
        this.connectingFrom = connectingTimeFrom;
        this.connectingTo = connectingTimeTo;
        this.selectedStops = selectedStops;
        this.selectedAirlines = selectedAirlines;

        updateFilterIcon();
        refreshResults(sortType, false);
    }

    /**
     * Saves the scroll position so the next onActivityCreated can restore it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sortingDialog = null;
        if (listView != null) {
            scrollPosition = listView.getFirstVisiblePosition();
            // The first visible row is child 0 of the list view
            View v = listView.getListChildAt(0);
            // When no row is present, the earlier offset is kept.
            scrollOffset = (v == null) ? scrollOffset : v.getTop();
        }
    }

    /**
     * The tax and sort areas each open a SortingDialog with their own options and listener.
     * commitAllowingStateLoss avoids the exception a plain commit throws after state is saved. The
     * filter icon opens a popup anchored to itself.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_tax:
                sortingDialog = null;
                sortingDialog = new SortingDialog();
                sortingDialog.setChoices(taxOptions);
                sortingDialog.setOnSortListener(taxListener);
                FragmentTransaction fragmentTransaction = getHostActivity().getFragmentManager().beginTransaction();
                fragmentTransaction.add(sortingDialog, "TAX");
                fragmentTransaction.commitAllowingStateLoss();
                break;

            case R.id.layout_sorting:
                sortingDialog = null;
                sortingDialog = new SortingDialog();
                sortingDialog.setChoices(sortOptions);
                sortingDialog.setOnSortListener(sortListener);
                FragmentTransaction fragmentTransaction2 = getHostActivity().getFragmentManager().beginTransaction();
                fragmentTransaction2.add(sortingDialog, "SORTING");
                fragmentTransaction2.commitAllowingStateLoss();
                break;

            case R.id.imgFilter:
                filterPopup = null;
                filterPopup = new FilterPopup(getContext()).bindViews().setBackgroundColor(getContext().getResources()
                        .getColor(R.color.light_wrap_grey)).setAnchor(filterButton).setArrowDirection(1)
                        .fadeIn(500, new float[]{0.3f, 1.0f}).fadeOut(500, 1.0f, 0.0f).setOutsideTouchable(true)
                        .setCancelable(true).setFullWidth(true).setOutsideColor(getContext().getResources().getColor(R.color.Transparent));
                filterPopup.show2();
                // Changes made in the popup come back through onFilterChanged.
                filterPopup.setListener(this);

                // Both price ranges are passed along with taxIncluded, and the selection lists are
                // passed as the same objects this fragment holds.
                filterPopup.setFilterData(stopFilters, airlineFilters, minBaseFare, maxBaseFare, minBaseFareTax, maxBaseFareTax,
                        minPriceFilter, maxPriceFilter, minDepTime, maxDepTime, depTimeFrom, depTimeTo, minArrTime,
                        maxArrTime, arrTimeFrom, arrTimeTo, minConnectingTime, maxConnectingTime, connectingFrom, connectingTo,
                        outbound, stopsFiltered, airlinesFiltered, timeFilterEnabled, durationFilterEnabled, taxIncluded,
                        selectedStops, selectedAirlines);
                break;
        }
    }
}
