/*
 * Wraps one int as a Glide cache key. Keys are equal exactly when their ints match, the int is the
 * hash code, and the same int feeds the disk-cache digest.
 */
package com.calvorix;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class SignatureKey implements Key {
    private int signature;

    public SignatureKey(int signature) {
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof SignatureKey) {
            SignatureKey other = (SignatureKey) o;
            return signature == other.signature;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return signature;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        ByteBuffer buf = ByteBuffer.allocate(32);
        // putInt writes four big-endian bytes at the start of the buffer, but array() returns the
        // whole 32-byte backing array, so the digest also takes 28 zero bytes.
        byte[] signatureBytes = buf.putInt(signature).array();
        messageDigest.update(signatureBytes);
    }
}
