/*
 * Load callback for the main screen's interstitial: a successful load stores the ad in the
 * activity's interstitialAd field, which InterstitialDismissCallback clears again once the ad is
 * shown.
 */
package app.callbacks;

import android.util.Log;

import com.pelreza.factorfiction.MainScreenActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainScreenActivity activity;

    public InterstitialLoadCallback(MainScreenActivity mainScreenActivity) {
        this.activity = mainScreenActivity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Log.d("Σωστό ή Λάθος", "MainScreen => Interstitial loaded...");
        this.activity.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load only logs the SDK message and leaves interstitialAd unchanged.
        Log.d("Σωστό ή Λάθος", loadAdError.getMessage());
    }
}
