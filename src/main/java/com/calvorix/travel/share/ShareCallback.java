/*
 * Facebook share callback whose success, cancel and error handlers all do nothing; it only holds
 * the ShareHelper that created it.
 */
package com.calvorix.travel.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

final class ShareCallback implements FacebookCallback {
  private ShareHelper helper;

  ShareCallback(ShareHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void onSuccess(Object result) {}

  @Override
  public final void onCancel() {
  }

  @Override
  public final void onError(FacebookException error) {
  }
}
