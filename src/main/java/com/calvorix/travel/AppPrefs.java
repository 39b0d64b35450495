/*
 * Persists the app's user settings, last-used flight and hotel search fields, coupon data and
 * cached JSON blobs in one SharedPreferences file named after the package, mostly through one
 * getter and setter per key. Every accessor goes through getPrefs, so a null Context falls back to
 * the application context, and every write calls commit, which writes to disk before returning.
 * Object values are stored as Gson JSON strings and parsed back on read. The hotel config,
 * multi-city and ecommerce readers turn a parse failure into null. Coupon keys start with the
 * current POS code, so setPosCode changes which coupon entries later reads and writes use.
 */
package com.calvorix.travel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.Event;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static and the class keeps no fields of its own; all state lives in the
 * preferences file, so values survive restarts and are shared by every caller.
 */
public final class AppPrefs {
    /**
     * The string values, not the constant names, are what the file stores; changing a value leaves
     * data saved under the old text unreachable, so existing values such as key_config_carbin must
     * keep their exact spelling.
     */
    private static final String KEY_MOBILE_ACCESS = "key_mobile_access";
    private static final String KEY_POS_CODE = "key_pos_code";
    private static final String KEY_NEW_ENCRYPTED_UUID = "key_new_encrypted_uuid";

    private static final String KEY_CONFIG_TRIPS = "key_config_trips";
    private static final String KEY_CONFIG_NON_STOP = "key_config_non_stop";
    private static final String KEY_CONFIG_ADULT = "key_config_adult";
    private static final String KEY_CONFIG_CHILD = "key_config_child";
    private static final String KEY_CONFIG_INFANT = "key_config_infant";
    private static final String KEY_CONFIG_CABIN = "key_config_carbin";
    private static final String KEY_CONFIG_FROM_CODE = "key_config_from_code";
    private static final String KEY_CONFIG_FROM_AIRPORT = "key_config_from_airport";
    private static final String KEY_CONFIG_FROM_CITY_ID = "key_config_from_cityid";
    private static final String KEY_CONFIG_FROM_NAME = "key_config_from_name";
    private static final String KEY_CONFIG_FROM_COUNTRY_CODE = "key_config_from_country_code";
    private static final String KEY_CONFIG_TO_CITY_ID = "key_config_to_cityid";
    private static final String KEY_CONFIG_TO_MULTI_CITY_FIRST_COUNTRY_CODE = "key_config_to_multi_city_first_country_code";
    private static final String KEY_CONFIG_TO_CODE = "key_config_to_code";
    private static final String KEY_CONFIG_TO_COUNTRY_CODE = "key_config_to_country_code";
    private static final String KEY_CONFIG_TO_COUNTRY_NAME = "key_config_to_country_name";
    private static final String KEY_CONFIG_TO_NAME = "key_config_to_name";
    private static final String KEY_CONFIG_TO_AIRPORT = "key_config_to_airport";
    private static final String KEY_CONFIG_DEPART_DATE = "key_config_depart_date";
    private static final String KEY_CONFIG_DEPART_DATE_MD = "KEY_CONFIG_DEPART_DATE_MD";
    private static final String KEY_CONFIG_RETURN_DATE = "key_config_return_date";

    private static final String KEY_SHOWNWHATSNEWS_DIALOG = "key_shownwhatsnews_dialog";

    private static final String KEY_REG_ID = "key_reg_id";

    private static final String KEY_HO_LOCATION_NAME = "key_ho_location_name";
    private static final String KEY_HO_LOCATION_TYPE = "key_ho_location_type";
    private static final String KEY_HO_LOCATION_CODE = "key_ho_location_code";
    private static final String KEY_HO_CHECK_IN = "key_ho_checkin";
    private static final String KEY_HO_CHECK_OUT = "key_ho_check_out";
    private static final String KEY_HO_PASSENGER = "key_ho_passenger";
    private static final String KEY_AIR_ECOMMERCE_KEY = "AIR_ECOMMERCE_KEY";
    private static final String KEY_HOTEL_ECOMMERCE_KEY = "HOTEL_ECOMMERCE_KEY";
    /**
     * KEY_COUPON_CODE and KEY_COUPON_POS are suffixes placed after the upper-cased POS code, so
     * each POS keeps its own coupon entries.
     */
    private static final String KEY_COUPON_CODE = "KEY_COUPON_CODE";
    /**
     * Used as a suffix after the coupon code itself, not after the POS code.
     */
    private static final String KEY_COUPON_EXPIRY_DATE = "EXPIRYDATE";
    private static final String KEY_COUPON_POS = "KEY_COUPON_POS";

    private static final String KEY_OVERRIDE_SG_COUPON = "KEY_OVERRIDE_SG_COUPON";

    private static final String KEY_CURRENCY = "key_currency";

    private static final String KEY_MD = "KEY_MD";
    private static final String KEY_MD_ITEMS = "key_md_items";
    private static final String KEY_MD_DETAIL_ITEMS = "key_md_detail_items";
    private static final String KEY_TOKEN_REFRESH = "KEY_TOKEN_REFRESH";
    private static final String KEY_REG_TOKEN = "KEY_REG_TOKEN";
    private static final String KEY_AFF_ITEMS = "key_aff_items";
    private static final String KEY_HOTEL_AUTO_SEARCH = "key_hotel_auto_search";

    /**
     * Key for the hotel configuration JSON that getHotelConfig reads; it is written only through
     * the generic savePreference.
     */
    private static final String HOTEL_CONFIG = "hotelConfig";

    /**
     * A null context is replaced by the application context, so callers without one still reach
     * the same file; every typed accessor below relies on this fallback.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (context == null) {
            context = AppsApplication.getAppContext();
        }
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean isMobileAccessEnabled(Context context) {
        return getPrefs(context).getBoolean(KEY_MOBILE_ACCESS, false);
    }

    /**
     * The value is committed before PosChange is posted, so a subscriber that calls getPosCode
     * while handling the event already sees the new code. The change also moves the coupon code
     * and coupon POS lookups to keys with the new prefix.
     */
    public static void setPosCode(final Context context, final String code) {
        getPrefs(context).edit().putString(KEY_POS_CODE, code).commit();
        EventBus.getDefault().post(new Event.PosChange());

    }

    /**
     * Returns the stored code upper-cased, so callers always get upper case: the default hk
     * becomes HK, a stored us becomes US, and a stored empty string falls to the literal HK. The
     * result is never null or empty.
     */
    public static String getPosCode(Context context) {
        String posCode = getPrefs(context).getString(KEY_POS_CODE, "hk");
        if (!TextUtils.isEmpty(posCode)) {
            return posCode.toUpperCase();
        }
        return "HK";
    }

    public static void setEncryptedUuid(final Context context, final String encryptedUuid) {
        getPrefs(context).edit().putString(KEY_NEW_ENCRYPTED_UUID, encryptedUuid).commit();
    }

    public static String getEncryptedUuid(final Context context) {
        return getPrefs(context).getString(KEY_NEW_ENCRYPTED_UUID, "");
    }

    public static void setConfigTrips(final Context context, final int trips) {
        getPrefs(context).edit().putInt(KEY_CONFIG_TRIPS, trips).commit();
    }

    public static int getConfigTrips(final Context context) {
        return getPrefs(context).getInt(KEY_CONFIG_TRIPS, 0);
    }

    public static void setConfigNonStop(final Context context, final boolean nonStop) {
        getPrefs(context).edit().putBoolean(KEY_CONFIG_NON_STOP, nonStop).commit();
    }

    public static boolean isConfigNonStop(final Context context) {
        return getPrefs(context).getBoolean(KEY_CONFIG_NON_STOP, false);
    }

    public static void setConfigAdult(final Context context, final int adultPaxNo) {
        getPrefs(context).edit().putInt(KEY_CONFIG_ADULT, adultPaxNo).commit();
    }

    /**
     * A stored zero or negative count is replaced by 2, so the result is always positive; e.g.
     * stored 0 returns 2 and stored 3 returns 3.
     */
    public static int getConfigAdult(final Context context) {
        int adultNo = getPrefs(context).getInt(KEY_CONFIG_ADULT, 2);
        if (adultNo > 0) {
            return adultNo;
        }
        return 2;
    }

    /**
     * Despite the parameter name, the value is stored under KEY_CONFIG_CHILD as the child count.
     */
    public static void setConfigChild(final Context context, final int adultPaxNo) {
        getPrefs(context).edit().putInt(KEY_CONFIG_CHILD, adultPaxNo).commit();
    }

    /**
     * Unlike the adult count, zero is returned as stored, with no minimum applied.
     */
    public static int getConfigChild(final Context context) {
        return getPrefs(context).getInt(KEY_CONFIG_CHILD, 0);
    }

    /**
     * Despite the parameter name, the value is stored under KEY_CONFIG_INFANT as the infant count.
     */
    public static void setConfigInfant(final Context context, final int adultPaxNo) {
        getPrefs(context).edit().putInt(KEY_CONFIG_INFANT, adultPaxNo).commit();
    }

    public static int getConfigInfant(final Context context) {
        return getPrefs(context).getInt(KEY_CONFIG_INFANT, 0);
    }

    public static void setConfigCabin(final Context context, final String cabin) {
        getPrefs(context).edit().putString(KEY_CONFIG_CABIN, cabin).commit();
    }

    public static String getConfigCabin(final Context context) {
        return getPrefs(context).getString(KEY_CONFIG_CABIN, "Y");
    }

    public static void setConfigFromCode(final Context context, final String fromCode) {
        getPrefs(context).edit().putString(KEY_CONFIG_FROM_CODE, fromCode).commit();
    }

    public static String getConfigFromCode(final Context context) {
        return getPrefs(context).getString(KEY_CONFIG_FROM_CODE, "HKG");
    }

    /**
     * Null or empty input is stored as a single space, the same text as the getter's default, so
     * reads of this key never return null or empty.
     */
    public static void setConfigFromAirport(final Context context, final String fromAirport) {
        getPrefs(context).edit().putString(KEY_CONFIG_FROM_AIRPORT, TextUtils.isEmpty(fromAirport) ? " " : fromAirport).commit();
    }

    public static String getConfigFromAirport(final Context context) {
        return getPrefs(context).getString(KEY_CONFIG_FROM_AIRPORT, " ");
    }

    public static void setConfigFromCityId(final Context context, final String fromCityId) {
        getPrefs(context).edit().putString(KEY_CONFIG_FROM_CITY_ID, fromCityId).commit();
    }

    public static String getConfigFromCityId(final Context context) {
        return getPrefs(context).getString(KEY_CONFIG_FROM_CITY_ID, "2000039667");
    }

    public static void setConfigFromName(final Context context, final String fromName) {
        getPrefs(context).edit().putString(KEY_CONFIG_FROM_NAME, fromName).commit();
    }

    /**
     * The default is a localized string looked up on every call, so an unset name follows the
     * current language; the lookup runs even when a value is stored, because Java evaluates the
     * argument before getString runs.
     */
    public static String getConfigFromName(final Context context) {
        return getPrefs(context).getString(KEY_CONFIG_FROM_NAME, LanguageHelper.getLocalizedString("reset_from_city_name", context));
    }

    public static void setConfigFromCountryCode(final Context context, final String fromCountryCode) {
        getPrefs(context).edit().putString(KEY_CONFIG_FROM_COUNTRY_CODE, fromCountryCode).commit();
    }

    public static String getConfigFromCountryCode(final Context context) {
        return getPrefs(context).getString(KEY_CONFIG_FROM_COUNTRY_CODE, "HK");
    }

    public static void setConfigToCode(final Context context, final String toCode) {
        getPrefs(context).edit().putString(KEY_CONFIG_TO_CODE, toCode).commit();
    }

    /**
     * Returns - when nothing is stored; getConfigToName and the hotel location getters return the
     * same - for an unset value.
     */
    public static String getConfigToCode(final Context context) {
        return getPrefs(context).getString(KEY_CONFIG_TO_CODE, "-");
    }

    public static void setConfigToCityId(final Context context, final String toCityId) {
        getPrefs(context).edit().putString(KEY_CONFIG_TO_CITY_ID, toCityId).commit();
    }

    public static void setConfigToMultiCityFirstCountryCode(final Context context, final String countryCode) {
        getPrefs(context).edit().putString(KEY_CONFIG_TO_MULTI_CITY_FIRST_COUNTRY_CODE, countryCode).commit();
    }

    public static void setConfigToCountryCode(final Context context, final String toCountryCode) {
        getPrefs(context).edit().putString(KEY_CONFIG_TO_COUNTRY_CODE, toCountryCode).commit();
    }

    public static void setConfigToCountryName(final Context context, final String toCountryName) {
        getPrefs(context).edit().putString(KEY_CONFIG_TO_COUNTRY_NAME, toCountryName).commit();
    }

    public static void setConfigToName(final Context context, final String toName) {
        getPrefs(context).edit().putString(KEY_CONFIG_TO_NAME, toName).commit();
    }

    public static String getConfigToName(final Context context) {
        return getPrefs(context).getString(KEY_CONFIG_TO_NAME, "-");
    }

    /**
     * Null or empty input is stored as a single space, matching how setConfigFromAirport stores an
     * empty origin airport.
     */
    public static void setConfigToAirport(final Context context, final String toAirport) {
        getPrefs(context).edit().putString(KEY_CONFIG_TO_AIRPORT, TextUtils.isEmpty(toAirport) ? " " : toAirport).commit();
    }

    /**
     * Kept under a key separate from the plain depart date, so writing one does not update the
     * other; both getters share the same default string.
     */
    public static void setConfigDepartDateMd(final Context context, String departDateMd) {
        getPrefs(context).edit().putString(KEY_CONFIG_DEPART_DATE_MD, departDateMd).commit();
    }

    public static String getConfigDepartDateMd(final Context context) {
        return getPrefs(context).getString(KEY_CONFIG_DEPART_DATE_MD, "01/01/2014");
    }

    public static void setConfigDepartDate(final Context context, String departDate) {
        getPrefs(context).edit().putString(KEY_CONFIG_DEPART_DATE, departDate).commit();
    }

    public static String getConfigDepartDate(final Context context) {
        return getPrefs(context).getString(KEY_CONFIG_DEPART_DATE, "01/01/2014");
    }

    public static void setConfigReturnDate(final Context context, String returnDate) {
        getPrefs(context).edit().putString(KEY_CONFIG_RETURN_DATE, returnDate).commit();
    }

    public static String getConfigReturnDate(final Context context) {
        return getPrefs(context).getString(KEY_CONFIG_RETURN_DATE, "02/01/2014");
    }

    public static boolean isWhatsNewsDialogShown(final Context context) {
        return getPrefs(context).getBoolean(KEY_SHOWNWHATSNEWS_DIALOG, false);
    }

    public static void setRegId(final Context context, final String regId) {
        getPrefs(context).edit().putString(KEY_REG_ID, regId).commit();
    }

    public static String getRegId(final Context context) {
        return getPrefs(context).getString(KEY_REG_ID, "");
    }

    public static void setCurrency(final Context context, final String currency) {
        getPrefs(context).edit().putString(KEY_CURRENCY, currency).commit();
    }

    public static String getCurrency(final Context context) {
        return getPrefs(context).getString(KEY_CURRENCY, "HKD");
    }


    public static void setHoLocationName(final Context context, final String location) {
        getPrefs(context).edit().putString(KEY_HO_LOCATION_NAME, location).commit();
    }

    public static String getHoLocationName(final Context context) {
        return getPrefs(context).getString(KEY_HO_LOCATION_NAME, "-");
    }

    public static void setHoLocationType(final Context context, final String type) {
        getPrefs(context).edit().putString(KEY_HO_LOCATION_TYPE, type).commit();
    }

    public static String getHoLocationType(final Context context) {
        return getPrefs(context).getString(KEY_HO_LOCATION_TYPE, "-");
    }

    public static void setHoLocationCode(final Context context, final String code) {
        getPrefs(context).edit().putString(KEY_HO_LOCATION_CODE, code).commit();
    }

    public static String getHoLocationCode(final Context context) {
        return getPrefs(context).getString(KEY_HO_LOCATION_CODE, "-");
    }

    public static void setHoCheckin(final Context context, final String checkin) {
        getPrefs(context).edit().putString(KEY_HO_CHECK_IN, checkin).commit();
    }

    public static String getHoCheckin(final Context context) {
        return getPrefs(context).getString(KEY_HO_CHECK_IN, "29/09/2016");
    }

    public static void setHoCheckOut(final Context context, final String checkOut) {
        getPrefs(context).edit().putString(KEY_HO_CHECK_OUT, checkOut).commit();
    }

    public static String getHoCheckOut(final Context context) {
        return getPrefs(context).getString(KEY_HO_CHECK_OUT, "03/10/2016");
    }

    /**
     * When AppUtils.isNotEmpty rejects the list, nothing is written and the earlier stored list
     * stays. Otherwise the list is wrapped in HotelPassengerListObj before serialising, so the
     * JSON is the wrapper object, the shape getHotelPassengers parses back.
     */
    public static void setHotelPassengers(final Context context, final ArrayList<HotelDataObjectManager.HotelPassengerObj> passengerList) {
        if (!AppUtils.isNotEmpty(passengerList)) {
            return;
        }
        HotelDataObjectManager.HotelPassengerListObj passengerListObj = new HotelDataObjectManager.HotelPassengerListObj();
        passengerListObj.passengerList = passengerList;
        final String json = new Gson().toJson(passengerListObj);
        getPrefs(context).edit().putString(KEY_HO_PASSENGER, json).commit();
    }

    /**
     * Three outcomes callers must handle: a null context returns a new empty list without touching
     * preferences (unlike getPrefs, it does not fall back), a missing key returns null, and stored
     * JSON is parsed into the wrapper and its passengerList returned. Gson exceptions from
     * malformed JSON are not caught here and reach the caller.
     */
    public static ArrayList<HotelDataObjectManager.HotelPassengerObj> getHotelPassengers(Context context) {
        if (context == null) {
            return new ArrayList<HotelDataObjectManager.HotelPassengerObj>();
        }
        String passengerStr = getPrefs(context).getString(KEY_HO_PASSENGER, null);
        if (passengerStr != null) {
            HotelDataObjectManager.HotelPassengerListObj passengerListObj = new Gson().fromJson(passengerStr, HotelDataObjectManager.HotelPassengerListObj.class);
            return passengerListObj.passengerList;
        }
        return null;
    }

    public static void setAffItems(final Context context, final String items) {
        getPrefs(context).edit().putString(KEY_AFF_ITEMS, items).commit();
    }

    public static String getAffItems(final Context context) {
        // Same "[]" default as the multi-city items, so callers can always parse a JSON array.
        return getPrefs(context).getString(KEY_AFF_ITEMS, "[]");
    }

    /**
     * Removing the key makes getAffItems return its [] default again, not an empty string.
     */
    public static void clearAffItems(final Context context) {
        getPrefs(context).edit().remove(KEY_AFF_ITEMS).commit();
    }

    public static String getMdItems(Context context) {
        return getPrefs(context).getString(KEY_MD_ITEMS, "[]");
    }

    public static void setMdItems(Context context, final String md) {
        getPrefs(context).edit().putString(KEY_MD_ITEMS, md).commit();
    }

    public static String getMdDetailItems(Context context) {
        return getPrefs(context).getString(KEY_MD_DETAIL_ITEMS, "[]");
    }

    public static void setMdDetailItems(Context context, final String mdDetail) {
        getPrefs(context).edit().putString(KEY_MD_DETAIL_ITEMS, mdDetail).commit();
    }

    public static String getHotelAutoSearch(final Context context) {
        return getPrefs(context).getString(KEY_HOTEL_AUTO_SEARCH, "N");
    }

    public static void setHotelAutoSearch(final Context context, final String autoSearch) {
        getPrefs(context).edit().putString(KEY_HOTEL_AUTO_SEARCH, autoSearch).commit();
    }

    /**
     * Generic writer used by the coupon and ecommerce helpers here and by RecentItemStore. Any key
     * name is accepted, so a name equal to one of the typed keys overwrites that value.
     */
    public static void savePreference(Context context, String name, String value) {
        getPrefs(context).edit().putString(name, value).commit();
    }

    /**
     * Returns "" if key value not found!
     */
    public static String getPreference(Context context, String name) {
        return getPrefs(context).getString(name, "");
    }

    /**
     * getPreference gives an empty string for a missing key, and Gson returns null for empty
     * input, so the result is null both when nothing is stored and when parsing throws; the
     * exception message is logged.
     */
    public static HotelDataObjectManager.HotelConfigureObj getHotelConfig(Context context) {
        HotelDataObjectManager.HotelConfigureObj hotelConfig;
        String data = AppPrefs.getPreference(context, HOTEL_CONFIG);
        try {
            hotelConfig = new Gson().fromJson(data, HotelDataObjectManager.HotelConfigureObj.class);
        } catch (Exception e) {
            AppUtils.logAppName(e.getMessage());
            hotelConfig = null;
        }
        return hotelConfig;
    }

    /**
     * The MultiCityListType token gives Gson the element type that generic erasure would otherwise
     * lose, so the list holds MultiCityObj elements. A missing key or a parse failure yields null,
     * and unlike getHotelConfig the failure is not logged.
     */
    public static ArrayList<DataObjectManager.MultiCityObj> getMultiCityList(Context context) {
        ArrayList<DataObjectManager.MultiCityObj> multiCityList;

        String data = AppPrefs.getPreference(context, KEY_MD);
        try {
            multiCityList = new Gson().fromJson(data, new MultiCityListType().getType());
        } catch (Exception e) {
            multiCityList = null;
        }
        return multiCityList;
    }

    /**
     * Uses the application context, so it needs no Context argument; a serialisation error is
     * logged and nothing is written, leaving the earlier stored value.
     */
    public static void saveAirEcommerce(final DataObjectManager.AirEcommerce airEcommerce) {
        try {
            final Gson gson = new Gson();
            String toJson = gson.toJson(airEcommerce);
            savePreference(AppsApplication.getAppContext(), KEY_AIR_ECOMMERCE_KEY, toJson);
        } catch (Exception e) {
            AppUtils.logLongString("e " + e.getMessage());
        }
    }

    /**
     * Returns null when nothing is stored, because the empty string from getPreference parses to
     * null, and also when parsing throws.
     */
    public static DataObjectManager.AirEcommerce getAirEcommerce() {
        DataObjectManager.AirEcommerce airEcommerce = null;
        try {
            final Gson gson = new Gson();
            String data = getPreference(AppsApplication.getAppContext(), KEY_AIR_ECOMMERCE_KEY);
            airEcommerce = gson.fromJson(data, DataObjectManager.AirEcommerce.class);
        } catch (Exception e) {
            AppUtils.logLongString("e " + e.getMessage());
        }
        return airEcommerce;
    }

    /**
     * Follows the same null rules as getAirEcommerce but reads HOTEL_ECOMMERCE_KEY, parsing it as
     * AirEcommerce and returning it through the Ecommerce type.
     */
    public static DataObjectManager.Ecommerce getHotelEcommerce() {
        DataObjectManager.Ecommerce airEcommerce = null;
        try {
            final Gson gson = new Gson();
            String data = getPreference(AppsApplication.getAppContext(), KEY_HOTEL_ECOMMERCE_KEY);
            airEcommerce = gson.fromJson(data, DataObjectManager.AirEcommerce.class);
        } catch (Exception e) {
            AppUtils.logLongString("e " + e.getMessage());
        }
        return airEcommerce;
    }

    /**
     * The key is the POS code followed by KEY_COUPON_CODE; e.g. POS hk gives HKKEY_COUPON_CODE. A
     * coupon saved while one POS is active is not returned by getCouponCode after setPosCode
     * switches to another. getPosCode never returns null.
     */
    public static void setCouponCode(final String couponCode) {
        final String key = AppUtils.nullToEmpty(getPosCode(AppsApplication.getAppContext())).toUpperCase() + KEY_COUPON_CODE;
        savePreference(AppsApplication.getAppContext(), key, couponCode);
    }

    public static String getCouponCode() {
        final Context appContext = AppsApplication.getAppContext();
        return getPreference(appContext, (AppUtils.nullToEmpty(getPosCode(appContext)).toUpperCase() + KEY_COUPON_CODE));
    }

    /**
     * Unlike the other coupon keys, this one is built from the coupon code itself, so code ABC
     * stores its expiry under ABCEXPIRYDATE whatever the current POS.
     */
    public static void setCouponExpiry(final String couponCode, final String expiryDate) {
        savePreference(AppsApplication.getAppContext(), couponCode + KEY_COUPON_EXPIRY_DATE, expiryDate);
    }

    /**
     * Stored under the current POS prefix, e.g. HKKEY_COUPON_POS while the POS code is HK.
     */
    public static void setCouponPos(String pos) {
        final Context appContext = AppsApplication.getAppContext();

        savePreference(appContext, (AppUtils.nullToEmpty(getPosCode(appContext)).toUpperCase() + KEY_COUPON_POS), pos);
    }

    public static void setOverrideSgCoupon(boolean value) {
        getPrefs(AppsApplication.getAppContext()).edit().putBoolean(KEY_OVERRIDE_SG_COUPON, value).commit();
    }

    /**
     * These token flag accessors take no Context and always use the application context; an unset
     * flag reads as false.
     */
    public static boolean isRegToken() {
        return getPrefs(AppsApplication.getAppContext()).getBoolean(KEY_REG_TOKEN, false);
    }

    public static void setRegToken(boolean value) {
        getPrefs(AppsApplication.getAppContext()).edit().putBoolean(KEY_REG_TOKEN, value).commit();
    }

    public static boolean isTokenRefresh() {
        return getPrefs(AppsApplication.getAppContext()).getBoolean(KEY_TOKEN_REFRESH, false);
    }

    public static void setTokenRefresh(boolean value) {
        getPrefs(AppsApplication.getAppContext()).edit().putBoolean(KEY_TOKEN_REFRESH, value).commit();
    }

}
