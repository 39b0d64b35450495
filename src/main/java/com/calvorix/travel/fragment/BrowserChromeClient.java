/*
 * Reports JavaScript console errors and warnings from the payment page to analytics, after
 * printing every console message to standard output.
 */
package com.calvorix.travel.fragment;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;

import java.util.HashMap;

final class BrowserChromeClient extends WebChromeClient {
    private HistoryFragmentFactory fragment;

    BrowserChromeClient(HistoryFragmentFactory fragment) {
        this.fragment = fragment;
    }

    @Override public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        System.out.println("consoleMessage " + consoleMessage.message());
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR
                || consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
            // The page URL becomes the event label; an empty string is used when the web view is
            // gone or has no URL.
            String url = fragment.webView != null ? AppUtils.nullToEmpty(fragment.webView.getUrl()) : "";
            if (!fragment.destroyed && fragment.isPaymentSection()) {
                HashMap<Integer, String> customDimen = new HashMap<>();
                customDimen.put(6, AppConfig.bookingId);
                customDimen.put(3, AppConfig.userId + "");
                // Dimension 8 carries the message plus its source. Dimension 9 is fixed at 0 here,
                // while BrowserWebViewClient puts the WebView error code there.
                customDimen.put(8, consoleMessage.message() + " source id:" + consoleMessage.sourceId());
                customDimen.put(9, 0 + "");
                AnalyticsTracker.trackEventWithLabel("Payment Webview Fail Url", "Pageview", url, fragment.getAnalyticsPage(), customDimen);
            }
        }
        // Returning the superclass result keeps the default console handling.
        return super.onConsoleMessage(consoleMessage);
    }
}
