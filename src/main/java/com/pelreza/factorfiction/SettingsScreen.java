/*
 * Lets the player switch the click sound on or off and choose English, German or Greek, storing
 * both in the stats preferences under sound and language. onCreate applies the saved language,
 * highlights the matching button, sets the toggle from the saved flag and loads an ad. Each
 * selection is saved at once. A new language only takes effect through setLocale in a later
 * onCreate of a screen that reads it.
 */
package com.pelreza.factorfiction;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import app.ads.AdManager;

import java.util.Locale;

public class SettingsScreen extends Activity{
	
	public final String logTag = "Σωστό Λάθος" ;
  
	public ToggleButton soundToggle;
	/**
	 * Static and shared with the static playClickSound; onCreate overwrites it from the stored
	 * value each time.
	 */
	public static boolean soundEnabled = true;
	public String language = "en";
	public static SoundPool soundPool;
	public static int[] soundIds;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("stats", MODE_PRIVATE);

		language = sharedPreferences.getString("language", "");
        if(language.equals("")){
        	Resources r = getResources();
        	language = r.getString(R.string.device_language);    	
        }
        
        Log.d(logTag, "Settings => Language:" + language);
        // Any value other than de or el, including an unrecognised one, sets English here.
        switch (language) {
       
		case "de":
			setLocale("de");
			break;
        case "el":
        	setLocale("el");
        	break;
        case "en":
        default:
        	setLocale("en");
        	break;
        }

		setContentView(R.layout.settings);

		soundToggle = (ToggleButton) findViewById(R.id.toggleSound);

		// The static pool from an earlier instance is released before a new one replaces it.
		if (soundPool != null) soundPool.release();
		soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
		soundIds = new int[4];
		soundIds[0] = soundPool.load(this, R.raw.click, 1);

		// Runs after setContentView because it looks up the selector buttons in the inflated
		// layout.
		updateSelectorBackgrounds();

		SharedPreferences sharedPreferences2 = getSharedPreferences("stats", MODE_PRIVATE);
		 soundEnabled =  sharedPreferences2.getBoolean("sound", true);


		 // Matches the toggle to the stored flag, so each click flips soundEnabled in step with
		 // the toggle's checked state.
		 soundToggle.setChecked(soundEnabled);

        AdManager adManager= new AdManager(this);
        adManager.loadAd();

    }

	
	public void clicked(View clickedView) {

		switch (clickedView.getId()) {


		case R.id.toggleSound:
			// The click plays before the flag flips, so switching sound off still clicks and
			// switching it on is silent.
			playClickSound();
			soundEnabled = !soundEnabled;
			SharedPreferences sharedPreferences = getSharedPreferences("stats", MODE_PRIVATE); 
    		SharedPreferences.Editor editor = sharedPreferences.edit();
    		editor.putBoolean("sound", soundEnabled);
    		// apply writes to disk asynchronously, but the in-memory preferences already hold the
    		// new flag for any read that follows.
    		editor.apply();
			break;
        case R.id.englishSelector:
			playClickSound();
        	language="en";
        	updateSelectorBackgrounds();
        	// Only the stored value and the highlight change; this screen's text keeps the old
        	// language because setLocale runs only in onCreate.
        	saveLanguage(language);
        	break;
        case R.id.germanSelector:
			playClickSound();
			language="de";
			updateSelectorBackgrounds();
			saveLanguage(language);
			break;
        case R.id.greekSelector:
			playClickSound();
			language="el";
			updateSelectorBackgrounds();        
			saveLanguage(language);
			break;
        case R.id.btn_back:
            SettingsScreen.this.finish();
            break;
		}

	}


    /**
     * Resets all three buttons to their plain images, then marks the one for language; an unknown
     * value highlights English, matching the fallback in onCreate.
     */
    public final void updateSelectorBackgrounds(){
        Button englishSelector = (Button) findViewById(R.id.englishSelector);
        Button germanSelector = (Button) findViewById(R.id.germanSelector);
        Button greekSelector = (Button) findViewById(R.id.greekSelector);

        englishSelector.setBackgroundResource(R.drawable.english);
        germanSelector.setBackgroundResource(R.drawable.german);
        greekSelector.setBackgroundResource(R.drawable.greek);

        switch (language) {
        case "en":
        	englishSelector.setBackgroundResource(R.drawable.english_selected);
            break;

        case "de":
            germanSelector.setBackgroundResource(R.drawable.german_selected);
            break;
        case "el":
            greekSelector.setBackgroundResource(R.drawable.greek_selected);
            break;
        default:
        	englishSelector.setBackgroundResource(R.drawable.english_selected);
            break;
        }

    }

    /**
     * Stores under the language key that each screen here reads in onCreate.
     */
    public final void saveLanguage(String language){
    	SharedPreferences sharedPreferences=getSharedPreferences("stats", MODE_PRIVATE); 
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("language", language);
		editor.apply();
    }
    
	/**
	 * Static, so it relies on the static soundPool and soundIds that onCreate must have set up
	 * first.
	 */
	public static void playClickSound() {
		if (soundEnabled) {
			soundPool.play(soundIds[0],100, 100, 1, 0, 1f);
		}				
	}	
	
	public final void setLocale(String lang) {

		Locale myLocale = new Locale(lang); 
		Locale.setDefault(myLocale); 
		Configuration config = new Configuration(); 
		config.setLocale(myLocale); 
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());		

	}	
	
	@Override
	public final void onResume() {
	    super.onResume();
	}
}
