package com.calvorix.travel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Reports exactly one PermissionCallback outcome per call and never shows the system dialog
 * itself.
 */
public final class PermissionHelper {

    public static void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        AppUtils.init();

        // Below Android M there are no runtime permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onGranted();
            return;
        }

        // Now we have to check whether the user has granted / denied the permission ( if prompted )

        // Checking if we have the permission
        final int permissionCheck = ContextCompat.checkSelfPermission(activity, permission);
        // If result code is PackageManager.PERMISSION_GRANTED then the dangerous-permission ask was granted
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            AppUtils.init();

            callback.onGranted();
            return;
        }

        // If we reach here, then dangerous-permissions were denied by  user ( or we are faced with this for the first time )

        // If the user has denied the dangerous-permission before then an explanation has to be displayed as to why our app needs that permission.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            AppUtils.init();

            // The user has denied this permission before.
            callback.onDenied();

        } else {

            // The first time the permission is asked, remember that it has been asked
            if (activity.getSharedPreferences(permission, Context.MODE_PRIVATE).getBoolean("PERMISSSION_FIRST_TIME_ASKED_KEY", true)) {
                AppUtils.init();

                SharedPreferences.Editor prefs = activity.getSharedPreferences(permission, Context.MODE_PRIVATE).edit();
                prefs.putBoolean("PERMISSSION_FIRST_TIME_ASKED_KEY", false).commit();

                callback.onFirstRequest();
                return;
            }

            AppUtils.init();

            callback.onDisabled();
        }
    }
}
