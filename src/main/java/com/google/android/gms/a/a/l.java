/*
 * Creator that rebuilds a k from a SafeParcel. It matches fields 1 to 3 by id and leaves any
 * absent field at 0 or null.
 */
package com.google.android.gms.a.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class l implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new k[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionResult connectionResult = null;
        int versionCode = 0;
        ResolveAccountResponse resolveAccountResponse = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header int are the field id, and the full header is passed on
            // so SafeParcelReader can read or skip that field.
            switch (65535 & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    connectionResult = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    break;
                case 3:
                    resolveAccountResponse = SafeParcelReader.createParcelable(parcel, readInt, ResolveAccountResponse.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading overran or stopped short of the end the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new k(versionCode, connectionResult, resolveAccountResponse);
    }
}
