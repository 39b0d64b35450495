/*
 * Opens the system's application details settings screen for the com.calvorix.travel package,
 * where a permanently disabled camera permission can be turned on again. The screen is started
 * from the checkout fragment held by the permission callback.
 */
package com.calvorix.travel.fragment.hotel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

final class SettingsClickListener implements DialogInterface.OnClickListener {
    private CameraPermissionCallback parent;

    SettingsClickListener(CameraPermissionCallback callback) {
        parent = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.calvorix.travel"));
        parent.owner.startActivity(intent);
    }
}
