/*
 * Runs one single-player true/false level. onCreate reads stored preferences and the level
 * settings from the launching Intent, sets up sounds, ads and the question database, and then
 * starts a QuestionLoader. Each QuestionLoader draws a random question not yet asked in this game
 * on a background thread, then shows it on the UI thread and starts a 100 ms repeating Timer
 * running SinglePlayerTimerTask. clicked handles true, false and pass: an answer stops the timers,
 * scores or costs a life, and then schedules either RoundTimeoutRunnable or, when all questions
 * are right or lives run out, SinglePlayerFinishRunnable, each after 4 s. The handler, timer,
 * answered flag and counters are shared between these paths and onStop, which cancels them.
 */
package com.pelreza.factorfiction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdManager;
import app.callbacks.NoOpDialogListener2;
import app.callbacks.QuestionDatabase;
import app.callbacks.SinglePlayerAdLoadCallback;
import app.callbacks.SinglePlayerExitListener;
import app.callbacks.SinglePlayerFinishRunnable;
import app.callbacks.SinglePlayerTimerTask;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

public class SinglePlayerGame extends Activity{
	
	/**
	 * Defaults used only when the Intent lacks the matching extra, since onCreate overwrites all
	 * five from the Intent.
	 */
	public int level = 1;
	public int questionCount = 8;
	public int timeSeconds = 20;
	public int passes = 4;
	public int lives = 8;
	
	/**
	 * Reaching questionCount with correctCount ends the level as won. questionsAsked counts every
	 * question shown, passed ones included.
	 */
	public int correctCount = 0;
	public int questionsAsked = 0;
	/**
	 * Copies of the starting passes and lives, kept because both live fields are counted down
	 * during play.
	 */
	public int initialPasses, initialLives;
	
	/**
	 * Written by QuestionLoader on a background thread and read on the UI thread once
	 * onPostExecute runs. In correctAnswer, 1 means true is right and 0 means false is right.
	 */
	public int currentQuestionId = 0;
	public int correctAnswer = 0;
	public String currentAnswerText = "";
	public String nextQuestionText = "";
	/**
	 * Lookup key for questions: a string resource with its last character dropped in onCreate.
	 */
	public String questionKey;
	
	public QuestionDatabase questionStore;
	public Handler handler;
	public RoundTimeoutRunnable timeoutRunnable;
	/**
	 * Per-question time limit in 100 ms ticks, fixed for the whole game while timeSeconds is reset
	 * from it for each question.
	 */
	public int timeLimitTicks;
	
	/**
	 * Blocks a second answer to the same question. It is set on an answer or a pass and cleared
	 * only when the next question is shown.
	 */
	public boolean answered = false;
	
	/**
	 * The repeating tick timer for the current question, or null once stopped.
	 */
	public Timer timer;

	public TextView questionNumberText, questionText, levelText, questionsCounterText, livesText, passesText;
	public Button trueButton, falseButton;
	public ImageView timeImage;
	public RelativeLayout bodyLayout;
	public ImageView smileImage;
	public String language = "en";
    public int gamesPlayed = 0;
	

	/**
	 * Static so the static playWrongSound can use it without an instance.
	 */
	public static SoundPool soundPool;
	public static int[] soundIds;
	public static boolean soundEnabled = true;
		
	// Interstitial ad unit
	public final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	public InterstitialAd interstitialAd = null;
	/**
	 * Overwritten in onCreate by the stored "if" value, which defaults to 3.
	 */
	public int interstitialFrequency = 2;

	public Intent launchIntent = null;
	
	/**
	 * Ids already asked in this game, used to skip repeats.
	 */
	public ArrayList<Integer> askedQuestionIds;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// An empty stored language means none was chosen, so the device language resource is used
		// instead.
		language = getSharedPreferences("stats", MODE_PRIVATE).getString("language", "");

		if (language.equals(""))
		{
			language = getResources().getString(R.string.device_language);
		}	
		
		Log.d("Σωστό ή Λάθος", "SinglePlayerGame => Language:" + language);

        // Only en, el and de change the locale, and they do so before setContentView so the layout
        // inflates with that locale's strings. Any other value is still passed to the database as
        // the language.
        if(language.equals("en")) {
            setLanguage("en");}

		if(language.equals("el")) {
			setLanguage("el");}
		
		if (language.equals("de")){
			setLanguage("de");}


        gamesPlayed = getSharedPreferences("stats", MODE_PRIVATE).getInt("played", 0);
		
		super.onCreate(savedInstanceState);

        setContentView(R.layout.gamelevel);
				
		int interstitialFrequencyOnFile =
				this.getSharedPreferences("stats",Context.MODE_PRIVATE).getInt("if", 3);
		Log.d("Σωστό ή Λάθος", "SinglePlayerGame => interstitialFrequencyOnFile: "
				+ interstitialFrequencyOnFile);
		this.interstitialFrequency = interstitialFrequencyOnFile;
		
		// Loads an interstitial ad; the result is delivered to the load callback
		AdRequest adRequest = new AdRequest.Builder().build();
		SinglePlayerAdLoadCallback adLoadCallback = new SinglePlayerAdLoadCallback(this);
		InterstitialAd.load(this, adUnitId, adRequest, adLoadCallback);
		
		
		// Opened here, before the first QuestionLoader below reads from it.
		questionStore = new QuestionDatabase(this);
		
		questionStore.openDatabase();
		
		AdManager adsManager = new AdManager(this);
		adsManager.loadAd();
		
		questionKey = getResources().getString(R.string.leaderboard_new); 
		
		// Static, so playWrongSound can reach it without an instance. Each new game releases and
		// replaces it.
		if (soundPool != null) soundPool.release();
		soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
		// Index 0 is the click sound, 1 the correct sound and 2 the wrong sound.
		soundIds = new int[4];
		soundIds[0] = soundPool.load(this, R.raw.click, 1);
		soundIds[1] = soundPool.load(this, R.raw.correct, 1);
		soundIds[2] = soundPool.load(this, R.raw.wrong, 1);
		
		soundEnabled = getSharedPreferences("stats", MODE_PRIVATE).getBoolean("sound", true);
		
		// Gets the level parsed by Intent
		Intent intent = getIntent();
		level = intent.getIntExtra("level", 1);
		questionCount = intent.getIntExtra("questions", 8);
		timeSeconds = intent.getIntExtra("time", 20);
		passes = intent.getIntExtra("pass", 4);
		lives = intent.getIntExtra("lives", 8);
		// Taken after the Intent is read, so they hold this level's starting values.
		initialPasses = passes;
		initialLives = lives;
		// The limit is kept in tenths of a second to match the 100 ms timer tick. For example, 20
		// s becomes 200 ticks. timeLimitTicks holds this tick count.
		timeSeconds *= 10;
		timeLimitTicks = timeSeconds;
		
		// Keeps the screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Retrieving all views
		questionText = (TextView) findViewById(R.id.tv_question);
		levelText = (TextView) findViewById(R.id.tv_gamelevel);
		timeImage = (ImageView) findViewById(R.id.iv_time);
		trueButton = (Button) findViewById(R.id.game_true);
		falseButton = (Button) findViewById(R.id.game_false);	
		questionsCounterText = (TextView) findViewById(R.id.tv_questions);
		bodyLayout = (RelativeLayout) findViewById(R.id.body);
		livesText = (TextView) findViewById (R.id.tv_lives);
		passesText = (TextView) findViewById(R.id.tv_pass);
		smileImage = (ImageView) findViewById(R.id.iv_game_time_smile);
		Button passButton = (Button) findViewById(R.id.button_pass);	
		questionNumberText = (TextView) findViewById(R.id.tv_questionnumber);
		
		levelText.setText(getString(R.string.level) + " " + Integer.toString(level));
		questionsCounterText.setText("0/" + Integer.toString(questionCount));
		livesText.setText(Integer.toString(lives));
		questionText.setText("Ερώτηση");
		passesText.setText(Integer.toString(passes));
		questionNumberText.setText(Integer.toString(questionsAsked));
	
		// Drops the key's last character before it is used for question lookups.
		questionKey = questionKey.substring(0, questionKey.length() - 1);
		
		askedQuestionIds = new ArrayList<Integer>();
				
		// Loads and shows the first question, which also starts the tick timer.
		new QuestionLoader().execute("");
		
	}
	
	
	/**
	 * Click handler for the answer buttons, the pass button and the pass layout.
	 */
	public void clicked(View v) {
		switch (v.getId()) {
		case R.id.game_false:
			// The buttons are hidden and the timers stopped first, so the result shows for 4 s
			// with no further input or ticks.
			if (!answered) {
				
				answered = true;
				stopTimer();
				
				trueButton.setVisibility(View.GONE);
				falseButton.setVisibility(View.GONE);
				
				// False is the right answer when correctAnswer is 0.
				if (correctAnswer == 0) {
					correctCount++;	
					updateQuestionCounter();
					if (soundEnabled) soundPool.play(soundIds[1], (float)0.99, (float)0.99, 1, 0, 1);
					
					questionText.setText(currentAnswerText);
					bodyLayout.setBackgroundResource(R.drawable.curtain_green);
					smileImage.setVisibility(View.VISIBLE);
					smileImage.setBackgroundResource(R.drawable.ok);
					
					// Checked before startTimer, so the final correct answer schedules only the
					// finish runnable.
					if (correctCount == questionCount) {
						goToGameOver();
						return;
					}
					startTimer();
				}
				else {
					// loseLife either schedules the finish runnable or the next round, while the
					// sound and red curtain show during that 4 s delay.
					loseLife();
					playWrongSound();
					
					showWrongAnswer();
				}
			}
			break;
		case R.id.game_true:
			if (!answered) {
				
				answered = true;
				stopTimer();
				
				trueButton.setVisibility(View.GONE);
				falseButton.setVisibility(View.GONE);
				
				if (correctAnswer == 1) {
					correctCount++;	
					updateQuestionCounter();
					if (soundEnabled) soundPool.play(soundIds[1], (float)0.99, (float)0.99, 1, 0, 1);
					
					bodyLayout.setBackgroundResource(R.drawable.curtain_green);
					smileImage.setVisibility(View.VISIBLE);
					smileImage.setBackgroundResource(R.drawable.ok);
					
					if (correctCount == questionCount) {
						goToGameOver();
						return;
					}			
					startTimer();
				}
				else {
					loseLife();
					playWrongSound();
					questionText.setText(currentAnswerText);
					showWrongAnswer();
				}
			}
			break;
		// With no passes left, nothing happens and the current question keeps running. Otherwise a
		// pass costs one (for example, 4 becomes 3), stops the timers and loads a new question.
		// answered stays true until it appears, so the answer buttons ignore input.
		case R.id.button_pass:
			if(passes != 0) {
			stopTimer();
			}
			
			if(passes > 0) { 
			passes--;
			passesText.setText(Integer.toString(passes));
			answered = true;
			new QuestionLoader().execute("");
			}
			break;
		// Behaves the same as the pass button.
		case R.id.linearLayout1:
			if(passes != 0) {
			stopTimer();
			}
			if(passes > 0) { 
			passes--;
			passesText.setText(Integer.toString(passes));
			answered = true;
			new QuestionLoader().execute("");
		}
			break;
		}
	}
	
	/**
	 * For example, lives going from 1 to 0 schedules the finish runnable instead of another round.
	 */
	public final void loseLife() {
		lives--;
		livesText.setText(Integer.toString(lives));
		if (lives == 0) {
			goToGameOver();
		}
		else {
			startTimer();
		}	
	}
	
	/**
	 * Removes only a pending timeout runnable from the current handler, not a pending finish
	 * runnable. The timer is nulled so a later check sees it as stopped.
	 */
	public final void stopTimer() {	
		Log.d("Σωστό ή Λάθος", "stopTimer(): Started");
			if (handler != null) {
		handler.removeCallbacks(timeoutRunnable);
			}
			
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;	
	         }
	}
	
	/**
	 * Creates a new Handler each time and stores it in the shared field, so stopTimer and onStop
	 * reach only the latest one.
	 */
	public final void startTimer() {
		timeoutRunnable = new RoundTimeoutRunnable(this);
		handler = new Handler();
		handler.postDelayed(timeoutRunnable, 4000);
	}
	
	public final void showWrongAnswer(){
		bodyLayout.setBackgroundResource(R.drawable.curtain_red);
		smileImage.setVisibility(View.VISIBLE);
		smileImage.setBackgroundResource(R.drawable.cross);
	}
		
	public final void updateQuestionCounter() {
		questionsCounterText.setText(Integer.toString(correctCount) + "/" + Integer.toString(questionCount));
	}
	
	/**
	 * Needs onCreate to have built the static pool and ids first.
	 */
	public static void playWrongSound() {
		if (soundEnabled) soundPool.play(soundIds[2], (float)0.99, (float)0.99, 1, 0, 1);
	}
	
	/**
	 * Also replaces the shared handler, so onStop can still cancel the finish runnable.
	 */
	public final void goToGameOver() {
		SinglePlayerFinishRunnable runnable = new SinglePlayerFinishRunnable(this);
		handler = new Handler();
		handler.postDelayed(runnable, 4000);
	}
	
	@Override
	public final void onBackPressed() {
		
		
		// The dialog is not cancelable, so only its two buttons close it: yes goes to
		// SinglePlayerExitListener and no does nothing.
		AlertDialog alertDialog = new AlertDialog.Builder(SinglePlayerGame.this,AlertDialog.THEME_HOLO_LIGHT).create();
	    alertDialog.setTitle(getString(R.string.leavegametitle));
	    alertDialog.setMessage(getString(R.string.leavegame));
	    alertDialog.setIcon(R.mipmap.ic_launcher);
	    alertDialog.setCancelable(false);
	    

	    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), new SinglePlayerExitListener(SinglePlayerGame.this));

	    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), new NoOpDialogListener2());
	    alertDialog.show();		
	}
	
	
	 /**
	  * Leaving the screen ends the game. Timers and the pending game over are stopped first so no
	  * tick, timeout or result screen fires against a finished activity.
	  */
	 @Override
	  public final void onStop() {
		 super.onStop();
		 stopTimer();
		 if (handler != null) handler.removeCallbacksAndMessages(null);
		finish();
	  }	
		
	 /**
	  * Sets the process default locale and updates the base context's resources, so strings loaded
	  * afterwards use this language.
	  */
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
	  * Fetches the next question off the UI thread, then shows it and restarts the tick timer on
	  * the UI thread.
	  */
	 public final class QuestionLoader extends AsyncTask<String, Void, String> { 
		
		 
	        @Override
	        public final String doInBackground(String... params) {
	                // Draw questions until one that was not asked yet in this game
	                do {
	                	questionStore.loadRandomQuestion(questionKey, language);
	                	nextQuestionText = questionStore.questionText;
	                	currentQuestionId = questionStore.questionId;
	                	correctAnswer = questionStore.correctAnswer;
	                	currentAnswerText = questionStore.explanation;
	                }
	                while(askedQuestionIds.contains(currentQuestionId));
	        	
	                // Only the accepted question is counted as played and recorded as asked.
	                questionStore.incrementPlayed(currentQuestionId, language);
	                askedQuestionIds.add(currentQuestionId);
	                            
	                return "Executed";
	        }
	 
	        @Override
	        public final void onPostExecute(String result) {
	                super.onPostExecute(result);
	                
	                // Clears the previous result and shows the buttons again, then sets answered
	                // to false so they accept one answer.
	                smileImage.setVisibility(View.GONE);
	                bodyLayout.setBackgroundResource(R.drawable.curtain);
	                questionText.setText(nextQuestionText);  
	                questionsAsked++;
	                questionNumberText.setText(Integer.toString(questionsAsked));
	                trueButton.setVisibility(View.VISIBLE);
	                falseButton.setVisibility(View.VISIBLE);
	                answered = false;
	                // Sets timeSeconds to one above the tick limit, for example 201 for a 20 s
	                // limit of 200 ticks, before the new timer starts.
	                timeSeconds = timeLimitTicks + 1;
	                
	                // Cancels any leftover timer so only one ticks. The new one runs at once and
	                // then every 100 ms.
	                if (timer != null) timer.cancel();
	                timer = new Timer();
	                timer.scheduleAtFixedRate(new SinglePlayerTimerTask(SinglePlayerGame.this), 0, 100);
	        }
	
	 }


}
