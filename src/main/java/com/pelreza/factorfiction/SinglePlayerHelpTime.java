/*
 * Intro screen for the timed game. It loads the banner, reads the sound setting and loads the
 * click sound. Its start button plays the click when sound is on, opens SinglePlayerGameTime and
 * closes itself.
 */
package com.pelreza.factorfiction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;

import app.ads.AdManager;
import app.ads.LocaleContextWrapper;

/**
 * The timed game's intro screen. Its start button opens SinglePlayerGameTime.
 */
public class SinglePlayerHelpTime extends Activity {

    public boolean sound = true;
    public SoundPool soundPool;
    public int soundId;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base, LocaleContextWrapper.language(base)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helptime);
        new AdManager(this).loadAd();
        // Read once, in onCreate, so a setting changed while this screen is open takes effect only
        // when the screen is opened again.
        sound = getSharedPreferences("stats", MODE_PRIVATE).getBoolean("sound", true);
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        // Loading runs in the background, so a very early tap may play nothing.
        soundId = soundPool.load(this, R.raw.click, 1);
    }

    public void clicked(View v) {
        if (v.getId() == R.id.bt_start_game) {
            if (sound) {
                soundPool.play(soundId, 100, 100, 1, 0, 1.0f);
            }
            startActivity(new Intent(this, SinglePlayerGameTime.class));
            // Finishing here means going back from the game does not return to this intro.
            finish();
        }
    }
}
