// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no ads are served.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Loads report through onAdLoaded(Object); unless a subclass overrides that, it hands the ad on to
 * onAdLoaded(InterstitialAd).
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object ad) {
        onAdLoaded((InterstitialAd) ad);
    }

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
