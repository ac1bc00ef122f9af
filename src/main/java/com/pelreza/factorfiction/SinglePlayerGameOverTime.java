/*
 * Shows the result screen after a timed single-player game. It reads the score, correct count and
 * question count from the launching Intent, shows them, and adds one to the "played" counter in
 * the "stats" preferences. It then loads the stored timed-mode score table from "scores2022". When
 * the new score beats slot 10, a dialog that cannot be cancelled asks for a name and passes saving
 * to SaveScoreListener. A load listener on the static SoundPool plays the highscore or finish
 * sample, and the buttons open the score table, start a new timed game or just close, each ending
 * this screen.
 */
package com.pelreza.factorfiction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ads.AdManager;
import app.callbacks.SaveScoreListener;
import crypto.ScoreCipher;

import java.util.Locale;

public class SinglePlayerGameOverTime extends Activity {

    public String language = "en";
    public int gamesPlayed = 0;
    /**
     * Holds the decrypted stored scores at indices 0 through 10. Index 10 is the bar a new score
     * must pass to get the name dialog.
     */
    public final int[] score = new int[12];
    public final int[] oldScores = new int[12];
    public final String[] names = new String[12];
    public final String[] dates = new String[12];
    public final String[] oldNames = new String[12];
    public final String[] oldDates = new String[12];
    /**
     * Raw stored strings for slots 0 through 10, read before they are decrypted into score.
     */
    public final String[] encryptedscore = new String[15];
    public TextView correctquestions, scoretv;
    /**
     * Filled from Intent extras in onCreate. nquestions is also passed on to the next game.
     */
    public int correct = 0, nquestions = 0, gameScore = 0;
    public static SoundPool soundPool;
    public static int[] soundId;
    public static boolean sound = true;
    public String playerName = "";

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty stored language means none was chosen, so the device_language resource is used
        // instead.
        SharedPreferences settings = getSharedPreferences("stats", Context.MODE_PRIVATE);
        language = settings.getString("language", "");
        if (language.equals("")) {
            language = getResources().getString(R.string.device_language);
        }

        Log.d("Σωστό ή Λάθος", "GameOverScreen => Language:" + language);

        // "en", "el" and "de" change the locale; any other value keeps the current configuration.
        // This runs before setContentView so the layout inflates with the chosen language's
        // strings.
        if (language.equals("en")) {
            setLocale("en");
        }

        if (language.equals("el")) {
            setLocale("el");
        }

        if (language.equals("de")) {
            setLocale("de");
        }

        setContentView(R.layout.gameovertime);

        //Layout/view
        Intent intent = getIntent();
        // Each missing extra defaults to 0, so a screen opened without them shows "0/0" and a
        // score of 0.
        gameScore = intent.getIntExtra("score", 0);
        correct = intent.getIntExtra("correct", 0);
        nquestions = intent.getIntExtra("questions", 0);
        correctquestions = (TextView) findViewById(R.id.correctquestions);
        scoretv = (TextView) findViewById(R.id.scoretv);
        correctquestions.setText(Integer.toString(correct) + "/" + Integer.toString(nquestions));
        scoretv.setText(Integer.toString(gameScore));
        // The sound flag and the pool are static so that playClickSound can use them without an
        // instance. Each onCreate replaces them, releasing the earlier pool.
        SinglePlayerGameOverTime.sound = getSharedPreferences("stats", Context.MODE_PRIVATE).getBoolean("sound", true);
        if (SinglePlayerGameOverTime.soundPool != null) SinglePlayerGameOverTime.soundPool.release();
        SinglePlayerGameOverTime.soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
        SinglePlayerGameOverTime.soundId = new int[3];
        SinglePlayerGameOverTime.soundId[0] = SinglePlayerGameOverTime.soundPool.load(this, R.raw.click, 1);
        SinglePlayerGameOverTime.soundId[1] = SinglePlayerGameOverTime.soundPool.load(this, R.raw.highscore, 1);
        SinglePlayerGameOverTime.soundId[2] = SinglePlayerGameOverTime.soundPool.load(this, R.raw.finish, 1);
        // The count goes up on every onCreate of this activity. apply() writes the new value in
        // the background rather than blocking here.
        SharedPreferences settings2 = getSharedPreferences("stats", Context.MODE_PRIVATE);
        gamesPlayed = settings2.getInt("played", 0);
        SharedPreferences.Editor settingsEditor2 = settings2.edit();
        settingsEditor2.putInt("played", gamesPlayed + 1);
        settingsEditor2.apply();

        //Ads
        new AdManager(this).loadAd();

        //Score
        SharedPreferences scorePrefs = getSharedPreferences("scores2022", Context.MODE_PRIVATE);
        Log.d("Σωστό ή Λάθος", "loadScores method");
        // Reads keys "time0" to "time10". A missing key defaults to the cipher's encryption of
        // "0", so the decrypt loop below gives 0 for that slot.
        for (int i = 0; i <= 10; i++) {
            encryptedscore[i] = scorePrefs.getString("time" + Integer.toString(i), ScoreCipher.encrypt("0", "SECRETKEY"));
            Log.d("Σωστό ή Λάθος", "encryptedScore[" + Integer.toString(i) + "]=" + encryptedscore[i]);

        }
        for (int i = 0; i <= 10; i++) {
            // Integer.parseInt throws NumberFormatException if a decrypted value is not a whole
            // number, which would end onCreate at this point.
            score[i] = Integer.parseInt(ScoreCipher.decrypt(encryptedscore[i], "SECRETKEY"));
            Log.d("Σωστό ή Λάθος", "score[" + Integer.toString(i) + "]=" + score[i]);

        }
        // Names and dates are read only for keys 1 to 10, so index 0 of each array stays null.
        names[1] = scorePrefs.getString("timename1", "");
        names[2] = scorePrefs.getString("timename2", "");
        names[3] = scorePrefs.getString("timename3", "");
        names[4] = scorePrefs.getString("timename4", "");
        names[5] = scorePrefs.getString("timename5", "");
        names[6] = scorePrefs.getString("timename6", "");
        names[7] = scorePrefs.getString("timename7", "");
        names[8] = scorePrefs.getString("timename8", "");
        names[9] = scorePrefs.getString("timename9", "");
        names[10] = scorePrefs.getString("timename10", "");

        dates[1] = scorePrefs.getString("timedate1", "");
        dates[2] = scorePrefs.getString("timedate2", "");
        dates[3] = scorePrefs.getString("timedate3", "");
        dates[4] = scorePrefs.getString("timedate4", "");
        dates[5] = scorePrefs.getString("timedate5", "");
        dates[6] = scorePrefs.getString("timedate6", "");
        dates[7] = scorePrefs.getString("timedate7", "");
        dates[8] = scorePrefs.getString("timedate8", "");
        dates[9] = scorePrefs.getString("timedate9", "");
        dates[10] = scorePrefs.getString("timedate10", "");

        // The test is strictly greater, so a tie does not qualify. If slot 10 holds 250, a game of
        // 250 shows no dialog but 251 does. With no stored scores every slot is 0, so any positive
        // score prompts.
        if (gameScore > score[10]) {
            AlertDialog alert = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
            alert.setTitle(getResources().getString(R.string.goodscore));
            alert.setMessage(getResources().getString(R.string.goodscoremessage));
            alert.setIcon(R.mipmap.ic_launcher);
            // The empty field becomes the dialog's body and is handed to SaveScoreListener along
            // with this activity.
            final EditText nameInput = new EditText(this);
            nameInput.setText("");
            alert.setView(nameInput);
            // Back presses and outside touches cannot dismiss the dialog, so only the OK button
            // closes it.
            alert.setCancelable(false);
            alert.setButton(getResources().getString(R.string.ok), new SaveScoreListener(this, nameInput));
            alert.show();

            Log.d("Σωστό ή Λάθος", "GameOverTime => New Highscore: " + gameScore);
        }

        // Runs each time a sample finishes loading and plays the chosen sound once its own sample
        // has loaded. It uses the same strictly-greater test as the dialog to choose the highscore
        // or finish sound.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // This callback runs later, after onCreate has filled score, so it compares
                // against the same slot-10 value the dialog used.
                if (gameScore > score[10]) {
                    // The callback fires once for each loaded sample, so checking sampleId makes
                    // the sound play once, when its own sample is ready, not when the click sample
                    // finishes.
                    if (sound && sampleId == soundId[1]) {
                        SinglePlayerGameOverTime.soundPool.play(soundId[1], 0.99f, 0.99f, 1, 0, 1.0f);
                    }
                } else {
                    if (sound && sampleId == soundId[2]) {
                        SinglePlayerGameOverTime.soundPool.play(soundId[2], 0.99f, 0.99f, 1, 0, 1.0f);
                    }
                }
            }
        });


    }

    /**
     * Depends on onCreate having built soundPool and soundId. Calling it earlier would fail on the
     * null pool.
     */
    public static void playClickSound() {
        if (SinglePlayerGameOverTime.sound) {
            SinglePlayerGameOverTime.soundPool.play(SinglePlayerGameOverTime.soundId[0], 0.99f, 0.99f, 1, 0, 1.0f);
        }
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
     * Click handler for the layout's buttons. Each known button plays the click first. Unknown ids
     * return before finish, so the screen stays open.
     */
    public void clicked(View v) {
        Intent in;
        switch (v.getId()) {

            case R.id.bt_score:
                SinglePlayerGameOverTime.playClickSound();
                in = new Intent(SinglePlayerGameOverTime.this, ScoreScreen.class);
                startActivity(in);
                break;

            case R.id.bt_newgame:
                SinglePlayerGameOverTime.playClickSound();
                in = new Intent(SinglePlayerGameOverTime.this, SinglePlayerHelpTime.class);
                // A new game goes through SinglePlayerHelpTime with the same question count and a
                // time of 10.
                in.putExtra("questions", nquestions);
                in.putExtra("time", 10);
                startActivity(in);
                break;

            // Only plays the click. The finish() below then shows whatever activity is underneath.
            case R.id.bt_menu:
                SinglePlayerGameOverTime.playClickSound();
                break;

            default:
                return;
        }
        // Reached only by the three handled buttons, so each of them closes this screen.
        finish();
    }


}
