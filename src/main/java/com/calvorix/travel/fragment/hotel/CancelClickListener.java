/*
 * Handles the negative button of the camera-permission dialog by cancelling the dialog, which
 * leaves the permission unchanged.
 */
package com.calvorix.travel.fragment.hotel;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private CameraPermissionCallback parent;

    CancelClickListener(CameraPermissionCallback callback) {
        parent = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
