// Stand-in for com.google.android.gms.maps.GoogleMapOptions (play-services-maps 16, not served for
// support 28): records the options a MapView is created with.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    private boolean liteMode;

    public GoogleMapOptions liteMode(boolean enabled) {
        liteMode = enabled;
        return this;
    }
}
