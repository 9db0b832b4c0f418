package com.solrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.data.constants.NewsFeed;

import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void loadsFifteenAPageUntilTheTotalAndOpensAnItem() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ListView list = (ListView) news.findViewById(R.id.lvNewsList);
        Backend.await(() -> list.getCount() == 15);
        Backend.layout(list);
        news.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // a pull while that page loads asks for nothing more
        news.onRefresh();
        Backend.await(() -> list.getCount() == 30);
        news.onRefresh();
        Backend.await(() -> list.getCount() == 32);
        // the last page is in: neither a pull nor the end of the list asks again
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) news.findViewById(R.id.swipeRefresh);
        swipe.setRefreshing(true);
        news.onRefresh();
        assertFalse(swipe.isRefreshing());
        Backend.layout(list);
        news.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(32, list.getCount());

        list.performItemClick(null, 20, 20);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsFeed item = (NewsFeed) open.getSerializableExtra("News");

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        assertEquals(item.getTitle(), ((TextView) detail.findViewById(R.id.tvNewsTitle)).getText().toString());
        assertEquals(item.getContent(), ((TextView) detail.findViewById(R.id.tvNewsTitleExpand)).getText().toString());
        // published 61 hours ago, re-formatted as "MMM dd, yyyy"
        String published = new org.joda.time.DateTime().minusHours(61)
                .toString(DateTimeFormat.forPattern("MMM dd, yyyy").withLocale(Locale.US));
        assertEquals(published, ((TextView) detail.findViewById(R.id.tvDateDetail)).getText().toString());
        // the image is not on the server, so the placeholder shows
        ImageView image = (ImageView) detail.findViewById(R.id.imgPost);
        // the image loader retries after a delay on the app's clock, so the clock moves on too
        Backend.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.news_detail_image;
        });

        // the first item's picture is on the server: its teal shows instead of the placeholder
        list.performItemClick(null, 0, 0);
        detail = Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ImageView served = (ImageView) detail.findViewById(R.id.imgPost);
        Backend.await(() -> served.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) served.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF00897B);
    }
}
