/*
 * Rebuilds a b from a SafeParcel by walking its fields until the end position given by the header.
 */
package com.google.android.gms.a.a;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class c implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new b[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Intent intent = null;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header give the field id. Unknown ids are skipped, and
            // absent fields keep 0 or null; for example, a parcel with only field 2 yields version
            // 0 and no intent.
            switch (65535 & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    statusCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    intent = SafeParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end before the b is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new b(versionCode, statusCode, intent);
    }
}
