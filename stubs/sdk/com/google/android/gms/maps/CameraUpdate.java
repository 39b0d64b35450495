// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps 16, not served for
// support 28): the camera position a map is asked to move to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
