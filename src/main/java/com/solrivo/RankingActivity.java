/*
 * Shows team rankings in three formats as tabs over a swipeable pager, with a separate fragment on
 * each page. onCreate requests an interstitial ad, reads the tab titles and wires the navigation.
 * If a ranking string saved in the temp preference is empty, it shows a loading dialog and fetches
 * the rankings asynchronously, and the result comes back to this activity as the Retrofit
 * callback. Otherwise it builds the pager at once. A successful response stores the ODI, Test and
 * T20 lists in fields with public getters and then builds the pager. Navigation clicks check the
 * shared menuOption, so a button only launches a screen when menuOption does not already name it.
 */
package com.solrivo;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.AdMobInterstitial;
import com.common.AppCommon;
import com.common.Shared;
import com.lorvovel.CirclePageIndicator;
import com.lorvovel.CustomDrawerLayout;
import com.lorvovel.ExTextView;
import com.data.AllRankings;
import com.data.Ranking;
import com.data.RankingData;
import com.data.constants.MENU;
import com.facebook.appevents.AppEventsLogger;
import com.zalnevan.FragmentOneDayRanking;
import com.zalnevan.FragmentT20Ranking;
import com.zalnevan.FragmentTestMatchRanking;
import com.http.KrickooApi;
import com.http.RankingApi;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RankingActivity extends BaseActivity implements Callback<AllRankings>, View.OnClickListener {

    /**
     * Activity Name
     */
    public static final String ACTIVITY_NAME = "RankingActivity";

    /**
     * Tab titles from R.array.formats; their count sets both the number of tabs and the adapter's
     * page count.
     */
    private String TITLES[];

    AdMobInterstitial adMobInterstitial;
    /**
     * Null until success stores them; on the cached-preference path onCreate builds the pager
     * without setting them.
     */
    ArrayList<RankingData> odiData, testData, t20Data;
    private ViewHolder mHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);

        try {
            startAnalyticsTracking();

            adMobInterstitial = new AdMobInterstitial(getContext());
            adMobInterstitial.requestNewInterstitial(true);

            // Logged at error level with the device id as the tag.
            Log.e(Shared.getInstance().getDeviceId(getContext()), "Device_id");

            TITLES = getResources().getStringArray(R.array.formats);
            mHolder = new ViewHolder();
            mHolder.iconRanking.setOnClickListener(this);
            mHolder.iconSettings.setOnClickListener(this);
            mHolder.tvNewsButton.setOnClickListener(this);
            mHolder.tvSeriesButton.setOnClickListener(this);
            mHolder.tvLiveScoreButton.setOnClickListener(this);
            mHolder.mainMenuLogo.setOnClickListener(this);
            //Loader would show and the ranking would be fetched when the temp ranking is blank

            if (Shared.getInstance().getStringValueFromPreference(getString(R.string.oneDay_rank), getString(R.string.kricko_temp_pref), getContext()).length() == 0) {
                showProgressDialogWithTitle(getString(R.string.loading));
                setRanking();
            } else {
                // The heading is shown only when the pager is about to be built, here from cached
                // data and in success after a fetch.
                mHolder.layoutHeading.setVisibility(View.VISIBLE);
                setRankingViewPager();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are printed and reported through Shared rather than crashing the screen.
            Shared.getInstance().crashMessage("RankingActivity onCreate", getContext());
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Marks this screen as the current menu option on every resume, so onClick ignores the
        // Ranking button here.
        AppCommon.getInstance().menuOption = MENU.Ranking;
        sendScreenChange(ACTIVITY_NAME);
        // Logs 'activate' App Event.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs 'deactivate' App Event.
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainMenuLogo:
                // The logo uses the inherited back handling instead of starting a screen through
                // Shared.
                onBackPressed();
                break;
            case R.id.iconRanking:
                // Because onResume sets menuOption to Ranking, this branch does nothing while this
                // screen is in front.
                if (AppCommon.getInstance().menuOption != MENU.Ranking) {
                    Shared.getInstance().callIntent(RankingActivity.ACTIVITY_NAME, getContext());
                }
                break;
            case R.id.iconSettings:
                if (AppCommon.getInstance().menuOption != MENU.SettingsActivity) {
                    Shared.getInstance().callIntent("SettingsActivity", getContext());
                }
                break;
            case R.id.tvLiveScoreButton:
                if (AppCommon.getInstance().menuOption != MENU.LiveMatchesActivity) {
                    Shared.getInstance().callIntent(LiveMatchesActivity.ACTIVITY_NAME, getContext());
                }
                break;
            case R.id.tvSeriesButton:
                if (AppCommon.getInstance().menuOption != MENU.SeriesActivity) {
                    Shared.getInstance().callIntent("SeriesActivity", getContext());
                }
                break;
            case R.id.tvNewsButton:
                if (AppCommon.getInstance().menuOption != MENU.NewsActivity) {
                    Shared.getInstance().callIntent("NewsActivity", getContext());
                }
                break;
        }
    }

    /**
     * These getters and setters expose the three lists to code holding this activity; they return
     * null until a fetch succeeds.
     */
    public ArrayList<RankingData> getOdiData() {
        return odiData;
    }

    public void setOdiData(ArrayList<RankingData> odiData) {
        this.odiData = odiData;
    }

    public ArrayList<RankingData> getTestData() {
        return testData;
    }

    public void setTestData(ArrayList<RankingData> testData) {
        this.testData = testData;
    }

    public ArrayList<RankingData> getT20Data() {
        return t20Data;
    }

    public void setT20Data(ArrayList<RankingData> t20Data) {
        this.t20Data = t20Data;
    }

    private void setRankingViewPager() {
        // One tab per title, in array order, so a tab's index matches the adapter position it
        // selects.
        for (int i = 0; i < TITLES.length; i++) {
            TabLayout.Tab tab = mHolder.tabs.newTab();
            tab.setText(TITLES[i]);
            mHolder.tabs.addTab(tab);
        }

        // Converts 4 dp to pixels for the current screen; at a density of 2.0 this gives 8 px, and
        // the cast drops any fraction.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mHolder.viewPagerRanking.setPageMargin(pageMargin);
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager());
        // With three titles, a limit of 3 pages on each side keeps every fragment alive, so
        // switching tabs does not rebuild them.
        mHolder.viewPagerRanking.setOffscreenPageLimit(3);
        mHolder.viewPagerRanking.setAdapter(sectionsPagerAdapter);

        CirclePageIndicator titleIndicator = (CirclePageIndicator) findViewById(R.id.circles);
        titleIndicator.setViewPager(mHolder.viewPagerRanking);

        // The indicator and the pager both forward page changes to the tabs so the selected tab
        // follows swipes; the tab listener below moves the pager when a tab is tapped.
        titleIndicator.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mHolder.tabs));
        mHolder.viewPagerRanking.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mHolder.tabs));
        mHolder.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mHolder.viewPagerRanking.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void showProgressDialogWithTitle(String title) {
        super.showProgressDialogWithTitle(title);
    }

    @Override
    public void cancelProgressDialog() {
        super.cancelProgressDialog();
    }

    private void setRanking() {
        try {
            // setRankingApi is called before getRankingApi reads the ranking API back; the
            // response arrives later in success or failure because this activity is passed as the
            // callback.
            KrickooApi krickooApi = new KrickooApi(getContext());
            krickooApi.setRankingApi();
            RankingApi rankingApi = krickooApi.getRankingApi();
            rankingApi.getRanking(this);
        } catch (Exception e) {
            // Dismisses the dialog opened in onCreate so it is not left on screen when the request
            // cannot be made.
            cancelProgressDialog();
            e.printStackTrace();
            Shared.getInstance().crashMessage("onActivityCreatedRankingActivity", getContext());
        }
    }

    @Override
    public void success(AllRankings mAllRankings, Response response) {
        // Skips all UI work when the context is gone by the time the response arrives.
        if (getContext() != null) {
            cancelProgressDialog();
            if (mAllRankings != null) {
                // The first entry holds the ODI, Test and T20 rankings
                ArrayList<Ranking> data = mAllRankings.getRankings();
                // Only the first Ranking entry is read; any later entries are ignored.
                if (data != null && data.size() > 0) {
                    odiData = data.get(0).getODI_Ranking();
                    testData = data.get(0).getTest_Ranking();
                    t20Data = data.get(0).getT20_Ranking();

                    // All three lists must be present; if any is null, the heading stays hidden
                    // and no pager is built, leaving only the closed dialog behind.
                    if (odiData != null && testData != null && t20Data != null) {
                        mHolder.layoutHeading.setVisibility(View.VISIBLE);
                        setOdiData(odiData);
                        setTestData(testData);
                        setT20Data(t20Data);
                        setRankingViewPager();
                    }
                }
            }
        }

    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (getContext() != null) {
            cancelProgressDialog();
            // Every request failure is reported to the user as missing internet, whatever its
            // cause.
            Shared.getInstance().showAlertMessage(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
        }
    }

    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Positions 0, 1 and 2 map to the one-day, Test match and T20 fragments; any other
            // position yields null.
            switch (position) {
                case 0:
                    fragment = FragmentOneDayRanking.newInstance();
                    break;
                case 1:
                    fragment = FragmentTestMatchRanking.newInstance();
                    break;
                case 2:
                    fragment = FragmentT20Ranking.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the title array, so it has to stay within the three positions
            // getItem handles.
            return TITLES.length;
        }
    }

    private class ViewHolder {

        private RelativeLayout layoutHeading = (RelativeLayout) findViewById(R.id.layoutHeading);
        private final RelativeLayout mainMenu = (RelativeLayout) findViewById(R.id.mainRelativeLayout);
        private ImageView mainMenuLogo;
        private final CustomDrawerLayout drawer_layout = (CustomDrawerLayout) findViewById(R.id.drawer_layout);
        private final ViewPager viewPagerRanking;
        private final TabLayout tabs;
        private ExTextView tvNewsButton;
        private ExTextView tvSeriesButton;
        private ExTextView tvLiveScoreButton;
        private ImageView iconSettings;
        private ImageView iconRanking;

        private ViewHolder() {
            // Field initializers run before the constructor body, so drawer_layout and mainMenu
            // are already looked up when they are passed to setToggleListener here.
            drawer_layout.setToggleListener(getContext(), mainMenu);
            // In this layout the ranking pager is found under the viewPagerSeriesDetail id.
            viewPagerRanking = (ViewPager) findViewById(R.id.viewPagerSeriesDetail);
            tabs = (TabLayout) findViewById(R.id.tabs);
            mainMenuLogo = (ImageView) findViewById(R.id.mainMenuLogo);
            tvNewsButton = (ExTextView) findViewById(R.id.tvNewsButton);
            tvSeriesButton = (ExTextView) findViewById(R.id.tvSeriesButton);
            tvLiveScoreButton = (ExTextView) findViewById(R.id.tvLiveScoreButton);
            iconSettings = (ImageView) findViewById(R.id.iconSettings);
            iconRanking = (ImageView) findViewById(R.id.iconRanking);
        }
    }

}
