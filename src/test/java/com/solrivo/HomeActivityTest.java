/*
 * Runs the home screen against the local backend and checks the mixed list: row classes by
 * position, which section a row tap opens, that a divider opens nothing, and which screen each
 * header button starts. A reply lacking the live section is also fed straight to success. A failed
 * request must end in the no-internet alert. Each test starts the backend first, and the failure
 * test restarts it afterwards so later tests find it running.
 */
package com.solrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.data.HomePage;
import com.data.LiveMatchLatest;
import com.data.Series;
import com.data.constants.NewsFeed;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void listsLiveMatchesSeriesAndNewsAndOpensTheirSections() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.lvHomePage);
        // Waits until the reply has produced an adapter; layout then makes real child rows.
        Backend.await(() -> list.getAdapter() != null);
        Backend.layout(list);
        // today's three live matches, a divider, the three series, a divider, the latest five news
        assertEquals(13, list.getCount());
        for (int i = 0; i < 13; i++) {
            // Maps position to class: 0-2 live matches, 3 and 7 dividers held as strings, 4-6
            // series, 8-12 news. For i = 7 the divider test matches before i < 7 is checked.
            Class<?> expected = i < 3 ? LiveMatchLatest.class : i == 3 || i == 7 ? String.class : i < 7 ? Series.class : NewsFeed.class;
            assertTrue("row " + i, expected.isInstance(list.getItemAtPosition(i)));
        }
        assertTrue(list.getChildCount() > 0);

        // Each check drains every started screen and compares the last, so it sees only the click
        // just made; the divider at 3 leaves the queue empty, giving null.
        list.performItemClick(null, 0, 0);
        assertEquals(LiveMatchesActivity.class.getName(), Backend.lastStartedActivity());
        list.performItemClick(null, 4, 4);
        assertEquals(SeriesActivity.class.getName(), Backend.lastStartedActivity());
        list.performItemClick(null, 8, 8);
        assertEquals(NewsActivity.class.getName(), Backend.lastStartedActivity());
        list.performItemClick(null, 3, 3);
        assertEquals(null, Backend.lastStartedActivity());

        int[] buttons = {R.id.tvLiveScoreButton, R.id.tvSeriesButton, R.id.tvNewsButton, R.id.iconRanking, R.id.iconSettings};
        Class<?>[] screens = {LiveMatchesActivity.class, SeriesActivity.class, NewsActivity.class, RankingActivity.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), Backend.lastStartedActivity());
        }
    }

    @Test
    public void listShowsWithASectionMissing() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomePage page = new Gson().fromJson("{\"latest_series\":[{\"series_title\":\"Only series\",\"series_flag\":\"0\"}],"
                + "\"latest_news\":[{\"title\":\"Only news\",\"pubDate\":\"Thu, 17 Dec 2026 10:00:00 GMT\"}]}", HomePage.class);
        // Calling success directly skips the network, with null as the second argument.
        home.success(page, null);
        ListView list = (ListView) home.findViewById(R.id.lvHomePage);
        Backend.layout(list);
        assertEquals(3, list.getChildCount());
        // ListView keeps recycled rows per type and needs every type below the type count
        for (int i = 0; i < list.getCount(); i++)
            assertTrue(list.getAdapter().getItemViewType(i) < list.getAdapter().getViewTypeCount());
    }

    @Test
    public void failedReplyShowsTheInternetAlert() throws Exception {
        // With the server stopped the request fails; finally restarts it for the other tests.
        Backend.stop();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            Backend.await(() -> Backend.latestDialogMessage() != null);
            assertEquals(home.getString(R.string.internet_not_available), Backend.latestDialogMessage());
        } finally {
            Backend.start();
        }
    }
}
