/*
 * Gathers app-wide helpers behind one lazily created instance. They start screens by simple class
 * name under a fixed package prefix, show modal alerts and toasts, log errors, report connectivity
 * and display facts, read preferences, and pull match countdowns and numbers out of text. Only the
 * instance itself is kept as state, so the methods can be called in any order, each taking the
 * Context it needs. Failures inside showAlert and generateHashKey are caught and sent to
 * crashLogCat rather than thrown.
 */
package com.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One shared instance of the helpers every screen uses: starting screens, alerts, logging,
 * device facts, preferences and the match countdown.
 */
public class Shared {
    /**
     * Log tag for what crashMessage and crashLogCat write; errorLogWrite takes its own tag
     * instead.
     */
    private static final String TAG = "Shared";
    /**
     * Prepended to every screen name, so callers pass only the simple class name: "NewsActivity"
     * becomes "com.solrivo.NewsActivity".
     */
    private static final String PACKAGE = "com.solrivo.";
    /**
     * The match time the list adapters hand on under match_time_key: the match's full date and
     * its local start time, as in "Dec 17, 2026 03:00 PM".
     */
    private static final String MATCH_TIME_PATTERN = "MMM dd, yyyy hh:mm a";
    private static Shared shared;

    public static Shared getInstance() {
        if (shared == null)
            shared = new Shared();
        return shared;
    }

    public void callIntent(String name, Context context) {
        callIntent(name, context, null);
    }

    public void callIntent(String name, Context context, Bundle bundle) {
        // setClassName(context, ...) looks the class up in the context's own package; a name with
        // no matching screen makes startActivity throw ActivityNotFoundException.
        Intent intent = new Intent().setClassName(context, PACKAGE + name);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void callIntentWithTime(final String name, final Context context, int delayMs, String s) {
        // The start is posted to the main looper after delayMs, so it runs on the UI thread even
        // when called from another thread, and context stays referenced until then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callIntent(name, context);
                if (context instanceof Activity)
                    ((Activity) context).finish();
            }
        }, delayMs);
    }

    public void callAndMakeTopIntent(String name, Context context) {
        Intent intent = new Intent().setClassName(context, PACKAGE + name);
        // With both flags, if the screen is already in the task the screens above it are closed
        // and the existing instance receives the intent instead of a second copy being made.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public void showAlertMessage(String title, String message, Context context) {
        showAlert(title, message, context, false);
    }

    public void showAlertMessageThenBack(String title, String message, Context context) {
        showAlert(title, message, context, true);
    }

    private void showAlert(String title, String message, final Context context, final boolean back) {
        try {
            // Not cancelable, so back or an outside touch does not dismiss it; only OK closes it,
            // and with back set OK also finishes the calling activity.
            new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (back && context instanceof Activity)
                                ((Activity) context).finish();
                        }
                    }).show();
        } catch (Exception e) {
            crashLogCat(e);
        }
    }

    public void messageBox(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void crashMessage(String where, Context context) {
        Log.e(TAG, "crash in " + where);
    }

    public void crashLogCat(Exception e) {
        Log.e(TAG, "exception", e);
    }

    public void errorLogWrite(String tag, String message) {
        // The empty-string concatenation turns a null message into the text null, so Log.e always
        // receives a string.
        Log.e(tag, "" + message);
    }

    /**
     * Whether any network is connected; callers read false as "internet not available".
     */
    public boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Logs the hash of the app's signing certificate, the key the push and sign-in consoles ask
     * for.
     */
    public void generateHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    // One digest per signature; each certificate's hash is logged on its own line
                    // under KeyHash, and NO_WRAP keeps the Base64 text unbroken.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    Log.d("KeyHash", Base64.encodeToString(md.digest(), Base64.NO_WRAP));
                }
            }
        } catch (Exception e) {
            crashLogCat(e);
        }
    }

    /**
     * Opens the app's own preference file once, so later reads find it loaded.
     */
    public void initPref(Context context) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getStringValueFromPreference(String key, String file, Context context) {
        // An absent key gives "" rather than null, so callers cannot tell a missing value from an
        // empty one.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 1 low, 2 medium, 3 high, 4 extra-high density and above.
     */
    public int getDeviceResolution(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // The thresholds are the platform's low, medium and high density constants; for example
        // 213 dpi is above medium and at most high, giving 3, while 320 dpi gives 4.
        if (dpi <= DisplayMetrics.DENSITY_LOW)
            return 1;
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM)
            return 2;
        if (dpi <= DisplayMetrics.DENSITY_HIGH)
            return 3;
        return 4;
    }

    /**
     * The time left until matchTime, as in "Match starts in 1 d 2 h 5 min"; null when matchTime
     * is null, cannot be read, or has passed.
     */
    public String calculateTimeDifference(String matchTime) {
        if (matchTime == null)
            return null;
        try {
            // Locale.US lets the English month abbreviations parse on any device, and because the
            // pattern has no zone the time is read in the device's default zone. Text that does
            // not fit the pattern throws IllegalArgumentException, caught below.
            DateTime start = DateTime.parse(matchTime.trim(), DateTimeFormat.forPattern(MATCH_TIME_PATTERN).withLocale(Locale.US));
            if (!start.isAfterNow())
                return null;
            // Counts whole minutes, truncated. A start 1565 minutes and 40 seconds away gives
            // 1565, which becomes 1 d (1565/1440), 2 h (1565/60 = 26, then 26 % 24) and 5 min
            // (1565 % 60).
            int minutes = Minutes.minutesBetween(DateTime.now(), start).getMinutes();
            StringBuilder sb = new StringBuilder("Match starts in ");
            if (minutes >= 24 * 60)
                sb.append(minutes / (24 * 60)).append(" d ");
            // Days and hours are added only once reached, so 45 minutes ahead reads "Match starts
            // in 45 min", while exactly 1440 reads "Match starts in 1 d 0 h 0 min".
            if (minutes >= 60)
                sb.append(minutes / 60 % 24).append(" h ");
            return sb.append(minutes % 60).append(" min").toString();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static final Pattern INTEGER = Pattern.compile("\\d+");
    private static final Pattern DECIMAL = Pattern.compile("\\d+(\\.\\d+)?");

    /**
     * The first whole number inside value, as in "lb 4" giving "4"; "" when there is none.
     */
    public String getIntegerValueFromString(String value) {
        // A null value is read as empty and gives "". Only digits match, so "-4" gives "4" and
        // "12.3" gives "12".
        Matcher m = INTEGER.matcher(value == null ? "" : value);
        return m.find() ? m.group() : "";
    }

    /**
     * The first number inside value, decimals kept, as in "12.3 overs" giving "12.3"; "" when
     * there is none.
     */
    public String getFloatFromString(String value) {
        // The decimal part needs a digit after the point, so "12." gives "12"; a null value gives
        // "".
        Matcher m = DECIMAL.matcher(value == null ? "" : value);
        return m.find() ? m.group() : "";
    }
}
