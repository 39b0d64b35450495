/*
 * Shows a loading screen while it runs one stage of the flight booking flow as a chain of network
 * requests, then hands off to the next screen. onResume reads key_searching_title from the
 * arguments: "searching_flights" starts a round-trip or multi-city search,
 * "searching_finalizing_price" starts checkout by fetching nationality and country data, and
 * otherwise a set checkoutBundle starts the payment stage with an offer number request. Each
 * request lives in its own field, and the package-visible static helpers cancel any earlier
 * instance before starting a new one. onStop cancels and clears every request and delayed
 * runnable. Results pass between stages through static AppConfig fields and this fragment's
 * fields, which showCheckout gathers into the checkout screen. replaceWith, dismissSelf and
 * onSearchError each notify the optional RequestListener and remove this fragment.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.AppUtils;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvorix.travel.AffiliateInfo;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.R;
import com.calvorix.travel.api.AirSearchResultApi;
import com.calvorix.travel.api.BookTicketStatusRequest;
import com.calvorix.travel.api.CouponApi;
import com.calvorix.travel.api.DataObjectManager.AELResponse;
import com.calvorix.travel.api.DataObjectManager.AELResponse.AEL;
import com.calvorix.travel.api.DataObjectManager.AirSearchResultMultiStopObject;
import com.calvorix.travel.api.DataObjectManager.AirSearchResultObject;
import com.calvorix.travel.api.DataObjectManager.BaseAirSearchResultObject.Flights;
import com.calvorix.travel.api.DataObjectManager.Bound;
import com.calvorix.travel.api.DataObjectManager.CheckPricingMultiCityObject;
import com.calvorix.travel.api.DataObjectManager.CheckPricingObject;
import com.calvorix.travel.api.DataObjectManager.CouponObject;
import com.calvorix.travel.api.DataObjectManager.DoSearchObject;
import com.calvorix.travel.api.DataObjectManager.DoSearchStatusObject;
import com.calvorix.travel.api.DataObjectManager.ExchangeRateObj;
import com.calvorix.travel.api.DataObjectManager.Fares;
import com.calvorix.travel.api.DataObjectManager.FlightInfo;
import com.calvorix.travel.api.DataObjectManager.FlightNumLeg;
import com.calvorix.travel.api.DataObjectManager.GetOfferNumObj;
import com.calvorix.travel.api.DataObjectManager.InsuranceObj;
import com.calvorix.travel.api.DataObjectManager.InsuranceObject;
import com.calvorix.travel.api.DataObjectManager.IsCompleteBookTicketObj;
import com.calvorix.travel.api.DataObjectManager.NatAndCountryObject;
import com.calvorix.travel.api.DataObjectManager.PassportShowObj;
import com.calvorix.travel.api.DataObjectManager.PaymentResult;
import com.calvorix.travel.api.DataObjectManager.SegInfoWithoutTrip;
import com.calvorix.travel.api.DataObjectManager.SimResponse;
import com.calvorix.travel.api.DataObjectManager.SimResponse.Sim;
import com.calvorix.travel.api.DataObjectManager.UpdateOfferDetailObj;
import com.calvorix.travel.api.ExchangeRateApi;
import com.calvorix.travel.api.InsuranceRequest;
import com.calvorix.travel.api.MultiCityPricingApi;
import com.calvorix.travel.api.MultiCitySearchApi;
import com.calvorix.travel.api.MultiStopSearchResultApi;
import com.calvorix.travel.api.NatAndCountryRequest;
import com.calvorix.travel.api.OfferNumRequest;
import com.calvorix.travel.api.PassportShowRequest;
import com.calvorix.travel.api.PaymentResultRequest;
import com.calvorix.travel.api.PosLangApi;
import com.calvorix.travel.api.PricingApi;
import com.calvorix.travel.api.RoundTripSearchApi;
import com.calvorix.travel.api.SearchStatusRequest;
import com.calvorix.travel.api.SimRequest;
import com.calvorix.travel.api.UpdateOfferDetailRequest;
import com.calvorix.travel.base.BaseFragment2;
import com.calvorix.travel.base.BaseMarker;
import com.calvorix.travel.model.AirCheckoutBundle;
import com.calvorix.travel.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A fresh request for the current stage starts on every onResume, because onStop cancels and drops
 * all of them; a fragment that stops and resumes therefore repeats its stage from the first
 * request.
 */
public final class SearchingFragment extends BaseFragment2 {

    // For checkout
    public AirCheckoutBundle checkoutBundle;

    /**
     * Optional; may stay null. dismissSelf and replaceWith call onSuccess on it, and onSearchError
     * calls onError, each before the fragment is removed.
     */
    private RequestListener listener;
    private BaseMarker baseMarker = new PricingCallback(this);
    /**
     * Reset to FALSE at the start of every onResume; nothing else in this class reads it.
     */
    private Boolean pendingFlag = Boolean.FALSE;
    /**
     * Read in onResume from key_fragment_allowback, defaulting to true when the key is absent.
     */
    boolean allowBack = true;
    /**
     * Read from IS_FROM_DEEP_LINK in onResume and copied into the bundles of the flight list,
     * outbound and return fragments that follow.
     */
    boolean fromDeepLink = false;
    boolean finalizingPrice = false;
    /**
     * Set once trackSessionRetry has sent its event, so a second call in the same fragment sends
     * nothing.
     */
    boolean sessionRetried = false;
    boolean flightSearch = false;

    private TextView searchingStatusText;
    private ImageView loadingImage;
    private TextView almostTogoText;
    /**
     * Cast from the loading image's background, so that background must be an AnimationDrawable or
     * initViews throws ClassCastException.
     */
    AnimationDrawable loadingAnimation;
    /**
     * Created anew in every onResume and set to null in onStop. postCheckDelayed and
     * postLoadDelayed dereference it, so they may only run between those two calls.
     */
    Handler handler;
    /**
     * Selected fare's serial number, read from bundle_slno_id in the finalizing-price stage. The
     * pricing requests send it, and the pricing handlers compare it with the slno of the first
     * priced fare.
     */
    int slNumber;
    /**
     * Results of the checkout side requests. showCheckout copies them into the checkout screen,
     * skipping the insurance, passport, payment and coupon fields while they are null.
     */
    CouponObject couponObject;
    InsuranceObj insuranceObj;
    PassportShowObj passportShowObj;
    PaymentResult paymentResult;
    /**
     * Both are created in onResume, posted with a one-second delay by the helpers below, and
     * removed from the handler in onStop.
     */
    Runnable loadRunnable;
    Runnable checkRunnable;
    /**
     * Pricing responses for the one-way or round-trip case and for the multi-city case.
     * onPricingResult and onMultiCityPricing return at once while the matching field is null.
     */
    CheckPricingObject pricing;
    CheckPricingMultiCityObject multiCityPricing;
    NatAndCountryObject natAndCountry;
    SimResponse simResponse;
    AELResponse aelResponse;

    // requests
    private RoundTripSearchApi roundTripRequest;
    private MultiCitySearchApi multiCitySearchRequest;
    SearchStatusRequest searchStatusRequest;
    AirSearchResultApi airSearchRequest;
    MultiStopSearchResultApi multiStopRequest;
    private OfferNumRequest offerNumRequest;
    PricingApi pricingRequest;
    MultiCityPricingApi multiCityPricingRequest;
    UpdateOfferDetailRequest updateOfferRequest;
    BookTicketStatusRequest bookTicketRequest;
    private NatAndCountryRequest natRequest;
    private InsuranceRequest insuranceRequest;
    private PassportShowRequest passportRequest;
    ExchangeRateApi exchangeRequest;
    CouponApi couponRequest;
    SimRequest simRequest;
    PosLangApi aelRequest;
    PaymentResultRequest paymentRequest;

    /**
     * Timestamps taken when the payment stage or the flight search starts; this class only records
     * them.
     */
    long checkoutStartTime;
    long searchStartTime;

    /**
     * Uses an empty Bundle when none is given and writes true under key_fragment_allowback, which
     * onResume reads into allowBack. The listener is attached directly, not through the arguments.
     */
    public static SearchingFragment newInstance(Bundle bundle,
                                                boolean allowBack,
                                                RequestListener listener) {
        SearchingFragment fragment = new SearchingFragment();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("key_fragment_allowback", true);

        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        fragment.setListener(listener);

        return fragment;
    }

    /**
     * Builds a fragment for the payment stage. onResume takes that branch only when
     * key_searching_title is neither "searching_flights" nor "searching_finalizing_price", so the
     * bundle must still hold some title string for that equals call.
     */
    public static SearchingFragment newInstance(Bundle bundle, AirCheckoutBundle checkoutBundle) {

        SearchingFragment searchingFragment = new SearchingFragment();
        searchingFragment.setArguments(bundle);
        searchingFragment.checkoutBundle = checkoutBundle;
        return searchingFragment;
    }

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns at once while a passport request is stored, so at most one runs until onStop clears
     * the field. A later call therefore does nothing even if the earlier request has already
     * finished.
     */
    private void startPassportRequest(Bundle bundle) {
        if (passportRequest != null) return;

        if (passportRequest != null) passportRequest.cancel();
        passportRequest = new PassportShowCallback(this, bundle);
        passportRequest.showPassport(getContext());

        passportRequest.setRequest(0, PassportShowObj.class, AppConfig.passportUrl);

        passportRequest.start();
    }

    /**
     * Validates the multi-city pricing response and moves checkout on. The fare list is built for
     * as many legs as AppConfig.multiCityList holds, and its first entry must exist, or get(0)
     * throws. If that fare's slno equals slNumber, for example 3 and 3, the response is stored
     * globally and the flow goes to the passport request, or straight to insurance when the
     * passport step can be skipped. A mismatch such as 3 against 5 shows a toast and calls
     * onSearchError(null), which removes this screen without an error dialog.
     */
    final void onMultiCityPricing() {

        CheckPricingMultiCityObject pricingObj = multiCityPricing;
        if (pricingObj == null) return;
        pricingObj.setMultiFlightInfoSparseArray(AppConfig.multiCityList.size());
        pricingObj.setFareList();
        // make sure the priced fare belongs to the selected one
        if (((SegInfoWithoutTrip) ((Pair) pricingObj.getFareList().get(0)).first).slno == slNumber) {
            AppConfig.checkPricingMultiCity = pricingObj;

            Bundle bundle1 = getArguments();
            // bundle1 is the fragment's own arguments object, so the SELECTED_INSURANCE flag
            // written here stays in this fragment's arguments and also reaches the insurance
            // request. It is true only when insuranceSelected equals "Y" in any case.
            if (!AppUtils.canSkipPassport(getContext())) {
                startPassportRequest(bundle1);
            } else {
                bundle1.putBoolean("SELECTED_INSURANCE",
                        AppConfig.insuranceSelected.equalsIgnoreCase("Y"));
                startInsuranceRequest(bundle1);
            }
        } else {
            Toast.makeText(getContext(), LanguageHelper.getLocalizedString("searching_slno_dismatch", getContext()),
                    Toast.LENGTH_SHORT).show();
            onSearchError(null);
        }
    }

    /**
     * Same check as onMultiCityPricing for the one-way and round-trip cases; here the fare list is
     * built from the saved trip type. On a serial number mismatch it also passes a new
     * ReturnFlightListFragment, carrying the deep-link flag, to the activity's removeFragment
     * after reporting the error.
     */
    final void onPricingResult() {
        CheckPricingObject pricingObj = pricing;
        if (pricingObj == null) return;
        pricingObj.setFlightInfoSparseArray();
        pricingObj.setFareList(AppPrefs.getConfigTrips(getContext()));
        // make sure the priced fare belongs to the selected one
        if (((SegInfoWithoutTrip) ((Pair) pricingObj.getFareList().get(0)).first).slno == slNumber) {
            AppConfig.checkPricing = pricingObj;

            Bundle bundle1 = getArguments();
            if (!AppUtils.canSkipPassport(getContext())) {
                startPassportRequest(bundle1);
            } else {
                bundle1.putBoolean("SELECTED_INSURANCE",
                        AppConfig.insuranceSelected.equalsIgnoreCase("Y"));
                startInsuranceRequest(bundle1);
            }
        } else {
            Toast.makeText(getContext(), LanguageHelper.getLocalizedString("searching_slno_dismatch", getContext()),
                    Toast.LENGTH_SHORT).show();
            onSearchError(null);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FROM_DEEP_LINK", fromDeepLink);
            getBaseActivity().removeFragment(ReturnFlightListFragment.newInstance(bundle));
        }
    }

    /**
     * Finds the fare named by a deep link in a one-way or round-trip result. part is a JSON array
     * with one object per leg, each holding carrier1 and flightnum1. It returns null when any
     * input is missing, when the array length differs from the leg count (1, or 2 for a round
     * trip), or when no fare covers every leg. Any exception inside the try, including a missing
     * JSON key or a null inbound bound, also yields null.
     */
    private BookingState findDeepLinkBooking(AirSearchResultObject searchResultObj, String part) {
        if (searchResultObj == null) {
            return null;
        }

        if (null == searchResultObj.fares) {
            return null;
        }

        if (null == searchResultObj.flights) {
            return null;
        }

        if (TextUtils.isEmpty(part)) {
            return null;
        }

        final ArrayList<FlightNumLeg> flightInfoList = new ArrayList<FlightNumLeg>();

        // search type 0 has an outbound and a return leg
        boolean isRoundTrip = AppPrefs.getConfigTrips(AppsApplication.getAppContext()) == 0;
        int legSize = 1;
        if (isRoundTrip) {
            legSize = 2;
        }

        try {

            // The preference default "[]" parses to length 0, which never equals 1 or 2, so a
            // device with no stored affiliate items always ends here with null.
            JSONArray jsonArray = new JSONArray(part);
            if (jsonArray.length() != legSize) {
                return null;
            }

            for (int i = 0; i < legSize; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String carrier1 = jsonObject.getString("carrier1");
                String carrier2 = jsonObject.getString("flightnum1");
                if (TextUtils.isEmpty(carrier1)
                        || TextUtils.isEmpty(carrier2)) {
                    return null;
                }

                // Leg 0 gets an "O" prefix and leg 1 an "R" prefix. For example carrier1 "CX" and
                // flightnum1 "100" on the first leg give the key "OCX100", and "101" on the second
                // leg gives "RCX101". Both parts were checked non-empty above, so each leg adds
                // one key.
                String flightNum = carrier1 + carrier2;
                if (!TextUtils.isEmpty(flightNum)) {
                    String flightNumWithType;
                    if (i == 0) {
                        flightNumWithType = "O" + flightNum;
                        flightInfoList.add(new FlightNumLeg(flightNumWithType));
                    } else {
                        flightNumWithType = "R" + flightNum;
                        flightInfoList.add(new FlightNumLeg(flightNumWithType));
                    }
                }
            }

            if (flightInfoList.size() != legSize) {
                return null;
            }

            // Gathers, for each deep-link leg, the leg ids of every flight whose type, carrier and
            // number join into the same key. A flight with type "O", carrier "CX", number "100"
            // and legID "12" gives "OCX100", so 12 is added to leg 0's id list. contains and
            // indexOf rely on FlightNumLeg.equals.
            for (int i = 0; i < searchResultObj.flights.length; i++) {
                Flights flights = searchResultObj.flights[i];

                for (int j = 0; j < flights.flightInfo.length; j++) {
                    FlightInfo flightInfo = flights.flightInfo[j];
                    if (flightInfo != null && flightInfo.legInfo != null) {
                        String flightNum = AppUtils.nullToEmpty(flightInfo.legInfo.type)
                                + AppUtils.nullToEmpty(flightInfo.legInfo.carrier)
                                + AppUtils.nullToEmpty(flightInfo.legInfo.flightNum);
                        FlightNumLeg flightNumLeg = new FlightNumLeg(flightNum);
                        if (flightInfoList.contains(flightNumLeg)) {
                            int postion = flightInfoList.indexOf(flightNumLeg);
                            if (0 <= postion) {
                                // An id list that is null or empty is replaced by a new list, and
                                // an id already present is not added twice.
                                if (!AppUtils.isNotEmpty(flightInfoList.get(postion).legIDs)) {
                                    flightInfoList.get(postion).legIDs = new ArrayList<Integer>();
                                }

                                Integer legId = AppUtils.parseIntOrZero(flightInfo.legInfo.legID);
                                if (!flightInfoList.get(postion).legIDs.contains(legId)) {
                                    flightInfoList.get(postion).legIDs.add(legId);
                                }
                            }
                        }
                    }
                }
            }

            // A trip qualifies when its outbound trip id is among leg 0's ids and, for a round
            // trip, its inbound trip id is among leg 1's ids. With leg 0 ids {12} and leg 1 ids
            // {40}, a trip whose outbound is 12 and inbound 40 reaches count 2 and records [12,
            // 40] with that fare's slno.
            List<BookingState> bookingStates = new ArrayList<BookingState>();
            for (int i = 0; i < searchResultObj.fares.length; i++) {
                Fares fares = searchResultObj.fares[i];
                if (fares.seginfos == null || fares.seginfos.tripInfo == null) {
                    continue;
                }
                for (int j = 0; j < fares.seginfos.tripInfo.length; j++) {
                    ArrayList<Integer> bookingTripLeg = new ArrayList<Integer>();
                    if (fares.seginfos.tripInfo[j].outbound != null) {
                        Bound outboundLeg = fares.seginfos.tripInfo[j].outbound;
                        Bound inboundLeg = fares.seginfos.tripInfo[j].inbound;
                        int count = 0;
                        if (flightInfoList.get(0).legIDs != null
                                && outboundLeg != null
                                && flightInfoList.get(0).legIDs.contains(outboundLeg.trip)) {
                            count++;
                            bookingTripLeg.add(outboundLeg.trip);
                        }

                        if (isRoundTrip && flightInfoList.get(1).legIDs != null
                                && flightInfoList.get(1).legIDs.contains(inboundLeg.trip)) {
                            count++;
                            bookingTripLeg.add(inboundLeg.trip);
                        }

                        if (count == legSize) {
                            bookingStates
                                    .add(new BookingState(this, true, fares.seginfos.slno, bookingTripLeg));
                        }
                    }
                }
            }

            // Returns the first qualifying trip in fare order, or null when none qualified.
            BookingState bookingState = null;
            if (AppUtils.isNotEmpty(bookingStates)) {
                for (BookingState bookingState1 : bookingStates) {
                    if (bookingState == null) {
                        bookingState = bookingState1;
                    }
                }
            }
            return bookingState;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Multi-city version of findDeepLinkBooking. The leg count comes from AppConfig.multiCityList,
     * and a null or empty leg list returns null. Keys have no O/R prefix, and legs are matched by
     * position: trip k of a fare must be among the ids collected for deep-link leg k.
     */
    private BookingState findMultiStopDeepLink(
            AirSearchResultMultiStopObject searchResultObj, String part) {
        if (searchResultObj == null) {
            return null;
        }

        if (null == searchResultObj.fares) {
            return null;
        }

        if (null == searchResultObj.flights) {
            return null;
        }

        if (TextUtils.isEmpty(part)) {
            return null;
        }

        if (!AppUtils.isNotEmpty(AppConfig.multiCityList)){
            return null;
        }

        final ArrayList<FlightNumLeg> flightInfoList = new ArrayList<FlightNumLeg>();

        int legSize = AppConfig.multiCityList.size();

        try {

            JSONArray jsonArray = new JSONArray(part);
            if (jsonArray.length() != legSize) {
                return null;
            }

            // Keys here are just carrier plus flight number, so a flight number shared by two legs
            // matches only the first of them through indexOf, and all of its ids collect on that
            // earlier leg.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String carrier1 = jsonObject.getString("carrier1");
                String carrier2 = jsonObject.getString("flightnum1");
                if (TextUtils.isEmpty(carrier1)
                        || TextUtils.isEmpty(carrier2)) {
                    return null;
                }

                String flightNum = carrier1 + carrier2;
                if (!TextUtils.isEmpty(flightNum)) {
                    flightInfoList.add(new FlightNumLeg(flightNum));
                }
            }

            if (flightInfoList.size() != legSize) {
                return null;
            }

            for (int i = 0; i < searchResultObj.flights.length; i++) {
                Flights flights = searchResultObj.flights[i];

                for (int j = 0; j < flights.flightInfo.length; j++) {
                    FlightInfo flightInfo = flights.flightInfo[j];
                    if (flightInfo != null && flightInfo.legInfo != null) {
                        String flightNum = AppUtils.nullToEmpty(flightInfo.legInfo.carrier)
                                + AppUtils.nullToEmpty(flightInfo.legInfo.flightNum);
                        FlightNumLeg flightNumLeg = new FlightNumLeg(flightNum);
                        if (flightInfoList.contains(flightNumLeg)) {
                            int postion = flightInfoList.indexOf(flightNumLeg);
                            if (0 <= postion) {
                                if (!AppUtils.isNotEmpty(flightInfoList.get(postion).legIDs)) {
                                    flightInfoList.get(postion).legIDs = new ArrayList<Integer>();
                                }

                                Integer legId = AppUtils.parseIntOrZero(flightInfo.legInfo.legID);
                                if (!flightInfoList.get(postion).legIDs.contains(legId)) {
                                    flightInfoList.get(postion).legIDs.add(legId);
                                }
                            }
                        }
                    }
                }
            }

            // A state is added only when count reaches the trip count, which needs a match at
            // every position. With three legs whose id lists are {7}, {8} and {9}, trips 7, 8 and
            // 9 reach count 3 at the last leg and record [7, 8, 9]; if the middle trip were 5,
            // count stops at 2 and nothing is added.
            List<BookingState> bookingStates = new ArrayList<BookingState>();
            for (int i = 0; i < searchResultObj.fares.length; i++) {
                Fares fares = searchResultObj.fares[i];
                if (fares.seginfos == null || fares.seginfos.tripInfo == null) {
                    continue;
                }
                for (int j = 0; j < fares.seginfos.tripInfo.length; j++) {
                    if (fares.seginfos.tripInfo[j].tripMultiStopObj != null && AppUtils.isNotEmpty(fares.seginfos.tripInfo[j].tripMultiStopObj.tripList)) {
                        ArrayList<Bound> tripList = fares.seginfos.tripInfo[j].tripMultiStopObj.tripList;
                        if (tripList.size() == flightInfoList.size()) {
                            ArrayList<Integer> bookingTripLeg = new ArrayList<Integer>();
                            int count = 0;
                            for (int k = 0; k < tripList.size(); k++) {
                                if (tripList.get(k) != null && flightInfoList.get(k).legIDs != null && flightInfoList.get(k).legIDs.contains(tripList.get(k).trip)) {
                                    count++;
                                    bookingTripLeg.add(tripList.get(k).trip);
                                    if (count == tripList.size()) {
                                        bookingStates.add(new BookingState(this, true, fares.seginfos.slno, bookingTripLeg));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            BookingState bookingState = null;
            if (AppUtils.isNotEmpty(bookingStates)) {
                for (BookingState bookingState1 : bookingStates) {
                    if (bookingState == null) {
                        bookingState = bookingState1;
                    }
                }
            }
            return bookingState;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike the passport request, this one always replaces an earlier instance. The POS code is
     * added as a query parameter, so a POS of "SG" gives insuranceUrl followed by "?POS=SG".
     */
    private void startInsuranceRequest(Bundle bundle1) {
        if (insuranceRequest != null)
            insuranceRequest.cancel();

        insuranceRequest = new InsuranceCallback(this, bundle1);
        String url = AppConfig.insuranceUrl + "?POS=" + AppPrefs.getPosCode(getContext());
        insuranceRequest.setRequest(0, InsuranceObject.class, url);

        insuranceRequest.showPassport(getContext());

        insuranceRequest.start();
    }

    /**
     * Builds the outbound flight screen with only the deep-link flag in its arguments.
     */
    final FlightOutboundFragment createOutboundFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_DEEP_LINK", fromDeepLink);
        return FlightOutboundFragment.newInstance(bundle);
    }

    /**
     * Writes the deep-link flag into the caller's bundle before building the flight list screen,
     * so that bundle is changed as well.
     */
    private BaseFragment2 createFlightListFragment(Bundle bundle) {
        bundle.putBoolean("IS_FROM_DEEP_LINK", fromDeepLink);
        return FlightListFragment.newInstance(bundle);
    }


    /**
     * Applies the thin typeface to both labels and posts TimerStartRunnable to the image, which
     * runs it from the UI message queue after this setup returns.
     */
    @Override protected final void initViews() {
        searchingStatusText = (TextView) findView(R.id.tv_searching_status);
        searchingStatusText.setTypeface(AppsApplication.getThinTypeface(getContext()));

        almostTogoText = (TextView) findView(R.id.tv_almost);
        almostTogoText.setTypeface(AppsApplication.getThinTypeface(getContext()));

        loadingImage = (ImageView) findView(R.id.imgLoadingAni);
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingImage.post(new TimerStartRunnable(this));
    }

    @Override protected final int getLayoutId() {
        return R.layout.fragment_searching2;
    }

    /**
     * key_searching_title doubles as a localization key, so the status line shows the localized
     * text for, for example, "searching_flights" or "searching_finalizing_price".
     */
    @Override protected final void loadData() {
        searchingStatusText.setText(LanguageHelper.getLocalizedString(getArguments().getString("key_searching_title"), getContext()));
        almostTogoText.setText(LanguageHelper.getLocalizedString("loading_almosttogo", getContext()));
    }


    /**
     * Picks the stage from the arguments and starts its first request. The handler is created
     * before the early return on missing arguments, so onStop can later use it, while the
     * runnables are created only past that point.
     */
    @Override public final void onResume() {
        super.onResume();

        pendingFlag = Boolean.FALSE;
        handler = new Handler();
        final Bundle bundle = getArguments();

        if (bundle == null) {
            return;
        }
        // The deep-link flag is true only when IS_FROM_DEEP_LINK is present and set to true.
        fromDeepLink = getArguments() != null
                && getArguments().containsKey("IS_FROM_DEEP_LINK")
                && getArguments().getBoolean("IS_FROM_DEEP_LINK");
        allowBack = bundle.getBoolean("key_fragment_allowback", true);
        String searchingType = bundle.getString("key_searching_title");

        checkRunnable = new DeferredCheckRunnable(this);
        loadRunnable = new DeferredLoadRunnable(this);

        // searchingType is null when the key is absent, so the arguments must always carry
        // key_searching_title for these equals calls.
        if (searchingType.equals("searching_flights")) {

            flightSearch = true;
            searchStartTime = System.currentTimeMillis();
            AnalyticsTracker.trackFragment(this, "Flight/Loading Search Result"
                    + AnalyticsTracker.getPageSuffix());
            // The round-trip path passes the affiliate parameters to the search, while the
            // multi-city path builds a JSON request and only runs when a context is available.
            if (!isMultiCity()) {
                if (roundTripRequest != null) {
                    roundTripRequest.cancel();
                }

                roundTripRequest = new SearchCallback(this);
                AffiliateInfo affiliateInfo = new AffiliateInfo(getContext());
                roundTripRequest.setRequest(1, DoSearchObject.class, AppConfig.searchUrl);
                roundTripRequest.searchRoundTrip(getContext(), AppConfig.searchParams, affiliateInfo.getAffiliateParams());
                roundTripRequest.start();

            } else {

                if (multiCitySearchRequest != null) {
                    multiCitySearchRequest.cancel();
                }
                multiCitySearchRequest = new SearchFallbackCallback(this);
                if (getContext() != null) {
                    AffiliateInfo affiliateInfo = new AffiliateInfo(getContext());
                    affiliateInfo.getAffiliateParams();
                    multiCitySearchRequest.searchMultiCity(getContext());
                    multiCitySearchRequest.setJsonRequest(1, AppConfig.searchUrl, DoSearchObject.class);
                    multiCitySearchRequest.send();
                }
            }

        } else if (searchingType.equals("searching_finalizing_price")) {

            // Marks checkout as in progress globally and records the fare's serial number before
            // requesting nationality and country data in the saved language.
            AppConfig.checkoutInProgress = true;
            finalizingPrice = true;
            slNumber = bundle.getInt("bundle_slno_id");
            AnalyticsTracker.trackFragment(this, "Flight/Loading Checkout"
                    + AnalyticsTracker.getPageSuffix());
            if (natRequest != null) natRequest.cancel();
            natRequest = new NatAndCountryCallback(this);

            natRequest.setRequest(0, NatAndCountryObject.class,
                    AppConfig.checkoutUrl + "?LANG=" + LanguageHelper.getSavedLanguage(getContext()));

            natRequest.showPassport(getContext());

            natRequest.start();
        } else if (checkoutBundle != null) {


            // The tracked page gains "/Insurance" when the payment stage was reached from the
            // insurance confirmation pop-up, for example "Flight/Loading Payment/Insurance"
            // followed by the page suffix.
            String path = "Flight/Loading Payment"
                    + (checkoutBundle.isFromInsuranceConfirmPopUp ? "/Insurance" : "")
                    + AnalyticsTracker.getPageSuffix();
            AnalyticsTracker.trackFragment(this, path);

            if (offerNumRequest != null) offerNumRequest.cancel();
            offerNumRequest = new OfferNumCallback(this);
            // The start time is taken before the offer number request is sent, so it covers the
            // whole payment stage.
            checkoutStartTime = System.currentTimeMillis();
            offerNumRequest.setRequest(1, GetOfferNumObj.class, AppConfig.offerNumUrl);
            offerNumRequest.setParams(getContext(), AppConfig.userId, AppPrefs.getPosCode(getContext()));
            offerNumRequest.start();
        }
    }


    /**
     * Does nothing once the fragment is detached from its activity; otherwise it reports success
     * and removes this fragment without showing a replacement.
     */
    final void dismissSelf() {
        if (getBaseActivity() == null) return;
        if (listener != null) {
            listener.onSuccess();
        }
        getBaseActivity().removeFragment(this);
    }

    /**
     * Reports success, hides the searching indicator, removes this fragment and then shows the
     * given fragment; a null fragment only removes this screen.
     */
    final public void replaceWith(BaseFragment2 fragment) {
        if (getBaseActivity() == null) return;
        if (listener != null) {
            listener.onSuccess();
        }
        getBaseActivity().setSearchingVisible(false);
        getBaseActivity().removeFragment(this);
        if (fragment != null) {
            getBaseActivity().showFragment(fragment, false);
        }
    }

    /**
     * The listener is told of the error even when it is null, but the error dialog appears only
     * for a non-null error, so the slno mismatch paths close this screen silently apart from their
     * toast.
     */
    final public void onSearchError(Event.RequestError error) {
        if (getBaseActivity() == null) return;
        if (listener != null) {
            listener.onError(error);
        }
        getBaseActivity().removeFragment(this);
        getBaseActivity().setSearchingVisible(false);
        if (error != null) {
            showRequestError(error);
        }
    }

    public final void setListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override public final void onPause() {
        super.onPause();
    }

    /**
     * Resets the affiliate type, so a deep-link checkout that has not yet been handled is dropped
     * once the fragment stops. Every request is cancelled and set to null; this also clears the
     * passport guard, so a later start sends it again.
     */
    @Override public final void onStop() {
        super.onStop();
        AppConfig.affiliateType = "AFF_AIR_SEARCH_RESULT";
        if (roundTripRequest != null) {
            roundTripRequest.cancel();
            roundTripRequest = null;
        }

        if (multiCitySearchRequest != null) {
            multiCitySearchRequest.cancel();
            multiCitySearchRequest = null;
        }

        if (searchStatusRequest != null) {
            searchStatusRequest.cancel();
            searchStatusRequest = null;
        }

        if (airSearchRequest != null) {
            airSearchRequest.cancel();
            airSearchRequest = null;
        }

        if (multiStopRequest != null) {
            multiStopRequest.cancel();
            multiStopRequest = null;
        }

        if (offerNumRequest != null) {
            offerNumRequest.cancel();
            offerNumRequest = null;
        }

        if (pricingRequest != null) {
            pricingRequest.cancel();
            pricingRequest = null;
        }

        if (multiCityPricingRequest != null) {
            multiCityPricingRequest.cancel();
            multiCityPricingRequest = null;
        }

        if (updateOfferRequest != null) {
            updateOfferRequest.cancel();
            updateOfferRequest = null;
        }

        if (bookTicketRequest != null) {
            bookTicketRequest.cancel();
            bookTicketRequest = null;
        }

        if (natRequest != null) {
            natRequest.cancel();
            natRequest = null;
        }

        if (insuranceRequest != null) {
            insuranceRequest.cancel();
            insuranceRequest = null;
        }

        if (passportRequest != null) {
            passportRequest.cancel();
            passportRequest = null;
        }

        if (exchangeRequest != null) {
            exchangeRequest.cancel();
            exchangeRequest = null;
        }

        if (couponRequest != null) {
            couponRequest.cancel();
            couponRequest = null;
        }

        if (simRequest != null) {
            simRequest.cancel();
            simRequest = null;
        }

        if (aelRequest != null) {
            aelRequest.cancel();
            aelRequest = null;
        }

        if (paymentRequest != null) {
            paymentRequest.cancel();
            paymentRequest = null;
        }

        // The handler always exists here when a runnable does, since onResume creates the handler
        // before the runnables; the fields are then cleared so later posts cannot reuse them.
        if (checkRunnable != null) {
            handler.removeCallbacks(checkRunnable);
        }
        if (loadRunnable != null) {
            handler.removeCallbacks(loadRunnable);
        }
        checkRunnable = null;
        loadRunnable = null;
        handler = null;
    }

    /**
     * Trip type 2 means multi-city; this decides which search, result and pricing paths the
     * helpers take.
     */
    final boolean isMultiCity() {

        return (AppPrefs.getConfigTrips(getContext()) == 2);
    }

    /**
     * Package-visible wrappers around the private passport and insurance starters.
     */
    static void requestPassport(SearchingFragment fragment, Bundle bundle) {
        fragment.startPassportRequest(bundle);
    }

    static void requestInsurance(SearchingFragment fragment, Bundle bundle) {
        fragment.startInsuranceRequest(bundle);
    }

    /**
     * Coupon application comes from the checkout bundle and is false when that bundle is null. The
     * bundle itself goes into the request parameters, so this helper belongs to the payment stage
     * that sets it.
     */
    static void startUpdateOfferRequest(SearchingFragment fragment) {
        if (fragment.updateOfferRequest != null) {
            fragment.updateOfferRequest.cancel();
        }
        boolean applyCoupon = fragment.checkoutBundle != null && fragment.checkoutBundle.isApplyCoupon;
        fragment.updateOfferRequest = new PaymentUrlCallback(fragment, applyCoupon);
        fragment.updateOfferRequest.setParams(fragment.getContext(), fragment.checkoutBundle);
        fragment.updateOfferRequest.setJsonRequest(1, AppConfig.updateOfferUrl, UpdateOfferDetailObj.class);
        fragment.updateOfferRequest.send();
    }

    /**
     * Replaces any earlier SIM request with a new one bound to this fragment and bundle.
     */
    static void startSimRequest(SearchingFragment fragment, Bundle bundle) {
        if (fragment.simRequest != null) {
            fragment.simRequest.cancel();
        }
        fragment.simRequest = new SimResponseCallback(fragment, bundle);
        fragment.simRequest.showPassport(fragment.getContext());
        fragment.simRequest.setRequest(1, SimResponse.class, AppConfig.simUrl);
        fragment.simRequest.start();
    }

    // keeps only the SIM offers in the selected currency
    static void filterSimByCurrency(SearchingFragment fragment) {
        // Changes the response's list in place and leaves it untouched when the currency code is
        // empty or there are no offers. With currency "HKD" and offers priced in HKD and SGD, only
        // the HKD offer remains; an offer with a null currency is compared as "" and is dropped.
        if (fragment.simResponse != null && fragment.simResponse.sim != null && fragment.simResponse.sim.details != null
                && AppUtils.isNotEmpty(fragment.simResponse.sim.details.list)
                && !TextUtils.isEmpty(AppConfig.currencyCode)) {
            ArrayList<Sim> list = new ArrayList<>();
            for (Sim sim : fragment.simResponse.sim.details.list) {
                if (AppUtils.nullToEmpty(sim.currencyCode).equals(AppConfig.currencyCode)) {
                    list.add(sim);
                }
            }
            fragment.simResponse.sim.details.list = list;
        }
    }

    /**
     * Same pattern as the SIM request, except that the request is prepared with load instead of
     * showPassport.
     */
    static void startAelRequest(SearchingFragment fragment, Bundle bundle) {
        if (fragment.aelRequest != null) {
            fragment.aelRequest.cancel();
        }
        fragment.aelRequest = new AelResponseCallback(fragment, bundle);
        fragment.aelRequest.load(fragment.getContext());
        fragment.aelRequest.setRequest(1, AELResponse.class, AppConfig.aelUrl);
        fragment.aelRequest.start();
    }

    // keeps only the AEL offers in the selected currency
    static void filterAelByCurrency(SearchingFragment fragment) {
        // Same rule as filterSimByCurrency, applied to the AEL offers: the list is replaced by the
        // offers whose currency equals the selected one, and nothing changes when the currency is
        // empty or the list is empty.
        if (fragment.aelResponse != null && fragment.aelResponse.ael != null && fragment.aelResponse.ael.details != null
                && AppUtils.isNotEmpty(fragment.aelResponse.ael.details.list)
                && !TextUtils.isEmpty(AppConfig.currencyCode)) {
            ArrayList<AEL> list = new ArrayList<>();
            for (AEL ael : fragment.aelResponse.ael.details.list) {
                if (AppUtils.nullToEmpty(ael.currencyCode).equals(AppConfig.currencyCode)) {
                    list.add(ael);
                }
            }
            fragment.aelResponse.ael.details.list = list;
        }
    }

    /**
     * Hands the collected checkout data to a new AirCheckoutFragment, then swaps it in for this
     * screen. Insurance, passport, payment result and coupon are set only when present.
     * Nationality, SIM and AEL data are passed even when null.
     */
    static void showCheckout(SearchingFragment fragment, Bundle bundle) {
        AirCheckoutFragment.Companion companion = AirCheckoutFragment.Companion;
        AirCheckoutFragment checkoutFragment = new AirCheckoutFragment();
        checkoutFragment.setArguments(bundle);
        checkoutFragment.initMoneyBackCallback();
        checkoutFragment.setNatAndCountryObject(fragment.natAndCountry);
        if (fragment.insuranceObj != null) {
            checkoutFragment.setInsuranceObj(fragment.insuranceObj);
        }
        if (fragment.passportShowObj != null) {
            checkoutFragment.setPassportShowObj(fragment.passportShowObj);
        }
        if (fragment.paymentResult != null) {
            checkoutFragment.setPaymentResult(fragment.paymentResult);
        }
        if (fragment.couponObject != null) {
            checkoutFragment.setCouponObject(fragment.couponObject);
        }
        checkoutFragment.setSimResponse(fragment.simResponse);
        checkoutFragment.setAelResponse(fragment.aelResponse);
        // replaceWith reports success to the listener, removes this loading screen and then shows
        // the checkout screen.
        fragment.replaceWith(checkoutFragment);
    }

    /**
     * Any earlier coupon request is cancelled. The code passed on is the one saved by
     * AppPrefs.getCouponCode.
     */
    static void startCouponRequest(SearchingFragment fragment, Bundle bundle) {
        if (fragment.couponRequest != null) {
            fragment.couponRequest.cancel();
        }
        fragment.couponRequest = new CouponCallback(fragment, bundle);
        // the coupon stored for the current POS, which isCouponValid has just checked
        String pos = AppPrefs.getCouponCode();
        fragment.couponRequest.applyCoupon(fragment.getContext(), pos, "");
        fragment.couponRequest.setRequest(1, CouponObject.class, AppConfig.couponUrl);
        fragment.couponRequest.start();
    }

    /**
     * A null currency code is formatted as an empty string. The method returns the same object it
     * stores in paymentRequest.
     */
    static PaymentResultRequest startPaymentResultRequest(SearchingFragment fragment, Bundle bundle) {
        if (fragment.paymentRequest != null) {
            fragment.paymentRequest.cancel();
        }
        fragment.paymentRequest = new PaymentResultCallback(fragment, bundle);
        String url = String.format(AppConfig.paymentResultUrl, AppUtils.nullToEmpty(AppConfig.currencyCode),
                AppPrefs.getPosCode(fragment.getContext()));
        fragment.paymentRequest.showPassport(fragment.getContext());
        fragment.paymentRequest.setRequest(0, PaymentResult.class, url);
        fragment.paymentRequest.start();
        return fragment.paymentRequest;
    }

    /**
     * The rate's base currency is the selected currency when set. Otherwise it is "SGD" for a POS
     * of "SG" in any case and "HKD" for every other POS. For example, an empty currency code with
     * POS "sg" gives "SGD", and with POS "HK" gives "HKD".
     */
    static void startExchangeRateRequest(SearchingFragment fragment) {
        if (fragment.exchangeRequest != null) {
            fragment.exchangeRequest.cancel();
        }
        fragment.exchangeRequest = new ExchangeRateCallback(fragment);
        String currency = !TextUtils.isEmpty(AppConfig.currencyCode) ? AppConfig.currencyCode
                : AppPrefs.getPosCode(fragment.getContext()).equalsIgnoreCase("SG") ? "SGD" : "HKD";
        String url = String.format(AppConfig.exchangeRateUrl, currency, AppPrefs.getCurrency(fragment.getContext()));
        fragment.exchangeRequest.showPassport(fragment.getContext());
        fragment.exchangeRequest.setRequest(0, ExchangeRateObj.class, url);
        fragment.exchangeRequest.start();
    }

    /**
     * Fetches the multi-city search result for the current user id, replacing any earlier request.
     */
    static void startMultiStopResultRequest(SearchingFragment fragment) {
        if (fragment.multiStopRequest != null) {
            fragment.multiStopRequest.cancel();
        }
        fragment.multiStopRequest = new MultiStopResultCallback(fragment);
        fragment.multiStopRequest.setRequest(1, AirSearchResultMultiStopObject.class, AppConfig.searchResultUrl);
        fragment.multiStopRequest.loadMultiStopResult(fragment.getContext(), AppConfig.userId);
        fragment.multiStopRequest.start();
    }

    /**
     * Fetches the one-way or round-trip search result for the current user id, replacing any
     * earlier request.
     */
    static void startSearchResultRequest(SearchingFragment fragment) {
        if (fragment.airSearchRequest != null) {
            fragment.airSearchRequest.cancel();
        }
        fragment.airSearchRequest = new AirSearchResultCallback(fragment);
        fragment.airSearchRequest.setRequest(1, AirSearchResultObject.class, AppConfig.searchResultUrl);
        fragment.airSearchRequest.loadSearchResult(fragment.getContext(), AppConfig.userId);
        fragment.airSearchRequest.start();
    }

    /**
     * Runs checkRunnable one second later. The handler and runnable exist only between onResume
     * and onStop, so a call outside that window throws NullPointerException.
     */
    static void postCheckDelayed(SearchingFragment fragment) {
        fragment.handler.postDelayed(fragment.checkRunnable, 1000L);
    }

    /**
     * Same one-second delay and the same lifecycle precondition as postCheckDelayed, for
     * loadRunnable.
     */
    static void postLoadDelayed(SearchingFragment fragment) {
        fragment.handler.postDelayed(fragment.loadRunnable, 1000L);
    }

    /**
     * Sends the selected serial number together with the outbound and inbound trip ids held in
     * AppConfig, replacing any earlier multi-city pricing request.
     */
    static void startMultiCityPricingRequest(SearchingFragment fragment, Bundle bundle) {
        if (fragment.multiCityPricingRequest != null) {
            fragment.multiCityPricingRequest.cancel();
        }
        fragment.multiCityPricingRequest = new PricingMultiCityCallback(fragment);
        fragment.multiCityPricingRequest.checkMultiCityPricing(fragment.getContext(), AppConfig.userId, fragment.slNumber,
                AppConfig.selectedOutboundTrip, AppConfig.inboundTripId);
        fragment.multiCityPricingRequest.setJsonRequest(1, AppConfig.pricingUrl, CheckPricingMultiCityObject.class);
        fragment.multiCityPricingRequest.send();
    }

    /**
     * Same inputs as the multi-city pricing request, sent to the same pricing URL but read back as
     * a CheckPricingObject.
     */
    static void startPricingRequest(SearchingFragment fragment, Bundle bundle) {
        if (fragment.pricingRequest != null) {
            fragment.pricingRequest.cancel();
        }
        fragment.pricingRequest = new PricingResultCallback(fragment);
        fragment.pricingRequest.checkPricing(fragment.getContext(), AppConfig.userId, fragment.slNumber,
                AppConfig.selectedOutboundTrip, AppConfig.inboundTripId);
        fragment.pricingRequest.setRequest(1, CheckPricingObject.class, AppConfig.pricingUrl);
        fragment.pricingRequest.start();
    }

    // tracks a renewed session once per fragment
    static void trackSessionRetry(SearchingFragment fragment, String message) {
        // Sends only when IS_SESSION_RETRY is present and true and no event has been sent yet; the
        // event carries the last two path segments of the search URL, the user id and the message.
        if (fragment.getArguments() != null && fragment.getArguments().containsKey("IS_SESSION_RETRY")
                && !fragment.sessionRetried) {
            if (fragment.getArguments().getBoolean("IS_SESSION_RETRY")) {
                fragment.sessionRetried = true;
                HashMap<Integer, String> params = new HashMap<>();
                params.put(2, AppUtils.getLastTwoPathSegments(AppConfig.searchUrl));
                params.put(8, AppConfig.userId);
                params.put(3, message);
                AnalyticsTracker.trackContextEventWithParams(fragment.getContext(), "Session Renew", "Data", AppConfig.trackingLabel,
                        params);
            }
        }
    }

    /**
     * Routes a finished search. A result with zero flights ends in the "no flight found" error.
     * With a valid deep link and an affiliate type other than AFF_NONE, AFF_AIR_SEARCH_RESULT
     * opens the flight list, and AFF_AIR_CHECKOUT tries to reopen the linked fare down to the
     * pricing stage. Every other case shows the first flight list or the outbound list. A null
     * stored result leaves this screen as it is.
     */
    static void handleSearchResult(SearchingFragment fragment) {
        if (fragment.isMultiCity()) {
            AirSearchResultMultiStopObject multiStopResult = AppConfig.multiStopResult;
            if (multiStopResult != null) {
                if (multiStopResult.setMultiFlightInfoSparseArray(AppConfig.multiCityList.size()) == 0) {
                    fragment.onSearchError(new Event.RequestError("",
                            LanguageHelper.getLocalizedString("searching_no_flight_found", fragment.getContext()), "", ""));
                    return;
                }
                // isDeepLinkValid must be non-null, since equalsIgnoreCase is called on it.
                if (multiStopResult.isDeepLinkValid.equalsIgnoreCase("Y") && !AppConfig.affiliateType.equals("AFF_NONE")) {
                    if (AppConfig.affiliateType.equals("AFF_AIR_SEARCH_RESULT")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("MULTI_SELECTED_POS", 0);
                        fragment.replaceWith(fragment.createFlightListFragment(bundle));
                        return;
                    }
                    if (AppConfig.affiliateType.equals("AFF_AIR_CHECKOUT")) {
                        BookingState bookingState = fragment.findMultiStopDeepLink(multiStopResult,
                                AppPrefs.getAffItems(fragment.getContext()));
                        // The affiliate type is reset before the booking state is checked, so the
                        // checkout deep link is tried only once even when no fare matches.
                        AppConfig.affiliateType = "AFF_AIR_SEARCH_RESULT";
                        if (bookingState != null && bookingState.initial) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("bundle_slno_id", bookingState.position);
                            bundle.putString("key_searching_title", "searching_finalizing_price");
                            AppConfig.selectedTrips = new ArrayList<>();
                            for (int i = 0; i < bookingState.positions.size(); i++) {
                                AppConfig.selectedTrips.add(bookingState.positions.get(i));
                            }
                            // After this screen is dismissed, one flight list per leg is queued
                            // 500 ms apart and the pricing screen comes last. With three legs the
                            // lists show at 0, 500 and 1000 ms and pricing at 1500 ms, and the
                            // listener from the last leg's list is passed to the pricing screen.
                            fragment.dismissSelf();
                            RequestListener lastListener = null;
                            int delay = 0;
                            // one flight list per leg, then the pricing screen
                            for (int pos = 0; pos <= bookingState.positions.size(); pos++) {
                                if (pos == bookingState.positions.size()) {
                                    fragment.getBaseActivity().showFragmentDelayed(
                                            newInstance(bundle, true, lastListener), delay);
                                    return;
                                }
                                Bundle legBundle = new Bundle();
                                legBundle.putBoolean("IS_FROM_DEEP_LINK", fragment.fromDeepLink);
                                legBundle.putBoolean("IS_RARE_FOUND", true);
                                legBundle.putInt("MULTI_SELECTED_POS", pos);
                                legBundle.putInt("bundle_slno_id", bookingState.position);
                                FlightListFragment flightListFragment = FlightListFragment.newInstance(legBundle);
                                if (pos == bookingState.positions.size() - 1) {
                                    lastListener = flightListFragment.computeFilterRanges();
                                }
                                fragment.getBaseActivity().showFragmentDelayed(flightListFragment, delay);
                                delay += 500;
                            }
                        }
                    }
                }
                // Reached when the deep link is not a checkout link or no fare matched; the list
                // opens at the first leg.
                Bundle bundle = new Bundle();
                bundle.putInt("MULTI_SELECTED_POS", 0);
                fragment.replaceWith(fragment.createFlightListFragment(bundle));
            }
            return;
        }
        AirSearchResultObject searchResult = AppConfig.searchResult;
        if (searchResult != null) {
            if (searchResult.setFlightInfoSparseArray() == 0) {
                fragment.onSearchError(new Event.RequestError("",
                        LanguageHelper.getLocalizedString("searching_no_flight_found", fragment.getContext()), "", ""));
                return;
            }
            if (searchResult.isDeepLinkValid.equalsIgnoreCase("Y") && !AppConfig.affiliateType.equals("AFF_NONE")) {
                int searchType = AppPrefs.getConfigTrips(fragment.getContext());
                // This condition holds exactly when the affiliate type is AFF_AIR_CHECKOUT; a
                // search-result deep link falls through to the plain outbound screen.
                if (!AppConfig.affiliateType.equals("AFF_AIR_SEARCH_RESULT")
                        && AppConfig.affiliateType.equals("AFF_AIR_CHECKOUT")) {
                    BookingState bookingState = fragment.findDeepLinkBooking(searchResult,
                            AppPrefs.getPrefs(fragment.getContext()).getString("key_aff_items", "[]"));
                    AppConfig.affiliateType = "AFF_AIR_SEARCH_RESULT";
                    if (bookingState != null && bookingState.initial) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("bundle_slno_id", bookingState.position);
                        bundle.putBoolean("IS_FROM_DEEP_LINK", fragment.fromDeepLink);
                        Bundle pricingBundle = new Bundle();
                        pricingBundle.putInt("bundle_slno_id", bookingState.position);
                        pricingBundle.putString("key_searching_title", "searching_finalizing_price");
                        // The first matched trip becomes the outbound selection and the second,
                        // present only for a round trip, the inbound one, before the pricing
                        // screen reads them.
                        AppConfig.selectedOutboundTrip = bookingState.positions.get(0).intValue();
                        if (bookingState.positions.size() > 1) {
                            AppConfig.inboundTripId = bookingState.positions.get(1).intValue();
                        }
                        // The outbound screen is queued at 500 ms, the return screen at 1000 ms
                        // only for trip type 0, and the pricing screen at 1500 ms. The pricing
                        // screen gets the listener from the last of those screens.
                        fragment.dismissSelf();
                        FlightOutboundFragment outboundFragment = fragment.createOutboundFragment();
                        RequestListener lastListener = outboundFragment.applyDeepLinkAirline();
                        fragment.getBaseActivity().showFragmentDelayed(outboundFragment, 500);
                        if (searchType == 0) {
                            ReturnFlightListFragment returnFragment = ReturnFlightListFragment.newInstance(bundle);
                            lastListener = returnFragment.applyDeepLinkAirline();
                            fragment.getBaseActivity().showFragmentDelayed(returnFragment, 1000);
                        }
                        fragment.getBaseActivity().showFragmentDelayed(newInstance(pricingBundle, true, lastListener),
                                1500);
                        return;
                    }
                }
            }
            fragment.replaceWith(fragment.createOutboundFragment());
        }
    }

    /**
     * Sends multi-city results to onMultiCityPricing and all others to onPricingResult.
     */
    static void handlePricingResult(SearchingFragment fragment) {
        if (fragment.isMultiCity()) {
            fragment.onMultiCityPricing();
            return;
        }
        fragment.onPricingResult();
    }

    /**
     * Asks for the state of the search started for the current user id, replacing any earlier
     * status request.
     */
    static void startSearchStatusRequest(SearchingFragment fragment) {
        if (fragment.searchStatusRequest != null) {
            fragment.searchStatusRequest.cancel();
        }
        fragment.searchStatusRequest = new SearchStatusCallback(fragment);
        fragment.searchStatusRequest.setRequest(1, DoSearchStatusObject.class, AppConfig.searchStatusUrl);
        fragment.searchStatusRequest.setParams(fragment.getContext(), AppConfig.userId);
        fragment.searchStatusRequest.start();
    }

    /**
     * Asks whether the booking in AppConfig.bookingId has been ticketed, replacing any earlier
     * status request.
     */
    static void startBookTicketStatusRequest(SearchingFragment fragment) {
        if (fragment.bookTicketRequest != null) {
            fragment.bookTicketRequest.cancel();
        }
        fragment.bookTicketRequest = new BookingStatusCallback(fragment);
        fragment.bookTicketRequest.setRequest(1, IsCompleteBookTicketObj.class, AppConfig.bookTicketStatusUrl);
        fragment.bookTicketRequest.checkBookTicketStatus(fragment.getContext(), AppConfig.userId, AppConfig.bookingId);
        fragment.bookTicketRequest.start();
    }
}
