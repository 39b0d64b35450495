// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps 16, not served for
// support 28): a marker recorded on a map that is never drawn, so its info window shows nowhere.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Only recorded; the real marker is redrawn with it.
     */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void showInfoWindow() {
    }
}
