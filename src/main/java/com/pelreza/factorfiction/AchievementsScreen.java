/*
 * Achievements screen: it shows the games played, the multiplayer games played and the best timed
 * score. The counts are read once in onCreate. Each onResume starts a silent Google sign-in, and
 * its result goes to CallbackDispatcher with this activity and kind 0.
 */
package com.pelreza.factorfiction;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AchievementsClient;

import app.ads.LocaleContextWrapper;
import app.compat.CallbackDispatcher;
import crypto.ScoreCipher;

/**
 * Shows the counts the achievements go by, and on each resume signs in silently so that
 * CallbackDispatcher unlocks those reached.
 */
public class AchievementsScreen extends Activity {

    public AchievementsClient mAchievementsClient;
    public GoogleSignInClient mGoogleSignInClient;
    /**
     * Kept on the screen for a sign-in started for a result; no call shown here uses it.
     */
    public final int signInRequestCode = 9003;
    public int gamesPlayed = 0, multiplayerGamesPlayed = 0;
    /**
     * The best timed score: slot 1 of the top ten.
     */
    public int points = 0;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base, LocaleContextWrapper.language(base)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achievements);
        mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        SharedPreferences stats = getSharedPreferences("stats", MODE_PRIVATE);
        // These counts are raised elsewhere under the same keys, for example "multiplayer" when a
        // two-player match ends.
        gamesPlayed = stats.getInt("played", 0);
        multiplayerGamesPlayed = stats.getInt("multiplayer", 0);
        // An empty table stores no slot 1, which reads as 0 points.
        String best = getSharedPreferences("scores2022", MODE_PRIVATE).getString("time1", null);
        // The stored slot is an encrypted string; it must decrypt to a decimal integer, or
        // parseInt throws and onCreate fails.
        points = best == null ? 0 : Integer.parseInt(ScoreCipher.decrypt(best, "SECRETKEY"));

        ((TextView) findViewById(R.id.tv_played)).setText(getString(R.string.played_games, gamesPlayed));
        ((TextView) findViewById(R.id.tv_multiplayer)).setText(getString(R.string.multiplayer_games, multiplayerGamesPlayed));
        ((TextView) findViewById(R.id.tv_points)).setText(getString(R.string.best_points, points));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing the activity ties the listener to it, so the listener is dropped if the screen
        // stops before sign-in finishes.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this, new CallbackDispatcher(this, 0));
    }

    /**
     * Shared click handler for the layout's buttons; only the back button does anything, and it
     * closes the screen.
     */
    public void clicked(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
