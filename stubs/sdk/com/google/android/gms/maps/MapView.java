// Stand-in for com.google.android.gms.maps.MapView (play-services-maps 16, not served for
// support 28): a plain FrameLayout showing no map. getMapAsync hands its callback the view's
// GoogleMap at once, so the caller's markers and camera are recorded.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Options are ignored here; the real MapView applies them to its map.
     */
    public MapView(Context context, GoogleMapOptions options) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    /**
     * Calls back at once on the caller's thread; the real MapView calls back later, on the main
     * thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
