/*
 * Kotlin callback for the no button of the continue-saved-game dialog. It resets the saved level
 * to 1 in the stats preferences and starts a new game from the selector activity.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelreza.factorfiction.SingleSelectActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetLevelAction extends Lambda implements Function1 {
    public final SingleSelectActivity activity;

    public ResetLevelAction(SingleSelectActivity singleSelectActivity) {
        super(1);
        this.activity = singleSelectActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        SingleSelectActivity singleSelectActivity = this.activity;
        SharedPreferences.Editor edit = singleSelectActivity.getSharedPreferences("stats", Context.MODE_PRIVATE).edit();
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // read of level during startGame would already see 1.
        edit.putInt("level", 1);
        edit.apply();
        singleSelectActivity.startGame();
        return Unit.INSTANCE;
    }
}
