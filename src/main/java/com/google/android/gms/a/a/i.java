package com.google.android.gms.a.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.aj;

/**
 * Parcelable holding a version code and an aj; the public constructor fixes the version at 1.
 */
public final class i extends com.google.android.gms.common.internal.safeparcel.a {
    public static final Parcelable.Creator<i> CREATOR = new j();
    private final int a_3;
    private final aj b;

    i(int versionCode, aj accountAccessor) {
        this.a_3 = versionCode;
        this.b = accountAccessor;
    }

    public i(aj accountAccessor) {
        this(1, accountAccessor);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 and 2 must stay in step with the reader in j.
        int start = android.support.a.a.a(parcel);
        android.support.a.a.a(parcel, 1, this.a_3);
        android.support.a.a.a(parcel, 2, this.b, flags, false);
        android.support.a.a.a(parcel, start);
    }
}
