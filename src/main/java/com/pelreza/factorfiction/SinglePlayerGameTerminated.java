/*
 * Shows the gameterminated screen. It localizes the layout, logs a GAME_TERMINATED analytics event
 * carrying the language, loads an ad and stores level 1 in the "stats" preferences. It also sets
 * up a static SoundPool with the click and highscore samples and attaches HighscoreSoundListener
 * to it. Its two buttons play the click, then either open the score table or just close the
 * screen.
 */
package com.pelreza.factorfiction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;

import app.ads.AdManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class SinglePlayerGameTerminated extends Activity {

    public static SoundPool soundPool;
    public static int[] soundId;
    public static boolean sound = true;
    public String language = "en";
    /**
     * Got in onCreate and used once to log the termination event.
     */
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Language
        SharedPreferences settings3 = getSharedPreferences("stats", Context.MODE_PRIVATE);
        language = settings3.getString("language", "");
        // An empty stored value means no language has been saved yet.
        if (language.equals("")) {//1st run
            language = getResources().getString(R.string.device_language); //Language of device
        }

        // "en", "el" and "de" change the locale. This must happen before setContentView to take
        // effect on the layout.
        if (language.equals("en")) {
            setLocale("en");
        }

        if (language.equals("el")) {
            setLocale("el");
        }

        if (language.equals("de")) {
            setLocale("de");
        }

        setContentView(R.layout.gameterminated);

        //Analytics
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The logged value is the resolved language, so the device-language fallback is recorded
        // as well.
        Bundle bundle = new Bundle();
        bundle.putString("LANGUAGE", language);
        firebaseAnalytics.logEvent("GAME_TERMINATED", bundle); // Log the event

        //Ads
        new AdManager(this).loadAd();


        SinglePlayerGameTerminated.sound = getSharedPreferences("stats", Context.MODE_PRIVATE).getBoolean("sound", true);
        // The pool is static and shared with clicked(), so the old one is released before it is
        // replaced and its samples do not stay loaded.
        if (SinglePlayerGameTerminated.soundPool != null) SinglePlayerGameTerminated.soundPool.release();
        SinglePlayerGameTerminated.soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
        // Only slots 0 (click) and 1 (highscore) are loaded. HighscoreSoundListener plays slot 1.
        SinglePlayerGameTerminated.soundId = new int[3];
        SinglePlayerGameTerminated.soundId[0] = SinglePlayerGameTerminated.soundPool.load(this, R.raw.click, 1);
        SinglePlayerGameTerminated.soundId[1] = SinglePlayerGameTerminated.soundPool.load(this, R.raw.highscore, 1);
        SharedPreferences settings2;
        settings2 = getSharedPreferences("stats", Context.MODE_PRIVATE);
        SharedPreferences.Editor settingsEditor = settings2.edit();
        // Writes level 1 to "stats" every time this screen opens.
        settingsEditor.putInt("level", 1);
        settingsEditor.apply();

        // The listener is attached after both load() calls have been queued on this pool.
        soundPool.setOnLoadCompleteListener(new HighscoreSoundListener());

    }

    @SuppressWarnings("deprecation")
    public void setLocale(final String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        final Configuration config = new Configuration();
        config.setLocale(myLocale);
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Unknown ids return before finish, so only the two handled buttons close the screen.
     */
    public void clicked(final View v) {

        switch (v.getId()) {

            case R.id.bt_score:
                // The sound flag is read in onCreate. When it is false, the click is skipped but
                // navigation still happens.
                if (SinglePlayerGameTerminated.sound) {
                    SinglePlayerGameTerminated.soundPool.play(SinglePlayerGameTerminated.soundId[0], 0.99f, 0.99f, 1,
                            0, 1.0f);
                }
                startActivity(new Intent(SinglePlayerGameTerminated.this, ScoreScreen.class));
                break;

            // The menu button only plays the click. The finish() below does the rest.
            case R.id.bt_menu:
                if (SinglePlayerGameTerminated.sound) {
                    SinglePlayerGameTerminated.soundPool.play(SinglePlayerGameTerminated.soundId[0], 0.99f, 0.99f, 1,
                            0, 1.0f);
                }
                break;

            default:
                return;

        }
        finish();
    }


}
