/*
 * Runs the hotel booking screens as a chain of network requests: city search, hotel detail,
 * pricing check and booking save, plus side requests for nationality and country lists, exchange
 * rates and payment results. Each main step cancels the request held in currentTask and puts its
 * own there, so only one main request is live at a time. Each side request has its own field.
 * While a step runs, a loading overlay on the host activity shows a message chosen by the checkout
 * and payment flags, and hiding it is delayed by a posted runnable. City search results come back
 * to this class's own onSuccess and onError; the other steps use callback classes built with this
 * flow.
 */
package com.calvorix.travel;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calvorix.travel.api.ExchangeRateApi;
import com.calvorix.travel.api.CityListRequest;
import com.calvorix.travel.api.DataObjectManager.ExchangeRateObj;
import com.calvorix.travel.api.DataObjectManager.NatAndCountryObject;
import com.calvorix.travel.api.DataObjectManager.PaymentResult;
import com.calvorix.travel.api.HotelDetailRequest;
import com.calvorix.travel.api.HotelPricingRequest;
import com.calvorix.travel.api.NatAndCountryRequest;
import com.calvorix.travel.api.PaymentResultRequest;
import com.calvorix.travel.api.ProcessPaymentApi;
import com.calvorix.travel.api.SaveBookingApi;
import com.calvorix.travel.api.HotelDataObjectManager.HotelBookingFormObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCheckOutBundle;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCheckPricingObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCityListObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelConfigureObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelDetailObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelDetailResultObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelProcessPaymentObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelRoomObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelSaveBookingObj;
import com.calvorix.travel.base.ApiRequest;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.fragment.ErrorFragment;
import com.calvorix.travel.fragment.hotel.HotelCityFragment;
import com.calvorix.travel.fragment.hotel.HotelDetailMainFragment;
import com.calvorix.travel.model.Event;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HotelBookingFlow implements RequestCallback {
    /**
     * Set by startSaveBooking and never cleared in this class; when true it decides the loading
     * text over checkingOut.
     */
    private boolean paymentMode = false;
    BaseFragmentActivity host;
    boolean loading = false;
    private boolean suppressNotice = false;
    private boolean checkingOut = false;
    /**
     * While true, further hide requests in toggleLoading return at once, so at most one delayed
     * hide runnable is posted at a time.
     */
    boolean delayPending = false;
    long startTime;
    private HotelConfigureObj hotelConfig;
    /**
     * The single main request; every start method cancels it before putting a new one here.
     */
    ApiRequest currentTask;
    /**
     * Cancelled by startSaveBooking before a booking save starts.
     */
    ApiRequest pendingTask;
    ExchangeRateApi exchangeRateTask;
    NatAndCountryRequest countryTask;
    PaymentResultRequest paymentResultTask;

    public HotelBookingFlow(BaseFragmentActivity activity) {
        this.host = activity;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Saves config for onSuccess and onError, which hand it to the city result fragment, and
     * passes this flow as the callback so the results arrive there. Check-in, check-out and
     * passengers come from stored preferences, not from the caller.
     */
    public final CityListRequest startCitySearch(String type, String key, String location, HotelConfigureObj config) {
        hotelConfig = config;
        setLoadingMessage(type);
        AnalyticsTracker.trackScreenInContext(host, "Hotel/City Search Loading");
        loading = true;
        CityListRequest request = startCityList(key, location, AppPrefs.getHoCheckin(host), AppPrefs.getHoCheckOut(host), AppPrefs
                .getHotelPassengers(host), this);
        setLoadingVisible(true);
        return request;
    }

    /**
     * The request is wrapped in a HotelCityListCallback that also holds externCallback. It is
     * prepared here but not enqueued, unlike startHotelDetail when showLoading is false.
     */
    public final CityListRequest startCityList(String searchKey, String country, String checkIn, String checkOut, ArrayList<HotelPassengerObj> passengerList, RequestCallback externCallback) {
        cancelCurrentTask();
        currentTask = new HotelCityListCallback(this, externCallback);
        ((CityListRequest) currentTask).fetchCityList(host, searchKey, country, checkIn, checkOut, passengerList);
        currentTask.setJsonRequest(1, AppConstants.hotelCityListUrl, HotelCityListObj.class);
        return (CityListRequest) currentTask;
    }

    /**
     * Uses the stored check-in, check-out and passengers and always shows the loading overlay.
     */
    public final HotelDetailRequest startHotelDetail(String hotelCode, String type, RequestCallback externCallback) {
        return startHotelDetail(hotelCode, type, AppPrefs.getHoCheckin(host), AppPrefs.getHoCheckOut(host), AppPrefs.getHotelPassengers
                        (host),
                true, externCallback);
    }

    public final HotelDetailRequest startHotelDetail(String hotelCode, String type, String checkIn, String checkOut, ArrayList<HotelPassengerObj>
            passengerList, boolean showLoading, RequestCallback externCallback) {
        loading = true;
        cancelCurrentTask();
        currentTask = new HotelDetailCallback(this, externCallback);
        // The global search key is built from the same hotel code, dates and passengers sent in
        // the request, so both describe one search.
        AppConstants.hotelSearchKey = AppUtils.buildHotelSearchKey(hotelCode, checkIn, checkOut, passengerList);
        ((HotelDetailRequest) currentTask).fetchHotelDetail(host, hotelCode, checkIn, checkOut, passengerList);
        currentTask.setJsonRequest(1, AppConstants.hotelDetailUrl, HotelDetailResultObj.class);
        // With showLoading false the request is enqueued at once and the overlay is left alone.
        // Otherwise only the message and overlay are set here.
        if (!showLoading) {
            currentTask.enqueueJsonRequest();
        } else {
            setLoadingMessage(type);
            setLoadingVisible(true);
        }
        AnalyticsTracker.trackScreenInContext(host, "Hotel/Hotel Loading");
        return (HotelDetailRequest) currentTask;
    }

    /**
     * All three side requests are cancelled first, so only side requests started after this
     * pricing call stay live.
     */
    public final HotelPricingRequest startPricing(HotelCheckOutBundle bundle) {
        if (exchangeRateTask != null) {
            exchangeRateTask.cancel();
        }

        if (countryTask != null) {
            countryTask.cancel();
        }

        if (paymentResultTask != null) {
            paymentResultTask.cancel();
        }

        loading = true;

        // Set before setLoadingMessage runs below, so the text becomes the processing message
        // unless paymentMode is already true.
        checkingOut = true;
        cancelCurrentTask();
        currentTask = new HotelCheckPricingCallback(this, bundle);
        HotelDetailObj detail = bundle.detailObj;
        HotelRoomObj room = bundle.roomObj;
        // A missing detail or room gives empty codes instead of failing. Missing dates become
        // empty strings through nullToEmpty.
        String hotelCode = detail != null ? detail.code : "";
        String ratePlan = room != null ? AppUtils.nullToEmpty(room.ratePlanCode) : "";
        String checkIn = AppUtils.nullToEmpty(bundle.checkInDate);
        String checkOut = AppUtils.nullToEmpty(bundle.checkoutDate);
        ArrayList<HotelPassengerObj> passengerList = bundle.passengerList != null ? bundle.passengerList : null;
        ((HotelPricingRequest) currentTask).fetchPricing(host, hotelCode, ratePlan, checkIn, checkOut, passengerList);
        currentTask.setJsonRequest(1, AppConstants.hotelCheckPricingUrl, HotelCheckPricingObj.class);
        setLoadingMessage(detail != null ? detail.name : "");
        setLoadingVisible(true);
        AnalyticsTracker.trackScreenInContext(host, "Hotel/Checkout Loading");
        return (HotelPricingRequest) currentTask;
    }

    /**
     * Returns null and changes no state if either argument is null.
     */
    public final SaveBookingApi startSaveBooking(Bundle bundle, HotelBookingFormObj formBundle) {
        if (bundle == null || formBundle == null) {
            return null;
        }
        loading = true;
        paymentMode = true;
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        cancelCurrentTask();
        currentTask = new BookingSaveCallback(this, bundle, formBundle);
        String checkIn = bundle != null ? bundle.getString("CHECK_IN") : "";
        String checkOut = bundle != null ? bundle.getString("CHECK_OUT") : "";
        // Bundle.getBoolean gives false when the key is absent, so a missing flag counts as no
        // coupon.
        boolean usedCoupon = bundle.getBoolean("USED_COUPON");
        ((SaveBookingApi) currentTask).saveBooking(host, formBundle, checkIn, checkOut, usedCoupon);
        ((SaveBookingApi) currentTask).setJsonRequest(1, AppConstants.hotelSaveBookingUrl, HotelSaveBookingObj.class);
        AnalyticsTracker.trackScreenInContext(host, "Hotel/Payment Loading");
        // The overlay shows the NAME entry when present, otherwise an empty name, which leaves the
        // location text empty.
        setLoadingMessage(bundle.containsKey("NAME") ? bundle.getString("NAME") : "");
        setLoadingVisible(true);
        return (SaveBookingApi) currentTask;
    }

    private void cancelCurrentTask() {
        if (currentTask != null) {
            currentTask.cancel();
        }
    }

    public final void setLoadingVisible(boolean visible) {
        // A new LoadingVisibilityListener is made on each call, carrying the requested visibility.
        toggleLoading(visible, new LoadingVisibilityListener(this, visible));
    }

    /**
     * Showing goes straight to the host. Hiding clears the host's animating flag at once, then
     * posts the end runnable 300 ms later. new Handler() binds to the calling thread's Looper, so
     * this must run on a thread that has one, such as the main thread.
     */
    private void toggleLoading(boolean visible, Animator.AnimatorListener listener) {
        if (visible) {
            host.toggleHotelSearching(true, listener);
        } else {
            host.setHotelAnimating(false);
            if (delayPending) {
                return;
            }
            delayPending = true;
            new Handler().postDelayed(new AnimationEndRunnable(this, listener), 300);
        }
    }

    void showFragment(Fragment fragment) {
        host.showFragment(fragment, false);
    }

    private void setLoadingMessage(String name) {
        setLocationText(name);
        // Priority is payment, then checkout, then search; for example, after startSaveBooking the
        // payment text is shown even if checkingOut is also true.
        String loadingText = LanguageHelper.getLocalizedString(paymentMode ? "hotel_searching_payment" : this.checkingOut ? "hotel_processing" :
                "hotel_search_loading", host);
        setLoadingText(loadingText);
    }

    private void setLoadingText(String loadingText) {
        host.setLoadingText(loadingText);
    }

    /**
     * For example, name "Paris" with city "Paris, France" gives "Paris, France", and name "Grand"
     * with city "Rome" gives "Grand\nRome". An empty name gives empty text even when a city is
     * stored.
     */
    private void setLocationText(String name) {
        String text = "";
        if (!TextUtils.isEmpty(name)) {
            text = name;
        }
        String city = AppPrefs.getHoLocationName(host);
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(name)) {
            if (city.contains(name)) {
                text = city;
            } else {
                text = text + "\n" + city;
            }
        }
        host.setLocationText(text);
    }

    /**
     * True only when the fragment in fragment_container is a HotelDetailMainFragment; a missing
     * host or fragment manager gives false.
     */
    public final boolean isHotelDetailShown() {
        if (host == null || host.getSupportFragmentManager() == null) {
            return false;
        }
        Fragment fragment = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return (fragment != null && (fragment instanceof HotelDetailMainFragment));
    }

    public final void setSuppressNotice(boolean suppressNotice) {
        this.suppressNotice = suppressNotice;
    }

    void showCityResult(HotelCityListObj hotelCity, HotelConfigureObj config) {
        // A null result or hotel list reaches the fragment as a null list, which the no-result
        // path in onError also uses.
        showFragment(HotelCityFragment.newInstance(hotelCity != null && hotelCity.result.hotelList != null ? hotelCity.result.hotelList : null,
                config));
    }

    void requestNatAndCountry(HotelCheckOutBundle bundle, String code) {
        // The list is requested in the current app language through the LANG query parameter.
        String url = AppConstants.natAndCountryUrl + "?LANG=" + LanguageHelper.getLocaleCode(host);
        if (countryTask != null) {
            countryTask.cancel();
        }
        countryTask = new NatAndCountryCheckOutCallback(this, bundle, code, url);
        countryTask.setRequest(0, NatAndCountryObject.class, url);
        countryTask.setActivity(host);
        countryTask.execute();
    }

    PaymentResultRequest requestPaymentResult(HotelCheckOutBundle bundle, String reference) {
        if (paymentResultTask != null) {
            paymentResultTask.cancel();
        }
        paymentResultTask = new PaymentResultCallback(this, bundle);
        // The URL template is filled with the payment reference and then the user id, in that
        // order.
        String url = String.format(AppConstants.paymentResultUrl, reference, AppConfig.userId);
        paymentResultTask.setActivity(host);
        paymentResultTask.setRequest(0, PaymentResult.class, url);
        paymentResultTask.execute();
        return paymentResultTask;
    }

    void requestExchangeRate(HotelCheckOutBundle bundle, String code) {
        // The template takes the source currency code, then the user's chosen currency.
        String url = String.format(AppConstants.exchangeRateUrl, code, AppPrefs.getCurrency(host));
        // The field is replaced here without cancelling the earlier request; earlier ones are
        // cancelled only by startPricing.
        exchangeRateTask = new ExchangeRateCheckOutCallback(this, bundle, code, url);
        exchangeRateTask.setActivity(host);
        exchangeRateTask.setRequest(0, ExchangeRateObj.class, url);
        exchangeRateTask.execute();
    }

    ProcessPaymentApi createProcessPayment(Bundle bundle, HotelBookingFormObj formBundle, String requestData, String callbackData) {
        // Built and configured but not executed or stored in currentTask, so the caller must run
        // it and cancelCurrentTask does not reach it.
        ProcessPaymentApi request = new PaymentProcessCallback(this, bundle, requestData, callbackData, formBundle);
        boolean usedCoupon = bundle.getBoolean("USED_COUPON");
        request.processPayment(host, requestData, usedCoupon);
        request.setRequest(1, HotelProcessPaymentObj.class, AppConstants.hotelProcessPaymentUrl);
        return request;
    }

    // Re-runs the current task: queued while loading, otherwise executed directly.
    void resumeCurrentTask() {
        if (currentTask != null) {
            if (loading) {
                currentTask.enqueueJsonRequest();
                return;
            }
            currentTask.execute();
        }
    }

    @Override
    public void onSuccess(Object feedObj) {
        // Reached by the request from startCitySearch; the result is cast to HotelCityListObj, so
        // a different type here throws ClassCastException.
        setLoadingVisible(false);
        showCityResult((HotelCityListObj) feedObj, hotelConfig);
    }

    @Override
    public void onError(Event.RequestError error) {
        setLoadingVisible(false);
        // Only the no-result error code leads to an empty city screen. Any other error, null
        // included, is posted on the default EventBus for other parts of the app to handle.
        boolean noResult = error != null && AppUtils.nullToEmpty(error.errorCode).equals(ErrorFragment.errCodeNoResult);
        if (!noResult) {
            EventBus.getDefault().post(error);
            return;
        }
        showCityResult(null, hotelConfig);
    }

    private Animator.AnimatorListener animatorListener = new LoadingAnimatorListener(this);
}
