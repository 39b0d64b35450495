// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics, not served for support 28).
// The kit reports nothing: no crash report leaves this device.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
