/*
 * Sends a point total to the leaderboard named by the leaderboard_new string, for the player last
 * signed in on this device.
 */
package app.callbacks;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.pelreza.factorfiction.R;
import com.pelreza.factorfiction.SinglePlayerGameTime;

/**
 * Sends the timed game's running points to the leaderboard, when a player is signed in.
 */
public final class ScoreSubmitTask implements Runnable {
    public final SinglePlayerGameTime game;
    /**
     * Fixed when the task is built, so a later change to the game's points is not sent by this
     * task.
     */
    public final int points;

    public ScoreSubmitTask(SinglePlayerGameTime game, int points) {
        this.game = game;
        this.points = points;
    }

    @Override
    public final void run() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(game);
        // With no signed-in account nothing is sent, and the task ends quietly.
        if (account != null) {
            Games.getLeaderboardsClient(game, account).submitScore(game.getString(R.string.leaderboard_new), points);
        }
    }
}
