package com.google.android.gms.a.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.b_2;
import com.google.android.gms.common.internal.ak;

/**
 * Parcelable result holding a version, a b_2 and an ak that may be null.
 */
public final class k extends com.google.android.gms.common.internal.safeparcel.a {
    public static final Parcelable.Creator<k> CREATOR = new l();
    private final int a_3;
    private final b_2 b;
    private final ak c;

    k(int versionCode, b_2 connectionResult, ak resolveAccountResponse) {
        this.a_3 = versionCode;
        this.b = connectionResult;
        this.c = resolveAccountResponse;
    }

    public k() {
        // The no-argument form wraps b_2 code 8 with no ak, at version 1.
        this(new b_2(8, null));
    }

    private k(b_2 connectionResult) {
        this(1, connectionResult, null);
    }

    public final b_2 a() {
        return this.b;
    }

    public final ak b() {
        return this.c;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = android.support.a.a.a(parcel);
        // Ids 1 to 3 must match the reader in l.
        android.support.a.a.a(parcel, 1, this.a_3);
        android.support.a.a.a(parcel, 2, this.b, flags, false);
        android.support.a.a.a(parcel, 3, this.c, flags, false);
        android.support.a.a.a(parcel, start);
    }
}
