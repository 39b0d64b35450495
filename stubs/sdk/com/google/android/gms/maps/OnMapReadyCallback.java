// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps 16, not served for
// support 28).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
