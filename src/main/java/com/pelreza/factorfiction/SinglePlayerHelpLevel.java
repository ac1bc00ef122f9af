/*
 * Shows the briefing for a level before a single-player game. It localizes the layout, reads the
 * level number, question count, time, pass count and lives from the launching Intent, and fills
 * the matching text views. The start button plays the click sound, opens SinglePlayerGame with the
 * same five values, then finishes so Back does not return here.
 */
package com.pelreza.factorfiction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.ads.AdManager;

import java.util.Locale;

public class SinglePlayerHelpLevel extends Activity {

    public static boolean sound = true;
    public String language = "en";
    public TextView toptext, questions, lives, pass, leveltime;
    public static SoundPool soundPool;
    public static int[] soundId;
    /**
     * These defaults match the getIntExtra fallbacks in onCreate, which overwrite them.
     */
    public int level = 1, questionCount = 8, time = 20, passCount = 4, livesCount = 8;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Language
        SharedPreferences settings = getSharedPreferences("stats", Context.MODE_PRIVATE);
        language = settings.getString("language", "");
        if (language.equals("")) {//1st run
            language = getResources().getString(R.string.device_language); //Language of device
        }
        Log.d("Σωστό ή Λάθος", "SinglePlayerHelpLevel => Language:" + language);

        // "en", "el" and "de" change the locale, and this must precede setContentView for the
        // layout to use it.
        if (language.equals("en")) {
            setLocale("en");
        }

        if (language.equals("el")) {
            setLocale("el");
        }

        if (language.equals("de")) {
            setLocale("de");
        }

        setContentView(R.layout.level);

        new AdManager(this).loadAd();

        Intent intent = getIntent();
        // Missing extras fall back to level 1, 8 questions, a time of 20, a pass count of 4 and 8
        // lives.
        level = intent.getIntExtra("level", 1);
        questionCount = intent.getIntExtra("questions", 8);
        time = intent.getIntExtra("time", 20);
        passCount = intent.getIntExtra("pass", 4);
        livesCount = intent.getIntExtra("lives", 8);

        toptext = (TextView) findViewById(R.id.top_text);
        questions = (TextView) findViewById(R.id.questions);
        lives = (TextView) findViewById(R.id.lives);
        pass = (TextView) findViewById(R.id.pass);
        leveltime = (TextView) findViewById(R.id.level_time);

        toptext.setText(getString(R.string.level) + " " + Integer.toString(level));

        lives.setText(Integer.toString(livesCount));

        leveltime.setText(Integer.toString(time));

        pass.setText(Integer.toString(passCount));


        // String.format uses the default locale, which setLocale has already changed above.
        questions.setText(String.format(getResources().getString(R.string.answer_questions), questionCount));

        SinglePlayerHelpLevel.sound = getSharedPreferences("stats", Context.MODE_PRIVATE).getBoolean("sound", true);
        if (SinglePlayerHelpLevel.soundPool != null) SinglePlayerHelpLevel.soundPool.release();
        SinglePlayerHelpLevel.soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
        // Only slot 0, the click sample, is loaded.
        SinglePlayerHelpLevel.soundId = new int[2];
        SinglePlayerHelpLevel.soundId[0] = SinglePlayerHelpLevel.soundPool.load(this, R.raw.click, 1);


    }


    @SuppressWarnings("deprecation")
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.setLocale(myLocale);
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Only the start button is handled. Any other id leaves the screen open and does nothing.
     */
    public void clicked(View v) {

        if (v.getId() == R.id.bt_start_game) {

            if (SinglePlayerHelpLevel.sound) {
                SinglePlayerHelpLevel.soundPool.play(SinglePlayerHelpLevel.soundId[0], 100, 100, 1, 0, 1.0f);
            }

            // Forwards exactly the values this screen showed, including any defaults used for
            // missing extras.
            Intent in = new Intent(SinglePlayerHelpLevel.this, SinglePlayerGame.class);
            in.putExtra("lives", livesCount);
            in.putExtra("questions", questionCount);
            in.putExtra("pass", passCount);
            in.putExtra("level", level);
            in.putExtra("time", time);
            startActivity(in);
            finish();

        }
    }

}
