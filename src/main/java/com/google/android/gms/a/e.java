package com.google.android.gms.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.u;
import com.google.android.gms.common.api.v;
import com.google.android.gms.common.internal.o;

/**
 * Builder for the internal sign-in API; any attempt to build a client throws NoSuchMethodError.
 */
final class e extends com.google.android.gms.common.api.b {
    @Override
    public final l a(Context context, Looper looper, o settings, Object options, u callbacks, v failureListener) {
        throw new NoSuchMethodError();
    }
}
