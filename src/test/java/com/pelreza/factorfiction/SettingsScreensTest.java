/*
 * Robolectric tests that drive the settings, achievements and about screens with clicks and then
 * check where the effects land: the shared "stats" preferences, the sound pool's played list, the
 * labels and question of game screens built afterwards, started intents, and the set returned by
 * Games.unlockedForTest. Game screens load their question through AsyncTask, so those tests first
 * make its executor run tasks inline on the calling thread and then idle the main looper, which
 * puts the question on screen before any assertion reads it. The questions helper turns a stored
 * table into plain texts, so a shown question can be checked against that table.
 */
package com.pelreza.factorfiction;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.Games;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;

import app.callbacks.QuestionDatabase;
import crypto.ScoreCipher;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is Context.MODE_PRIVATE; the screens under test must read and write this same "stats"
     * file for the assertions to see their changes.
     */
    private final SharedPreferences stats = app.getSharedPreferences("stats", 0);

    /**
     * Reads the question column of every row in the given table, Base64-decodes each blob into a
     * UTF-8 string and decrypts it with ScoreCipher, keyed by the leaderboard_new string without
     * its last character; the resulting set of plain texts lets a test ask whether a shown
     * question came from that table.
     */
    private Set<String> questions(String table) {
        String key = app.getString(R.string.leaderboard_new);
        QuestionDatabase db = new QuestionDatabase(app);
        db.openDatabase();
        Set<String> texts = new HashSet<>();
        // try-with-resources closes the cursor before the database itself is closed below.
        try (Cursor c = db.database.rawQuery("SELECT question FROM " + table, null)) {
            while (c.moveToNext()) {
                String blob = new String(Base64.decode(c.getBlob(0), Base64.DEFAULT), StandardCharsets.UTF_8);
                texts.add(ScoreCipher.decrypt(blob, key.substring(0, key.length() - 1)));
            }
        }
        db.close();
        return texts;
    }

    // Switching sound off is stored in "stats" and silences the click of later taps.
    @Test
    public void soundOffIsStoredAndSilencesClicks() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are clicked.
        SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        // soundPool is a static field, so its shadow is taken only after setup has run the
        // activity.
        ShadowSoundPool pool = shadowOf(SettingsScreen.soundPool);
        settings.findViewById(R.id.englishSelector).performClick();
        // With no stored setting the tap still clicks, so sound starts on.
        assertTrue(pool.wasResourcePlayed(R.raw.click));
        settings.findViewById(R.id.toggleSound).performClick();
        // The default true means this passes only if the toggle actually wrote false.
        assertFalse(stats.getBoolean("sound", true));
        // Clears the played record so the next check sees only the Greek tap.
        pool.clearPlayed();
        settings.findViewById(R.id.greekSelector).performClick();
        assertFalse(pool.wasResourcePlayed(R.raw.click));
    }

    // Choosing Deutsch makes the next game show German strings and a question from table de.
    @Test
    public void germanChoiceReachesNextGame() {
        Robolectric.buildActivity(SettingsScreen.class).setup().get().findViewById(R.id.germanSelector).performClick();
        // An empty default makes a missing key fail the check.
        assertEquals("de", stats.getString("language", ""));
        // AsyncTasks now run at once on the calling thread, and idling the main looper then
        // delivers their results, so the first question is shown before the views are read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<SinglePlayerGame> c = Robolectric.buildActivity(SinglePlayerGame.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SinglePlayerGame game = c.get();
        // Pausing and stopping the game still leaves its views and their texts readable for the
        // checks below.
        c.pause().stop();
        assertEquals("Level 1", ((TextView) game.findViewById(R.id.tv_gamelevel)).getText().toString());
        assertEquals("Wahr", ((TextView) game.findViewById(R.id.game_true)).getText().toString());
        assertEquals("Falsch", ((TextView) game.findViewById(R.id.game_false)).getText().toString());
        // The shown question must match one decrypted entry of table de, not just sit under German
        // labels.
        assertTrue(questions("de").contains(((TextView) game.findViewById(R.id.tv_question)).getText().toString()));
    }

    // German saved after a Greek game: the two-player and timed games show German labels.
    @Test
    public void germanFollowsGreekGame() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // commit() writes at once, so the game built next reads el.
        stats.edit().putString("language", "el").commit();
        // A full Greek two-player game runs through its lifecycle first, so the German labels
        // below must win over anything that game left behind.
        Robolectric.buildActivity(MultiplayerGameScreen.class).setup().pause().stop();
        stats.edit().putString("language", "de").commit();
        MultiplayerGameScreen two = Robolectric.buildActivity(MultiplayerGameScreen.class).setup().get();
        assertEquals("Wahr", ((TextView) two.findViewById(R.id.correctBottom)).getText().toString());
        SinglePlayerGameTime timed = Robolectric.buildActivity(SinglePlayerGameTime.class).setup().get();
        // countdownTimer is static and would keep running after the test unless cancelled.
        SinglePlayerGameTime.countdownTimer.cancel();
        assertEquals("Falsch", ((TextView) timed.findViewById(R.id.game_false)).getText().toString());
    }

    // A signed-in player's resume unlocks exactly the achievements reached by games, two-player games and best score.
    @Test
    public void signedInPlayerUnlocksReachedAchievements() {
        // Ten games played and one two-player game match the thresholds of the achievements
        // expected below.
        stats.edit().putInt("played", 10).putInt("multiplayer", 1).commit();
        // Slot 1 of the timed top ten in scores2022 holds the encrypted 500, the best score the
        // 500-points achievement depends on.
        app.getSharedPreferences("scores2022", 0).edit().putString("time1", ScoreCipher.encrypt("500", "SECRETKEY")).commit();
        GoogleSignIn.signInForTest(app);
        AchievementsScreen screen = Robolectric.buildActivity(AchievementsScreen.class).setup().get();
        assertEquals(app.getString(R.string.played_games, 10), ((TextView) screen.findViewById(R.id.tv_played)).getText().toString());
        Set<String> expected = new HashSet<>();
        // Comparing whole sets means exactly these three must be unlocked and nothing else.
        for (int id : new int[]{R.string.achievement_10_games_played, R.string.achievement_first_multiplayer_game, R.string.achievement_500_points}) {
            expected.add(app.getString(id));
        }
        assertEquals(expected, Games.unlockedForTest(app));
    }

    // When silent sign-in fails the achievements screen starts the sign-in intent.
    @Test
    public void failedSilentSignInStartsSignIn() {
        // No signInForTest call here, so the silent sign-in fails.
        AchievementsScreen screen = Robolectric.buildActivity(AchievementsScreen.class).setup().get();
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
        // The request code must be the screen's own so the sign-in result comes back to it.
        assertEquals(screen.signInRequestCode, signIn.requestCode);
        // A failed sign-in unlocks nothing.
        assertTrue(Games.unlockedForTest(app).isEmpty());
    }

    // The about screen's back finishes it; privacy and my-story open their links.
    @Test
    public void aboutButtons() {
        AboutScreen about = Robolectric.buildActivity(AboutScreen.class).setup().get();
        about.findViewById(R.id.bt_privacy).performClick();
        // getNextStartedActivity removes the intent it returns, so the call after the story tap
        // sees only the story intent.
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().contains("privacy"));
        about.findViewById(R.id.bt_story).performClick();
        Intent story = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, story.getAction());
        assertTrue(story.getDataString().contains("my-story"));
        about.findViewById(R.id.btn_back).performClick();
        // Back only finishes the screen; no new activity is expected from it.
        assertTrue(about.isFinishing());
    }
}
