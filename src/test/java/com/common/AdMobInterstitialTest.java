/*
 * Checks that one interstitial request from a fresh screen starts a load. It then checks that,
 * once the main looper's pending work has run, the load has ended with no ad ready, so nothing
 * would be shown.
 */
package com.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMobInterstitialTest {
    @Test
    public void aScreensOneRequestAsksForAnAdAndShowsNone() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AdMobInterstitial ad = new AdMobInterstitial(screen);

        ad.requestNewInterstitial(true);
        assertTrue(ad.mInterstitialAd.isLoading());

        // Running the queued main-thread tasks lets the load finish before its state is read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.mInterstitialAd.isLoading());
        assertFalse(ad.mInterstitialAd.isLoaded());
    }
}
