/*
 * Dialog button handler that ends a running single-player game by stopping its timer and then
 * closing the activity.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.pelreza.factorfiction.SinglePlayerGameTime;

public final class GameQuitListener implements DialogInterface.OnClickListener {
    public final SinglePlayerGameTime game;

    public GameQuitListener(SinglePlayerGameTime game) {
        this.game = game;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Stopping the timer first ends the countdown before the activity begins closing.
        this.game.stopTimer();
        this.game.finish();
    }
}
