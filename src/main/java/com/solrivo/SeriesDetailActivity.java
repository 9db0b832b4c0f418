/*
 * Shows a two-page swipeable pager (matches and results fragments) kept in step with a tab strip
 * and a circle page indicator. onCreate reads the Series passed in the launching intent's extras,
 * adds one tab per entry of the series string array, and wires tab taps to the pager and page
 * changes back to the tabs. The bottom navigation buttons and the logo all go to onClick, where
 * most of them launch another screen and then finish this one with a fade. Any exception during
 * setup in onCreate is caught and reported through crashMessage instead of being rethrown.
 */
package com.solrivo;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.Shared;
import com.lorvovel.CirclePageIndicator;
import com.lorvovel.ExTextView;
import com.data.Series;
import com.facebook.appevents.AppEventsLogger;
import com.zalnevan.FragmentMatches;
import com.zalnevan.FragmentResults;

public class SeriesDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Screen name reported by sendScreenChange on every resume.
     */
    public static final String ACTIVITY_NAME = "SeriesDetailActivity";
    /**
     * Holds the launching intent's extras; stays null when the intent carried none.
     */
    Bundle mBundle;
    ViewHolder mHolder;
    /**
     * Filled from the "Series" extra in setBundleData and stays null if there were no extras or no
     * such key.
     */
    Series selectedSeries;
    /**
     * Tab labels, whose length also serves as the pager's page count in getCount, so it must be
     * assigned before the adapter is attached.
     */
    private String[] TITLES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_detail);
        try {
            startAnalyticsTracking();
            // The ViewHolder's field initializers call findViewById, so it can only be built after
            // setContentView has inflated the layout.
            mHolder = new ViewHolder();

            mHolder.iconRanking.setOnClickListener(this);
            mHolder.iconSettings.setOnClickListener(this);
            mHolder.tvNewsButton.setOnClickListener(this);
            mHolder.tvSeriesButton.setOnClickListener(this);
            mHolder.tvLiveScoreButton.setOnClickListener(this);
            mHolder.mainMenuLogo.setOnClickListener(this);
            setBundleData();


            // Read before the adapter is created at the adapter line below, because getCount
            // depends on this array.
            TITLES = getResources().getStringArray(R.array.series);

            for (int i = 0; i < TITLES.length; i++) {
                TabLayout.Tab tab = mHolder.SeriesTabs.newTab();
                tab.setText(TITLES[i]);
                mHolder.SeriesTabs.addTab(tab);
            }

            // Converts 4dp to pixels for the current screen, e.g. on a display with density 2.0
            // applyDimension returns 8.0, cast to 8px.
            int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            mHolder.viewPagerSeriesDetail.setPageMargin(pageMargin);
            // Keeps one page on each side of the current one alive, so with two pages both
            // fragments stay created.
            mHolder.viewPagerSeriesDetail.setOffscreenPageLimit(1);
            final SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager());
            mHolder.viewPagerSeriesDetail.setAdapter(sectionsPagerAdapter);

            mHolder.SeriesCircles.setViewPager(mHolder.viewPagerSeriesDetail);
            // Page changes from the indicator and the pager are both forwarded to the tab strip so
            // the selected tab follows swipes; the tab listener below covers the other direction.
            mHolder.SeriesCircles.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mHolder.SeriesTabs));
            mHolder.viewPagerSeriesDetail.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mHolder.SeriesTabs));

            mHolder.SeriesTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tapping a tab moves the pager to the page with the same index, which only
                    // lines up because tabs and pages share the TITLES order.
                    mHolder.viewPagerSeriesDetail.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } catch (Exception e) {
            // Setup errors are logged and shown through crashMessage; views wired before the
            // failing step keep their listeners.
            e.printStackTrace();
            Shared.getInstance().crashMessage("SeriesDetailActivity onCreate", getContext());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendScreenChange(ACTIVITY_NAME);
        // Paired with deactivateApp in onPause so each foreground period is reported once.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes the screen outright and swaps the default exit animation for a fade.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void showProgressDialogWithTitle(String msg) {
        super.showProgressDialogWithTitle(msg);
    }

    @Override
    public void cancelProgressDialog() {
        super.cancelProgressDialog();
    }

    private void setBundleData() {
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // The Series must be Serializable to travel in the extras; a missing key yields null.
            selectedSeries = (Series) mBundle.getSerializable("Series");
        }
    }

    public Series getSelectedSeries() {
        return selectedSeries;
    }

    public void setSelectedSeries(Series mSeries) {
        this.selectedSeries = mSeries;
    }

    @Override
    public void onClick(View view) {
        // For most buttons the target screen is started first and then this one is finished via
        // onBackPressed, so it does not stay under the new screen; the Series button only
        // finishes, returning to whatever opened this screen, and the logo launches HomeActivity
        // without finishing.
        switch (view.getId()) {
            case R.id.iconRanking:

                Shared.getInstance().callIntent("RankingActivity", getContext());
                onBackPressed();

                break;

            case R.id.mainMenuLogo:
                Shared.getInstance().callAndMakeTopIntent("HomeActivity", getContext());
                break;

            case R.id.iconSettings:

                Shared.getInstance().callIntent(SettingsActivity.ACTIVITY_NAME, getContext());
                onBackPressed();

                break;

            case R.id.tvLiveScoreButton:
                Shared.getInstance().callIntent(LiveMatchesActivity.ACTIVITY_NAME, getContext());
                onBackPressed();

                break;

            case R.id.tvSeriesButton:
                onBackPressed();
                break;

            case R.id.tvNewsButton:

                Shared.getInstance().callIntent("NewsActivity", getContext());
                onBackPressed();
                break;

            default:
                break;
        }
    }

    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 leave this null.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = FragmentMatches.newInstance();
                    break;

                case 1:
                    fragment = FragmentResults.newInstance();
                    break;

            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Page count comes from the tab label array, not from the number of cases in getItem.
            return TITLES.length;
        }
    }

    /**
     * Each field is looked up when a ViewHolder is constructed, so the layout must already be set.
     */
    private class ViewHolder {
        private ImageView mainMenuLogo = (ImageView) findViewById(R.id.mainMenuLogo);
        private RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        private ViewPager viewPagerSeriesDetail = (ViewPager) findViewById(R.id.viewPagerSeriesDetail);
        private CirclePageIndicator SeriesCircles = (CirclePageIndicator) findViewById(R.id.seriesCircles);
        private TabLayout SeriesTabs = (TabLayout) findViewById(R.id.SeriesTabs);
        private ExTextView tvNewsButton = (ExTextView) findViewById(R.id.tvNewsButton);
        private ExTextView tvSeriesButton = (ExTextView) findViewById(R.id.tvSeriesButton);
        private ExTextView tvLiveScoreButton = (ExTextView) findViewById(R.id.tvLiveScoreButton);
        private ImageView iconSettings = (ImageView) findViewById(R.id.iconSettings);
        private ImageView iconRanking = (ImageView) findViewById(R.id.iconRanking);

        public ViewHolder() {
        }
    }
}
