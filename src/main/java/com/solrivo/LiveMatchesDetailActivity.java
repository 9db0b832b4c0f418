/*
 * Shows one live match's details in three swipeable tab pages and, when the launching intent asks
 * for updates, fetches the score again every 15 seconds. onCreate reads the match id, update flag
 * and match time from the intent extras. It then either shows a no-connection dialog or requests
 * the score through the Retrofit API, with this activity as the callback. The first successful
 * response fills the header with the two team names and builds the tabs, pager and indicator.
 * Later responses only store the new score and send refresh broadcasts. The timer chain and
 * isResponseReceive let a new request go out only after the previous one has answered.
 */
package com.solrivo;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.common.AdMobInterstitial;
import com.common.Shared;
import com.lorvovel.CirclePageIndicator;
import com.lorvovel.ExViewPager;
import com.lorvovel.LHeaderLiveMatches;
import com.ixdaro.OnCustomViewClick;
import com.data.Commentary;
import com.data.FullScoreCard;
import com.data.LiveMatchesScore;
import com.data.Summary;
import com.data.Teams;
import com.facebook.appevents.AppEventsLogger;
import com.zalnevan.FragmentCommentary;
import com.zalnevan.FragmentLiveScoreCard;
import com.zalnevan.FragmentSummary;
import com.http.KrickooApi;
import com.http.LiveMatchScoreApi;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the header's click listener, which closes the screen, and as the Retrofit callback for
 * both the first score request and every timed one.
 */
public class LiveMatchesDetailActivity extends BaseActivity implements OnCustomViewClick, Callback<LiveMatchesScore> {
    public static String ACTIVITY_NAME = "LiveMatchesDetailActivity";
    private LiveMatchesScore liveMatchesScore;
    private ArrayList<FullScoreCard> listFullScoreCards;
    private ArrayList<Summary> listSummary;
    private ArrayList<Commentary> listCommentary;
    /**
     * Set true by success and failure, and cleared just before each timed request, so a timer
     * cycle that finds it false skips its request.
     */
    private boolean isResponseReceive;
    /**
     * Comes from an intent extra; only when it is true does setViewPagerWithCircles start the
     * refresh timer.
     */
    private boolean isStartTimer;
    private String matchTime;
    int second = 1000;
    /**
     * 15 × 1000 ms gives a 15-second cycle; the 1000 ms interval only drives onTick, which does
     * nothing, so only onFinish matters.
     */
    int totalCountDownTime = second * 15;
    int intervalTime = second;
    private AdMobInterstitial adMobInterstitial;
    private String[] TITLE;
    ViewHolder mHolder;
    String matchID;
    /**
     * Stays null unless isStartTimer is set; success also checks it to decide whether a later
     * response sends refresh broadcasts.
     */
    CountDownTimer countDownTimer;
    /**
     * Keeps repeated offline checks from the timer from stacking one dialog on another; the
     * dialog's cancel and dismiss listeners clear it.
     */
    private boolean isDialogShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_matches_detail);
        try {
            startAnalyticsTracking();
            // Interstitial Admob initialized
            adMobInterstitial = new AdMobInterstitial(getContext());
            adMobInterstitial.requestNewInterstitial(true);

            /**
             * Tab titles from resources
             */
            TITLE = getResources().getStringArray(R.array.live_matches_detail);

            // Must come after setContentView, because the ViewHolder field initializers call
            // findViewById and would get null before a layout is set.
            mHolder = new ViewHolder();
            mHolder.headerLayout.setOnCustomClickListener(this);
            // Has to run before the request, since setLiveMatchDetail sends nothing while matchID
            // is null.
            setBundleData();
            if (!Shared.getInstance().isWifiConnected(getContext())) {
                mHolder.headerLayout.setVisibility(View.VISIBLE);
                // The header is shown with blank texts; its click still reaches onViewClick, which
                // closes the screen.
                mHolder.headerLayout.setHeaderItemsText("", "", "");
                showErrorDialog();
                // Returns before any request, and the timer is only started after a first
                // response, so nothing more loads on this path.
                return;
            }
            // Closed again by setViewPagerWithCircles, by a null or failed response, or by an
            // exception in the request or response path.
            showProgressDialogWithTitle(getString(R.string.loading));
            setLiveMatchDetail();

        } catch (Exception e) {
            e.printStackTrace();
            Shared.getInstance().crashMessage(ACTIVITY_NAME + " onCreate", getContext());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // report screen change
        sendScreenChange(ACTIVITY_NAME);
        AppEventsLogger.activateApp(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(ACTIVITY_NAME, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(ACTIVITY_NAME, "onDestroy");

        // The timer chain only ends here, because each onFinish creates and starts a new timer;
        // nulling it also stops success from broadcasting.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        finish();

    }

    public LiveMatchesScore getLiveMatchesScore() {
        return liveMatchesScore;
    }

    public void setLiveMatchesScore(LiveMatchesScore liveMatchesScore) {
        this.liveMatchesScore = liveMatchesScore;
    }

    /**
     * Holds references to the layout views
     */
    class ViewHolder {
        /**
         * These lookups run when the holder is constructed, so they resolve against the layout set
         * in onCreate.
         */
        private ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        private CirclePageIndicator circlesLiveMatchesDetail = (CirclePageIndicator) findViewById(R.id.circlesLiveMatchesDetail);
        private TabLayout tabsLiveMatchesDetail = (TabLayout) findViewById(R.id.tabsLiveMatchesDetail);
        private LHeaderLiveMatches headerLayout = (LHeaderLiveMatches) findViewById(R.id.layoutChild);
        /**
         * Stays null until the first successful response; success uses that null to tell the first
         * response from later ones.
         */
        private ExViewPager viewPagerLIveMatchesDetail;

        public ViewHolder() {
        }
    }

    /**
     * Getting Bundle Data
     */
    void setBundleData() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // A missing extra leaves the field null or false; a null matchID means no request is
            // ever sent.
            matchID = mBundle.getString("cricinfo_match_id");
            isStartTimer = mBundle.getBoolean(getString(R.string.update_key));
            matchTime = mBundle.getString(getString(R.string.match_time_key));
            Log.e("timer", "" + isStartTimer);
        }
    }

    /**
     * This method call when service work properly,and then set view pager and circle page indicator
     */
    private void setViewPagerWithCircles() {
        mHolder.progressBar.setVisibility(View.VISIBLE);
        // Cleared first so the tab strip never holds duplicate tabs if this runs again.
        mHolder.tabsLiveMatchesDetail.removeAllTabs();
        for (int i = 0; i < TITLE.length; i++) {
            TabLayout.Tab tab = mHolder.tabsLiveMatchesDetail.newTab();
            tab.setText(TITLE[i]);
            mHolder.tabsLiveMatchesDetail.addTab(tab);
        }

        // setting custom ViewPager
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mHolder.viewPagerLIveMatchesDetail.setPageMargin(pageMargin);
        // A limit of 3 keeps all three pages that getItem builds alive once created, so switching
        // tabs does not rebuild them.
        mHolder.viewPagerLIveMatchesDetail.setOffscreenPageLimit(3);
        Bundle bundle = new Bundle();
        // The one Bundle, holding matchTime, is given as arguments to every fragment the adapter
        // creates.
        bundle.putString(getString(R.string.match_key_frag), matchTime);
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager(), bundle);

        mHolder.viewPagerLIveMatchesDetail.setAdapter(sectionsPagerAdapter);
        // Bind the title indicator to the adapter
        CirclePageIndicator titleIndicator = (CirclePageIndicator)
                findViewById(R.id.circlesLiveMatchesDetail);
        /**
         * Setting the ViewPager for the indicator
         */
        titleIndicator.setViewPager(mHolder.viewPagerLIveMatchesDetail);

        // The indicator and the pager both forward page changes to the tab strip, and the tab
        // listener below moves the pager, so all three stay in step.
        titleIndicator.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mHolder.tabsLiveMatchesDetail));
        // Set up viewPager with the tabLayout
        mHolder.viewPagerLIveMatchesDetail.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mHolder.tabsLiveMatchesDetail));

        // switch the ViewPager page when a tab is selected
        mHolder.tabsLiveMatchesDetail.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mHolder.viewPagerLIveMatchesDetail.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mHolder.progressBar.setVisibility(View.INVISIBLE);
        cancelProgressDialog();

        // The timer starts only after the first response has built the pages, so its first cycle
        // ends 15 seconds later.
        if (isStartTimer) {
            countDownTimer = new CountDownTimer(totalCountDownTime, intervalTime);
            countDownTimer.start();
        }
    }

    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        private final Bundle fragmentBundle;

        public SectionsPagerAdapter(FragmentManager fragmentManager, Bundle mBundle) {
            super(fragmentManager);
            fragmentBundle = mBundle;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0, 1 and 2 return null, and getCount returns TITLE.length, so
            // the title array must not have more than three entries.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = FragmentSummary.newInstance();
                    // Every page gets the same Bundle object, so all three read the same match
                    // time.
                    fragment.setArguments(fragmentBundle);
                    break;
                case 1:
                    fragment = FragmentLiveScoreCard.newInstance();
                    // placing bundle into fragment
                    fragment.setArguments(fragmentBundle);
                    break;
                case 2:
                    fragment = FragmentCommentary.newInstance();
                    fragment.setArguments(fragmentBundle);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }
    }

    /**
     * Builds a new API object on each call and passes this activity as the callback; with no
     * matchID, no request is made and neither success nor failure runs.
     */
    public void setLiveMatchDetail() {
        try {
            if (matchID != null) {

                KrickooApi krickooApi = new KrickooApi(getContext());
                krickooApi.setLiveMatchScoreApi();
                LiveMatchScoreApi liveMatchScoreApi = krickooApi.getLiveMatchScoreApi();
                liveMatchScoreApi.getLiveMatchesScore(matchID, this);

            }
        } catch (Exception e) {
            cancelProgressDialog();
            e.printStackTrace();
            Shared.getInstance().crashMessage("onCreate" + ACTIVITY_NAME, getContext());
        }
    }


    @Override
    public void success(LiveMatchesScore livematchesScore, Response response) {
        // Set before any processing, so even a response that throws lets the next timer cycle send
        // a new request.
        isResponseReceive = true;
        try {
            if (livematchesScore != null) {
                setLiveMatchesScore(livematchesScore);

                // The header is filled only when the summary has an entry with at least two teams;
                // the third text is the first team's match title, a comma and a space, then its
                // match date.
                if (livematchesScore.getSummary() != null && livematchesScore.getSummary().size() > 0) {
                    ArrayList<Teams> listTeams = livematchesScore.getSummary().get(0).getTeams();
                    if(listTeams!=null&&listTeams.size()>1) {
                        mHolder.headerLayout.setVisibility(View.VISIBLE);
                        StringBuffer matchTitle = new StringBuffer();
                        matchTitle.append(listTeams.get(0).getCric_match_title());
                        matchTitle.append(", ");
                        matchTitle.append(listTeams.get(0).getCric_match_date());
                        mHolder.headerLayout.setHeaderItemsText(listTeams.get(0).getName(), listTeams.get(1).getName(), matchTitle.toString());
                    }
                }

                // The first response builds the pager; later responses send refresh broadcasts
                // only while a timer exists, and otherwise just store the score.
                if (mHolder.viewPagerLIveMatchesDetail == null) {
                    mHolder.viewPagerLIveMatchesDetail = (ExViewPager) findViewById(R.id.viewPagerLIveMatchesDetail);
                    setViewPagerWithCircles();
                } else if (countDownTimer != null) {
                    // Refresh the summary
                    Intent intent = new Intent(FragmentSummary.TAG);
                    sendBroadcast(intent);
                    // Refresh the Commentary fragment
                    Intent intentCommentary = new Intent(FragmentCommentary.TAG);
                    sendBroadcast(intentCommentary);
                    // Refresh the ScoreCard
                    Intent intentRefresh = new Intent(FragmentLiveScoreCard.TAG);
                    sendBroadcast(intentRefresh);
                }

            } else {
                // A null body only closes the loading dialog; the pager is not built, so the timer
                // is not started.
                cancelProgressDialog();
            }
        } catch (Exception e) {
            cancelProgressDialog();
            e.printStackTrace();
            Shared.getInstance().crashMessage(ACTIVITY_NAME + " onCreate", getContext());
        }
    }

    @Override
    public void failure(RetrofitError t) {
        // Marked as answered so the timer chain, once started, requests again on its next cycle
        // after a failure.
        isResponseReceive = true;
        cancelProgressDialog();
        Shared.getInstance().showAlertMessage(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
    }

    @Override
    public void onViewClick(View v) {
        // Every header click goes back, and onBackPressed just finishes the activity.
        onBackPressed();
    }

    /**
     * Within this activity the name CountDownTimer refers to this inner class, not to
     * android.os.CountDownTimer.
     */
    class CountDownTimer extends android.os.CountDownTimer {

        public CountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // restart the timer and reload the score once the previous request has finished
            countDownTimer = new CountDownTimer(totalCountDownTime, intervalTime);
            countDownTimer.start();
            // The previous request has not answered yet, so this cycle sends nothing.
            if (!isResponseReceive) {

            } else {
                if (Shared.getInstance().isWifiConnected(getContext())) {
                    // Cleared before sending, so later cycles skip until success or failure sets
                    // it again.
                    isResponseReceive = false;
                    setLiveMatchDetail();
                } else
                    showErrorDialog();
            }

        }
    }

    private void showErrorDialog() {
        if (!isDialogShowing) {


            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.app_name))
                    .setMessage(getString(R.string.internet_not_available))
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });


            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            isDialogShowing = true;

            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    isDialogShowing = false;
                }
            });


            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isDialogShowing = false;
                }

            });
        }
    }
}
