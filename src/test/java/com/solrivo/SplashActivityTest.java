/*
 * Robolectric tests of SplashActivity's start-up against the local backend started before each
 * test. A first launch registers, saves a push token on the server and in preferences, then opens
 * HomeActivity. A launch with a stored id waits about two seconds and opens HomeActivity without
 * saving again. An expired id registers anew, and a stopped backend brings up the no-internet
 * dialog.
 */
package com.solrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @Test
    public void firstStartRegistersSavesTheDeviceAndOpensHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After the splash finishes, the token the server holds for the device must match the one
        // kept in the SplashActivity preferences.
        Backend.await(splash::isFinishing);
        assertEquals(HomeActivity.class.getName(), Backend.lastStartedActivity());
        String token = backend.devices.get(Backend.DEVICE_ID);
        assertFalse(token.isEmpty());
        assertEquals(token, splash.getSharedPreferences("SplashActivity", Context.MODE_PRIVATE).getString(splash.PROPERTY_REG_ID, ""));
    }

    @Test
    public void storedIdOpensHomeAfterTwoSecondsWithoutRegistering() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.await(first::isFinishing);
        Backend.lastStartedActivity();
        // Emptying the server's device map lets the last assertion show that the second launch
        // saved nothing.
        backend.devices.clear();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waiting 1900 ms and then 200 more brackets the two-second delay: nothing has started at
        // 1.9 s, and HomeActivity has started by 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(Backend.lastStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HomeActivity.class.getName(), Backend.lastStartedActivity());
        assertTrue(backend.devices.isEmpty());
    }

    @Test
    public void expiredIdRegistersAgain() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.await(first::isFinishing);
        // An expiry one millisecond in the past makes the stored id count as expired on the next
        // launch.
        first.getSharedPreferences("SplashActivity", Context.MODE_PRIVATE).edit()
                .putLong("onServerExpirationTimeMs", System.currentTimeMillis() - 1).commit();
        backend.devices.clear();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.await(splash::isFinishing);
        assertTrue(backend.devices.containsKey(Backend.DEVICE_ID));
    }

    @Test
    public void failedSaveShowsTheInternetAlert() throws Exception {
        // With the server down the save fails; the finally block restarts it so later tests find
        // it running.
        Backend.stop();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Backend.await(() -> Backend.latestDialogMessage() != null);
            assertEquals(splash.getString(R.string.internet_not_available), Backend.latestDialogMessage());
        } finally {
            Backend.start();
        }
    }
}
