/*
 * Chrome client for the banner web view that returns the superclass result for JavaScript alerts,
 * so default WebChromeClient alert handling applies.
 */
package com.calvorix.travel.base;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BannerChromeClient extends WebChromeClient
{
	private BannerFragment owner;
	
	BannerChromeClient(BannerFragment owner)
    {
    	super();
		this.owner = owner;
    }

	@Override
    public final boolean onJsAlert(WebView view, String url, String message, final JsResult result)
    {
		return super.onJsAlert(view, url, message, result);
    }
}
