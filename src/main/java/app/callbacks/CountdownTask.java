/*
 * Timer tick for the timed game; it only changes the game's state on the UI thread. Each tick
 * either counts the time left down by one and redraws the bar, or, at zero, ends the question as a
 * wrong answer.
 */
package app.callbacks;

import android.view.View;

import com.pelreza.factorfiction.R;
import com.pelreza.factorfiction.SinglePlayerGameTime;

import java.util.TimerTask;

/**
 * The timed game's countdown tick, run every 100 ms on the Timer thread. The body is posted to the
 * UI thread because it changes views: timeLeft drops by one each tick, from 100 to 0, with the time bar
 * drawn as SinglePlayerTimerTask draws it. At 0 the question counts as a wrong answer.
 */
public final class CountdownTask extends TimerTask {

    /** time1 to time19, from the shortest bar to the full one. */
    private static final int[] TIME_BARS = {R.drawable.time1, R.drawable.time2, R.drawable.time3, R.drawable.time4,
            R.drawable.time5, R.drawable.time6, R.drawable.time7, R.drawable.time8, R.drawable.time9, R.drawable.time10,
            R.drawable.time11, R.drawable.time12, R.drawable.time13, R.drawable.time14, R.drawable.time15,
            R.drawable.time16, R.drawable.time17, R.drawable.time18, R.drawable.time19};

    public final SinglePlayerGameTime game;

    public CountdownTask(final SinglePlayerGameTime game) {
        this.game = game;
    }

    @Override
    public final void run() {
        // The timer thread only queues the body here, so all field writes and view changes happen
        // on the UI thread.
        game.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // A tick that was already queued when the question was answered changes nothing.
                if (game.questionAnswered) {
                    return;
                }
                if (game.timeLeft == 0) {
                    // Time is up: counts as a wrong answer
                    game.questionAnswered = true;
                    game.stopTimer();
                    game.trueButton.setVisibility(View.GONE);
                    game.falseButton.setVisibility(View.GONE);
                    game.streakCounter = 0;
                    game.loseLife();
                    SinglePlayerGameTime.playWrongSound();
                    game.showWrongFeedback();
                    game.refreshScore();
                } else {
                    game.timeLeft = game.timeLeft - 1;
                    // timeLeft runs from 100, so it is the share of the time left. The bars change
                    // every 5.25 points, with time1 below 5.5 and time19 from 94.75 up.
                    int bar = game.timeLeft < 5.5 ? 0 : Math.min(18, 1 + (int) ((game.timeLeft - 5.5) / 5.25));
                    game.timeImageView.setBackgroundResource(TIME_BARS[bar]);
                }
            }
        });
    }
}
