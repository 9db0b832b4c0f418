/*
 * Shows the current cricket series in a one-column RecyclerView and holds the shared menu buttons
 * that move to the other screens. onCreate registers a broadcast receiver, builds the views and
 * loads the series with a progress dialog. A broadcast later reloads the list without a dialog,
 * but only after a first success has created seriesList. Retrofit results arrive in success, which
 * creates the adapter the first time and updates it after that. onResume records this screen in
 * AppCommon's menuOption, and onClick uses that value to avoid opening the current screen again.
 */
package com.solrivo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.AppCommon;
import com.common.Shared;
import com.ixleto.SeriesAdapter;
import com.lorvovel.CustomDrawerLayout;
import com.lorvovel.ExTextView;
import com.data.Series;
import com.data.constants.MENU;
import com.facebook.appevents.AppEventsLogger;
import com.http.CurrentSeriesApi;
import com.http.KrickooApi;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SeriesActivity extends BaseActivity implements Callback<Series[]>,View.OnClickListener {
    public static final String ACTIVITY_NAME = "SeriesActivity";
    public static String TAG = SeriesActivity.class.getSimpleName();
    ViewHolder mHolder;
    SeriesAdapter seriesAdapter;
    ArrayList<Series> seriesList;
    IntentFilter updateFilter;
    /**
     * A broadcast triggers a reload without a progress dialog. It is ignored until success has
     * created seriesList, so it cannot race the first load.
     */
    BroadcastReceiver updateAlertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (seriesList != null) {
                setSeriesList(false);
                Log.e("receiver", "false");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        try{
            startAnalyticsTracking();
            // The receiver is registered here and unregistered in onDestroy, so the two must stay
            // paired.
            updateFilter = new IntentFilter(getString(R.string.alert_receiver));
            registerReceiver(updateAlertReceiver, updateFilter);
            mHolder = new ViewHolder();
            mHolder.iconRanking.setOnClickListener(this);
            mHolder.iconSettings.setOnClickListener(this);
            mHolder.tvNewsButton.setOnClickListener(this);
            mHolder.tvSeriesButton.setOnClickListener(this);
            mHolder.tvLiveScoreButton.setOnClickListener(this);
            mHolder.mainMenuLogo.setOnClickListener(this);
            // The first load shows the progress dialog, unlike reloads started by the receiver.
            setSeriesList(true);
        } catch (Exception e) {
            e.printStackTrace();
            Shared.getInstance().crashMessage(ACTIVITY_NAME+" onCreate",getContext());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Marks this screen as current on every resume, so the menu buttons do not start an
        // activity that is already shown.
        AppCommon.getInstance().menuOption = MENU.SeriesActivity;
        sendScreenChange(ACTIVITY_NAME);
        AppEventsLogger.activateApp(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateAlertReceiver);
    }



    /**
     * Initialize and set series adapter
     *
     * @param seriesList seriesList is an object of the ArrayList<Series> that contains Series list
     */
    void setSeriesAdapter(ArrayList<Series> seriesList) {
        seriesAdapter = new SeriesAdapter(getContext(), seriesList);//initialize adapter
        //initialize staggered view of the listview for dynamic height of the item in the staggered view of the list view
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mHolder.series.setLayoutManager(staggeredGridLayoutManager);//set layout manager of the series
        mHolder.series.setAdapter(seriesAdapter);//set adapter
    }

    private void setSeriesList(boolean isShow) {
        // When there is no connection, the alert appears even for a reload started by the
        // receiver.
        if (Shared.getInstance().isWifiConnected(getContext())) {
            // Only the initial load passes true, so reloads started by a broadcast refresh
            // quietly.
            if (isShow)
                showProgressDialogWithTitle(getString(R.string.loading));
            try {
                final KrickooApi krickooApi = new KrickooApi(getContext());
                krickooApi.setCurrentSeriesApi();
                CurrentSeriesApi currentSeriesApi = krickooApi.getCurrentSeriesApi();
                // The device id goes with the request, and the answer arrives in success or
                // failure on this activity.
                currentSeriesApi.getCurrentSeries(Shared.getInstance().getDeviceId(getContext()), this);
            } catch (Exception e) {
                cancelProgressDialog();
                e.printStackTrace();
                Shared.getInstance().crashMessage("SeriesActivity service",getContext());
            }
        } else
            Shared.getInstance().showAlertMessage(getString(R.string.app_name),getString(R.string.internet_not_available), getContext());
    }


    @Override
    public void success(Series[] mSeries, Response response) {
        try {
            cancelProgressDialog();
            // A new list is made on every success and is non-null even when mSeries is null. That
            // turns on receiver reloads, but in that case the adapter is left untouched.
            seriesList = new ArrayList<>();
            if(mSeries!=null){
                for (int i = 0; i < mSeries.length; i++) {
                    seriesList.add(mSeries[i]);
                }
                // The first success builds and attaches the adapter, and later ones pass the new
                // list to update.
                if(seriesAdapter==null)
                    setSeriesAdapter(seriesList);
                else
                    seriesAdapter.update(seriesList);
            }
        } catch (Exception e) {
            Shared.getInstance().crashMessage("SeriesActivity response",getContext());
            e.printStackTrace();
        }
    }

    @Override
    public void failure(RetrofitError t) {
        // Every Retrofit error closes the dialog and shows the same no-internet message.
        cancelProgressDialog();
        Shared.getInstance().showAlertMessage(getString(R.string.app_name),getString(R.string.internet_not_available), getContext());

    }

    @Override
    public void onClick(View v) {
        // Each menu button starts its screen only when menuOption does not already name that
        // screen. The logo runs onBackPressed instead.
        switch (v.getId()){
            case R.id.iconRanking:
                if(AppCommon.getInstance().menuOption!= MENU.Ranking)
                Shared.getInstance().callIntent("RankingActivity",getContext());
                break;
            case R.id.mainMenuLogo:
                onBackPressed();
                break;
            case R.id.iconSettings:
               if(AppCommon.getInstance().menuOption!= MENU.SettingsActivity)
                Shared.getInstance().callIntent("SettingsActivity",getContext());
                break;
            case R.id.tvLiveScoreButton:
                if(AppCommon.getInstance().menuOption!= MENU.LiveMatchesActivity)
                Shared.getInstance().callIntent(LiveMatchesActivity.ACTIVITY_NAME,getContext());
                break;
            case R.id.tvSeriesButton:
                // onResume sets menuOption to SeriesActivity, so unless it is changed elsewhere,
                // this button starts nothing while this screen is current.
                if(AppCommon.getInstance().menuOption!= MENU.SeriesActivity)
                Shared.getInstance().callIntent(SeriesActivity.ACTIVITY_NAME,getContext());
                break;
            case R.id.tvNewsButton:
                if(AppCommon.getInstance().menuOption!= MENU.NewsActivity)
                Shared.getInstance().callIntent("NewsActivity",getContext());
                break;
        }
    }

    class ViewHolder{
        private ImageView iconSettings,iconRanking,mainMenuLogo;
        private ExTextView tvLiveScoreButton;
        private ExTextView tvSeriesButton;
        private ExTextView tvNewsButton;
        private final RelativeLayout mainRelativeLayout;
        private final RecyclerView series;
        private final LinearLayout mainLayout;
        private final CustomDrawerLayout drawer_layout;
        public ViewHolder(){
             mainLayout = (LinearLayout) findViewById(R.id.mainMenu);
            mainMenuLogo = (ImageView) findViewById(R.id.mainMenuLogo);
            drawer_layout = (CustomDrawerLayout) findViewById(R.id.drawer_layout);
            mainRelativeLayout = (RelativeLayout) findViewById(R.id.mainRelativeLayout);
            // The drawer is given the main content layout through setToggleListener while the
            // views are being looked up.
            drawer_layout.setToggleListener(getContext(),mainRelativeLayout);
            series = (RecyclerView) findViewById(R.id.series);
            tvNewsButton = (ExTextView)findViewById(R.id.tvNewsButton);
            tvSeriesButton = (ExTextView)findViewById(R.id.tvSeriesButton);
            tvLiveScoreButton = (ExTextView)findViewById(R.id.tvLiveScoreButton);

            iconSettings = (ImageView) findViewById(R.id.iconSettings);
            iconRanking = (ImageView) findViewById(R.id.iconRanking);
        }
    }
}
