/*
 * Robolectric tests drive the live match detail screen against a backend restarted before each
 * test, and check several behaviours. The screen builds its header, three tabs and pager once a
 * reply arrives, and advancing the main looper fifteen seconds triggers a poll that broadcasts to
 * all three fragments. A match not yet started shows a countdown that a time tick redraws, and an
 * offline start shows one error dialog that later ticks never repeat. The helpers build the launch
 * intent, read view text and list the broadcasts sent; showing() feeds a hand-edited score
 * straight into success(), and the scorecard tests read the resulting expandable list.
 */
package com.solrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.data.Commentary;
import com.data.LiveMatchesScore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixleto.AdapterLiveMatchCommentary;
import com.lorvovel.LHeaderLiveMatches;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LiveMatchesDetailActivityTest {
    /**
     * Runs before every test, so each screen built below has the backend reachable unless a test
     * cuts the network itself.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * The match id goes under a literal key, while the update flag and match time go under keys
     * read from string resources. A null id or time is still put as an extra, which is how
     * showing() and the offline test start a screen with no known match.
     */
    static Intent detail(String matchId, String matchTime) {
        Context app = RuntimeEnvironment.getApplication();
        return new Intent(app, LiveMatchesDetailActivity.class).putExtra("cricinfo_match_id", matchId)
                .putExtra(app.getString(R.string.update_key), true).putExtra(app.getString(R.string.match_time_key), matchTime);
    }

    /**
     * Reads every broadcast the application has sent since the test began, in sending order.
     * Nothing clears the list here, so a contains check means "sent at some point", not "sent
     * last".
     */
    static List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            actions.add(intent.getAction());
        return actions;
    }

    /**
     * Throws if the id is absent or not a TextView, which is why the await conditions check
     * findViewById for null before reading text.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMatchInThreeTabsAndPollsEveryFifteenSeconds() throws Exception {
        // setup() runs the activity through create, start and resume, but the match data arrives
        // later, so the pager adapter is awaited rather than asserted at once.
        LiveMatchesDetailActivity detail = Robolectric.buildActivity(LiveMatchesDetailActivity.class, detail("102", null)).setup().get();
        Backend.await(() -> detail.findViewById(R.id.viewPagerLIveMatchesDetail) != null && ((ViewPager) detail.findViewById(R.id.viewPagerLIveMatchesDetail)).getAdapter() != null);
        // The header's third line joins the series name, the venue and today's date as built by
        // the list screen's test helper.
        String today = LiveMatchesActivityTest.today();
        LHeaderLiveMatches header = (LHeaderLiveMatches) detail.findViewById(R.id.layoutChild);
        assertTrue(texts(header).containsAll(List.of("Australia", "India", "2nd ODI Melbourne, " + today)));
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabsLiveMatchesDetail);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Scorecard", tabs.getTabAt(1).getText().toString());
        // The summary fragment fills its views after the pager has its adapter, so this waits
        // again before the tabs are used.
        Backend.await(() -> text(detail, R.id.tvSummaryTeamTwoName).equals("India"));

        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewPagerLIveMatchesDetail);
        // Selecting a tab moves the pager, and moving the pager selects the tab, so the two stay
        // in step in both directions.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());

        // No poll has happened yet, so the summary fragment has received no broadcast before the
        // clock moves.
        assertFalse(broadcasts().contains("FragmentSummary"));
        // Advancing the main looper fifteen seconds fires the poll timer, and the reply arrives
        // asynchronously, hence the await that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Backend.await(() -> broadcasts().contains("FragmentSummary"));
        // A single poll notifies the summary, commentary and scorecard fragments together.
        assertTrue(broadcasts().containsAll(List.of("FragmentCommentary", "FragmentLiveScoreCard")));
    }

    /**
     * Walks the view tree depth first, keeping child order, and collects the text of each TextView
     * it meets. An empty group yields an empty list, and views that are neither TextViews nor
     * groups are skipped.
     */
    static List<String> texts(android.view.ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView)
                out.add(((TextView) group.getChildAt(i)).getText().toString());
            else if (group.getChildAt(i) instanceof android.view.ViewGroup)
                out.addAll(texts((android.view.ViewGroup) group.getChildAt(i)));
        }
        return out;
    }

    @Test
    public void matchNotStartedShowsTheCountdownAndKeepsItCurrent() throws Exception {
        // The start time is two hours and one minute ahead, so the countdown still reads "2 h"
        // after the seconds the test itself takes. It is written in the same US-locale pattern the
        // screen parses.
        String inTwoHours = DateTime.now().plusHours(2).plusMinutes(1).toString(DateTimeFormat.forPattern("MMM dd, yyyy hh:mm a").withLocale(Locale.US));
        LiveMatchesDetailActivity detail = Robolectric.buildActivity(LiveMatchesDetailActivity.class, detail("302", inTwoHours)).setup().get();
        Backend.await(() -> detail.findViewById(R.id.tvSatchStartSummary) != null && text(detail, R.id.tvSatchStartSummary).startsWith("Match starts in 2 h"));
        ((TextView) detail.findViewById(R.id.tvSatchStartSummary)).setText("");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Backend.await(() -> text(detail, R.id.tvSatchStartSummary).startsWith("Match starts in 2 h"));
    }

    @Test
    public void offlineShowsTheErrorDialogOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen sees the device as offline before it sends any
        // request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LiveMatchesDetailActivity detail = Robolectric.buildActivity(LiveMatchesDetailActivity.class, detail("102", null)).setup().get();
        assertEquals(detail.getString(R.string.internet_not_available), Backend.latestDialogMessage());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Thirty-one seconds covers two fifteen-second poll periods, and the dialog count stays at
        // one, so later polls do not stack more dialogs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // With no reply, the pager never gets an adapter, so no tabs are built.
        assertNull(((ViewPager) detail.findViewById(R.id.viewPagerLIveMatchesDetail)).getAdapter());
    }

    /** A detail screen that sent no request, showing the given score as its reply. */
    static LiveMatchesDetailActivity showing(JsonObject score) {
        // Null id and time mean the screen has no match to request. The score passed in is the
        // only data it ever shows.
        LiveMatchesDetailActivity detail = Robolectric.buildActivity(LiveMatchesDetailActivity.class, detail(null, null)).setup().get();
        detail.success(new Gson().fromJson(score, LiveMatchesScore.class), null);
        return detail;
    }

    /**
     * Returns null until the scorecard fragment has inflated its list, so await conditions can
     * poll it without a null check of their own.
     */
    static ExpandableListAdapter scorecard(LiveMatchesDetailActivity detail) {
        ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.lvScoreCardDetail);
        return list == null ? null : list.getExpandableListAdapter();
    }

    @Test
    public void aTestInItsThirdInningsShowsThatInningsRunRateAndThreeInnings() throws Exception {
        JsonObject score = Backend.score("202");
        JsonObject card = score.getAsJsonArray("fullScoreCard").get(0).getAsJsonObject();
        // Innings three reuses innings one's batting and bowling, while innings four gets only a
        // to-bat list, so it has batsmen waiting but none batting yet.
        card.add("scorecard_bating_inning3", card.get("scorecard_bating_inning1"));
        card.add("scorecard_bowling_inning3", card.get("scorecard_bowling_inning1"));
        // the fourth innings has its batsmen waiting, and none batting yet
        card.add("scorecard_to_bat_inning4", card.get("scorecard_to_bat_inning2"));
        JsonArray teams = score.getAsJsonArray("summary").get(0).getAsJsonObject().getAsJsonArray("teams");
        // deepCopy keeps the property edits below from changing the first two team entries already
        // in the array.
        JsonObject third = teams.get(0).getAsJsonObject().deepCopy(), fourth = teams.get(1).getAsJsonObject().deepCopy();
        third.addProperty("innings_no", "3");
        third.addProperty("oversCompleted", "20");
        third.addProperty("runRate", "3.25");
        fourth.addProperty("innings_no", "4");
        fourth.addProperty("oversCompleted", "0");
        teams.add(third);
        teams.add(fourth);

        LiveMatchesDetailActivity detail = showing(score);
        Backend.await(() -> detail.findViewById(R.id.tvTeamOneRunRateValue) != null && text(detail, R.id.tvTeamOneRunRateValue).length() > 0);
        // The run rate shown is the third innings' 3.25, not that of the team's first innings.
        assertEquals("3.25", text(detail, R.id.tvTeamOneRunRateValue));
        Backend.await(() -> scorecard(detail) != null);
        // Innings one to three each make a group, and the fourth, which has only its to-bat list,
        // adds none.
        assertEquals(3, scorecard(detail).getGroupCount());
    }

    @Test
    public void aScorecardWithoutItsSummaryLineShowsTheInningsOnEveryLoad() throws Exception {
        JsonObject score = Backend.score("202");
        // Removing the summary line exercises the path where the scorecard is built without it.
        score.getAsJsonArray("fullScoreCard").get(0).getAsJsonObject().remove("scorecard_summary");
        LiveMatchesDetailActivity detail = showing(score);
        Backend.await(() -> scorecard(detail) != null);
        // Holding the first group object lets the await below detect, by identity, that the
        // adapter was rebuilt from new lists.
        Object firstTeam = scorecard(detail).getGroup(0);
        int rows = scorecard(detail).getChildrenCount(0);
        // a polled reply reloads the scorecard from new lists
        detail.success(new Gson().fromJson(score, LiveMatchesScore.class), null);
        Backend.await(() -> scorecard(detail).getGroup(0) != firstTeam);
        // After the reload there are still two groups and the same number of rows, so the second
        // load neither repeats nor loses innings.
        assertEquals(2, scorecard(detail).getGroupCount());
        assertEquals(rows, scorecard(detail).getChildrenCount(0));
    }

    @Test
    public void aRecycledCommentaryRowClearsWhatItsBallLacks() {
        // A bare Activity serves only as the context for inflating commentary rows.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ArrayList<Object> balls = new ArrayList<>();
        balls.add(new Gson().fromJson("{\"overs_actual\":\"30.6\",\"players\":\"T Boult to H Brook\",\"event\":\"SIX\",\"text\":\"\"}", Commentary.class));
        // The second ball has every field empty, so any text left in its row could only come from
        // the first ball.
        balls.add(new Gson().fromJson("{\"overs_actual\":\"\",\"players\":\"\",\"event\":\"\",\"text\":\"\"}", Commentary.class));
        AdapterLiveMatchCommentary adapter = new AdapterLiveMatchCommentary(activity, balls);
        FrameLayout parent = new FrameLayout(activity);
        // The row made for position 0 is passed back as the convert view for position 1, just as a
        // list recycles rows while scrolling.
        android.view.View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        assertEquals("", ((TextView) row.findViewById(R.id.tvCommentaryOverActual)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tvCommentaryPlayers)).getText().toString());
    }
}
