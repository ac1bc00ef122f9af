/*
 * Implements several Play Games, Firebase and consent-library callback interfaces in one class,
 * holding a target object and an integer kind chosen at construction. As a component factory, kind
 * 0 returns the target itself and any other kind builds a DefaultHeartBeatController whose
 * executor is looked up by the target qualifier. As a task continuation, kind 4 waits on the
 * remote config's fetched and activated configs and chains an activation step, while any other
 * kind wraps a fetch response in a completed task. The completion listener handles silent sign-in
 * on the achievements screen, and the consent listener stores and may show the form on the main
 * screen. Each method casts target to the type it needs, so pairing the wrong target with a
 * callback throws ClassCastException.
 */
package app.compat;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;

import com.pelreza.factorfiction.AchievementsScreen;
import com.pelreza.factorfiction.MainScreenActivity;
import com.pelreza.factorfiction.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.ActivationContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

import app.callbacks.ConsentStatusListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback implementation; {@code kind} selects which callback this instance serves.
 */
public final class CallbackDispatcher implements OnCompleteListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener, OnSuccessListener, SuccessContinuation, ComponentFactory {
    /**
     * Object each callback acts on. Its expected type depends on which interface method is called
     * and, for create and then, on kind.
     */
    public final Object target;
    /**
     * Chooses the branch in create (0 versus any other) and in then (4 versus any other). The
     * remaining callbacks ignore it.
     */
    public final int kind;

    /**
     * Kind 0 is a constant factory that hands back the stored instance. Any other kind treats
     * target as the Qualified key of an executor and builds a heartbeat controller from the
     * container's context, the app's persistence key, the set of heartbeat consumers, a provider
     * of user-agent publishers and that executor.
     */
    @Override
    public Object create(ComponentContainer container) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return target;
            default:
                Qualified qualifier = (Qualified) target;
                return new DefaultHeartBeatController(container.get(Context.class), container.get(FirebaseApp.class).getPersistenceKey(),
                        container.setOf(HeartBeatConsumer.class), container.getProvider(UserAgentPublisher.class),
                        (Executor) container.get(qualifier));
        }
    }

    /**
     * Handles the silent sign-in task, and target must be an AchievementsScreen. On success it
     * stores an achievements client for the signed-in account, places popups, then unlocks every
     * tier the screen's counters reach. On failure it logs the exception and starts the
     * interactive sign-in flow.
     */
    @Override
    public void onComplete(Task task) {
        AchievementsScreen achievementsScreen = (AchievementsScreen) target;
        if (task.isSuccessful()) {
            Object result = task.getResult();
            // A successful task with a null account throws NullPointerException here, before the
            // cast and the Games call.
            Intrinsics.checkNotNull(result);
            AchievementsClient achievementsClient = Games.getAchievementsClient(achievementsScreen, (GoogleSignInAccount) result);
            achievementsScreen.mAchievementsClient = achievementsClient;
            Log.d("Σωστό ή Λάθος", "signInSilently(): success");
            // The popup client is built from the cached last signed-in account, not from the task
            // result, and checkNotNull throws if none is cached.
            GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(achievementsScreen);
            Intrinsics.checkNotNull(lastSignedInAccount);
            GamesClient client = Games.getGamesClient(achievementsScreen, lastSignedInAccount);
            // Popups attach to the activity's content view and appear at the top, centered
            // horizontally.
            client.setViewForPopups(achievementsScreen.findViewById(android.R.id.content));
            client.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Each threshold is tested on its own, not as an else chain, so a high count unlocks
            // every lower tier as well: with gamesPlayed at 120, the 10, 20, 50 and 100
            // achievements are unlocked and the 250 one is not.
            if (achievementsScreen.gamesPlayed >= 10) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_10_games_played));
            }
            if (achievementsScreen.gamesPlayed >= 20) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_20_games_played));
            }
            if (achievementsScreen.gamesPlayed >= 50) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_50_games_played));
            }
            if (achievementsScreen.gamesPlayed >= 100) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_100_games_played));
            }
            if (achievementsScreen.gamesPlayed >= 250) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_250_games_played));
            }
            if (achievementsScreen.gamesPlayed >= 500) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_500_games_played));
            }
            if (achievementsScreen.gamesPlayed >= 1000) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_1000_games_played));
            }
            // Multiplayer tiers start at one game, so a single multiplayer game already unlocks
            // the first of them.
            if (achievementsScreen.multiplayerGamesPlayed >= 1) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_first_multiplayer_game));
            }
            if (achievementsScreen.multiplayerGamesPlayed >= 10) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_10_multiplayer_games));
            }
            if (achievementsScreen.multiplayerGamesPlayed >= 50) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_50_multiplayer_games));
            }
            if (achievementsScreen.multiplayerGamesPlayed >= 100) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_100_multiplayer_games));
            }
            if (achievementsScreen.multiplayerGamesPlayed >= 250) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_250_multiplayer_games));
            }
            // Points tiers follow the same rule; 1600 points unlocks the 500, 1000 and 1500
            // achievements.
            if (achievementsScreen.points >= 500) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_500_points));
            }
            if (achievementsScreen.points >= 1000) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_1000_points));
            }
            if (achievementsScreen.points >= 1500) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_1500_points));
            }
            if (achievementsScreen.points >= 2000) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_2000_points));
            }
            if (achievementsScreen.points >= 5000) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_5000_points));
            }
            if (achievementsScreen.points >= 7500) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_7500_points));
            }
            if (achievementsScreen.points >= 10000) {
                achievementsScreen.mAchievementsClient.unlock(achievementsScreen.getString(R.string.achievement_10000_points));
            }
        } else {
            Log.d("Σωστό ή Λάθος", "signInSilently(): failure", task.getException());
            Log.d("Εκατομμυριούχος", "signInIntent");
            GoogleSignInClient googleSignInClient = achievementsScreen.mGoogleSignInClient;
            // The interactive sign-in result returns to the activity under signInRequestCode; this
            // method does nothing more with it.
            achievementsScreen.startActivityForResult(googleSignInClient.getSignInIntent(), achievementsScreen.signInRequestCode);
        }
    }

    /**
     * target must be a MainScreenActivity whose consentInformation is already set, because its
     * status is read right after the form is stored.
     */
    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        MainScreenActivity mainScreenActivity = (MainScreenActivity) target;
        // The loaded form is stored whatever the status is. It is shown at once only when consent
        // is required.
        mainScreenActivity.consentForm = consentForm;
        ConsentInformation consentInformation = mainScreenActivity.consentInformation;
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            ConsentForm loadedForm = mainScreenActivity.consentForm;
            // A new ConsentStatusListener wrapping the same activity is passed to show as the
            // dismissal callback.
            loadedForm.show(mainScreenActivity, new ConsentStatusListener(mainScreenActivity));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Passes the success value unchanged to invoke. target must be a Function1 whatever
        // the kind is.
        Function1 callback = (Function1) target;
        callback.invoke(obj);
    }

    /**
     * The incoming value is ignored in both branches. Kind 4 treats target as the remote config
     * instance; any other kind returns an already completed task holding the target fetch
     * response.
     */
    @Override
    public Task then(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 4:
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) target;
                // Both config tasks are taken before waiting. whenAllComplete succeeds even if
                // either task fails, so the continuation receives both tasks and can inspect each
                // outcome.
                Task<ConfigContainer> fetchedTask = remoteConfig.fetchedConfigs.get();
                Task<ConfigContainer> activatedTask = remoteConfig.activatedConfigs.get();
                Task whenAllComplete = Tasks.whenAllComplete(fetchedTask, activatedTask);
                ActivationContinuation completedTask = new ActivationContinuation(remoteConfig, fetchedTask, activatedTask, 0);
                // The continuation runs on the remote config's executor, not on the thread that
                // completed the tasks.
                return whenAllComplete.continueWithTask(remoteConfig.executor, completedTask);
            default:
                ConfigFetchHandler.FetchResponse holder = (ConfigFetchHandler.FetchResponse) target;
                return Tasks.forResult(holder);
        }
    }

    /**
     * Nothing is validated here, so a wrong target type only shows up as a cast failure when a
     * callback runs.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
