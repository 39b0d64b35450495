/*
 * Lists the four outcomes PermissionHelper reports after checking a runtime permission.
 */
package com.calvorix.travel;

public interface PermissionCallback {

    void onGranted();

    void onFirstRequest();

    void onDenied();

    void onDisabled();
}
