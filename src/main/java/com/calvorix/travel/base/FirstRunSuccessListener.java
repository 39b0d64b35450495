/*
 * Success callback for a pending dynamic-link lookup. It stores any link it receives as the host's
 * dataUri and records that the first run has happened.
 */
package com.calvorix.travel.base;

import com.google.android.gms.tasks.OnSuccessListener;
import com.calvorix.travel.AppPrefs;

final class FirstRunSuccessListener implements OnSuccessListener {
    private BaseFragmentActivity host;

    FirstRunSuccessListener(BaseFragmentActivity baseFragmentActivity) {
        this.host = baseFragmentActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        com.google.firebase.dynamiclinks.PendingDynamicLinkData linkData = (com.google.firebase.dynamiclinks.PendingDynamicLinkData) obj;
        if (!(linkData == null || linkData.getLink() == null)) {
            System.out.println("onSuccess mAfterAppInstallDynamicLink");
            this.host.dataUri = linkData.getLink();
        }
        // The first-run flag is written even when no link came back, and commit() writes it
        // synchronously before returning.
        AppPrefs.getPrefs(this.host).edit().putBoolean("key_first_running", true).commit();
    }
}
