/*
 * Robolectric tests drive the series screens against the backend. From the series list a tap opens
 * a series detail, where each match row's bell visibility depends on state and start time. Tapping
 * a bell sets or cancels an alert on the server and updates the series screen's own list, and rows
 * open the live detail or the results screen with their extras. Other tests bind adapter rows
 * directly. One shows a kick-off in the device's zone while the default zone is changed, and one
 * rebinds the same holder to check that a recycled row drops the picture and spinner of its
 * earlier series.
 */
package com.solrivo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.data.Series;
import com.data.SeriesMatches;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.AdapterSeriesMatches;
import com.ixleto.SeriesAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {
    /**
     * The server returned by Backend.start. Its alerts map, keyed by device id, is read to see
     * which match ids have alerts.
     */
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    /**
     * Returns the resource id the view's drawable was created from. Other test classes use it to
     * check flags.
     */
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
        // Tapping the first series' image opens its detail screen, and the started intent is then
        // used to build that screen.
        seriesList.getChildAt(0).findViewById(R.id.img).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SeriesDetailActivity.class.getName(), open.getComponent().getClassName());

        SeriesDetailActivity detail = Robolectric.buildActivity(SeriesDetailActivity.class, open).setup().get();
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.SeriesTabs);
        assertEquals("Matches", tabs.getTabAt(0).getText().toString());
        assertEquals("Results", tabs.getTabAt(1).getText().toString());
        RecyclerView matches = (RecyclerView) detail.findViewById(R.id.recyclerViewMatches);
        Backend.layout(matches);
        // The three rows are, in order, a finished, a live and an upcoming match.
        assertEquals(3, matches.getChildCount());
        View finished = matches.getChildAt(0), live = matches.getChildAt(1), upcoming = matches.getChildAt(2);
        assertEquals(View.INVISIBLE, finished.findViewById(R.id.imgSetAlert).getVisibility());
        // the live match starts at 03:30 GMT today: its bell shows until half an hour before
        boolean ahead = java.time.LocalDate.now().atTime(3, 30).atOffset(java.time.ZoneOffset.UTC).isAfter(java.time.OffsetDateTime.now().plusMinutes(30));
        // The expected visibility is computed at run time because the cut-off depends on the time
        // of day the test runs.
        assertEquals(ahead ? View.VISIBLE : View.INVISIBLE, live.findViewById(R.id.imgSetAlert).getVisibility());

        ImageView bell = (ImageView) upcoming.findViewById(R.id.imgSetAlert);
        assertEquals(View.VISIBLE, bell.getVisibility());
        // An upcoming match with no alert shows the normal bell.
        assertEquals(R.drawable.ring_normal, drawableOf(bell));
        bell.performClick();
        // Both the server's record and the series screen's own list must change, so the detail
        // screen updates the list it shares with the series screen.
        Backend.await(() -> backend.alerts.getOrDefault(Backend.DEVICE_ID, Set.of()).contains("103")
                && seriesScreen.seriesList.get(0).getSeries_matches().get(2).getAlert_status().equals("1"));
        assertEquals(detail.getString(R.string.set_reminder_msg), Backend.latestDialogMessage());
        // Laying out again rebinds the rows, so the bell drawable reflects the new alert status.
        Backend.layout(matches);
        assertEquals(R.drawable.ring_selected, drawableOf((ImageView) matches.getChildAt(2).findViewById(R.id.imgSetAlert)));

        // A second tap on the same bell cancels the alert, again on the server and in the shared
        // list.
        matches.getChildAt(2).findViewById(R.id.imgSetAlert).performClick();
        Backend.await(() -> !backend.alerts.get(Backend.DEVICE_ID).contains("103")
                && seriesScreen.seriesList.get(0).getSeries_matches().get(2).getAlert_status().equals("0"));
        assertEquals(detail.getString(R.string.reminder_cancel_msg), Backend.latestDialogMessage());

        // Tapping the live match row opens the live detail screen with match id 102.
        matches.getChildAt(1).findViewById(R.id.matchesMainLayout).performClick();
        Intent liveDetail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveMatchesDetailActivity.class.getName(), liveDetail.getComponent().getClassName());
        assertEquals("102", liveDetail.getStringExtra("cricinfo_match_id"));

        // Only the finished row is checked for a visible results link. Tapping it opens the
        // results screen with match id 101 and team A.
        View results = matches.getChildAt(0).findViewById(R.id.tvViewResults);
        assertEquals(View.VISIBLE, results.getVisibility());
        results.performClick();
        Intent viewResults = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewResultsActivity.class.getName(), viewResults.getComponent().getClassName());
        assertEquals("101", viewResults.getStringExtra("match_id"));
        assertEquals("India", viewResults.getStringExtra("teamA"));

        ((ViewPager) detail.findViewById(R.id.viewPagerSeriesDetail)).setCurrentItem(1);
        // Moving the pager selects the Results tab.
        assertEquals(1, tabs.getSelectedTabPosition());
        RecyclerView resultList = (RecyclerView) detail.findViewById(R.id.recyclerViewResults);
        Backend.layout(resultList);
        assertEquals(1, resultList.getAdapter().getItemCount());
    }

    /** A row made by the adapter, as a list makes one to recycle. */
    @SuppressWarnings("rawtypes")
    static RecyclerView.ViewHolder row(RecyclerView.Adapter adapter) {
        // A fresh FrameLayout serves as parent, and view type 0 is used.
        return adapter.createViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static View bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder row, int position) {
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    @Test
    public void aKickOffPastMidnightHereShowsAndAlertsOnThisDevicesDay() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // two hours or more ahead, in a GMT afternoon, so that it is the next day at GMT+12
        DateTime kickOff = DateTime.now(DateTimeZone.UTC).plusHours(2).withSecondOfMinute(0).withMillisOfSecond(0);
        if (kickOff.getHourOfDay() < 12)
            kickOff = kickOff.withTime(13, 0, 0, 0);
        String date = kickOff.toString(DateTimeFormat.forPattern("MMM dd, yyyy").withLocale(Locale.US));
        // The match date and time are given in GMT, with the time as "HH:mm GMT".
        ArrayList<SeriesMatches> matches = new Gson().fromJson("[{\"teamA\":\"India\",\"teamA_flag\":\"India\",\"live_match\":\"0\",\"alert_status\":\"0\",\"match_date\":\"" + date
                + "\",\"match_full_date\":\"" + date + "\",\"match_end_date\":\"" + date + "\",\"match_time\":\"" + kickOff.toString("HH:mm") + " GMT\"}]",
                new TypeToken<ArrayList<SeriesMatches>>() {}.getType());
        // The default zone is changed for this test only and restored in the finally block, so
        // other tests still see the original zone.
        DateTimeZone zone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(12));
        try {
            AdapterSeriesMatches adapter = new AdapterSeriesMatches(matches, activity);
            View row = bind(adapter, row(adapter), 0);
            // The kick-off is at least two hours ahead, so the alert bell shows.
            assertEquals(View.VISIBLE, row.findViewById(R.id.imgSetAlert).getVisibility());
            DateTime here = kickOff.withZone(DateTimeZone.forOffsetHours(12));
            // The row shows the kick-off as a date and time at GMT+12, on the next day there, not
            // the GMT date.
            assertEquals(here.toString(DateTimeFormat.forPattern("MMM dd, yyyy (hh:mm a)").withLocale(Locale.US)),
                    ((TextView) row.findViewById(R.id.tvDateTime)).getText().toString());
        } finally {
            DateTimeZone.setDefault(zone);
        }
    }

    @Test
    public void aRecycledSeriesRowDropsTheEarlierPictureAndSpinner() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The three series have, in order, a picture path, a flag with an empty path, and no flag.
        ArrayList<Series> series = new Gson().fromJson("[{\"series_title\":\"With picture\",\"series_flag\":\"1\",\"flag_path\":\"s1001.png\"},"
                + "{\"series_title\":\"No path\",\"series_flag\":\"1\",\"flag_path\":\"\"},{\"series_title\":\"No flag\",\"series_flag\":\"0\"}]",
                new TypeToken<ArrayList<Series>>() {}.getType());
        SeriesAdapter adapter = new SeriesAdapter(activity, series);
        RecyclerView.ViewHolder row = row(adapter);
        // Binding position 0 starts loading its picture, and the holder is then rebound while that
        // load runs.
        bind(adapter, row, 0);
        // rebound while its picture is still loading
        assertEquals(View.INVISIBLE, bind(adapter, row, 2).findViewById(R.id.prograssBarSeries).getVisibility());

        // Rebinding to position 0 starts its picture loading again in the same holder.
        ImageView picture = (ImageView) bind(adapter, row, 0).findViewById(R.id.img);
        // the image loader hands results on after a delay on the app's clock, so the clock moves on too
        Backend.await(() -> {
            // Each check also moves the main looper on 100 ms, so delayed loader results get
            // delivered.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return row.itemView.findViewById(R.id.prograssBarSeries).getVisibility() == View.INVISIBLE;
        });
        // The first pixel of the served bitmap shows the server's picture, not the placeholder.
        assertEquals(0xFF2E7D32, ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
        // A series flagged for a picture but with an empty path gets the placeholder thumbnail.
        assertEquals(R.drawable.cricket_series_thumbnail, drawableOf((ImageView) bind(adapter, row, 1).findViewById(R.id.img)));
    }
}
