/*
 * Runs a two-player true/false quiz on one screen, split into a top half and a bottom half that
 * each show the same question and their own correct and false buttons. onCreate applies the saved
 * language, binds the views and starts a LoadRoundTask. That task picks an unseen question off the
 * UI thread, then resets both halves for answering. The first tap in clicked locks further answers
 * and scores one player, painting a green curtain on that player's half and a red one on the
 * other, then schedules a NextRoundRunnable four seconds later. The question fields and
 * answerLocked are shared between the task, the click handler and the drawing helpers.
 */
package com.pelreza.factorfiction;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelreza.utils.CustomTextView;

import app.callbacks.QuestionDatabase;

import java.util.ArrayList;
import java.util.Locale;

public class MultiplayerGameScreen extends Activity {

	public final String logTag = "Σωστό Λάθος";
	public String language = "en";
	public QuestionDatabase gameData;
    /**
     * Set by the first answer tap of a round so later taps from either player are ignored; cleared
     * only when LoadRoundTask has shown the next question.
     */
    public boolean answerLocked = false;
	public TextView bottomTextView;
	public TextView bottomScoreView;
	public CustomTextView topTextView;
	public CustomTextView topScoreView;
	public LinearLayout topPart;
	public LinearLayout bottomPart;
	public Button falseTopButton;
	public Button correctBottomButton;
	public Button topCorrectButton;
	public Button falseBottomButton;
	public ImageView topSmileImage;
	public ImageView bottomSmileImage;
    public int screenWidth;
	public int bottomScore=0;
	public int topScore=0;
	public String bottomScoreText="";
	public String topScoreText="";
	public String questionText="";
	public String questionKey;
	/**
	 * Ids of the questions already used while this activity lives, so LoadRoundTask can skip
	 * repeats.
	 */
	public ArrayList<Integer> shownQuestionIds;
	public int questionId=0;
	public final int roundLimit = 10;
	/**
	 * Read in clicked: 1 means the correct buttons win the round, and 0 means the false buttons
	 * win.
	 */
	public int correctSide=0;
	public String explanation="";
	
	/**
	 * Decodes a drawable resource shrunk by a power of two so its width ends up at most about
	 * twice pixelLimit, using RGB_565 to take two bytes per pixel instead of ARGB_8888's four.
	 */
	public static Bitmap decodeSampledBitmap(Resources res, int resourceId,
	        int pixelLimit) {	
	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;	
	    // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
	    // outHeight.
	    BitmapFactory.decodeResource(res, resourceId, options);	
	
	    // Calculate inSampleSize
	    int height = options.outHeight;
	    int width = options.outWidth;
	    int sampleSize = 1;	
	    if (height > 0 || width > pixelLimit) {
	        // Doubles sampleSize while half the width divided by it still exceeds pixelLimit.
	        // Example: width 2000, height 1000 and pixelLimit 480 give 1000 > 480 so 2, then 500 >
	        // 480 so 4, then 250 stops, so the bitmap decodes at 500 by 250.
	        while (height / 2 / sampleSize > 0
	                && width / 2 / sampleSize > pixelLimit) {
	            sampleSize *= 2;
	        }
	    }

	    // Decode bitmap with inSampleSize set
	    options.inSampleSize = sampleSize;
	    // Must be switched back off so the second decode returns real pixels.
	    options.inJustDecodeBounds = false;
	    options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inDither = true;
	    return BitmapFactory.decodeResource(res, resourceId, options);
	}
	
	public final void scheduleNextRound() {

        // The Handler binds to the calling thread's looper, so this is called from clicked on the
        // UI thread; the runnable holds this activity and runs 4000 ms later.
        new Handler().postDelayed(new NextRoundRunnable(this), 4000);

        
	}
	/**
	 * GONE also frees the buttons' layout space until onPostExecute shows them again.
	 */
	public final void hideAnswerButtons(){
        falseTopButton.setVisibility(View.GONE);
        falseBottomButton.setVisibility(View.GONE);
        correctBottomButton.setVisibility(View.GONE);
        topCorrectButton.setVisibility(View.GONE);
	}	

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Language Check

        SharedPreferences sharedPreferences = getSharedPreferences("stats", MODE_PRIVATE); 
		// An empty value means no language has been chosen yet, so the device language resource is
		// used. "en", "el" and "de" change the locale here; any other value keeps the current one.
		language = sharedPreferences.getString("language", "");
        if(language.equals("")){
        	Resources r = getResources();
        	language = r.getString(R.string.device_language);      	
        }
        
        Log.d(logTag, "MultiplayerGameScreen => Language:" + language);
        if (language.equals("en")) {setLocale("en");}
        if (language.equals("el")) {setLocale("el");}
        if (language.equals("de")) {setLocale("de");}
 
		// Comes after setLocale so the layout's strings resolve in the chosen language.
		setContentView(R.layout.multiplayergame);
		gameData = new QuestionDatabase(this);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		Display display = getWindowManager().getDefaultDisplay();
		// Width in pixels, used as the limit when decoding curtain bitmaps.
		screenWidth=display.getWidth();
		
		topPart = (LinearLayout) findViewById(R.id.toppart);
		bottomPart = (LinearLayout) findViewById(R.id.bottompart);
		bottomTextView= (TextView) findViewById(R.id.bottomTextview);
		bottomScoreView= (TextView) findViewById(R.id.scoreBottom);
		topTextView= (CustomTextView)findViewById(R.id.topTextview);
		topScoreView= (CustomTextView)findViewById(R.id.scoreTop);
		topCorrectButton= (Button)findViewById(R.id.topCorrect);
		falseTopButton= (Button)findViewById(R.id.falseTop);
		falseBottomButton = (Button) findViewById(R.id.falseBottom);
		correctBottomButton = (Button) findViewById(R.id.correctBottom);
		topSmileImage = (ImageView) findViewById(R.id.ImageViewSmileTop);
		bottomSmileImage = (ImageView) findViewById(R.id.ImageViewSmileBottom);
		
		
		questionKey = getResources().getString(R.string.leaderboard_new);
		
		SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundPool.load(this, R.raw.click, 1);

        // Drops the last character of the leaderboard_new string to form the key passed to
        // loadRandomQuestion; the string must have at least one character or substring throws.
        questionKey = questionKey.substring(0, questionKey.length() - 1);
		shownQuestionIds = new ArrayList<Integer>();
		// Loads the first round; any later round needs a fresh LoadRoundTask, since an AsyncTask
		// instance can be executed only once.
		new LoadRoundTask().execute("");	
	}
	
	/**
	 * Fetches one question in the background, then prepares both halves for a new round on the UI
	 * thread.
	 */
	public final class LoadRoundTask extends AsyncTask<String,Void,String> {

		@Override
		public final String doInBackground(String... arg) {

            gameData.openDatabase();
			// Keeps drawing random questions until the id is not in shownQuestionIds, so the loop
			// ends only when the database yields such an id. These fields are written off the UI
			// thread and read in onPostExecute, which AsyncTask runs after this method returns.
			do{
				gameData.loadRandomQuestion(questionKey,language);
                questionText=gameData.questionText;
                questionId=gameData.questionId;
                correctSide = gameData.correctAnswer;
                explanation = gameData.explanation;
			}while(shownQuestionIds.contains(questionId));
			// Counts the play and records the id only for the question actually shown, not for the
			// skipped repeats.
			gameData.incrementPlayed(questionId,language);
			shownQuestionIds.add(questionId);
			return "Executed";
		}

		@Override
		public final void onPostExecute(String result) {					
			super.onPostExecute(result);
			bottomTextView.setText(questionText);
			topTextView.setText(questionText);
			// Clears the previous result: the smile images are hidden, resource 0 removes the
			// curtain backgrounds, and the buttons come back.
			topSmileImage.setVisibility(View.GONE);
			bottomSmileImage.setVisibility(View.GONE);
			bottomPart.setBackgroundResource(0);
			topPart.setBackgroundResource(0);
			falseTopButton.setVisibility(View.VISIBLE);
            falseBottomButton.setVisibility(View.VISIBLE);
            correctBottomButton.setVisibility(View.VISIBLE);
            topCorrectButton.setVisibility(View.VISIBLE);
            // Answer taps are accepted again from here on.
            answerLocked = false;
		}
	}
	
	/**
	 * A wrong answer gives the point to the other player, so each accepted tap scores exactly one
	 * player. Example: with correctSide 1, a bottom tap on false takes the else branch, which
	 * paints the top half green and raises topScore by one.
	 */
	public void clicked(View clickedView) {
		switch (clickedView.getId()) {
		case R.id.topCorrect:
            // Only the first tap per round counts; the lock holds until the next question loads.
            if(answerLocked) break;
            answerLocked=true;
            hideAnswerButtons();

            if(correctSide==1){
				showTopCorrectCurtains();
				topScore++;
			}
			else{
				showBottomCorrectCurtains();
				// The explanation replaces the question on both halves in this branch, where
				// correctSide is not 1.
				showExplanation();
				bottomScore++;
			}
			updateScores();
			scheduleNextRound();
			break;
		case R.id.correctBottom:
            if(answerLocked) break;
            answerLocked=true;
            hideAnswerButtons();

            if(correctSide==1){
				showBottomCorrectCurtains();
				bottomScore++;
			}
			else{
				showTopCorrectCurtains();
				// Here too the explanation shows because correctSide is not 1.
				showExplanation();
				topScore++;
			}
			updateScores();
			scheduleNextRound();
			break;
		case R.id.falseTop:
            if(answerLocked) break;
            answerLocked=true;
            hideAnswerButtons();

            if(correctSide==0){
				showTopCorrectCurtains();
				// The explanation is shown in this branch, where correctSide is 0.
				showExplanation();
				topScore++;
			}
			else{
				showBottomCorrectCurtains();
				bottomScore++;
			}
			updateScores();
			scheduleNextRound();
			break;
		case R.id.falseBottom:
            if(answerLocked) break;
            answerLocked=true;
            hideAnswerButtons();

            showBottomCorrectCurtains();
			if(correctSide==0){
                showBottomCorrectCurtains();
                // The explanation is shown in this branch, where correctSide is 0.
                showExplanation();
				bottomScore++;
			}
			else{
				showTopCorrectCurtains();
				topScore++;
			}
			updateScores();
			scheduleNextRound();
			break;
		}
	}
	
	/**
	 * Makes lang the JVM default and updates the base context's resources, so resources looked up
	 * afterwards use it; views already inflated are not reloaded.
	 */
	public final void setLocale(String lang) {
		
		Locale myLocale = new Locale(lang); 
		Locale.setDefault(myLocale); 
		Configuration config = new Configuration(); 
		config.setLocale(myLocale); 
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());		
		
	}
	
	/**
	 * Marks the top player as winner: green curtain and ok_r on top, red curtain and cross below,
	 * with both curtains decoded using screenWidth as the limit.
	 */
	public final void showTopCorrectCurtains(){
		Resources res = getResources();
		Bitmap b=decodeSampledBitmap(res, R.drawable.curtain_red_mp_r, screenWidth);
		BitmapDrawable bottomdrawable= new BitmapDrawable(res, b);
		bottomPart.setBackgroundDrawable(bottomdrawable);
		Bitmap b2=decodeSampledBitmap(res, R.drawable.curtain_green_mp, screenWidth);	
		BitmapDrawable topdrawable= new BitmapDrawable(res, b2);	
		topPart.setBackgroundDrawable(topdrawable); 		
		bottomSmileImage.setBackgroundResource(R.drawable.cross);
		topSmileImage.setBackgroundResource(R.drawable.ok_r);	
		
		bottomSmileImage.setVisibility(View.VISIBLE);
		topSmileImage.setVisibility(View.VISIBLE);

	}

	/**
	 * Mirror of showTopCorrectCurtains: green curtain and ok below, red curtain and cross on top.
	 */
	public final void showBottomCorrectCurtains(){
		Resources res = getResources();
		Bitmap b=decodeSampledBitmap(res, R.drawable.curtain_green_mp_r, screenWidth);
		BitmapDrawable bottomdrawable= new BitmapDrawable(res, b);
		bottomPart.setBackgroundDrawable(bottomdrawable);
		Bitmap b2=decodeSampledBitmap(res, R.drawable.curtain_red_mp, screenWidth);	
		BitmapDrawable topdrawable= new BitmapDrawable(res, b2);	
		topPart.setBackgroundDrawable(topdrawable); 		
		bottomSmileImage.setBackgroundResource(R.drawable.ok);
		topSmileImage.setBackgroundResource(R.drawable.cross);	
		
		bottomSmileImage.setVisibility(View.VISIBLE);
		topSmileImage.setVisibility(View.VISIBLE);
	}
	
	public final void showExplanation(){		
		bottomTextView.setText(explanation);
		topTextView.setText(explanation);	
	}

    /**
     * Called after every scored tap so both views match bottomScore and topScore.
     */
    public final void updateScores(){
        bottomScoreText= Integer.toString(bottomScore);
        topScoreText= Integer.toString(topScore);

        bottomScoreView.setText(bottomScoreText);
        topScoreView.setText(topScoreText);

    }
}
