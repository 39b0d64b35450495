/*
 * Watches page loads in the fragment's web view to drive the payment flow and open PDFs.
 * onPageStarted reacts to the failure and cancel pages by closing the payment page and showing an
 * error. onPageFinished spots the success page and posts the fragment's enetAuthRunnable, which
 * starts the authorisation and booking-status chain. Load errors and SSL errors on the payment
 * section are only reported to analytics.
 */
package com.calvorix.travel.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;

import java.util.HashMap;

final class BrowserWebViewClient extends WebViewClient {
    private HistoryFragmentFactory fragment;

    BrowserWebViewClient(HistoryFragmentFactory fragment) {
        this.fragment = fragment;
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        AppUtils.logAppName("on Page Start");
        AppUtils.logAppName("url=" + url);
        // The host's progress bar is shown on every page start and hidden again in onPageFinished.
        fragment.getHostActivity().progressBar.setVisibility(View.VISIBLE);

        // The success URL is checked first, so a URL that contains the success path is never
        // treated as failure or cancel, even if it also contains those paths.
        if (!url.contains("webpage/enet_success.aspx")) {
            if (url.contains("webpage/enet_failure.aspx")) {
                fragment.closePaymentPop();
                fragment.showRequestError(AppUtils.createPaymentFailureEvent(fragment.getContext()));
            } else if (url.contains("webpage/enet_cancel.aspx")) {
                fragment.closePaymentPop();
                fragment.showRequestError(AppUtils.createPaymentCancelEvent(fragment.getContext()));
            }
        }
    }

    @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppUtils.logAppName("onPageFinished " + url);
        // Every finished page of the payment section is logged with its URL as the label, the
        // booking id in dimension 6 and the user id in dimension 3.
        if (!fragment.destroyed&& fragment.isPaymentSection()) {
            HashMap<Integer, String> customDimen = new HashMap<>();
            customDimen.put(6, AppConfig.bookingId);
            customDimen.put(3, AppConfig.userId + "");
            AnalyticsTracker.trackEventWithLabel("Payment Url", "Pageview", url, fragment.getAnalyticsPage(), customDimen);
        }

        if (fragment.getHostActivity().progressBar != null) {
            fragment.getHostActivity().progressBar.setVisibility(View.INVISIBLE);
        }

        // Payment page reported success: keep the progress shown and start the authorisation check
        if (url.contains("webpage/enet_success.aspx")) {
            fragment.getHostActivity().progressBar.setVisibility(View.VISIBLE);
            // The first authorisation request goes out 10000 ms after the success page finishes
            // loading.
            fragment.mainHandler.postDelayed(fragment.enetAuthRunnable, 10000L);
        }
    }

    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (!fragment.destroyed && fragment.isPaymentSection()) {
            HashMap<Integer, String> customDimen = new HashMap<>();
            customDimen.put(6, AppConfig.bookingId);
            customDimen.put(3, AppConfig.userId + "");
            customDimen.put(8, description);
            // Dimension 9 holds the WebView error code, which is negative for load failures.
            customDimen.put(9, errorCode + "");
            AnalyticsTracker.trackEventWithLabel("Payment Webview Fail Url", "Pageview", failingUrl, fragment.getAnalyticsPage(), customDimen);
        }
    }

    @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        if (view == null) {
            return;
        }

        if (!fragment.destroyed && fragment.isPaymentSection()) {
            HashMap<Integer, String> customDimen = new HashMap<>();
            customDimen.put(6, AppConfig.bookingId);
            customDimen.put(3, AppConfig.userId + "");
            customDimen.put(8, "SSL Error");
            // getPrimaryError() gives the most severe SslError code, logged as dimension 9 with
            // the failing URL as the label.
            customDimen.put(9, error.getPrimaryError() + "");
            AnalyticsTracker.trackEventWithLabel("Payment Webview Fail Url", "Pageview", error.getUrl(), fragment.getAnalyticsPage(), customDimen);
        }
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // This overload is used on newer Android versions. On a feature page, any link ending in
        // .pdf (matched case-insensitively) is opened outside the web view, and returning true
        // cancels the in-view load.
        if (fragment.isFeaturePage) {
            String url = request.getUrl().toString();
            if (url.toLowerCase().endsWith(".pdf")) {
                AppUtils.openUrl(fragment.getActivity(), url);
                return true;
            }
        }
        // The default implementation hands off to the String overload below.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppUtils.logAppName("url=" + url);
        if (fragment.isFeaturePage) {
            if (url.toLowerCase().endsWith(".pdf")) {
                AppUtils.openUrl(fragment.getActivity(), url);
                return true;
            }
        }
        // Returning false lets the web view load every other URL itself.
        return false;
    }
}
