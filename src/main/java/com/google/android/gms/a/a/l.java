package com.google.android.gms.a.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.b_2;
import com.google.android.gms.common.internal.ak;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a k field by field, so the order of fields in the parcel doesn't matter.
 */
public final class l implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new k[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.a(parcel);
        // Fields absent from the parcel stay null or 0.
        b_2 connectionResult = null;
        int versionCode = 0;
        ak resolveAccountResponse = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The header's low 16 bits give the field id, and the full header is passed on to
            // SafeParcelReader.
            switch (65535 & readInt) {
                case 1:
                    versionCode = SafeParcelReader.e(parcel, readInt);
                    break;
                case 2:
                    connectionResult = SafeParcelReader.a(parcel, readInt, b_2.CREATOR);
                    break;
                case 3:
                    resolveAccountResponse = SafeParcelReader.a(parcel, readInt, ak.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so extra fields from a newer writer don't break
                    // reading.
                    SafeParcelReader.b(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.o(parcel, end);
        return new k(versionCode, connectionResult, resolveAccountResponse);
    }
}
