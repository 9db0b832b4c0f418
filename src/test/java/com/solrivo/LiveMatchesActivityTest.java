/*
 * Runs the live matches screen against the local backend. It checks today's rows and the extras a
 * row tap passes to the detail screen, and alert intents whose day range does or does not include
 * today. It also covers a failed request followed by an empty result, the news button after
 * returning to the screen, and a recycled row bound to a match with no data. Expected dates are
 * built from the machine's current day and zone.
 */
package com.solrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.data.LiveMatches;
import com.data.LiveMatchesResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleto.AdapterLiveMatches;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LiveMatchesActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    static String today() {
        // US month abbreviations with two-digit days, matching how a row shows its date.
        return LocalDate.now().toString(DateTimeFormat.forPattern("MMM dd, yyyy").withLocale(Locale.US));
    }

    @Test
    public void listsTodaysMatchesAndOpensALiveOne() throws Exception {
        LiveMatchesActivity live = Robolectric.buildActivity(LiveMatchesActivity.class).setup().get();
        RecyclerView list = (RecyclerView) live.findViewById(R.id.listLiveMatches);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        Backend.layout(list);
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Australia", ((TextView) row.findViewById(R.id.tvTeamOne)).getText().toString());
        assertEquals("India", ((TextView) row.findViewById(R.id.tvTeamTwo)).getText().toString());
        assertEquals("ODI", ((TextView) row.findViewById(R.id.tvMatchType)).getText().toString());
        // 03:30 GMT in this machine's zone
        String start = org.joda.time.DateTime.parse(today() + " 03:30 +0000", DateTimeFormat.forPattern("MMM dd, yyyy HH:mm Z").withLocale(Locale.US))
                .toString(DateTimeFormat.forPattern("hh:mm a").withLocale(Locale.US));
        // The row shows "date (time)", while the detail extra below drops the parentheses as "date
        // time", the shape of Shared's match time pattern.
        assertEquals(today() + " (" + start + ")", ((TextView) row.findViewById(R.id.tvLiveMatchTime)).getText().toString());
        // Rows exist, so the no-match text stays hidden.
        assertEquals(View.INVISIBLE, live.findViewById(R.id.tvMatchUnavailable).getVisibility());

        row.findViewById(R.id.layoutLiveMatches).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveMatchesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("cricinfo_match_id"));
        assertTrue(detail.getBooleanExtra(live.getString(R.string.update_key), false));
        assertEquals(today() + " " + start, detail.getStringExtra(live.getString(R.string.match_time_key)));
    }

    static Intent alert(int startOffset, int endOffset) {
        org.joda.time.format.DateTimeFormatter format = DateTimeFormat.forPattern("MMM dd, yyyy");
        // Carries the match id plus start and end days, each an offset in days from today; this
        // formatter has no locale set, so it uses the default one.
        return new Intent(RuntimeEnvironment.getApplication(), LiveMatchesActivity.class).putExtra("match_id", "202")
                .putExtra("start", LocalDate.now().plusDays(startOffset).toString(format))
                .putExtra("end", LocalDate.now().plusDays(endOffset).toString(format));
    }

    @Test
    public void matchAlertOpensTheDetailWhileTodayIsInItsDays() throws Exception {
        org.robolectric.android.controller.ActivityController<LiveMatchesActivity> controller =
                Robolectric.buildActivity(LiveMatchesActivity.class, alert(0, 0)).setup();
        // setup already handled the first intent, starting the detail for match 202 because today
        // is both start and end.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveMatchesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("cricinfo_match_id"));

        // Today at either end counts, since -4..0 ends today and 0..4 starts today, so the range
        // is inclusive on both sides.
        int[][] ranges = {{-1, 3}, {-4, 0}, {0, 4}};
        for (int[] range : ranges) {
            // newIntent redelivers to the running screen, so each range is checked on the same
            // instance in turn.
            controller.newIntent(alert(range[0], range[1]));
            assertEquals(LiveMatchesDetailActivity.class.getName(), Backend.lastStartedActivity());
        }
        // These ranges end before today or start after it; each starts nothing and shows the
        // match-complete message instead.
        int[][] outside = {{-5, -1}, {1, 1}, {-1, -1}};
        for (int[] range : outside) {
            controller.newIntent(alert(range[0], range[1]));
            assertEquals(null, Backend.lastStartedActivity());
            assertEquals(controller.get().getString(R.string.match_complete_msg), Backend.latestDialogMessage());
        }
    }

    @Test
    public void failedReplyAlertsAndNoMatchShowsTheUnavailableText() throws Exception {
        // With no server the list request fails and gives the no-internet alert; finally restarts
        // the backend.
        Backend.stop();
        try {
            LiveMatchesActivity live = Robolectric.buildActivity(LiveMatchesActivity.class).setup().get();
            Backend.await(() -> Backend.latestDialogMessage() != null);
            assertEquals(live.getString(R.string.internet_not_available), Backend.latestDialogMessage());
            // An empty result fed straight to success makes the no-match text visible.
            live.success(new Gson().fromJson("{\"status\":\"success\",\"result\":[]}", LiveMatches.class), null);
            assertEquals(View.VISIBLE, live.findViewById(R.id.tvMatchUnavailable).getVisibility());
        } finally {
            Backend.start();
        }
    }

    @Test
    public void theNewsButtonOpensNewsAgainAfterComingBack() throws Exception {
        org.robolectric.android.controller.ActivityController<LiveMatchesActivity> controller =
                Robolectric.buildActivity(LiveMatchesActivity.class).setup();
        controller.get().findViewById(R.id.tvNewsButton).performClick();
        assertEquals(NewsActivity.class.getName(), Backend.lastStartedActivity());
        // back from news
        controller.pause().stop().restart().start().resume();
        controller.get().findViewById(R.id.tvNewsButton).performClick();
        assertEquals(NewsActivity.class.getName(), Backend.lastStartedActivity());
    }

    @Test
    public void aRecycledRowShowsNoTeamOfTheEarlierMatch() {
        LiveMatchesActivity live = Robolectric.buildActivity(LiveMatchesActivity.class).setup().get();
        // The second match is {}, so all its fields are null.
        ArrayList<LiveMatchesResult> matches = new Gson().fromJson("[{\"teamA\":\"India\",\"teamA_flag\":\"India\",\"teamB\":\"Australia\",\"teamB_flag\":\"Australia\"},{}]",
                new TypeToken<ArrayList<LiveMatchesResult>>() {}.getType());
        AdapterLiveMatches adapter = new AdapterLiveMatches(live, matches);
        // One holder is bound first to the named teams and then to the empty match, as a list does
        // when it recycles rows; the second bind must clear the old team text and flag.
        RecyclerView.ViewHolder row = SeriesActivityTest.row(adapter);
        SeriesActivityTest.bind(adapter, row, 0);
        View bound = SeriesActivityTest.bind(adapter, row, 1);
        assertEquals("", ((TextView) bound.findViewById(R.id.tvTeamOne)).getText().toString());
        assertEquals(null, ((android.widget.ImageView) bound.findViewById(R.id.imgTeamTwoFlag)).getDrawable());
    }
}
