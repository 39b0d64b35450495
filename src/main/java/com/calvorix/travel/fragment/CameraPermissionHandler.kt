/*
 * Reacts to each outcome of a camera permission check for the checkout fragment. When the
 * permission is granted it calls openMoneyBackScan. On the first request or after a denial it asks
 * the system for the camera permission with request code 999, so the result comes back through the
 * activity's permission-result callback under that code. When the permission is disabled it shows
 * a dialog that offers to open the app settings or to cancel.
 */
package com.calvorix.travel.fragment

import android.app.AlertDialog
import android.support.v4.app.ActivityCompat
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.PermissionCallback

class CameraPermissionHandler internal constructor(internal val fragment: AirCheckoutFragment) : PermissionCallback {
  override fun onGranted() {
    fragment.openMoneyBackScan()
  }

  override fun onFirstRequest() {
    // With no attached activity the request is skipped.
    val activity = fragment.activity ?: return
    ActivityCompat.requestPermissions(activity, arrayOf("android.permission.CAMERA"), 999)
  }

  override fun onDenied() {
    val activity = fragment.activity ?: return
    ActivityCompat.requestPermissions(activity, arrayOf("android.permission.CAMERA"), 999)
  }

  override fun onDisabled() {
    // All texts are looked up by key through LanguageHelper; the positive button opens app
    // settings through AppSettingsClickListener, and the negative one uses the shared
    // CancelClickListener.
    AlertDialog.Builder(this.fragment.activity)
            .setTitle(LanguageHelper.getLocalizedString("camera_permission_title", fragment.context))
            .setMessage(LanguageHelper.getLocalizedString("camera_permission_msg", fragment.context))
            .setPositiveButton(LanguageHelper.getLocalizedString("go_setting", fragment.context), AppSettingsClickListener(this))
            .setNegativeButton(LanguageHelper.getLocalizedString("cancel", fragment.context), CancelClickListener)
            .show()
  }

}
