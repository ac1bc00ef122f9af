package app.callbacks;

import android.content.Intent;
import android.util.Log;

import com.pelreza.factorfiction.SinglePlayerGameOverTime;
import com.pelreza.factorfiction.SinglePlayerGameTime;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Runs when the timed game ends. It packs score, correct answers and question count into the
 * game-over intent, then either shows an interstitial or opens the game-over screen.
 */
public final class GameOverNavigator implements Runnable {
    public final SinglePlayerGameTime game;

    public GameOverNavigator(SinglePlayerGameTime game) {
        this.game = game;
    }

    @Override
    public final void run() {
        SinglePlayerGameTime game = this.game;
        game.questionGenerator.close();
        game.launchIntent = new Intent(game, SinglePlayerGameOverTime.class);
        game.launchIntent.putExtra("score", game.totalPoints);
        game.launchIntent.putExtra("correct", game.correctAnswers);
        game.launchIntent.putExtra("questions", game.roundCount);
        if (game.interstitialAd != null) {
            int gamesPlayed = game.gamesPlayed;
            // Show an interstitial every interstitialFrequency games
            if (gamesPlayed % game.interstitialFrequency == 0 && gamesPlayed != 0) {
                Log.d("Σωστό ή Λάθος", "MainScreen => Showing Interstitial");
                game.interstitialAd.setFullScreenContentCallback(new TimeAdCallback(game));
                InterstitialAd interstitialAd = game.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(game);
                } else {
                    Log.d("Σωστό ή Λάθος", "The interstitial ad wasn't ready yet.");
                }
            } else {
                game.startActivity(game.launchIntent);
            }
        } else {
            game.startActivity(game.launchIntent);
        }
        // The game activity is finished on every branch, including when an ad is shown.
        game.finish();
    }
}
