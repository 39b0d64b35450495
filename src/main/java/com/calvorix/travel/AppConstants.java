/*
 * Builds each URL from AppConfig.apiHost when this class first loads, so a later change to apiHost
 * does not reach them. exchangeRateUrl is the same template as AppConfig's. paymentResultUrl takes
 * a reference and session id, where AppConfig's takes currency and POS.
 */
package com.calvorix.travel;

/**
 * URLs of the hotel booking flow (HotelBookingFlow), built from AppConfig's API host.
 */
public final class AppConstants {

    private static String api(String path) {
        return AppConfig.apiHost + "/api/" + path;
    }

    public static String hotelCityListUrl = api("hotel/list");
    public static String hotelDetailUrl = api("hotel/detail");
    public static String hotelCheckPricingUrl = api("hotel/pricing");
    public static String hotelSaveBookingUrl = api("hotel/savebooking");
    public static String hotelProcessPaymentUrl = api("hotel/processpayment");
    /**
     * The same path as AppConfig.checkoutUrl.
     */
    public static String natAndCountryUrl = api("natandcountry");
    // reference, session id
    public static String paymentResultUrl = api("hotel/paymentmethods?REFERENCE=%s&SESS_ID=%s");
    // code, currency
    public static String exchangeRateUrl = api("exchangerate?CURRENCY=%s&PARAM=%s");

    // The key of the last hotel search, set by HotelBookingFlow.startHotelDetail
    public static String hotelSearchKey;
}
