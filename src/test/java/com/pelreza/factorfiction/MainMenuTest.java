/*
 * Checks how the main menu reacts to the stored play count, the installed app version and other
 * installed packages. menu() writes the played count before it builds MainScreenActivity, and
 * install() makes a package visible to the package manager. Each test sets this state first and
 * then reads the dialog or the intent that the menu produced.
 */
package com.pelreza.factorfiction;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainScreenActivity menu(int played) {
        // Committed before the activity is built, so the count is in place when the menu starts.
        app.getSharedPreferences("stats", 0).edit().putInt("played", played).commit();
        return Robolectric.buildActivity(MainScreenActivity.class).setup().get();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    // Each menu button opens its screen; the first click shows the loaded interstitial, whose dismissal opens it.
    @Test
    public void buttonsOpenScreensAfterInterstitial() {
        MainScreenActivity menu = menu(0);
        assertNotNull(menu.interstitialAd);
        int[] ids = {R.id.bt_single, R.id.bt_multiplayer, R.id.bt_scores, R.id.bt_achievements, R.id.bt_settings, R.id.bt_about};
        Class<?>[] screens = {SingleSelectActivity.class, MultiplayerScreen.class, ScoreScreen.class,
                AchievementsScreen.class, SettingsScreen.class, AboutScreen.class};
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            // The interstitial is cleared by the first click and stays null, so the later buttons
            // open their screens straight away.
            assertNull(menu.interstitialAd);
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // With 0 games played and the current version installed, no dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // An installed version below latest_app_version shows the update dialog; update logs and opens the market.
    @Test
    public void olderVersionOffersUpdate() {
        // Version code 0 puts the installed version below the latest one, which brings up the
        // update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainScreenActivity menu = menu(5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.newversion), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(menu).getNextStartedActivity();
        assertEquals("market://details?id=com.pelreza.factorfiction", market.getDataString());
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.contains("ΕΝΗΜΕΡΩΣΗ")));
    }

    // Every newapp_frequency games the new-game dialog offers the second game when the first is installed, none when both are.
    @Test
    public void newGameDialogOnFrequency() {
        // With 4 games played no dialog shows; with 5 played one does.
        menu(4);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        install("com.pelreza.geoquiz");
        menu(5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String flags = app.getString(R.string.new_game_title, app.getString(R.string.flagsquiz_title));
        assertEquals(flags, shadowOf(dialog).getTitle().toString());
        install("com.pelreza.geoquizflags");
        menu(10);
        // With both packages installed there is nothing left to offer, so no newer dialog replaces
        // the one from the previous check.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    // A more-games row's download button opens the store chooser for that game.
    @Test
    public void moreGamesRowOpensStoreChooser() {
        MainScreenActivity menu = menu(0);
        // The row at index 1 is the second game's; its download button targets that game's store
        // page.
        ViewGroup row = (ViewGroup) ((ViewGroup) menu.findViewById(R.id.rv_apps)).getChildAt(1);
        row.findViewById(R.id.bt_download).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the view intent in EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=com.pelreza.geoquizflags", view.getDataString());
    }
}
