/*
 * Sign-in completion result that f forwards for transaction code 8. Its fields are written as
 * SafeParcel ids 1 to 3 and rebuilt by l.
 */
package com.google.android.gms.a.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable result holding a version, a ConnectionResult and a ResolveAccountResponse that may
 * be null.
 */
public final class k extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<k> CREATOR = new l();
    private final int a_3;
    private final ConnectionResult b;
    private final ResolveAccountResponse c;

    /**
     * Used by l to restore all three fields exactly as they were parceled.
     */
    k(int versionCode, ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
        this.a_3 = versionCode;
        this.b = connectionResult;
        this.c = resolveAccountResponse;
    }

    public k() {
        // The no-argument form wraps ConnectionResult code 8 with no ResolveAccountResponse, at
        // version 1.
        this(new ConnectionResult(8, null));
    }

    private k(ConnectionResult connectionResult) {
        this(1, connectionResult, null);
    }

    /**
     * Returns the connection outcome; it is null when l found no field 2.
     */
    public final ConnectionResult a() {
        return this.b;
    }

    /**
     * Null for the default instance and whenever l found no field 3.
     */
    public final ResolveAccountResponse b() {
        return this.c;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids must stay in step with the cases in l.createFromParcel.
        SafeParcelWriter.writeInt(parcel, 1, this.a_3);
        SafeParcelWriter.writeParcelable(parcel, 2, this.b, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.c, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
