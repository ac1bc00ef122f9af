/*
 * Kotlin one-argument callback used as the yes button of the continue-saved-game dialog. It copies
 * the selector activity's game settings into an intent for the help-level screen, starts that
 * screen and closes the selector.
 */
package app.callbacks;

import android.content.Intent;

import com.pelreza.factorfiction.SinglePlayerHelpLevel;
import com.pelreza.factorfiction.SingleSelectActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HelpLevelLauncher extends Lambda implements Function1 {
    public final SingleSelectActivity activity;

    public HelpLevelLauncher(SingleSelectActivity singleSelectActivity) {
        super(1);
        this.activity = singleSelectActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        SingleSelectActivity singleSelectActivity = this.activity;
        // The extras lives, questions, pass, level and time carry the current values of the
        // activity's fields, so the new screen resumes with the same settings.
        Intent intent = new Intent(singleSelectActivity, SinglePlayerHelpLevel.class).putExtra("lives", singleSelectActivity.lives).putExtra("questions", singleSelectActivity.questions).putExtra("pass", singleSelectActivity.pass).putExtra("level", singleSelectActivity.level).putExtra("time", singleSelectActivity.time);
        singleSelectActivity.startActivity(intent);
        // Finishing the selector removes it from the back stack, so leaving the level does not
        // return to it.
        singleSelectActivity.finish();
        return Unit.INSTANCE;
    }
}
