/*
 * Robolectric tests of the match scorecard screens, fed by the local backend. ViewResultsActivity
 * shows one expandable group per innings, made of batting and bowling rows. It still shows what
 * partial replies hold, and shows the result-unavailable view when the teams or the first innings
 * are missing. ResultsActivity shows the same match as one flat list.
 */
package com.solrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.data.MatchesResult;
import com.data.ScoreCardBatting;
import com.data.ScoreCardBowling;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewResultsActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * The launch intent for either screen carries the two teams, a date line and the match id that
     * picks which reply the test expects.
     */
    static Intent result(Class<?> screen, String matchId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("teamA", "India").putExtra("teamB", "Australia")
                .putExtra("match_date", "ODI, Dec 12, 2026").putExtra("match_id", matchId);
    }

    /**
     * Opens the results screen for a match and waits until the innings list has an adapter; the
     * summary line must be visible by then.
     */
    static ExpandableListAdapter scorecard(String matchId) throws Exception {
        ViewResultsActivity results = Robolectric.buildActivity(ViewResultsActivity.class, result(ViewResultsActivity.class, matchId)).setup().get();
        ExpandableListView innings = (ExpandableListView) results.findViewById(R.id.liveMatches);
        Backend.await(() -> innings.getExpandableListAdapter() != null);
        assertEquals(View.VISIBLE, results.findViewById(R.id.tvMatchSummary).getVisibility());
        return innings.getExpandableListAdapter();
    }

    @Test
    public void showsTheSummaryAndAGroupPerInnings() throws Exception {
        ExpandableListAdapter odi = scorecard("101");
        assertEquals(2, odi.getGroupCount());
        // all out: heading, eleven batsmen, extras and total, heading and five bowlers
        assertEquals(20, odi.getChildrenCount(0));
        // In the first innings, index 0 is the batting heading, 1 to 11 are the batsmen, 12 is
        // extras and 13 is the total, so 14 is the bowling heading.
        assertTrue(odi.getChild(0, 0) instanceof ScoreCardBatting);
        assertEquals("R Sharma", ((ScoreCardBatting) odi.getChild(0, 1)).getName());
        assertTrue(odi.getChild(0, 14) instanceof ScoreCardBowling);
        // six down: eight batsmen, then a line naming those yet to bat
        assertEquals(18, odi.getChildrenCount(1));
        // In the second innings the heading is at 0, the eight batsmen at 1 to 8, extras at 9, the
        // total at 10 and the yet-to-bat line at 11 as a plain String; 18 minus these 12 leaves 6
        // rows, the bowling heading and five bowlers.
        assertEquals("Total", ((ScoreCardBatting) odi.getChild(1, 10)).getName());
        assertTrue(odi.getChild(1, 11) instanceof String);

        // Match 201 has four innings, so it gets four groups.
        assertEquals(4, scorecard("201").getGroupCount());
    }

    /** The reply of the four-innings match 201, changed as a test needs, handed to a new screen. */
    static ViewResultsActivity answer(java.util.function.Consumer<JsonObject> change) throws Exception {
        JsonObject score = Backend.score("201");
        change.accept(score);
        // The screen is built without an intent, and the edited reply is handed straight to
        // success, with null as the second argument.
        ViewResultsActivity results = Robolectric.buildActivity(ViewResultsActivity.class).setup().get();
        results.success(new Gson().fromJson(score, MatchesResult.class), null);
        return results;
    }

    static JsonObject card(JsonObject score) {
        // The first entry of fullScoreCard holds the per-innings and summary keys that the tests
        // remove.
        return score.getAsJsonArray("fullScoreCard").get(0).getAsJsonObject();
    }

    @Test
    public void incompleteRepliesShowWhatTheyHold() throws Exception {
        // no fourth-innings batting yet, but its bowling: three innings
        ViewResultsActivity threeInnings = answer(score -> card(score).remove("scorecard_bating_inning4"));
        ExpandableListView innings = (ExpandableListView) threeInnings.findViewById(R.id.liveMatches);
        Backend.await(() -> innings.getExpandableListAdapter() != null);
        assertEquals(3, innings.getExpandableListAdapter().getGroupCount());

        // no summary line: the innings still show
        ViewResultsActivity noSummaryLine = answer(score -> card(score).remove("scorecard_summary"));
        ExpandableListView all = (ExpandableListView) noSummaryLine.findViewById(R.id.liveMatches);
        Backend.await(() -> all.getExpandableListAdapter() != null);
        assertEquals(4, all.getExpandableListAdapter().getGroupCount());

        // no teams, or none batting first: the result is unavailable
        ViewResultsActivity noTeams = answer(score -> score.remove("summary"));
        ViewResultsActivity noFirstInnings = answer(score -> {
            // Renumbering the team with innings_no "1" to "5" leaves teams in the reply, but none
            // batting first.
            for (JsonElement team : score.getAsJsonArray("summary").get(0).getAsJsonObject().getAsJsonArray("teams"))
                if (team.getAsJsonObject().get("innings_no").getAsString().equals("1"))
                    team.getAsJsonObject().addProperty("innings_no", "5");
        });
        // Each broken reply must end with its own screen showing the result-unavailable view.
        for (ViewResultsActivity results : new ViewResultsActivity[]{noTeams, noFirstInnings})
            Backend.await(() -> results.findViewById(R.id.tvMatchResultUnavailable).getVisibility() == View.VISIBLE);
    }

    @Test
    public void replyWithoutScorecardShowsResultUnavailable() throws Exception {
        // Match 301's reply has no scorecard, so the test only waits for the unavailable view.
        ViewResultsActivity results = Robolectric.buildActivity(ViewResultsActivity.class, result(ViewResultsActivity.class, "301")).setup().get();
        TextView unavailable = (TextView) results.findViewById(R.id.tvMatchResultUnavailable);
        Backend.await(() -> unavailable.getVisibility() == View.VISIBLE);
    }

    @Test
    public void resultsScreenShowsTheSameMatchAsOneList() throws Exception {
        ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class, result(ResultsActivity.class, "101")).setup().get();
        ListView list = (ListView) results.findViewById(R.id.lvResultsDetail);
        Backend.await(() -> list.getAdapter() != null);
        // The first row is the result text, and the whole match follows in the same list, giving
        // more than 30 rows.
        assertEquals("Australia won by 4 wickets", list.getAdapter().getItem(0));
        assertTrue(list.getAdapter().getCount() > 30);
        // The list must have child views laid out, or the loop below finds no rows and extras
        // stays null.
        Backend.layout(list);
        // the Extras row adds up its parts, "b 0, lb 4, w 0, nb 2"
        String extras = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tvBatsmanNameLiveMatch);
            // Only the first row named Extras is read; its runs cell sits in the same row.
            if (extras == null && name != null && name.getText().toString().equals("Extras"))
                extras = ((TextView) list.getChildAt(i).findViewById(R.id.tvRunsSummary)).getText().toString();
        }
        // The parts add up as 0 + 4 + 0 + 2 = 6.
        assertEquals("6", extras);
    }
}
