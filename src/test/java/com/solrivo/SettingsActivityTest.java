/*
 * Robolectric tests cover the settings screen against the backend. It lists this device's alerts
 * from the server's alerts map, and cancelling each after confirmation shrinks both the list and
 * the server's set. With no alerts left, it swaps the manage heading for the set-alert message.
 * The About row opens the bundled page, and each side-menu row starts its screen.
 */
package com.solrivo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Holds the backend server so the tests can seed and inspect its per-device alert sets.
     */
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    /**
     * Lays out the list, taps cancel on the first row and confirms through the latest dialog's
     * positive button. Cancelling only goes through after that confirmation.
     */
    static void cancelFirstAlert(RecyclerView alerts) {
        Backend.layout(alerts);
        alerts.getChildAt(0).findViewById(R.id.cancelMatchAlert).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsThisDevicesAlertsAndCancelsThem() throws Exception {
        // computeIfAbsent returns the set the server holds for this device, so later size checks
        // see removals made on the server.
        Set<String> alerted = backend.alerts.computeIfAbsent(Backend.DEVICE_ID, k -> ConcurrentHashMap.newKeySet());
        alerted.add("103");
        alerted.add("203");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView alerts = (RecyclerView) settings.findViewById(R.id.lvAlerts);
        Backend.await(() -> alerts.getAdapter() != null);
        // Two seeded match ids give two rows.
        assertEquals(2, alerts.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvManageAlerts).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tvSetAlertMsg).getVisibility());

        cancelFirstAlert(alerts);
        Backend.await(() -> alerts.getAdapter().getItemCount() == 1);
        // Each confirmed cancel removes one id from the server's set.
        assertEquals(1, alerted.size());
        cancelFirstAlert(alerts);
        Backend.await(() -> alerts.getAdapter().getItemCount() == 0);
        assertEquals(0, alerted.size());
        // With no alerts left, the manage heading hides and the set-alert message shows.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.tvManageAlerts).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvSetAlertMsg).getVisibility());
        assertEquals(settings.getString(R.string.reminder_cancel_msg), Backend.latestDialogMessage());
    }

    @Test
    public void noAlertsShowsTheSetAlertMessageAndAboutOpensTheBundledPage() throws Exception {
        // The device has no entry at all, not just an empty set.
        backend.alerts.remove(Backend.DEVICE_ID);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Backend.await(() -> settings.findViewById(R.id.tvSetAlertMsg).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.tvManageAlerts).getVisibility());

        settings.findViewById(R.id.layoutAbout).performClick();
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The About screen receives the page through an extra whose key is its own class name.
        assertEquals(AboutActivityTest.ABOUT_PAGE, about.getStringExtra("AboutActivity"));
    }

    @Test
    public void sideMenuRowsOpenTheirScreens() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Parallel arrays pair each side-menu row with the screen it starts. The settings row
        // restarts the settings screen itself.
        int[] rows = {R.id.layoutRanking, R.id.layoutScoreCard, R.id.layoutCurrentSeries, R.id.layoutNewsFeed, R.id.layoutSettings};
        Class<?>[] screens = {RankingActivity.class, LiveMatchesActivity.class, SeriesActivity.class, NewsActivity.class, SettingsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), Backend.lastStartedActivity());
        }
    }
}
