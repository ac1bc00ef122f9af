/*
 * Shows the result of a single-player level and offers the next step. onCreate reads the round
 * results from the Intent and adds one to the games played in the stats preferences. It then picks
 * one of three outcomes: a failed level shows the replay layout, level 60 hides the next button,
 * and any other completed level saves level+1 and starts LevelLoader to read the next level's
 * settings. clicked then opens SinglePlayerHelpLevel with either those next-level settings or the
 * original ones for a replay, or opens the score screen, and finishes. The database is closed on
 * each path once it is no longer needed.
 */
package com.pelreza.factorfiction;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdManager;
import app.callbacks.QuestionDatabase;

import java.util.Locale;

public class SinglePlayerGameOverLevels extends Activity{

	public TextView levelCompleteText, correctText, livesLeftText, passesLeftText, moreInfoText;
	public Button nextButton;
	public LinearLayout levelCompleteLayout, gameOverLayout;

	public int level = 1, questions = 0, correct = 0, questionsPlayed = 0, time, lives, initialPasses, passes, initialLives;

    public String language = "en";
    public int gamesPlayed = 0;
    
    /**
     * Set false only for a failed level, so it stays true at level 60.
     */
    public boolean hasNextLevel = true;
	
	/**
	 * Filled by LevelLoader and sent with the next-level Intent.
	 */
	public int nextQuestions, nextLives, nextPasses, nextTime;
    
    public static SoundPool soundPool;
	public static boolean soundEnabled = true;
	public static int[] sounds;
	
	public QuestionDatabase questionStore;
		
	@Override
	public final void onCreate(Bundle savedInstanceState) {
			
		super.onCreate(savedInstanceState);

		// The language is applied before setContentView, so the layout uses the chosen locale's
		// strings.
		language = getSharedPreferences("stats", MODE_PRIVATE).getString("language", "");

		if (language.equals(""))
		{
			language = getResources().getString(R.string.device_language);
		}	
		
		Log.d("Σωστό ή Λάθος", "GameOverScreen => Language:" + language);
		 
		if(language.equals("en")) {
	            setLanguage("en");}

		if(language.equals("el")) {
				setLanguage("el");}

		if(language.equals("de")) {
				setLanguage("de");}

		setContentView(R.layout.gameover);
		
		questionStore = new QuestionDatabase(this);	
		questionStore.openDatabase();
		
		// Gets the level parsed by Intent
		Intent intent = getIntent();
		// Starting lives and passes are kept apart from what remained, so a replay restarts with
		// the full amounts.
		initialLives = intent.getIntExtra("initialLives", 8);
		initialPasses = intent.getIntExtra("initialPasses", 4);
		passes = intent.getIntExtra("pass", 4);
		time = intent.getIntExtra("time", 20);
		lives = intent.getIntExtra("lives", 8);
		correct = intent.getIntExtra("correct", 0);
		questions = intent.getIntExtra("questions", 0);
		questionsPlayed = intent.getIntExtra("questionsplayed", 0);
		level = intent.getIntExtra("level", 1);
		
		// Retrieving all views
		levelCompleteText = (TextView) findViewById(R.id.levelcomplete);
		nextButton = (Button) findViewById(R.id.bt_newgame);
		correctText = (TextView) findViewById(R.id.correctquestions);
		livesLeftText = (TextView) findViewById(R.id.livesleft);
		passesLeftText = (TextView) findViewById(R.id.passesleft);
		levelCompleteLayout = (LinearLayout) findViewById(R.id.levelCompleteLayout);
		gameOverLayout = (LinearLayout) findViewById(R.id.gameOverLayout);
		moreInfoText  = (TextView) findViewById(R.id.tv_moreInfo);

		soundEnabled = getSharedPreferences("stats", MODE_PRIVATE).getBoolean("sound", true);
		
		// The static pool is released and replaced on each result screen. Index 0 is the click
		// sound, 1 the highscore sound and 2 the finish sound.
		if (soundPool != null) soundPool.release();
		soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
		sounds = new int[3];
		sounds[0] = soundPool.load(this, R.raw.click, 1);
		sounds[1] = soundPool.load(this, R.raw.highscore, 1);
		sounds[2] = soundPool.load(this, R.raw.finish, 1);	
		
        gamesPlayed = getSharedPreferences("stats", MODE_PRIVATE).getInt("played", 0);
        // Counts this finished game by adding one to the stored "played" total.
        SharedPreferences.Editor stats1 = getSharedPreferences("stats", MODE_PRIVATE).edit();
        stats1.putInt("played", gamesPlayed+1);
        stats1.apply();
		
		AdManager adsManager = new AdManager(this);
		adsManager.loadAd();
		
		Log.d("Σωστό ή Λάθος", "GameOverScreen => Mode: Levels");
		
		
		// Check if a level is complete or not
		if (correct != questions) {
			hasNextLevel = false;
			questionStore.close();
			levelCompleteLayout.setVisibility(View.GONE);
			gameOverLayout.setVisibility(View.VISIBLE);
			moreInfoText.setVisibility(View.INVISIBLE);
			nextButton.setBackgroundResource(R.drawable.buttonreplaylevel);
			correctText.setText(Integer.toString(correct) + "/" + Integer.toString(questionsPlayed));
			livesLeftText.setText(Integer.toString(lives));
			passesLeftText.setText(Integer.toString(passes));
		}
		else {
			if (level == 60){ // No next level after level 60
				questionStore.close();
				nextButton.setVisibility(View.GONE);
			}
			else{
				hasNextLevel = true;
				// update level
				SharedPreferences.Editor stats = getSharedPreferences("stats", MODE_PRIVATE).edit();
				// Stores the next level as the unlocked one.
				stats.putInt("level", level+1);
				stats.apply();
				
				levelCompleteLayout.setVisibility(View.VISIBLE);
				gameOverLayout.setVisibility(View.GONE);		
				moreInfoText.setVisibility(View.VISIBLE);

				nextButton.setBackgroundResource(R.drawable.buttonnextlevel);
				// Stays disabled until LevelLoader has filled the next-level fields, so the button
				// cannot send them unset.
				nextButton.setEnabled(false);
			
				String temp = String.format(getResources().getString(R.string.level_1), level);
				levelCompleteText.setText(temp);
				correctText.setText(Integer.toString(correct) + "/" + Integer.toString(questionsPlayed));
				livesLeftText.setText(Integer.toString(lives));
				passesLeftText.setText(Integer.toString(passes));
			
				new LevelLoader().execute("");	
			}
			
		}	
		
		// To avoid playing sounds when the sounds are still loading, set a event handler to play sounds when loading is done
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			// Called as each sample finishes loading; only the sample to play is played, so it is
			// never played before it is ready, and only once.
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				// Level 2 plays the finish sound and any other passed level plays the highscore
				// sound. A failed level plays nothing, since hasNextLevel is false.
				if (level == 2 && hasNextLevel == true){					
					if (soundEnabled && sampleId == sounds[2]) soundPool.play(sounds[2], (float)0.99, (float)0.99, 1, 0, 1);
				}
				else if(hasNextLevel == true){
					if (soundEnabled && sampleId == sounds[1]) soundPool.play(sounds[1], (float)0.99, (float)0.99, 1, 0, 1);
				}
			}
			
		});
		

	}	

	
	/**
	 * Each handled button ends with finish, so this screen closes after navigating. bt_menu only
	 * plays the click and closes.
	 */
	public void clicked(View v) {

		switch(v.getId()) {
		case R.id.bt_newgame:
			playClickSound();
			Intent intent;
			// A replay keeps the same level, question count and time, but uses the starting lives
			// and passes rather than what was left.
			if (hasNextLevel == true) {
				 intent = new Intent(this, SinglePlayerHelpLevel.class);
				 intent.putExtra("level", level +1);
				 intent.putExtra("questions", nextQuestions);
				 intent.putExtra("lives", nextLives);
				 intent.putExtra("time", nextTime);
				 intent.putExtra("pass", nextPasses);
			}
			else {
				 intent = new Intent(this, SinglePlayerHelpLevel.class);
				 intent.putExtra("level", level);
				 intent.putExtra("questions", questions);
				 intent.putExtra("lives", initialLives);
				 intent.putExtra("time", time);
				 intent.putExtra("pass", initialPasses);
			}
			 startActivity(intent);
			break;
		case R.id.bt_score:
			playClickSound();
			Intent intent2 = new Intent(this, ScoreScreen.class);
			startActivity(intent2);
			break;
		case R.id.bt_menu:
			playClickSound();
			break;
		default:
			// Other views return before finish, so this screen stays open.
			return;
		}		
		
		finish();
	}

	
	public final void setLanguage(String lang) {
		
		Locale locale;
		Configuration config;
		
		locale = new Locale(lang);
		Locale.setDefault(locale);
		config = new Configuration();
		config.setLocale(locale);
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
	
	/**
	 * Needs onCreate to have built the static pool first.
	 */
	public static void playClickSound() {
        if (soundEnabled) soundPool.play(sounds[0], (float)0.99, (float)0.99, 1, 0, 1);
    }
	
	 /**
	  * Reads level+1's settings off the UI thread, then enables the next button and closes the
	  * database on the UI thread.
	  */
	 public final class LevelLoader extends AsyncTask<String, Void, String> { 
			
		 
	        @Override
	        public final String doInBackground(String... params) {
	                
                	questionStore.loadLevel(level+1);
                	nextQuestions = questionStore.levelQuestions;
                	nextLives = questionStore.levelLives;
                	nextPasses = questionStore.levelPasses;
                	nextTime = questionStore.levelTime;
                
	                return "Executed";
	        }
	 
	        @Override
	        public final void onPostExecute(String result) {
	                super.onPostExecute(result);
	                
	               	// Runs after doInBackground has set every next-level field, so enabling the
	               	// button here is safe to rely on. The database has no further use on this
	               	// screen.
	               	nextButton.setEnabled(true);
	               	questionStore.close();
	        }
	 
	 }
	


}
