/*
 * Runnable for the end of a timed game or of a two-player round; the constructor used sets kind,
 * which picks the branch. The timed branch closes the question store, packs the results into the
 * game-over intent, shows an interstitial every interstitialFrequencyT games and finishes the
 * game. The two-player branch loads the next round, or ends the match once roundLimit rounds have
 * been shown.
 */
package com.pelreza.factorfiction;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.callbacks.TimeAdCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Shared round runnable; kind selects the game it serves. Kind 0 runs when the timed game ends: it
 * packs score, correct answers and question count into the game-over intent, then either shows an
 * interstitial or opens the game-over screen. Kind 1 starts the next two-player round, or ends the
 * match after roundLimit rounds.
 */
public final class NextRoundRunnable implements Runnable {
    /**
     * Cast to the game type that kind names; kind is fixed by the constructor, so each cast
     * matches.
     */
    public final Object target;
    public final int kind;

    public NextRoundRunnable(SinglePlayerGameTime game) {
        this.target = game;
        this.kind = 0;
    }

    public NextRoundRunnable(MultiplayerGameScreen screen) {
        this.target = screen;
        this.kind = 1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                MultiplayerGameScreen screen = (MultiplayerGameScreen) this.target;
                // One id is kept per round shown, so their count is the number of rounds played.
                if (screen.shownQuestionIds.size() < screen.roundLimit) {
                    // An inner class of the screen, so it is created through that instance.
                    screen.new LoadRoundTask().execute("");
                    return;
                }
                SharedPreferences stats = screen.getSharedPreferences("stats", Context.MODE_PRIVATE);
                // The multiplayer count in "stats" rises by one for each match played to the end;
                // AchievementsScreen shows this count.
                stats.edit().putInt("multiplayer", stats.getInt("multiplayer", 0) + 1).apply();
                // The game data is closed only here, when no more rounds will load from it.
                screen.gameData.close();
                screen.finish();
                return;
            }
            // Any kind other than 1 lands here, and only the timed-game constructor gives such a
            // kind.
            default: {
                SinglePlayerGameTime game = (SinglePlayerGameTime) this.target;
                // The question store is closed before anything else; the game loads no further
                // questions after this point.
                game.questionStore.close();
                // Kept on the game rather than in a local, so the intent stays reachable through
                // the game passed to TimeAdCallback.
                game.launchIntent = new Intent(game, SinglePlayerGameOverTime.class);
                game.launchIntent.putExtra("score", game.point);
                game.launchIntent.putExtra("correct", game.rightAnswers);
                game.launchIntent.putExtra("questions", game.questionsShown);
                if (game.interstitialAd != null) {
                    int gamesPlayed = game.gamesPlayedT;
                    // Show an interstitial every interstitialFrequency games
                    if (gamesPlayed % game.interstitialFrequencyT == 0 && gamesPlayed != 0) {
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
    }
}
