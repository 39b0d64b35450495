// Stand-in for io.fabric.sdk.android.Kit (Fabric SDK, not served for support 28): the type of a kit
// handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
