/*
 * Pairs a transcoder with its source and target classes and tests whether it can serve a request.
 */
package com.bumptech.glide.load.resource.e;

final class d<Z, R> {
    private final Class<Z> b;
    private final Class<R> c;
    final b<Z, R> a;

    d(Class<Z> fromClass, Class<R> toClass, b<Z, R> transcoder) {
        this.b = fromClass;
        this.c = toClass;
        this.a = transcoder;
    }

    /**
     * Matches when the data class is the source or one of its subtypes, and the requested class is
     * the target or one of its supertypes; for example, an entry from Bitmap to byte[] serves a
     * request from Bitmap to Object.
     */
    public final boolean a(Class<?> dataClass, Class<?> transcodeClass) {
        return this.b.isAssignableFrom(dataClass) && transcodeClass.isAssignableFrom(this.c);
    }
}
