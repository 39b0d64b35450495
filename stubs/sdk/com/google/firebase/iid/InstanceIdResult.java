// Stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid before AndroidX, not served for
// support 28).
package com.google.firebase.iid;

/**
 * Lacks the real getId.
 */
public interface InstanceIdResult {
    String getToken();
}
