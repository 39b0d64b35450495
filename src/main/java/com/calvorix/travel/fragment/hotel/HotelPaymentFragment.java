/*
 * Shows the payment page in the base class's web view and holds the state shared by the request
 * callbacks and retry tasks in this package. PaymentWebViewClient watches for the enet result
 * pages. Success starts the chain of enet auth check, booking submission, booking status poll and
 * optional affiliate tracking; each step creates the next request and stores it in a field here.
 * Retries are posted on this fragment's handler, and onDestroy cancels pending work.
 */
package com.calvorix.travel.fragment.hotel;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.AffiliateTrackingAltApi;
import com.calvorix.travel.api.CheckBookingStatusRequest;
import com.calvorix.travel.api.EncryptedEmailApi;
import com.calvorix.travel.api.EnetAuthStatusRequest;
import com.calvorix.travel.api.HotelBookingRequest;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.base.BaseWebFragment;

import java.util.HashMap;
import java.util.Map;

public final class HotelPaymentFragment extends BaseWebFragment {
    /**
     * Null args leave the fragment without arguments, so offerNum stays null and the callbacks
     * take their null-argument branches.
     */
    public static HotelPaymentFragment newInstance(Bundle args) {
        HotelPaymentFragment fragment = new HotelPaymentFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Each field holds the latest request of its kind; callbacks cancel the old one before
     * replacing it, and onDestroy cancels the status, enet and affiliate requests.
     */
    EnetAuthStatusRequest enetStatusRequest;
    HotelBookingRequest bookingRequest;
    CheckBookingStatusRequest bookStatusRequest;
    EncryptedEmailApi emailRequest;
    AffiliateTrackingAltApi affiliateRequest;

    /**
     * Read from OFFER_NUM and USED_COUPON in onActivityCreated and sent with each enet, booking
     * and status request.
     */
    String offerNum;
    boolean usedCoupon;
    HotelDataObjectManager.HotelBookingFormObj bookingForm;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment; the retry tasks run there.
     */
    final Handler handler = new Handler();
    /**
     * Only the enet count is capped, in EnetAuthStatusCallback; bookStatusRetryCount is only
     * reported to analytics.
     */
    int enetRetryCount = 0;
    int bookStatusRetryCount = 0;
    /**
     * Single instances, so onDestroy can remove them from the handler by reference.
     */
    Runnable bookStatusRetry = new BookStatusRetryTask(this);
    Runnable enetRetry = new EnetAuthRetryTask(this);
    /**
     * Set in onDestroy; callbacks check it before sending analytics.
     */
    boolean destroyed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_arrow_text;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_browser;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setArrowVisible(false);

        if (getArguments() != null) {
            offerNum = getArguments().getString("OFFER_NUM");
            usedCoupon = getArguments().getBoolean("USED_COUPON");
        }

        // Without PAYMENT_URL the web view is not loaded.
        if (getArguments() != null && getArguments().containsKey("PAYMENT_URL")) {
            webView.loadUrl(getArguments().getString("PAYMENT_URL"));
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setDisplayZoomControls(false);
        }

        if (!destroyed) {
            Map<Integer, String> accPayment = new HashMap<>();
            // Screen analytics sends the offer number under key 6, while the callbacks send
            // AppConfig.bookingId under the same key.
            accPayment.put(6, offerNum);
            AnalyticsTracker.trackScreen("Hotel/Payment", accPayment);
        }
    }

    public void setBookingForm(HotelDataObjectManager.HotelBookingFormObj bookingForm) {
        this.bookingForm = bookingForm;
    }

    @Override
    protected void setupWebView() {
        // These two clients drive the booking flow from the page's navigation and report its
        // errors.
        webView.setWebChromeClient(new PaymentChromeClient(this));
        webView.setWebViewClient(new PaymentWebViewClient(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        getBaseActivity().progressBar.setVisibility(View.GONE);

        if (bookStatusRequest != null) {
            bookStatusRequest.cancel();
            bookStatusRequest = null;
        }

        if (enetStatusRequest != null) {
            enetStatusRequest.cancel();
            enetStatusRequest = null;
        }

        if (affiliateRequest != null) {
            affiliateRequest.cancel();
            affiliateRequest = null;
        }

        // Callbacks are removed before the fields are nulled, because removeCallbacks matches the
        // same Runnable objects.
        handler.removeCallbacks(bookStatusRetry);
        handler.removeCallbacks(enetRetry);
        bookStatusRetry = null;
        enetRetry = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_arrow:
                getHostActivity().popFragment(this);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    protected void onHeaderBound() {
        titleView.setText(LanguageHelper.getLocalizedString("payment_title", getContext()));
    }

    /**
     * The payment page is not reloaded on resume.
     */
    @Override
    protected void refreshPage() {
    }

    @Override
    protected void onContentInflated(View contentView) {
        super.onContentInflated(contentView);
    }
}
