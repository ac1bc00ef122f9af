/*
 * Shows the saved local high-score table and starts a silent Google games sign-in. Before the
 * activity's context is attached, the language is read from the "stats" preferences and applied
 * through LocaleContextWrapper. onCreate inflates the layout and checks it for required views. It
 * then builds the binding, creates the sign-in client, wires both buttons and reads the stats.
 * Encrypted score slots are read from "scores2022" and decrypted with ScoreCipher, and ranks 1 to
 * 10 with a positive score are passed to HighScoreAdapter. Each onResume loads an ad and, when the
 * device is online, tries a silent sign-in.
 */
package com.pelreza.factorfiction

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.SoundPool
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import crypto.ScoreCipher
import app.ads.AdManager
import app.ads.LocaleContextWrapper
import app.ads.NetworkChecker
import app.callbacks.ButtonClickListener
import app.callbacks.ScreenClickListener
import app.callbacks.SignInCallback
import databinding.ScoreScreenBinding

class ScoreScreen : Activity() {
    @JvmField var isSignedIn: Boolean = false
    lateinit var signInClient: GoogleSignInClient
    private val clientKey = "YOUR_LEADERBOARD_ID"
    private val signInRequestCode = 92980
    @JvmField val rcLeaderboard = 9004
    @JvmField val rcSignIn = 9001
    private var language = "en"
    private var gamesPlayed = 0
    private var soundEnabled = true
    private lateinit var viewBinding: ScoreScreenBinding
    /**
     * All four arrays have 15 slots, but only 0 to 10 are filled for scores and 1 to 10 for names
     * and dates, so slot 0 of name and date stays null.
     */
    private val encryptedScore = arrayOfNulls<String>(15)
    private val score = IntArray(15)
    private val name = arrayOfNulls<String>(15)
    private val date = arrayOfNulls<String>(15)

    /**
     * Runs before onCreate, so the locale has to be chosen here. The stored "notset" value means
     * no choice was saved and falls back to the device_language resource; "en" is used only when
     * getString returns null.
     */
    public override fun attachBaseContext(newBase: Context) {
        val settings = newBase.getSharedPreferences("stats", Context.MODE_PRIVATE)
        language = settings.getString("language", "notset") ?: "en"
        if (language == "notset") {
            language = newBase.getResources().getString(R.string.device_language)
        }
        Log.d("Σωστό ή Λάθος", "ScoreScreen => readLanguage: $language")

        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, language))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.score, null, false)
        val adLayout = ViewBindings.findChildViewById(root, R.id.ad_layout) as LinearLayout?
        val adView = ViewBindings.findChildViewById(root, R.id.adView) as AdView?
        val onlineButton = ViewBindings.findChildViewById(root, R.id.bt_online) as Button?
        val backButton = ViewBindings.findChildViewById(root, R.id.btn_back) as Button?
        val gpsPopup = ViewBindings.findChildViewById(root, R.id.gps_popup) as FrameLayout?
        val lv = ViewBindings.findChildViewById(root, R.id.lv) as ListView?
        val topText = ViewBindings.findChildViewById(root, R.id.top_text) as TextView?
        val topbar = ViewBindings.findChildViewById(root, R.id.topbar) as LinearLayout?

        // The first required view that the layout lacks, if any
        val missingId = when {
            adLayout == null -> R.id.ad_layout
            adView == null -> R.id.adView
            onlineButton == null -> R.id.bt_online
            backButton == null -> R.id.btn_back
            gpsPopup == null -> R.id.gps_popup
            topText == null -> R.id.top_text
            topbar == null -> R.id.topbar
            else -> null
        }
        if (missingId != null) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }

        // This cast assumes the score layout's root is a RelativeLayout and throws
        // ClassCastException otherwise.
        val rootLayout = root as RelativeLayout
        viewBinding = ScoreScreenBinding(rootLayout, onlineButton, backButton, gpsPopup, lv)
        setContentView(rootLayout)

        val gsio = GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN
        ).build()
        signInClient = GoogleSignIn.getClient(this, gsio)

        viewBinding.backButton.setOnClickListener(ButtonClickListener(this, 1))
        viewBinding.onlineButton.setOnClickListener(ScreenClickListener(this, 2))

        // A missing key gives 0 games played and sound on.
        gamesPlayed = getSharedPreferences("stats", MODE_PRIVATE).getInt("played", 0)
        Log.d("Σωστό ή Λάθος", "ScoreScreen => Played: $gamesPlayed")
        soundEnabled = getSharedPreferences("stats", MODE_PRIVATE).getBoolean("sound", true)
        Log.d("Σωστό ή Λάθος", "ScoreScreen => Sound: $soundEnabled")

        // The pool and the id of the loaded click sound are kept only in local values.
        val soundPool = SoundPool.Builder().setMaxStreams(10).build()
        soundPool.load(this, R.raw.click, 1)

        val listView = findViewById<View>(R.id.lv) as ListView
        val prefs = getSharedPreferences("scores2022", MODE_PRIVATE)

        Log.d("Σωστό ή Λάθος", "loadScores method")
        // A slot with no saved "time$i" defaults to the encryption of "0". For example, on a fresh
        // install all eleven slots decrypt to 0 and the list ends up empty.
        for (i in 0..10) {
            encryptedScore[i] =
                prefs.getString("time$i", ScoreCipher.encrypt("0", "SECRETKEY"))
            Log.d("Σωστό ή Λάθος", "encryptedScore[$i]=" + encryptedScore[i])
        }
        for (i in 0..10) {
            // parseInt throws NumberFormatException if a decrypted value is not a whole number.
            score[i] =
                Integer.parseInt(ScoreCipher.decrypt(encryptedScore[i].toString(), "SECRETKEY"))
            Log.d("Σωστό ή Λάθος", "score[$i]=" + score[i])
        }
        // A rank with no saved name or date gets an empty string.
        name[1] = prefs.getString("timename1", "")
        name[2] = prefs.getString("timename2", "")
        name[3] = prefs.getString("timename3", "")
        name[4] = prefs.getString("timename4", "")
        name[5] = prefs.getString("timename5", "")
        name[6] = prefs.getString("timename6", "")
        name[7] = prefs.getString("timename7", "")
        name[8] = prefs.getString("timename8", "")
        name[9] = prefs.getString("timename9", "")
        name[10] = prefs.getString("timename10", "")

        date[1] = prefs.getString("timedate1", "")
        date[2] = prefs.getString("timedate2", "")
        date[3] = prefs.getString("timedate3", "")
        date[4] = prefs.getString("timedate4", "")
        date[5] = prefs.getString("timedate5", "")
        date[6] = prefs.getString("timedate6", "")
        date[7] = prefs.getString("timedate7", "")
        date[8] = prefs.getString("timedate8", "")
        date[9] = prefs.getString("timedate9", "")
        date[10] = prefs.getString("timedate10", "")

        val entries = ArrayList<HighScoreEntry>()
        // Ranks keep their slot number rather than their place in the list. For example, if
        // score[3] is 0, the list shows ranks 1, 2, 4 and so on.
        for (i in 1..10) {
            val e = HighScoreEntry(i, score[i], name[i]!!, date[i]!!)
            if (score[i] > 0) {
                entries.add(e)
            }
        }

        listView.adapter = HighScoreAdapter(this, entries)
    }

    public override fun onResume() {
        super.onResume()
        // A new AdManager is made and asked for an ad on every resume, not just on first creation.
        AdManager(this).loadAd()
        if (NetworkChecker.isConnected(this)) {
            Log.d("Σωστό ή Λάθος", "signInSilently()")
            // Tying the listener to this activity means the Tasks API drops it when the activity
            // stops; SignInCallback handles the result.
            signInClient.silentSignIn().addOnCompleteListener(this, SignInCallback(this))
        }
    }


    /**
     * This is an inner class so getView can use the activity's getSystemService.
     */
    inner class HighScoreAdapter(context: Context, private val entries: ArrayList<HighScoreEntry>) :
        ArrayAdapter<HighScoreEntry>(context, R.layout.highscore_item, entries) {
        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val inflater =
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.highscore_item, null)
            val onoma = view.findViewById<TextView>(R.id.onoma)
            onoma.text = entries[position].name
            val score = view.findViewById<TextView>(R.id.score)
            val katataksi = view.findViewById<TextView>(R.id.katataksi)
            val date = view.findViewById<TextView>(R.id.date)
            katataksi.text = entries[position].position.toString()
            score.text = entries[position].score.toString()
            date.text = entries[position].date
            return view
        }
    }

    /**
     * One table row: its slot rank, its decrypted score, and the saved name and date.
     */
    class HighScoreEntry(val position: Int, val score: Int, val name: String, val date: String)
}
