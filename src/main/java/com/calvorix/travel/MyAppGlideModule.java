package com.calvorix.travel;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Application Glide module; only manifest parsing differs from the defaults.
 */
public class MyAppGlideModule extends AppGlideModule {
    // modules declared in the manifest are not parsed
    @Override
    public final boolean isManifestParsingEnabled() {
        return false;
    }
}
