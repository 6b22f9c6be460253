// Stand-in for Fabric (io.fabric.sdk.android:fabric) io.fabric.sdk.android.Kit.
package io.fabric.sdk.android;

/**
 * This Kit declares no abstract members, unlike Fabric's Kit, whose subclasses must supply an
 * identifier, a version and background work.
 */
public abstract class Kit {
}
