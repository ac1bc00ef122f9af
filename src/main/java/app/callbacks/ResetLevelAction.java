package app.callbacks;

import android.content.SharedPreferences;

import com.pelreza.factorfiction.SingleSelectActivity;

/**
 * No action of the saved-game dialog. It stores level 1 under "stats", discarding the saved level,
 * then starts a game.
 */
public final class ResetLevelAction extends d5.j implements c5.l_2 {
    public final SingleSelectActivity activity;

    public ResetLevelAction(SingleSelectActivity singleSelectActivity) {
        super(1);
        this.activity = singleSelectActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = SingleSelectActivity.unusedCount;
        SingleSelectActivity singleSelectActivity = this.activity;
        SharedPreferences.Editor edit = singleSelectActivity.getSharedPreferences("stats", 0).edit();
        edit.putInt("level", 1);
        // apply writes asynchronously, so startGame runs without waiting for the disk write.
        edit.apply();
        singleSelectActivity.startGame();
        return s4.h_2.a;
    }
}
