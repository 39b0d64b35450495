/*
 * Keeps the url and context given by the dialog and passes them to AppUtils.openUrl on a click,
 * whichever button index which reports.
 */
package com.calvorix.travel;

import android.content.Context;
import android.content.DialogInterface;

/**
 * OK button of AppUtils.showOpenLinkDialog: opens the link in the browser.
 */
final class BrowseLinkClickListener implements DialogInterface.OnClickListener {
    private String url;
    private Context context;

    BrowseLinkClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.openUrl(context, url);
    }
}
