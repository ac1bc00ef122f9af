/*
 * Main menu and first screen of the app. onCreate reads the play count and the interstitial
 * frequency, loads the banner and an interstitial, and asks for consent, loading a form when one
 * is available. It then fetches the remote config: a first listener acts on the config, and a
 * second one fills the more-games list for the current language. clicked opens each menu screen,
 * showing the loaded interstitial first when there is one.
 */
package com.pelreza.factorfiction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;

import app.ads.AdManager;
import app.ads.DispatchHandler;
import app.ads.LocaleContextWrapper;
import app.ads.NewGameProvider;
import app.callbacks.AdInitializationListener;
import app.callbacks.InterstitialDismissCallback;
import app.callbacks.InterstitialLoadCallback;
import app.callbacks.RemoteConfigCompleteListener;
import app.callbacks.SdkCallbackHandler;
import app.compat.CallbackDispatcher;

/**
 * The main menu and the app's start. It asks for consent, fetches the remote config (whose
 * listener shows the update or new-game dialog), loads an interstitial that is shown before the
 * next screen opens, and lists more games.
 */
public class MainScreenActivity extends Activity {

    public final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    public ConsentInformation consentInformation;
    public ConsentForm consentForm;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Stay 0 until the remote config listener sets them, and they are passed to NewGameProvider as
     * they stand.
     */
    public int newAppElFirst, newAppElSecond, newAppEnFirst, newAppEnSecond;
    public int interstitialFrequency, savedInterstitialFrequency;
    public int appVersion, gamesPlayed;
    /**
     * Set in attachBaseContext, before onCreate runs, and used later to choose between the Greek
     * and the English new games.
     */
    public String language = "en";
    public InterstitialAd interstitialAd;
    public DispatchHandler dispatchHandler;

    @Override
    protected void attachBaseContext(Context base) {
        language = LocaleContextWrapper.language(base);
        super.attachBaseContext(LocaleContextWrapper.wrap(base, language));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        SharedPreferences stats = getSharedPreferences("stats", MODE_PRIVATE);
        gamesPlayed = stats.getInt("played", 0);
        // The frequency defaults to 3 when none has been stored.
        savedInterstitialFrequency = stats.getInt("if", 3);
        dispatchHandler = new DispatchHandler(this);
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves the version at 0 instead of ending onCreate.
            appVersion = 0;
        }

        MobileAds.initialize(this, new AdInitializationListener());
        // InterstitialLoadCallback receives the loaded ad; clicked only shows an interstitial
        // while the interstitialAd field is not null.
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
        new AdManager(this).loadAd();

        // The one handler serves both failures: updating the consent info and loading the form.
        SdkCallbackHandler consentError = new SdkCallbackHandler(3);
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(), () -> {
            // A form is only loaded when the consent service reports one, and CallbackDispatcher
            // with kind 0 receives it.
            if (consentInformation.isConsentFormAvailable()) {
                UserMessagingPlatform.loadConsentForm(this, new CallbackDispatcher(this, 0), consentError::onConsentInfoUpdateFailure);
            }
        }, consentError);

        remoteConfig = FirebaseRemoteConfig.getInstance(this);
        // The local defaults fill in values until a fetch succeeds or whenever it fails.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Both listeners run on the main thread in the order they were added, and the list is
        // built even when the fetch fails.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigCompleteListener(this))
                .addOnCompleteListener(this, task -> {
                    // The language's two new games, once the listener above has set them from the remote config
                    boolean greek = language.equals("el");
                    // Any language other than "el" takes the English pair.
                    NewGameProvider games = new NewGameProvider(this, greek ? newAppElFirst : newAppEnFirst, greek ? newAppElSecond : newAppEnSecond);
                    RecyclerView apps = findViewById(R.id.rv_apps);
                    // Always two rows: the first game, then the second.
                    apps.setAdapter(new AppsAdapter(Arrays.asList(games.firstGame, games.secondGame)));
                });
    }

    public void clicked(View v) {
        Class<?> screen;
        switch (v.getId()) {
            case R.id.bt_single:
                screen = SingleSelectActivity.class;
                break;
            case R.id.bt_multiplayer:
                screen = MultiplayerScreen.class;
                break;
            case R.id.bt_scores:
                screen = ScoreScreen.class;
                break;
            case R.id.bt_achievements:
                screen = AchievementsScreen.class;
                break;
            case R.id.bt_settings:
                screen = SettingsScreen.class;
                break;
            case R.id.bt_about:
                screen = AboutScreen.class;
                break;
            default:
                // A click from any other view opens nothing.
                return;
        }
        Intent intent = new Intent(this, screen);
        // A loaded interstitial is shown first; its dismissal opens the screen.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback(this, intent));
            interstitialAd.show(this);
        } else {
            startActivity(intent);
        }
    }
}
