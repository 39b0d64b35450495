/*
 * Shares a link with a quote through Facebook's ShareDialog from an activity. The constructor
 * creates a callback manager and a dialog bound to the activity; share shows the dialog and then
 * registers a ShareCallback. The activity must pass its onActivityResult calls to
 * handleActivityResult so the callback manager can deliver the share result.
 */
package com.calvorix.travel.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public final class ShareHelper {
  private CallbackManager callbackManager;
  private ShareDialog shareDialog;
  private Activity activity;

  public ShareHelper(Activity activity) {
    this.activity = activity;
    callbackManager = CallbackManager.Factory.create();
    shareDialog = new ShareDialog(this.activity);
  }

  public final void share(String url, String quote) {
    if (shareDialog == null || callbackManager == null)
      return;
    ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).setQuote(quote).build();
    shareDialog.show(content);
    // A new ShareCallback is registered on every share call.
    shareDialog.registerCallback(callbackManager, new ShareCallback(this));
  }

  public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (callbackManager != null)
      callbackManager.onActivityResult(requestCode, resultCode, data);
  }
}
