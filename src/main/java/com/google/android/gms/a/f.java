/*
 * Sign-in client interface that adds a method taking e callbacks and a no-argument p().
 */
package com.google.android.gms.a;

import com.google.android.gms.common.api.l;

public interface f extends l {
    void a(com.google.android.gms.a.a.e callbacks);

    void p();
}
