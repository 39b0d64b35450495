/*
 * Class loading builds the profile and email scopes and the SignIn.API and SignIn.INTERNAL_API
 * objects, each pairing a builder with its own client key. SignIn.API uses builder a, which takes
 * a_2 options.
 */
package com.google.android.gms.a;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.m;

public final class c {
    private static final m<com.google.android.gms.a.a.a> b = new m<>();
    private static final m<com.google.android.gms.a.a.a> c = new m<>();
    public static final com.google.android.gms.common.api.b<com.google.android.gms.a.a.a, a_2> a = new d();
    private static final com.google.android.gms.common.api.b<com.google.android.gms.a.a.a, Object> d = new e();

    static {
        new Scope("profile");
        new Scope("email");
        new a<>("SignIn.API", a, b);
        new a<>("SignIn.INTERNAL_API", d, c);
    }
}
