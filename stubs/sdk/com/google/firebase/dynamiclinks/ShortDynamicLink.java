// Stand-in for com.google.firebase.dynamiclinks.ShortDynamicLink (Firebase Dynamic Links, not served
// for support 28).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Lacks the real interface's preview link and warnings.
 */
public interface ShortDynamicLink {
    Uri getShortLink();
}
