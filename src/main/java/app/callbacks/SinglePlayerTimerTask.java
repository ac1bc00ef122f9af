/*
 * Counts down the time for one question in a level mode game. Each run of the TimerTask happens on
 * the Timer's thread and posts a Runnable to the UI thread, because it changes views and game
 * state. On the UI thread it either ends the question when timeSeconds has reached zero, or lowers
 * timeSeconds by one and picks one of nineteen time bar images from the remaining share of
 * timeLimitTicks.
 */
package app.callbacks;

import android.view.View;

import com.pelreza.factorfiction.R;
import com.pelreza.factorfiction.SinglePlayerGame;

import java.util.TimerTask;

public final class SinglePlayerTimerTask extends TimerTask {

    public final SinglePlayerGame game;

    @Override
    public final void run() {
        final Runnable timerRunnable = new Runnable() {
            @Override
            public final void run() {
                // The zero check comes before the decrement. A tick that brings timeSeconds to 0
                // still shows an image, and the next tick ends the question.
                if (game.timeSeconds == 0) {
                    // Time is up: counts as a wrong answer
                    game.stopTimer();
                    SinglePlayerGame.playWrongSound();

                    // GONE, so the hidden buttons also take no layout space.
                    game.trueButton.setVisibility(View.GONE);
                    game.falseButton.setVisibility(View.GONE);

                    game.showWrongAnswer();
                    game.loseLife();
                } else {
                    game.timeSeconds = game.timeSeconds - 1;
                    // Pick the time bar image for the remaining share of the time
                    float percentage = (((float) game.timeSeconds / (float) game.timeLimitTicks) * 100);
                    if (percentage >= 94.75 ) {
                        game.timeImage.setBackgroundResource(R.drawable.time19);
                    } else if (percentage >= 89.5 && percentage < 94.75) {
                        game.timeImage.setBackgroundResource(R.drawable.time18);
                    } else if (percentage >= 84.25 && percentage < 89.5) {
                        game.timeImage.setBackgroundResource(R.drawable.time17);
                    } else if (percentage >= 79 && percentage < 84.25) {
                        game.timeImage.setBackgroundResource(R.drawable.time16);
                    } else if (percentage >= 73.75 && percentage < 79.0) {
                        game.timeImage.setBackgroundResource(R.drawable.time15);
                    } else if (percentage >= 68.5 && percentage < 73.75) {
                        game.timeImage.setBackgroundResource(R.drawable.time14);
                    } else if (percentage >= 63.25 && percentage < 68.5) {
                        game.timeImage.setBackgroundResource(R.drawable.time13);
                    } else if (percentage >= 58 && percentage < 63.25) {
                        game.timeImage.setBackgroundResource(R.drawable.time12);
                    } else if (percentage >= 52.75 && percentage < 58.0) {
                        game.timeImage.setBackgroundResource(R.drawable.time11);
                    } else if (percentage >= 47.5 && percentage < 52.75) {
                        game.timeImage.setBackgroundResource(R.drawable.time10);
                    } else if (percentage >= 42.25 && percentage < 47.5) {
                        game.timeImage.setBackgroundResource(R.drawable.time9);
                    } else if (percentage >= 37 && percentage < 42.25) {
                        game.timeImage.setBackgroundResource(R.drawable.time8);
                    } else if (percentage >= 31.75 && percentage < 37.0) {
                        game.timeImage.setBackgroundResource(R.drawable.time7);
                    } else if (percentage >= 26.5 && percentage < 31.75) {
                        game.timeImage.setBackgroundResource(R.drawable.time6);
                    } else if (percentage >= 21.25 && percentage < 26.5) {
                        game.timeImage.setBackgroundResource(R.drawable.time5);
                    } else if (percentage >= 16 && percentage < 21.25) {
                        game.timeImage.setBackgroundResource(R.drawable.time4);
                    } else if (percentage >= 10.75 && percentage < 21.25) {
                        game.timeImage.setBackgroundResource(R.drawable.time3);
                    } else if (percentage >= 5.5 && percentage < 10.75) {
                        game.timeImage.setBackgroundResource(R.drawable.time2);
                    } else if (percentage < 5.5) {
                        game.timeImage.setBackgroundResource(R.drawable.time1);
                    }
                }
            }
        };
        // Needed because TimerTask.run executes on the Timer's background thread, and Android
        // views may only be changed on the UI thread.
        game.runOnUiThread(timerRunnable);
    }

    public SinglePlayerTimerTask(final SinglePlayerGame game) {
        this.game = game;
    }
}
