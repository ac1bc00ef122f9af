/*
 * Routes clicks for four screens through one listener: the constructor stores a target object and
 * a kind, and onClick casts the target to the type that kind expects. Kind 0 opens a web page from
 * the about screen, and kind 1 closes the score screen. Kind 2 starts or resumes play from the
 * level selector activity, and any other kind does the same from a game fragment. To resume, a
 * dialog offers to continue the saved level, and its yes and no buttons go to separate callbacks
 * that launch the saved level or reset it to 1.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelreza.factorfiction.AboutScreen;
import com.pelreza.factorfiction.R;
import com.pelreza.factorfiction.ScoreScreen;
import com.pelreza.factorfiction.SingleSelectActivity;

import app.ui.menu.GameFragment;
import app.ui.menu.NoButtonAction;
import app.ui.menu.YesButtonAction;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It must agree with the runtime type of target, or the cast in
     * that branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Float cornerRadius = 16.0F;
        Integer iconRes = R.mipmap.ic_launcher;
        Integer yesRes = R.string.yes;
        Integer noRes = R.string.no;
        Integer continueRes = R.string.continue_game;
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                AboutScreen aboutScreen = (AboutScreen) obj;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://developer.example/my-story"));
                aboutScreen.startActivity(intent);
                return;
            case 1:
                Activity activity = (ScoreScreen) obj;
                activity.finish();
                return;
            case 2:
                SingleSelectActivity singleSelectActivity = (SingleSelectActivity) obj;
                // Plays the loaded click sound once when sound is on, with priority 1, no loop and
                // normal rate.
                if (singleSelectActivity.soundEnabled) {
                    SoundPool soundPool = singleSelectActivity.soundPool;
                    soundPool.play(singleSelectActivity.soundId, 100.0f, 100.0f, 1, 0, 1.0f);
                }
                int level = singleSelectActivity.level;
                // A player at level 1 has no saved progress to offer, so play starts at once. For
                // example, level 7 skips this and falls through to the continue dialog.
                if (level == 1 && level <= 60) {
                    singleSelectActivity.startGame();
                    return;
                }
                // The saved_game string is formatted with the level number, so level 7 puts 7 into
                // the message.
                String message = singleSelectActivity.getString(R.string.saved_game, level);
                MaterialDialog selectDialog = new MaterialDialog(singleSelectActivity);
                selectDialog.title(continueRes, null);
                selectDialog.message(null, message, null);
                selectDialog.cornerRadius(cornerRadius, null);
                selectDialog.icon(iconRes, null);
                // Yes launches the saved level with the activity's stored settings. No resets the
                // saved level to 1 and starts over.
                selectDialog.positiveButton(yesRes, null, new HelpLevelLauncher(singleSelectActivity));
                selectDialog.negativeButton(noRes, null, new ResetLevelAction(singleSelectActivity));
                selectDialog.show();
                return;
            default:
                // Any kind other than 0, 1 or 2 lands here, so the target must be a GameFragment.
                GameFragment gameFragment = (GameFragment) obj;
                if (gameFragment.soundEnabled) {
                    SoundPool fragmentSoundPool = gameFragment.soundPool;
                    fragmentSoundPool.play(gameFragment.soundId, 100.0f, 100.0f, 1, 0, 1.0f);
                }
                int fragmentLevel = gameFragment.level;
                if (fragmentLevel == 1 && fragmentLevel <= 60) {
                    gameFragment.startGame();
                    return;
                }
                String fragmentMessage = gameFragment.getString(R.string.saved_game, fragmentLevel);
                // getContext returns null once the fragment is detached. In that case the click
                // ends with no dialog rather than building one on a null context.
                Context context = gameFragment.getContext();
                if (context != null) {
                    MaterialDialog fragmentDialog = new MaterialDialog(context);
                    fragmentDialog.title(continueRes, null);
                    fragmentDialog.message(null, fragmentMessage, null);
                    fragmentDialog.cornerRadius(cornerRadius, null);
                    fragmentDialog.icon(iconRes, null);
                    fragmentDialog.positiveButton(yesRes, null, new YesButtonAction(gameFragment));
                    fragmentDialog.negativeButton(noRes, null, new NoButtonAction(gameFragment));
                    fragmentDialog.show();
                    return;
                }
                return;
        }
    }

    public ButtonClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
