/*
 * Stores the result of an interstitial load in the game's interstitialAd field.
 * SinglePlayerFinishRunnable checks that field to choose between showing an ad and starting the
 * next screen directly.
 */
package app.callbacks;

import android.util.Log;

import com.pelreza.factorfiction.SinglePlayerGame;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class SinglePlayerAdLoadCallback extends InterstitialAdLoadCallback {

    public final SinglePlayerGame game;

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        Log.i("Σωστό ή Λάθος", loadAdError.getMessage());
        // Set to null on failure, so the finish path skips the ad and starts the next screen
        // itself.
        game.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(final InterstitialAd interstitialAd) {
        game.interstitialAd = interstitialAd;
        Log.i("Σωστό ή Λάθος", "SinglePlayerGame => Interstitial Loaded");
    }

    public SinglePlayerAdLoadCallback(final SinglePlayerGame game) {
        this.game = game;
    }
}
