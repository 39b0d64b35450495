/*
 * Identity transcoder that hands back the same resource unchanged; one instance is shared under
 * any type because it never touches the value.
 */
package com.bumptech.glide.load.resource.e;

import com.bumptech.glide.load.engine.Resource;

public final class e<Z> implements b<Z, Z> {
    private static final e<?> a = new e();

    public static <Z> b<Z, Z> a() {
        return (b<Z, Z>) a;
    }

    @Override
    public final Resource<Z> a(Resource<Z> resource) {
        return resource;
    }
}
