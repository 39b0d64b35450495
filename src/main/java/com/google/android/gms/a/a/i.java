/*
 * Request parcelable for resolving an account, written as SafeParcel field 1 (version) and field 2
 * (the request), which j reads back by the same ids.
 */
package com.google.android.gms.a.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable holding a version code and a ResolveAccountRequest; the public constructor fixes the version at 1.
 */
public final class i extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<i> CREATOR = new j();
    private final int a_3;
    private final ResolveAccountRequest b;

    /**
     * Package-private so the creator j can restore whatever version the parcel carried.
     */
    i(int versionCode, ResolveAccountRequest accountAccessor) {
        this.a_3 = versionCode;
        this.b = accountAccessor;
    }

    public i(ResolveAccountRequest accountAccessor) {
        this(1, accountAccessor);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 and 2 must match the cases in j.createFromParcel.
        SafeParcelWriter.writeInt(parcel, 1, this.a_3);
        SafeParcelWriter.writeParcelable(parcel, 2, this.b, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
