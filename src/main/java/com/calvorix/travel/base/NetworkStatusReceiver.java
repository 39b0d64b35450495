/*
 * Broadcast receiver that rechecks network availability and posts a NetworkStatusChange on the
 * default EventBus only when the result differs from the host's landingFlag.
 */
package com.calvorix.travel.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.model.Event.NetworkStatusChange;

import org.greenrobot.eventbus.EventBus;

final class NetworkStatusReceiver extends BroadcastReceiver {
    private BaseFragmentActivity host;

    NetworkStatusReceiver(BaseFragmentActivity baseFragmentActivity) {
        this.host = baseFragmentActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean network_ok = AppUtils.isNetworkAvailable(this.host);
        if (this.host.landingFlag != network_ok) {
            EventBus.getDefault().post(new NetworkStatusChange(network_ok));
        }
        // Stored after the comparison so the next broadcast compares against this result; repeated
        // broadcasts with no change post nothing.
        this.host.landingFlag = network_ok;
    }
}
