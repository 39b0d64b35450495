// Stand-in for io.fabric.sdk.android.Fabric (Fabric SDK, not served for support 28). Starting it
// starts none of the kits' services, as on a device where Fabric cannot reach its servers.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
