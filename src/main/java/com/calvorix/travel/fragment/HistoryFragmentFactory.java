/*
 * Shows a web page inside the app, choosing its URL, title and settings from the SECTION, URL and
 * TITLE arguments read in onActivityCreated. For the payment section it also drives the
 * post-payment chain. BrowserWebViewClient spots the success page and posts enetAuthRunnable;
 * EnetAuthCallback and BookingStatusCallback2 then query the server through mainHandler and
 * finally open BookingResultFragment. Those helper classes read and write this fragment's
 * package-private fields directly, so the fields hold the flow's shared state. onDestroy sets
 * destroyed, which the helpers check before analytics, and cancels pending requests and callbacks.
 */
package com.calvorix.travel.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.BookTicketStatusRequest;
import com.calvorix.travel.api.EncryptedEmailApi;
import com.calvorix.travel.api.PushResultRequest;
import com.calvorix.travel.api.SessionOfferApi;
import com.calvorix.travel.base.BaseFragment2;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.base.BaseWebFragment;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public final class HistoryFragmentFactory extends BaseWebFragment {
    /**
     * Set from the SECTION argument. It stays null when no section is given, and isPaymentSection
     * treats null as not payment.
     */
    private String section;
    /**
     * Section names compared against SECTION; the contact-us, booking history and hotel sections
     * use string literals in onActivityCreated instead.
     */
    private final String sectionTandc = "tandc";
    private final String sectionPrivacy = "privacy";
    private final String sectionFeature = "feature";
    private final String sectionPayment = "payment";
    private final String sectionHoTandc = "ho_tandc";
    private final String sectionHoPrivacy = "ho_privacy";
    private final String sectionHoPayment = "ho_payment";
    private final String sectionBanner = "banner";

    /**
     * Bound to the Looper of the thread that constructs the fragment; all polling and retry
     * runnables are posted to it.
     */
    final Handler mainHandler = new Handler();
    private boolean isTandcPage = false;
    private boolean isPrivacyPage = false;
    private boolean isPaymentPage = false;
    boolean isFeaturePage = false;
    /**
     * Filled in by getAnalyticsPage, not by onActivityCreated, and copied into the result screen's
     * bundle.
     */
    boolean fromInsurancePopUp;
    boolean usedCoupon;

    /**
     * Counts retries of the authorisation request, shared by unconfirmed replies and timeouts in
     * EnetAuthCallback; retrying stops once it passes 6.
     */
    int enetRetryCount = 0;

    /**
     * Both runnables are created with the fragment and set to null in onDestroy.
     */
    Runnable bookingCheckRunnable = new BookingCheckRunnable(this);
    int bookingCheckCount = 0;

    /**
     * Holds the current booking-status request; each new check cancels the one stored here first.
     */
    BookTicketStatusRequest bookingStatusTask;

    boolean isNewFlow = false;
    /**
     * Filled by EnetAuthCallback from the authorisation reply in the new flow.
     */
    String bookingMsg = "";
    String bookingCode = "";

    Runnable enetAuthRunnable = new EnetAuthRunnable(this);
    boolean enetAuthStarted = false;
    /**
     * Hold the current authorisation and e-mail requests; each is cancelled before being replaced.
     */
    SessionOfferApi enetAuthTask;
    EncryptedEmailApi emailTask;

    /**
     * Set in onDestroy; helpers check it before sending analytics events.
     */
    boolean destroyed = false;
    /**
     * Created only for the contact-us section and used to reset the tap count.
     */
    Handler delayHandler;
    int tapCount = 0;
    boolean pushInProgress = false;
    PushResultRequest pushTask;

    public static BaseFragment2 newInstance(Bundle bundle) {
        HistoryFragmentFactory f = new HistoryFragmentFactory();
        f.setArguments(bundle);
        return f;
    }

    /**
     * A page that loads the URL under the title.
     */
    public static BaseFragment2 newInstance(String url, String title) {
        // URL and TITLE are applied after any SECTION handling. With both a section and a URL, the
        // URL is loaded last and TITLE replaces the section's title.
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        bundle.putString("TITLE", title);
        return newInstance(bundle);
    }

    @Override protected int getHeaderLayoutId() {
        return R.layout.header_arrow_text;
    }

    @Override protected int getContentLayoutId() {
        return R.layout.fragment_browser;
    }

    @Override protected void onHeaderBound() {

    }

    @Override protected void onContentInflated(final View fragmentView) {
        super.onContentInflated(fragmentView);
    }

    @Override
    protected void loadData() {

    }

    @Override protected void setupWebView() {
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setWebViewClient(new BrowserWebViewClient(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setArrowVisible(false);

        Bundle bundle = getArguments();
        // Only a non-null SECTION selects one of the branches below; an unknown value loads
        // nothing here.
        if (bundle != null && bundle.getString("SECTION") != null) {
            section = bundle.getString("SECTION");
            if (section.equals("contactus")) {
                setArrowVisible(true);
                setLandingLoaderVisible(false);

                titleView.setText(LanguageHelper.getLocalizedString("menu_contact_us", getContext()));
                String url = AppUtils.getWebsiteUrl(getContext()) + "company/contact-us";

                webView.loadUrl(url);
                webView.setVisibility(View.VISIBLE);

                // The tap handler and toolbar listener are set up only here, so the debug push
                // taps work only on the contact-us page.
                delayHandler = new Handler();
                setBackPressListener(true);
            } else if (section.equals(sectionTandc)) {
                isTandcPage = true;
                titleView.setText(LanguageHelper.getLocalizedString("checkout_tandc", getContext()));
                String url = AppUtils.getAboutUsUrl(getContext(), AppUtils.termsKey);
                webView.loadUrl(url);
                webView.setVisibility(View.VISIBLE);
            } else if (section.equals(sectionPrivacy)) {
                isPrivacyPage = true;
                titleView.setText(LanguageHelper.getLocalizedString("privacy_title", getContext()));
                String url = AppUtils.getAboutUsUrl(getContext(), AppUtils.privacyKey);
                webView.loadUrl(url);

                webView.setVisibility(View.VISIBLE);
            } else if (section.equals(sectionFeature)) {
                isFeaturePage = true;
                titleView.setText(LanguageHelper.getLocalizedString("air_insurance_more_title", getContext()));
                String url = getArguments().getString("FEATURE_URL");

                // PDFs are shown through the Google Docs viewer
                if (url.toLowerCase().endsWith(".pdf")) {
                    webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
                } else {
                    webView.loadUrl(url);
                }

                webView.getSettings().setUseWideViewPort(true);

                webView.setVisibility(View.VISIBLE);
            } else if (section.equals(sectionPayment)) {
                isPaymentPage = true;

                titleView.setText(LanguageHelper.getLocalizedString("payment_title", getContext()));
                String url = bundle.getString("PAYMENT_URL");
                usedCoupon = bundle.getBoolean("USED_COUPON");
                // IS_NEW_FLOW counts only when present and true; otherwise the payment runs the
                // old polling flow.
                isNewFlow = bundle.containsKey("IS_NEW_FLOW") && bundle.getBoolean("IS_NEW_FLOW");

                // An empty payment URL returns from the whole method. This skips the URL and TITLE
                // arguments, the mixed-content setting and hiding the zoom controls.
                if (TextUtils.isEmpty(url)) return;

                webView.loadUrl(url);
                webView.setVisibility(View.VISIBLE);
            } else if (section.equals(sectionHoTandc)) {
                isTandcPage = true;
                titleView.setText(LanguageHelper.getLocalizedString("checkout_tandc", getContext()));
                String url = AppUtils.getAboutUsUrl(getContext(), AppUtils.termsKey);
                webView.loadUrl(url);

                webView.setVisibility(View.VISIBLE);
            } else if (section.equals(sectionHoPrivacy)) {
                isPrivacyPage = true;
                titleView.setText(LanguageHelper.getLocalizedString("privacy_title", getContext()));
                String url = AppUtils.getAboutUsUrl(getContext(), AppUtils.privacyKey);
                webView.loadUrl(url);

                webView.setVisibility(View.VISIBLE);
            } else if (section.equals("Flight") || section.equals("Hotel")
                    || section.equals("Package")) {
                titleView.setText(LanguageHelper.getLocalizedString("mybooking_title", getContext()));
                webView.loadUrl(bundle.getString("HISTORY_URL"));

                String url = bundle.getString("HISTORY_URL");
                // Only Flight and Hotel histories are tracked; a Package history is shown without
                // an event.
                if (!TextUtils.isEmpty(section)) {
                    if (section.equals("Flight")) {
                        AnalyticsTracker.trackEventWithLabel("Check Air Booking History", "Data", url, getAnalyticsPage(), null);
                    } else if (section.equals("Hotel")) {
                        AnalyticsTracker.trackEventWithLabel("Check Hotel Booking History", "Data", url, getAnalyticsPage(), null);
                    }
                }

                webView.setVisibility(View.VISIBLE);
            } else if (section.equals("HOTEL_IMPORTANT_NOTES")) {
                titleView.setText(LanguageHelper.getLocalizedString("hotel_checkout_important_notice", getContext()));
                String notes = getArguments().getString("NOTES");
                // The 18 dp default font size is converted to pixels for the device before it is
                // set.
                webView.getSettings().setDefaultFontSize((int) AppUtils.dpToPx(getContext(), 18));
                // The notes are HTML text from the arguments, loaded with no base URL.
                webView.loadDataWithBaseURL(null, notes, "text/html", "utf-8", null);

                webView.setVisibility(View.VISIBLE);
            } else if (section.equals("HOTEL_TRIP_ADVISOR")) {
                titleView.setText(LanguageHelper.getLocalizedString("hotel_detail_trip_advisor_comment", getContext()));
                String url = getArguments().getString("URL");
                webView.loadUrl(url);

                webView.setVisibility(View.VISIBLE);
            }
            if (section.equals("HOTEL_IMPORTANT_NOTES")) {
                webView.getSettings().setUseWideViewPort(true);
            }
        }

        if (bundle != null && bundle.getString("URL") != null) {
            webView.loadUrl(bundle.getString("URL"));
            System.out.println("url " + bundle.getString("URL"));
            webView.setVisibility(View.VISIBLE);
        }

        if (bundle != null && !TextUtils.isEmpty(bundle.getString("TITLE"))) {
            System.out.println("titleTextView " + (titleView == null));
            titleView.setText(bundle.getString("TITLE"));
        }

        // Mixed-content mode exists only from Lollipop onward; compatibility mode lets a secure
        // page load some insecure content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setDisplayZoomControls(false);
    }


    @Override
    public void onClick(View v) {
        // On the payment page the arrow opens a leave dialog instead of navigating; elsewhere it
        // first steps back through the web view's history.
        if (v.getId() == R.id.img_arrow) {
            if (isPaymentSection()) {
                getHostActivity().showLeaveDialog(this);
            } else {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    super.onClick(v);
                }
            }
        } else {
            super.onClick(v);
        }
    }

    public boolean isPaymentSection() {
        // A null section compares as an empty string, so it is never the payment section.
        return AppUtils.nullToEmpty(section).equals(sectionPayment);
    }

    @Override
    public boolean dismissTask() {
        // Returns true only when it went back a page in the web view; the payment page never goes
        // back this way.
        if (isPaymentSection()) return false;
        else if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    protected boolean isContactUs() {
        return getArguments() != null && getArguments().getString("SECTION") != null
                && getArguments().getString("SECTION").equals("contactus");
    }

    @Override
    protected String getTitleText() {
        boolean isContactUs = (getArguments() != null && getArguments().getString("SECTION") != null
                && getArguments().getString("SECTION").equals("contactus"));
        if (isContactUs) {
            return LanguageHelper.getLocalizedString("menu_contact_us", getContext());
        } else {
            return super.getTitleText();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the toolbar listener whether or not one was set.
        setBackPressListener(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyed is set right after super, so callbacks still in flight skip their analytics
        // events.
        destroyed = true;
        isTandcPage = false;
        isPrivacyPage = false;
        isFeaturePage = false;
        // Hides the host's progress bar, which the payment flow may have left visible.
        getHostActivity().progressBar.setVisibility(View.INVISIBLE);
        if (bookingStatusTask != null) bookingStatusTask.cancel();
        if (enetAuthTask != null) enetAuthTask.cancel();
        if (pushTask != null) pushTask.cancel();
        mainHandler.removeCallbacks(bookingCheckRunnable);
        mainHandler.removeCallbacksAndMessages(enetAuthRunnable);
        // Nulling the runnables drops the fragment references they hold.
        bookingCheckRunnable = null;
        enetAuthRunnable = null;
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!destroyed) {
            // Besides tracking the payment screen, getAnalyticsPage sets fromInsurancePopUp here.
            if (isPaymentSection()) {
                HashMap<Integer, String> customDimen = new HashMap<>();
                customDimen.put(6, AppConfig.bookingId);
                customDimen.put(3, AppConfig.userId + "");
                AnalyticsTracker.trackScreen(getAnalyticsPage(), customDimen);
            } else if (section != null && section.equals("HOTEL_IMPORTANT_NOTES")) {
            } else if (section != null && section.equals(sectionHoTandc)) {
            } else if (section != null && section.equals(sectionHoPrivacy)) {
            }
        }
    }

    // Analytics page name of the payment screen, optionally marked as opened from the insurance pop-up
    final String getAnalyticsPage() {
        // With FROM_INSURANCE_POP_UP true, the name is "Flight/Payment/Insurance" plus the
        // tracker's page suffix. When the key is missing, the suffix stays empty and
        // fromInsurancePopUp keeps its previous value.
        String suffix = "";
        if (getArguments() != null && getArguments().containsKey("FROM_INSURANCE_POP_UP")) {
            fromInsurancePopUp = getArguments().getBoolean("FROM_INSURANCE_POP_UP");
            suffix = fromInsurancePopUp ? "/Insurance" : "";
        }
        return ("Flight/Payment" + suffix) + AnalyticsTracker.getPageSuffix();
    }

    private void setBackPressListener(boolean listen) {
        // Without an activity nothing changes; otherwise a fresh DebugTapListener is installed, or
        // null removes it.
        if (getActivity() == null) return;
        ((BaseFragmentActivity) getActivity()).setToolbarClickListener(listen ? new DebugTapListener(this) : null);
    }

    final void closePaymentPop() {
        // The EventBus event is posted before the fragment is removed from the host activity.
        EventBus.getDefault().post(new Event.AirPaymentBrowserPop());
        getHostActivity().removeFragment(this);
    }
}
