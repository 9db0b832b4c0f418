/*
 * Wraps one interstitial ad that shows itself as soon as a load finishes, so callers only request
 * loads and never call show. The showAd flag gates each load, and every request overwrites it with
 * the negation of its argument, so one call decides whether the next call loads. The other two
 * methods set and read that flag directly.
 */
package com.common;

import android.app.Activity;

import com.solrivo.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitial {

    Activity context;
    InterstitialAd mInterstitialAd;
    private boolean showAd;


    public AdMobInterstitial(Activity activity)
    {
        this.context=activity;
        showAd= true;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.intertial_ad_unit_id));
        // The ad is built once per wrapper and bound to the activity passed in, so a wrapper
        // should not outlive that activity.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            // Showing from the load callback makes every successful loadAd end with the ad on
            // screen.
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    public  void requestNewInterstitial(boolean isShowAdd)
    {
        if(showAd) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
        // The flag set here only affects the next request. Starting from true,
        // requestNewInterstitial(true) loads and sets false. The next call skips loading and sets
        // showAd to the negation of its own argument.
        showAd=!isShowAdd;
    }

    public void isShowAdd(boolean isShownAdd)
    {
        showAd=isShownAdd;
    }

    public boolean getShowAdd()
    {
        return showAd;
    }
}
