/*
 * Base page hosting a web view. onContentInflated finds it, and onActivityCreated lets the
 * subclass prepare it through setupWebView, then applies JavaScript, zoom, DOM storage and
 * software rendering. It also sets an alert client and a download listener that ignores downloads.
 * Each onResume reloads the current page, and onDestroy clears the view and its cache.
 */
package com.calvorix.travel.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;

@SuppressLint("SetJavaScriptEnabled")
public abstract class BaseWebFragment extends BaseHeaderPage
{

    public WebView webView;
    
    @Override
    protected void onContentInflated(View rootView)
    {
        webView = (WebView) rootView.findViewById(R.id.webview_browser);
    }

    @Override
	public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Runs before the settings below, so these settings override any the subclass set for the
        // same options.
        setupWebView();

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);
        webView.setBackgroundColor(0x00000000);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setWebChromeClient(new JsAlertChromeClient(this));
        webView.setDownloadListener(new NoOpDownloadListener(this));

        if (AppUtils.isNetworkConnected(getContext()))
        {
            // With a connection the view starts invisible; without one its visibility stays as
            // inflated.
            webView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
	public void onResume()
    {
        super.onResume();
        refreshPage();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (webView != null)
        {
            // Passing true also deletes the disk cache files, not only the memory cache.
            webView.clearCache(true);
            webView.clearView();
        }
    }

    protected abstract void setupWebView();

    /**
     * Loads the shown page again.
     */
    protected void refreshPage()
    {
        if (webView != null)
        {
            webView.reload();
        }
    }
}
