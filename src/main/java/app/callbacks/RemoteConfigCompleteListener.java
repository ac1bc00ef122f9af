/*
 * Runs when the remote config fetch task completes and applies its values to the main screen. It
 * parses the fetched numbers into activity fields and preferences. If the installed version is
 * older than the remote latest, it offers an app update. Otherwise, when the network is up, it
 * periodically promotes another game. The promotion picks a pair of game ids by language and shows
 * the first one not yet installed, skipping the popup when both are installed.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.afollestad.materialdialogs.utils.DialogsKt;
import com.afollestad.materialdialogs.utils.ViewsKt;
import com.pelreza.factorfiction.MainScreenActivity;
import com.pelreza.factorfiction.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.NetworkChecker;
import app.ads.NewGameProvider;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigCompleteListener implements OnCompleteListener {
    public final MainScreenActivity activity;

    public RemoteConfigCompleteListener(MainScreenActivity mainScreenActivity) {
        this.activity = mainScreenActivity;
    }

    @Override
    public final void onComplete(Task task) {
        MainScreenActivity mainScreenActivity = this.activity;
        // Every key is parsed with Integer.parseInt, so an empty or non-numeric remote value
        // throws NumberFormatException and aborts the rest of the callback at that point.
        int latestAppVersion = Integer.parseInt(mainScreenActivity.remoteConfig.getString("latest_app_version"));
        int newGameFrequency = Integer.parseInt(mainScreenActivity.remoteConfig.getString("newapp_frequency"));
        mainScreenActivity.newAppElFirst = Integer.parseInt(mainScreenActivity.remoteConfig.getString("newapp_el_first"));
        mainScreenActivity.newAppElSecond = Integer.parseInt(mainScreenActivity.remoteConfig.getString("newapp_el_second"));
        mainScreenActivity.newAppEnFirst = Integer.parseInt(mainScreenActivity.remoteConfig.getString("newapp_en_first"));
        mainScreenActivity.newAppEnSecond = Integer.parseInt(mainScreenActivity.remoteConfig.getString("newapp_en_second"));
        mainScreenActivity.interstitialFrequency = Integer.parseInt(mainScreenActivity.remoteConfig.getString("interstitial_frequency"));
        int firstGameEl = mainScreenActivity.newAppElFirst;
        int firstGameEn = mainScreenActivity.newAppEnFirst;
        // The first promoted game ids for both languages are written to the stats preferences on
        // every completion, so they persist across launches.
        SharedPreferences.Editor edit = mainScreenActivity.getSharedPreferences("stats", Context.MODE_PRIVATE).edit();
        edit.putInt("firstGameEl", firstGameEl);
        edit.putInt("firstGameEn", firstGameEn);
        edit.apply();
        // The interstitial frequency is written under key if only when it differs from the value
        // the activity saved earlier, which skips a redundant write.
        if (mainScreenActivity.interstitialFrequency != mainScreenActivity.savedInterstitialFrequency) {
            SharedPreferences.Editor edit2 = mainScreenActivity.getSharedPreferences("stats", Context.MODE_PRIVATE).edit();
            edit2.putInt("if", mainScreenActivity.interstitialFrequency);
            edit2.apply();
        }
        Log.d("Σωστό ή Λάθος", "MainScreen => appVersion: " + mainScreenActivity.appVersion);
        Log.d("Σωστό ή Λάθος", "MainScreen => latestAppVersion: " + latestAppVersion);
        Log.d("Σωστό ή Λάθος", "MainScreen => newGameFrequency: " + newGameFrequency);
        Log.d("Σωστό ή Λάθος", "MainScreen => interstitialFrequency: " + mainScreenActivity.interstitialFrequency);
        Log.d("Σωστό ή Λάθος", "MainScreen => newAppEnFirst: " + mainScreenActivity.newAppEnFirst);
        // An outdated install gets the update dialog and nothing else; the new-game promotion
        // below runs only when the app is current.
        if (mainScreenActivity.appVersion < latestAppVersion) {
            MaterialDialog dialog = new MaterialDialog(mainScreenActivity);
            dialog.title(R.string.newversion, null);
            dialog.message(R.string.newversion_content, null, null);
            dialog.cornerRadius(16.0f, null);
            dialog.icon(R.mipmap.ic_launcher, null);
            // Update opens the store listing through MarketRateAction. Later has no callback, so
            // it only closes the dialog.
            dialog.positiveButton(R.string.update, null, new MarketRateAction(mainScreenActivity));
            dialog.negativeButton(R.string.later, null, null);
            Integer whatsNewRes = R.string.whatsnew;
            WebsiteOpenAction websiteOpenAction = new WebsiteOpenAction(mainScreenActivity);
            // The neutral button is wired by hand: its callback is added to the dialog's neutral
            // listener list, then its label is set from the whatsnew string.
            dialog.neutralListeners.add(websiteOpenAction);
            // Neutral "what's new" button
            DialogActionButton button = DialogActionExtKt.getActionButton(dialog, WhichButton.NEUTRAL);
            if (whatsNewRes != null || !ViewsKt.isVisible(button)) {
                DialogsKt.populateText(dialog, button, whatsNewRes, null, 0, dialog.buttonFont, null);
            }
            dialog.show();
        } else if (NetworkChecker.isNetworkAvailable(mainScreenActivity)) {
            int gamesPlayed = mainScreenActivity.gamesPlayed;
            // The promotion shows every newGameFrequency games and never at zero games. With
            // frequency 5, gamesPlayed 10 gives 10 % 5 == 0 and shows it, while 12 does not. A
            // frequency of 0 throws ArithmeticException.
            if (gamesPlayed % newGameFrequency == 0 && gamesPlayed > 0) {
                NewGameProvider newGameProvider;
                // The Greek locale uses the el pair of game ids, and every other language uses the
                // en pair.
                if (Intrinsics.areEqual(mainScreenActivity.language, "el")) {
                    newGameProvider = new NewGameProvider(mainScreenActivity, mainScreenActivity.newAppElFirst, mainScreenActivity.newAppElSecond);
                } else {
                    newGameProvider = new NewGameProvider(mainScreenActivity, mainScreenActivity.newAppEnFirst, mainScreenActivity.newAppEnSecond);
                }
                StringBuilder sb = new StringBuilder("NewGamePopup => firstGame:");
                Log.d("Σωστό ή Λάθος", sb.append(newGameProvider.firstGame.title).toString());
                String firstPackage = newGameProvider.firstGame.packageName;
                Context context = newGameProvider.context;
                PackageManager packageManager = context.getPackageManager();
                boolean firstInstalled = false;
                // getPackageInfo succeeds only for an installed package; NameNotFoundException
                // leaves the flag false.
                try {
                    packageManager.getPackageInfo(firstPackage, 1);
                    firstInstalled = true;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                NewGameProvider.NewGame newGame;
                if (firstInstalled) {
                    Log.d("Σωστό ή Λάθος", "NewGamePopUp: Το πρώτο παιχνίδι είναι εγκατεστημένο ήδη.");
                    String secondPackage = newGameProvider.secondGame.packageName;
                    PackageManager packageManager2 = context.getPackageManager();
                    boolean secondInstalled = false;
                    try {
                        packageManager2.getPackageInfo(secondPackage, 1);
                        secondInstalled = true;
                    } catch (PackageManager.NameNotFoundException unused2) {
                    }
                    // When both promoted games are installed there is nothing to offer, so the
                    // method returns without a dialog.
                    if (secondInstalled) {
                        Log.d("Σωστό ή Λάθος", "NewGamePopUp: Ο χρήστης έχει και τα δύο παιχνίδια!");
                        return;
                    }
                    newGame = newGameProvider.secondGame;
                } else {
                    newGame = newGameProvider.firstGame;
                }
                // Shows the first game if it is missing, otherwise the second. For example, with
                // the first installed and the second not, the second is shown.
                newGameProvider.showNewGameDialog(newGame);
            }
        }
    }
}
