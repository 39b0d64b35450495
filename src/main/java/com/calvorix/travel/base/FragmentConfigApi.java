/*
 * Configuration request bound to one BaseFragment2. On a non-null response it stores the
 * configuration globally and calls onConfigReady. On a null response it runs an internet check and
 * schedules ConfigRetryTask after 4000 ms, and errors go to handleRequestError and then
 * onRequestError.
 */
package com.calvorix.travel.base;

import android.os.Handler;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.InternetCheckTask;
import com.calvorix.travel.api.ConfigurationApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.model.Event;

final class FragmentConfigApi extends ConfigurationApi {
    final BaseFragment2 owner;

    FragmentConfigApi(BaseFragment2 owner) {
        this.owner = owner;
    }

    @Override
    protected final void onSuccess(Object response) {
        DataObjectManager.ConfigurationObject obj = (DataObjectManager.ConfigurationObject)response;
        super.onSuccess(response);

        // The flag is cleared before any callback, so a requestConfiguration call made from
        // onConfigReady or handleRequestError is not blocked.
        owner.configRequested = false;
        if (obj != null) {
            AppConfig.configuration = obj;
            owner.onConfigReady();
        } else {
            new InternetCheckTask().execute();
            new Handler().postDelayed(new ConfigRetryTask(this), 4000);
        }
    }

    @Override
    protected final void onRequestError(Event.RequestError error) {
        super.onRequestError(error);

        owner.configRequested = false;
        owner.handleRequestError(error);
        owner.onRequestError(error);
    }
}
