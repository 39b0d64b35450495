/*
 * Counts taps on the contact-us page's toolbar and, on the third tap, posts a push debug request
 * carrying the device UUID, allowing only one such request to run at a time.
 */
package com.calvorix.travel.fragment;

import android.view.View;

import com.android.volley.Request;
import com.google.gcm.GCMServerUtilities;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.DataObjectManager;

final class DebugTapListener implements View.OnClickListener {
    final HistoryFragmentFactory fragment;

    DebugTapListener(HistoryFragmentFactory fragment) {
        this.fragment = fragment;
    }

    // The third tap sends a push debug request; the count is reset three seconds after each earlier tap
    @Override public void onClick(View view) {
        fragment.tapCount++;
        if (fragment.tapCount == 3) {
            // pushInProgress blocks a second request while one is running; PushDebugCallback
            // clears it and tapCount when the request ends.
            if (!fragment.pushInProgress && fragment.getActivity() != null) {
                fragment.pushInProgress = true;
                if (fragment.pushTask != null) fragment.pushTask.cancel();
                fragment.pushTask = new PushDebugCallback(fragment);
                String uuid = GCMServerUtilities.getUUID(fragment.getActivity());
                String addr = String.format(AppConfig.pushDebugUrlFormat, uuid);
                fragment.pushTask.sendPushResult(fragment.getActivity());
                fragment.pushTask.setRequest(Request.Method.POST, DataObjectManager.PushResultObject.class, addr);
                fragment.pushTask.start();
            }
            return;
        }

        // delayHandler is only created for the contact-us section, which is the only section that
        // installs this listener.
        if (fragment.delayHandler != null) {
            fragment.delayHandler.postDelayed(new TapCounterResetRunnable(this), 3000);
        }
    }
}
