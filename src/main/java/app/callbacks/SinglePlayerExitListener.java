/*
 * Dialog button handler that ends a level mode game. It stops the game timer and then finishes the
 * activity, without opening a result screen.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.pelreza.factorfiction.SinglePlayerGame;

public final class SinglePlayerExitListener implements DialogInterface.OnClickListener {

    public final SinglePlayerGame game;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        game.stopTimer();
        game.finish();
    }

    public SinglePlayerExitListener(final SinglePlayerGame game) {
        this.game = game;
    }
}
