/*
 * Full-screen error page built from an Event.RequestError passed to newInstance. onActivityCreated
 * copies the error fields and falls back to localized title, subtitle and message depending on
 * whether the network and API are reachable. It reports the screen and an event to
 * AnalyticsTracker and sets the images and buttons by error code. onClick routes on the same error
 * code. A pricing error removes the failed fare option from the cached flight results and goes
 * back to them. Back-to-search, booking-failure and session-expiry codes go back to search, and
 * any other code removes the page. The static isErrorShown flag is shared with other code and
 * cleared in onDestroy.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.activities.LandingFragmentActivity;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.ApiRequest;
import com.calvorix.travel.base.BaseFragment2;
import com.calvorix.travel.fragment.hotel.HotelSearchBoxFragment;
import com.calvorix.travel.model.Event;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

public final class ErrorFragment extends BaseFragment2 implements View.OnClickListener {
    public static int sessionRetryCount;
    /**
     * Error codes compared with errorCode; the three payment codes are plain words, not ErrNNN
     * codes.
     */
    private static String errCodeEmptyResponse = "Err001";
    private static String errCodeApiGeneral = "Err000";
    private static String errCodeEmptyList = "Err003";
    public static String errCodeNoResult = "Err004";
    public static String errCodeBackToSearch = "Err005";
    public static String errCodeSessionExpired = "Err999";
    private static String errCodePricing = "Err777";
    public static String errCodeApiLimit = "Err888";
    public static String paymentFailError = "payment_fail_error";
    public static String paymentCancelError = "payment_cancel_error";
    public static String paymentBookingFailError = "payment_success_but_booking_fail";

    /**
     * Set only by newInstance and not stored in a Bundle, so an instance rebuilt through the empty
     * constructor has null here and shows the localized defaults.
     */
    private Event.RequestError requestError;
    private ApiRequest apiRequest;
    private String errorMessage = "";
    private String errorCode = "";
    private String title = "";
    private String subTitle = "";
    private String url = "";
    private String systemMessage = "";
    private int statusCode = 0;
    private boolean isFromServer = false;
    private boolean isApiAvailable = false;
    private boolean isNetworkMessage = false;
    /**
     * These titles double as analytics labels returned by getErrorTitle.
     */
    private static String generalErrorTitle = "General Error";
    private static String internetErrorTitle = "Internet Error";
    private static String connectionErrorTitle = "Connection Error";

    private TextView messageText, sorryText, wrongText;
    private ImageView tryButton, errorImage, specErrorImage, homeButton;
    private VolleyError volleyError;

    /**
     * Public static flag shared across the app; onDestroy resets it to false.
     */
    public static boolean isErrorShown = false;

    public ErrorFragment() {
    }

    public static ErrorFragment newInstance(Event.RequestError requestError) {
        ErrorFragment instance = new ErrorFragment();
        instance.requestError = requestError;
        return instance;
    }

    @Override
    protected void refreshView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_error, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView, where getView() would still be
        // null.
        tryButton = (ImageView) getView().findViewById(R.id.btn_try);
        messageText = (TextView) getView().findViewById(R.id.tv_message);
        sorryText = (TextView) getView().findViewById(R.id.tv_sorry);
        wrongText = (TextView) getView().findViewById(R.id.tv_wrong);
        errorImage = (ImageView) getView().findViewById(R.id.imgError);
        specErrorImage = (ImageView) getView().findViewById(R.id.imgSpecError);
        homeButton = (ImageView) getView().findViewById(R.id.imgHome);

        tryButton.setOnClickListener(this);

        if (requestError != null) {
            volleyError = requestError.volleyError;
            errorMessage = requestError.msg;
            errorCode = requestError.errorCode;
            title = requestError.title;
            subTitle = requestError.subTitle;
            url = AppUtils.nullToEmpty(requestError.url);
            // Prefers the server's system message, else builds one from the Volley error, for
            // example "Volley TimeoutError:connect to <host> time out" when a timeout has no
            // message.
            systemMessage = !TextUtils.isEmpty(requestError.systemMsg) ?
                    requestError.systemMsg : getVolleyErrorMessage(volleyError);
            statusCode = requestError.statusCode;
            apiRequest = requestError.request;
            // Read from the global AppConfig flag when the page is shown, not taken from the
            // error.
            isApiAvailable = AppConfig.internetAvailable;
            isFromServer = requestError.isFromServer;
        }

        // true when there is no network or the API cannot be reached
        boolean isRequestEmpty = !AppUtils.isNetworkAvailable(getContext()) ||
                !isApiAvailable;

        // nullToEmpty is needed here because errorCode can still be null until it is normalized
        // further down.
        boolean isBackToSearch = AppUtils.nullToEmpty(errorCode).equals(errCodeBackToSearch);

        // Example: no title given and no network, so the title becomes the localized
        // "error_network_indicator_connection"; with a reachable API it becomes
        // "error_default_title".
        title = !TextUtils.isEmpty(title) ? title :
                LanguageHelper.getLocalizedString(isRequestEmpty ? "error_network_indicator_connection"
                        : "error_default_title", getBaseActivity());
        // On a network problem the subtitle is left blank rather than replaced with the default.
        subTitle = !TextUtils.isEmpty(subTitle) ? subTitle :
                isRequestEmpty ? "" : LanguageHelper.getLocalizedString("error_default_subTitle", getBaseActivity());

        // Back-to-search errors show no title or subtitle, even when the error supplied them.
        if (isBackToSearch) {
            title = "";
            subTitle = "";
        }

        // Builds a default message only when the error had none: a connection message when
        // offline, otherwise a message naming the customer-service email.
        if (TextUtils.isEmpty(errorMessage)) {
            if (isRequestEmpty) {
                isNetworkMessage = true;
                int start;
                String website = getString(R.string.website);
                String connectionString = LanguageHelper.getLocalizedString("error_network_connection", getContext());
                SpannableString spannableString = new SpannableString(connectionString);

                // The localized connection string must contain the website text, because setSpan
                // needs start to be a real index and not -1.
                start = connectionString.indexOf(website);
                int end = start + website.length();
                spannableString.setSpan(new EmailLinkSpan(this), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                errorMessage = spannableString.toString();
            } else {
                String email = AppUtils.getCustomerServiceEmail(getContext());
                Spanned emailLink = Html.fromHtml("<a href=\"mailto:" + email + "\">" + email + "</a>");
                errorMessage = String.format(LanguageHelper.getLocalizedString("error_default_msg", getContext()), emailLink);
            }
        }

        // Tracking is skipped only when the API is reachable and the error is a Volley
        // TimeoutError; every other case is tracked.
        if (!isApiAvailable || !isTimeoutError()) {
            // On a general page the previous page is taken from the request's joined POST
            // parameters, otherwise from AppConfig.pageName.
            String prevPage = AppConfig.isGeneralPage ? getApiUrl() : AppConfig.pageName;
            // The screen name is category plus title, for example "Air Error/Session Expired".
            AnalyticsTracker.trackScreenWithParams(getBaseActivity(), getTrackingCategory() + "/" + getErrorTitle(), buildTrackingParams(requestError));
            AnalyticsTracker.trackFullEvent(getBaseActivity(), getErrorTitle(), LanguageHelper.getLocalizedString(errorMessage, getBaseActivity()), prevPage, getTrackingCategory() + "/" + getErrorTitle(), buildTrackingParams(requestError));
        }

        sorryText.setText(title);
        wrongText.setText(subTitle);

        // From here on errorCode is non-null, which the equals calls below and in onClick rely on.
        errorCode = AppUtils.nullToEmpty(errorCode);

        String systemMsg = "";
        if (requestError != null) {
            systemMsg = AppUtils.nullToEmpty(requestError.systemMsg);
        }

        messageText.setText(AppUtils.nullToEmpty(errorMessage));
        messageText.setClickable(true);
        // Linkify.ALL makes web addresses and email addresses in the message tappable.
        Linkify.addLinks(messageText, Linkify.ALL);

        // Err003 and Err004 (compared case-insensitively) show the specific image, Err003 as
        // air_error and Err004 as hotel_error; every other code shows the generic errorImage.
        boolean isBasicError = !errorCode.equalsIgnoreCase(errCodeEmptyList) &&
                !errorCode.equalsIgnoreCase(errCodeNoResult);

        boolean isFlight = errorCode.equalsIgnoreCase(errCodeEmptyList);

        boolean isBackButton = errorCode.equalsIgnoreCase(paymentBookingFailError);

        // A booking failure after payment shows a back button image instead of try-again; both
        // images route to onClick.
        tryButton.setImageResource(LanguageHelper.getDrawableId(isBackButton ? "button_back" : "button_try", getContext()));

        specErrorImage.setBackgroundResource(isFlight ? R.drawable.air_error : R.drawable.hotel_error);

        specErrorImage.setVisibility(isBasicError ? View.GONE : View.VISIBLE);
        errorImage.setVisibility(isBasicError ? View.VISIBLE : View.GONE);

        // Despite its name, this is true for every code except session expired, so the home button
        // is visible and wired to RetryClickListener only on a session-expired page.
        boolean isBackToHome = !errorCode.equals(errCodeSessionExpired);
        homeButton.setImageResource(LanguageHelper.getDrawableId("button_back", getContext()));
        homeButton.setVisibility(isBackToHome ? View.GONE : View.VISIBLE);
        if (!isBackToHome) {
            homeButton.setOnClickListener(new RetryClickListener(this));
        } else {
            // Clears any handler so the hidden button does nothing.
            homeButton.setOnClickListener(null);
        }
    }

    /**
     * Used only as a page label for analytics; empty when the error carried no request.
     */
    private String getApiUrl() {
        if (apiRequest == null) return "";
        return apiRequest.joinPostParams();
    }

    @Override
    public void onClick(View v) {
        // A pricing error during a hotel search does not match here and falls through to the final
        // branch, which just removes the page.
        if (errorCode.equals(errCodePricing) && !AppConfig.isHotelSearch) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new Event.CheckPricingError());

            // Config value 2 takes the multi-city path: it drops the failed option from
            // AppConfig.multiStopResult and returns to the multi-city results.
            if (AppPrefs.getConfigTrips(getContext()) == 2) {
                DataObjectManager.Fares.SegInfo segInfo = findSegInfo(AppConfig.multiStopResult);
                if (segInfo != null) {
                    int index = -1;

                    // Finds the option whose bound trip ids equal AppConfig.selectedTrips in
                    // order; selected [3, 7] matches bounds 3 then 7 but not 7 then 3.
                    for (int i = 0; i < segInfo.tripInfo.length; i++) {
                        ArrayList<Integer> trips = new ArrayList<>();
                        DataObjectManager.TripInfo tripInfo = segInfo.tripInfo[i];
                        for (DataObjectManager.Bound bound : tripInfo.tripMultiStopObj.tripList) {
                            trips.add(bound.trip);
                        }

                        if (AppConfig.selectedTrips.equals(trips)) {
                            index = i;
                            break;
                        }
                    }
                    // Index -1 (no match) leaves the array unchanged.
                    segInfo.tripInfo = removeTripInfo(segInfo, index);
                }

                // Returns early so the single or round-trip handling below is skipped.
                getBaseActivity().backToMultiCityResult();
                return;
            }

            DataObjectManager.Fares.SegInfo segInfo = findSegInfo(AppConfig.searchResult);
            if (segInfo != null) {
                // The cached result is changed in place; config value 0 matches both outbound and
                // inbound legs, and any other value matches the outbound leg only.
                segInfo.tripInfo = removeTripInfo(segInfo, AppPrefs.getConfigTrips(getContext()) == 0 ?
                        findRoundTripIndex(segInfo) : findOutboundIndex(segInfo));
            }

            getBaseActivity().backToFragment(FlightOutboundFragment.class.getName());
        } else if (errorCode.equals(errCodeBackToSearch)) {
            if (AppPrefs.getConfigTrips(getContext()) == 2) {
                getBaseActivity().backToMultiCityResult();
            } else {
                getBaseActivity().backToFragment(FlightOutboundFragment.class.getName());
            }
        } else if (errorCode.equals(paymentBookingFailError)) {
            // A booking failure goes straight back to the search page with no delayed retry event.
            retryNavigation(false);
        } else if (errorCode.equals(errCodeSessionExpired)) {
            // Session expiry posts a session-retry event after a delay, then goes back to search.
            retryNavigation(true);

            String prevPage = AppConfig.isGeneralPage ? getApiUrl() : AppConfig.pageName;
            AnalyticsTracker.trackFullEvent(getContext(), "Session Retry", "Click", prevPage, getTrackingCategory() + "/" + getErrorTitle(), buildTrackingParams(requestError));
        } else {
            // Default case: close the error page; if the failed call was one of the opening
            // config, init or version APIs, tell the opening flow to continue.
            getBaseActivity().removeFragment(this);

            if (url.equals(AppConfig.appInitApiUrl) || url.equals(AppConfig.appConfigApiUrl) ||
                    url.equals(AppConfig.appVersionApiUrl)) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new Event.ResumeOpeningApiFromError());
            }
        }
    }

    /**
     * Package-private so RetryClickListener can call it. It does nothing unless the host is a
     * LandingFragmentActivity. It picks the flight or hotel search fragment from
     * AppConfig.isHotelSearch and sets AppConfig.isAir to the opposite.
     */
    void retryNavigation(boolean delayed) {
        if (!(getBaseActivity() instanceof LandingFragmentActivity)) {
            return;
        }

        String className = !AppConfig.isHotelSearch ?
                FlightSearchFragment.class.getName() :
                HotelSearchBoxFragment.class.getName();

        AppConfig.isAir = !AppConfig.isHotelSearch;

        // Example: a hotel search with delayed set posts HotelSessionRetry(true) after 300 ms and
        // then shows HotelSearchBoxFragment; without delay it posts HotelSessionRetry(false) at
        // once.
        if (delayed) {
            scheduleRetry();
        } else {
            if (AppConfig.isHotelSearch) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new Event.HotelSessionRetry(false));
            }

            ((LandingFragmentActivity) getBaseActivity()).showFragment(className);
        }
    }

    private void scheduleRetry() {
        Object ev = !AppConfig.isHotelSearch ? new Event.AirSessionRetry() : new Event.HotelSessionRetry(true);
        String className = !AppConfig.isHotelSearch ?
                FlightSearchFragment.class.getName() :
                HotelSearchBoxFragment.class.getName();

        // Posted on the fragment's view, so this must be called while the view exists; the delay
        // is 300 ms.
        getView().postDelayed(new DelayedRetryRunnable(this, ev, className), 300L);
    }

    /**
     * Static so it can be used without an instance; a null error gives an empty map. Keys: 1 holds
     * the previous page ("Opening" if none), 2 the last two path segments of the URL, and 8 the
     * system message if one exists. Key 3 holds the user id for non-hotel requests that need the
     * auth parameter or for payment errors. Key 6 holds the user id for requests that need the
     * session parameter or for payment errors. Key 9 holds a non-zero HTTP status.
     */
    public static HashMap<Integer, String> buildTrackingParams(Event.RequestError requestError) {
        if (requestError == null) {
            return new HashMap<>();
        }

        String errorCode = AppUtils.nullToEmpty(requestError.errorCode);
        String systemMessage = !TextUtils.isEmpty(requestError.systemMsg) ?
                requestError.systemMsg : getVolleyErrorMessage(requestError.volleyError);
        String url = AppUtils.nullToEmpty(requestError.url);
        ApiRequest apiRequest = requestError.request;
        int statusCode = requestError.statusCode;

        String prevPg = !TextUtils.isEmpty(AnalyticsTracker.lastPageName) ?
                AnalyticsTracker.lastPageName : "Opening";
        String page = AppUtils.getLastTwoPathSegments(url);

        HashMap<Integer, String> params = new HashMap<>();
        params.put(1, prevPg);
        params.put(2, page);
        if (!TextUtils.isEmpty(systemMessage)) {
            params.put(8, systemMessage);
        }

        if (!TextUtils.isEmpty(AppConfig.userId) && !AppConfig.isHotelSearch &&
                ((apiRequest != null && apiRequest.needsAuthParam()) ||
                        isPaymentError(errorCode))) {
            params.put(3, AppConfig.userId);
        }

        if (!TextUtils.isEmpty(AppConfig.userId) && ((apiRequest != null && apiRequest.needsSessionParam()) ||
                isPaymentError(errorCode))) {
            params.put(6, AppConfig.userId);
        }

        if (statusCode != 0) {
            // Zero means no status was recorded; 503 would be stored as "503".
            params.put(9, statusCode + "");
        }

        return params;
    }

    private boolean isNetworkError() {
        return volleyError != null && volleyError instanceof NetworkError;
    }

    private boolean isJsonFormatError() {
        return requestError != null && requestError instanceof Event.JSONFormatError;
    }
    /**
     * Returns the type label followed by ":" and the message. A ServerError with message "x" gives
     * "Volley ServerError:x". A timeout or network error with no message gets a "connect to <host>
     * time out" text. An unrecognized subclass with no message gives "".
     */
    private static String getVolleyErrorMessage(VolleyError error) {
        if (error == null) {
            return "";
        }

        String errorMessage = "";
        if (!TextUtils.isEmpty(error.getMessage())) {
            errorMessage = ":" + error.getMessage();
        }

        boolean isTimeout = (error instanceof TimeoutError || error instanceof NetworkError) &&
                TextUtils.isEmpty(error.getMessage());
        if (isTimeout) {
            errorMessage = ":" + "connect to " + AppConfig.getApiHost() + " time out";
        }

        errorMessage = getVolleyErrorType(error) + errorMessage;
        return errorMessage;
    }

    private static String getVolleyErrorType(VolleyError error) {
        if (error == null) {
            return "";
        }

        // Order matters: in Volley, NoConnectionError is a subclass of NetworkError, so it must be
        // tested before NetworkError to get its own label.
        if (error instanceof TimeoutError) {
            return "Volley TimeoutError";
        } else if (error instanceof NoConnectionError) {
            return "Volley NoConnectionError";
        } else if (error instanceof AuthFailureError) {
            return "Volley AuthFailureError";
        } else if (error instanceof ServerError) {
            return "Volley ServerError";
        } else if (error instanceof NetworkError) {
            return "Volley NetworkError";
        } else if (error instanceof ParseError) {
            return "Volley ParseError";
        }

        return "";
    }

    /**
     * A VolleyError built from a cause takes the cause's toString() as its message, which starts
     * with the exception's full class name, so a substring search finds the wrapped exception.
     */
    private boolean isUnknownHostError() {
        if (volleyError == null) {
            return false;
        }

        String message = AppUtils.nullToEmpty(volleyError.getMessage());
        return message.contains(UnknownHostException.class.getName());
    }

    private boolean isConnectError() {
        if (volleyError == null) {
            return false;
        }

        String message = AppUtils.nullToEmpty(volleyError.getMessage());
        return message.contains(ConnectException.class.getName());
    }

    private boolean isTimeoutError() {
        return volleyError != null && volleyError instanceof TimeoutError;
    }

    /**
     * Category prefix for analytics screen names; a general page takes priority over the hotel or
     * air choice.
     */
    private static String getTrackingCategory() {
        if (AppConfig.isGeneralPage) {
            return "General Error";
        } else {
            return AppConfig.isHotelSearch ? "Hotel Error" : "Air Error";
        }
    }

    /**
     * True only when the request exists and needs the session parameter.
     */
    public boolean isRequestValid() {
        return apiRequest != null && apiRequest.needsSessionParam();
    }

    /**
     * Null-safe; a null code counts as no payment error.
     */
    private static boolean isPaymentError(String errorCode) {
        errorCode = AppUtils.nullToEmpty(errorCode);
        return errorCode.equals(paymentCancelError) ||
                errorCode.equals(paymentFailError) ||
                errorCode.equals(paymentBookingFailError);
    }

    /**
     * Network-type Volley errors come first: "Internet Error" when the device has a network,
     * "Connection Error" when it does not. Otherwise the label comes from errorCode, and an empty
     * code picks between data-format, server and general errors.
     */
    private String getErrorTitle() {
        boolean isAvailable = AppUtils.isNetworkAvailable(getBaseActivity());

        if (isUnknownHostError() || isConnectError() || isTimeoutError() || isNetworkError()) {
            return isAvailable ? internetErrorTitle : connectionErrorTitle;
        } else {
            if (TextUtils.isEmpty(errorCode)) {
                if (!isApiAvailable) {
                    return isAvailable ? internetErrorTitle : connectionErrorTitle;
                } else {
                    if (isJsonFormatError()) {
                        return "Data Format Error";
                    } else if (isFromServer) {
                        return "Api General Error";
                    } else {
                        return generalErrorTitle;
                    }
                }
            } else if (errorCode.equals(errCodeEmptyResponse)) {
                return "Backend Empty Response";
            } else if (errorCode.equals(errCodePricing)) {
                return "Check Pricing Error";
            } else if (errorCode.equals(errCodeSessionExpired)) {
                return "Session Expired";
            } else if (errorCode.equals(errCodeNoResult)) {
                return "No Result";
            } else if (errorCode.equals(errCodeEmptyList)) {
                return "Empty List";
            } else if (errorCode.equals(errCodeApiGeneral)) {
                return "Api General Error";
            } else if (errorCode.equals(paymentFailError)) {
                return "Payment Failure";
            } else if (errorCode.equals(paymentCancelError)) {
                return "Payment Cancel";
            } else if (errorCode.equals(paymentBookingFailError)) {
                return isApiAvailable ? "Api Call Exccess Limit" : isAvailable ? internetErrorTitle : connectionErrorTitle;
            } else if (isJsonFormatError()) {
                return "Data Format Error";
            } else {
                return generalErrorTitle;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here so that a later error can show a new error page.
        isErrorShown = false;
    }

    /**
     * Returns the first fare whose seginfos.slno equals AppConfig.selectedSlno, or null when there
     * is no result, no fares or no match.
     */
    private static DataObjectManager.Fares.SegInfo findSegInfo(DataObjectManager.BaseAirSearchResultObject result) {
        if (result == null || result.fares == null) {
            return null;
        }

        DataObjectManager.Fares.SegInfo segInfo = null;
        for (DataObjectManager.Fares f : result.fares) {
            if (f.seginfos.slno == AppConfig.selectedSlno) {
                segInfo = f.seginfos;
                break;
            }
        }

        return segInfo;
    }

    /**
     * Returns a new array one shorter, without the element at index; for example, a length of 4
     * with index 1 keeps elements 0, 2 and 3. Index -1 returns the original array.
     */
    private static DataObjectManager.TripInfo[] removeTripInfo(DataObjectManager.Fares.SegInfo segInfo, int index) {
        if (index == -1) {
            return segInfo.tripInfo;
        }

        DataObjectManager.TripInfo[] t = new DataObjectManager.TripInfo[segInfo.tripInfo.length - 1];

        int x = 0;
        for (int i = 0; i < segInfo.tripInfo.length; i++) {
            if (i == index) {
                continue;
            }

            t[x] = segInfo.tripInfo[i];
            x++;
        }
        return t;
    }

    /**
     * Returns the index of the first option whose outbound trip is AppConfig.selectedOutboundTrip,
     * or -1; options with no outbound leg are skipped.
     */
    private static int findOutboundIndex(DataObjectManager.Fares.SegInfo segInfo) {
        int index = -1;

        for (int i = 0; i < segInfo.tripInfo.length; i++) {
            DataObjectManager.TripInfo tripInfo = segInfo.tripInfo[i];
            if (tripInfo.outbound != null && tripInfo.outbound.trip == AppConfig.selectedOutboundTrip) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Like findOutboundIndex, but the inbound leg must also match AppConfig.inboundTripId.
     */
    private static int findRoundTripIndex(DataObjectManager.Fares.SegInfo segInfo) {
        int index = -1;

        for (int i = 0; i < segInfo.tripInfo.length; i++) {
            DataObjectManager.TripInfo tripInfo = segInfo.tripInfo[i];

            if (tripInfo.outbound != null && tripInfo.inbound != null &&
                    tripInfo.outbound.trip == AppConfig.selectedOutboundTrip &&
                    tripInfo.inbound.trip == AppConfig.inboundTripId) {
                index = i;
                break;
            }
        }
        return index;
    }
}
