package com.solrivo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

/**
 * Base of every screen: its context, the loading dialog, and the screen-view log.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    public Activity getContext() {
        return this;
    }

    public void showProgressDialogWithTitle(String title) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(title);
        if (!isFinishing())
            progressDialog.show();
    }

    public void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * No analytics SDK is part of the app, so screen tracking goes to the log.
     */
    public void startAnalyticsTracking() {
        Log.i("Analytics", "tracking " + getClass().getSimpleName());
    }

    public void sendScreenChange(String screenName) {
        Log.i("Analytics", "screen " + screenName);
    }
}
