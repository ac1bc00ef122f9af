/*
 * Queues the next question of a level game by starting a new QuestionLoader through the game
 * instance.
 */
package com.pelreza.factorfiction;

/**
 * Loads the level's next question once the last answer has been shown.
 */
public final class RoundTimeoutRunnable implements Runnable {
    public final SinglePlayerGame game;

    public RoundTimeoutRunnable(SinglePlayerGame game) {
        this.game = game;
    }

    @Override
    public final void run() {
        // The loader is an inner class, so it is created through the game and given an empty
        // string.
        game.new QuestionLoader().execute("");
    }
}
