/*
 * Sign-in result parcelable holding a version code, a status code and an optional resolution
 * intent. getStatus reduces the code to success or canceled. writeToParcel emits SafeParcel fields
 * 1 to 3, which the creator c reads back by the same ids.
 */
package com.google.android.gms.a.a;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class b extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<b> CREATOR = new c();
    private final int a_3;
    private int b;
    private Intent c;

    b(int versionCode, int statusCode, Intent resolutionIntent) {
        this.a_3 = versionCode;
        this.b = statusCode;
        this.c = resolutionIntent;
    }

    /**
     * The default instance has version 2, status 0 and no intent, so its getStatus reports
     * success.
     */
    public b() {
        this((byte) 0);
    }

    private b(byte unused) {
        this(2, 0, null);
    }

    @Override
    public final Status getStatus() {
        // Only code 0 maps to Status.RESULT_SUCCESS; every other code gives Status.RESULT_CANCELED.
        if (this.b == 0) {
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 to 3 must stay in step with the cases in c.createFromParcel.
        SafeParcelWriter.writeInt(parcel, 1, this.a_3);
        SafeParcelWriter.writeInt(parcel, 2, this.b);
        SafeParcelWriter.writeParcelable(parcel, 3, this.c, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
