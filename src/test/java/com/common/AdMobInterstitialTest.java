package com.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    public void asksForAnAdOnTheFirstThirdAndFifthRequestAndShowsNone() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AdMobInterstitial ad = new AdMobInterstitial(screen);
        boolean[] asked = new boolean[5];
        for (int i = 0; i < 5; i++) {
            ad.requestNewInterstitial(true);
            asked[i] = ad.mInterstitialAd.isLoading();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ad.mInterstitialAd.isLoaded());
        }
        assertEquals("[true, false, true, false, true]", java.util.Arrays.toString(asked));

        ad.requestNewInterstitial(false);
        ad.requestNewInterstitial(false);
        assertEquals(true, ad.mInterstitialAd.isLoading());
    }
}
