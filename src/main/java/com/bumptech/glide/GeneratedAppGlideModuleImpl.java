/*
 * Forwards Glide's option, component and manifest-parsing hooks to one MyAppGlideModule instance.
 * It also supplies the factory Glide uses for every RequestManager, so each manager it creates is
 * an ImageRequestManager built from the same glide, lifecycle, tree node and context arguments.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.calvorix.travel.ImageRequestManager;
import com.calvorix.travel.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The registration of the app's Glide module that Glide's annotation processor writes for an
 * app: Glide finds this class by name, applies MyAppGlideModule through it and builds its request
 * managers with its factory, so Glide.with() hands out the app's ImageRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One instance made with this object, so all three hooks act on the same module.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no other module, so every module Glide finds is still applied.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A new factory is returned on each call. Its build method passes Glide's arguments
        // through unchanged.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
