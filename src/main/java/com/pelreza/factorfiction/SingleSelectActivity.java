/*
 * Single-player mode picker. onCreate reads the sound setting and the saved level's settings,
 * shows the level number, and gives the levels button a ButtonClickListener with kind 2. The timed
 * button plays a click, when sound is on, and opens the timed intro. readSavedLevel is shared with
 * the main menu's GameFragment, so both show the same level.
 */
package com.pelreza.factorfiction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ads.LocaleContextWrapper;
import app.callbacks.ButtonClickListener;
import app.callbacks.QuestionDatabase;

/**
 * Chooses the single-player mode: the levels, from the saved level, or the timed game.
 */
public class SingleSelectActivity extends Activity {

    public boolean soundEnabled = true;
    public SoundPool soundPool;
    public int soundId;
    /**
     * The saved level and its settings from the level table. Level 1's are the defaults.
     */
    public int level = 1, lives = 8, questions = 8, pass = 4, time = 20;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base, LocaleContextWrapper.language(base)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singleselect);

        SharedPreferences stats = getSharedPreferences("stats", MODE_PRIVATE);
        soundEnabled = stats.getBoolean("sound", true);
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(this, R.raw.click, 1);

        // Read once, when the screen is created, so a level saved while the screen is open shows
        // only when it is opened again.
        int[] saved = readSavedLevel(this);
        level = saved[0];
        lives = saved[1];
        questions = saved[2];
        pass = saved[3];
        time = saved[4];

        ((TextView) findViewById(R.id.tv_level)).setText(getString(R.string.level) + " " + level);
        findViewById(R.id.bt_levels).setOnClickListener(new ButtonClickListener(this, 2));
    }

    public void clicked(View v) {
        if (v.getId() == R.id.bt_time) {
            if (soundEnabled) {
                soundPool.play(soundId, 100, 100, 1, 0, 1.0f);
            }
            startActivity(new Intent(this, SinglePlayerHelpTime.class));
            // The picker closes once a mode is chosen, so back from the intro skips it.
            finish();
        }
    }

    /**
     * The saved level from "stats", then its lives, questions, passes and time from the level
     * table, whose columns are read as SinglePlayerGameOverLevels reads them for the next level.
     */
    public static int[] readSavedLevel(Context context) {
        // A missing entry means level 1.
        int level = context.getSharedPreferences("stats", MODE_PRIVATE).getInt("level", 1);
        QuestionDatabase levels = new QuestionDatabase(context);
        // The database must be open before loadLevel, which fills the levels fields that are read
        // below.
        levels.openDatabase();
        levels.loadLevel(level);
        // Closing comes before the return, but the fields loadLevel set are still read after it.
        levels.close();
        // The order is level, lives, questions, passes, time; callers read the array by these
        // indexes.
        return new int[]{level, levels.levelLives, levels.levelQuestions, levels.levelPasses, levels.levelTime};
    }

    /**
     * Starts level 1, whose settings are SinglePlayerHelpLevel's defaults.
     */
    public final void startGame() {
        startActivity(new Intent(this, SinglePlayerHelpLevel.class).putExtra("level", 1));
        // The picker is finished, so back from the level screen does not return here.
        finish();
    }
}
