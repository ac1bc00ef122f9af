/*
 * Plays the two-player screen under Robolectric. start() builds MultiplayerGameScreen and idles
 * the main looper so the first question is shown. The tests then tap the top or bottom buttons and
 * read the score views, the texts shown on both halves and the stored multiplayer count.
 */
package com.pelreza.factorfiction;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import app.callbacks.QuestionDatabase;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {
    private Context app;
    private SharedPreferences stats;

    @Before
    public void setUp() {
        // Runs AsyncTask work inline, so the question is loaded before the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        stats = app.getSharedPreferences("stats", 0);
    }

    private MultiplayerGameScreen start() {
        MultiplayerGameScreen s = Robolectric.buildActivity(MultiplayerGameScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    private static String score(android.widget.TextView v) {
        return v.getText().toString();
    }

    // First tap locks the round; a right answer scores for the player who tapped.
    @Test
    public void firstRightTapScoresAndLocksRound() {
        // The top player answers right either way: with the correct button when correctSide is 1,
        // with the false button otherwise.
        MultiplayerGameScreen s = start();
        (s.correctSide == 1 ? s.topCorrectButton : s.falseTopButton).performClick();
        // Both bottom taps come after the round is locked, so the score stays 1 to 0.
        s.correctBottomButton.performClick();
        s.falseBottomButton.performClick();
        assertEquals("1", score(s.topScoreView));
        assertEquals("0", score(s.bottomScoreView));
        assertEquals(View.GONE, s.correctBottomButton.getVisibility());
    }

    // A false statement tapped "correct" scores for the opponent and shows the explanation.
    @Test
    public void wrongAnswerScoresForOpponentWithExplanation() {
        QuestionDatabase db = new QuestionDatabase(app);
        db.openDatabase();
        // Marks every en row whose answer is 1 as played before the screen opens; the test relies
        // on played rows not being drawn, so the question shown is a false one.
        db.database.execSQL("UPDATE en SET Played = 1 WHERE answer = 1");
        db.close();
        MultiplayerGameScreen s = start();
        String question = s.bottomTextView.getText().toString();
        s.correctBottomButton.performClick();
        assertEquals("1", score(s.topScoreView));
        assertEquals("0", score(s.bottomScoreView));
        String shown = s.bottomTextView.getText().toString();
        assertNotEquals(question, shown);
        assertEquals(s.explanation, shown);
        // Both halves show the same explanation.
        assertEquals(shown, s.topTextView.getText().toString());
    }

    // After roundLimit rounds the screen closes and one more two-player game is stored.
    @Test
    public void matchEndsAfterTenRoundsAndIsCounted() {
        stats.edit().putInt("multiplayer", 2).commit();
        MultiplayerGameScreen s = start();
        for (int round = 1; round <= 10; round++) {
            assertFalse(s.isFinishing());
            assertEquals(View.VISIBLE, s.topCorrectButton.getVisibility());
            s.topCorrectButton.performClick();
            // Four seconds of looper time let the next round come up before the next tap.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        }
        assertTrue(s.isFinishing());
        // Every round gave one point to one of the players, so the two scores add up to 10.
        assertEquals(10, Integer.parseInt(score(s.topScoreView)) + Integer.parseInt(score(s.bottomScoreView)));
        assertEquals(3, stats.getInt("multiplayer", 0));
    }
}
