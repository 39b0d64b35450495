/*
 * Handles the version check response. It first hides the searching indicator, then compares the
 * server's Android version with the running app version. An equal or older server version lets the
 * activity continue with setupContent; a newer one saves English as the language and shows
 * UpdateDialog instead. A null response and a request error both end with an error reported on the
 * activity.
 */
package com.calvorix.travel.base;

import android.os.Handler;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppVersion;
import com.calvorix.travel.InternetCheckTask;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.ForceUpdateApi;
import com.calvorix.travel.dialog.UpdateDialog;
import com.calvorix.travel.model.Event.RequestError;

final class ForceUpdateCallback extends ForceUpdateApi {
    final BaseFragmentActivity owner;
    ForceUpdateCallback(BaseFragmentActivity activity) {
        owner = activity;
    }

    @Override
    protected final void onSuccess(Object obj) {
        DataObjectManager.ForceUupdateObj result = (DataObjectManager.ForceUupdateObj)obj;
        super.onSuccess(obj);
        BaseFragmentActivity.setSearchingVisible(owner, false);
        if (result != null) {
            AppVersion updateVer = new AppVersion(result.androidVersion);
            AppVersion currVer = new AppVersion(AppConfig.appVersion);
            // Only a strictly greater server version forces the update; equal versions continue.
            boolean updateRequired = updateVer.compareTo(currVer) > 0;
            if (!updateRequired) {
                owner.setupContent();
            } else {
                LanguageHelper.saveLanguage("en", owner);
                new UpdateDialog(owner).show();
            }
        } else {
            // no answer: check the connection and report an error after a delay
            new InternetCheckTask().execute();
            // The error is shown 4000 ms later regardless of what InternetCheckTask finds; nothing
            // here waits on that task.
            new Handler().postDelayed(new DelayedErrorTask(this), 4000);
        }
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        BaseFragmentActivity.setSearchingVisible(owner, false);
        BaseFragmentActivity.showRequestError(owner, error);
    }
}
