/*
 * Shows the multiplayer start screen. onCreate applies the saved language, reads the multiplayer
 * play count and the sound setting from the stats preferences, and loads a click sound. Either
 * start button plays the click, launches MultiplayerGameScreen and finishes this screen.
 */
package com.pelreza.factorfiction;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.Locale;

public class MultiplayerScreen extends Activity {

	public final String logTag = "Σωστό Λάθος";
	public String language = "en";
	public int multiplayerGamesPlayed = 0;
	public static SoundPool soundPool;
	/**
	 * Only index 0 is filled, with the click sound.
	 */
	public static int[] soundIds;
	public boolean soundEnabled = true;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		

		SharedPreferences sharedPreferences = getSharedPreferences("stats", MODE_PRIVATE);
		// Falls back to the device language resource when none has been saved. "en", "el" and "de"
		// set a locale.
		language = sharedPreferences.getString("language", "");
		if(language.equals("")){
			Resources r = getResources();
			language = r.getString(R.string.device_language);
		}
		
		Log.d(logTag, "MultiplayerScreen => Language:" + language);
        if (language.equals("en")) {setLocale("en");}
        if (language.equals("el")) {setLocale("el");}
        if (language.equals("de")) {setLocale("de");}

		setContentView(R.layout.multiplayer);

		// Defaults to 0 when the key is absent; the value is only logged here.
		multiplayerGamesPlayed = sharedPreferences.getInt("multiplayer", 0);
		Log.d(logTag, "MultiplayerScreen => MultiplayerGamePlayed:" + multiplayerGamesPlayed);
		
		// The pool is static and outlives an instance, so the previous one is released before it
		// is replaced.
		if (soundPool != null) soundPool.release();
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundIds = new int[2];
		soundIds[0] = soundPool.load(this, R.raw.click, 1);

		SharedPreferences sharedPreferences2 = getSharedPreferences("stats", MODE_PRIVATE);
		 // Sound stays on unless the stored flag says otherwise.
		 soundEnabled =  sharedPreferences2.getBoolean("sound", true);		

	}

	public void clicked(View clickedView) {
		switch (clickedView.getId()) {
		case R.id.startBottom:
		case R.id.starttop:
			playClickSound();
			startGame();
			// Finishing after startActivity takes this screen off the back stack, so backing out
			// of the game does not return here.
			MultiplayerScreen.this.finish();
			break;
		}
	}

	public final void playClickSound() {
		if (soundEnabled) {
			// Plays the click once (loop 0) at rate 1, and nothing when sound is disabled.
			soundPool.play(soundIds[0],100, 100, 1, 0, 1f);
		}				
	}	
	
	@Override
	public final void onStart(){
		super.onStart();
	}
	@Override
	public final void onStop(){
		super.onStop();		
	}	

	
	public final void setLocale(String lang) {
		
		Locale myLocale = new Locale(lang); 
		Locale.setDefault(myLocale); 
		Configuration config = new Configuration(); 
		config.setLocale(myLocale); 
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());		
		
	}	

	public final void startGame() {

		startActivity(new Intent(this, MultiplayerGameScreen.class));

	}
}
