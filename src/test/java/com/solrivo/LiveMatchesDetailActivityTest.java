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
import android.widget.TextView;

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
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    static Intent detail(String matchId, String matchTime) {
        Context app = RuntimeEnvironment.getApplication();
        return new Intent(app, LiveMatchesDetailActivity.class).putExtra("cricinfo_match_id", matchId)
                .putExtra(app.getString(R.string.update_key), true).putExtra(app.getString(R.string.match_time_key), matchTime);
    }

    static List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            actions.add(intent.getAction());
        return actions;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMatchInThreeTabsAndPollsEveryFifteenSeconds() throws Exception {
        LiveMatchesDetailActivity detail = Robolectric.buildActivity(LiveMatchesDetailActivity.class, detail("102", null)).setup().get();
        Backend.await(() -> detail.findViewById(R.id.viewPagerLIveMatchesDetail) != null && ((ViewPager) detail.findViewById(R.id.viewPagerLIveMatchesDetail)).getAdapter() != null);
        String today = LiveMatchesActivityTest.today();
        LHeaderLiveMatches header = (LHeaderLiveMatches) detail.findViewById(R.id.layoutChild);
        assertTrue(texts(header).containsAll(List.of("Australia", "India", "2nd ODI Melbourne, " + today)));
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabsLiveMatchesDetail);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Scorecard", tabs.getTabAt(1).getText().toString());
        Backend.await(() -> text(detail, R.id.tvSummaryTeamTwoName).equals("India"));

        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewPagerLIveMatchesDetail);
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());

        assertFalse(broadcasts().contains("FragmentSummary"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Backend.await(() -> broadcasts().contains("FragmentSummary"));
        assertTrue(broadcasts().containsAll(List.of("FragmentCommentary", "FragmentLiveScoreCard")));
    }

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
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LiveMatchesDetailActivity detail = Robolectric.buildActivity(LiveMatchesDetailActivity.class, detail("102", null)).setup().get();
        assertEquals(detail.getString(R.string.internet_not_available), Backend.latestDialogMessage());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(((ViewPager) detail.findViewById(R.id.viewPagerLIveMatchesDetail)).getAdapter());
    }
}
