package app.callbacks;

import android.content.Intent;

import com.pelreza.factorfiction.ScoreScreen;

import c5.l_2;
import d5.j;
import s4.h_2;

public final class ScoreScreenLauncher extends j implements l_2 {

    public final ScoreScreen screen;

    /**
     * Starts the received sign-in Intent with rcSignInAlt, so ScoreScreen can tell this result
     * apart from rcSignInOther.
     */
    @Override
    public final Object invoke(final Object obj) {
        final Intent signInIntent = (Intent) obj;

        screen.startActivityForResult(signInIntent, screen.rcSignInAlt);

        return h_2.a;
    }

    public ScoreScreenLauncher(final ScoreScreen screen) {
        super(1);
        this.screen = screen;
    }
}
