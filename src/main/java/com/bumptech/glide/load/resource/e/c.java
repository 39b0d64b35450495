/*
 * Keeps registered transcoders as from/to class pairs and picks one for a requested pair. Every
 * method synchronizes on the instance, so registration and lookups from different threads don't
 * interleave.
 */
package com.bumptech.glide.load.resource.e;

import java.util.ArrayList;
import java.util.List;

public final class c {
    private final List<d<?, ?>> a = new ArrayList();

    public final synchronized <Z, R> void a(Class<Z> fromClass, Class<R> toClass, b<Z, R> transcoder) {
        this.a.add(new d(fromClass, toClass, transcoder));
    }

    /**
     * If toClass is already a supertype of fromClass, the shared identity transcoder is returned.
     * Otherwise the first registered entry that matches wins, so registration order settles ties,
     * and no match throws.
     */
    public final synchronized <Z, R> b<Z, R> a(Class<Z> fromClass, Class<R> toClass) {
        if (toClass.isAssignableFrom(fromClass)) {
            return (b<Z, R>) e.a();
        }
        for (d<?, ?> entry : this.a) {
            if (entry.a(fromClass, toClass)) {
                return (b<Z, R>) entry.a;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass + " to " + toClass);
    }

    /**
     * Adds transcodeClass once per matching entry, or once when no transcoding is needed. An empty
     * list means no match, and two matching entries give a duplicate.
     */
    public final synchronized <Z, R> List<Class<R>> b(Class<Z> resourceClass, Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses;
        transcodeClasses = new ArrayList();
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeClasses.add(transcodeClass);
        } else {
            for (d entry : this.a) {
                if (entry.a(resourceClass, transcodeClass)) {
                    transcodeClasses.add(transcodeClass);
                }
            }
        }
        return transcodeClasses;
    }
}
