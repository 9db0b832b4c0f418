// Stand-in for Crashlytics (not served): the crash-reporting kit Fabric is started with.
package com.crashlytics.android;

public class Crashlytics {
}
