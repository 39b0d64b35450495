/*
 * Base page that shows one web banner. onContentInflated finds and configures the banner web view
 * and its progress bar. loadBanner sends a POST to the banner URL through BannerRequest, which
 * loads the first returned banner URL into the view. At most one banner request is kept, and
 * pausing the page cancels it.
 */
package com.calvorix.travel.base;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.android.volley.Request.Method;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.BannerApi;
import com.calvorix.travel.api.DataObjectManager;

public abstract class BannerFragment extends BaseHeaderPage
{

    protected WebView bannerWebView;

    protected BannerApi bannerRequest;
    ProgressBar progressBar;

    @Override
    protected void onContentInflated(View rootView)
    {
        bannerWebView = (WebView) rootView.findViewById(R.id.webview_banner);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_banner);

        WebSettings webSettings = bannerWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);

        // A fully transparent color lets the layout behind show through the banner page.
        bannerWebView.setBackgroundColor(0x00000000);
        bannerWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            // Software rendering is set only on API 11 and up, where setLayerType exists.
            bannerWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        bannerWebView.setWebChromeClient(new BannerChromeClient(this));
        bannerWebView.setWebViewClient(new BannerWebClient(this));
    }

    /**
     * Any earlier banner request is cancelled first, so its late response cannot replace the new
     * banner.
     */
    protected final void loadBanner(String channel)
    {
        if (bannerRequest != null)
        {
            bannerRequest.cancel();
        }

        bannerRequest = new BannerRequest(this);
        bannerRequest.setRequest(Method.POST, DataObjectManager.BannerObject.class, AppConfig.bannerUrl);
        bannerRequest.loadBanner(getContext(), channel, LanguageHelper.getLocaleTag(getContext()));
        bannerRequest.start();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Stops an in-flight banner request when the page pauses.
        if (bannerRequest != null)
        {
            bannerRequest.cancel();
        }
    }
}
