/*
 * Contract for converting a resource of one type into a resource of another.
 */
package com.bumptech.glide.load.resource.e;

import com.bumptech.glide.load.engine.Resource;

public interface b<Z, R> {
    Resource<R> a(Resource<Z> resource);
}
