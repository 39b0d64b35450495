/*
 * Handles a successful affiliate tracking response for the booking result screen by loading the
 * returned URL in an off-screen WebView built on the fragment's activity. A null result or a
 * fragment with no activity skips the load.
 */
package com.calvorix.travel.fragment;

import android.webkit.WebView;

import com.calvorix.travel.api.AffiliateTrackingApi;
import com.calvorix.travel.api.DataObjectManager.AffiliateTrackingObject;

final class AffiliateTrackingRequest extends AffiliateTrackingApi {

	private BookingResultFragment fragment;
	
	AffiliateTrackingRequest(BookingResultFragment inFragment) {
		super();
		
		this.fragment = inFragment;
	}

	@Override
	protected void onSuccess(Object inObject) {
		
		AffiliateTrackingObject obj = (AffiliateTrackingObject)inObject;
        if(obj == null) return;

        if(fragment.getActivity() != null) {

            // The WebView is never added to a layout; it exists only to load the tracking URL.
            WebView trackingView = new WebView(fragment.getActivity());
            trackingView.loadUrl(obj.url);
            // set client
            trackingView.setWebViewClient(new AffiliateWebViewClient(fragment));
        }
        
	}
       
}
