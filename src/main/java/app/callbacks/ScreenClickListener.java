/*
 * Click handler for the score screen's online button. A signed-in player gets the leaderboard
 * intent fetched, and the result is passed through CallbackDispatcher to ScoreScreenLauncher.
 * Otherwise the sign-in intent is started, and its result returns to the screen under rcSignIn.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.pelreza.factorfiction.R;
import com.pelreza.factorfiction.ScoreScreen;

import app.compat.CallbackDispatcher;

/**
 * The score screen's online button (kind 2, the only kind the screen uses). A signed-in player
 * gets the leaderboard, which ScoreScreenLauncher starts once its intent is ready; anyone else gets
 * the sign-in screen.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final ScoreScreen screen;
    public final int kind;

    public ScreenClickListener(ScoreScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The screen's isSignedIn flag decides the branch; the account is then read again from
        // GoogleSignIn.
        if (screen.isSignedIn) {
            Games.getLeaderboardsClient(screen, GoogleSignIn.getLastSignedInAccount(screen))
                    .getLeaderboardIntent(screen.getString(R.string.leaderboard_new))
                    .addOnSuccessListener(new CallbackDispatcher(new ScoreScreenLauncher(screen), 0));
        } else {
            // The result of the sign-in screen comes back to the score screen's activity result
            // with rcSignIn as its request code.
            screen.startActivityForResult(screen.signInClient.getSignInIntent(), screen.rcSignIn);
        }
    }
}
