// Stand-in for Fabric crash reporting (not served): keeps the kits it is started with.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    private static Crashlytics[] kits = new Crashlytics[0];

    public static void with(Context context, Crashlytics... startedKits) {
        kits = startedKits;
    }
}
