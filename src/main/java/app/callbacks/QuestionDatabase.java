/*
 * Wraps a SQLite question bank that ships as a raw resource and is copied into the app's databases
 * directory on first construction. After openDatabase sets the database field, loadLevel fills the
 * level fields for one level. loadRandomQuestion fills questionId, questionText, correctAnswer and
 * explanation by decoding and decrypting one row. Callers read those public fields after each
 * load. incrementPlayed raises a question's Played count, which limits the rows the next random
 * pick may choose from. The helper never builds a schema itself and relies on the copied file.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.pelreza.factorfiction.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import crypto.ScoreCipher;

public final class QuestionDatabase extends SQLiteOpenHelper {

    public final Context context;
    /**
     * Set only by openDatabase. The constructor's getReadableDatabase calls do not assign it, so
     * it stays null until openDatabase runs.
     */
    public SQLiteDatabase database;

    public int questionId = 0;
    public String questionText;
    public String explanation = "";
    public int correctAnswer;
    public int levelLives;
    public int levelPasses;
    public int levelQuestions;
    public int levelTime;

    /**
     * Static, and overwritten by every constructor call with the app's data directory followed by
     * /databases/.
     */
    public static String databasePath = "";
    private static final String databaseName = "feb20222.db";

    public QuestionDatabase(final Context context){
        super(context, databaseName, null, 1);
        databasePath = context.getApplicationInfo().dataDir + "/databases/";
        this.context = context;

        // Copy the bundled database on first run
        boolean dbexist = new File(databasePath + databaseName).exists();
        if (!dbexist) {
            // Opening and closing first makes the helper create an empty database file and its
            // directory, so the FileOutputStream in copyDatabaseFromRaw has a folder to write
            // into. The copy then overwrites that empty file.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabaseFromRaw();
            } catch (IOException e) {
                // A failed copy becomes an unchecked Error, so the constructor does not return.
                throw new Error("ErrorCopyingDataBase");
            }
        }
        // Opened once more after the copy. The result is not kept, and the database field is still
        // unset.
        getReadableDatabase();
    }

    /**
     * CREATE_IF_NECESSARY means a missing file gives a new empty database instead of an exception.
     */
    public final void openDatabase(){
        database = SQLiteDatabase.openDatabase(databasePath + databaseName, null,
                SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    @Override
    public final synchronized void close() {
        // Closes the handle from openDatabase, if one was made, before the helper's own
        // connections.
        if(database != null)
            database.close();
        super.close();

    }

    /**
     * Requires openDatabase to have run once. If no row matches, the previous level fields are
     * kept. Columns are read as 1 lives, 2 questions, 3 passes and 4 time.
     */
    public final void loadLevel(int level){
        if(!database.isOpen())
            openDatabase();

        // The level number is appended straight into the query text. Columns are read by position,
        // so the reads depend on the level table's column order.
        String mysql = "SELECT * FROM level WHERE _id =" + level;
        Cursor result = database.rawQuery(mysql, null);
        int i = result.getCount();

        if(i != 0){
            result.moveToFirst();
            levelQuestions = result.getInt(2);
            levelPasses = result.getInt(3);
            levelLives = result.getInt(1);
            levelTime = result.getInt(4);
        }
        result.close();
    }

    /**
     * Adds one to Played for row qid in the table named by language, the same column that
     * loadRandomQuestion takes the minimum over. Unlike that method, it uses the table name as
     * given, with no fallback to en.
     */
    public final void incrementPlayed(int qid, String language){
        if(database.isOpen())
            database.execSQL("UPDATE " + language + " SET Played = Played + 1 " + "WHERE _id = " + qid);
        else{
            openDatabase();
            database.execSQL("UPDATE " + language + " SET Played = Played + 1 " + "WHERE _id = " + qid);
        }
    }

    /**
     * Picks at random among the least played questions, so no question repeats until every
     * question has been played as often. Any language other than el or de uses en. Column 1 holds
     * the text, column 2 the answer and column 3 the explanation. If the table is empty, the fields
     * keep their previous values.
     */
    public final void loadRandomQuestion(String key, String language){
        byte[] decoded;

        if(!database.isOpen())
            openDatabase();

        String mysql = null;
        if(language.equals("el")){
            // The subquery keeps only rows with the smallest Played, and Random with LIMIT 1
            // chooses one of them. For example, Played values 0, 0 and 1 leave two candidates.
            mysql = "SELECT * FROM el WHERE Played= (select min(Played) from el) ORDER BY Random() LIMIT 1";
        } else if (language.equals("de")){
            mysql = "SELECT * FROM de WHERE Played= (select min(Played) from de) ORDER BY Random() LIMIT 1";
        } else {
            mysql = "SELECT * FROM en WHERE Played= (select min(Played) from en) ORDER BY Random() LIMIT 1";
        }
        Cursor c = database.rawQuery(mysql, null);
        int i = c.getCount();
        if (i != 0){
            c.moveToFirst();
            questionId = c.getInt(0);
            byte[] questionBlob = c.getBlob(1);
            byte[] explanationBlob = c.getBlob(3);

            // Each blob holds Base64 text. Decoding gives the UTF-8 bytes of an encrypted string,
            // which ScoreCipher.decrypt turns into readable text with key.
            decoded = Base64.decode(questionBlob, Base64.DEFAULT);
            try {
                questionText = new String(decoded , "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            decoded = Base64.decode(explanationBlob, Base64.DEFAULT);
            try {
                explanation = new String(decoded , "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            questionText = ScoreCipher.decrypt(questionText, key);
            correctAnswer = c.getInt(2);
            explanation = ScoreCipher.decrypt(explanation, key);
        }
        c.close();
    }

    /**
     * Empty because the schema comes from the copied file. With version 1 passed to the
     * constructor, onUpgrade is not reached while that number stays the same.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copies the raw resource byte for byte to the database path in chunks of 1024 bytes, flushing
     * before closing.
     */
    public final void copyDatabaseFromRaw() throws IOException {
        Resources resources = this.context.getResources();

        InputStream myinput = resources.openRawResource(R.raw.encrypted);

        String outfilename = databasePath + databaseName;
        OutputStream myoutput = new FileOutputStream(outfilename);
        byte buffer[] = new byte[1024];
        int length;

        // read returns -1 at the end of the stream, which ends the loop.
        while ((length = myinput.read(buffer))>0) {
            myoutput.write(buffer, 0, length);
        }
        myoutput.flush();
        myoutput.close();
        myinput.close();
    }

}
