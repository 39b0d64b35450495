// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps 16, not
// served for support 28).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Needs no maps initialization here, unlike the real factory.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
