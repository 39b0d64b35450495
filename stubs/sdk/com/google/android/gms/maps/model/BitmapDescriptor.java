// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps 16, not served
// for support 28): names the drawable resource a marker is drawn with.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
