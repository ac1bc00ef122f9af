/*
 * Kotlin-style one-argument action for the Yes button of the saved-game dialog. It opens the level
 * help screen with the level and settings the fragment loaded.
 */
package app.ui.menu;

import android.content.Intent;

import com.pelreza.factorfiction.SinglePlayerHelpLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Yes action of the main menu's saved-game dialog. It starts SinglePlayerHelpLevel with the saved
 * level's settings.
 */
public final class YesButtonAction extends Lambda implements Function1 {
    public final GameFragment fragment;

    public YesButtonAction(GameFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        GameFragment gameFragment = this.fragment;
        // The values are the ones loaded in the fragment's last onResume, passed under the extras
        // lives, questions, pass, level and time.
        Intent intent = new Intent(gameFragment.getContext(), SinglePlayerHelpLevel.class).putExtra("lives", gameFragment.lives).putExtra("questions", gameFragment.questions).putExtra("pass", gameFragment.pass).putExtra("level", gameFragment.level).putExtra("time", gameFragment.time);
        gameFragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
