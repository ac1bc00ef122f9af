/*
 * Runs a timed single-player true/false quiz. onCreate localizes the screen, starts loading an
 * interstitial ad, sets up the static SoundPool and the views, then starts LoadQuestionTask. That
 * task picks an unasked question off the main thread, shows it, resets timeLeft to 100 and starts
 * a Timer running CountdownTask every 100 ms. An answer cancels that timer. A right answer adds
 * timeLeft to point, grows the streak and submits the score on a new thread, while a wrong one
 * resets the streak and calls loseLife. Next steps are posted with a 4-second delay, and onPause
 * stops the timers and ends the activity.
 */
package com.pelreza.factorfiction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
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
import app.callbacks.CountdownTask;
import app.callbacks.GameQuitListener;
import com.pelreza.factorfiction.NextRoundRunnable;
import app.callbacks.NoOpDialogListener;
import app.callbacks.QuestionDatabase;
import app.callbacks.ScoreSubmitTask;
import app.callbacks.TimeAdLoadCallback;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

public class SinglePlayerGameTime extends Activity {
    /**
     * Slots 0, 1 and 2 hold the click, correct and wrong samples loaded in onCreate.
     */
    public static SoundPool soundPool;
    public static int[] soundId;
    public final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    public static boolean sound = true;

    /**
     * A new instance is created and opened inside each LoadQuestionTask run.
     */
    public QuestionDatabase questionStore;
    /**
     * Static, so stopTimer and the answer handlers all reach the same timer. stopTimer sets it
     * to null.
     */
    public static Timer countdownTimer;
    /**
     * Kept so stopTimer can remove the latest pending post from handler.
     */
    public NextQuestionRunnable nextQuestionRunnable;
    public TextView points, streak;
    public InterstitialAd interstitialAd = null;
    public TextView questionView;
    public RelativeLayout rl;
    public ImageView smile;
    public Button trueButton, falseButton;
    /**
     * onCreate overwrites both values from "stats": the "if" key (default 3) and "played".
     */
    public int interstitialFrequencyT = 2, gamesPlayedT = 0;
    public Intent launchIntent = null;
    public Handler handler;
    /**
     * questionKey starts as the leaderboard_new resource and has its last character cut in
     * onCreate before it is used to pick questions.
     */
    public String pointsString = "", language = "en", questionKey = "";
    /**
     * lifeCounter starts at 3, which is also the cap when refreshScore gives lives back.
     */
    public int level, lifeCounter = 3, streakCounter = 0;
    public ImageView lives, timeImageView;
    /**
     * Set on the first tap so later taps on either button do nothing. It is reset when the next
     * question is shown.
     */
    public boolean questionAnswered = false;
    /**
     * timeLeft is set to 100 at each question. Its value when a right answer is given is added to
     * point.
     */
    public int rightAnswers = 0, timeLeft = 10;
    /**
     * Question ids already shown in this game, used so none is asked twice.
     */
    public ArrayList<Integer> previouslyAskedQuestions;
    public int questionId = 0, questionsShown = 0;
    /**
     * Written on the background thread in doInBackground and read by the button handler once
     * onPostExecute has shown the question.
     */
    public int correctAnswer;
    public String explanation = "", questionText = "";
    public int point = 0;


    public SinglePlayerGameTime() {
    }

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
        Log.d("Σωστό ή Λάθος", "GameScreenTime => Language:" + language);
        SharedPreferences settings2 = getSharedPreferences("stats", Context.MODE_PRIVATE);
        gamesPlayedT = settings2.getInt("played", 0);

        if (language.equals("en")) {
            setLocale("en");
        }

        if (language.equals("el")) {
            setLocale("el");
        }

        if (language.equals("de")) {
            setLocale("de");
        }

        setContentView(R.layout.gametime);

        SharedPreferences settings3 = getSharedPreferences("stats", Context.MODE_PRIVATE);
        // The "if" key defaults to 3 when nothing is saved.
        interstitialFrequencyT = settings3.getInt("if", 3);
        Log.d("Σωστό ή Λάθος", "SinglePlayerGameTime => interstitialFrequencyOnFile: " + interstitialFrequencyT);

        AdRequest adRequestT = new AdRequest.Builder().build();

        // The load result goes to TimeAdLoadCallback, which is given this activity.
        InterstitialAd.load(this, adUnitId, adRequestT,
                new TimeAdLoadCallback(this));


        pointsString = getString(R.string.points);

        questionKey = getResources().getString(R.string.leaderboard_new);

        // Frees the previous game's pool before a new one is built into the shared static field.
        if (SinglePlayerGameTime.soundPool != null) SinglePlayerGameTime.soundPool.release();
        SinglePlayerGameTime.soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
        SinglePlayerGameTime.soundId = new int[4];
        SinglePlayerGameTime.soundId[0] = SinglePlayerGameTime.soundPool.load(this, R.raw.click, 1);
        SinglePlayerGameTime.soundId[1] = SinglePlayerGameTime.soundPool.load(this, R.raw.correct, 1);
        SinglePlayerGameTime.soundId[2] = SinglePlayerGameTime.soundPool.load(this, R.raw.wrong, 1);

        SinglePlayerGameTime.sound = getSharedPreferences("stats", Context.MODE_PRIVATE).getBoolean("sound", true);

        //FLAG_KEEP_SCREEN_ON prevents screen from locking
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Declaration of objects from XML
        points = (TextView) findViewById(R.id.tv_points);
        streak = (TextView) findViewById(R.id.tv_streak);
        questionView = (TextView) findViewById(R.id.tv_question);
        timeImageView = (ImageView) findViewById(R.id.iv_time);
        rl = (RelativeLayout) findViewById(R.id.body);
        smile = (ImageView) findViewById(R.id.iv_game_time_smile);
        trueButton = (Button) findViewById(R.id.game_true);
        falseButton = (Button) findViewById(R.id.game_false);
        lives = (ImageView) findViewById(R.id.iv_lives);

        points.setText("0" + " " + getString(R.string.points));
        streak.setText("0");
        // Drops the last character of the resource string. The string must not be empty, or
        // substring throws.
        questionKey = questionKey.substring(0, questionKey.length() - 1);

        // The list is created before the task starts, because doInBackground reads it.
        previouslyAskedQuestions = new ArrayList<>();
        new AdManager(this).loadAd();


        // Started last, once the views and list exist, because onPostExecute writes to those
        // views.
        new LoadQuestionTask().execute("");


    }

    /**
     * doInBackground runs off the UI thread and fills the question fields. onPostExecute then runs
     * on the UI thread to show the question and start the countdown.
     */
    public final class LoadQuestionTask extends AsyncTask<String, String, String> {

        protected String doInBackground(String... progress) {
            questionStore = new QuestionDatabase(SinglePlayerGameTime.this);
            questionStore.openDatabase();

            // Pick a random question that has not been asked in this game yet
            do {
                // The loop ends only while at least one question for this key and language has not
                // been asked yet.
                questionStore.loadRandomQuestion(questionKey, language);
                questionText = questionStore.questionText;
                questionId = questionStore.questionId;
                correctAnswer = questionStore.correctAnswer;
                explanation = questionStore.explanation;

            } while (previouslyAskedQuestions.contains(questionId));
            // The play count is raised once, for the question actually chosen. Adding its id keeps
            // later draws from picking it again.
            questionStore.incrementPlayed(questionId, language);
            previouslyAskedQuestions.add(questionId);
            return ("Executed"); // Return your object here
        }


        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            rl.setBackgroundResource(R.drawable.curtain);
            smile.setVisibility(View.GONE);

            questionView.setText(questionText);
            questionsShown++;

            trueButton.setVisibility(View.VISIBLE);
            falseButton.setVisibility(View.VISIBLE);

            questionAnswered = false;

            // A new Timer is made for each question and kept in the static field, so the answer
            // handlers and stopTimer can cancel it. It first runs at once and then every 100 ms.
            countdownTimer = new Timer();
            timeLeft = 100;
            countdownTimer.scheduleAtFixedRate(new CountdownTask(SinglePlayerGameTime.this), 0, 100);
        }


    }

    public void clicked(View v) {
        switch (v.getId()) {

            case R.id.game_true:

                if (!questionAnswered) {
                    questionAnswered = true;
                    // The null check is needed because stopTimer may already have cleared the
                    // field.
                    if (SinglePlayerGameTime.countdownTimer != null) {
                        SinglePlayerGameTime.countdownTimer.cancel();
                    }
                    trueButton.setVisibility(View.GONE);
                    falseButton.setVisibility(View.GONE);

                    // correctAnswer 1 means "true" is right; the false button checks for 0.
                    if (correctAnswer == 1) {
                        streakCounter++;
                        rightAnswers++;
                        // Adds whatever timeLeft holds at the tap. For example, point 150 with
                        // timeLeft 73 becomes 223.
                        point += timeLeft;

                        scheduleNextQuestion();

                        // Sends the new total on its own thread so the UI thread is not blocked.
                        new Thread(new ScoreSubmitTask(this, point)).start();

                        if (sound) {
                            soundPool.play(soundId[1], 0.99f, 0.99f, 1, 0, 1.0f);
                        }
                        showCorrectFeedback();

                    } else {
                        // A wrong answer does not schedule the next question here. loseLife
                        // decides whether another question or NextRoundRunnable comes next.
                        streakCounter = 0;
                        loseLife();
                        playWrongSound();
                        // Replaces the question with its explanation while the feedback is shown.
                        questionView.setText(explanation);
                        showWrongFeedback();
                    }
                } else {
                    return;
                }
                break;
            case R.id.game_false:

                if (!questionAnswered) {
                    questionAnswered = true;
                    if (SinglePlayerGameTime.countdownTimer != null) {
                        SinglePlayerGameTime.countdownTimer.cancel();
                    }
                    trueButton.setVisibility(View.GONE);
                    falseButton.setVisibility(View.GONE);

                    if (correctAnswer == 0) {

                        streakCounter++;
                        rightAnswers++;
                        point += timeLeft;

                        scheduleNextQuestion();

                        new Thread(new ScoreSubmitTask(this, point)).start();

                        if (sound) {
                            soundPool.play(soundId[1], 0.99f, 0.99f, 1, 0, 1.0f);
                        }
                        questionView.setText(explanation);
                        showCorrectFeedback();

                    } else {
                        streakCounter = 0;
                        loseLife();
                        playWrongSound();
                        showWrongFeedback();
                    }
                } else {
                    return;
                }
                break;

            default:
                return;
        }

        // Runs after either answered branch. The early returns for repeat taps and unknown ids
        // skip it.
        refreshScore();

    }

    /**
     * Updates the streak and points text, then gives back one life at each nonzero multiple of 6
     * in the streak while below 3 lives. A streak of 6 with 2 lives gives 3 lives and hearts3. A
     * streak of 12 at 3 lives changes nothing, and a streak of 0 is excluded even though 0 % 6 is
     * 0.
     */
    public void refreshScore() {
        streak.setText(Integer.toString(streakCounter));
        points.setText(point + " " + pointsString);

        int num = 6;
        if (streakCounter % num == 0) {
            if ((streakCounter != 0) && (lifeCounter < 3)) {
                lifeCounter++;

                if (lifeCounter == 3) {

                    lives.setBackgroundResource(R.drawable.hearts3);

                } else if (lifeCounter == 2) {

                    lives.setBackgroundResource(R.drawable.hearts2);

                } else if (lifeCounter == 1) {

                    lives.setBackgroundResource(R.drawable.hearts1);

                }

            }
        }
    }

    /**
     * Takes one life and updates the hearts. At 2 or 1 lives it falls through to
     * scheduleNextQuestion. At 0 it posts NextRoundRunnable after 4 seconds instead and schedules
     * no question. Any other value returns without scheduling anything.
     */
    public void loseLife() {
        lifeCounter--;
        if (lifeCounter == 2) {

            lives.setBackgroundResource(R.drawable.hearts2);

        } else if (lifeCounter == 1) {

            lives.setBackgroundResource(R.drawable.hearts1);

        } else if (lifeCounter == 0) {

            lives.setBackgroundResource(R.drawable.hearts0);

            Runnable nrr = new NextRoundRunnable(this);
            // This Handler is not stored in a field, so stopTimer does not remove this post.
            new Handler().postDelayed(nrr, 4000);
            return;
        } else {
            return;
        }


        scheduleNextQuestion();
    }

    /**
     * Replaces handler and runnable each call, so stopTimer can remove only the latest pending
     * question.
     */
    public void scheduleNextQuestion() {
        nextQuestionRunnable = new NextQuestionRunnable(this);
        handler = new Handler();
        handler.postDelayed(nextQuestionRunnable, 4000);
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

    public void showWrongFeedback() {
        rl.setBackgroundResource(R.drawable.curtain_red);
        smile.setVisibility(View.VISIBLE);
        smile.setBackgroundResource(R.drawable.cross);
    }

    public void showCorrectFeedback() {
        rl.setBackgroundResource(R.drawable.curtain_green);
        smile.setVisibility(View.VISIBLE);
        smile.setBackgroundResource(R.drawable.ok);
    }

    /**
     * Removes the pending next-question post, then cancels, purges and clears the countdown timer.
     * Because of the null checks, a second call leaves the timer untouched.
     */
    public void stopTimer() {
        Log.d("Σωστό ή Λάθος", "stopTimer(): Started");
        if (handler != null) {
            handler.removeCallbacks(nextQuestionRunnable);
        }

        if (SinglePlayerGameTime.countdownTimer != null) {
            Log.d("Σωστό ή Λάθος", "stopTimer(): Is not null");
            SinglePlayerGameTime.countdownTimer.cancel();
            SinglePlayerGameTime.countdownTimer.purge();
            SinglePlayerGameTime.countdownTimer = null;
        }

    }

    /**
     * Static, so it relies on onCreate having loaded soundId[2] into the shared pool.
     */
    public static void playWrongSound() {
        if (SinglePlayerGameTime.sound) {
            SinglePlayerGameTime.soundPool.play(SinglePlayerGameTime.soundId[2], 0.99f, 0.99f, 1, 0, 1.0f);
        }
    }

    @Override
    public void onBackPressed() {

        AlertDialog alert3 = ((Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB)
                ? new AlertDialog.Builder(SinglePlayerGameTime.this)
                : new AlertDialog.Builder(SinglePlayerGameTime.this, AlertDialog.THEME_HOLO_LIGHT)).create();
        alert3.setTitle(getString(R.string.leavegametitle));
        alert3.setMessage(getString(R.string.leavegame));
        alert3.setIcon(R.mipmap.ic_launcher);
        alert3.setCancelable(false);
        alert3.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), new GameQuitListener(this));
        alert3.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), new NoOpDialogListener());

        alert3.show();

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Σωστό ή Λάθος", "OnPause method Called");
        stopTimer();
        finish();
    }


}
