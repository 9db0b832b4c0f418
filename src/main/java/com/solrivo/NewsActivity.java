/*
 * Shows a paged news list and opens a detail screen for a tapped item. Pages are requested one at
 * a time through the Retrofit news API, with page number currentPage + 1. A successful response
 * appends its items, works out totalPages from the reported total count and PAGE_SIZE, and moves
 * currentPage forward. Further pages are asked for when scrolling stops at the end of the list or
 * when the swipe-refresh gesture fires, both gated by loadingStart and by currentPage being below
 * totalPages. The header buttons open other screens by name unless AppCommon's menuOption already
 * names that screen.
 */
package com.solrivo;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.common.AppCommon;
import com.common.Shared;
import com.ixleto.AdapterNewsList;
import com.lorvovel.CustomDrawerLayout;
import com.lorvovel.ExTextView;
import com.data.News;
import com.data.constants.MENU;
import com.data.constants.NewsFeed;
import com.facebook.appevents.AppEventsLogger;
import com.http.KrickooApi;
import com.http.NewsApi;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewsActivity extends BaseActivity implements Callback<News>, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    public static final String ACTIVITY_NAME = "NewsActivity";
    /**
     * Blocks duplicate page requests from scroll and refresh events. It is cleared on success,
     * failure and when offline.
     */
    private boolean loadingStart = false;
    /**
     * Count of pages loaded so far; starting at 0 makes the first request ask for page 1.
     */
    private int currentPage;
    /**
     * Stays 0 until the first successful response, so neither scrolling nor swiping can ask for a
     * page before then.
     */
    private int totalPages;
    /**
     * True while a swipe-started request is pending; setNews skips the progress dialog for it, and
     * hideSwipeRefresh only stops the spinner when it is set.
     */
    private boolean isRefreshFromTop = false;
    ArrayList<NewsFeed> newsList;
    AdapterNewsList newsListAdapter;
    /**
     * A float, so the division in success is not integer division: a total of 31 gives 31 / 15 =
     * 2.07, rounded up to 3 pages.
     */
    private final float PAGE_SIZE = 15;
    private ViewHolder mHolder;

    @Override
    protected void onResume() {
        super.onResume();
        // Records the current screen on every resume, so the menu buttons do not relaunch it.
        AppCommon.getInstance().menuOption = MENU.NewsActivity;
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        try {
            startAnalyticsTracking();
            // Constructed after setContentView, because the holder's field initializers look up
            // views in this layout.
            mHolder = new ViewHolder();
            mHolder.lvNewsList.setOnScrollListener(this);
            mHolder.lvNewsList.setOnItemClickListener(this);
            mHolder.swipeRefresh.setOnRefreshListener(this);

            mHolder.iconRanking.setOnClickListener(this);
            mHolder.iconSettings.setOnClickListener(this);
            mHolder.tvNewsButton.setOnClickListener(this);
            mHolder.tvSeriesButton.setOnClickListener(this);
            mHolder.tvLiveScoreButton.setOnClickListener(this);
            mHolder.mainMenuLogo.setOnClickListener(this);
            // The adapter is bound to the empty newsList before the first request, so success only
            // appends to that same list. The first request does not set loadingStart; totalPages
            // being 0 blocks other requests until it answers.
            setNewsList();

            // Service call for the news

            setNews();

        } catch (Exception e) {
            e.printStackTrace();
            Shared.getInstance().crashMessage("NewsActivity onCreate", getContext());
        }
    }

    /**
     * This method hides the swipe refresh
     */
    private void hideSwipeRefresh() {

        // Only a swipe-started load turns the spinner off here; loads started by scrolling leave
        // it alone.
        if (isRefreshFromTop) {
            isRefreshFromTop = false;
            mHolder.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * This method set the Adapter for the news list
     */
    private void setNewsList() {
        newsList = new ArrayList<>();
        newsListAdapter = new AdapterNewsList(newsList, getContext());
        mHolder.lvNewsList.setAdapter(newsListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iconRanking:
                // The button does nothing when menuOption already names the target screen; each
                // button follows this rule against its own screen.
                if (AppCommon.getInstance().menuOption != MENU.Ranking) {
                    Shared.getInstance().callIntent("RankingActivity", getContext());
                }
                break;
            case R.id.mainMenuLogo:
                // The logo goes back instead of opening a screen.
                onBackPressed();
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

            default:

                break;
        }
    }


    @Override
    public void onRefresh() {

        // A swipe appends the next page rather than reloading. Before the first response
        // totalPages is 0, and while a page is loading it is not asked again, so then a swipe
        // only stops the spinner.
        if (Shared.getInstance().isWifiConnected(getContext())) {
            isRefreshFromTop = true;
            // A swipe asks for the next page only when one remains and no other request is
            // pending; otherwise the spinner is stopped at once.
            if (currentPage < totalPages && !loadingStart) {
                loadingStart = true;
                setNews();
            } else
                mHolder.swipeRefresh.setRefreshing(false);
        } else {
            Shared.getInstance().showAlertMessage(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
            mHolder.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Bundle mBundle = new Bundle();
            // The position indexes newsList directly, which matches the adapter because the
            // adapter was built on the same list.
            mBundle.putSerializable("News", newsList.get(position));
            Shared.getInstance().callIntent("NewsDetailActivity", getContext(), mBundle);
        } catch (Exception e) {
            e.printStackTrace();
            Shared.getInstance().crashMessage("NewsActivity Item", getContext());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // load the next page when scrolling stops at the end of the list
        int last = mHolder.lvNewsList.getCount();
        if (currentPage < totalPages) {
            if (scrollState == SCROLL_STATE_IDLE) {
                // With 15 rows, the final row has index 14, so a last visible position of 14 or
                // more counts as the end of the list.
                if (mHolder.lvNewsList.getLastVisiblePosition() >= last - 1) {

                    if (!loadingStart) {
                        loadingStart = true;
                        setNews();
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * This method call service for the news
     */
    private void setNews() {
        try {
            if (Shared.getInstance().isWifiConnected(getContext())) {
                // A swipe-started load shows the refresh spinner instead of the progress dialog.
                if (!isRefreshFromTop)
                    showProgressDialogWithTitle(getString(R.string.loading));
                KrickooApi krickooApi = new KrickooApi(getContext());
                krickooApi.setNewsApi();
                NewsApi newsApi = krickooApi.getNewsApi();
                // Asks for the page after the last loaded one, passed as a string, such as "2"
                // when currentPage is 1.
                newsApi.getNewsFeed(String.valueOf(currentPage + 1), this);

            } else {

                // Cleared when offline so that a later scroll or swipe can try again.
                if (loadingStart)
                    loadingStart = false;
                Shared.getInstance().showAlertMessage(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
            }
        } catch (Exception e) {
            Shared.getInstance().crashMessage("NewsActivity service", getContext());
            cancelProgressDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void success(News mNews, Response response) {
        try {
            cancelProgressDialog();
            hideSwipeRefresh();
            // Cleared first so the next scroll or swipe can ask for another page.
            if (loadingStart)
                loadingStart = false;
            if (mNews != null) {

                // Items are appended in the order the response lists them.
                for (int i = 0; i < mNews.getNewsFeed().size(); i++) {
                    newsList.add(mNews.getNewsFeed().get(i));
                }

                if (newsListAdapter != null)
                    newsListAdapter.update(newsList);
                // For example, a total count of 40 gives 40 / 15 = 2.67, rounded up to 3 pages.
                totalPages = (int) Math.ceil(mNews.getTotal_count() / PAGE_SIZE);
                // currentPage only moves forward on a non-null response; after a failure it stays
                // put, so the next attempt asks for the same page.
                currentPage++;
            }
        } catch (Exception e) {
            Shared.getInstance().crashMessage("NewsActivity response", getContext());
            e.printStackTrace();
            hideSwipeRefresh();
        }

    }

    @Override
    public void failure(RetrofitError t) {
        if (loadingStart)
            loadingStart = false;
        // A failed swipe load also stops the spinner, and the gate is cleared so a later gesture
        // can retry.
        hideSwipeRefresh();
        cancelProgressDialog();
        Shared.getInstance().showAlertMessage(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
    }

    /**
     * It is used for getting references of the UI elements
     */
    private class ViewHolder {
        private ImageView mainMenuLogo = (ImageView) findViewById(R.id.mainMenuLogo);
        private SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        private RelativeLayout mainRelativeLayout = (RelativeLayout) findViewById(R.id.mainRelativeLayout);
        /**
         * Field initializers run in declaration order before the constructor body, so
         * drawer_layout and mainRelativeLayout are already set when the constructor uses them.
         */
        private final CustomDrawerLayout drawer_layout = (CustomDrawerLayout) findViewById(R.id.drawer_layout);
        private final ListView lvNewsList;
        private ExTextView tvNewsButton, tvSeriesButton, tvLiveScoreButton;
        private ImageView iconSettings, iconRanking;

        private ViewHolder() {
            // Registers the drawer's toggle handling against the main layout before the other
            // views are looked up.
            drawer_layout.setToggleListener(getContext(), mainRelativeLayout);
            lvNewsList = (ListView) findViewById(R.id.lvNewsList);
            tvNewsButton = (ExTextView) findViewById(R.id.tvNewsButton);
            tvSeriesButton = (ExTextView) findViewById(R.id.tvSeriesButton);
            tvLiveScoreButton = (ExTextView) findViewById(R.id.tvLiveScoreButton);
            iconSettings = (ImageView) findViewById(R.id.iconSettings);
            iconRanking = (ImageView) findViewById(R.id.iconRanking);
        }
    }

}
