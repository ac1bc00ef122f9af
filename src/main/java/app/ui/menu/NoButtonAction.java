/*
 * Kotlin-style one-argument action for the No button of the saved-game dialog. It resets the saved
 * level to 1 in "stats", then starts the game through the fragment.
 */
package app.ui.menu;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * No action of the main menu's saved-game dialog. It stores level 1 under "stats", discarding the
 * saved level, then starts a game.
 */
public final class NoButtonAction extends Lambda implements Function1 {
    public final GameFragment fragment;

    public NoButtonAction(GameFragment fragment) {
        // The arity is 1 because invoke takes a single argument, which this action ignores.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        GameFragment gameFragment = this.fragment;
        SharedPreferences.Editor edit = gameFragment.getContext().getSharedPreferences("stats", Context.MODE_PRIVATE).edit();
        edit.putInt("level", 1);
        // apply writes in the background, but the in-memory preferences already hold 1, so
        // readSavedLevel sees level 1 the next time the menu resumes.
        edit.apply();
        gameFragment.startGame();
        // Unit is returned because this class stands in for a Kotlin function that returns
        // nothing.
        return Unit.INSTANCE;
    }
}
