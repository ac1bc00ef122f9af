/*
 * Robolectric tests of the timed single-player mode. Each game is started through the help
 * screen's start button and played by reading the game's correctAnswer to pick the right or wrong
 * button, with the main looper advanced four seconds between questions; sum keeps the points
 * expected so far. The checks cover points, the lives drawable, the streak, the game-over intent
 * and result screen, the leaderboard submission, the encrypted top ten in scores2022, the score
 * list and the online button. Before each test AsyncTasks are made to run inline, and after it the
 * static countdown timer is cancelled so it cannot outlive the test.
 */
package com.pelreza.factorfiction;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.callbacks.CountdownTask;
import crypto.ScoreCipher;

@RunWith(RobolectricTestRunner.class)
public class TimedModeTest {
    /**
     * Set by startGame, which must run before any helper that reads the game.
     */
    private SinglePlayerGameTime game;
    /**
     * Expected points: the timeLeft read before each right answer, added up; JUnit makes a new
     * instance per test, so it starts at 0.
     */
    private int sum;

    @Before
    public void setUp() {
        // Question loads then run on the calling thread; one test puts a thread-based executor in
        // its place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // The timer is static and shared by all timed games; it is null if no game was started.
        if (SinglePlayerGameTime.countdownTimer != null) SinglePlayerGameTime.countdownTimer.cancel();
    }

    private void startGame() {
        SinglePlayerHelpTime help = Robolectric.buildActivity(SinglePlayerHelpTime.class).setup().get();
        help.clicked(help.findViewById(R.id.bt_start_game));
        Intent next = shadowOf(help).getNextStartedActivity();
        // The help screen's start button must lead straight to the timed game.
        assertEquals(SinglePlayerGameTime.class.getName(), next.getComponent().getClassName());
        // The game is built from the started intent so any extras it carries reach the game;
        // idling then lets the first question load and show.
        game = Robolectric.buildActivity(SinglePlayerGameTime.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(boolean right) {
        // timeLeft is read before the click, since the click may change it.
        int time = game.timeLeft;
        // correctAnswer 1 means true is right: asking for a right answer with correctAnswer 1
        // gives true == true and so game_true; asking for a wrong one with correctAnswer 0 gives
        // false == false and also game_true.
        game.clicked(game.findViewById((game.correctAnswer == 1) == right ? R.id.game_true : R.id.game_false));
        if (right) sum += time;
    }

    private void nextQuestion() {
        // Four seconds cover the wait before the next question; the game-over test shows the
        // result screen starts between three and four seconds after the last answer.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    }

    private int hearts() {
        // The lives view shows its hearts as a background, so the resource id the drawable was
        // created from tells how many lives remain.
        return ((ShadowDrawable) Shadow.extract(game.lives.getBackground())).getCreatedFromResId();
    }

    /**
     * Fills slots 1 to n in order: store(300, 200) writes time1 as the encrypted 300 with
     * timename1 p1, and time2 as the encrypted 200 with timename2 p2; commit() makes them readable
     * at once.
     */
    private static void store(int... scores) {
        SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("scores2022", 0).edit();
        for (int i = 1; i <= scores.length; i++) {
            e.putString("time" + i, ScoreCipher.encrypt(Integer.toString(scores[i - 1]), "SECRETKEY")).putString("timename" + i, "p" + i);
        }
        e.commit();
    }

    private static SinglePlayerGameOverTime gameOver(int score) {
        // correct 5 and questions 7 are fixed, so every screen built here shows 5/7 whatever the
        // score.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SinglePlayerGameOverTime.class).putExtra("score", score).putExtra("correct", 5).putExtra("questions", 7);
        return Robolectric.buildActivity(SinglePlayerGameOverTime.class, in).setup().get();
    }

    // Points: a right answer adds timeLeft; six right in a row after a miss give the life back.
    @Test
    public void rightAnswersAddTimeAndSixInARowGiveALifeBack() {
        startGame();
        answer(false);
        // From three hearts a single miss leaves two.
        assertEquals(R.drawable.hearts2, hearts());
        for (int i = 0; i < 6; i++) {
            nextQuestion();
            answer(true);
        }
        // A positive sum shows the right answers really earned time-based points.
        assertTrue(sum > 0);
        assertEquals(sum, game.point);
        assertEquals(sum + " " + game.getString(R.string.points), game.points.getText().toString());
        assertEquals("6", game.streak.getText().toString());
        // Six right in a row after the miss restore the third heart.
        assertEquals(R.drawable.hearts3, hearts());
    }

    // A long game: 150 right answers in a row, each followed by a question not asked before in this game.
    @Test
    public void hundredFiftyRightAnswersEachBringANewQuestion() {
        // Each question loads on a thread of its own, so a loader that finds no new question fails here instead of hanging.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // A daemon thread, so a loader that never ends cannot keep the test JVM alive.
            Thread loader = new Thread(task);
            loader.setDaemon(true);
            loader.start();
            try {
                // Waits at most ten seconds; the assertion failure below then surfaces from the
                // call that started the load.
                loader.join(10000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            assertFalse("no new question", loader.isAlive());
        });
        startGame();
        Set<String> asked = new HashSet<>();
        asked.add(game.questionView.getText().toString());
        for (int i = 0; i < 150; i++) {
            answer(true);
            nextQuestion();
            // add returns false for a text already in the set, which fails the test on any repeat.
            assertTrue(asked.add(game.questionView.getText().toString()));
        }
    }

    // End of game: lives stay capped at 3, a timeout and two misses end it and open the result screen.
    @Test
    public void timeoutAndTwoMissesEndTheGame() {
        startGame();
        // Six right answers with all three lives must not add a fourth.
        for (int i = 0; i < 6; i++) {
            answer(true);
            nextQuestion();
        }
        // timeLeft 0 followed by one run of CountdownTask acts as a time-out tick: the streak
        // falls back to 0 and a life is lost, 3 to 2, which also proves the six answers left the
        // count at 3.
        game.timeLeft = 0;
        new CountdownTask(game).run();
        assertEquals("0", game.streak.getText().toString());
        assertEquals(R.drawable.hearts2, hearts());
        nextQuestion();
        answer(false);
        nextQuestion();
        answer(false);
        assertEquals(R.drawable.hearts0, hearts());
        // Three seconds after the last miss the result screen has not started yet; one more second
        // starts it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(game).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent over = shadowOf(game).getNextStartedActivity();
        assertEquals(SinglePlayerGameOverTime.class.getName(), over.getComponent().getClassName());
        assertEquals(sum, over.getIntExtra("score", -1));
        assertEquals(6, over.getIntExtra("correct", -1));
        // Nine questions in all: six right, the time-out and two misses.
        assertEquals(9, over.getIntExtra("questions", -1));
        assertTrue(game.isFinishing());
        SinglePlayerGameOverTime screen = Robolectric.buildActivity(SinglePlayerGameOverTime.class, over).setup().get();
        assertEquals("6/9", screen.correctquestions.getText().toString());
        assertEquals(Integer.toString(sum), screen.scoretv.getText().toString());
    }

    // Leaderboard: a right answer while signed in submits the points.
    @Test
    public void rightAnswerWhileSignedInSubmitsPoints() throws Exception {
        GoogleSignIn.signInForTest(RuntimeEnvironment.getApplication());
        startGame();
        answer(true);
        String id = game.getString(R.string.leaderboard_new);
        // The submission may finish off the main thread, so this polls up to 50 times 20 ms, one
        // second in all, until a score appears.
        for (int i = 0; i < 50 && Games.scoresForTest(game, id).isEmpty(); i++) Thread.sleep(20);
        // Exactly one score is submitted, equal to the points of the single right answer.
        assertEquals(List.of((long) sum), Games.scoresForTest(game, id));
    }

    // Top ten: a score equal to slot 10 asks nothing; a higher one asks a name and is ranked, lower ones shift down.
    @Test
    public void scoreAboveSlotTenIsStoredAtItsRank() {
        store(100, 90, 80, 70, 60, 50, 40, 30, 20, 10);
        // 10 only ties slot 10, so no name dialog is shown.
        gameOver(10);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // 55 beats 50 but not 60, so it takes slot 6.
        SinglePlayerGameOverTime screen = gameOver(55);
        assertEquals("5/7", screen.correctquestions.getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Confirming without typing a name stores the noname string.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences p = screen.getSharedPreferences("scores2022", 0);
        // 50 down to 20 each move one slot lower and 10 drops off the list.
        int[] want = {100, 90, 80, 70, 60, 55, 50, 40, 30, 20};
        for (int i = 1; i <= 10; i++) {
            assertEquals(Integer.toString(want[i - 1]), ScoreCipher.decrypt(p.getString("time" + i, ""), "SECRETKEY"));
        }
        assertEquals(screen.getString(R.string.noname), p.getString("timename6", ""));
        // Names move with their scores: the old slot 6 (p6) is now slot 7, and the old slot 9 (p9)
        // is now slot 10.
        assertEquals("p6", p.getString("timename7", ""));
        assertEquals("p9", p.getString("timename10", ""));
    }

    // Score screen: lists stored entries in slot order and leaves out zeros.
    @Test
    public void scoreScreenListsEntriesWithoutZeros() {
        store(300, 200, 0, 50);
        ScoreScreen screen = Robolectric.buildActivity(ScoreScreen.class).setup().get();
        ListView lv = screen.findViewById(R.id.lv);
        // Slot 3 holds 0, so only three of the four entries are listed.
        assertEquals(3, lv.getAdapter().getCount());
        // The rank column keeps the slot number, so the 50 shows as 4, not 3.
        String[] rows = {"1 p1 300", "2 p2 200", "4 p4 50"};
        for (int i = 0; i < 3; i++) {
            // A null convertView makes the adapter build a fresh row.
            android.view.View row = lv.getAdapter().getView(i, null, lv);
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.katataksi)).getText() + " "
                    + ((TextView) row.findViewById(R.id.onoma)).getText() + " " + ((TextView) row.findViewById(R.id.score)).getText());
        }
    }

    // Online button: sign-in intent when signed out, leaderboard intent when signed in.
    @Test
    public void onlineButtonOpensSignInOrLeaderboard() {
        ScoreScreen out = Robolectric.buildActivity(ScoreScreen.class).setup().get();
        // Signed out, the screen starts the sign-in intent as soon as it opens; this pops it so
        // the button's own intent is what gets checked next.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(out).getNextStartedActivity().getAction());
        out.findViewById(R.id.bt_online).performClick();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(out).getNextStartedActivity().getAction());
        GoogleSignIn.signInForTest(RuntimeEnvironment.getApplication());
        ScoreScreen in = Robolectric.buildActivity(ScoreScreen.class).setup().get();
        assertTrue(in.isSignedIn);
        // Signed in, no sign-in intent is started when the screen opens.
        assertNull(shadowOf(in).getNextStartedActivity());
        in.findViewById(R.id.bt_online).performClick();
        Intent board = shadowOf(in).getNextStartedActivity();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, board.getAction());
        // The leaderboard opened is the same id the game submits scores to.
        assertEquals(in.getString(R.string.leaderboard_new), board.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
    }
}
