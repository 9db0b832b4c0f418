/*
 * Shows one news item passed in through the launching intent: its title, its content, its
 * publication date reformatted for display, and an image. The image URL is a resource prefix plus
 * the item's image name, with a bundled drawable as the fallback. onCreate sets the layout before
 * building the ViewHolder, whose field initializers look up the views; it then wires the
 * navigation buttons and fills the views from the intent extras. Most navigation buttons open
 * another screen through Shared and then finish this one with a fade, so it does not stay beneath
 * the new screen.
 */
package com.solrivo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.Shared;
import com.lorvovel.ExTextView;
import com.data.constants.NewsFeed;
import com.facebook.appevents.AppEventsLogger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Require Date Format pattern
     */
    private final String REQUIRED_DATE_PATTERN = "MMM dd, yyyy";

    /**
     * Received Date Format
     */
    private final String RECEIVED_DATE_PATTERN = "E, dd MMM yyyy HH:mm:ss z";

    /**
     * Activity Name
     */
    public static final String ACTIVITY_NAME = "NewsDetailActivity";

    /**
     * Created in onCreate, so no view access through it can happen before that.
     */
    ViewHolder mHolder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        try {
            startAnalyticsTracking();
            // Must follow setContentView, because ViewHolder's field initializers call
            // findViewById and would otherwise get null views.
            mHolder = new ViewHolder();
            mHolder.tvDateDetail.setNewFont(getContext());
            mHolder.tvNewsTitle.setNewFont(getContext());
            mHolder.tvNewsTitleExpand.setNewFont(getContext());
            mHolder.iconRanking.setOnClickListener(this);
            mHolder.iconSettings.setOnClickListener(this);
            mHolder.tvNewsButton.setOnClickListener(this);
            mHolder.tvSeriesButton.setOnClickListener(this);
            mHolder.tvLiveScoreButton.setOnClickListener(this);
            mHolder.mainMenuLogo.setOnClickListener(this);
            // Any exception thrown while filling the views, including a pubDate that does not fit
            // RECEIVED_DATE_PATTERN, lands in the catch below.
            setBundleData();
        } catch (Exception e) {
            // The error is reported through Shared instead of crashing, and the screen may be left
            // partly filled.
            Shared.getInstance().crashMessage("NewsDetailActivity onCreate", getContext());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendScreenChange(ACTIVITY_NAME);
        // Logs 'app activate' App Event.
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
        // Closes this screen with a fade instead of the default transition; onClick reuses this to
        // leave after starting another screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * This method sets the bundle data.
     */
    private void setBundleData() {

        Bundle mBundle = getIntent().getExtras();

        if (mBundle != null) {
            // If the extras lack the "News" key, news is null and the parse below throws, which is
            // caught in onCreate.
            NewsFeed news = (NewsFeed) mBundle.getSerializable("News");

            // Locale.US lets English weekday and month abbreviations parse whatever the device
            // language is; the result is printed again with only month, day and year.
            DateTime dt = DateTime.parse(news.getPubDate(), DateTimeFormat.forPattern(RECEIVED_DATE_PATTERN).withLocale(Locale.US));
            mHolder.tvDateDetail.setText(dt.toString(REQUIRED_DATE_PATTERN));

            String content = news.getContent();

            mHolder.tvNewsTitle.setText(news.getTitle());
            mHolder.tvNewsTitleExpand.setText(content);

            // Both a null and an empty image name take the fallback branch.
            if (news.getImage() != null && news.getImage().length() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append(getString(R.string.news_url));
                sb.append(news.getImage());

                // Only the error callback does work, swapping in the bundled drawable; on success
                // Picasso has already set the image.
                Picasso.with(getContext()).load(sb.toString())
                        .into(mHolder.imgPost, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                mHolder.imgPost.setImageResource(R.drawable.news_detail_image);
                            }
                        });


            } else {
                // Cancelling any request still aimed at imgPost keeps a load that finishes late
                // from replacing the fallback image.
                Picasso.with(getContext()).cancelRequest(mHolder.imgPost);
                mHolder.imgPost.setImageResource(R.drawable.news_detail_image);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainMenuLogo:
                // The logo goes home via callAndMakeTopIntent and, unlike the other buttons, does
                // not finish this screen itself.
                Shared.getInstance().callAndMakeTopIntent("HomeActivity", getContext());
                break;
            case R.id.iconRanking:
                Shared.getInstance().callIntent(RankingActivity.ACTIVITY_NAME, getContext());
                onBackPressed();
                break;
            case R.id.iconSettings:
                Shared.getInstance().callIntent("SettingsActivity", getContext());
                onBackPressed();
                break;
            case R.id.tvLiveScoreButton:
                Shared.getInstance().callIntent(LiveMatchesActivity.ACTIVITY_NAME, getContext());
                onBackPressed();
                break;
            case R.id.tvSeriesButton:
                Shared.getInstance().callIntent("SeriesActivity", getContext());
                onBackPressed();
                break;
            case R.id.tvNewsButton:
                // Just closes this screen, returning to whatever launched it.
                onBackPressed();
                break;
        }
    }

    /**
     * This class use to map the field of View's
     */
    class ViewHolder {

        /**
         * Each lookup runs when ViewHolder is constructed, so the layout must already be set.
         */
        private ImageView mainMenuLogo = (ImageView) findViewById(R.id.mainMenuLogo);
        private ExTextView tvNewsTitleExpand = (ExTextView) findViewById(R.id.tvNewsTitleExpand);
        private LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        private ExTextView tvNewsTitle = (ExTextView) findViewById(R.id.tvNewsTitle);
        private ExTextView tvDateDetail = (ExTextView) findViewById(R.id.tvDateDetail);
        private ImageView imgPost = (ImageView) findViewById(R.id.imgPost);
        private ExTextView tvNewsButton = (ExTextView) findViewById(R.id.tvNewsButton);
        private ExTextView tvSeriesButton = (ExTextView) findViewById(R.id.tvSeriesButton);
        private ExTextView tvLiveScoreButton = (ExTextView) findViewById(R.id.tvLiveScoreButton);
        private ImageView iconSettings = (ImageView) findViewById(R.id.iconSettings);
        private ImageView iconRanking = (ImageView) findViewById(R.id.iconRanking);

        public ViewHolder() {
        }
    }

}
