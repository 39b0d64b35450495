// Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps 16, not served for
// support 28): a fragment that holds no map.
package com.google.android.gms.maps;

import android.support.v4.app.Fragment;

/**
 * Has no getMapAsync, unlike the real class.
 */
public class SupportMapFragment extends Fragment {
}
