/*
 * Chrome client for BaseWebFragment's web view; it returns the superclass result for JavaScript
 * alerts, so default WebChromeClient alert handling applies.
 */
package com.calvorix.travel.base;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class JsAlertChromeClient extends WebChromeClient
{
	private BaseWebFragment fragment;
	
	JsAlertChromeClient(BaseWebFragment fragment)
    {
    	super();
		this.fragment = fragment;
    }

	@Override
    public final boolean onJsAlert(WebView view, String url, String message, final JsResult result)
    {
		return super.onJsAlert(view, url, message, result);
    }
}
