package app.callbacks;

import android.content.Intent;

import com.pelreza.factorfiction.ScoreScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScoreScreenLauncher extends Lambda implements Function1 {

    public final ScoreScreen screen;

    /**
     * Starts the received leaderboard Intent with rcLeaderboard, so ScoreScreen can tell this
     * result apart from rcSignIn.
     */
    @Override
    public final Object invoke(final Object obj) {
        final Intent leaderboardIntent = (Intent) obj;

        screen.startActivityForResult(leaderboardIntent, screen.rcLeaderboard);

        return Unit.INSTANCE;
    }

    public ScoreScreenLauncher(final ScoreScreen screen) {
        super(1);
        this.screen = screen;
    }
}
