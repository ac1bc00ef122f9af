/*
 * Ends a level mode game. It closes the question store, builds the next screen's Intent into
 * game.launchIntent, then either starts it or shows an interstitial whose callback starts it
 * later, and finally finishes the game activity. Answering every question of level 60 correctly
 * leads to SinglePlayerGameTerminated with no extras. Any other end leads to
 * SinglePlayerGameOverLevels, with the game's counters as extras.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;

import com.pelreza.factorfiction.SinglePlayerGame;
import com.pelreza.factorfiction.SinglePlayerGameOverLevels;
import com.pelreza.factorfiction.SinglePlayerGameTerminated;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SinglePlayerFinishRunnable implements Runnable {

    public final SinglePlayerGame game;

    @Override
    public final void run() {
        game.questionStore.close();

        if (game.level == 60 && game.correctCount == game.questionCount) {
            game.launchIntent = new Intent(game, SinglePlayerGameTerminated.class);
        } else {
            game.launchIntent = new Intent(game, SinglePlayerGameOverLevels.class);
            game.launchIntent.putExtra("questions",  game.questionCount);
            game.launchIntent.putExtra("questionsplayed", game.questionsAsked);
            game.launchIntent.putExtra("correct", game.correctCount);
            game.launchIntent.putExtra("level", game.level);
            game.launchIntent.putExtra("pass", game.passes);
            // The time extra is timeLimitTicks divided by 10, for example 300 becomes 30.
            game.launchIntent.putExtra("time", game.timeLimitTicks / 10);
            game.launchIntent.putExtra("lives", game.lives);
            game.launchIntent.putExtra("initialLives", game.initialLives);
            game.launchIntent.putExtra( "initialPasses", game.initialPasses);
        }

        if (game.interstitialAd != null) {
            final int gamesPlayed = game.gamesPlayed;
            // Show an interstitial every interstitialFrequency games
            if (gamesPlayed % game.interstitialFrequency == 0 && gamesPlayed != 0) {
                InterstitialAd object;

                Log.d("Σωστό ή Λάθος", "MainScreen => Showing Interstitial");
                // The callback starts launchIntent after the ad closes or fails to show, so this
                // branch does not start it itself.
                game.interstitialAd.setFullScreenContentCallback(new SinglePlayerAdCallback(game));

                object = game.interstitialAd;
                if (object != null)
                    object.show(game);
                else {
                    Log.d("Σωστό ή Λάθος", "The interstitial ad wasn't ready yet.");
                }
            } else {
                game.startActivity(game.launchIntent);
            }
        } else {
            game.startActivity(game.launchIntent);
        }

        // finish runs right after show or startActivity, so the ad or the next activity is
        // launched from this activity before it closes.
        game.finish();
    }


    public SinglePlayerFinishRunnable(final SinglePlayerGame game) {
        this.game = game;
    }
}
