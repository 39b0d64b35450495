package com.bumptech.glide.load.resource.e;

import com.bumptech.glide.load.engine.ar;

/**
 * Converts a resource of type Z into a resource of type R.
 */
public interface b<Z, R> {
    ar<R> a(ar<Z> resource);
}
