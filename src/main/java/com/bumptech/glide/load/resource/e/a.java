/*
 * Turns a bitmap resource into a byte-array resource: it compresses the bitmap into memory,
 * releases the source resource, then wraps the bytes in a BytesResource.
 */
package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

public final class a implements b<Bitmap, byte[]> {
    /**
     * Format passed to Bitmap.compress; the public constructor picks JPEG.
     */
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
    public final Resource<byte[]> a(Resource<Bitmap> resource) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Bitmap.compress writes the encoded image into the in-memory stream, and the stream's
        // whole contents become the returned bytes.
        resource.get().compress(this.a, this.b, byteArrayOutputStream);
        // recycle() runs only after compress has finished reading the bitmap from get().
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }
}
