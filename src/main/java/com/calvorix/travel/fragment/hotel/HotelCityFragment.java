/*
 * Shows the hotels found for a city search as a list that can be sorted and filtered, under a
 * header that sums up the location, dates and rooms and offers a repeat search. The full result in
 * cityList is narrowed by the filter values that HotelFilterFragment sends back through
 * onFilterApplied. applySort then sorts that list in place, and resetAdapter pushes filteredCities
 * and the tax mode into HotelCityListAdapter. The search parameters start from AppPrefs and can be
 * edited on this screen; updateSearchSummary compares them with the saved ones to mark changes and
 * set needsSearchAgain. A new city search goes through searchByLocation, whose callback feeds
 * handleCityList, which renumbers the hotels, sorts them again and refreshes the buttons.
 */
package com.calvorix.travel.fragment.hotel;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.HotelBookingFlow;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.VerticalImageSpan;
import com.calvorix.travel.adatper.hotel.HotelCityListAdapter;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCityListObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCityObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelConfigureObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelDetailObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelLocationObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;
import com.calvorix.travel.base.ApiRequest;
import com.calvorix.travel.base.BaseHeaderPage;
import com.calvorix.travel.cache.NetworkManager;
import com.calvorix.travel.dialog.SortListener;
import com.calvorix.travel.dialog.SortingDialog;
import com.calvorix.travel.fragment.CalendarFragment;
import com.calvorix.travel.fragment.ErrorFragment;
import com.calvorix.travel.model.Event.HotelCalendarChange;
import com.calvorix.travel.model.Event.HotelLocationSelect;
import com.calvorix.travel.model.Event.HotelPassengerChange;
import com.calvorix.travel.model.Event.RequestError;
import com.calvorix.travel.model.ImageModel;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HotelCityFragment extends BaseHeaderPage implements FilterApplyListener {

    /**
     * Bundle keys for the arguments that onClick hands to HotelFilterFragment, so that screen
     * opens with the current filter state.
     */
    private static final String SHOW_DEST_ALL = "SHOW_DEST_ALL";
    private static final String SELECTED_HOTEL_NAME = "SELECTED_HOTEL_NAME";
    private static final String SELECTED_MIN_PRICE = "SELECTED_MIN_PRICE";
    private static final String SELECTED_MAX_PRICE = "SELECTED_MAX_PRICE";
    private static final String SELECTED_TRIP_MIN = "SELECTED_TRIP_MIN";
    private static final String SELECTED_TRIP_MAX = "SELECTED_TRIP_MAX";
    private static final String SELECTED_MIN_STAR_RATING = "SELECTED_MIN_STAR_RATING";
    private static final String SELECTED_MAX_STAR_RATING = "SELECTED_MAX_STAR_RATING";
    private static final String SHOW_OPTION_ALL = "SHOW_OPTION_ALL";
    private static final String IS_RESET = "IS_RESET";
    private static final String IS_TAX_INCLUDE = "IS_TAX_INCLUDE";

    /**
     * The active filter state. Only onFilterApplied writes it and getFilteredCityList reads it;
     * the price bounds are compared with the discounted price, with tax added when isTaxIncluded
     * is set.
     */
    private String hotelNameFilter;
    private float minPrice, maxPrice;
    private float minTripRating, maxTripRating;
    private float minStarRating, maxStarRating;
    private ArrayList<String> destinationZones;
    private ArrayList<String> optionFilters;
    /**
     * While true, applySort shows cityList unfiltered. onCreate sets it and onFilterApplied clears
     * it.
     */
    private boolean isFilterReset;

    SortingDialog sortDialog, taxDialog;
    ArrayList<DataObjectManager.SingleChooseObject> sortOptions, taxOptions;
    private ArrayList<HotelCityObj> cityList;
    /**
     * This is either the same list object as cityList (no filter applied) or a new filtered list.
     * applySort sorts it in place, so in the unfiltered case cityList itself is reordered.
     */
    ArrayList<HotelCityObj> filteredCities;
    private ArrayList<ImageModel> imageModels = new ArrayList<>();

    HotelCityListAdapter adapter;
    /**
     * The running city-list request. It is cancelled when the view is destroyed, when the loading
     * view is dismissed, and before searchByLocation starts another.
     */
    ApiRequest activeLoader;
    private ProgressBar progressBar;
    View stubView;

    ListView listView;
    private View headerView2;
    LinearLayout stickyHeader;
    View stickyInfo, stickyPlaceholder;
    View locationLayout;
    int headerBackgroundColor;
    // the header colour last applied while scrolling
    int lastPosition;
    private TextView dateInfo, roomInfo;
    private View dateLayout, passengerLayout;
    private View loSearchLayout;
    private TextView tvSearch;
    private TextView tvLocation, tvLocationFake;
    private ImageView imgMap, imgFilter;
    private ImageView filterButton;
    private RelativeLayout sortingLayout, taxLayout;

    private TextView tvSort, tvSortDetail, tvSortDetailBelow, tvTax, tvTaxDetail, tvTaxDetailBelow;
    private String locationName, dateDeparture, dateReturn;
    private ArrayList<HotelPassengerObj> passengerList;
    HotelCityObj selectedCity;
    HotelLocationObj locationObj;
    HotelDetailObj hotelDetailObj;
    private HotelConfigureObj configureObj;

    /**
     * Index into sortOptions, from 0 to 4, matching the cases in applySort.
     */
    int sortPosition = 0;
    /**
     * When true, filtering and the adapter use the discounted price plus tax rather than the
     * discounted price alone.
     */
    boolean isTaxIncluded = false;
    int selectedPosition = -1;
    boolean loadFinished = false;
    private String lastKeyword = "";
    /**
     * searchByLocation sets this when the chosen location is a single hotel, just before it starts
     * the hotel detail flow.
     */
    boolean directHotelSearch = false;

    /**
     * These are passed to the filter screen on each open and replaced by the values
     * onFilterApplied receives.
     */
    private boolean showDestAll = false, showOptionAll = false;

    /**
     * Each listener is created once per fragment and reused for every sort or tax dialog that
     * onClick opens.
     */
    private SortListener taxListener = new ToggleChoiceListener(this);
    private SortListener sortListener = new CityChooseListener(this);

    /**
     * The list and the configuration are kept only in fields; they are not put in the arguments
     * Bundle.
     */
    public static HotelCityFragment newInstance(ArrayList<HotelCityObj> cityList, HotelConfigureObj configureObj) {
        HotelCityFragment fragment = new HotelCityFragment();
        fragment.cityList = cityList;
        fragment.configureObj = configureObj;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the search parameters first, then numbers the initial list so the top-pick sort
        // has order values to work with.
        loadSearchParams();
        assignOrder();
        // hasResult is true when there are no hotels, so an empty or null initial list starts in
        // empty mode.
        hasResult = !AppUtils.isNotEmpty(cityList);
        // The screen starts unfiltered until the filter screen reports values.
        isFilterReset = true;
    }

    /**
     * Reads the last saved hotel search from AppPrefs into the editable fields.
     * updateSearchSummary later compares these fields with the same preferences to detect edits.
     */
    final void loadSearchParams() {
        passengerList = AppPrefs.getHotelPassengers(getActivity());
        dateDeparture = AppPrefs.getHoCheckin(getActivity());
        dateReturn = AppPrefs.getHoCheckOut(getActivity());
        locationName = AppPrefs.getHoLocationName(getActivity());
        locationObj = new HotelLocationObj(
                AppPrefs.getHoLocationCode(getActivity())
                , AppPrefs.getHoLocationType(getActivity())
                , locationName);
    }

    @Override
    protected void onHeaderBound() {
        titleView.setText(LanguageHelper.getLocalizedString("hotel_city_title", getContext()));
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_sorting;
    }

    @Override
    protected void onContentInflated(View contentView) {
        AppUtils.logAppName("setContentConnection");
        listView = (ListView) contentView.findViewById(R.id.list_city);

        stickyHeader = (LinearLayout) contentView.findViewById(R.id.layout_sticky_header);
        sortingLayout = (RelativeLayout) contentView.findViewById(R.id.loSorting);
        tvSort = (TextView) contentView.findViewById(R.id.tv_sort);
        tvSortDetail = (TextView) contentView.findViewById(R.id.tv_sort_detail);
        tvSortDetailBelow = (TextView) contentView.findViewById(R.id.tv_sort_detail_below);


        /**
         * Tax Exclude And Include
         */
        taxLayout = (RelativeLayout) contentView.findViewById(R.id.layout_tax);
        tvTax = (TextView) contentView.findViewById(R.id.tv_tax);
        tvTaxDetail = (TextView) contentView.findViewById(R.id.tv_tax_detail);
        tvTaxDetailBelow = (TextView) contentView.findViewById(R.id.tv_tax_detail_below);

        // Only the inline detail labels start visible. setSortLabel and updateTaxLabel still write
        // the same text into the hidden "below" copies.
        tvSortDetail.setVisibility(View.VISIBLE);
        tvSortDetailBelow.setVisibility(View.GONE);
        tvTaxDetail.setVisibility(View.VISIBLE);
        tvTaxDetailBelow.setVisibility(View.GONE);

        /**
         * Location & Date & Passenger
         */
        locationLayout = contentView.findViewById(R.id.loLocation);

        stickyInfo = contentView.findViewById(R.id.loStickyInfo);


        dateLayout = contentView.findViewById(R.id.loDate);
        passengerLayout = contentView.findViewById(R.id.loPassenger);
        stubView = contentView.findViewById(R.id.viewStub);
        tvSearch = (TextView) contentView.findViewById(R.id.tvSearch);
        loSearchLayout = contentView.findViewById(R.id.loSearch);
        dateInfo = (TextView) contentView.findViewById(R.id.tv_date_info);
        roomInfo = (TextView) contentView.findViewById(R.id.tv_room_info);
        tvLocation = (TextView) contentView.findViewById(R.id.tv_location);
        tvLocationFake = (TextView) contentView.findViewById(R.id.tv_location_fake);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);

        //Add HeaderView
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView2 = inflater.inflate(R.layout.header_hotel_city, null);
        // From here on the field points at the location layout inside the list header, not the one
        // in the content view.
        locationLayout = headerView2.findViewById(R.id.loLocation);

        stickyPlaceholder = headerView2.findViewById(R.id.stickyViewPlaceholder);

        // The real and the placeholder location labels get the same text, and updateSearchSummary
        // keeps them in step.
        tvLocation.setText(AppUtils.nullToEmpty(locationName));
        tvLocationFake.setText(AppUtils.nullToEmpty(locationName));

        // The search button starts hidden.
        loSearchLayout.setVisibility(View.GONE);

        sortingLayout.setOnClickListener(this);
        taxLayout.setOnClickListener(this);
        // the inline change of destination, dates and guests, which onClick handles
        tvLocation.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        passengerLayout.setOnClickListener(this);
        loSearchLayout.setOnClickListener(this);

        // Resolved here while the view is built; ScrollAlphaListener receives this fragment.
        headerBackgroundColor = ContextCompat.getColor(baseActivity, R.color.color_hotel_header_background);
        // The inflated header scrolls with the list as its first row.
        listView.addHeaderView(headerView2);
        listView.setOnScrollListener(new ScrollAlphaListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppUtils.logAppName("onActivityCreated");

        setHeaderColor("revamp_header_blue");
        // Binds the adapter before the sort options exist. The options must be filled before
        // applySort below, because applySort reads the label at the chosen position.
        resetAdapter();
        //Sort
        sortOptions = new ArrayList<>();
        // Codes run from 0 to 4 in the same order as the switch in applySort: top pick, name,
        // price, star rating, trip-advisor rating.
        int sortCode = 0;
        sortOptions.add(new DataObjectManager.SingleChooseObject(sortCode++, LanguageHelper.getLocalizedString("hotel_sort_top_pick", getContext())));
        sortOptions.add(new DataObjectManager.SingleChooseObject(sortCode++, LanguageHelper.getLocalizedString("hotel_sort_hotel_name", getContext())));
        sortOptions.add(new DataObjectManager.SingleChooseObject(sortCode++, LanguageHelper.getLocalizedString("hotel_sort_price", getContext())));
        sortOptions.add(new DataObjectManager.SingleChooseObject(sortCode++, LanguageHelper.getLocalizedString("hotel_sort_star_rating", getContext())));
        sortOptions.add(new DataObjectManager.SingleChooseObject(sortCode++, LanguageHelper.getLocalizedString("hotel_sort_trip_advisor", getContext())));

        setSortLabel("hotel_sort_top_pick");//Default

        //Tax
        taxOptions = new ArrayList<>(2);
        // Tax excluded carries code 1 and tax included carries code 0, and excluded is listed
        // first.
        taxOptions.add(new DataObjectManager.SingleChooseObject(1, LanguageHelper.getLocalizedString("air_filter_tax_excluded", getContext())));
        taxOptions.add(new DataObjectManager.SingleChooseObject(0, LanguageHelper.getLocalizedString("air_filter_tax_included", getContext())));

        updateTaxLabel();//Default
        // Applies the saved sort again, which also filters and binds the list, then restores the
        // scroll position saved in onDestroyView.
        applySort(sortPosition);
        listView.setSelectionFromTop(scrollPosition, scrollOffset);

        updateSearchSummary();
        updateButtonStates();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves the first visible position and its pixel offset only when the list has a child;
        // otherwise the previous values are kept. onActivityCreated restores them with
        // setSelectionFromTop.
        View v = listView != null ? listView.getChildAt(0) : null;
        scrollPosition = (v != null) ? listView.getFirstVisiblePosition() : scrollPosition;
        scrollOffset = (v != null) ? v.getTop() : scrollOffset;

        setLoadingVisible(false);
        // Cancels any city-list request still running and drops the reference to it together with
        // the view.
        if (activeLoader != null) activeLoader.cancel();
        activeLoader = null;
    }

    /**
     * Creates the adapter once and reuses it. On each call it attaches the adapter to the list
     * again and pushes the current images, items, tax mode and empty flag, so it must run after
     * any change to filteredCities, isTaxIncluded or hasResult.
     */
    private void resetAdapter() {
        AppUtils.logAppName("resetAdapter");
        if (adapter == null) {
            adapter = new HotelCityListAdapter(baseActivity);
        }
        adapter.setImages(imageModels);
        adapter.setOnPositionClickListener(new CityItemClickListener(this));
        listView.setAdapter(adapter);
        adapter.setItems(filteredCities);
        adapter.setShowDiscountPrice(isTaxIncluded);
        adapter.setEmptyMode(hasResult);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the index in filteredCities of the first hotel whose latitude and longitude are both
     * non-empty, or -1 when none qualifies. For example, if only the third hotel has coordinates,
     * the result is 2. The map screen receives this value as DEFAULT_POSITION.
     */
    private int findFirstMappableIndex() {
        for (int i = 0; i < filteredCities.size(); i++) {
            boolean valid = !TextUtils.isEmpty(filteredCities.get(i).latitude)
                    && !TextUtils.isEmpty(filteredCities.get(i).longitude);
            if (valid) return i;
        }
        return -1;
    }

    @Override
    protected void initHeader(View headerView) {
        super.initHeader(headerView);
        imgFilter = (ImageView) headerView.findViewById(R.id.img_filter);
        imgFilter.setOnClickListener(this);
        // The title is not clickable on this screen, while the map icon is shown and handled by
        // onClick.
        titleView.setOnClickListener(null);

        imgMap = (ImageView) headerView.findViewById(R.id.imgMap);
        imgMap.setVisibility(View.VISIBLE);
        imgMap.setOnClickListener(this);

        // Looks up the same img_filter view as imgFilter, so updateButtonStates dims the same icon
        // whose image applySort swaps.
        filterButton = (android.widget.ImageView) headerView.findViewById(R.id.img_filter);
    }

    // true when there are no hotels to show
    private boolean hasResult = false;

    /**
     * Builds a new list from cityList, keeping only the hotels that pass each test in turn: price,
     * star rating, trip-advisor rating, room option, destination zone, then name. A null cityList
     * gives an empty list.
     */
    @SuppressLint("DefaultLocale")
    private ArrayList<HotelCityObj> getFilteredCityList() {
        AppUtils.logAppName("getFilteredCityList");
        ArrayList<HotelCityObj> displayList = new ArrayList<>();
        if (cityList == null) {
            return displayList;
        }
        for (HotelCityObj cityObj : cityList) {
            // With tax included, a hotel at 100 discounted plus 10 tax is tested as 110 against
            // minPrice and maxPrice. Both bounds are inclusive.
            float price = cityObj.priceDiscounted;
            if (isTaxIncluded) {
                price = cityObj.priceDiscounted + cityObj.priceTax;
            }
            if (price < minPrice || price > maxPrice) {
                continue;
            }
            // Ratings are parsed from strings with parseFloatOrZero and checked against inclusive
            // bounds.
            if (AppUtils.parseFloatOrZero(cityObj.starRate) < minStarRating
                    || AppUtils.parseFloatOrZero(cityObj.starRate) > maxStarRating) {
                continue;
            }
            if (AppUtils.parseFloatOrZero(cityObj.tripAdvisorRate) < minTripRating
                    || AppUtils.parseFloatOrZero(cityObj.tripAdvisorRate) > maxTripRating) {
                continue;
            }
            // An empty or null option list rejects every hotel. Otherwise the localized "all"
            // entry accepts any option; without it, the hotel's own option must be in the list.
            boolean acceptOption = false;
            if (AppUtils.isNotEmpty(optionFilters)) {
                if (optionFilters.contains(LanguageHelper.getLocalizedString("all", getContext())) || optionFilters.contains(cityObj.option)) {
                    acceptOption = true;
                }
            }

            // Zones follow the same rule as options, and both must accept the hotel before the
            // name test runs.
            if (AppUtils.isNotEmpty(destinationZones) && acceptOption) {
                if (destinationZones.contains(LanguageHelper.getLocalizedString("all", getContext())) || destinationZones.contains(cityObj.destinationZone)) {
                    // The name test is a case-insensitive substring match in the default locale;
                    // an empty filter accepts every name.
                    if (TextUtils.isEmpty(hotelNameFilter)) {
                        displayList.add(cityObj);
                    } else if (cityObj.name.toLowerCase().contains(hotelNameFilter.toLowerCase())) {
                        displayList.add(cityObj);
                    }

                }
            }

        }
        return displayList;
    }

    /**
     * Stores the position and updates the sort and tax labels even when cityList is null. After
     * that it rebuilds filteredCities, sets hasResult and the filter icon, sorts the list and
     * binds the adapter again.
     */
    void applySort(int position) {
        setSortLabel(sortOptions.get(position).name);
        updateTaxLabel();
        sortPosition = position;
        if (cityList == null) return;
        if (isFilterReset) {
            // This is the same object, not a copy, so the sort below reorders cityList too.
            filteredCities = cityList;
        } else {
            filteredCities = getFilteredCityList();
        }

        hasResult = !AppUtils.isNotEmpty(filteredCities);

        // The icon shows filter_on whenever the filter removed any hotel. With 20 cities filtered
        // down to 12 it shows filter_on; with all 20 left it shows filter_off.
        if (filteredCities.size() == cityList.size()) {
            imgFilter.setImageResource(LanguageHelper.getDrawableId("filter_off", getContext()));
        } else {
            imgFilter.setImageResource(LanguageHelper.getDrawableId("filter_on", getContext()));
        }
        // Each case sorts in place and rebinds the adapter. A position outside 0 to 4 leaves the
        // list unsorted and the adapter untouched. Case 0 is the top-pick order that
        // handleCityList applies after each search.
        switch (position) {
            case 0:
                Collections.sort(filteredCities, new OrderComparator(this));
                resetAdapter();
                break;
            case 1:
                Collections.sort(filteredCities, new NameComparator(this));
                resetAdapter();
                break;
            case 2:
                Collections.sort(filteredCities, new PriceComparator(this));
                resetAdapter();
                break;
            case 3:
                Collections.sort(filteredCities, new StarRateComparator(this));
                resetAdapter();
                break;
            case 4:
                Collections.sort(filteredCities, new TripAdvisorComparator(this));
                resetAdapter();
                break;
        }
    }

    @Override
    protected void loadData() {
        // Fills the date line only when both dates are set. The format takes the check-in date,
        // the check-out date and the number of nights between them.
        if (!TextUtils.isEmpty(dateDeparture) && !TextUtils.isEmpty(dateReturn)) {
            String checkIn = AppUtils.toShortYearDate(dateDeparture);
            String checkOut = AppUtils.toShortYearDate(dateReturn);
            dateInfo.setText(String.format(LanguageHelper.getLocalizedString("hotel_city_date_info", getContext()), checkIn, checkOut, AppUtils.daysBetweenDates(dateDeparture, dateReturn)));
        }
        roomInfo.setText(AppUtils.buildRoomSummary(passengerList));
        tvSort.setText(LanguageHelper.getLocalizedString("hotel_sort", getContext()));

        // Passes the sticky header's layout changes to LayoutChangeListener, which receives this
        // fragment.
        stickyHeader.addOnLayoutChangeListener(new LayoutChangeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackFragment(this, "Hotel/City Search List");
    }

    private int scrollPosition = 0, scrollOffset = 0;

    /**
     * When the superclass check returns true, this returns false without starting anything.
     * Otherwise it cancels the previous detail task, starts the hotel detail flow and returns
     * true.
     */
    @Override
    public boolean checkActivityReady() {
        if (super.checkActivityReady()) return false;

        if (task != null) task.cancel();
        String code = "";
        // Uses the tapped city's code when one is selected. Otherwise it falls back to the search
        // location's code, and the name stays empty.
        if (selectedCity != null) {
            code = AppUtils.nullToEmpty(selectedCity.code);
        } else if (locationObj != null) {
            code = AppUtils.nullToEmpty(locationObj.code);
        }
        String name = selectedCity != null ? AppUtils.nullToEmpty(selectedCity.name) : "";
        HotelBookingFlow flow = new HotelBookingFlow(baseActivity);
        task = flow.startHotelDetail(code, name, new HotelDetailResultCallback(this, flow));
        return true;
    }

    /**
     * Looks up the name through LanguageHelper and writes it to both the inline and the lower
     * label, so whichever one is visible shows the same sort.
     */
    private void setSortLabel(String name) {
        tvSortDetail.setText(LanguageHelper.getLocalizedString(name, baseActivity));
        tvSortDetailBelow.setText(LanguageHelper.getLocalizedString(name, baseActivity));
    }

    /**
     * Chooses the label from isTaxIncluded alone and writes both copies.
     */
    final void updateTaxLabel() {
        if (isTaxIncluded) {
            tvTaxDetail.setText(LanguageHelper.getLocalizedString("air_filter_tax_included", getContext()));
            tvTaxDetailBelow.setText(LanguageHelper.getLocalizedString("air_filter_tax_included", getContext()));
        } else {
            tvTaxDetail.setText(LanguageHelper.getLocalizedString("air_filter_tax_excluded", getContext()));
            tvTaxDetailBelow.setText(LanguageHelper.getLocalizedString("air_filter_tax_excluded", getContext()));
        }
    }

    /**
     * Only stores the values and marks the filter as no longer reset. The list is rebuilt the next
     * time applySort runs, for example through refreshSort.
     */
    @Override
    public void onFilterApplied(String name, float pMin, float pMax, float tMin, float tMax, float sMin, float sMax, ArrayList<String> dZone, boolean dShow, ArrayList<String> roomOption, boolean rShow, boolean isTax) {
        AppUtils.logAppName("onFilterSelected");
        hotelNameFilter = name;
        minPrice = pMin;
        maxPrice = pMax;

        minTripRating = tMin;
        maxTripRating = tMax;

        minStarRating = sMin;
        maxStarRating = sMax;

        isFilterReset = false;

        // The tax mode from the filter screen replaces the one chosen in the tax dialog, because
        // both write isTaxIncluded.
        isTaxIncluded = isTax;

        showDestAll = dShow;
        destinationZones = dZone;

        showOptionAll = rShow;
        optionFilters = roomOption;

    }

    @Override
    public boolean dismissTask() {
        // On top of the superclass handling, a visible loading view counts as handled: the request
        // is cancelled and the loading view is animated away.
        boolean handled = super.dismissTask();
        if (stubView.getVisibility() == View.VISIBLE) {
            if (activeLoader != null) activeLoader.cancel();
            setLoadingVisible(false);
            handled = true;
        }
        return handled;
    }

    /**
     * When active, shows the progress bar and the stub at once; when inactive, hides the bar at
     * once. It then animates an integer from 0 to 160 when showing, or from 160 to 0 when hiding,
     * over 500 ms. The update and end listeners receive this fragment, and the end listener also
     * receives the active flag.
     */
    final void setLoadingVisible(boolean active) {
        final int startHeight;
        if (active) {
            progressBar.setVisibility(View.VISIBLE);
            stubView.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        startHeight = active ? 0 : 160;
        int endHeight = active ? 160 : 0;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new AlphaAnimatorListener(this));
        valueAnimator.addListener(new LoadingAnimatorListener(this, active));
        valueAnimator.start();
    }

    final void setListVisible(boolean visible) {
        listView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own views first. Each case here opens a picker or a screen
        // for one header control.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.loDate:
                if (getBaseActivity() != null) {
                    Bundle bundle = new Bundle();

                    bundle.putString("DEP_DATE", AppUtils.nullToEmpty(dateDeparture));
                    bundle.putString("RET_DATE", AppUtils.nullToEmpty(dateReturn));
                    bundle.putString("PUBLIC_HOLIDAY", AppUtils.getPublicHoliday());
                    bundle.putString("SELECT_TYPE", "HOTEL");
                    // The check-in origin and the maximum stay are added only when the whole
                    // configuration chain is present; otherwise the calendar opens without them.
                    if (configureObj != null && configureObj.result != null
                            && configureObj.result.content != null) {
                        bundle.putString("ORG_DATE", AppUtils.nullToEmpty(configureObj.result.content.checkInTime));
                        bundle.putString("MAX_DURATION", AppUtils.nullToEmpty(configureObj.result.content.maxDuration));
                    }

                    CalendarFragment fragment = CalendarFragment.newInstance(bundle);
                    // StringPairListener receives this fragment.
                    fragment.setListener(new StringPairListener(this));
                    fragment.show(getBaseActivity().getSupportFragmentManager(), fragment.getClass().getName());
                }
                break;

            case R.id.loPassenger:
                if (getBaseActivity() != null) {
                    // Passes the current rooms held in memory, which can differ from the saved
                    // ones.
                    HotelPassengerFragment fragment = HotelPassengerFragment.newInstance(passengerList);
                    fragment.setListener(new PassengerListener(this));
                    fragment.show(getBaseActivity().getSupportFragmentManager(), fragment.getClass().getName());
                }
                break;

            case R.id.loSearch:
                if (getActivity() != null) {
                    // Saves the edited dates, rooms and location so that AppPrefs matches the
                    // fields, then clears needsSearchAgain and starts the loading animation. The
                    // dates are saved only while the fragment is attached to an activity.
                    AppUtils.saveHotelDates(getActivity(), dateDeparture, dateReturn);
                }
                AppUtils.saveHotelPassengers(passengerList);
                AppUtils.saveHotelLocation(locationObj);
                needsSearchAgain = false;
                setLoadingVisible(true);
                break;

            case R.id.loSorting:
                // A new dialog is built on each tap, and its listener is set after show.
                sortDialog = null;
                sortDialog = new SortingDialog();
                sortDialog.setChoices(sortOptions);
                sortDialog.show(getBaseActivity().getFragmentManager(), "SORTING");
                sortDialog.setOnSortListener(sortListener);
                break;

            case R.id.layout_tax:
                taxDialog = null;
                taxDialog = new SortingDialog();
                taxDialog.setChoices(taxOptions);
                taxDialog.show(getBaseActivity().getFragmentManager(), "TAX");
                taxDialog.setOnSortListener(taxListener);
                break;

            case R.id.imgMap:
                Bundle args = new Bundle();
                args.putBoolean("IS_TAX_INCLUDED", isTaxIncluded);
                // The map receives the current tax mode, the filtered list, and the index of the
                // first hotel it can place, or -1 when there is none.
                args.putInt("DEFAULT_POSITION", findFirstMappableIndex());
                HotelMapFragment fragment = HotelMapFragment.newInstance(args, false);
                fragment.setHotelList(filteredCities);
                getBaseActivity().showFragment(fragment, true);
                break;


            case R.id.img_filter:
                // Passes the full cityList so the filter screen sees every hotel, along with the
                // current filter values under the keys above. The chosen values come back through
                // onFilterApplied.
                HotelFilterFragment filterFragment = new HotelFilterFragment();
                Bundle bundle = new Bundle();
                filterFragment.setCities(cityList);

                bundle.putBoolean(SHOW_DEST_ALL, this.showDestAll);
                filterFragment.setSelectedZones(this.destinationZones);

                bundle.putBoolean(SHOW_OPTION_ALL, this.showOptionAll);
                filterFragment.setSelectedOptions(this.optionFilters);

                bundle.putString(SELECTED_HOTEL_NAME, this.hotelNameFilter);
                bundle.putFloat(SELECTED_MIN_PRICE, this.minPrice);
                bundle.putFloat(SELECTED_MAX_PRICE, this.maxPrice);

                bundle.putFloat(SELECTED_TRIP_MIN, this.minTripRating);
                bundle.putFloat(SELECTED_TRIP_MAX, this.maxTripRating);

                bundle.putFloat(SELECTED_MIN_STAR_RATING, this.minStarRating);
                bundle.putFloat(SELECTED_MAX_STAR_RATING, this.maxStarRating);

                bundle.putBoolean(IS_RESET, this.isFilterReset);
                bundle.putBoolean(IS_TAX_INCLUDE, this.isTaxIncluded);

                filterFragment.setArguments(bundle);

                filterFragment.setFilterApplyListener(this);

                getBaseActivity().showFragment(filterFragment, true);

                break;

            case R.id.tv_location:
                // The HotelLocationSelect handler below updates locationObj and locationName, but
                // it does not refresh the labels itself.
                getBaseActivity().showFragmentWithFade(HotelLocationFragment.newInstance(null, false));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes each image URL this list used from the shared image cache. Nothing happens when
        // imageModels is empty.
        if (!AppUtils.isNotEmpty(imageModels)) return;
        for (ImageModel m : imageModels) {
            NetworkManager.getImageCache().remove(m.url);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_hotel_city;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HotelLocationSelect event) {
        // Accepts any selected location without checking a code, unlike the calendar and passenger
        // handlers. The labels change only on the next updateSearchSummary.
        locationObj = event.mLocationObj;
        locationName = event.mLocationObj.name;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HotelCalendarChange event) {
        // Applies the new dates only when a hotel detail is loaded with a non-empty code and the
        // event's code equals it. A null event code is treated as empty.
        if (hotelDetailObj == null
                || (TextUtils.isEmpty(hotelDetailObj.code))
                || !AppUtils.nullToEmpty(event.code).equals(hotelDetailObj.code)) {
            return;
        }

        setDates(event.checkInDate, event.checkOutDate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HotelPassengerChange event) {
        if (hotelDetailObj == null
                || (TextUtils.isEmpty(hotelDetailObj.code))
                || !AppUtils.nullToEmpty(event.code).equals(hotelDetailObj.code)) {
            return;
        }
        // Replaces the rooms under the same code check as the calendar handler; the summary is not
        // refreshed here.
        passengerList = event.passengerList;

    }

    public void setPassengers(ArrayList<HotelPassengerObj> passengerList) {
        this.passengerList = passengerList;
    }

    public void setDates(String dateDeparture, String dateReturn) {
        this.dateDeparture = dateDeparture;
        this.dateReturn = dateReturn;
    }

    private static final float DISABLE_ALPHA = 0.3F;

    /**
     * hasResult means the list is empty, so enabled is true when hotels are listed. The map needs
     * listed results. The filter stays usable while cityList has entries, even if the current
     * filter hides all of them. Sorting is hidden entirely at alpha 0 rather than dimmed.
     */
    private void updateButtonStates() {
        boolean enabled = !hasResult;

        imgMap.setAlpha(enabled ? 1 : DISABLE_ALPHA);
        imgMap.setEnabled(enabled);

        boolean isCityNotEmpty = AppUtils.isNotEmpty(cityList);

        filterButton.setAlpha(isCityNotEmpty ? 1 : DISABLE_ALPHA);
        filterButton.setEnabled(isCityNotEmpty);

        sortingLayout.setAlpha(enabled ? 1 : 0);
        sortingLayout.setEnabled(enabled);
    }

    boolean needsSearchAgain = false;

    public void updateSearchSummary() {
        // Does nothing until the activity, the location name and both dates are present.
        if (baseActivity == null || locationName == null
                || dateDeparture == null || dateReturn == null) return;

        // A label whose value differs from the saved search gets a red-dot spacer appended. The
        // location uses an 8 dp dot; the dates and rooms use the 6 dp one.
        boolean sameLocation = locationName.equals(AppPrefs.getHoLocationName(baseActivity));
        tvLocation.setText(sameLocation ? locationName : TextUtils.concat(locationName, createSpacer(8, " ")));
        tvLocationFake.setText(sameLocation ? locationName : TextUtils.concat(locationName, createSpacer(8, " ")));

        boolean sameDate = dateDeparture.equals(AppPrefs.getHoCheckin(baseActivity))
                && dateReturn.equals(AppPrefs.getHoCheckOut(baseActivity));
        String start = AppUtils.toShortYearDate(dateDeparture);
        String end = AppUtils.toShortYearDate(dateReturn);
        int days = AppUtils.daysBetweenDates(dateDeparture, dateReturn);
        boolean isEnglish = LanguageHelper.getSavedLanguage(baseActivity).equals("en");
        String _info = String.format(LanguageHelper.getLocalizedString("hotel_city_date_info", getContext()), start, end, days);
        // In English, when there is more than one night, every "night" in the formatted text
        // becomes "nights". A three-night stay therefore reads "3 nights".
        if (isEnglish && days > 1) {
            _info = _info.replace("night", "nights");
        }
        CharSequence realDateInfo = _info;
        dateInfo.setText(sameDate ? realDateInfo : TextUtils.concat(realDateInfo, getSpacerSpan()));

        boolean samePassenger = isSamePassengers();
        CharSequence _passengerInfo = AppUtils.buildRoomSummary(passengerList);
        roomInfo.setText(samePassenger ? _passengerInfo : TextUtils.concat(_passengerInfo, getSpacerSpan()));

        // Any single difference means a new search is needed. The button then reads
        // general_search_again on a red background; otherwise it reads mybooking_search on the
        // bordered background.
        needsSearchAgain = !sameLocation || !sameDate || !samePassenger;

        String requirement = LanguageHelper.getLocalizedString(
                needsSearchAgain ? "general_search_again" : "mybooking_search", getActivity());
        tvSearch.setText(requirement);

        if (needsSearchAgain) {
            AppUtils.setViewBackground(loSearchLayout, new ColorDrawable(ContextCompat.getColor(baseActivity, R.color.Red)));
        } else {
            loSearchLayout.setBackgroundResource(R.drawable.border_white_transparent_bg);
        }

    }

    private SpannableString getSpacerSpan() {
        return createSpacer(6, " ");
    }

    /**
     * Builds preText followed by five commas. The first character is drawn at half size, and one
     * image span of the red circle, size dp square and offset by 2.5 dp, covers the five commas.
     * With preText " " the string is " ,,,,,": the size span covers index 0 and the image span
     * covers indices 1 to 6.
     */
    private SpannableString createSpacer(int size, String preText) {
        Drawable d = ContextCompat.getDrawable(baseActivity, R.drawable.circle_red);
        d.setBounds(0, 0,
                (int) AppUtils.dpToPx(baseActivity, size),
                (int) AppUtils.dpToPx(baseActivity, size));
        float actualOffset = AppUtils.dpToPx(baseActivity, 2.5F);
        VerticalImageSpan imageSpan = new VerticalImageSpan(d, 2, actualOffset);
        String comma = ",,,,,";
        final SpannableString spannableString = new SpannableString(preText + comma);
        spannableString.setSpan(new RelativeSizeSpan(0.5F), 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(imageSpan, spannableString.toString().indexOf(comma), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Compares the rooms in memory with the saved ones, room by room and in order. An empty or
     * null list on either side counts as the same. Otherwise the number of rooms, the adult and
     * child counts, and then each child's age must all match.
     */
    private boolean isSamePassengers() {
        ArrayList<HotelPassengerObj> passengerList = AppPrefs.getHotelPassengers(baseActivity);
        if (!AppUtils.isNotEmpty(this.passengerList)
                || !AppUtils.isNotEmpty(passengerList)) return true;
        if (this.passengerList.size() != passengerList.size()) return false;
        for (int i = 0; i < this.passengerList.size(); i++) {
            HotelPassengerObj ho = this.passengerList.get(i);
            HotelPassengerObj to = passengerList.get(i);
            if (ho.ADULT != to.ADULT || ho.CHILD != to.CHILD) return false;
            ArrayList<HotelPassengerObj.ChildAgeObj> ho2 = ho.childAgeList;
            ArrayList<HotelPassengerObj.ChildAgeObj> to2 = to.childAgeList;
            // Two null child-age lists match; one null and one not, or lists of different sizes,
            // do not. Saved [2 adults, one child aged 5] against current [2 adults, one child aged
            // 7] fails at the age check.
            if (ho2 == null && to2 == null) continue;
            if ((ho2 == null && to2 != null) || (ho2 != null && to2 == null)
                    || ho2.size() != to2.size()) {
                return false;
            }
            for (int j = 0; j < ho2.size(); j++) {
                HotelPassengerObj.ChildAgeObj eo = ho2.get(j);
                HotelPassengerObj.ChildAgeObj et = to2.get(j);
                if (eo.AGE != et.AGE) return false;
            }
        }
        return true;
    }

    /**
     * hasResult becomes true when the response, its result or its hotel list is null or empty.
     */
    void handleCityList(HotelCityListObj healthResultObj) {
        hasResult = healthResultObj == null || healthResultObj.result == null
                || !AppUtils.isNotEmpty(healthResultObj.result.hotelList);

        if (!hasResult) {
            // Takes the new list and numbers its hotels. It then clears the old filtered list,
            // which may be the old cityList itself, before pointing filteredCities at the new
            // list.
            cityList = healthResultObj.result.hotelList;
            assignOrder();
            if (filteredCities != null) filteredCities.clear();
            filteredCities = cityList;
            adapter.setEmptyMode(false);

            // Sorts by top pick again. applySort refilters the new list with the stored filter
            // values unless isFilterReset is still true.
            applySort(0);
        } else {
            // With no result, both lists are emptied in place, since they may be the same object,
            // and the adapter switches to empty mode.
            if (cityList != null) cityList.clear();
            if (filteredCities != null) filteredCities.clear();
            adapter.setEmptyMode(true);
            adapter.notifyDataSetChanged();
        }
        updateSearchSummary();
        updateButtonStates();
    }

    /**
     * Gives each hotel its current list position as its order (0, 1, 2 and so on). Does nothing
     * for an empty or null list.
     */
    private void assignOrder() {
        if (!AppUtils.isNotEmpty(cityList)) return;
        int order = 0;
        for (HotelCityObj city : cityList) {
            city.order = order++;
        }
    }

    void refreshSort() {
        applySort(sortPosition);
    }

    /**
     * A no-result error code is handled as an empty list and keeps the screen open. Any other
     * error removes this fragment and shows the error.
     */
    protected void onRequestError(RequestError error) {
        if (error != null && AppUtils.nullToEmpty(error.errorCode).equals(ErrorFragment.errCodeNoResult)) {
            handleCityList(null);
            return;
        }
        getBaseActivity().removeFragment(this);
        showRequestError(error);
    }

    // A hotel location opens the hotel detail, any other location reloads the city list
    void searchByLocation() {
        // Does nothing without a location. City requests take their dates and rooms from AppPrefs,
        // not from the fields in memory.
        if (locationObj != null) {
            if (!AppUtils.nullToEmpty(locationObj.type).equalsIgnoreCase("hotel")) {
                // The previous request is cancelled and loadFinished is reset before the new
                // request is built and executed.
                if (activeLoader != null) activeLoader.cancel();
                loadFinished = false;
                activeLoader = new HotelBookingFlow(baseActivity)
                        .startCityList(locationObj.type, locationObj.code, AppPrefs.getHoCheckin(getContext()),
                        AppPrefs.getHoCheckOut(getContext()), AppPrefs.getHotelPassengers(getContext()),
                        new CityListCallback(this));
                activeLoader.execute();
                return;
            }
            // checkActivityReady uses locationObj's code when no city has been selected.
            directHotelSearch = true;
            checkActivityReady();
        }
    }
}
