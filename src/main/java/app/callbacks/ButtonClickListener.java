package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.view.View;

import com.pelreza.factorfiction.AboutScreen;
import com.pelreza.factorfiction.R;
import com.pelreza.factorfiction.ScoreScreen;
import com.pelreza.factorfiction.SingleSelectActivity;

import app.ui.menu.GameFragment;
import app.ui.menu.NoButtonAction;
import app.ui.menu.YesButtonAction;

/**
 * One listener serves several screens. kind picks the branch, and target must match it or the cast
 * throws ClassCastException: 0 AboutScreen, 1 ScoreScreen, 2 SingleSelectActivity, anything else
 * GameFragment.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Dialog settings shared by both saved-game prompts below.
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
                if (singleSelectActivity.soundEnabled) {
                    SoundPool soundPool = singleSelectActivity.soundPool;
                    soundPool.play(singleSelectActivity.soundId, 100.0f, 100.0f, 1, 0, 1.0f);
                }
                int i4 = singleSelectActivity.level;
                // At level 1 the game starts at once. Any other level first shows a dialog
                // offering to continue from that level.
                if (i4 == 1 && i4 <= 60) {
                    singleSelectActivity.startGame();
                    return;
                }
                // The level number is formatted into the saved_game string, for example level 7
                // appears as 7 in the message.
                String message = singleSelectActivity.getString(R.string.saved_game, Integer.valueOf(i4));
                b2.c_2 selectDialog = new b2.c_2(singleSelectActivity);
                b2.c_2.g(selectDialog, continueRes, null, 2);
                b2.c_2.d(selectDialog, null, message, 5);
                b2.c_2.a(selectDialog, cornerRadius);
                b2.c_2.b(selectDialog, iconRes);
                // Yes opens the help level with the saved settings. No stores level 1 and starts
                // from the beginning.
                b2.c_2.f(selectDialog, yesRes, new HelpLevelLauncher(singleSelectActivity));
                b2.c_2.e(selectDialog, noRes, new ResetLevelAction(singleSelectActivity), 2);
                selectDialog.show();
                return;
            default:
                GameFragment gameFragment = (GameFragment) obj;
                if (gameFragment.soundEnabled) {
                    SoundPool fragmentSoundPool = gameFragment.soundPool;
                    fragmentSoundPool.play(gameFragment.soundId, 100.0f, 100.0f, 1, 0, 1.0f);
                }
                int i6 = gameFragment.level;
                // Same flow as kind 2, but driven by the fragment's own fields.
                if (i6 == 1 && i6 <= 60) {
                    gameFragment.startGame();
                    return;
                }
                String fragmentMessage = gameFragment.getString(R.string.saved_game, Integer.valueOf(i6));
                Context context = gameFragment.getContext();
                // getContext returns null for a fragment not attached to an activity. In that case
                // only the click sound plays and no dialog appears.
                if (context != null) {
                    b2.c_2 fragmentDialog = new b2.c_2(context);
                    b2.c_2.g(fragmentDialog, continueRes, null, 2);
                    b2.c_2.d(fragmentDialog, null, fragmentMessage, 5);
                    b2.c_2.a(fragmentDialog, cornerRadius);
                    b2.c_2.b(fragmentDialog, iconRes);
                    b2.c_2.f(fragmentDialog, yesRes, new YesButtonAction(gameFragment));
                    b2.c_2.e(fragmentDialog, noRes, new NoButtonAction(gameFragment), 2);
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
