/*
 * Main menu section for the level game. Each time it shows, it reloads the sound setting and the
 * saved level's settings, then shows that level's number. The play button calls
 * ButtonClickListener with kind 3, and the saved-game dialog's actions read these fields.
 */
package app.ui.menu;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelreza.factorfiction.R;
import com.pelreza.factorfiction.SinglePlayerHelpLevel;
import com.pelreza.factorfiction.SingleSelectActivity;

import app.callbacks.ButtonClickListener;

/**
 * The main menu's play button for the levels, from the saved level.
 */
public class GameFragment extends Fragment {

    /**
     * Read again in every onResume, so a change made in settings applies when the menu returns.
     */
    public boolean soundEnabled = true;
    public SoundPool soundPool;
    public int soundId;
    /**
     * The saved level and its settings from the level table, read again each time the menu shows.
     */
    public int level = 1, lives = 8, questions = 8, pass = 4, time = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        view.findViewById(R.id.bt_play).setOnClickListener(new ButtonClickListener(this, 3));
        // At most two click sounds play at once on the music stream.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        // The id comes back at once, but the sample loads in the background, so a very early play
        // may be silent.
        soundId = soundPool.load(getContext(), R.raw.click, 1);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        soundEnabled = getContext().getSharedPreferences("stats", Context.MODE_PRIVATE).getBoolean("sound", true);
        // The array comes in the order level, lives, questions, passes, time, which the
        // assignments below follow.
        int[] saved = SingleSelectActivity.readSavedLevel(getContext());
        level = saved[0];
        lives = saved[1];
        questions = saved[2];
        pass = saved[3];
        time = saved[4];
        ((TextView) getView().findViewById(R.id.tv_level)).setText(getString(R.string.level) + " " + level);
    }

    /**
     * Starts level 1, whose settings are SinglePlayerHelpLevel's defaults.
     */
    public final void startGame() {
        startActivity(new Intent(getContext(), SinglePlayerHelpLevel.class).putExtra("level", 1));
    }
}
