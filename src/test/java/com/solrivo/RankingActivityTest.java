/*
 * Robolectric tests check the rankings screen against the backend. A full reply yields ODI, Test
 * and T20 tabs, each with a RecyclerView of the expected team count, whose first ODI row shows
 * position, name, rating and flag, with a neutral flag for a team without one. A reply missing the
 * T20 table builds no tabs and hides the heading. Table loads that finish after the screen is
 * destroyed are run by hand to show that delivering them does not throw.
 */
package com.solrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.data.AllRankings;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsOdiTestAndT20TablesInTabs() throws Exception {
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        // The T20 table being set is used as the signal that the loading has finished.
        Backend.await(() -> ranking.getT20Data() != null);
        TabLayout tabs = (TabLayout) ranking.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("T20", tabs.getTabAt(2).getText().toString());
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.layoutHeading).getVisibility());

        // Parallel arrays pair each tab's list id with its expected team count: 15 ODI, 12 Test
        // and 17 T20.
        int[] lists = {R.id.rviewOnDayRanking, R.id.rviewTestMatchRanking, R.id.rviewT20Ranking};
        int[] teams = {15, 12, 17};
        for (int i = 0; i < 3; i++) {
            RecyclerView list = (RecyclerView) ranking.findViewById(lists[i]);
            Backend.await(() -> list.getAdapter() != null);
            assertEquals(teams[i], list.getAdapter().getItemCount());
        }
        RecyclerView odi = (RecyclerView) ranking.findViewById(R.id.rviewOnDayRanking);
        // The list is laid out so that getChildAt returns bound rows, not null.
        Backend.layout(odi);
        View first = odi.getChildAt(0);
        assertEquals("1", text(first, R.id.tvPosition));
        assertEquals("India", text(first, R.id.tvTeamName));
        assertEquals("124", text(first, R.id.tvRating));
        assertEquals(R.drawable.india, SeriesActivityTest.drawableOf((ImageView) first.findViewById(R.id.imgTeamFlag)));
        // Nepal has no flag of its own
        assertEquals(R.drawable.neutral_flag, SeriesActivityTest.drawableOf((ImageView) odi.getChildAt(14).findViewById(R.id.imgTeamFlag)));

        ViewPager pager = (ViewPager) ranking.findViewById(R.id.viewPagerSeriesDetail);
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aMissingTableBuildsNoTabs() throws Exception {
        // With the backend stopped, the screen's own requests get no reply, so only the hand-built
        // reply below reaches it. The finally block starts the backend again.
        Backend.stop();
        try {
            RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
            // The reply has ODI and Test tables but no T20 table.
            ranking.success(new Gson().fromJson("{\"Rankings\":[{\"ODI_Ranking\":[],\"Test_Ranking\":[]}]}", AllRankings.class), null);
            assertEquals(0, ((TabLayout) ranking.findViewById(R.id.tabs)).getTabCount());
            assertNull(((ViewPager) ranking.findViewById(R.id.viewPagerSeriesDetail)).getAdapter());
            assertEquals(View.INVISIBLE, ranking.findViewById(R.id.layoutHeading).getVisibility());
        } finally {
            Backend.start();
        }
    }

    @Test
    public void tablesLoadingAfterTheScreenIsLeftDoNotFail() throws Exception {
        List<Runnable> loads = new ArrayList<>();
        // AsyncTask work is collected rather than run, so the loads can be finished after the
        // screen is gone.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<RankingActivity> controller = Robolectric.buildActivity(RankingActivity.class).setup();
        // The loads are awaited as at least three, one per table, before the screen is torn down.
        Backend.await(() -> loads.size() >= 3);
        // The activity is paused, stopped and destroyed before any load runs.
        controller.pause().stop().destroy();
        for (Runnable load : loads)
            load.run();
        // Running the main looper delivers the load results. The test passes only if this and the
        // loads above throw nothing.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
