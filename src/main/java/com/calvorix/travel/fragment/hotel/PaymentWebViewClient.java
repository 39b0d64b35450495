/*
 * Watches navigation in the payment web view for the enet result pages and turns them into the
 * next step of the booking flow. Failure and cancel pages end the flow as soon as they start
 * loading. The success page waits until loading has finished, then shows the activity's progress
 * bar and posts the first enet auth check ten seconds later. Page loads and load errors are also
 * reported to analytics.
 */
package com.calvorix.travel.fragment.hotel;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;

import java.util.HashMap;
import java.util.Map;

final class PaymentWebViewClient extends WebViewClient {
    private HotelPaymentFragment fragment;

    PaymentWebViewClient(HotelPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        AppUtils.logLongString("on Page Start");
        // Matching is by substring, so any host or query string around these paths still matches.
        if (url.contains("webpage/enet_success.aspx")) {
            // success is handled once the page has finished loading
        } else if (url.contains("webpage/enet_failure.aspx")) {
            // Failure and cancel differ only in the error event shown.
            fragment.getBaseActivity().removeFragment(fragment);
            fragment.showRequestError(AppUtils.createPaymentFailureEvent(fragment.getContext()));
        } else if (url.contains("webpage/enet_cancel.aspx")) {
            fragment.getBaseActivity().removeFragment(fragment);
            fragment.showRequestError(AppUtils.createPaymentCancelEvent(fragment.getContext()));
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        AppUtils.logLongString("onPageFinished" + url);
        if (!fragment.destroyed) {
            Map<Integer, String> accPayment = new HashMap<>();
            accPayment.put(6, fragment.offerNum);
            // Every finished page is logged with its URL, including the result pages.
            AnalyticsTracker.trackEvent("Payment Url", "Pageview", url, accPayment);
        }
        if (url.contains("webpage/enet_success.aspx")) {
            fragment.getBaseActivity().progressBar.setVisibility(View.VISIBLE);
            // This post starts the first enet check; later ones come from EnetAuthStatusCallback
            // through the same runnable.
            fragment.handler.postDelayed(fragment.enetRetry, 10 * 1000);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The superclass cancels the load on an SSL error; this override only adds the analytics
        // event, with the primary error code under key 9.
        super.onReceivedSslError(view, handler, error);
        if (view != null) {
            if (!fragment.destroyed) {
                Map<Integer, String> accPayment = new HashMap<>();
                accPayment.put(6, AppConfig.bookingId);

                accPayment.put(8, "SSL Error");
                accPayment.put(9, error.getPrimaryError() + "");
                AnalyticsTracker.trackEvent("Payment Webview Fail Url", "Pageview", error.getUrl(), accPayment);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (!fragment.destroyed) {
            Map<Integer, String> accPayment = new HashMap<>();
            accPayment.put(6, AppConfig.bookingId);

            accPayment.put(8, description);
            accPayment.put(9, errorCode + "");
            AnalyticsTracker.trackEvent("Payment Webview Fail Url", "Pageview", failingUrl, accPayment);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        AppUtils.logLongString("url=" + url);
        // Returning false lets the web view load every URL itself, so the enet result pages reach
        // onPageStarted and onPageFinished.
        return false;
    }
}
