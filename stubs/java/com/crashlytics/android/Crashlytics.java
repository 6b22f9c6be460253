// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics) com.crashlytics.android.Crashlytics.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * An empty kit in this stub, unlike the real Crashlytics kit, which reports crashes and offers
 * calls such as logException.
 */
public class Crashlytics extends Kit {
}
