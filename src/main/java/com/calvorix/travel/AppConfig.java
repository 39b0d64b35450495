/*
 * Static fields shared across the app, of two kinds: server URLs that api() builds from apiHost,
 * and mutable session state that screens read and write directly. The URL fields are evaluated
 * once, in declaration order, when the class initializes. apiHost therefore has to stay declared
 * above them, or api() would see it still null. A later change to apiHost reaches only getApiHost
 * and code that builds URLs afresh, not these fields. Nothing here is synchronized, and nothing in
 * this class clears state; each flow sets and resets the fields it uses.
 */
package com.calvorix.travel;

import android.util.Pair;
import android.util.SparseArray;

import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.CheckOutItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's shared state and its server's URLs. Every URL is built from one setting, the API
 * host: the system property travel.api.host, else http://localhost:8089 (the server stand-in in
 * stubs/server on this machine).
 */
public final class AppConfig {

    /**
     * Public and assignable, but reassigning it does not rebuild any URL field already built here
     * or in AppConstants.
     */
    public static String apiHost = System.getProperty("travel.api.host", "http://localhost:8089");

    public static String getApiHost() {
        return apiHost;
    }

    /**
     * Plain concatenation with no encoding: api("air/search") gives the host followed by
     * "/api/air/search". Query templates keep their %s placeholders for String.format.
     */
    private static String api(String path) {
        return apiHost + "/api/" + path;
    }

    // Start-up, configuration, device
    public static String appInitApiUrl = api("init");
    public static String appConfigApiUrl = api("config");
    /**
     * An alias copies the string at class load and is not a link. Reassigning appConfigApiUrl
     * later leaves configUrl as it was, and the same holds for every alias field below.
     */
    public static String configUrl = appConfigApiUrl;
    public static String appVersionApiUrl = api("version");
    public static String mobileAccessUrl = api("mobileaccess");
    public static String unauthenticatedUrl = appVersionApiUrl;
    public static String otherUnauthenticatedUrl = mobileAccessUrl;
    public static String bannerUrl = api("banner");
    // language tag, mobile type, POS
    public static String API_HONEYMOOD = api("honeymoon?LANG=%s&MOBILE_TYPE=%s&POS=%s");
    public static String affiliateInfoUrl = api("affiliate/info");
    public static String affiliateTrackingUrl = api("affiliate/tracking");
    public static String couponDiscountUrl = api("coupon/discount");
    public static String eNetAuthKey = api("language");

    // Push: uuid and token; uuid is appended to pushTokenUrl
    public static String pushRegisterUrl = api("push/register/%s/%s");
    /**
     * The uuid is concatenated onto the trailing slash, while the %s templates around it need
     * String.format instead.
     */
    public static String pushTokenUrl = api("push/token/");
    /**
     * pushUnregisterUrl and pushDebugUrlFormat each take exactly one format argument.
     */
    public static String pushUnregisterUrl = api("push/unregister/%s");
    public static String pushDebugUrlFormat = api("push/debug/%s");

    // Cities
    public static String cityCompleteUrl = api("city/complete");
    public static String departureCityApi = api("city/departure");
    public static String arrivalCityApi = api("city/arrival");
    public static String departCityApi = departureCityApi;
    public static String returnCityApi = arrivalCityApi;
    public static String citySearchUrl = api("city/search");
    public static String cityAutoCompleteUrl = api("city/autocomplete");

    // Flight search, pricing, checkout, booking
    public static String searchUrl = api("air/search");
    public static String searchStatusUrl = api("air/search/status");
    public static String searchResultUrl = api("air/search/result");
    public static String pricingUrl = api("air/pricing");
    /**
     * The same path as AppConstants.natAndCountryUrl, so flight and hotel checkout call one
     * endpoint.
     */
    public static String checkoutUrl = api("natandcountry");
    public static String passportUrl = api("air/passport");
    public static String insuranceUrl = api("air/insurance");
    public static String simUrl = api("air/sim");
    public static String aelUrl = api("air/ael");
    // currency, exchange rate parameter
    public static String exchangeRateUrl = api("exchangerate?CURRENCY=%s&PARAM=%s");
    // currency, POS
    public static String paymentResultUrl = api("air/paymentmethods?CURRENCY=%s&POS=%s");
    public static String couponUrl = api("coupon");
    public static String enetAuthUrl = api("enetauth");
    public static String offerNumUrl = api("air/offernum");
    public static String updateOfferUrl = api("air/updateoffer");
    public static String bookTicketStatusUrl = api("air/bookticket/status");
    public static String completeBookTicketUrl = api("air/bookticket/complete");
    public static String endBookTicketUrl = api("air/bookticket/end");
    public static String encryptedEmailUrl = api("encryptedemail");
    public static String encryptedEmailEndpoint = encryptedEmailUrl;

    // Hotels
    public static String hotelConfigUrl = api("hotel/config");
    public static String popularCityUrl = api("hotel/popularcity");
    public static String locationSearchUrl = api("hotel/location");
    public static String HOTEL_BOOKING_RULES_URL = api("hotel/bookingrules");
    /**
     * Hotel-side names holding copies of couponUrl and enetAuthUrl made at class load, so both
     * products call the same coupon and auth paths.
     */
    public static String COUPON_URL = couponUrl;
    public static String E_NET_AUTH = enetAuthUrl;
    public static String checkEnetAuthStatusUrl = api("hotel/enetauth/status");
    public static String hotelBookingUrl = api("hotel/booking");
    public static String checkBookStatusUrl = api("hotel/booking/status");

    // App version: the same values as the manifest's versionName and versionCode
    public static String appVersion = "1.0";
    /**
     * These literals are not read from the package at run time. versionName and versionCode below
     * are the fields initConfiguration fills, so the two pairs differ if the manifest changes and
     * these are not edited.
     */
    public static int updateCode = 27;

    // Device and package, filled by AppUtils.initConfiguration
    public static int screenDensityDpi;
    /**
     * These device and package fields stay 0, null or false until initConfiguration runs.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    public static int sdkVersion;
    public static String osVersion;
    public static String deviceName;
    public static String appName;
    public static String packageName;
    public static String versionName;
    public static int versionCode;

    // Configuration answer (point of sale, flight defaults, what's new, public holidays)
    public static DataObjectManager.ConfigurationObject configuration;
    public static boolean configurationPending;
    public static boolean reloadConfigure;
    public static boolean forceConfigure;

    // Connectivity, set by InternetCheckTask
    public static boolean internetAvailable = true;

    // Request parameters reported with requests and errors
    public static boolean sendPostParams;
    /**
     * Starts empty rather than null, so concatenating it never produces the text "null".
     */
    public static String defaultParamsText = "";
    public static String authParamValue;
    public static String sessionParamValue;

    // Analytics
    public static String TRACKING_CATEGORY = "Hotel Error";
    public static boolean isGeneralPage;
    public static String pageName;
    public static String pageParam;
    public static String trackingCode;
    public static String trackingLabel;
    public static String searchDetails;
    public static String hotelSearchData;
    public static boolean skyScannerDirect;

    // Push
    public static String senderId;

    // Deep link and affiliate
    public static HashMap<String, String> deepLinkParams;
    /**
     * Created eagerly, unlike deepLinkParams, which stays null until something assigns it.
     */
    public static HashMap<String, String> defaultSettings = new HashMap<>();
    public static String deepLinkProduct;
    public static String deepLinkLangId;
    public static String deepLinkAirline;
    public static boolean deepLinkOpened;
    public static boolean deepLinkSearchStarted;
    // AFF_NONE, AFF_AIR_SEARCH, AFF_AIR_SEARCH_RESULT or AFF_AIR_CHECKOUT
    public static String affiliateType = "AFF_NONE";
    // Y or N
    public static String insuranceSelected = "";

    // Language, point of sale, menu
    public static boolean languageSwitching;
    public static boolean languageDiffers;
    public static boolean changingLanguage;
    public static boolean clearStoresOnLanguage;
    public static String pendingMessageKey;
    public static boolean couponEnabled;

    // Current product and screen
    public static boolean isOnLanding;
    /**
     * The product and screen flags all start false, and nothing in this class clears them.
     */
    public static boolean isAir;
    public static boolean isHotelSearch;
    public static boolean isPackageSearch;
    public static boolean isSingleTripSearch;
    public static boolean flightSearchPending;
    public static boolean resetAirSearch;
    public static boolean clearMultiCity;
    public static boolean airResultLoaded;
    public static boolean airDetailLoaded;
    public static boolean hotelSearchDone;
    public static boolean bookingInProgress;
    public static boolean paymentInProgress;
    public static boolean checkoutInProgress;

    // City and airport lists: (section title, cities)
    public static ArrayList<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>> airportList;
    /**
     * The city lists are null until assigned, so readers must check before iterating. Only
     * selectedTrips and checkoutItems start as empty lists.
     */
    public static ArrayList<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>> cachedTopCities;
    public static ArrayList<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>> topCitySections;
    public static ArrayList<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>> cityCache;
    public static ArrayList<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>> airportCache;
    public static ArrayList<DataObjectManager.CityAirportObject> multiDestinationCities;
    public static boolean multiDestinationLoaded;

    // Multi-city legs of the flight search
    public static ArrayList<DataObjectManager.MultiCityObj> multiCityList;

    // Flight search: session and results
    public static HashMap<String, String> searchParams;
    public static DataObjectManager.AirSearchResultObject searchResult;
    public static DataObjectManager.AirSearchResultObject pendingResult;
    public static DataObjectManager.AirSearchResultMultiStopObject multiStopResult;
    public static boolean pendingRefresh;
    public static boolean savedTaxIncluded;
    public static boolean suppressNotice;
    public static boolean showTaxIncluded;
    public static boolean returnFlightReset;

    // Flight selection: trip numbers and segment (slno)
    public static int selectedSlno;
    /**
     * These start at 0 before any selection, and nothing here marks them as unset. selectedTrips
     * below holds boxed Integers, so remove(int) removes by position, not by trip number.
     */
    public static int selectedOutboundTrip;
    public static int inboundTripId;
    // Multi-city: the chosen trip number of each leg, in leg order
    public static ArrayList<Integer> selectedTrips = new ArrayList<>();

    // Pricing
    public static DataObjectManager.CheckPricingObject checkPricing;
    public static DataObjectManager.CheckPricingMultiCityObject checkPricingMultiCity;

    // Currencies and exchange rates
    public static String currencyCode;
    public static DataObjectManager.ExchangeRateObj exchangeRate;

    // Flight checkout: passengers by passenger id, contact, rows
    public static SparseArray<DataObjectManager.PassengerObj> passengerMap;
    /**
     * passengerMap above is keyed by int passenger id and holds the same type as this list.
     * Nothing here keeps the two in step.
     */
    public static ArrayList<DataObjectManager.PassengerObj> passengerList;
    public static DataObjectManager.ContactInfoObj contactInfo;
    /**
     * Starts as an empty list, so it can be iterated before checkout fills it.
     */
    public static ArrayList<CheckOutItem> checkoutItems = new ArrayList<>();
    public static ArrayList<CheckOutItem> scrollAnchor;

    // Flight booking
    // the offer number of the booking being paid
    public static String bookingId;
    // the flight search's session id (SESS_ID), sent by the later flight calls
    public static String userId;
    public static DataObjectManager.OfferDetail savedOffer;

    // Hotels
    public static HotelDataObjectManager.HotelContactInfoObj hotelContactInfo;
    public static ArrayList<HotelDataObjectManager.HotelGuestInfoObj> hotelGuestInfoList;
    public static ArrayList<HotelDataObjectManager.HotelPassengerObj> guestSetting;
    public static ArrayList<Pair<String, ArrayList<HotelDataObjectManager.HotelLocationObj>>> popularHotelCities;
    /**
     * The hotel search strings start empty rather than null.
     */
    public static String searchCode = "";
    public static String searchName = "";
    public static String savedCode = "";

    // Search state dropped on the landing screen
    public static String savedKeyword = "";
    /**
     * Typed as Object so screens of any product can park state here; readers cast back to the type
     * they stored.
     */
    public static Object savedSearch;
    public static Object savedResult;
    public static Object savedSelection;
    public static Object savedDetail;
    public static Object savedFilter;
    public static Object savedSort;
    public static int savedPage = 1;
}
