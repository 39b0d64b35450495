package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;
import android.support.a.h;

import com.bumptech.glide.load.engine.ar;

import java.io.ByteArrayOutputStream;

/**
 * Encodes a decoded bitmap into compressed bytes, by default JPEG at quality 100.
 */
public final class a implements b<Bitmap, byte[]> {
    private final Bitmap.CompressFormat a;
    private final int b;

    public a() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    private a(Bitmap.CompressFormat compressFormat, int quality) {
        this.a = compressFormat;
        this.b = 100;
    }

    @Override
    public final ar<byte[]> a(ar<Bitmap> resource) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The whole encoded image is buffered in memory before the byte array is copied out.
        resource.e().compress(this.a, this.b, byteArrayOutputStream);
        // a_() runs only after compress has finished reading the bitmap from e().
        resource.a_();
        return new h(byteArrayOutputStream.toByteArray());
    }
}
