/*
 * Keeps the latest interstitial load result for a time mode game in game.interstitialAd. It holds
 * the loaded ad on success and null on failure, so any later check for an ad finds none after a
 * failed load.
 */
package app.callbacks;

import android.util.Log;

import com.pelreza.factorfiction.SinglePlayerGameTime;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class TimeAdLoadCallback extends InterstitialAdLoadCallback {

    public final SinglePlayerGameTime game;

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        Log.i("Σωστό ή Λάθος", loadAdError.getMessage());
        game.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(final InterstitialAd interstitialAd) {
        game.interstitialAd = interstitialAd;
        Log.i("Σωστό ή Λάθος", "SinglePlayerGameTime => Interstitial Loaded");
    }

    public TimeAdLoadCallback(final SinglePlayerGameTime game) {
        this.game = game;
    }
}
