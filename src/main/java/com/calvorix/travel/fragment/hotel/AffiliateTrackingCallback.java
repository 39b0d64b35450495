/*
 * Finishes a confirmed hotel booking once the affiliate tracking request replies, on success and
 * on failure alike. Both outcomes build the same arguments from the payment fragment and start the
 * encrypted email request when an email was given. They then replace the payment fragment with a
 * HotelCompleteFragment carrying the booking status and form. On success the returned tracking URL
 * is also loaded first. BookStatusCallback creates this object only for accepted bookings made
 * without a coupon while an affiliate id is stored.
 */
package com.calvorix.travel.fragment.hotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.AffiliateTrackingAltApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.Event;

final class AffiliateTrackingCallback extends AffiliateTrackingAltApi {
    private HotelPaymentFragment fragment;
    /**
     * Status from the poll reply that started this request; it goes unchanged to the completion
     * screen.
     */
    private HotelDataObjectManager.HotelCheckBookStatusObj bookStatusObj;

    AffiliateTrackingCallback(HotelPaymentFragment fragment, HotelDataObjectManager.HotelCheckBookStatusObj bookStatusObj) {
        this.fragment = fragment;
        this.bookStatusObj = bookStatusObj;
    }

    @Override
    protected void onRequestError(Event.RequestError error) {
        super.onRequestError(error);
        Bundle args = new Bundle();
        // With no fragment arguments NAME is still put, with a null value.
        args.putString("NAME", fragment.getArguments() != null ? fragment.getArguments().getString("NAME") : null);
        args.putBoolean("USED_COUPON", fragment.usedCoupon);
        if (fragment.getArguments() != null) {
            String email = fragment.getArguments().getString("EMAIL");
            if (!TextUtils.isEmpty(email)) {
                // Any email request still held by the fragment is cancelled before the field is
                // pointed at the new one.
                if (fragment.emailRequest != null) {
                    fragment.emailRequest.cancel();
                }
                fragment.emailRequest = new EncryptedEmailCallback(fragment);
                fragment.emailRequest.sendEmail(fragment.getContext(), AppUtils.nullToEmpty(email));
                fragment.emailRequest.setRequest(1, DataObjectManager.EncryptedEmailObj.class, AppConfig.encryptedEmailUrl);
                fragment.emailRequest.start();
            }
        }
        // Bundle.getLong gives 0 for an absent key, so BOOKING_TIME is copied only when present;
        // an absent time is not turned into 0.
        if (fragment.getArguments() != null && fragment.getArguments().containsKey("BOOKING_TIME")) {
            args.putLong("BOOKING_TIME", fragment.getArguments().getLong("BOOKING_TIME"));
        }
        args.putBoolean("USED_COUPON", fragment.usedCoupon);
        HotelCompleteFragment frag = new HotelCompleteFragment();
        frag.setArguments(args);
        frag.setCheckBookStatus(bookStatusObj);
        frag.setBookingForm(fragment.bookingForm);

        fragment.getBaseActivity().removeFragment(fragment);
        fragment.getBaseActivity().showFragment(frag, true);
    }

    @Override
    protected void onSuccess(Object response) {
        // A null response skips the tracking load but still navigates below.
        final DataObjectManager.AffiliateTrackingObject obj = (DataObjectManager.AffiliateTrackingObject) response;
        if (obj != null) {
            // load the tracking url in an off-screen WebView
            if (fragment.getActivity() != null && !TextUtils.isEmpty(obj.url)) {
                // The WebView is never added to a layout; it exists only to request the tracking
                // page.
                WebView webview = new WebView(fragment.getActivity());
                webview.loadUrl(obj.url);
                webview.setWebViewClient(new AffiliateTrackingWebViewClient(fragment));
            }
        }
        // The steps from here on match onRequestError, so both outcomes leave the user on the same
        // completion screen.
        Bundle args = new Bundle();
        args.putString("NAME", fragment.getArguments() != null ? fragment.getArguments().getString("NAME") : null);
        args.putBoolean("USED_COUPON", fragment.usedCoupon);
        if (fragment.getArguments() != null) {
            String email = fragment.getArguments().getString("EMAIL");
            if (!TextUtils.isEmpty(email)) {
                if (fragment.emailRequest != null) {
                    fragment.emailRequest.cancel();
                }
                fragment.emailRequest = new EncryptedEmailCallback(fragment);
                fragment.emailRequest.sendEmail(fragment.getContext(), AppUtils.nullToEmpty(email));
                fragment.emailRequest.setRequest(1, DataObjectManager.EncryptedEmailObj.class, AppConfig.encryptedEmailUrl);
                fragment.emailRequest.start();
            }
        }
        if (fragment.getArguments() != null && fragment.getArguments().containsKey("BOOKING_TIME")) {
            args.putLong("BOOKING_TIME", fragment.getArguments().getLong("BOOKING_TIME"));
        }
        args.putBoolean("USED_COUPON", fragment.usedCoupon);
        HotelCompleteFragment frag = new HotelCompleteFragment();
        frag.setArguments(args);
        frag.setCheckBookStatus(bookStatusObj);
        frag.setBookingForm(fragment.bookingForm);

        fragment.getBaseActivity().removeFragment(fragment);
        fragment.getBaseActivity().showFragment(frag, true);
    }
}
