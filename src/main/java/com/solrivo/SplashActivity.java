/*
 * Shows the splash screen and makes sure the app has a current Google Cloud Messaging registration
 * id before it opens HomeActivity. If the id stored in this activity's private preferences is
 * still valid, HomeActivity is launched with a 2000 time argument. If the id is missing, stale or
 * expired, RegisterOperation gets a new id in the background and then setSaveID sends it to the
 * server with the device id. The server reply comes back through success or failure. Only after a
 * success is the id stored with the app version and a one-week expiry, and then HomeActivity
 * opens. The id moves between these steps in the shared AppCommon.getInstance().GCM_REG_ID field.
 */
package com.solrivo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.common.AppCommon;
import com.common.Shared;
import com.crashlytics.android.Crashlytics;
import com.data.Success;
import com.data.constants.SUCCESS;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.stetho.Stetho;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.http.KrickooApi;
import com.http.SaveDeviceIDApi;

import io.fabric.sdk.android.Fabric;

import java.sql.Timestamp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashActivity extends BaseActivity implements Callback<Success> {
    public static String NAME = SplashActivity.class.getSimpleName();

    GoogleCloudMessaging gcm;
    public final String PROPERTY_REG_ID = "registration_id";
    private final String PROPERTY_APP_VERSION = "appVersion";
    private final String PROPERTY_ON_SERVER_EXPIRATION_TIME = "onServerExpirationTimeMs";
    /**
     * 1000 * 3600 * 24 * 7 = 604,800,000 ms, or one week. This is computed in int arithmetic but
     * stays below Integer.MAX_VALUE, so it does not overflow.
     */
    public final long REGISTRATION_EXPIRY_TIME_MS = 1000 * 3600 * 24 * 7;
    private final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private final String TAG = "GCM_Registration";
    private final String ACTIVITY_NAME = "SplashActivity";
    String SENDER_ID = "YOUR_GCM_SENDER_ID";

    int id = 0;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting and the Stetho debug bridge are set up before the layout is shown, so
        // later failures in onCreate are covered.
        Fabric.with(this, new Crashlytics());
        Stetho.initializeWithDefaults(this);

        setContentView(R.layout.activity_splash);
        Shared.getInstance().generateHashKey(getContext());

        try {
            if (checkPlayServices()) {
                Shared.getInstance().errorLogWrite(TAG, "play Services  found");
                gcm = GoogleCloudMessaging.getInstance(this);
                // getRegistrationId returns an empty string for a missing, version-stale or
                // expired id, so one length check below covers all three cases.
                AppCommon.getInstance().GCM_REG_ID = getRegistrationId(getContext());

                if (AppCommon.getInstance().GCM_REG_ID.length() == 0) {
                    // Registration is only attempted on Wi-Fi. Any other connection state shows
                    // the no-internet alert instead.
                    if (Shared.getInstance().isWifiConnected(getContext())) {
                        new RegisterOperation().execute();
                    } else {
                        Shared.getInstance().showAlertMessageThenBack(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
                    }
                } else {
                    Shared.getInstance().callIntentWithTime(HomeActivity.class.getSimpleName(), getContext(), 2000, "");
                }

            } else {
                Shared.getInstance().errorLogWrite(TAG, "playSerivices not found");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with deactivateApp in onPause, so the app-events logger sees the foreground
        // session of this screen.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void setUpPreference() {
        Shared.getInstance().initPref(getContext());
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-recoverable error also shows the Play
     * Services dialog, with request code 9000, but still returns false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        if (resultCode != ConnectionResult.SUCCESS) {

            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {

                GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();

            }
            Shared.getInstance().errorLogWrite(ACTIVITY_NAME, "This device is not supported.");
            return false;
        }
        return true;
    }

    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGCMAndIMGPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");

        if (registrationId.length() == 0) {
            Shared.getInstance().errorLogWrite(TAG, "Registration not found.");
            return "";
        }

        // a stored id is discarded when the app version changed or it has expired
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);

        // The stored version defaults to Integer.MIN_VALUE. Because of that, an id saved without a
        // version never matches a real versionCode and is treated as stale.
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion || isRegistrationExpired()) {
            Shared.getInstance().errorLogWrite(TAG, "App version changed or registration expired.");
            return "";
        }
        return registrationId;
    }

    private SharedPreferences getGCMAndIMGPreferences(Context context) {
        // The context argument is not used here. Every read and write goes to the preferences file
        // named after this class, so all three GCM keys live together.
        return getSharedPreferences(SplashActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    private int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is looked up here, so this exception would mean the package
            // manager does not know the running app. It is rethrown unchecked.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private boolean isRegistrationExpired() {
        final SharedPreferences prefs = getGCMAndIMGPreferences(getContext());
        // checks if the information is not stale
        long expirationTime = prefs.getLong(
                PROPERTY_ON_SERVER_EXPIRATION_TIME, -1);
        // When no expiry was stored, the default of -1 is always smaller than the current time, so
        // the registration counts as expired. For example, an expiry saved at time T + 604,800,000
        // passes this check until a week after T.
        return System.currentTimeMillis() > expirationTime;
    }

    private void setRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGCMAndIMGPreferences(context);
        int appVersion = getAppVersion(context);
        Shared.getInstance().errorLogWrite(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        // This writes the id currently held in AppCommon together with the current versionCode.
        // The next getRegistrationId call compares against both.
        editor.putString(PROPERTY_REG_ID, AppCommon.getInstance().GCM_REG_ID);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        long expirationTime = System.currentTimeMillis()
                + REGISTRATION_EXPIRY_TIME_MS;

        Shared.getInstance().errorLogWrite(TAG, "Setting registration expiry time to "
                + new Timestamp(expirationTime));
        editor.putLong(PROPERTY_ON_SERVER_EXPIRATION_TIME, expirationTime);
        // commit writes synchronously, so the id and its expiry are on disk before HomeActivity is
        // launched by the caller.
        editor.commit();

        AppCommon.getInstance().GCM_REG_ID = regId;
    }

    private void setSaveID() {
        try {
            String DeviceID = Shared.getInstance().getDeviceId(getContext());

            // A null or empty device id stops the flow with the device-id-unavailable alert, and
            // no server call is made.
            if (DeviceID != null && DeviceID.length() > 0) {
                if (Shared.getInstance().isWifiConnected(getContext())) {
                    KrickooApi mKrickooApi = new KrickooApi(getContext());
                    mKrickooApi.setSaveDeviceIDApi();
                    SaveDeviceIDApi mSaveDeviceIDApi = mKrickooApi.getSaveDeviceIDApi();
                    // This activity is the Retrofit callback, so the server's answer arrives in
                    // success or failure below.
                    mSaveDeviceIDApi.getDeviceId("android", DeviceID, AppCommon.getInstance().GCM_REG_ID, this);
                } else {
                    Shared.getInstance().showAlertMessageThenBack(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
                }
            } else {
                Shared.getInstance().showAlertMessageThenBack(getString(R.string.app_name), getString(R.string.device_id_unavailable), getContext());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void success(Success mSuccess, Response response) {

        try {
            // The id is cached only after the server reports a status equal to the name of
            // SUCCESS.success. A null or different status shows the alert and stores nothing, so
            // the next launch registers again.
            if (mSuccess.getStatus() != null) {
                if (mSuccess.getStatus().equals(SUCCESS.success.name())) {
                    setRegistrationId(getContext(), AppCommon.getInstance().GCM_REG_ID);
                    Shared.getInstance().callIntent(HomeActivity.class.getSimpleName(), getContext());
                    finish();
                } else {
                    Shared.getInstance().showAlertMessageThenBack(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
                }
            } else {
                Shared.getInstance().showAlertMessageThenBack(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void failure(RetrofitError t) {
        // A network or HTTP error leaves the preferences untouched and shows the same no-internet
        // alert as other failures.
        Shared.getInstance().showAlertMessageThenBack(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
        Log.e("Failure", t.toString());
    }

    /**
     * gcm.register blocks on the network, so this task runs it off the main thread. onPostExecute
     * then continues on the UI thread.
     */
    class RegisterOperation extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... arg0) {
            String msg = "";
            try {
                if (gcm == null) {
                    gcm = GoogleCloudMessaging.getInstance(getContext());
                }
                // Any exception here is only logged, and msg stays empty. An empty msg is how
                // onPostExecute tells that registration failed.
                AppCommon.getInstance().GCM_REG_ID = gcm.register(SENDER_ID);
                msg = "Device registered, registration id=" + AppCommon.getInstance().GCM_REG_ID;
            } catch (Exception ex) {
                Shared.getInstance().errorLogWrite(TAG, ex.toString());
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);

            // A non-empty msg means a registration id was obtained and stored in AppCommon.
            // setSaveID can then send it to the server.
            if (msg != null && msg.length() > 0) {
                setSaveID();
            } else {
                Shared.getInstance().errorLogWrite(TAG, "not able to generate GCM ID");
                Shared.getInstance().showAlertMessageThenBack(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
            }
        }
    }

}
