/*
 * Moves a time mode game on to its next screen once its interstitial is dismissed or fails to
 * show. It starts game.launchIntent, which must be set before the ad is shown.
 */
package app.callbacks;

import android.util.Log;

import com.pelreza.factorfiction.SinglePlayerGameTime;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class TimeAdCallback extends FullScreenContentCallback {

    public final SinglePlayerGameTime game;

    @Override
    public final void onAdDismissedFullScreenContent() {
            Log.d("Σωστό ή Λάθος", "The ad was dismissed.");
            game.startActivity(game.launchIntent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
            Log.d("Σωστό ή Λάθος", "The ad failed to show.");

            game.startActivity(game.launchIntent);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
            // Dropping the shown ad leaves interstitialAd null until a new load succeeds.
            game.interstitialAd = null;
            Log.d("Σωστό ή Λάθος", "The ad was shown.");
    }

    public TimeAdCallback(final SinglePlayerGameTime game) {
        this.game = game;
    }
}
