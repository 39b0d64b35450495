/*
 * Handles each outcome of a camera permission check for the checkout fragment. A granted
 * permission opens the money-back scanner. A first request or a denial asks the system for the
 * camera permission under request code 999. A permanently disabled permission shows a dialog whose
 * buttons either open the app's settings page or cancel.
 */
package com.calvorix.travel.fragment.hotel;

import android.Manifest;
import android.app.AlertDialog;
import android.support.v4.app.ActivityCompat;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.PermissionCallback;

final class CameraPermissionCallback implements PermissionCallback {
    final HotelCheckoutRevampFragment owner;

    CameraPermissionCallback(HotelCheckoutRevampFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        owner.openMoneyBackScanner();
    }

    @Override
    public void onFirstRequest() {
        // The system reports the answer through the activity's onRequestPermissionsResult with
        // request code 999.
        ActivityCompat.requestPermissions(owner.getActivity(), new String[]{Manifest.permission.CAMERA}, 999);
    }

    @Override
    public void onDenied() {
        ActivityCompat.requestPermissions(owner.getActivity(), new String[]{Manifest.permission.CAMERA}, 999);
    }

    @Override
    public void onDisabled() {
        new AlertDialog.Builder(owner.getActivity())
                .setTitle(LanguageHelper.getLocalizedString("camera_permission_title", owner.getContext()))
                .setMessage(LanguageHelper.getLocalizedString("camera_permission_msg", owner.getContext()))
                .setPositiveButton(LanguageHelper.getLocalizedString("go_setting", owner.getContext()), new SettingsClickListener(this))
                .setNegativeButton(LanguageHelper.getLocalizedString("cancel", owner.getContext()), new CancelClickListener(this)).show();
    }
}
