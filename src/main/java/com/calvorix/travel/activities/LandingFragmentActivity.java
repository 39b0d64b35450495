/*
 * Hosts the launch screen: it shows an opening fragment, then the landing fragment, and routes
 * incoming intents. Links and pending data are parsed into AppConfig.deepLinkParams and checked
 * against the stored point of sale. They are then routed to a coupon lookup or to a web page,
 * flight or hotel search whose parameters are written to AppPrefs. Multi-destination links resolve
 * their cities one request at a time through fetchCityStep before the flight search opens. The
 * activity also registers or updates the push token with a doubling retry, shows the coupon dialog
 * through CouponAdapter, and slides a network status bar in and out.
 */
package com.calvorix.travel.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gcm.GCMServerUtilities;
import com.calvorix.travel.AffiliateInfo;
import com.calvorix.travel.AffiliateTracker;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.BookingDao;
import com.calvorix.travel.CountryConfig;
import com.calvorix.travel.CustomLayoutManager;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.AffiliateInfoApi;
import com.calvorix.travel.api.CityCompleteSearchApi;
import com.calvorix.travel.api.CouponDiscountApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.api.PushRegistrationRequest;
import com.calvorix.travel.api.PushTokenRequest;
import com.calvorix.travel.api.PushTokenUpdateRequest;
import com.calvorix.travel.api.PushUnregistrationRequest;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.dialog.WhatsNewDialog;
import com.calvorix.travel.fragment.AboutUsFragment;
import com.calvorix.travel.fragment.CountrySettingFragment;
import com.calvorix.travel.fragment.FlightSearchFragment;
import com.calvorix.travel.fragment.LandingFragment;
import com.calvorix.travel.fragment.MyBookingFragment;
import com.calvorix.travel.fragment.OpeningFragment;
import com.calvorix.travel.fragment.HistoryFragmentFactory;
import com.calvorix.travel.fragment.hotel.HotelSearchBoxFragment;
import com.calvorix.travel.model.Event;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.ViewGroup;
import android.widget.ImageView;
import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Keeps the state shared by the calls one link sets off. handleDataUri sets fromDeepLink and
 * validDeepLink, and showLanding reads them when it decides on the coupon check. searchStep and
 * stepCount track the city lookups.
 */
public class LandingFragmentActivity extends BaseFragmentActivity {

    /**
     * resultJson is created once per activity and is written to AppPrefs as the multi-destination
     * detail items when fetchCityStep passes its last index.
     */
    JSONObject resultJson = new JSONObject();
    /**
     * Starting retry delay in milliseconds. retryFetchRegistration doubles it before each post,
     * and resetRetry puts it back to 2000.
     */
    private int retryDelay = 2000;
    private Handler handler;
    private int stepCount = 0;
    /**
     * searchStep is set to 2 for one-way and round-trip links, or to any value through
     * access$2300.
     */
    int searchStep;
    /**
     * maxSteps bounds the multi-destination segments read from a link, f1 through f6.
     */
    private final int maxSteps = 6;
    /**
     * firstLaunch starts true for every new instance, so each onCreate, including one after
     * recreation, puts an OpeningFragment into the container.
     */
    private boolean firstLaunch = true;
    /**
     * cityRequest is shared by single lookups and multi-destination steps, so each new lookup
     * replaces the reference to the previous one.
     */
    private CityCompleteSearchApi cityRequest;
    private AffiliateInfoApi affiliateRequest;
    /**
     * couponDialog holds the open coupon dialog so that the next showCouponDialog can dismiss it.
     */
    Dialog couponDialog;
    /**
     * couponDiscount is the last coupon available to buildCouponList, which reads it to fill the
     * dialog.
     */
    DataObjectManager.CouponDiscount couponDiscount;
    private CouponDiscountApi couponRequest;

    /**
     * fromDeepLink lets handleDataUri accept a URI whatever its scheme. handlePendingData or a
     * dynamic-link extra sets it, and it is cleared once a link is accepted.
     */
    private boolean fromDeepLink = false;
    /**
     * couponChecked blocks the coupon check at the end of showLanding. checkCountryMismatch sets
     * it when a link's country differs from the point of sale.
     */
    public boolean couponChecked = false;
    /**
     * validDeepLink is true only after handleDataUri has accepted a URI. routeAffiliate passes it
     * to fetchCoupon as showResult.
     */
    private boolean validDeepLink = false;
    private Uri deepLinkUri;

    private PushRegistrationRequest pushRegistrationRequest;

    private PushTokenRequest pushTokenRequest;

    private PushTokenUpdateRequest pushTokenUpdateRequest;
    PushUnregistrationRequest pushUnregistrationRequest;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after every onStop while the registration lasts until onDestroy, and
        // EventBus throws when an object is registered twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(LandingFragmentActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because unregistering happens only here, events still arrive while the activity is
        // stopped.
        EventBus.getDefault().unregister(this);
    }


    public View toolbarLogo;
    private View disableView;

    /**
     * Sets up views, the menu and configuration before any fragment is shown, then starts the
     * Firebase id request and puts the opening fragment in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbarLogo = findViewById(R.id.toolbarLogo);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        networkStatusText = (TextView) findViewById(R.id.tvNetworkStatus);
        disableView = findViewById(R.id.disableView);
        // The bar's height is measured only once, with unspecified specs (measure(0, 0)), and is
        // then used as the offset the bar slides from.
        if (indicatorHeight == 0) {
            networkIndicator = findViewById(R.id.loNetworkIndicator);
            networkIndicator.measure(0, 0);
            indicatorHeight = networkIndicator.getMeasuredHeight();
        }
        setupMenuFragment(savedInstanceState);

        // Both affiliate stores are cleared on every create. routeDeepLink saves new values only
        // for a link with product ra, rh or rd.
        new AffiliateInfo(this).clear();
        new AffiliateTracker(this).clear();
        new BookingDao(this).openDatabase();

        AppUtils.initConfiguration(this);

        // One-time preference reset: with updateCode 27 or higher the flag defaults to true, so
        // the first run clears preferences and stores false, and later runs skip it. The flag is
        // written after clearPreferences, so the clear cannot remove it.
        if (AppConfig.updateCode >= 27) {
            boolean shouldClear = AppPrefs.getPrefs(this).getBoolean("key_update_code_25", true);
            if (shouldClear) {
                clearPreferences();
                AppPrefs.getPrefs(this).edit().putBoolean("key_update_code_25", false).commit();
            }
        }

        // The instance id arrives asynchronously, and SuccessListener receives it.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new SuccessListener(this));
        if (firstLaunch) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new OpeningFragment()).commit();
            firstLaunch = false;
        }
    }

    /**
     * Swaps in the landing fragment and shows the what's-new alert at most once. It then handles
     * the launch intent and, when there was no valid link, runs the sg coupon check.
     */
    public final void showLanding() {
        // Replace opening fragment by landing fragment.
        Fragment opening = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (opening != null && (opening instanceof OpeningFragment)) {
            getSupportFragmentManager().popBackStack();
        }

        if (AppConfig.configuration != null) {
            String alertMessage = AppConfig.configuration.alertMessage;
            // The shown flag is stored before the dialog opens, so the alert is not repeated even
            // if the app stops while it is visible. whatsNewShown then makes handleIntent skip any
            // pending dataUri.
            if (!TextUtils.isEmpty(alertMessage) && !AppPrefs.isWhatsNewsDialogShown(this)) {

                AppPrefs.getPrefs(this).edit().putBoolean("key_shownwhatsnews_dialog", true).commit();

                whatsNewShown = true;
                WhatsNewDialog dialog = new WhatsNewDialog(this, alertMessage);
                dialog.show();
                dialog.setOnDismissListener(new NoticeDismissListener(this));
            }
        }

        new Handler().post(new LandingDelayedTask(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new LandingFragment()).commit();
        // handleIntent runs before the coupon check so that validDeepLink and couponChecked
        // reflect the launch intent. Example: a plain launch leaves both false, so with the
        // restriction on, checkCoupon(false) runs; a link whose country differs from the point of
        // sale sets couponChecked and skips it.
        handleIntent(getIntent());

        if (!validDeepLink && !couponChecked && AppUtils.isSgCouponRestricted()) {
            checkCoupon(false);
        }
    }

    @Override
    protected final void setupContent() {
        // Forwards the check only while an OpeningFragment is the current fragment in the
        // container; otherwise nothing happens.
        Fragment opening = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (opening != null && (opening instanceof OpeningFragment)) {
            OpeningFragment fragment = (OpeningFragment) opening;
            fragment.onForceUpdateChecked();
        }
    }

    /**
     * Consumes the dataUri field once. It marks the URI as a deep link so handleDataUri skips its
     * scheme check, then nulls the field so that a later intent does not repeat it. Returns false
     * when nothing was pending.
     */
    final boolean handlePendingData() {
        if (dataUri == null) {
            return false;
        }
        fromDeepLink = true;
        handleDataUri(dataUri);
        dataUri = null;
        return true;
    }

    public final void handleIntent(Intent intent) {
        // Pending data takes precedence over the intent unless the what's-new alert was shown in
        // this instance; in that case dataUri stays set.
        if (!whatsNewShown) {
            if (handlePendingData()) {
                return;
            }
        }
        if (intent == null) {
            return;
        }

        boolean isPushNotification = false;

        // If coming from notification
        Bundle bun = intent.getExtras();
        if (bun != null) {
            // Each extra is printed to standard output. Scanning stops at a key containing
            // DYNAMIC_LINK_DATA, and a google.message_id key seen before that point marks the
            // intent as a push notification.
            for (String str : bun.keySet()) {
                System.out.println(str + " " + bun.get(str));
                {
                    if (str.contains("DYNAMIC_LINK_DATA")) {
                        fromDeepLink = true;
                        break;
                    } else if (str.contains("google.message_id")) {
                        isPushNotification = true;
                    }
                }
            }
            // A push intent shows its title and body in a dialog and returns without reading
            // intent.getData(). redirect_url is URL-decoded as UTF-8, and a null URL becomes an
            // empty string. Any exception while decoding or parsing opens the dialog with no URI.
            if (isPushNotification) {
                String title = intent.getStringExtra("title");
                String body = intent.getStringExtra("body");
                String url = intent.getStringExtra("redirect_url");
                Uri uri;
                try {
                    uri = Uri.parse(URLDecoder.decode(AppUtils.nullToEmpty(url), "UTF-8"));
                    showNotificationDialog(title, body, uri);
                } catch (Exception e) {
                    showNotificationDialog(title, body, null);
                }
                return;
            }
        }
        handleDataUri(intent.getData());
    }

    private void showNotificationDialog(String title, String body, final Uri uri) {
        final WhatsNewDialog dialog = new WhatsNewDialog(this, AppUtils.nullToEmpty(title),
                AppUtils.nullToEmpty(body));
        // UriPickListener gets the dialog and the URI, which is null when the redirect could not
        // be decoded.
        dialog.setContinueClickListener(new UriPickListener(this, uri, dialog));
        dialog.show();
    }

    /**
     * Accepts a URI, fills AppConfig.deepLinkParams from its query, derives the product and
     * affiliate type, and hands over to checkCountryMismatch. deepLinkUri keeps the last URI seen,
     * even one passed on to the system.
     */
    private void handleDataUri(Uri data) {
        if (data == null) {
            return;
        }
        System.out.println("data " + data.getScheme() + "  " + fromDeepLink);
        validDeepLink = false;
        deepLinkUri = data;

        // Links with other schemes are handed to the system.
        if (!AppUtils.nullToEmpty(data.getScheme()).equals("hutchgoapp") && !fromDeepLink) {
            // A URI goes on only if its scheme is exactly hutchgoapp or fromDeepLink is set. Any
            // other URI is opened with AppUtils.openUri, and a missing handler activity is
            // ignored.
            try {
                AppUtils.openUri(this, data);
            } catch (ActivityNotFoundException e) {
            }
            return;
        }
        fromDeepLink = false;
        validDeepLink = true;
        System.out.println("mIsValidDeepLink " + validDeepLink);

        try {
            // A fresh map replaces the previous link's parameters. Keys are lower-cased so routing
            // can find them as typeofsearch, origcity and so on. For a repeated key only the first
            // value is kept, because getQueryParameter returns the first.
            AppConfig.deepLinkParams = new HashMap<String, String>();
            for (String key : data.getQueryParameterNames()) {
                AppConfig.deepLinkParams.put(key.toLowerCase(), data.getQueryParameter(key));
            }

            // channel, autosearch, product and product_code are read from the URI itself, so they
            // match only these exact lower-case names.
            String channel = data.getQueryParameter("channel");
            String autoSearch = data.getQueryParameter("autosearch");
            boolean isSearchResultDP = false;
            if (!TextUtils.isEmpty(channel) && channel.equalsIgnoreCase("Deeplink")) {
                isSearchResultDP = true;
            }
            // product takes precedence over product_code. With neither, deepLinkProduct is the
            // empty string and no product branch in routeDeepLink matches.
            String tempProduct = "";
            if (!TextUtils.isEmpty(data.getQueryParameter("product"))) {
                tempProduct = data.getQueryParameter("product");
            } else if (!TextUtils.isEmpty(data.getQueryParameter("product_code"))) {
                tempProduct = data.getQueryParameter("product_code");
            }
            AppConfig.deepLinkProduct = tempProduct;
            // Only ra links set affiliateType. Example: channel=Deeplink with autosearch=Y gives
            // AFF_AIR_CHECKOUT, and without that channel it gives AFF_AIR_SEARCH_RESULT.
            // autosearch=N gives AFF_AIR_SEARCH either way, and a missing autosearch counts as not
            // N.
            if (AppConfig.deepLinkProduct.equalsIgnoreCase("ra")) {
                if (isSearchResultDP) {
                    AppConfig.affiliateType = AppUtils.nullToEmpty(autoSearch).equalsIgnoreCase("N") ? "AFF_AIR_SEARCH" : "AFF_AIR_CHECKOUT";
                } else {
                    AppConfig.affiliateType = AppUtils.nullToEmpty(autoSearch).equalsIgnoreCase("N") ? "AFF_AIR_SEARCH" : "AFF_AIR_SEARCH_RESULT";
                }
            }
            AppConfig.deepLinkOpened = true;
            checkCountryMismatch();
        } catch (Exception e) {
            e.printStackTrace();
            AppConfig.affiliateType = "AFF_NONE";
            AppConfig.deepLinkParams = null;
            return;
        }
    }


    /**
     * Requests affiliate details for a non-empty id, cancelling any earlier request first. The id
     * is URL-encoded and appended as the affiliateID parameter, and AffiliateInfoCallback receives
     * the reply.
     */
    private void fetchAffiliateInfo(String affiliateId) {

        if (TextUtils.isEmpty(affiliateId)) {
            return;
        }
        if (affiliateRequest != null) {
            affiliateRequest.cancel();
        }
        affiliateRequest = new AffiliateInfoCallback(this);
        affiliateRequest.setParams(this);
        String url = AppConfig.affiliateInfoUrl;
        url += "?affiliateID=" + Uri.encode(affiliateId);
        affiliateRequest.setRequest(0, DataObjectManager.AffiliateInfoObject.class, url);

        affiliateRequest.execute();
    }

    /**
     * Returns true when a flight link lacks what a search needs, including when the parameters or
     * typeofsearch are missing. For T or E, origcity and citycode must both be set. Any other type
     * is treated as multi-destination and needs at least one fNorigcity and one fNdestcity among
     * f1 to f6; e.g. only f2origcity and f2destcity give counts 5 and 5, so false.
     */
    private static boolean isSearchParamsEmpty() {

        if (AppConfig.deepLinkParams == null || AppConfig.deepLinkParams.get("typeofsearch") == null)
            return true;

        if (AppConfig.deepLinkParams.get("typeofsearch").equals("T")
                || AppConfig.deepLinkParams.get("typeofsearch").equals("E")) {

            if (TextUtils.isEmpty(AppConfig.deepLinkParams.get("origcity"))
                    || TextUtils.isEmpty(AppConfig.deepLinkParams.get("citycode")))
                // one of empty, show error&return
                return true;
        } else {
            int zeroOriginSegmentCount = 0;
            int zeroDestSegmentCount = 0;
            // check multi-destination
            for (int counter = 1; counter <= 6; counter++) {

                if (TextUtils.isEmpty(AppConfig.deepLinkParams.get("f" + counter + "origcity")))
                    zeroOriginSegmentCount++;

                if (TextUtils.isEmpty(AppConfig.deepLinkParams.get("f" + counter + "destcity")))
                    zeroDestSegmentCount++;
            }
            // one of all empty, show error&return
            if (zeroOriginSegmentCount == 6 || zeroDestSegmentCount == 6)
                return true;
        }
        return false;
    }

    /**
     * True for DP in any letter case. A null product counts as not DP.
     */
    private static boolean isDpProduct() {
        return AppUtils.nullToEmpty(AppConfig.deepLinkProduct).equalsIgnoreCase("DP");
    }

    /**
     * Chooses between a coupon lookup and direct routing once the point of sale matches the link,
     * and DP links skip the coupon step. A link with affiliate_id requests a coupon with that id,
     * the link's country (or the stored point of sale) and a language code. Without one, an sg
     * point of sale with no stored coupon code checks the coupon with showResult true, and every
     * other case goes straight to routeDeepLink.
     */
    final void routeAffiliate() {
        if (isDpProduct()) {
            routeDeepLink();
            return;
        }
        boolean isSg = AppPrefs.getPosCode(this).equalsIgnoreCase("sg");

        boolean hasAffiliate = AppConfig.deepLinkParams != null && AppConfig.deepLinkParams.get("affiliate_id") != null;
        if (hasAffiliate) {
            String affiliateId = AppConfig.deepLinkParams.get("affiliate_id");
            String affiliateCountry = getCountryParam();
            if (TextUtils.isEmpty(affiliateCountry)) {
                affiliateCountry = AppPrefs.getPosCode(this);
            }
            String affiliateLang = "";

            // lang_id accepts numeric and text forms, compared in lower case; e.g. 2 or zh-HK both
            // give ZH_HK. An unknown value leaves affiliateLang empty, and the app's locale code
            // is used instead.
            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("lang_id"))) {
                String langId = AppConfig.deepLinkParams.get("lang_id").toLowerCase();
                if (langId.equals("1") || langId.equals("en")) {
                    affiliateLang = "EN_US";
                } else if (langId.equals("2") || langId.equals("zh-hk")) {
                    affiliateLang = "ZH_HK";
                } else if (langId.equals("3") || langId.equals("zh-cn")) {
                    affiliateLang = "ZH_CN";
                } else if (langId.equals("id")) {
                    affiliateLang = "ID";
                } else if (langId.equals("th")) {
                    affiliateLang = "TH";
                } else if (langId.equals("ms")) {
                    affiliateLang = "MS";
                } else  if (langId.equals("tl")) {
                    affiliateLang = "TL";
                } else  if (langId.equals("ko")) {
                    affiliateLang = "KO";
                }
            }
            if (TextUtils.isEmpty(affiliateLang)) {
                affiliateLang = LanguageHelper.getLocaleCode(this);
            }
            // The affiliate id becomes fetchCoupon's first argument, which fetchCoupon compares
            // with CountryConfig.countryCode for an sg point of sale. validDeepLink becomes
            // showResult.
            fetchCoupon(affiliateId, affiliateCountry, affiliateLang, validDeepLink);
            return;
        }

        if (TextUtils.isEmpty(AppPrefs.getCouponCode()) && isSg) {
            checkCoupon(true);
        } else {
            routeDeepLink();
        }
    }

    /**
     * Acts on the link that handleDataUri stored in AppConfig, by product. DP opens a web page
     * built from the link's parameters. ra with an affiliate type other than AFF_NONE prepares a
     * flight search, and rh or rd prepares a hotel search. Any other product does nothing.
     */
    final void routeDeepLink() {
        if (isDpProduct()) {
            clearBackStack();
            // The page URL copies every link parameter onto a fixed https address, and HashMap
            // iteration decides the order of the copied parameters.
            Uri.Builder test = new Uri.Builder();
            test.scheme("https").authority("www.travel-booking.example").appendPath("affiliate").appendPath("r.aspx");
            boolean hasAppDisplay = false;
            boolean hasMobileType = false;
            boolean hasCurrency = false;
            for (Map.Entry<String, String> entry : AppConfig.deepLinkParams.entrySet()) {
                String tempVal = entry.getValue();
                if (entry.getKey().equalsIgnoreCase("isAppDisplay")) {
                    hasAppDisplay = true;
                }
                if (entry.getKey().equalsIgnoreCase("mobiletype")) {
                    // mobile type is always sent as "A"
                    tempVal = "A";
                    hasMobileType = true;
                }
                if (entry.getKey().equalsIgnoreCase("currency")) {
                    hasCurrency = true;
                }
                test.appendQueryParameter(entry.getKey(), tempVal);
            }
            // Missing defaults are appended after the copied parameters. Example: a link with only
            // product=dp and currency=hkd gives
            // r.aspx?product=dp&currency=hkd&isAppDisplay=1&mobileType=A, with the first two in
            // either order. Keys are already lower-cased, so these checks ignore case.
            if (!hasAppDisplay) {
                test.appendQueryParameter("isAppDisplay", "1");
            }
            if (!hasMobileType) {
                test.appendQueryParameter("mobileType", "A");
            }
            if (!hasCurrency) {
                test.appendQueryParameter("currency", AppPrefs.getCurrency(this).toUpperCase());
            }

            try {
                // The built URL is URL-decoded before it reaches the web fragment, so encoded
                // characters in values arrive unencoded. A decoding failure leaves the screen
                // unchanged.
                String url = URLDecoder.decode(test.build().toString(), "UTF-8");
                showFragmentDelayed(HistoryFragmentFactory.newInstance(
                        url,
                        LanguageHelper.getLocalizedString("dp", this)), false);
            } catch (Exception e) {

            }
            return;
        }
        else if (AppConfig.deepLinkProduct != null && AppConfig.affiliateType != null && AppConfig.deepLinkProduct.equalsIgnoreCase("ra") && !AppConfig.affiliateType.equals("AFF_NONE")) {
            // On an sg legacy device a flight link only offers the website's flights page, and no
            // search state is set.
            if (AppUtils.isSgLegacyDevice(this)) {
                AppUtils.showOpenLinkDialog(this, AppUtils.getWebsiteUrl(this) + "/flights");
                return;
            }
            // Incomplete search parameters end routing silently. This happens after the legacy
            // check and before any state is cleared or saved.
            if (isSearchParamsEmpty()) {
                return;
            }
            // Subscribers hear about the back-stack clear before it happens, and only when there
            // are entries. Open dialogs are dismissed next, then the stack is cleared.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                EventBus.getDefault().post(new Event.DeepLinkClearBackStack());
            }
            dismissDialogs(getSupportFragmentManager());

            clearBackStack();

            AppConfig.deepLinkAirline = AppConfig.deepLinkParams.get("carriercode");
            AppConfig.isHotelSearch = false;

            String affiliateNo = AppConfig.deepLinkParams.get("affiliate_id");
            String affiliateAdcode = AppConfig.deepLinkParams.get("banner_id");
            String transactionId = AppConfig.deepLinkParams.get("clickid");
            String unitId = AppConfig.deepLinkParams.get("u_id");
            String skyscannerRedirectId = AppConfig.deepLinkParams.get("skyscanner_redirectid");

            // The affiliate details are requested while the affiliate fields from the link are
            // saved at once to AffiliateInfo.
            fetchAffiliateInfo(affiliateNo);

            AffiliateInfo affiliate = new AffiliateInfo(this);
            affiliate.setAffiliate(affiliateNo, affiliateAdcode, transactionId, unitId, skyscannerRedirectId);
            affiliate.save();

            String segment1OriginCityCode = AppConfig.deepLinkParams.get("origcity");
            String segment1DestCityCode = AppConfig.deepLinkParams.get("citycode");

            String segment1_detart_date = "";
            String segment2_depart_date = "";
            String loginFcalss = "y";
            String adults;
            String child = "0";
            String infant = "0";

            boolean isNonstopFlight = false;

            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("departdate"))) {
                segment1_detart_date = AppConfig.deepLinkParams.get("departdate");
            }
            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("returndate"))) {
                segment2_depart_date = AppConfig.deepLinkParams.get("returndate");
            }
            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("fclass"))) {
                loginFcalss = AppConfig.deepLinkParams.get("fclass");
            }

            // A currency in the link replaces the stored currency, and the menu is refreshed to
            // show it.
            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("currency"))) {
                AppPrefs.setCurrency(this, AppConfig.deepLinkParams.get("currency"));
                refreshMenu();
            }

            boolean isAdultExist = !TextUtils.isEmpty(AppConfig.deepLinkParams.get("adt"));
            boolean isChildExist = !TextUtils.isEmpty(AppConfig.deepLinkParams.get("chd"));
            boolean isInfantExist = !TextUtils.isEmpty(AppConfig.deepLinkParams.get("inf"));

            // Adults default to 2: a missing adt, a non-numeric one (parsed as 0), or any value of
            // 0 or less all give 2. chd and inf are taken as given, then reset to 0 for a ph point
            // of sale.
            int adultNumber = 2;
            if (isAdultExist)
                adultNumber = AppUtils.parseIntOrZero(AppConfig.deepLinkParams.get("adt"));
            if (adultNumber > 0)
                adults = "" + adultNumber;
            else
                adults = "2";

            if (isChildExist)
                child = AppConfig.deepLinkParams.get("chd");

            if (isInfantExist)
                infant = AppConfig.deepLinkParams.get("inf");

            if (AppPrefs.getPosCode(this).equalsIgnoreCase("ph")) {
                child = "0";
                infant = "0";
            }

            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("nonstop")))
                isNonstopFlight = AppConfig.deepLinkParams.get("nonstop").equals("Y");

            // If any passenger count changed, the cached search result is dropped.
            // hasCountsChanged runs before the new counts are stored so that it compares against
            // the old values.
            if (AppUtils.hasCountsChanged(Integer.valueOf(adults), Integer.valueOf(child), Integer.valueOf(infant), this)) {
                AppConfig.searchResult = null;
            }
            AppPrefs.setConfigAdult(this, Integer.valueOf(adults));
            AppPrefs.setConfigChild(this, Integer.valueOf(child));
            AppPrefs.setConfigInfant(this, Integer.valueOf(infant));

            AppPrefs.setConfigDepartDate(this, segment1_detart_date);
            AppPrefs.setConfigReturnDate(this, segment2_depart_date);
            AppPrefs.setConfigNonStop(this, isNonstopFlight);
            AppPrefs.setConfigCabin(this, loginFcalss);

            // The origin code is saved only when present, so a link without origcity keeps the
            // stored origin. The destination is always written.
            if (!TextUtils.isEmpty(segment1OriginCityCode))
                AppPrefs.setConfigFromCode(this, segment1OriginCityCode);
            AppPrefs.setConfigToCode(this, segment1DestCityCode);

            // The trip type and city lookups need both roundtrip and typeofsearch. Without either,
            // the stored trip type stays as it was and no lookup starts.
            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("roundtrip")) && !TextUtils.isEmpty(AppConfig.deepLinkParams.get("typeofsearch"))) {

                // 0: round trip, 1: one way, 2: multi-destination
                int searchType;

                if (AppConfig.deepLinkParams.get("typeofsearch").equals("T")
                        || AppConfig.deepLinkParams.get("typeofsearch").equals("E")) {

                    // Only the exact value Y means round trip. searchStep becomes 2, and the
                    // origin lookup starts with index 0 for round trip or 1 for one way.
                    boolean roundTrip = AppConfig.deepLinkParams.get("roundtrip").equals("Y");
                    if (roundTrip) {
                        searchType = 0;
                        searchStep = 2;
                        fetchCityByCode(0, segment1OriginCityCode);
                    } else {
                        searchType = 1;
                        searchStep = 2;
                        fetchCityByCode(1, segment1OriginCityCode);
                    }
                    // Outbound carriers go into item id 1 and, for a round trip, inbound carriers
                    // into id 2, each with carrier1 to 3 and flightnum1 to 3. A flight number is
                    // kept only when its carrier is present, and a missing carrier stores empty
                    // strings for both. E.g. outboundcarrier1=XX with outboundflightnum1=100 gives
                    // carrier1 XX and flightnum1 100, with the other four fields empty.
                    JSONArray mdItems = new JSONArray();
                    AppConfig.multiDestinationLoaded = false;
                    AppPrefs.clearAffItems(this);
                    try {
                        JSONObject segment1Object = new JSONObject();
                        segment1Object.put("id", 1);
                        if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("outboundcarrier1"))) {
                            segment1Object.put("carrier1", AppConfig.deepLinkParams.get("outboundcarrier1"));
                            segment1Object.put("flightnum1", AppConfig.deepLinkParams.get("outboundflightnum1"));
                        } else {
                            segment1Object.put("carrier1", "");
                            segment1Object.put("flightnum1", "");
                        }
                        if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("outboundcarrier2"))) {
                            segment1Object.put("carrier2", AppConfig.deepLinkParams.get("outboundcarrier2"));
                            segment1Object.put("flightnum2", AppConfig.deepLinkParams.get("outboundflightnum2"));
                        } else {
                            segment1Object.put("carrier2", "");
                            segment1Object.put("flightnum2", "");
                        }
                        if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("outboundcarrier3"))) {
                            segment1Object.put("carrier3", AppConfig.deepLinkParams.get("outboundcarrier3"));
                            segment1Object.put("flightnum3", AppConfig.deepLinkParams.get("outboundflightnum3"));
                        } else {
                            segment1Object.put("carrier3", "");
                            segment1Object.put("flightnum3", "");
                        }
                        mdItems.put(segment1Object);

                        if (roundTrip) {
                            JSONObject segment2Object = new JSONObject();
                            segment2Object.put("id", 2);
                            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("inboundcarrier1"))) {
                                segment2Object.put("carrier1", AppConfig.deepLinkParams.get("inboundcarrier1"));
                                segment2Object.put("flightnum1", AppConfig.deepLinkParams.get("inboundflightnum1"));
                            } else {
                                segment2Object.put("carrier1", "");
                                segment2Object.put("flightnum1", "");
                            }
                            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("inboundcarrier2"))) {
                                segment2Object.put("carrier2", AppConfig.deepLinkParams.get("inboundcarrier2"));
                                segment2Object.put("flightnum2", AppConfig.deepLinkParams.get("inboundflightnum2"));
                            } else {
                                segment2Object.put("carrier2", "");
                                segment2Object.put("flightnum2", "");
                            }
                            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("inboundcarrier3"))) {
                                segment2Object.put("carrier3", AppConfig.deepLinkParams.get("inboundcarrier3"));
                                segment2Object.put("flightnum3", AppConfig.deepLinkParams.get("inboundflightnum3"));
                            } else {
                                segment2Object.put("carrier3", "");
                                segment2Object.put("flightnum3", "");
                            }
                            mdItems.put(segment2Object);
                        }
                    } catch (JSONException e) {
                        AppUtils.logAppName(e.toString());
                    }

                    AppPrefs.setAffItems(this, mdItems.toString());

                } else
                    // multi-destination
                {
                    // Multi-destination: stored segments and city details are reset first, then f1
                    // to f6 are read in order. Only a segment with a destcity becomes an item.
                    // Each such segment queues two lookups in searchCities, origin then
                    // destination, tagged with the segment number as a string.
                    JSONArray mdItems = new JSONArray();
                    AppConfig.multiDestinationLoaded = false;
                    AppPrefs.setMdItems(this, "[]");
                    AppPrefs.setMdDetailItems(this, "[]");
                    AppConfig.multiDestinationCities = null;
                    List<Pair<String, String>> searchCities = new ArrayList<Pair<String, String>>();
                    for (int counter = 1; counter <= maxSteps; counter++) {

                        try {
                            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("f" + counter + "destcity"))) {
                                JSONObject newItem = new JSONObject();
                                newItem.put("id", counter);

                                newItem.put("origcity", AppConfig.deepLinkParams.get("f" + counter + "origcity"));
                                searchCities.add(new Pair<String, String>(Integer.toString(counter), AppConfig.deepLinkParams.get("f" + counter + "origcity")));
                                newItem.put("destcity", AppConfig.deepLinkParams.get("f" + counter + "destcity"));
                                searchCities.add(new Pair<String, String>(Integer.toString(counter), AppConfig.deepLinkParams.get("f" + counter + "destcity")));
                                // The multi-destination depart date comes from f1 only, and only
                                // when f1 has a destcity.
                                if (counter == 1) {
                                    AppPrefs.setConfigDepartDateMd(this, AppConfig.deepLinkParams.get("f" + counter + "departdate"));
                                }

                                newItem.put("departdate", AppConfig.deepLinkParams.get("f" + counter + "departdate"));

                                if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("f" + counter + "carrier1"))) {
                                    newItem.put("carrier1", AppConfig.deepLinkParams.get("f" + counter + "carrier1"));
                                    newItem.put("flightnum1", AppConfig.deepLinkParams.get("f" + counter + "flightnum1"));
                                } else {
                                    newItem.put("carrier1", "");
                                    newItem.put("flightnum1", "");
                                }
                                if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("f" + counter + "carrier2"))) {
                                    newItem.put("carrier2", AppConfig.deepLinkParams.get("f" + counter + "carrier2"));
                                    newItem.put("flightnum2", AppConfig.deepLinkParams.get("f" + counter + "flightnum2"));
                                } else {
                                    newItem.put("carrier2", "");
                                    newItem.put("flightnum2", "");
                                }
                                if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("f" + counter + "carrier3"))) {
                                    newItem.put("carrier3", AppConfig.deepLinkParams.get("f" + counter + "carrier3"));
                                    newItem.put("flightnum3", AppConfig.deepLinkParams.get("f" + counter + "flightnum3"));
                                } else {
                                    newItem.put("carrier3", "");
                                    newItem.put("flightnum3", "");
                                }

                                mdItems.put(newItem);
                            }
                        } catch (JSONException e) {
                            AppUtils.logAppName(e.toString());
                        }
                    }

                    // With any items, the lookups run one at a time from index 0; e.g. segments f1
                    // and f2 give stepCount 4, and the flight search opens after step 3. With no
                    // items, no lookup runs and no search opens, though searchType still becomes
                    // 2.
                    if (mdItems.length() > 0) {
                        AppPrefs.setMdItems(this, mdItems.toString());
                        AppUtils.logAppName("MD:" + mdItems.toString());

                        stepCount = searchCities.size();
                        fetchCityStep(searchCities, 0);
                    }

                    searchType = 2;
                }

                AppPrefs.setConfigTrips(this, searchType);
            }
            return;
        } else if (AppConfig.deepLinkProduct != null && (AppConfig.deepLinkProduct.equalsIgnoreCase("rh") || AppConfig.deepLinkProduct.equalsIgnoreCase("rd"))) {
            // Hotel links (rh or rd) follow the flight branch's order: legacy check, back-stack
            // notice, dialog dismissal and back-stack clear. The affiliate is then saved to
            // AffiliateTracker instead of AffiliateInfo.
            if (AppUtils.isSgLegacyDevice(this)) {
                AppUtils.showOpenLinkDialog(this, AppUtils.getWebsiteUrl(this) + "/hotels");
                return;
            }
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                EventBus.getDefault().post(new Event.DeepLinkClearBackStack());
            }
            dismissDialogs(getSupportFragmentManager());

            clearBackStack();
            AppConfig.isHotelSearch = true;
            String affiliateNo = AppConfig.deepLinkParams.get("affiliate_id");
            String affiliateAdcode = AppConfig.deepLinkParams.get("banner_id");
            String transactionId = AppConfig.deepLinkParams.get("clickid");
            String unitId = AppConfig.deepLinkParams.get("u_id");
            String skyscannerRedirectId = AppConfig.deepLinkParams.get("skyscanner_redirectid");

            fetchAffiliateInfo(affiliateNo);

            AffiliateTracker affiliateTracker = new AffiliateTracker(this);
            affiliateTracker.setAffiliate(affiliateNo, affiliateAdcode, transactionId, unitId,
                    skyscannerRedirectId);
            affiliateTracker.save();

            String checkInDate = "";
            String checkOutDate = "";

            String forceRefresh = "Y";

            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("currency"))) {
                AppPrefs.setCurrency(this, AppConfig.deepLinkParams.get("currency"));
                refreshMenu();
            }

            // A missing check-in or check-out date is stored as an empty string, which replaces
            // any earlier date.
            AppPrefs.setHoCheckin(this, !TextUtils.isEmpty(AppConfig.deepLinkParams.get("check_in")) ? AppConfig.deepLinkParams.get("check_in") : checkInDate);
            AppPrefs.setHoCheckOut(this, !TextUtils.isEmpty(AppConfig.deepLinkParams.get("check_out")) ? AppConfig.deepLinkParams.get("check_out") : checkOutDate);
            // zoneid takes precedence over hotelid and sets the matching type. A searchtype or
            // code in the link then overrides the type or the code separately. Example:
            // zoneid=12&searchtype=city stores code 12 with type city.
            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("zoneid"))) {
                AppPrefs.setHoLocationCode(this, AppConfig.deepLinkParams.get("zoneid"));
                AppPrefs.setHoLocationType(this, "zone");
            } else if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("hotelid"))) {
                AppPrefs.setHoLocationCode(this, AppConfig.deepLinkParams.get("hotelid"));
                AppPrefs.setHoLocationType(this, "hotel");
            }
            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("searchtype"))) {
                AppPrefs.setHoLocationType(this, AppConfig.deepLinkParams.get("searchtype"));
            }
            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("code"))) {
                AppPrefs.setHoLocationCode(this, AppConfig.deepLinkParams.get("code"));
            }
            // autodosearch defaults to Y when absent.
            AppPrefs.setHotelAutoSearch(this, !TextUtils.isEmpty(AppConfig.deepLinkParams.get("autodosearch")) ? AppConfig.deepLinkParams.get("autodosearch") : forceRefresh);

            // "room" is a comma separated list of adults_children_age1-age2...
            ArrayList<HotelDataObjectManager.HotelPassengerObj> obj = new ArrayList<>();
            // Example: room=2_1_5,1 gives two rooms, the first with 2 adults and one child aged 5,
            // the second with 1 adult. With two parts, the second part is the child count and no
            // ages are set. With three parts, each child gets its listed age if it is 2 to 11 and
            // otherwise 2, and missing ages also become 2, so 1_2_15 gives ages 2 and 2. A
            // three-part value with child count 0 sets no children.
            if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("room"))) {
                String[] rooms = TextUtils.split(AppConfig.deepLinkParams.get("room"), ",");
                for (String room : rooms) {
                    String[] rooms2 = TextUtils.split(room, "_");
                    if (rooms2.length > 0) {
                        HotelDataObjectManager.HotelPassengerObj pobj = new HotelDataObjectManager.HotelPassengerObj(AppUtils.parseIntOrZero(rooms2[0]));
                        if (rooms2.length == 2) {
                            pobj.CHILD = AppUtils.parseIntOrZero(rooms2[1]);
                        } else if (rooms2.length == 3 && !rooms2[1].equals("0")){
                            pobj.CHILD = AppUtils.parseIntOrZero(rooms2[1].trim());
                            ArrayList<HotelDataObjectManager.HotelPassengerObj.ChildAgeObj> childAge = new ArrayList<>();
                            String[] ages = AppUtils.nullToEmpty(rooms2[2]).split("-");
                            for (int i = 0; i < pobj.CHILD; i++) {
                                if (ages != null && ages.length > 0 && i < ages.length) {
                                    int age = AppUtils.parseIntOrZero(ages[i]);
                                    if (age >= 2 && age < 12) {
                                        childAge.add(new HotelDataObjectManager.HotelPassengerObj.ChildAgeObj(age));
                                    } else {
                                        childAge.add(new HotelDataObjectManager.HotelPassengerObj.ChildAgeObj(2));
                                    }
                                } else {
                                    childAge.add(new HotelDataObjectManager.HotelPassengerObj.ChildAgeObj(2));
                                }
                            }
                            pobj.childAgeList = childAge;
                        }
                        obj.add(pobj);
                    }
                }
            }

            // With no parsed rooms, one room with 2 adults is used. The previous guests are
            // compared before the new list is stored.
            if (!AppUtils.isNotEmpty(obj)) {
                obj.add(new HotelDataObjectManager.HotelPassengerObj(2));
            }
            AppUtils.resetGuestsIfChanged(obj, AppPrefs.getHotelPassengers(this));

            AppPrefs.setHotelPassengers(this, obj);

            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_FROM_DEEPLINK", true);
            showFragmentDelayed(
                    HotelSearchBoxFragment.newInstance(bundle), false);

        }
    }

    /**
     * Opens the flight search fragment marked as coming from a deep link. For AFF_AIR_CHECKOUT the
     * searching view is shown first.
     */
    final void openDeepLinkDo() {
        if (AppConfig.affiliateType != null && AppConfig.affiliateType.equals("AFF_AIR_CHECKOUT")) {
            setSearchingVisible(true);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_DEEP_LINK", true);
        showFragmentDelayed(FlightSearchFragment.newInstance(bundle), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link delivered to the running activity goes through the same handling as the launch
        // intent, including any pending dataUri.
        handleIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // cityRequest holds only the latest lookup, so this cancels the current step of a
        // multi-destination chain or the single origin lookup.
        if (cityRequest != null) {
            cityRequest.cancel();
            cityRequest = null;
        }
    }

    /**
     * retryFetchRegistration posts this for the next attempt, and the same instance is removed
     * once a registration id exists.
     */
    private Runnable retryRunnable = new DelayedRefresh(this);

    public final void resetRetry() {
        retryDelay = 2000;
        retryFetchRegistration();
    }

    /**
     * Waits for a stored registration id, using a handler created on the first call on the calling
     * thread's looper. While the id is empty, each call doubles retryDelay and posts
     * retryRunnable: starting from 2000, the waits are 4000, 8000, 16000 and 32000 ms, and a call
     * with retryDelay 32000 returns without posting. Once the id exists, pending retries are
     * removed and the id is registered, or updated if pushRegistered is set.
     */
    public final void retryFetchRegistration() {
        if (handler == null) {
            handler = new Handler();
        }
        String result = AppPrefs.getRegId(AppsApplication.getAppContext());
        try {
            if (TextUtils.isEmpty(result)) {
                if (retryDelay > 16000) {
                    return;
                }
                retryDelay <<= 1;
                handler.postDelayed(retryRunnable, retryDelay);
            } else {
                handler.removeCallbacks(retryRunnable);
                if (!pushRegistered) {
                    register(result);
                } else {
                    updatePushToken(result);
                }
            }
        } catch (Exception e) {
        }
    }

    public final void onMenuSelected(int id) {

        // Menu ids: 0 clears the back stack and posts LandingRefresh, 1 opens bookings, 2 country
        // settings, 3 about us and 4 the contact-us section; other ids do nothing.
        switch (id) {
            case 0:
                clearBackStack();
                EventBus.getDefault().post(new Event.LandingRefresh());
                return;
            case 1:
                showFragment(MyBookingFragment.newInstance(null), false);
                return;
            case 2:
                showFragment(CountrySettingFragment.newInstance(null), false);
                return;
            case 3:
                showFragment(AboutUsFragment.newInstance(null), false);
                return;
            case 4: {
                Bundle bundle = new Bundle();
                bundle.putString("SECTION", "contactus");
                showFragment(HistoryFragmentFactory.newInstance(bundle), false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Registers a non-empty token after cancelling any earlier registration. The URL is
     * pushRegisterUrl formatted with the device UUID and then the token, and LandingLoadCallback
     * receives the reply.
     */
    public final void registerPush(String registrationToken) {
        if (TextUtils.isEmpty(registrationToken)) {
            return;
        }
        if (pushRegistrationRequest != null) {
            pushRegistrationRequest.cancel();
        }
        pushRegistrationRequest = new LandingLoadCallback(this);
        String uuid = GCMServerUtilities.getUUID(this);
        String url = String.format(AppConfig.pushRegisterUrl, uuid, registrationToken);
        pushRegistrationRequest.setParams(this);
        pushRegistrationRequest.setRequest(2, DataObjectManager.PushResultObject.class, url);
        pushRegistrationRequest.execute();
    }

    /**
     * Queries pushTokenUrl plus the device UUID. LoginCallback keeps the token for the step that
     * follows.
     */
    private void register(String registrationToken) {
        if (pushTokenRequest != null) {
            pushTokenRequest.cancel();
        }
        pushTokenRequest = new LoginCallback(this, registrationToken);
        String uuid = GCMServerUtilities.getUUID(this);
        String loginUrl = AppConfig.pushTokenUrl + uuid;
        pushTokenRequest.setParams(this);
        pushTokenRequest.setRequest(0, DataObjectManager.PushTokenObject.class, loginUrl);
        pushTokenRequest.execute();
    }

    private void updatePushToken(String registrationToken) {
        if (pushTokenUpdateRequest != null) {
            pushTokenUpdateRequest.cancel();
        }
        int pushType;
        // Request type is 2 when no token is registered yet and 7 otherwise. The token is sent for
        // type 2, or for type 7 when a refresh is flagged; e.g. a registered token with no refresh
        // sends null.
        if (!AppPrefs.isRegToken()) {
            pushType = 2;
        } else {
            pushType = 7;
        }
        pushTokenUpdateRequest = new SettingsCallback(this, pushType);
        String uuid = GCMServerUtilities.getUUID(this);
        String loginUrl = AppConfig.pushTokenUrl + uuid;
        String token = pushType == 2 || AppPrefs.isTokenRefresh() ? registrationToken : null;
        pushTokenUpdateRequest.updatePushToken(this, token, null, pushType);
        pushTokenUpdateRequest.prepareRequest(pushType, loginUrl, DataObjectManager.PushTokenObject.class);
        pushTokenUpdateRequest.start();
    }

    /**
     * Set when showLanding opens the what's-new alert. While it is set, handleIntent leaves
     * dataUri pending.
     */
    boolean whatsNewShown = false;
    private boolean networkIndicatorShown;
    private TextView networkStatusText;

    /**
     * A call with an unchanged state returns at once, so repeated network events do not restart
     * the animation. Showing makes the bar and disableView visible and slides the bar from
     * indicatorHeight to 0 over 200 ms. Hiding removes disableView at once and slides the bar back
     * to indicatorHeight, where it stays visible but offset.
     */
    public final void setNetworkIndicator(boolean show) {
        if (networkIndicatorShown == show) {
            networkIndicatorShown = show;
            return;
        }
        networkIndicatorShown = show;
        // animate view
        if (show) {
            networkIndicator.setVisibility(View.VISIBLE);
            disableView.setVisibility(View.VISIBLE);
        } else {
            disableView.setVisibility(View.GONE);
        }
        // The text is set on every change, so a language switch appears the next time the bar
        // moves.
        networkStatusText.setText(LanguageHelper.getLocalizedString("error_network_indicator_connection", this));
        networkIndicator.setTranslationY(show ? indicatorHeight : 0);
        networkIndicator.animate().translationY(show ? 0 : indicatorHeight).setDuration(200).start();
    }

    private int indicatorHeight = 0;


    /**
     * Returns the link's country, or else its region, lower-cased with the English locale so the
     * result does not depend on the device language. Empty when neither is set or no link has been
     * parsed.
     */
    static String getCountryParam() {
        if (AppConfig.deepLinkParams == null) {
            return "";
        }
        if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("country"))) {
            return AppConfig.deepLinkParams.get("country").toLowerCase(Locale.ENGLISH);
        } else if (!TextUtils.isEmpty(AppConfig.deepLinkParams.get("region"))) {
            return AppConfig.deepLinkParams.get("region").toLowerCase(Locale.ENGLISH);
        }
        return "";
    }

    /**
     * pushRegistered makes retryFetchRegistration update the token instead of registering it.
     */
    boolean pushRegistered = false;

    /**
     * Runs before any routing. A country outside the core regions is rewritten to hk in both
     * country and region. If it differs from the stored point of sale, configuration is flagged
     * for reload, the coupon check is blocked, a reminder dialog opens, and this method returns
     * without routing. With a matching country and a lang_id, that language is selected. A link
     * without country or region is routed at once.
     */
    private void checkCountryMismatch() {
        String affiliateCountry;
        if (AppConfig.deepLinkParams != null) {
            // isSingleTripSearch is true only for typeofsearch T or E, in either case.
            AppConfig.isSingleTripSearch = (AppConfig.deepLinkParams != null
                    && AppConfig.deepLinkParams.get("typeofsearch") != null
                    && (AppConfig.deepLinkParams.get("typeofsearch").equalsIgnoreCase("T")
                    || AppConfig.deepLinkParams.get("typeofsearch").equalsIgnoreCase("E")));
            AppConfig.deepLinkLangId = AppConfig.deepLinkParams.containsKey("lang_id") ? AppConfig.deepLinkParams.get("lang_id") : "";
            affiliateCountry = getCountryParam();
            if (!TextUtils.isEmpty(affiliateCountry)) {
                if (!AppUtils.isCoreRegionCode(affiliateCountry)) {
                    AppConfig.deepLinkParams.put("country", "hk");
                    AppConfig.deepLinkParams.put("region", "hk");
                    affiliateCountry = "hk";
                }
                if (!AppPrefs.getPosCode(this).equalsIgnoreCase(affiliateCountry)) {
                    AppConfig.reloadConfigure = true;
                    couponChecked = true;
                    showDialog(LanguageHelper.getLocalizedString("reminder", this),
                            String.format(LanguageHelper.getLocalizedString("pos_changed", this), affiliateCountry),
                            "ok",
                            "cancel",
                            confirmListener, dismissListener, false);
                    return;
                } else if (!TextUtils.isEmpty(AppConfig.deepLinkLangId)) {
                    selectMenuItem(LanguageHelper.normalizeLanguage(AppConfig.deepLinkLangId));
                }
            }
        }
        routeAffiliate();
    }

    /**
     * confirmListener and dismissListener are the point-of-sale reminder's two buttons, built with
     * the activity when it is created.
     */
    private DialogInterface.OnClickListener confirmListener = new CurrencyConfirmListener(this);
    /**
     * checkCoupon reads couponShown to decide whether a new request is needed; fetchCoupon and
     * resetCouponShown clear it.
     */
    boolean couponShown = false;

    private DialogInterface.OnClickListener dismissListener = new DialogDismissListener(this);

    /**
     * One step of the multi-destination city chain. Past the last index, it saves resultJson as
     * the detail items, clears the hotel and pending-search flags, and opens the flight search.
     * Otherwise it sends a lookup for the city code at targetIndex. SearchCityCallback gets the
     * index, the segment and the whole list, and access$3100 lets callbacks run a later index.
     */
    private void fetchCityStep(List<Pair<String, String>> segmentList, int targetIndex) {
        try {
            if (targetIndex >= stepCount) {
                AppUtils.logAppName("MD Info end," + resultJson.toString());
                saveMdItems(resultJson);
                AppConfig.isHotelSearch = false;
                AppConfig.flightSearchPending = false;
                openDeepLinkDo();
                return;
            }
            final Pair<String, String> currentSegment = segmentList.get(targetIndex);
            final String cityCode = currentSegment.second;
            AppUtils.logAppName("getSearchCityList:" + Integer.toString(targetIndex) + "," + cityCode);
            cityRequest = new SearchCityCallback(this, targetIndex, currentSegment, segmentList, cityCode);
            cityRequest.setRequest(1, DataObjectManager.CityCompleteObject.class, AppConfig.cityCompleteUrl);
            cityRequest.setProgressBar(progressBar);
            cityRequest.searchCities(this, cityCode);
            cityRequest.execute();
        } catch (Exception e) {

        }
    }

    /**
     * Single city lookup for a round-trip or one-way origin. routeDeepLink passes index 0 for
     * round trip and 1 for one way to CityStepCallback.
     */
    private void fetchCityByCode(final int index, String cityCode) {
        cityRequest = new CityStepCallback(this, index);
        cityRequest.setRequest(1, DataObjectManager.CityCompleteObject.class, AppConfig.cityCompleteUrl);
        cityRequest.setProgressBar(progressBar);
        cityRequest.searchCities(this, cityCode);
        cityRequest.execute();
    }


    private void saveMdItems(JSONObject mResultJson) {
        AppPrefs.setMdDetailItems(this, mResultJson.toString());
    }

    public final void setLoadingVisible(final boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void resetCouponShown(boolean showResult) {
        couponShown = false;
    }

    /**
     * For an sg point of sale, a first argument other than CountryConfig.countryCode (such as the
     * affiliate id from routeAffiliate) marks the coupon as not shown and sets the sg override.
     * Any earlier coupon request is cancelled, the progress bar is shown, and
     * CouponDiscountCallback gets showResult.
     */
    private void fetchCoupon(String affCountry, String affCountryGA, String langCode, boolean showResult) {
        if (AppPrefs.getPosCode(this).equalsIgnoreCase("sg")) {

            if (!AppUtils.nullToEmpty(affCountry).equals(CountryConfig.countryCode)) {
                couponShown = false;
                AppPrefs.setOverrideSgCoupon(true);
            }
        }

        if (couponRequest != null) {
            couponRequest.cancel();
        }
        setLoadingVisible(true);
        couponRequest = new CouponDiscountCallback(this, showResult);
        couponRequest.setRequest(1, DataObjectManager.CouponDiscount.class, AppConfig.couponDiscountUrl);
        couponRequest.loadCouponDiscount(this, affCountry, affCountryGA, langCode);
        couponRequest.execute();
    }

    /**
     * Fetches the coupon while couponShown is false. Otherwise it reuses the stored couponDiscount
     * and shows the dialog again without a request.
     */
    public final void checkCoupon(boolean showResult) {
        if (!couponShown) {
            fetchCoupon(CountryConfig.countryCode, AppPrefs.getPosCode(this), LanguageHelper.getLocaleCode(this), showResult);
        } else {
            showCouponDialog(showResult);
        }
    }

    boolean dialogDismissedByCode = false;

    // This method should be called only when coupon is available.
    public final void showCouponDialog(final boolean showRetry) {
        if (couponDialog != null && couponDialog.isShowing()) {
            // A dialog already on screen is dismissed with dialogDismissedByCode set, which marks
            // that dismissal as made by code before the new dialog opens.
            dialogDismissedByCode = true;
            couponDialog.dismiss();
        }

        // The screen is tracked before the list is checked, so it is recorded even when no coupon
        // exists and no dialog follows.
        AnalyticsTracker.trackScreenInContext(this, "Coupon Pop Up");
        final AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        View dialogCustomView2 = LayoutInflater.from(this).inflate(R.layout.dialog_discount_coupon, null);
        ArrayList<ListItem> items2 = buildCouponList();
        if (AppUtils.isNotEmpty(items2)){
            RecyclerView recyclerView2 = (RecyclerView) dialogCustomView2.findViewById(R.id.recyclerView);
            recyclerView2.setLayoutManager(new CustomLayoutManager(this, 1f));
            LandingFragmentActivity.CouponAdapter couponAdapter2 = new LandingFragmentActivity.CouponAdapter(this, items2);
            recyclerView2.setAdapter(couponAdapter2);
            // The listener receives the recycler itself, so it can act on the recycler's size
            // after each layout change.
            recyclerView2.addOnLayoutChangeListener(new RecyclerHeightListener(this, recyclerView2));
        } else {
            return;
        }
        couponDialog = builder1.setView(dialogCustomView2).create();

        final TextView tvDuplicate = (TextView) dialogCustomView2.findViewById(R.id.tvContinue);
        tvDuplicate.setText(LanguageHelper.getLocalizedString("coupon_duplicate_message", this));
        // The copy text and close icon each get their own listener, and the dismiss listener
        // carries showRetry.
        tvDuplicate.setOnClickListener(new CouponCopyListener(this, tvDuplicate));
        dialogCustomView2.findViewById(R.id.imgCancel).setOnClickListener(new CouponCloseListener(this));
        couponDialog.setOnDismissListener(new RetryDismissListener(this, showRetry));
        couponDialog.show();
    }

    /**
     * Holds at most one CouponItem. It holds none when no coupon is stored or its code is empty,
     * and then showCouponDialog returns without a dialog.
     */
    private ArrayList<ListItem> buildCouponList() {
        ArrayList<ListItem> list = new ArrayList<>();
        if (couponDiscount != null) {
            if (!TextUtils.isEmpty(couponDiscount.coupon)) {
                list.add(new CouponItem(this, couponDiscount.coupon,
                        couponDiscount.description,
                        couponDiscount.msg1,
                        couponDiscount.msg2));
            }
        }
        return list;
    }

    private void resetAffiliateType() {
        AppConfig.affiliateType = "AFF_NONE";
    }

    /**
     * saveOriginCity and saveDestinationCity write the same four city fields, one to the from
     * settings and one to the to settings.
     */
    private void saveOriginCity(DataObjectManager.CityAirportObject city) {
        AppPrefs.setConfigFromCityId(this, city.cityId);
        AppPrefs.setConfigFromName(this, city.name);
        AppPrefs.setConfigFromCountryCode(this, city.countryCode);
        AppPrefs.setConfigFromAirport(this, city.airportCode);
    }

    private void saveDestinationCity(DataObjectManager.CityAirportObject city) {
        AppPrefs.setConfigToCityId(this, city.cityId);
        AppPrefs.setConfigToName(this, city.name);
        AppPrefs.setConfigToCountryCode(this, city.countryCode);
        AppPrefs.setConfigToAirport(this, city.airportCode);
    }

    /**
     * Runs after the round-trip or one-way city lookups. AFF_AIR_SEARCH clears the pending-search
     * flag and opens the flight search. AFF_AIR_CHECKOUT and AFF_AIR_SEARCH_RESULT open it with
     * the flag unchanged, and any other type opens nothing. affiliateType must not be null here.
     */
    private void onCitySearchComplete() {
        if (!AppConfig.affiliateType.equals("AFF_AIR_CHECKOUT")
                && !AppConfig.affiliateType.equals("AFF_AIR_SEARCH_RESULT")) {
            if (AppConfig.affiliateType.equals("AFF_AIR_SEARCH")) {
                AppConfig.flightSearchPending = false;
                openDeepLinkDo();
            }
            return;
        }
        new Bundle().putString("key_searching_title", "searching_flights");
        openDeepLinkDo();
    }

    /**
     * Sends an unregistration only when a token is registered, with pushUnregisterUrl formatted
     * with the device UUID, cancelling any earlier request first.
     */
    private void unregisterPush() {
        if (AppPrefs.isRegToken()) {
            if (pushUnregistrationRequest != null) {
                pushUnregistrationRequest.cancel();
            }
            pushUnregistrationRequest = new IgnoreCallback(this);
            String uuid = GCMServerUtilities.getUUID(this);
            String url = String.format(AppConfig.pushUnregisterUrl, uuid);
            pushUnregistrationRequest.setParams(this);
            pushUnregistrationRequest.setRequest(1, DataObjectManager.PushResultObject.class, url);
            pushUnregistrationRequest.execute();
        }
    }

    /**
     * Receives GCMRegisterComplete on the main thread; refreshAfterLogin posts that event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.GCMRegisterComplete complete) {}

    /**
     * Cleared by the buttons of the point-of-sale dialog.
     */
    boolean dialogShowing = false;
    /**
     * Set when the fetched coupon is the point of sale's default one.
     */
    boolean defaultCoupon = false;

    /**
     * Drawer rows and the point-of-sale row open their page through here.
     */
    public final void openPage(int id) {
        // The menu collapses before the page opens.
        collapseMenu();
        onMenuSelected(id);
    }

    /**
     * The product ("air" or "hotel") whose search starts now; the error screen reads it back from
     * AppConfig.isHotelSearch to pick its retry.
     */
    public final void setSearchProduct(String product) {
        // Any value other than exactly hotel, null included, selects air.
        AppConfig.isHotelSearch = "hotel".equals(product);
        AppConfig.isAir = !AppConfig.isHotelSearch;
    }

    /**
     * Accessors for the helper classes of this package (the push, city-lookup and dialog
     * callbacks).
     */
    static void handleDataUri(LandingFragmentActivity activity, Uri uri) {
        activity.handleDataUri(uri);
    }

    /**
     * After the token state lookup: the token is registered or updated.
     */
    static void applyCouponCode(LandingFragmentActivity activity, String registrationToken) {
        // Goes through updatePushToken, so the request type is 2 or 7 depending on whether a token
        // is registered.
        activity.updatePushToken(registrationToken);
    }

    static void refreshAfterLogin(LandingFragmentActivity activity) {
        // Posts GCMRegisterComplete, which this activity's onMessageEvent subscribes to.
        EventBus.getDefault().post(new Event.GCMRegisterComplete());
    }

    static int access$2300(LandingFragmentActivity activity, int step) {
        // Sets searchStep and returns the same value.
        activity.searchStep = step;
        return step;
    }

    static void access$2800(LandingFragmentActivity activity, int index, String cityCode) {
        activity.fetchCityByCode(index, cityCode);
    }

    static void access$3100(LandingFragmentActivity activity, List segmentList, int targetIndex) {
        activity.fetchCityStep(segmentList, targetIndex);
    }

    static void access$4200(LandingFragmentActivity activity) {
        activity.resetAffiliateType();
    }

    static void access$4300(LandingFragmentActivity activity, DataObjectManager.CityAirportObject city) {
        activity.saveOriginCity(city);
    }

    static void access$4400(LandingFragmentActivity activity, DataObjectManager.CityAirportObject city) {
        activity.saveDestinationCity(city);
    }

    static void access$4500(LandingFragmentActivity activity) {
        activity.onCitySearchComplete();
    }

    /**
     * Each of these accessors returns the activity itself as a Context.
     */
    static Context access$4700(LandingFragmentActivity activity) { return activity; }
    static Context access$4800(LandingFragmentActivity activity) { return activity; }
    static Context access$4900(LandingFragmentActivity activity) { return activity; }
    static Context access$5000(LandingFragmentActivity activity) { return activity; }
    static Context access$5100(LandingFragmentActivity activity) { return activity; }
    static Context access$5200(LandingFragmentActivity activity) { return activity; }
    static Context access$5300(LandingFragmentActivity activity) { return activity; }
    static Context access$5400(LandingFragmentActivity activity) { return activity; }
    static Context access$5500(LandingFragmentActivity activity) { return activity; }
    static Context access$5600(LandingFragmentActivity activity) { return activity; }
    static Context access$5700(LandingFragmentActivity activity) { return activity; }
    static Context access$5800(LandingFragmentActivity activity) { return activity; }
    static Context access$5900(LandingFragmentActivity activity) { return activity; }
    static Context access$6000(LandingFragmentActivity activity) { return activity; }

/**
 * Adapter for the coupon dialog's list. CouponItem rows use view type 1 and the content layout.
 * Every other row, including a position with no item, uses type 2 and the terms layout.
 */
static final class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<ListItem> items;
    RecyclerView recyclerView;
    final LandingFragmentActivity activity;
    /**
     * onCreateViewHolder treats any view type other than viewTypeContent as a terms row.
     */
    private int viewTypeContent = 1;

    public CouponAdapter(final LandingFragmentActivity activity, ArrayList<ListItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemViewType(int position) {
        if (getItem(position) == null) {
            return viewTypeTnc;
        } else if (getItem(position) instanceof CouponItem) {
            return viewTypeContent;
        } else {
            return viewTypeTnc;
        }
    }

    private int viewTypeTnc = 2;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeContent) {
            return new LandingFragmentActivity.CouponAdapter.ContentHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_coupon_content, parent, false));
        } else {
            return new LandingFragmentActivity.CouponAdapter.TncHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_coupon_tnc, parent, false));
        }
    }

    /**
     * Checks bounds before reading: a null or empty list or an out-of-range position gives null
     * instead of an exception.
     */
    private ListItem getItem(int position) {
        if (AppUtils.isNotEmpty(items) && position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not BaseCouponHolder are left unbound, and a null item is still passed
        // on to bind.
        if (holder instanceof BaseCouponHolder) {
            ((BaseCouponHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public final int getItemCount() {
        if (AppUtils.isNotEmpty(items)) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // recyclerView is held only while the adapter is attached, and is null otherwise.
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

/**
 * Shows a CouponItem: its couponDate, couponDetail and couponCode as text, its couponName rendered
 * from HTML, a localized terms title, and an arrow that matches the item's expanded flag.
 */
static class ContentHolder extends BaseCouponHolder {

    final LandingFragmentActivity.CouponAdapter adapter;
    @BindView(R.id.tvMessage1)
    TextView tvMessage1;
    @BindView(R.id.tvMessage2)
    TextView tvMessage2;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.loTncTitle)
    View loTncTitle;
    @BindView(R.id.tvTncTitle)
    TextView tvTncTitle;
    @BindView(R.id.imgArrow)
    ImageView imgArrow;

    public ContentHolder(final LandingFragmentActivity.CouponAdapter adapter,View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
        // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class, so
        // each bound id must exist in cell_coupon_content.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(ListItem item) {
        // Items that are not CouponItem leave the recycled row's views as they were.
        if (item != null && item instanceof CouponItem) {
            final CouponItem couponItem = (CouponItem) item;
            final LandingFragmentActivity activity = this.adapter.activity;
            tvMessage1.setText(AppUtils.nullToEmpty(couponItem.couponDate));
            tvMessage2.setText(AppUtils.nullToEmpty(couponItem.couponDetail));
            tvCoupon.setText(AppUtils.nullToEmpty(couponItem.couponCode));
            tvDescription.setText(AppUtils.fromHtml(couponItem.couponName));
            tvTncTitle.setText(LanguageHelper.getLocalizedString("checkout_tandc", activity));
            // The arrow points up for an expanded item and down otherwise. The terms title's click
            // listener gets this holder and the item.
            imgArrow.setImageResource(couponItem.expanded ? R.drawable.ic_new_arrow_up : R.drawable.ic_new_arrow_down);
            loTncTitle.setOnClickListener(new CouponArrowClickListener(this, couponItem));
        }
    }
}

/**
 * Shows the text of a TncItem. Any other item, or null, leaves the recycled row's previous text in
 * place.
 */
static class TncHolder extends BaseCouponHolder {

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    private LandingFragmentActivity.CouponAdapter adapter;

    public TncHolder(LandingFragmentActivity.CouponAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(ListItem item) {
        if (item != null && item instanceof TncItem) {
            TncItem tncItem = (TncItem) item;
            tvMessage.setText(AppUtils.nullToEmpty(tncItem.text));
        }
    }
}
}
}
