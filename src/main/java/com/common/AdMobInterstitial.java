package com.common;

import android.app.Activity;

import com.solrivo.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loading an ad also displays it, because onAdLoaded shows it straight away.
 */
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
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    /**
     * Loads only while showAd is true. Calling with true each time alternates, loading on the
     * 1st, 3rd, 5th call and skipping the others; calling with false loads on the next call.
     */
    public  void requestNewInterstitial(boolean isShowAdd)
    {
        if(showAd) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
        showAd=!isShowAdd || !showAd;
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
