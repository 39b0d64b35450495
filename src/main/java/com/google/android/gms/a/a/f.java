/*
 * Binder-side stub for ISignInCallbacks that decodes incoming transaction codes. Only code 8,
 * carrying a k result, is forwarded to the callback a; codes 3, 4, 6 and 7 read their arguments
 * and drop them.
 */
package com.google.android.gms.a.a;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.b_2;

public abstract class f extends com.google.android.gms.internal.b.b implements e {
    public f() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean a(int code, Parcel parcel, Parcel reply) {
        // The creators used for each code must match the order in which the sender wrote its
        // arguments.
        switch (code) {
            case 3:
                com.google.android.gms.internal.b.c.a(parcel, b_2.CREATOR);
                com.google.android.gms.internal.b.c.a(parcel, b.CREATOR);
                break;
            case 4:
                com.google.android.gms.internal.b.c.a(parcel, Status.CREATOR);
                break;
            case 6:
                com.google.android.gms.internal.b.c.a(parcel, Status.CREATOR);
                break;
            case 7:
                com.google.android.gms.internal.b.c.a(parcel, Status.CREATOR);
                com.google.android.gms.internal.b.c.a(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                a(com.google.android.gms.internal.b.c.a(parcel, k.CREATOR));
                break;
            default:
                // Unknown codes return false without writing a reply; handled codes mark the reply
                // as exception-free and return true.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
