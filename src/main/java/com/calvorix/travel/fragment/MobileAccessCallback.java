/*
 * Handles the mobile registration reply for OpeningFragment and always clears the fragment's
 * pending flag first. A positive status marks access granted and continues the landing chain. A
 * null or negative reply starts an internet check and, four seconds later, feeds a newly built
 * error into the fragment's error handling through RetryErrorRunnable.
 */
package com.calvorix.travel.fragment;

import android.os.Handler;

import com.calvorix.travel.InternetCheckTask;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.MobileRegistrationApi;
import com.calvorix.travel.model.Event;

final class MobileAccessCallback
        extends MobileRegistrationApi {
    final OpeningFragment fragment;

    MobileAccessCallback(OpeningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccess(Object param1) {
        DataObjectManager.ENetAuthObj obj = (DataObjectManager.ENetAuthObj) param1;
        super.onSuccess(obj);
        OpeningFragment.access$2300(this.fragment, false);
        if ((obj != null) && (obj.status)) {
            OpeningFragment.access$2900(this.fragment);
        } else {
            new InternetCheckTask().execute(new Void[0]);
            new Handler().postDelayed(new RetryErrorRunnable(this), 4000);
        }
    }

    @Override
    protected final void onRequestError(Event.RequestError error) {
        super.onRequestError(error);
        OpeningFragment.access$2300(this.fragment, false);
        OpeningFragment.access$3000(this.fragment, error);
    }
}
