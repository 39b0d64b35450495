/*
 * Opens the system app-details settings screen for this package when the dialog button is pressed,
 * starting it from the owner's fragment.
 */
package com.calvorix.travel.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

internal class AppSettingsClickListener(private val owner: CameraPermissionHandler) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    owner.fragment.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.calvorix.travel")))
  }
}
