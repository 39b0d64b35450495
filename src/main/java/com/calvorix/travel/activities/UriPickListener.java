/*
 * Click handler in the what's-new dialog. It prints the chosen URI to standard output, passes it
 * to the landing activity's handleDataUri and then dismisses the dialog; uri must be non-null,
 * because toString is called on it.
 */
package com.calvorix.travel.activities;

import android.net.Uri;
import android.view.View;

import com.calvorix.travel.dialog.WhatsNewDialog;

final class UriPickListener implements View.OnClickListener {

        private LandingFragmentActivity activity;
        private Uri uri;
        private WhatsNewDialog dialog;

        UriPickListener(LandingFragmentActivity activity, Uri uri, WhatsNewDialog dialog) {
            this.activity = activity;
            this.uri = uri;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            System.out.println("data " + uri.toString());

            LandingFragmentActivity.handleDataUri(activity, uri);
            dialog.dismiss();
        }
}
