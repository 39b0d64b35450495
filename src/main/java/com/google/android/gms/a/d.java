/*
 * Client builder for SignIn.API. It swaps null options for the default a_2.a and returns a new
 * sign-in client built from the context, looper, settings and listeners.
 */
package com.google.android.gms.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.signin.internal.a;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.u;
import com.google.android.gms.common.api.v;
import com.google.android.gms.common.internal.o;

final class d extends com.google.android.gms.common.api.b {
    @Override
    public final l a(Context context, Looper looper, o settings, Object options, u callbacks, v failureListener) {
        a_2 signInOptions = (a_2) options;
        if (signInOptions == null) {
            signInOptions = a_2.a;
        }
        return new a(context, looper, settings, callbacks, failureListener);
    }
}
