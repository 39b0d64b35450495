/*
 * Sign-in options whose only instance, a, is built once in the static initializer with every flag
 * false and every String and Long null.
 */
package com.google.android.gms.a;

import com.google.android.gms.common.api.j;

public final class a_2 implements j {
    public static final a_2 a;
    private final boolean b;
    private final boolean c;
    private final String d;
    private final boolean e;
    private final boolean g;
    private final String f;
    private final Long h;
    private final Long i;

    static {
        new b();
        a = new a_2();
    }

    private a_2() {
        this.b = false;
        this.c = false;
        this.d = null;
        this.e = false;
        this.g = false;
        this.f = null;
        this.h = null;
        this.i = null;
    }
}
