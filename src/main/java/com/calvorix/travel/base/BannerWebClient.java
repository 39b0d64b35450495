/*
 * Drives the banner fragment's WebView. It shows and hides the fragment's progress bar around each
 * page load, and it routes two kinds of URL away from the WebView: "ext" URLs go to an external
 * opener and "hutchgoapp" URLs go to the landing activity's intent handling.
 */
package com.calvorix.travel.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.activities.LandingFragmentActivity;

final class BannerWebClient extends WebViewClient {
    private BannerFragment owner;

    BannerWebClient(BannerFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap image) {
        super.onPageStarted(webView, url, image);
        AppUtils.logAppName("on Page Start");
        AppUtils.logAppName("url=" + url);

        // progressBar must already be set when a load starts, because this line does not check it
        // for null.
        owner.progressBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        AppUtils.logAppName("onPageFinished");

        if (owner.progressBar != null) {
            owner.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String urlNewString) {
        boolean isDealWith = false;
        if (urlNewString.startsWith("ext")) {
            // The three-character "ext" prefix is cut off and the rest is opened outside the
            // WebView, so "extfoo" opens "foo".
            AppUtils.openUrl(owner.getActivity(), urlNewString.substring(3, urlNewString.length()));
            isDealWith = true;
        }
        if (urlNewString.startsWith("hutchgoapp")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(urlNewString));

            ((LandingFragmentActivity)owner.getActivity()).handleIntent(intent);
            return true;
        }
        // Returning true stops the WebView from loading the URL itself; returning false lets it
        // load.
        return isDealWith;
    }
}
