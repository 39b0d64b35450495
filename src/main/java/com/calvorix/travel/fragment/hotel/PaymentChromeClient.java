/*
 * Reports errors and warnings from the payment page's JavaScript console to analytics as a payment
 * web view failure. The event uses the page URL as label, the message and source under key 8, and
 * 0 under key 9. Returning the superclass result keeps the default console handling.
 */
package com.calvorix.travel.fragment.hotel;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;

import java.util.HashMap;
import java.util.Map;

final class PaymentChromeClient extends WebChromeClient {
    private HotelPaymentFragment fragment;

    PaymentChromeClient(HotelPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR || consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
            // A null web view or URL gives an empty label.
            String url = fragment.webView != null ? AppUtils.nullToEmpty(fragment.webView.getUrl()) : "";
            if (!fragment.destroyed) {
                Map<Integer, String> accPayment = new HashMap<>();
                accPayment.put(6, AppConfig.bookingId);
                accPayment.put(8, consoleMessage.message() + " source id:" + consoleMessage.sourceId());
                accPayment.put(9, 0 + "");
                AnalyticsTracker.trackEvent("Payment Webview Fail Url", "Pageview", url, accPayment);
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }
}
