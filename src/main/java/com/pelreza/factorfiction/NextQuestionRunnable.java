/*
 * Queues the timed game's next question by starting a new LoadQuestionTask.
 */
package com.pelreza.factorfiction;

/**
 * Loads the timed game's next question once the last answer has been shown.
 */
public final class NextQuestionRunnable implements Runnable {
    public final SinglePlayerGameTime game;

    public NextQuestionRunnable(SinglePlayerGameTime game) {
        this.game = game;
    }

    @Override
    public final void run() {
        // The task is an inner class, so it is created through the game instance, with an empty
        // string as its one argument.
        game.new LoadQuestionTask().execute("");
    }
}
