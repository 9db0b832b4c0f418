// Stand-in for Fabric crash reporting (not served): starting it with its kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    public static void with(Context context, Crashlytics... startedKits) {
    }
}
