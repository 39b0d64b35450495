/*
 * Keeps every redirect of the tracking URL inside the detached WebView and logs the final page
 * once it has loaded; nothing is passed back to the fragment.
 */
package com.calvorix.travel.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvorix.travel.AppUtils;

/**
 * Client of the detached WebView that fires the flight affiliate tracking URL: redirects stay in
 * that WebView, and the finished URL is only logged.
 */
final class AffiliateWebViewClient extends WebViewClient {
	private BookingResultFragment fragment;

	AffiliateWebViewClient(BookingResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Returning false lets the WebView load the new URL itself instead of handing it to
		// another app.
		return false;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		AppUtils.logAppName("affiliate tracking loaded " + url);
	}
}
