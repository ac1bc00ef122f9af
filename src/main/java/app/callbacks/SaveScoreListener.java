/*
 * Runs when the name dialog's button is pressed after a time mode game. It inserts gameScore into
 * the ten-slot ranking held in the SinglePlayerGameOverTime arrays and writes the whole ranking to
 * the scores2022 preferences. It first finds the new entry's rank, then snapshots the old arrays,
 * places the entry and shifts the lower ones down. Last, it encrypts the scores with ScoreCipher
 * and saves them under time0 to time10, with names under timename1 to 10 and dates under timedate1
 * to 10.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;

import com.pelreza.factorfiction.R;
import com.pelreza.factorfiction.SinglePlayerGameOverTime;

import java.text.SimpleDateFormat;
import java.util.Date;

import crypto.ScoreCipher;

/**
 * Stores the player's name, the date and the score in the time mode top ten list.
 */
public final class SaveScoreListener implements DialogInterface.OnClickListener {

    public final EditText nameInput;

    public final SinglePlayerGameOverTime time;

    /**
     * Slots 1 to 10 hold the ranking. The encryption loop also reads slot 11, so score and
     * encryptedscore need at least 12 entries.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        final String text = nameInput.getText().toString();
        time.playerName = text;
        // An empty name is replaced by the noname string, so names saved by this path are never
        // empty.
        if (time.playerName.equals("")) {
            time.playerName = time.getResources().getString(R.string.noname);
        }
        int j = 0;
        SharedPreferences prefs = time.getSharedPreferences("scores2022", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Rank of the new score among the stored ones
        int newRank = 1;
        // newRank is one plus the number of stored scores strictly greater than gameScore, so a
        // tie goes above the existing equal score. For example, stored scores 50, 40, 30 and a
        // gameScore of 40 give rank 2. If all ten are greater, the rank is 11 and the new entry
        // lands only in slot 11, which is encrypted but not saved.
        for (int i = 1; i <= 10; i++) {
            if (time.score[i] > time.gameScore) {
                newRank = newRank + 1;
            }
        }
        // The snapshots are needed because the shift loop runs upward and reads slot u-1 after
        // that slot has been overwritten. Reading the live arrays would copy the new entry into
        // every lower slot.
        System.arraycopy(time.score, 0, time.oldScores, 0, time.score.length);
        System.arraycopy(time.names, 0, time.oldNames, 0, time.names.length);
        System.arraycopy(time.dates, 0, time.oldDates, 0, time.dates.length);
        // Dates use day-month-year and 24-hour time, in the device's default locale and time zone.
        final SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        Date date = new Date();
        String date_today = df.format(date);
        time.score[newRank] = time.gameScore;
        time.names[newRank] = time.playerName;
        time.dates[newRank] = date_today;
        // Shift the lower entries down by one place
        for (int u = (newRank + 1); u <= 10; u++) {
            // The old tenth entry drops off the list. For example, rank 3 moves old slots 3 to 9
            // into slots 4 to 10.
            time.score[u] = time.oldScores[u - 1];
            time.names[u] = time.oldNames[u - 1];
            time.dates[u] = time.oldDates[u - 1];
        }

        for (int i = 1; i <= 11; i++) {
            time.encryptedscore[i] = ScoreCipher.encrypt(Integer.toString(time.score[i]), "SECRETKEY");
            Log.d("Σωστό Λάθος", "score[" + Integer.toString(i) + "]=" + time.score[i]);
        }
        // time0 stores whatever encryptedscore[0] already holds, because the loop above starts at
        // 1.
        for (j = 0; j <= 10; j++) {
            editor.putString("time" + Integer.toString(j), time.encryptedscore[j]);
        }

        // Names and dates are stored as plain text; only the scores are encrypted.
        editor.putString("timename" + 1, time.names[1]);
        editor.putString("timename" + 2, time.names[2]);
        editor.putString("timename" + 3, time.names[3]);
        editor.putString("timename" + 4, time.names[4]);
        editor.putString("timename" + 5, time.names[5]);
        editor.putString("timename" + 6, time.names[6]);
        editor.putString("timename" + 7, time.names[7]);
        editor.putString("timename" + 8, time.names[8]);
        editor.putString("timename" + 9, time.names[9]);
        editor.putString("timename" + 10, time.names[10]);

        editor.putString("timedate" + 1, time.dates[1]);
        editor.putString("timedate" + 2, time.dates[2]);
        editor.putString("timedate" + 3, time.dates[3]);
        editor.putString("timedate" + 4, time.dates[4]);
        editor.putString("timedate" + 5, time.dates[5]);
        editor.putString("timedate" + 6, time.dates[6]);
        editor.putString("timedate" + 7, time.dates[7]);
        editor.putString("timedate" + 8, time.dates[8]);
        editor.putString("timedate" + 9, time.dates[9]);
        editor.putString("timedate" + 10, time.dates[10]);
        // apply updates the preferences in memory at once and writes them to disk in the
        // background, without reporting failures.
        editor.apply();
    }

    public SaveScoreListener(final SinglePlayerGameOverTime time, final EditText nameInput) {
        this.time = time;
        this.nameInput = nameInput;
    }
}
