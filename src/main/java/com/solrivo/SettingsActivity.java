/*
 * Settings screen that loads this device's match alerts from a web service and lists them, plus an
 * About entry and the shared navigation bar. onCreate requests an interstitial ad and binds the
 * views. When isWifiConnected returns true, it shows a progress dialog and calls
 * setAlertMatchesList, which sends a Retrofit request with this activity as the Callback; success
 * and failure both close the dialog. Without that connection only an alert is shown and nothing is
 * requested. The shared menuOption, set to this screen on each resume, lets onClick skip
 * relaunching the screen that is already current.
 */
package com.solrivo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.AdMobInterstitial;
import com.common.AppCommon;
import com.common.Shared;
import com.ixleto.AdapterManageAlerts;
import com.lorvovel.CustomDrawerLayout;
import com.lorvovel.ExTextView;
import com.lorvovel.LFormLayout;
import com.ixdaro.OnCustomViewClick;
import com.data.AlertMatchesList;
import com.data.constants.MENU;
import com.facebook.appevents.AppEventsLogger;
import com.http.AlertMatchesListApi;
import com.http.KrickooApi;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingsActivity extends BaseActivity implements OnCustomViewClick, Callback<AlertMatchesList[]>, View.OnClickListener {

    public static final String ACTIVITY_NAME = "SettingsActivity";
    AdMobInterstitial adMobInterstitial;
    ViewHolder mHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        try {
            startAnalyticsTracking();
            // An interstitial load is requested as soon as the screen is created.
            adMobInterstitial=new AdMobInterstitial(getContext());
            adMobInterstitial.requestNewInterstitial(true);
            mHolder = new ViewHolder();

            mHolder.iconRanking.setOnClickListener(this);
            mHolder.iconSettings.setOnClickListener(this);
            mHolder.tvNewsButton.setOnClickListener(this);
            mHolder.tvSeriesButton.setOnClickListener(this);
            mHolder.tvLiveScoreButton.setOnClickListener(this);
            mHolder.mainMenuLogo.setOnClickListener(this);

            // The About row uses its own click interface, so its taps arrive in onViewClick rather
            // than onClick.
            mHolder.layoutAbout.setOnCustomViewClickListener(this);

            if (Shared.getInstance().isWifiConnected(getContext())) {
                // The dialog opened here is closed by success, by failure, or by the catch in
                // setAlertMatchesList if the request cannot be sent.
                showProgressDialogWithTitle(getString(R.string.loading));
                setAlertMatchesList();
            } else {
                Shared.getInstance().showAlertMessage(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Shared.getInstance().crashMessage("SettingsActivity onCreate", getContext());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen as current in the shared menu state on every resume, so the
        // navigation buttons can skip relaunching it.
        AppCommon.getInstance().menuOption = MENU.SettingsActivity;
        sendScreenChange(ACTIVITY_NAME);
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layoutAbout:

                Bundle mBundle = new Bundle();
                // The About screen receives the path of a bundled HTML asset under the key
                // "AboutActivity".
                mBundle.putString("AboutActivity", "file:///android_asset/html/about_krickoo.html");
                Shared.getInstance().callIntent("AboutActivity", getContext(), mBundle);

                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iconRanking:

                // Each navigation button launches its screen only if menuOption differs from that
                // screen's MENU value, so pressing the Settings button here does nothing because
                // onResume set menuOption to SettingsActivity.
                if (AppCommon.getInstance().menuOption != MENU.Ranking)
                    Shared.getInstance().callIntent("RankingActivity", getContext());
                break;

            case R.id.mainMenuLogo:
                // The logo just leaves this screen through the default back behaviour.
                onBackPressed();
                break;

            case R.id.iconSettings:


                if (AppCommon.getInstance().menuOption != MENU.SettingsActivity)
                    Shared.getInstance().callIntent(SettingsActivity.ACTIVITY_NAME, getContext());
                break;

            case R.id.tvLiveScoreButton:

                if (AppCommon.getInstance().menuOption != MENU.LiveMatchesActivity)
                    Shared.getInstance().callIntent(LiveMatchesActivity.ACTIVITY_NAME, getContext());
                break;

            case R.id.tvSeriesButton:

                if (AppCommon.getInstance().menuOption != MENU.SeriesActivity)
                    Shared.getInstance().callIntent("SeriesActivity", getContext());
                break;

            case R.id.tvNewsButton:

                if (AppCommon.getInstance().menuOption != MENU.NewsActivity)
                    Shared.getInstance().callIntent("NewsActivity", getContext());
                break;

            default:
                break;
        }
    }


    @Override
    public void success(AlertMatchesList[] mAlertMatchesLists, Response response) {
        try {
            cancelProgressDialog();

            // A null or empty array shows the set-alert message and hides the manage-alerts
            // header; INVISIBLE keeps the header's space in the layout.
            if (mAlertMatchesLists != null && mAlertMatchesLists.length > 0) {
                mHolder.tvManageAlerts.setVisibility(View.VISIBLE);
                mHolder.tvSetAlertMsg.setVisibility(View.GONE);

                ArrayList<AlertMatchesList> listAlertMatches = new ArrayList<>();

                // The response array is copied element by element into a list for the adapter,
                // keeping server order.
                for (int i = 0; i < mAlertMatchesLists.length; i++) {
                    listAlertMatches.add(mAlertMatchesLists[i]);
                }


                // Both text views go to the adapter along with the list.
                AdapterManageAlerts adapterManageAlerts = new AdapterManageAlerts(getContext(), listAlertMatches,mHolder.tvManageAlerts,mHolder.tvSetAlertMsg);
                // A layout manager is set on the RecyclerView before the adapter so the items can
                // be laid out.
                mHolder.lvAlerts.setLayoutManager(new LinearLayoutManager(getContext()));
                mHolder.lvAlerts.setAdapter(adapterManageAlerts);
            } else {
                mHolder.tvSetAlertMsg.setVisibility(View.VISIBLE);
                mHolder.tvManageAlerts.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Shared.getInstance().crashMessage("SettingsActivity response", getContext());
        }

    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Any request error closes the dialog and shows the same no-internet message used when
        // there is no connection.
        cancelProgressDialog();
        Shared.getInstance().showAlertMessage(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
    }

    private void setAlertMatchesList() {
        try {
            KrickooApi krickooApi = new KrickooApi(getContext());
            // The alerts API object is set up on the client before it is read back on the next
            // line.
            krickooApi.setAlertMatchesListApi();
            AlertMatchesListApi alertMatchesListApi = krickooApi.getAlertMatchesListApi();
            // Alerts are requested for this device's id, and the result is delivered to success or
            // failure on this activity.
            alertMatchesListApi.getAlertMatchesList(Shared.getInstance().getDeviceId(getContext()), this);
        } catch (Exception e) {
            // If the request cannot even be sent, no callback will run, so the dialog is closed
            // here.
            cancelProgressDialog();
            e.printStackTrace();
            Shared.getInstance().crashMessage("SettingsActivity service", getContext());
        }
    }

    /**
     * Some views are looked up in field initializers and the rest in the constructor; initializers
     * run first, so drawer_layout and mainRelativeLayout are already set when the constructor uses
     * them.
     */
    class ViewHolder {
        private ImageView mainMenuLogo = (ImageView) findViewById(R.id.mainMenuLogo);
        private ExTextView tvSetAlertMsg = (ExTextView) findViewById(R.id.tvSetAlertMsg);
        private RelativeLayout mainRelativeLayout = (RelativeLayout) findViewById(R.id.mainRelativeLayout);
        private ExTextView tvManageAlerts = (ExTextView) findViewById(R.id.tvManageAlerts);
        private RecyclerView lvAlerts = (RecyclerView) findViewById(R.id.lvAlerts);
        private LFormLayout layoutAbout = (LFormLayout) findViewById(R.id.layoutAbout);

        private final LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        private final CustomDrawerLayout drawer_layout = (CustomDrawerLayout) findViewById(R.id.drawer_layout);
        private ExTextView tvNewsButton;
        private ExTextView tvSeriesButton;
        private ExTextView tvLiveScoreButton;
        private ImageView iconSettings;
        private ImageView iconRanking;

        public ViewHolder() {
            // Connects the drawer's toggle to the main relative layout.
            drawer_layout.setToggleListener(getContext(), mainRelativeLayout);
            tvNewsButton = (ExTextView) findViewById(R.id.tvNewsButton);
            tvSeriesButton = (ExTextView) findViewById(R.id.tvSeriesButton);
            tvLiveScoreButton = (ExTextView) findViewById(R.id.tvLiveScoreButton);

            iconSettings = (ImageView) findViewById(R.id.iconSettings);
            iconRanking = (ImageView) findViewById(R.id.iconRanking);
        }
    }
}
