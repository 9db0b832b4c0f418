package com.solrivo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void seriesOpensItsMatchesWhereAlertsAreSetAndCancelled() throws Exception {
        SeriesActivity seriesScreen = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        RecyclerView seriesList = (RecyclerView) seriesScreen.findViewById(R.id.series);
        Backend.await(() -> seriesList.getAdapter() != null);
        Backend.layout(seriesList);
        assertEquals(3, seriesList.getAdapter().getItemCount());
        seriesList.getChildAt(0).findViewById(R.id.img).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SeriesDetailActivity.class.getName(), open.getComponent().getClassName());

        SeriesDetailActivity detail = Robolectric.buildActivity(SeriesDetailActivity.class, open).setup().get();
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.SeriesTabs);
        assertEquals("Matches", tabs.getTabAt(0).getText().toString());
        assertEquals("Results", tabs.getTabAt(1).getText().toString());
        RecyclerView matches = (RecyclerView) detail.findViewById(R.id.recyclerViewMatches);
        Backend.layout(matches);
        assertEquals(3, matches.getChildCount());
        View finished = matches.getChildAt(0), live = matches.getChildAt(1), upcoming = matches.getChildAt(2);
        assertEquals(View.INVISIBLE, finished.findViewById(R.id.imgSetAlert).getVisibility());
        assertEquals(View.INVISIBLE, live.findViewById(R.id.imgSetAlert).getVisibility());

        ImageView bell = (ImageView) upcoming.findViewById(R.id.imgSetAlert);
        assertEquals(View.VISIBLE, bell.getVisibility());
        assertEquals(R.drawable.ring_normal, drawableOf(bell));
        bell.performClick();
        Backend.await(() -> backend.alerts.getOrDefault(Backend.DEVICE_ID, Set.of()).contains("103")
                && seriesScreen.seriesList.get(0).getSeries_matches().get(2).getAlert_status().equals("1"));
        assertEquals(detail.getString(R.string.set_reminder_msg), Backend.latestDialogMessage());
        Backend.layout(matches);
        assertEquals(R.drawable.ring_selected, drawableOf((ImageView) matches.getChildAt(2).findViewById(R.id.imgSetAlert)));

        matches.getChildAt(2).findViewById(R.id.imgSetAlert).performClick();
        Backend.await(() -> !backend.alerts.get(Backend.DEVICE_ID).contains("103")
                && seriesScreen.seriesList.get(0).getSeries_matches().get(2).getAlert_status().equals("0"));
        assertEquals(detail.getString(R.string.reminder_cancel_msg), Backend.latestDialogMessage());

        matches.getChildAt(1).findViewById(R.id.matchesMainLayout).performClick();
        Intent liveDetail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveMatchesDetailActivity.class.getName(), liveDetail.getComponent().getClassName());
        assertEquals("102", liveDetail.getStringExtra("cricinfo_match_id"));

        View results = matches.getChildAt(0).findViewById(R.id.tvViewResults);
        assertEquals(View.VISIBLE, results.getVisibility());
        results.performClick();
        Intent viewResults = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewResultsActivity.class.getName(), viewResults.getComponent().getClassName());
        assertEquals("101", viewResults.getStringExtra("match_id"));
        assertEquals("India", viewResults.getStringExtra("teamA"));

        ((ViewPager) detail.findViewById(R.id.viewPagerSeriesDetail)).setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
        RecyclerView resultList = (RecyclerView) detail.findViewById(R.id.recyclerViewResults);
        Backend.layout(resultList);
        assertEquals(1, resultList.getAdapter().getItemCount());
    }
}
