/*
 * Lets the hidden WebView follow every redirect of the tracking URL by itself and writes each
 * finished URL to the log; the fragment is never called.
 */
package com.calvorix.travel.fragment.hotel;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvorix.travel.AppUtils;

/**
 * Client of the off-screen WebView that loads the affiliate tracking URL: redirects stay in that
 * WebView, and the finished URL is only logged.
 */
final class AffiliateTrackingWebViewClient extends WebViewClient {
    private HotelPaymentFragment fragment;

    AffiliateTrackingWebViewClient(HotelPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // False keeps the redirect in this WebView rather than opening another app.
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        AppUtils.logLongString("affiliate tracking loaded " + url);
    }
}
