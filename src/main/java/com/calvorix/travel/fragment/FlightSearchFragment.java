/*
 * Drives the flight search form for round-trip (type 0), one-way (type 1) and multi-city (type 2)
 * searches. On start it either applies saved preferences at once or requests the configuration
 * first and applies them in onConfigReady. applyPreferences selects the trip type, which loads the
 * multi-city legs into the shared AppConfig.multiCityList and picks depart and return dates from
 * preferences or from configured defaults. Clicks switch trip type, open pickers, add or remove
 * legs, and on continue validate the form, write a comma-separated summary to
 * AppConfig.searchDetails and open the searching screen. Form state goes back to AppPrefs on pause
 * and on view teardown, and event-bus messages raise flags for auto-continue, skipped tracking and
 * skipped saving.
 */
package com.calvorix.travel.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.activities.LandingFragmentActivity;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.BannerFragment;
import com.calvorix.travel.model.Event;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the content area of a BannerFragment and reacts to its onConfigReady, onRequestError,
 * onHeaderBound and refreshView hooks. It is also the click listener for the fixed controls of
 * both trip layouts.
 */
public class FlightSearchFragment extends BannerFragment implements View.OnClickListener {

    private ImageView imgBackground;
    private LinearLayout layoutTripType;
    private TextView btnRound;
    private TextView btnOneway;
    private TextView btnMultiCity;
    private TextView tvContinue;
    private TextView tvMultiContinue;
    private TextView tvAddFlight;
    private TextView tvDelFlight;
    /**
     * layoutMultiFlight and the add and delete buttons live in multiCityView. The date rows and
     * airport labels declared below are looked up in nonMultiCityView.
     */
    private LinearLayout layoutMultiFlight;
    private LinearLayout layoutDepartDate;
    private LinearLayout layoutReturnDate;
    private TextView tvDeparture;
    private TextView tvFromCity;
    private TextView tvFromAirport;
    private TextView tvArrival;
    private TextView tvToCity;
    private TextView tvToAirport;
    private TextView tvDeparting;
    private TextView tvDepartDate;
    private TextView tvReturning;
    private TextView tvReturnDate;
    private TextView tvCabin;
    private TextView tvPerson;
    private TextView tvNonStop;
    private ImageButton btnNonStop;
    private ScrollView scrollView;
    private ViewStub viewStub;

    /**
     * nonMultiCityView and multiCityView are inflated once and swapped into layoutTripType by
     * selectTripType. layoutTrip gets its height from the saved language in onActivityCreated.
     */
    private LinearLayout layoutTrip;
    private View nonMultiCityView;
    private View multiCityView;

    private int adultCount;
    private int childCount;
    private int infantCount;
    /**
     * 0 is round trip, 1 is one-way and 2 is multi-city, matching the tab mapping in onClick.
     * selectTripType mirrors it to AppPrefs.
     */
    private int tripType;
    private String originAirport;
    private String originCity;
    private String destAirport;
    private String destCity;
    private String departDate;
    /**
     * Date of the first multi-city leg. restoreDates chooses it, populateFlightRows copies it into
     * leg 0 when defaults are refreshed, and saveSearchState stores it as the MD depart date.
     */
    private String firstLegDate;
    String returnDate;
    String mdDefaultDate;
    private String cabinClass;
    /**
     * Copied from the configuration in loadDefaultDates. When it is false, both continue paths
     * show a toast and stop.
     */
    private boolean allowToSearch;
    private boolean nonStop;
    /**
     * Passed to the calendar as ORG_DATE. It is reset to the default depart date whenever the
     * defaults load.
     */
    private String originalDate;

    private String defaultDepartDate;
    private String defaultDepartDateMd;
    private String defaultReturnDate;

    /**
     * Date labels of the inflated multi-city rows, in leg order, so updateDateLabels can refresh
     * label i from leg i. populateFlightRows clears and rebuilds the list every time it runs.
     */
    private ArrayList<TextView> dateViews = new ArrayList<>();
    /**
     * Number of legs shown. The add and delete handlers keep it between 2 and 7. It must not
     * exceed multiCityList's size, because populateFlightRows reads one list entry for each row.
     */
    private int flightCount = 2;

    private LayoutInflater inflater;

    /**
     * Only newInstance sets this listener, and launchSearchingFlights hands it to
     * SearchingFragment.
     */
    private RequestListener resultListener;

    /**
     * fromDeepLink is recomputed from the IS_FROM_DEEP_LINK argument in onActivityCreated.
     * sessionRetry is raised by the AirSessionRetry event and makes applyPreferences go straight
     * into a search.
     */
    private boolean fromDeepLink = false;
    private boolean sessionRetry = false;

    /**
     * suppressDateRefresh is raised just before the calendar opens so that the next restoreDates
     * keeps the saved dates instead of the defaults; restoreDates then clears it. skipTracking
     * makes the next onResume skip its page-view track.
     */
    boolean suppressDateRefresh = false;
    boolean skipTracking = false;

    /**
     * These three listener instances are shared by every multi-city row's from-city, to-city and
     * date views. The rows differ only by the index tag set on those views.
     */
    private View.OnClickListener fromCityListener = new DepartDateClickListener(this);
    private View.OnClickListener toCityListener = new ReturnDateClickListener(this);
    private View.OnClickListener dateListener = new DateDialogClickListener(this);


    /**
     * Set by getFallbackDepartDate when the first parsed leg gets a configured default date; from
     * then on resolveDepartDate sends later legs to the fallback as well. This class never sets it
     * back to false.
     */
    private boolean usingFallbackDate = false;
    /**
     * Set by the DeepLinkClearBackStack event. Once it is set, saveSearchState writes nothing.
     */
    private boolean deepLinkCleared = false;
    /**
     * Scroll offset saved in onDestroyView and restored in onActivityCreated when the view is
     * rebuilt.
     */
    private int scrollPosition = 0;


    /**
     * Arguments are attached only for a non-null bundle, so a null bundle leaves hasDeepLinkArgs
     * false.
     */
    public static FlightSearchFragment newInstance(Bundle bundle) {
        FlightSearchFragment fragment = new FlightSearchFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        fragment.resultListener = new PricingRequestListener(fragment);
        return fragment;
    }


    /**
     * Layout ids consumed by the base class to build the header and the content area.
     */
    @Override
    protected final int getHeaderLayoutId() {
        return R.layout.header_arrow_text;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_searchbox;
    }


    /**
     * Resets the global booking, payment and result flags and restores the scroll offset. It then
     * fills the form from cached configuration, or shows the loader and requests the
     * configuration, in which case onConfigReady fills the form later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppConfig.bookingInProgress = false;
        AppConfig.paymentInProgress = false;
        setHeaderColor("revamp_header_blue");
        setArrowVisible(false);

        scrollView.setScrollY(scrollPosition);

        AppConfig.airResultLoaded = false;
        AppConfig.airDetailLoaded = false;
        AppConfig.isHotelSearch = false;

        // Must be set before applyPreferences runs, because its auto-continue and
        // isSearchIncomplete checks both read it.
        fromDeepLink = hasDeepLinkArgs();


        // For example, with a cached configuration and resetAirSearch, reloadConfigure and
        // forceConfigure all false, the form fills at once. If any of them is set, both reload
        // flags are cleared here so the next entry can use the cache. resetAirSearch itself is
        // cleared later in restoreDates.
        if(!AppConfig.resetAirSearch && (AppConfig.configuration != null) && (!AppConfig.reloadConfigure) && (!AppConfig.forceConfigure)) {
            AppUtils.logAppName("setConfigure");
            applyPreferences();
        } else {
            AppUtils.logAppName("getConfigure");
            AppConfig.reloadConfigure = false;
            AppConfig.forceConfigure = false;
            setLoadingVisible(true);
            requestConfiguration();
        }

        float size;

        // The saved languages "ph" and "my" get the taller box dimension. The pixel height is
        // applied to layoutTrip with full width.
        if(LanguageHelper.getSavedLanguage(getContext()).equals("ph") || LanguageHelper.getSavedLanguage(getContext()).equals("my")) {
            size = getResources().getDimension(R.dimen.air_search_box_height_extra);
        }else {
            size = getResources().getDimension(R.dimen.air_search_box_height);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) size);
        layoutTrip.setLayoutParams(params);
    }


    /**
     * Apply saved search preferences to the UI
     */
    private void applyPreferences() {

        // Reads passengers, cabin, non-stop, trip type and the origin and destination codes and
        // names from AppPrefs. saveSearchState writes the counts, non-stop and trip type back
        // later.
        adultCount = AppPrefs.getConfigAdult(getContext());
        childCount = AppPrefs.getConfigChild(getContext());
        infantCount = AppPrefs.getConfigInfant(getContext());
        cabinClass = AppPrefs.getConfigCabin(getContext());
        nonStop = AppPrefs.isConfigNonStop(getContext());
        tripType = AppPrefs.getConfigTrips(getContext());
        originAirport = AppPrefs.getConfigFromCode(getContext());
        originCity = AppPrefs.getConfigFromName(getContext());
        destAirport = AppPrefs.getConfigToCode(getContext());
        destCity = AppPrefs.getConfigToName(getContext());

        // Builds the comma-joined passenger summary with no space after each comma. For example,
        // language "en" with 2 adults, 1 child and 0 infants uses the plural adult format with 2,
        // then "," and the singular child format with 1, and no infant part. In any other language
        // the plural formats are used for every count. Adults are always shown, even when zero.
        StringBuilder occupancy = new StringBuilder();

        if((LanguageHelper.getSavedLanguage(getContext()).equals("en")) && (adultCount == 1)) {
            occupancy.append(String.format(LanguageHelper.getLocalizedString("search_box_adult", getContext()), adultCount));
        } else {
            occupancy.append(String.format(LanguageHelper.getLocalizedString("search_box_adults", getContext()), adultCount));
        }

        if((LanguageHelper.getSavedLanguage(getContext()).equals("en")) && (childCount == 1)) {
            occupancy.append(",").append(String.format(LanguageHelper.getLocalizedString("search_box_child", getContext()), childCount));
        } else if(childCount > 0) {
            occupancy.append(",").append(String.format(LanguageHelper.getLocalizedString("search_box_children", getContext()), childCount));
        }

        if((LanguageHelper.getSavedLanguage(getContext()).equals("en")) && (infantCount == 1)) {
            occupancy.append(",").append(String.format(LanguageHelper.getLocalizedString("search_box_infant", getContext()), infantCount));
        } else if(infantCount > 0) {
            occupancy.append(",").append(String.format(LanguageHelper.getLocalizedString("search_box_infants", getContext()), infantCount));
        }


        tvPerson.setText(occupancy.toString());
        // The cabin label key is "air_class_" plus the cabin code lowercased in the US locale, so
        // a saved "ECONOMY" looks up "air_class_economy". cabinClass must be non-null here.
        tvCabin.setText(LanguageHelper.getLocalizedString("air_class_" + cabinClass.toLowerCase(Locale.US), getContext()));

        // selectTripType runs first because it loads the leg list and settles the dates. The
        // airport labels are then filled from the fields read above.
        selectTripType(tripType);
        updateNonStopToggle();
        updateAirportLabels();

        // A session retry always re-runs the search. Otherwise auto-continue happens only for a
        // deep link of the two listed affiliate types that has not started a search yet and whose
        // parameters pass isSearchIncomplete.
        if(sessionRetry){
            autoContinue();
        } else if(((AppConfig.affiliateType == "AFF_AIR_SEARCH_RESULT") || (AppConfig.affiliateType == "AFF_AIR_CHECKOUT")) && (!AppConfig.deepLinkSearchStarted) && fromDeepLink && !isSearchIncomplete()) {
            autoContinue();
        }
    }


    /**
     * Auto-proceed to search results after loading preferences
     */
    private void autoContinue() {
        // Multi-city submits without checks here, because submitMultiCitySearch validates the legs
        // itself. A single-leg trip needs both codes and both names, and neither city name may be
        // "-". deepLinkSearchStarted is set after the click so later passes do not search again.
        if(tripType == 2){
            tvMultiContinue.performClick();
            AppConfig.deepLinkSearchStarted = true;
        }
        else if((!TextUtils.isEmpty(originAirport) && !TextUtils.isEmpty(originCity)) && !originCity.equals("-") && (!TextUtils.isEmpty(destAirport) && !TextUtils.isEmpty(destCity)) && !destCity.equals("-")){
            tvContinue.performClick();
            AppConfig.deepLinkSearchStarted = true;
        }
    }


    /**
     * Check whether the deep link search parameters are incomplete or out of range
     * @return true if the deep link parameters are missing or invalid
     */
    private boolean isSearchIncomplete() {
        // Entries that are not deep links are never reported incomplete. A deep link with no
        // parameter map always is.
        if (!fromDeepLink) return false;
        if (AppConfig.deepLinkParams == null) return true;

        // Both roundtrip and typeofsearch must be present, or the final else reports the link
        // incomplete. A typeofsearch of "T" or "E" takes the single-leg checks; any other value
        // takes the multi-city checks.
        if(!TextUtils.isEmpty(AppConfig.deepLinkParams.get("roundtrip")) && !TextUtils.isEmpty(AppConfig.deepLinkParams.get("typeofsearch"))) {
            // When origcity is absent, "HKG" is used only to choose between the special and the
            // POS default depart date.
            String orgCity = !TextUtils.isEmpty(AppConfig.deepLinkParams.get("origcity"))?AppConfig.deepLinkParams.get("origcity"):"HKG";

            if((AppConfig.deepLinkParams.get("typeofsearch").equals("T")) || (AppConfig.deepLinkParams.get("typeofsearch").equals("E"))) {

                if(TextUtils.isEmpty(AppConfig.deepLinkParams.get("departdate"))) return  true;

                String tempDepartDate = AppConfig.deepLinkParams.get("departdate");

                String tmpDefaultDepartDate;

                if(isSpecialCity(orgCity)) {
                    tmpDefaultDepartDate = AppConfig.configuration.defaultDepartDateSpecific;
                } else {
                    tmpDefaultDepartDate = AppConfig.configuration.defaultDepartDatePOS;
                }

                // For a saved round-trip preference, returndate must be present, and
                // isDateAfter(returndate, X) must be false both for the default depart date and
                // for the link's own depart date.
                if(AppPrefs.getConfigTrips(getContext()) == 0) {
                    if(TextUtils.isEmpty(AppConfig.deepLinkParams.get("returndate"))) return true;
                    if(AppUtils.isDateAfter(AppConfig.deepLinkParams.get("returndate"), tmpDefaultDepartDate)) return true;
                    if(AppUtils.isDateAfter(AppConfig.deepLinkParams.get("returndate"), tempDepartDate)) return true;
                }



                // The depart date is rejected when isDateAfter(departdate, default) is true.
                // restoreDates applies the same test when it replaces saved dates.
                if(AppUtils.isDateAfter(tempDepartDate, tmpDefaultDepartDate)) return true;

            } else {
                // Multi-city needs a non-empty leg list. The default MD date is chosen by the
                // first leg's origin.
                if(!AppUtils.isNotEmpty(AppConfig.multiCityList)) return true;

                String tmpDefaultDateMD ;
                String previousDate;

                if(isSpecialCity(AppConfig.multiCityList.get(0).orgCityCode)) {
                    tmpDefaultDateMD = AppConfig.configuration.defaultDepartDateMDSpecific;
                } else {
                    tmpDefaultDateMD = AppConfig.configuration.defaultDepartDateMDPOS;
                }

                previousDate = tmpDefaultDateMD;


                // Keys run from f1departdate to fN for N legs. Each date must not be flagged by
                // isDateAfter against the default, and must not be flagged against the previous
                // date unless the two are equal, so consecutive legs may share a date. With two
                // legs, f1 is compared with the default twice, and f2 with the default and with
                // f1.
                for(int i=1; i<=AppConfig.multiCityList.size(); i++){
                    if(TextUtils.isEmpty(AppConfig.deepLinkParams.get("f"+i+"departdate"))) return true;
                    String tempMDDepartDate =  AppConfig.deepLinkParams.get("f"+i+"departdate");

                    if(AppUtils.isDateAfter(tempMDDepartDate, tmpDefaultDateMD) ) return true;
                    if(AppUtils.isDateAfter(tempMDDepartDate, previousDate) &&  !tempMDDepartDate.equals(previousDate)) return true;

                    previousDate = tempMDDepartDate;
                }

            }


        } else {
           return true;
        }
        return false;
    }

    /**
     * Refresh non-stop toggle icon
     */
    private void updateNonStopToggle() {
        // Icon resources are looked up by name through LanguageHelper.
        if (nonStop) {
            btnNonStop.setImageResource(LanguageHelper.getDrawableId("checkbox_checked_blue", getContext()));
        } else {
            btnNonStop.setImageResource(LanguageHelper.getDrawableId("checkbox_uncheck", getContext()));
        }
    }

    /**
     * Update departure/destination IATA codes and city names
     */
    private void updateAirportLabels() {

        // Code and name must both be non-empty to be shown. Otherwise both labels show "-", the
        // same placeholder that other checks in this class treat as unset.
        if(!TextUtils.isEmpty(originAirport) && !TextUtils.isEmpty(originCity)) {
            tvFromCity.setText(originAirport);
            tvFromAirport.setText(originCity);
        } else {
            tvFromCity.setText("-");
            tvFromAirport.setText("-");
        }

        if(!TextUtils.isEmpty(destAirport) && !TextUtils.isEmpty(destCity)) {
            tvToCity.setText(destAirport);
            tvToAirport.setText(destCity);
        } else {
            tvToCity.setText("-");
            tvToAirport.setText("-");
        }

    }

    /**
     * Reload dynamic flight rows with default dates
     */
    private void refreshFlightRows() {
        // Always recomputes the leg dates, whereas the call from selectTripType keeps the stored
        // dates.
        populateFlightRows(true);
    }

    /**
     * Inflate multi-city flight rows with airport & date details
     * @param updateDefaults if true, set defaults & pre-populate dates
     */
    private void populateFlightRows(Boolean updateDefaults) {

        // Rows are rebuilt from scratch, so the list and flightCount must agree before this is
        // called. With fewer than 3 legs, delete is hidden and add keeps its current state; with
        // more than 5, add is hidden; with 3 to 5, both are shown.
        layoutMultiFlight.removeAllViews();

        if(flightCount <3) {
            tvDelFlight.setVisibility(View.GONE);
        } else if (flightCount > 5) {
            tvAddFlight.setVisibility(View.GONE);
            tvDelFlight.setVisibility(View.VISIBLE);
        }else {
            tvAddFlight.setVisibility(View.VISIBLE);
            tvDelFlight.setVisibility(View.VISIBLE);
        }

        dateViews.clear();

        for(int i = 0; i<flightCount; i++) {

            View convertView = inflater.inflate(R.layout.item_multi_flight, null);

            TextView tvFlightNo = (TextView) convertView.findViewById(R.id.tv_flight_no);
            LinearLayout layoutDepartDate = (LinearLayout) convertView.findViewById(R.id.layout_depart_date);
            TextView tvDeparture = (TextView) convertView.findViewById(R.id.tv_departure);
            TextView tvFromCity = (TextView) convertView.findViewById(R.id.tv_from_city);
            TextView tvFromAirport = (TextView) convertView.findViewById(R.id.tv_from_airport);
            TextView tvArrival = (TextView) convertView.findViewById(R.id.tv_arrival);
            TextView tvToCity = (TextView) convertView.findViewById(R.id.tv_to_city);
            TextView tvToAirport = (TextView) convertView.findViewById(R.id.tv_to_airport);
            TextView tvDeparting = (TextView) convertView.findViewById(R.id.tv_departing);
            TextView tvDepartDate = (TextView) convertView.findViewById(R.id.tv_depart_date);
            // Leg labels are numbered from 1, so row 0 is formatted with 1.
            tvFlightNo.setText(String.format(LanguageHelper.getLocalizedString("search_box_flight_no", getContext()), i + 1));
            tvDeparture.setText(LanguageHelper.getLocalizedString("search_departure", getContext()));
            tvArrival.setText(LanguageHelper.getLocalizedString("search_arrival", getContext()));
            tvDeparting.setText(LanguageHelper.getLocalizedString("search_departing", getContext()));

            AppUtils.logAppName("setMultiFlight,"+Integer.toString(i)+","+AppConfig.multiCityList.size());
            tvFromCity.setText(AppConfig.multiCityList.get(i).orgCityCode);
            tvFromAirport.setText(AppConfig.multiCityList.get(i).orgCityEntered);
            tvToCity.setText(AppConfig.multiCityList.get(i).destCityCode);
            tvToAirport.setText(AppConfig.multiCityList.get(i).destCityEntered);

            // When defaults are updated, leg 0 takes firstLegDate. Each later leg that isDateAfter
            // flags against the previous leg becomes addTwoDays(previous, 2). Working upward from
            // leg 0 means each leg is compared with a predecessor that has already been adjusted.
            if(updateDefaults) {

                if(i != 0) {
                    if(AppUtils.isDateAfter(AppConfig.multiCityList.get(i).departureDate, AppConfig.multiCityList.get(i-1).departureDate)) {
                        AppConfig.multiCityList.get(i).departureDate = AppUtils.addTwoDays(AppConfig.multiCityList.get(i-1).departureDate, 2);
                    }
                } else {
                    AppConfig.multiCityList.get(i).departureDate = firstLegDate;
                }

            }

            // Labels are added in row order, matching the list index that updateDateLabels uses.
            dateViews.add(tvDepartDate);
            tvDepartDate.setText(AppUtils.formatDisplayDate(getContext(), AppConfig.multiCityList.get(i).departureDate));

            String str = String.valueOf(i);
            AppUtils.logAppName("pos:"+str+" orgCityCode:"+AppConfig.multiCityList.get(i).orgCityCode);

            // The row index is stored as a string tag on all three clickable views of the row.
            layoutDepartDate.setTag(str);
            tvFromCity.setTag(str);
            tvToCity.setTag(str);

            layoutDepartDate.setOnClickListener(dateListener);
            tvFromCity.setOnClickListener(fromCityListener);
            tvToCity.setOnClickListener(toCityListener);

            layoutMultiFlight.addView(convertView);

        }

    }

    private void selectTripType(int type) {

        // Clears the container, then records and persists the type. Legs are loaded before any
        // branch, so that restoreDates and populateFlightRows have a list to work on.
        layoutTripType.removeAllViews();
        tripType = type;
        AppPrefs.setConfigTrips(getContext(), type);
        loadMultiCityTrips();

        // Round trip uses the single-leg layout with the return date visible and the left tab
        // highlighted.
        if(type == 0) {
            tvContinue.setVisibility(View.VISIBLE);
            tvMultiContinue.setVisibility(View.GONE);
            imgBackground.setImageResource(LanguageHelper.getDrawableId("bg_air_search_box", getContext()));
            layoutTripType.addView(nonMultiCityView);

            btnRound.setTextColor(LanguageHelper.getColor2("revamp_header_blue", getContext()));
            btnOneway.setTextColor(LanguageHelper.getColor2("White", getContext()));
            btnMultiCity.setTextColor(LanguageHelper.getColor2("White", getContext()));
            layoutReturnDate.setVisibility(View.VISIBLE);

            btnRound.setBackgroundResource(LanguageHelper.getDrawableId("img_left_selected", getContext()));
            btnOneway.setBackgroundResource(LanguageHelper.getDrawableId("img_center_unselect", getContext()));
            btnMultiCity.setBackgroundResource(LanguageHelper.getDrawableId("img_right_unselect", getContext()));

            restoreDates();

        } else if(type == 1) {
            // One-way sets the return date view to INVISIBLE rather than GONE, so it keeps its
            // space in the layout.
            tvContinue.setVisibility(View.VISIBLE);
            tvMultiContinue.setVisibility(View.GONE);
            imgBackground.setImageResource(LanguageHelper.getDrawableId("bg_air_search_box", getContext()));
            layoutTripType.addView(nonMultiCityView);

            btnOneway.setTextColor(LanguageHelper.getColor2("revamp_header_blue", getContext()));
            btnRound.setTextColor(LanguageHelper.getColor2("White", getContext()));
            btnMultiCity.setTextColor(LanguageHelper.getColor2("White", getContext()));
            layoutReturnDate.setVisibility(View.INVISIBLE);

            btnRound.setBackgroundResource(LanguageHelper.getDrawableId("img_left_unselect", getContext()));
            btnOneway.setBackgroundResource(LanguageHelper.getDrawableId("img_center_selected", getContext()));
            btnMultiCity.setBackgroundResource(LanguageHelper.getDrawableId("img_right_unselect", getContext()));

            restoreDates();

        } else  {

            // Any other value means multi-city. Dates are restored before the rows are built,
            // flightCount is taken from the list size, and the rows are drawn without changing the
            // stored leg dates.
            restoreDates();

            tvContinue.setVisibility(View.GONE);
            tvMultiContinue.setVisibility(View.VISIBLE);
            imgBackground.setImageResource(LanguageHelper.getDrawableId("bg_air_search", getContext()));
            layoutTripType.addView(multiCityView);

            btnOneway.setTextColor(LanguageHelper.getColor2("White", getContext()));
            btnRound.setTextColor(LanguageHelper.getColor2("White", getContext()));
            btnMultiCity.setTextColor(LanguageHelper.getColor2("revamp_header_blue", getContext()));

            btnRound.setBackgroundResource(LanguageHelper.getDrawableId("img_left_unselect", getContext()));
            btnOneway.setBackgroundResource(LanguageHelper.getDrawableId("img_center_unselect", getContext()));
            btnMultiCity.setBackgroundResource(LanguageHelper.getDrawableId("img_right_selected", getContext()));

            flightCount = AppConfig.multiCityList.size();
            populateFlightRows(false);
        }

    }

    /**
     * Load multi-city itinerary from preferences or initialize defaults
     * Restores city pairs, dates, and airport details from saved state
     */
    private void loadMultiCityTrips(){

        // Rebuilds only when no legs are loaded. An existing list is kept, and if it has more than
        // 2 legs flightCount is taken from it.
        if((AppConfig.multiCityList == null) || (AppConfig.multiCityList.size() <= 0)) {

            AppUtils.logAppName("@setTripStatus, MD");

            String strMDItem = AppPrefs.getMdItems(getContext());
            String strMDDetail = AppPrefs.getMdDetailItems(getContext());

            AppUtils.logAppName("@setTripStatus, "+ strMDItem);
            AppUtils.logAppName("@setTripStatus Detail,  "+strMDDetail);

            String mdDate = "";

            // When either stored JSON string is "[]", two starter legs are made. Leg 0 gets the
            // saved origin, a "-" destination and a default MD date chosen by that origin; leg 1
            // gets a "-" origin. submitMultiCitySearch rejects these "-" values until the user
            // picks cities.
            if (strMDItem.equalsIgnoreCase("[]") || strMDDetail.equalsIgnoreCase("[]")) {
                AppConfig.multiCityList = new ArrayList<>();
                DataObjectManager.MultiCityObj tempMultiCityObj0 = new DataObjectManager.MultiCityObj();

                tempMultiCityObj0.orgCountryCode = AppPrefs.getConfigFromCountryCode(getContext());
                tempMultiCityObj0.orgCityCode = AppPrefs.getConfigFromCode(getContext());
                tempMultiCityObj0.orgCityEntered = AppPrefs.getConfigFromName(getContext());
                tempMultiCityObj0.orgCityId = AppPrefs.getConfigFromCityId(getContext());
                tempMultiCityObj0.orgAirportCode = AppPrefs.getConfigFromAirport(getContext());
                tempMultiCityObj0.destAirportCode = " ";
                tempMultiCityObj0.destCityCode = "-";
                tempMultiCityObj0.destCityEntered = "-";
                tempMultiCityObj0.destCityId = "";

                if (isSpecialCity(tempMultiCityObj0.orgCityCode) )
                    tempMultiCityObj0.departureDate = AppConfig.configuration.defaultDepartDateMDSpecific;
                else
                    tempMultiCityObj0.departureDate = AppConfig.configuration.defaultDepartDateMDPOS;

                tempMultiCityObj0.destCountryCode = "";

                AppConfig.multiCityList.add(tempMultiCityObj0);

                DataObjectManager.MultiCityObj tempMultiCityObj1 = new DataObjectManager.MultiCityObj();
                tempMultiCityObj1.orgCityCode = "-";
                tempMultiCityObj1.orgCityEntered = "-";
                tempMultiCityObj1.orgCityId = "";

                AppConfig.multiCityList.add(tempMultiCityObj1);

                return;
            }

            // The items are a JSON array of legs with id, origcity, destcity and departdate. The
            // details are an object keyed by the leg id plus "o" for origin data and plus "d" for
            // destination data; a leg with id "1" takes its names from details["1o"] and
            // details["1d"].
            try{
                String orgCity = "";
                JSONArray jsonArrayOfItems = new JSONArray(strMDItem);
                JSONObject jsonDetails = new JSONObject(strMDDetail);
                JSONObject jsonObject;
                JSONObject jsonPreObject = null;
                String id;

                AppConfig.multiCityList = new ArrayList<>();

                for (int i = 0; i < jsonArrayOfItems.length(); i++) {
                    jsonObject = jsonArrayOfItems.getJSONObject(i);
                    DataObjectManager.MultiCityObj tempMultiCityObj = new DataObjectManager.MultiCityObj();
                    tempMultiCityObj.orgCityCode = jsonObject.getString("origcity");

                    // The first leg's origin decides between the special and the POS default for
                    // every leg's date.
                    if(i ==0 ) {
                       orgCity = tempMultiCityObj.orgCityCode;
                    }

                    id = jsonObject.getString("id");
                    tempMultiCityObj.orgCityEntered = jsonDetails.getJSONObject(id+"o").getString("origCityName");
                    tempMultiCityObj.orgCityId = jsonDetails.getJSONObject(id+"o").getString("origCityId");
                    tempMultiCityObj.orgCountryCode = jsonDetails.getJSONObject(id+"o").getString("origCountyCode");
                    tempMultiCityObj.orgAirportCode = "";
                    tempMultiCityObj.destAirportCode = "";

                    tempMultiCityObj.destCityCode = jsonObject.getString("destcity");
                    tempMultiCityObj.destCityEntered = jsonDetails.getJSONObject(id+"d").getString("destCityName");
                    tempMultiCityObj.destCityId = jsonDetails.getJSONObject(id+"d").getString("destCityId");
                    tempMultiCityObj.destCountryCode = jsonDetails.getJSONObject(id+"d").getString("destCountyCode");

                    // Each date is resolved against the previous item, so the order of the array
                    // matters.
                    mdDate = resolveDepartDate(orgCity, jsonObject, jsonPreObject, i);

                    tempMultiCityObj.departureDate = mdDate;

                    if(i == 0) {
                        // Only the first leg's date is stored as the MD depart date, which
                        // isDateMissing checks for multi-city.
                        AppPrefs.setConfigDepartDateMd(getContext(), tempMultiCityObj.departureDate);
                    }

                    // showDate is written onto the item before it becomes jsonPreObject, because
                    // resolveDepartDate returns the previous item's showDate when two legs share a
                    // raw date.
                    jsonObject.put("showDate", tempMultiCityObj.departureDate);

                    AppConfig.multiCityList.add(tempMultiCityObj);

                    AppUtils.logAppName("@setTripStatus, origcity:"+jsonObject.getString("origcity"));
                    AppUtils.logAppName("@setTripStatus, destcity:"+jsonObject.getString("destcity"));

                    jsonPreObject = jsonObject;
                }
            }catch (Exception e){
                AppUtils.logAppName("Json error."+e.toString());
                AppConfig.multiCityList = null;
                AppPrefs.setMdItems(getContext(), "[]");
                loadMultiCityTrips();
                return;
            }
        } else {
            if(AppConfig.multiCityList.size() > 2) {
                flightCount = AppConfig.multiCityList.size();
            }
        }

    }

    /**
     * Get fallback MD date when valid date unavailable
     * @param orgCity origin city code
     * @param jsonPreObject previous flight object
     * @return default special/POS MD date or '-' placeholder
     */
    private String getFallbackDepartDate(String orgCity, JSONObject jsonPreObject) {
        // Only the first leg, which has no previous item, gets a real default date, and only that
        // case sets usingFallbackDate. Later legs get "-" so the user must pick their dates.
        if(jsonPreObject == null) {
            usingFallbackDate = true;
            if(isSpecialCity(orgCity)) {
                return AppConfig.configuration.defaultDepartDateMDSpecific;
            } else {
                return AppConfig.configuration.defaultDepartDateMDPOS;
            }
        } else {
            return "-";
        }
    }

    /**
     * Resolve depart date for MD connecting flights
     * @param orgCity origin city code
     * @param jsonObject current flight object
     * @param jsonPreObject previous flight object
     * @param pos current position index
     * @return valid departure date or fallback date/placeholder
     */
    private String resolveDepartDate(String orgCity, JSONObject jsonObject, JSONObject jsonPreObject, int pos) {

        // The previous date is the previous item's raw departdate, or the default MD date for the
        // first leg. A missing departdate key throws and reaches the catch, which handles it like
        // an empty date.
        try {
            String currentDepartDate = jsonObject.getString("departdate");

            String tempMdaDate;

            if(isSpecialCity(orgCity)) {
                tempMdaDate = AppConfig.configuration.defaultDepartDateMDSpecific;
            } else {
                tempMdaDate = AppConfig.configuration.defaultDepartDateMDPOS;
            }

            String preDate;
            boolean isInvalidItem;

            if(jsonPreObject == null) {
                preDate = tempMdaDate;
            } else {
                preDate = jsonPreObject.getString("departdate");
            }

            if(TextUtils.isEmpty(orgCity) || TextUtils.isEmpty(currentDepartDate)) {
                return getFallbackDepartDate(orgCity, jsonPreObject);
            } else {

                // A date is invalid when isDateAfter flags it against either the previous date or
                // the default.
                isInvalidItem = AppUtils.isDateAfter(currentDepartDate, preDate) ||
                        AppUtils.isDateAfter(currentDepartDate, tempMdaDate);

                // Equal dates are checked first, so a leg that shares its predecessor's raw date
                // is not subject to the isInvalidItem test. Trace: leg 0 with a flagged date gets
                // the default and sets the flag; leg 1 with the same raw date returns "-"; leg 2
                // matching leg 1's raw date returns leg 1's showDate, here "-". Once the flag is
                // set, every later leg that differs falls back to "-".
                boolean sameDate = ((pos>0) && currentDepartDate.equals(preDate));
                if(sameDate){
                    if(pos == 1 && usingFallbackDate) {
                        return "-";
                    } else {
                        return jsonPreObject.getString("showDate");
                    }
                } else if(isInvalidItem || usingFallbackDate) {
                    return getFallbackDepartDate(orgCity, jsonPreObject);
                } else {
                    return currentDepartDate;
                }
            }
        } catch (Exception ignored) {
            // JSON errors, including reading departdate from the previous item, fall back the same
            // way as an empty date.
            return getFallbackDepartDate(orgCity, jsonPreObject);
        }
    }

    final void restoreDates() {

        // Defaults are reloaded first because both branches below compare against them.
        loadDefaultDates();

        // Defaults win when refresh is not suppressed and the saved dates are missing, the deep
        // link is incomplete, or a reset was requested outside a deep link. While
        // suppressDateRefresh is set, the saved dates are always used.
        boolean shouldUseDefaultDates = suppressDateRefresh ? false : (
                isDateMissing() || isSearchIncomplete() || (
                        !fromDeepLink && AppConfig.resetAirSearch
                )
        );

        if(shouldUseDefaultDates) {
            departDate = defaultDepartDate;
            returnDate = defaultReturnDate;
            firstLegDate = defaultDepartDateMd;

            // Leg 0 takes the default MD date, and AppUtils.adjustMultiCityDates(0) is called from
            // the first leg so the later legs are realigned from it.
            if (AppUtils.isNotEmpty(AppConfig.multiCityList)) {
                AppConfig.multiCityList.get(0).departureDate = firstLegDate;
                AppUtils.adjustMultiCityDates(0);
            }

            originalDate = defaultDepartDate;
            mdDefaultDate = defaultDepartDateMd;


        } else {
            // Saved dates are clamped. A depart date flagged against the default resets both
            // depart and return to their defaults. A return date flagged against the default or
            // the depart date resets only the return date. A flagged first-leg date resets leg 0
            // and realigns the legs after it.
            departDate = AppPrefs.getConfigDepartDate(getContext());
            returnDate = AppPrefs.getConfigReturnDate(getContext());

            if(AppUtils.isNotEmpty(AppConfig.multiCityList)) {
                firstLegDate = AppConfig.multiCityList.get(0).departureDate;
            }

            if(AppUtils.isDateAfter(departDate, defaultDepartDate)) {
                departDate = defaultDepartDate;
                returnDate = defaultReturnDate;
            }

            if (AppUtils.isDateAfter(returnDate, defaultDepartDate) || AppUtils.isDateAfter(returnDate, departDate)) {
                returnDate = defaultReturnDate;
            }

            if(AppUtils.isDateAfter(firstLegDate, defaultDepartDateMd)) {
                firstLegDate = defaultDepartDateMd;
                if(AppUtils.isNotEmpty(AppConfig.multiCityList)) {
                    AppConfig.multiCityList.get(0).departureDate = firstLegDate;
                    AppUtils.adjustMultiCityDates(0);
                }

            }
        }

        // Both one-shot flags are cleared here so the next call decides afresh. The labels are
        // updated last, after every date field is settled.
        AppConfig.resetAirSearch = false;
        suppressDateRefresh = false;
        updateDateLabels();
    }

    /**
     * Check if required date preferences are missing
     * @return true if departure/return date(s) not set based on trip type
     */
    private boolean isDateMissing() {
        // Reads the trip type from AppPrefs, which selectTripType has just written. Multi-city
        // needs the MD date, round trip needs both the depart and the return date, and one-way or
        // any other value needs only the depart date.
        if(AppPrefs.getConfigTrips(getContext())==2){
            return TextUtils.isEmpty(AppPrefs.getConfigDepartDateMd(getContext()));
        }
        if (AppPrefs.getConfigTrips(getContext())==0) {
            return TextUtils.isEmpty(AppPrefs.getConfigDepartDate(getContext())) || TextUtils.isEmpty(AppPrefs.getConfigReturnDate(getContext()));
        }
        return TextUtils.isEmpty(AppPrefs.getConfigDepartDate(getContext()));
    }

    /**
     * Determine if city code is in special departure list
     * @param departCity city code to check
     * @return true if city is in the configured departure spec list
     */
    private static boolean isSpecialCity(String departCity) {

        // Returns false when there is no configuration, no list or no city. The list is a
        // comma-separated string compared case-insensitively without trimming, so "AAA,BBB"
        // matches "bbb" but "AAA, BBB" does not match "BBB".
        if ((AppConfig.configuration == null) || TextUtils.isEmpty(AppConfig.configuration.depatureSpecList) || TextUtils.isEmpty(departCity)) return false;

        String publicHoliday = AppConfig.configuration.depatureSpecList;

        String[] publicHolidayList = publicHoliday.split(",");

        if((publicHolidayList == null) || (publicHolidayList.length ==0)) return false;

        for(int i=0; i<publicHolidayList.length; i++){
            String specCity = publicHolidayList[i];
            if(departCity.equalsIgnoreCase(specCity)) return true;
        }

        return false;
    }

    /**
     * Load default depart/return dates from the configuration
     * Handles special departure cities
     */
    private void loadDefaultDates(){

        // Leaves every default unchanged when no configuration is loaded. The single-leg defaults
        // depend on the saved origin code, while the MD default depends on the first leg's origin,
        // so the two can differ. With no legs, the POS MD date is used.
        if(AppConfig.configuration == null) return;

        boolean isSpecialCity = isSpecialCity(AppPrefs.getConfigFromCode(getContext()));

        defaultDepartDate = isSpecialCity ? AppConfig.configuration.defaultDepartDateSpecific: AppConfig.configuration.defaultDepartDatePOS;
        defaultReturnDate = isSpecialCity ? AppConfig.configuration.defaultReturnDateSpecific: AppConfig.configuration.defaultReturnDatePOS;

        allowToSearch = AppConfig.configuration.isAllowToSearch;

        originalDate = defaultDepartDate;

        defaultDepartDateMd = (AppUtils.isNotEmpty(AppConfig.multiCityList) ? isSpecialCity(AppConfig.multiCityList.get(0).orgCityCode) : false) ? AppConfig.configuration.defaultDepartDateMDSpecific: AppConfig.configuration.defaultDepartDateMDPOS;
        mdDefaultDate = defaultDepartDateMd;
    }

    /**
     * Update depart/return date text views from preferences
     */
    private void updateDateLabels() {

        // dateViews and multiCityList must line up, because label i always shows leg i's date.
        tvDepartDate.setText(AppUtils.formatDisplayDate(getContext(), departDate));
        tvReturnDate.setText(AppUtils.formatDisplayDate(getContext(), returnDate));

        if(AppUtils.isNotEmpty(dateViews)){

            int i = 0;
            for(TextView dateView : dateViews){
                dateView.setText(AppUtils.formatDisplayDate(getContext(), AppConfig.multiCityList.get(i).departureDate));
                i++;
            }

        }

    }

    @Override
    protected final void onConfigReady() {

        // Arguments are cleared, so hasDeepLinkArgs is false when the view is next rebuilt.
        // applyPreferences runs only while an activity is attached. Unless this is a complete deep
        // link, the saved depart, return and MD dates are then blanked in AppPrefs;
        // saveSearchState writes the current fields back on the next pause.
        if (getArguments() != null) getArguments().clear();
        setLoadingVisible(false);
        if(getActivity() != null) applyPreferences();
        if(fromDeepLink && !isSearchIncomplete()) return;
        AppPrefs.setConfigDepartDate(getContext(), "");
        AppPrefs.setConfigReturnDate(getContext(), "");
        AppPrefs.setConfigDepartDateMd(getContext(), "");
    }

    /**
     * Sets the header title from the localized "landing_flight" string.
     */
    @Override
    protected final void onHeaderBound() {
        titleView.setText(LanguageHelper.getLocalizedString("landing_flight", getContext()));
    }

    @Override
    protected final void onContentInflated(View rootView) {
        // Both trip layouts are inflated once and reused. Their views are found on the detached
        // layouts rather than on rootView, because a layout joins the tree only when
        // selectTripType adds it.
        super.onContentInflated(rootView);
        imgBackground = (ImageView) rootView.findViewById(R.id.img_background);
        layoutTripType = (LinearLayout) rootView.findViewById(R.id.layout_trip_type);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);

        inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        nonMultiCityView = inflater.inflate(R.layout.layout_non_multi_city, null);
        multiCityView = inflater.inflate(R.layout.layout_multi_city, null);

        layoutMultiFlight = (LinearLayout) multiCityView.findViewById(R.id.layout_multi_flight);
        tvAddFlight = (TextView) multiCityView.findViewById(R.id.tv_add_flight);
        tvDelFlight = (TextView) multiCityView.findViewById(R.id.tv_del_flight);
        tvMultiContinue = (TextView)rootView.findViewById(R.id.tv_multi_continue);

        btnRound = (TextView) rootView.findViewById(R.id.btn_round);
        btnOneway = (TextView) rootView.findViewById(R.id.btn_oneway);
        btnMultiCity = (TextView) rootView.findViewById(R.id.btn_multi_city);

        tvContinue = (TextView) rootView.findViewById(R.id.tv_continue);
        layoutDepartDate = (LinearLayout) nonMultiCityView.findViewById(R.id.layout_depart_date);
        layoutReturnDate = (LinearLayout) nonMultiCityView.findViewById(R.id.layout_return_date);
        tvDeparture = (TextView) nonMultiCityView.findViewById(R.id.tv_departure);
        tvFromCity = (TextView) nonMultiCityView.findViewById(R.id.tv_from_city);
        tvFromAirport = (TextView) nonMultiCityView.findViewById(R.id.tv_from_airport);
        tvArrival = (TextView) nonMultiCityView.findViewById(R.id.tv_arrival);
        tvToCity = (TextView) nonMultiCityView.findViewById(R.id.tv_to_city);
        tvToAirport = (TextView) nonMultiCityView.findViewById(R.id.tv_to_airport);
        tvDeparting = (TextView) nonMultiCityView.findViewById(R.id.tv_departing);
        tvDepartDate = (TextView) nonMultiCityView.findViewById(R.id.tv_depart_date);
        tvReturning = (TextView) nonMultiCityView.findViewById(R.id.tv_returning);
        tvReturnDate = (TextView) nonMultiCityView.findViewById(R.id.tv_return_date);

        tvCabin = (TextView) rootView.findViewById(R.id.tv_carbin);
        tvPerson = (TextView) rootView.findViewById(R.id.tv_person);
        tvNonStop = (TextView) rootView.findViewById(R.id.tv_non_stop);

        btnNonStop = (ImageButton) rootView.findViewById(R.id.btn_non_stop);
        viewStub = (ViewStub) rootView.findViewById(R.id.viewStub);
        layoutTrip = (LinearLayout) rootView.findViewById(R.id.layout_trip);

        // Fixed controls route to this fragment's onClick. Multi-city rows get their own listeners
        // in populateFlightRows.
        btnRound.setOnClickListener(this);
        btnOneway.setOnClickListener(this);
        btnMultiCity.setOnClickListener(this);

        tvFromCity.setOnClickListener(this);
        tvToCity.setOnClickListener(this);

        btnNonStop.setOnClickListener(this);
        tvContinue.setOnClickListener(this);
        tvCabin.setOnClickListener(this);
        tvPerson.setOnClickListener(this);

        layoutDepartDate.setOnClickListener(this);
        layoutReturnDate.setOnClickListener(this);

        tvMultiContinue.setOnClickListener(this);
        tvAddFlight.setOnClickListener(this);
        tvDelFlight.setOnClickListener(this);

    }

    /**
     * Attached to the calendar dialog opened from the date rows in onClick.
     */
    DialogInterface.OnDismissListener datePickerDismissListener = new DateDialogDismissListener(this);


    /**
     * Validate multi-city flights and launch search
     * Show a toast if searching is not allowed
     */
    private void submitMultiCitySearch() {

        // Requires at least two legs. Every leg needs an origin, destination and date other than
        // "-", and an origin code different from its destination code. isOK becomes true only
        // after a leg passes, and the first failing leg breaks out with it false.
        if(!allowToSearch) {
            Toast.makeText(getContext(), LanguageHelper.getLocalizedString("airport_disallow_search", getContext()), Toast.LENGTH_SHORT).show();
            return;
        }

        if ((AppConfig.multiCityList == null) || (AppConfig.multiCityList.size() <= 1)) {
            Toast.makeText(getContext(), LanguageHelper.getLocalizedString("search_box_error_all_info", getContext()), Toast.LENGTH_SHORT).show();
            return;
        }

        boolean isOK = false;

        for (DataObjectManager.MultiCityObj mo : AppConfig.multiCityList) {
            if (mo.orgCityCode.equals("-") || mo.destCityCode.equals("-") || mo.departureDate.equals("-")) {
                isOK = false;
                break;
            }

            if (mo.orgCityCode.equals(mo.destCityCode)) {
                isOK = false;
                break;
            }

            isOK = true;

        }

        if (!isOK) {
            Toast.makeText(getContext(), LanguageHelper.getLocalizedString("search_box_error_all_info", getContext()), Toast.LENGTH_SHORT).show();
            return;
        }

        // Builds text such as [AAA,BBB,d1],[BBB,CCC,d2],2,0,0,N, where d1 and d2 are the leg dates
        // passed through AppUtils.toCompactDate. The leg list is followed by the adult, child and
        // infant counts and then Y or N for non-stop.
        int i = 0;
        StringBuilder stringBuilder = new StringBuilder();

        for (DataObjectManager.MultiCityObj mo : AppConfig.multiCityList) {

            if (i == 0) {
                stringBuilder.append("[");
            } else {
                stringBuilder.append(",[");
            }

            stringBuilder.append(mo.orgCityCode);
            stringBuilder.append(",");
            stringBuilder.append(mo.destCityCode);
            stringBuilder.append(",");
            stringBuilder.append(AppUtils.toCompactDate(mo.departureDate));
            stringBuilder.append("]");

            i++;

        }

        stringBuilder.append(",");
        stringBuilder.append(adultCount);
        stringBuilder.append(",");
        stringBuilder.append(childCount);
        stringBuilder.append(",");
        stringBuilder.append(infantCount);
        stringBuilder.append(",");
        if(nonStop) {
            stringBuilder.append("Y");
        } else {
            stringBuilder.append("N");
        }

        AppConfig.searchDetails = stringBuilder.toString();
        AnalyticsTracker.trackContextEvent(getContext(), "Flights Searching Details", "Data/Muti-City", stringBuilder.toString());
        launchSearchingFlights();
    }

    private void setLoadingVisible(boolean visible) {
        viewStub.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    // Display or hide the loading indicator

    @Override
    protected final void onRequestError(Event.RequestError event) {
        // Hides the loader and removes this fragment from the host before the error is shown.
        setLoadingVisible(false);
        getHostActivity().removeFragment(this);
        showRequestError(event);
    }


    /**
     * True only when arguments exist and carry IS_FROM_DEEP_LINK set to true. A missing key counts
     * as false.
     */
    private boolean hasDeepLinkArgs() {
        return (getArguments() != null) &&
                getArguments().containsKey("IS_FROM_DEEP_LINK") &&
                getArguments().getBoolean("IS_FROM_DEEP_LINK");
    }


    private void launchSearchingFlights() {
        // Passes the deep-link and retry flags on to the searching screen and marks the product as
        // air. The host must be a LandingFragmentActivity for the cast to succeed.
        Bundle bn = new Bundle();
        bn.putString("key_searching_title", "searching_flights");

        bn.putBoolean("IS_FROM_DEEP_LINK", fromDeepLink);
        bn.putBoolean("IS_SESSION_RETRY", sessionRetry);

        ((LandingFragmentActivity) getHostActivity()).setSearchProduct("air");

        getHostActivity().showFragment(SearchingFragment.newInstance(bn, true, resultListener),true);
    }
    
    
    /**
     * Saves the form every time the fragment pauses, for example when a picker or the searching
     * screen is shown.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveSearchState();
    }


    /**
     * Skipped entirely once a DeepLinkClearBackStack event has arrived. Only the passenger counts,
     * non-stop, trip type and the three dates are written; cabin and airports are not written
     * here.
     */
    final void saveSearchState() {

        if (deepLinkCleared) {
            return;
        }

        AppPrefs.setConfigAdult(getContext(), adultCount);
        AppPrefs.setConfigChild(getContext(), childCount);
        AppPrefs.setConfigInfant(getContext(), infantCount);
        AppPrefs.setConfigNonStop(getContext(), nonStop);
        AppPrefs.setConfigTrips(getContext(), tripType);

        AppPrefs.setConfigDepartDate(getContext(), departDate);
        AppPrefs.setConfigReturnDate(getContext(), returnDate);
        AppPrefs.setConfigDepartDateMd(getContext(), firstLegDate);
    }

    /**
     * Re-applies localized text to the fixed labels and buttons of both trip layouts.
     */
    @Override
    protected final void refreshView() {

        btnMultiCity.setText(LanguageHelper.getLocalizedString("search_multi", getContext()));
        btnRound.setText(LanguageHelper.getLocalizedString("search_round", getContext()));
        btnOneway.setText(LanguageHelper.getLocalizedString("search_oneway", getContext()));

        tvContinue.setText(LanguageHelper.getLocalizedString("search_continue", getContext()));

        tvDeparture.setText(LanguageHelper.getLocalizedString("search_departure", getContext()));
        tvArrival.setText(LanguageHelper.getLocalizedString("search_arrival", getContext()));
        tvDeparting.setText(LanguageHelper.getLocalizedString("search_departing", getContext()));
        tvReturning.setText(LanguageHelper.getLocalizedString("search_returning", getContext()));

        tvNonStop.setText(LanguageHelper.getLocalizedString("search_non_stop", getContext()));

        tvMultiContinue.setText(LanguageHelper.getLocalizedString("search_continue", getContext()));

        tvAddFlight.setText(LanguageHelper.getLocalizedString("search_box_add_flight", getContext()));
        tvDelFlight.setText(LanguageHelper
                .getLocalizedString("search_box_del_flight", getContext()));
    }

    /**
     * The page track is skipped once after an AirPaymentBrowserPop event. The flag is then reset,
     * so only the next resume is affected. The banner is loaded on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!skipTracking) {
            AnalyticsTracker.trackFragment(this, "Flight/Search" + AnalyticsTracker.getPageSuffix());
        }
        skipTracking = false;
        loadBanner("1");
    }

    /**
     * Decides the starting leg list before any view exists. A deep link or a requested reset
     * clears the list, and clearMultiCity is consumed here; otherwise the legs come back from
     * preferences. Outside deep links the stored JSON items and details are set to "[]", so
     * loadMultiCityTrips parses them only on a deep-link entry and otherwise builds starter legs
     * when the list is empty.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (hasDeepLinkArgs()) {
            AppConfig.multiCityList = null;
        } else {
            if (AppConfig.resetAirSearch || AppConfig.clearMultiCity) {
                AppConfig.multiCityList = null;
                AppConfig.clearMultiCity = false;
            } else {
                Context context1 = AppsApplication.getAppContext();
                AppConfig.multiCityList = AppPrefs.getMultiCityList(context1);
            }
            AppPrefs.setMdItems(AppsApplication.getAppContext(), "[]");
            AppPrefs.setMdDetailItems(AppsApplication.getAppContext(), "[]");
        }
    }

    /**
     * Saves the form state, ends any session retry and keeps the scroll offset for the next
     * rebuild. A non-empty leg list is stored as Gson JSON under KEY_MD.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveSearchState();
        sessionRetry = false;
        scrollPosition = scrollView.getScrollY();

        Context context = AppsApplication.getAppContext();
        if (AppUtils.isNotEmpty(AppConfig.multiCityList)) {
            AppPrefs.savePreference(context, "KEY_MD", new Gson().toJson(AppConfig.multiCityList));
        }
    }

    /**
     * Marks the next applyPreferences to re-run the search through autoContinue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.AirSessionRetry event) {
        sessionRetry = true;
        AppUtils.logAppName("onMessageEvent");
    }

    /**
     * Stops saveSearchState from writing for the rest of this fragment's life.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.DeepLinkClearBackStack event) {
        deepLinkCleared = true;
    }


    /**
     * The base class handles the click first, then the view id selects the action.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        Bundle bundle;

        switch (v.getId()) {

            // The three tabs map to trip types 0, 1 and 2.
            case R.id.btn_round:
                selectTripType(0);
                break;
            case R.id.btn_oneway:
                selectTripType(1);
                break;
            case R.id.btn_multi_city:
                selectTripType(2);
                break;
            // Cabin and passengers open the same picker screen.
            case R.id.tv_carbin:
            case R.id.tv_person:
                getHostActivity().showFragment(new ClassPassengerFragment(), true);
                break;

            case R.id.layout_depart_date:
            case R.id.layout_return_date:

                // The calendar receives the current dates, the default as ORG_DATE, the
                // public-holiday list and the product type. suppressDateRefresh makes the next
                // restoreDates keep the saved dates instead of falling back to the defaults.
                bundle = new Bundle();

                bundle.putString("DEP_DATE", departDate);
                bundle.putString("RET_DATE", returnDate);
                bundle.putString("ORG_DATE", originalDate);

                bundle.putString("PUBLIC_HOLIDAY", AppUtils.getPublicHoliday());
                bundle.putString("SELECT_TYPE", "AIR");

                suppressDateRefresh = true;
                CalendarFragment dialog = CalendarFragment.newInstance(bundle);
                dialog.setOnDismissListener(datePickerDismissListener);
                dialog.show(getHostActivity().getSupportFragmentManager(), dialog.getClass().getName());
                break;


            case R.id.tv_continue:

                // Checks run in this order: search allowed, return later than depart for a round
                // trip, origin set, destination set, origin different from destination. Equal
                // depart and return dates, including both null via nullToEmpty, stop a round trip
                // with search_error_date.
                if (!allowToSearch) {
                    Toast.makeText(getContext(), LanguageHelper.getLocalizedString("airport_disallow_search", getContext()), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (tripType == 0) {
                    if (AppUtils.nullToEmpty(returnDate).equals(AppUtils.nullToEmpty(departDate)) || (AppUtils.isDateAfter(returnDate, departDate))) {
                        this.getHostActivity().showInfoDialog(null, "search_error_date", "ok", null, null, null, true);
                        return;
                    }
                }

                if(TextUtils.isEmpty(originAirport) || originAirport.equals("-")) {
                    this.getHostActivity().showInfoDialog(null, "search_error_choose_departure_airport", "ok", null, null, null, true);
                    return;
                }

                if(TextUtils.isEmpty(destAirport) || destAirport.equals("-")) {
                    this.getHostActivity().showInfoDialog(null, "search_error_choose_arrival_airport", "ok", null, null, null, true);
                    return;
                }

                if(originAirport.equals(destAirport)) {
                    this.getHostActivity().showInfoDialog(null, "search_error_same_airport", "ok", null, null, null, true);
                    return;
                }

                // The format is origin,destination,depart, then the return date for a round trip
                // only, then adults,children,infants and Y or N. One-way AAA to BBB with 1 adult
                // gives AAA,BBB,d,1,0,0,N, where d comes from toCompactDate.
                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append(originAirport);
                stringBuilder.append(",");
                stringBuilder.append(destAirport);
                stringBuilder.append(",");
                stringBuilder.append(AppUtils.toCompactDate(departDate));
                stringBuilder.append(",");

                if (tripType==0) {
                    stringBuilder.append(AppUtils.toCompactDate(returnDate));
                    stringBuilder.append(",");
                }

                stringBuilder.append(adultCount);
                stringBuilder.append(",");
                stringBuilder.append(childCount);
                stringBuilder.append(",");
                stringBuilder.append(infantCount);
                stringBuilder.append(",");
                if(nonStop) {
                    stringBuilder.append("Y");
                } else {
                    stringBuilder.append("N");
                }

                AppConfig.searchDetails = stringBuilder.toString();

                String path = (tripType == 0) ? "/Round-Trip" : "/One-Way";
                AnalyticsTracker.trackContextEvent(getContext(), "Flights Searching Details", "Data" + path, stringBuilder.toString());

                launchSearchingFlights();
                break;



            // Toggles the flag and redraws the checkbox. The value is saved on the next
            // saveSearchState.
            case R.id.btn_non_stop:
                nonStop = !nonStop;
                updateNonStopToggle();
                break;



            case R.id.tv_from_city:


                // The origin picker gets IS_FROM_DEPT true and the departure city API. The
                // destination case below opens CityPickerFragment with the arrival city API.
                bundle = new Bundle();

                bundle.putBoolean("IS_FROM_DEPT", true);
                bundle.putString("GET_CITY_API", AppConfig.departureCityApi);
                getHostActivity().showFragment(DepartureCityFragment.newInstance(bundle), true);
                break;

            case R.id.tv_to_city:
                bundle = new Bundle();

                bundle.putBoolean("IS_FROM_DEPT", false);
                bundle.putString("GET_CITY_API", AppConfig.arrivalCityApi);
                getHostActivity().showFragment(CityPickerFragment.newInstance(bundle), true);
                break;

            case R.id.tv_multi_continue:

                submitMultiCitySearch();

                break;

            case R.id.tv_add_flight:

                // A new leg starts where the last leg ends, with that leg's destination copied as
                // its origin; its own destination and date stay unset. Adding is allowed only
                // while there are fewer than 7 legs, so the list tops out at 7.
                if(flightCount < 7) {

                    DataObjectManager.MultiCityObj tempMultiCityObj0 = new DataObjectManager.MultiCityObj();

                    tempMultiCityObj0.orgCityCode = AppConfig.multiCityList.get(flightCount-1).destCityCode;
                    tempMultiCityObj0.orgCityEntered = AppConfig.multiCityList.get(flightCount-1).destCityEntered;
                    tempMultiCityObj0.orgCityId = AppConfig.multiCityList.get(flightCount-1).destCityId;
                    tempMultiCityObj0.orgAirportCode = AppConfig.multiCityList.get(flightCount-1).destAirportCode;

                    AppConfig.multiCityList.add(tempMultiCityObj0);
                    flightCount++;
                    refreshFlightRows();

                }
                break;

            case R.id.tv_del_flight:

                // Removes the last leg and never goes below 2. The rows are rebuilt with refreshed
                // default dates.
                if(flightCount > 2) {
                    AppConfig.multiCityList.remove(flightCount-1);
                    flightCount--;
                    refreshFlightRows();
                }
                break;


        }

    }

    /**
     * Makes the next onResume skip its page-view track.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.AirPaymentBrowserPop event) {
        skipTracking = true;
    }


}
