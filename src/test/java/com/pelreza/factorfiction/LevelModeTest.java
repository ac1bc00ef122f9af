/*
 * Drives the single-player level mode end to end under Robolectric. play() starts SinglePlayerGame
 * with level, questions and lives extras, answer() taps whichever button matches correctAnswer,
 * and next() builds the screen that the previous activity started from its intent. The stats
 * preferences are then read to see what was stored. play() keeps the running game in a field so
 * that its timer is stopped after every test. The last two tests check the question database and
 * ScoreCipher directly.
 */
package com.pelreza.factorfiction;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import app.callbacks.QuestionDatabase;
import app.callbacks.SinglePlayerTimerTask;
import crypto.ScoreCipher;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LevelModeTest {
    private Context app;
    private SharedPreferences stats;
    private SinglePlayerGame game;

    @Before
    public void setUp() {
        // Runs AsyncTask work inline on the calling thread, so question loading is done by the
        // time the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        stats = app.getSharedPreferences("stats", 0);
    }

    @After
    public void stopTimers() {
        // Stops the timer of the game that play() stored, so it does not keep running into later
        // tests.
        if (game != null) game.stopTimer();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SinglePlayerGame play(int level, int questions, int lives) {
        Intent i = new Intent(app, SinglePlayerGame.class).putExtra("level", level)
                .putExtra("questions", questions).putExtra("lives", lives);
        game = Robolectric.buildActivity(SinglePlayerGame.class, i).setup().get();
        idle();
        return game;
    }

    /**
     * Taps true when correctAnswer is 1 and a right answer is wanted, or when it is not 1 and a
     * wrong one is wanted; otherwise it taps false. The four seconds of looper time cover the
     * delay before the next question or the result screen.
     */
    private void answer(boolean right) {
        ((game.correctAnswer == 1) == right ? game.trueButton : game.falseButton).performClick();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    }

    private <T> T next(Class<T> type, android.app.Activity from) {
        // Fails here, before anything is built, if the activity started some other screen.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = (T) Robolectric.buildActivity((Class) type, i).setup().get();
        idle();
        return a;
    }

    private static void assertExtras(Intent i, int level, int questions, int lives, int pass, int time) {
        assertEquals(SinglePlayerHelpLevel.class.getName(), i.getComponent().getClassName());
        // A missing extra reads as 0, so an intent that lacks one fails unless 0 was expected.
        assertArrayEquals(new int[]{level, questions, lives, pass, time}, new int[]{i.getIntExtra("level", 0),
                i.getIntExtra("questions", 0), i.getIntExtra("lives", 0), i.getIntExtra("pass", 0), i.getIntExtra("time", 0)});
    }

    // Level won: next level unlocked, games played +1, next button carries level 13's row.
    @Test
    public void wonLevelUnlocksNextWithItsSettings() {
        // Two questions, both answered right, finish level 12 with all 7 lives left.
        play(12, 2, 7);
        answer(true);
        answer(true);
        SinglePlayerGameOverLevels over = next(SinglePlayerGameOverLevels.class, game);
        assertEquals(13, stats.getInt("level", 0));
        assertEquals(1, stats.getInt("played", 0));
        assertEquals(View.VISIBLE, over.levelCompleteLayout.getVisibility());
        assertTrue(over.nextButton.isEnabled());
        over.nextButton.performClick();
        // Level 13's row: 10 questions, 7 lives, 3 passes, time 18.
        assertExtras(shadowOf(over).getNextStartedActivity(), 13, 10, 7, 3, 18);
    }

    // Level lost: game-over layout, nothing unlocked, replay with the initial lives and passes.
    @Test
    public void lostLevelOffersReplayWithInitialLivesAndPasses() {
        // With 2 lives, a pass followed by two wrong answers ends the level lost.
        play(3, 8, 2);
        game.findViewById(R.id.button_pass).performClick();
        idle();
        answer(false);
        answer(false);
        SinglePlayerGameOverLevels over = next(SinglePlayerGameOverLevels.class, game);
        assertEquals(View.VISIBLE, over.gameOverLayout.getVisibility());
        assertEquals("0", over.livesLeftText.getText().toString());
        // A lost level stores no level at all, not even the one that was played.
        assertFalse(stats.contains("level"));
        over.nextButton.performClick();
        // The replay extras carry the level's starting values, so the pass spent above does not
        // lower the 4 passes.
        assertExtras(shadowOf(over).getNextStartedActivity(), 3, 8, 2, 4, 20);
    }

    // Pass: one pass fewer, a new question, lives and correct answers unchanged.
    @Test
    public void passLoadsNewQuestion() {
        play(1, 8, 8);
        String first = game.questionText.getText().toString();
        game.findViewById(R.id.button_pass).performClick();
        idle();
        // One pass leaves 3 passes and moves the question number to 2, without touching the lives
        // or the 0/8 counter of correct answers.
        assertEquals("3", game.passesText.getText().toString());
        assertEquals("2", game.questionNumberText.getText().toString());
        assertNotEquals(first, game.questionText.getText().toString());
        assertEquals("8", game.livesText.getText().toString());
        assertEquals("0/8", game.questionsCounterText.getText().toString());
        assertEquals(View.VISIBLE, game.trueButton.getVisibility());
    }

    // Passes while a question loads: a tap on true is ignored, and only the last timer ticks.
    @Test
    public void passWhileLoadingIgnoresAnswerAndKeepsOneTimer() throws Exception {
        play(1, 8, 8);
        View pass = game.findViewById(R.id.button_pass);
        pass.performClick();
        // Tapped before idle(), while the next question is still loading; the unchanged lives and
        // counter below show that the tap was ignored.
        game.trueButton.performClick();
        pass.performClick();
        idle();
        assertEquals("8", game.livesText.getText().toString());
        assertEquals("0/8", game.questionsCounterText.getText().toString());
        game.stopTimer();
        // The sleep lets a tick that is already in flight post its update, and idle() applies it
        // before timeSeconds is read.
        Thread.sleep(50);
        idle();
        int left = game.timeSeconds;
        // If an earlier timer had outlived the second pass, it would still be lowering timeSeconds
        // during this wait.
        Thread.sleep(300);
        idle();
        assertEquals(left, game.timeSeconds);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Two passes move the game from question 1 to question 3.
        assertEquals("3", game.questionNumberText.getText().toString());
    }

    // Timeout: a life lost, answers hidden, the next question after 4 s.
    @Test
    public void timeoutCostsALife() throws Exception {
        play(1, 8, 8);
        game.stopTimer();
        Thread.sleep(50);
        idle();
        // Zeroing the time and running one tick by hand triggers the timeout at once, since the
        // real timer was stopped above.
        game.timeSeconds = 0;
        new SinglePlayerTimerTask(game).run();
        idle();
        assertEquals("7", game.livesText.getText().toString());
        // The answer buttons stay hidden until the next question loads four seconds later.
        assertEquals(View.GONE, game.trueButton.getVisibility());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("2", game.questionNumberText.getText().toString());
        assertEquals(View.VISIBLE, game.trueButton.getVisibility());
    }

    // Saved level 7: continue starts level 7's settings; restart stores level 1 and starts level 1.
    @Test
    public void savedLevelDialogContinuesOrRestarts() {
        stats.edit().putInt("level", 7).commit();
        SingleSelectActivity select = Robolectric.buildActivity(SingleSelectActivity.class).setup().get();
        select.findViewById(R.id.bt_levels).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Continue uses level 7's row: 9 questions, 8 lives, 4 passes, time 19.
        assertExtras(shadowOf(select).getNextStartedActivity(), 7, 9, 8, 4, 19);

        select = Robolectric.buildActivity(SingleSelectActivity.class).setup().get();
        select.findViewById(R.id.bt_levels).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Restart writes level 1 to the stats before it starts level 1.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, stats.getInt("level", 0));
        Intent restart = shadowOf(select).getNextStartedActivity();
        assertEquals(SinglePlayerHelpLevel.class.getName(), restart.getComponent().getClassName());
        assertEquals(1, restart.getIntExtra("level", 0));
    }

    // The main menu's play button (GameFragment): the same dialog; level 1 starts at once.
    @Test
    public void menuPlayButtonContinuesOrRestarts() {
        stats.edit().putInt("level", 7).commit();
        MainScreenActivity menu = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        menu.findViewById(R.id.bt_play).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertExtras(shadowOf(menu).getNextStartedActivity(), 7, 9, 8, 4, 19);
        menu.findViewById(R.id.bt_play).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, stats.getInt("level", 0));
        assertEquals(1, shadowOf(menu).getNextStartedActivity().getIntExtra("level", 0));

        // Once the saved level is 1, a new menu's play button starts level 1 without asking, so
        // the latest dialog is still the one shown before.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        menu = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        menu.findViewById(R.id.bt_play).performClick();
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, shadowOf(menu).getNextStartedActivity().getIntExtra("level", 0));
    }

    // Level 60 won: terminated screen, level back to 1, GAME_TERMINATED logged.
    @Test
    public void lastLevelWonTerminatesGame() {
        stats.edit().putInt("level", 60).commit();
        // One question and one life, so a single right answer wins level 60, the last level.
        play(60, 1, 1);
        answer(true);
        next(SinglePlayerGameTerminated.class, game);
        assertEquals(1, stats.getInt("level", 0));
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.contains("GAME_TERMINATED")));
    }

    // Questions decrypt from the chosen language's table.
    @Test
    public void questionsComeDecryptedFromLanguageTable() {
        String key = app.getString(R.string.leaderboard_new);
        // The question key is this string resource without its last character.
        key = key.substring(0, key.length() - 1);
        QuestionDatabase db = new QuestionDatabase(app);
        db.openDatabase();
        db.loadRandomQuestion(key, "el");
        // (?s) lets . match line breaks, so a Greek letter anywhere in the text is enough.
        assertTrue(db.questionText.matches("(?s).*\\p{IsGreek}.*"));
        assertTrue(db.correctAnswer == 0 || db.correctAnswer == 1);
        db.loadRandomQuestion(key, "en");
        // English text must have at least one Latin letter and no Greek letter at all.
        assertTrue(db.questionText.matches("[^\\p{IsGreek}]*[A-Za-z][^\\p{IsGreek}]*"));
        db.close();
    }

    // ScoreCipher: non-ASCII round trip; a wrong key does not give the text back.
    @Test
    public void cipherRoundTripNeedsTheKey() {
        String text = "Σωστό ή Λάθος";
        String sealed = ScoreCipher.encrypt(text, "CgkIqPz0yLAdEAIQA");
        assertEquals(text, ScoreCipher.decrypt(sealed, "CgkIqPz0yLAdEAIQA"));
        try {
            // This key differs only in its last character. decrypt either throws
            // IllegalArgumentException, which is caught here, or returns some other text; both
            // outcomes pass.
            assertNotEquals(text, ScoreCipher.decrypt(sealed, "CgkIqPz0yLAdEAIQB"));
        } catch (IllegalArgumentException expected) {
        }
    }
}
