/*
 * Handles the result of a silent Play Games sign-in for ScoreScreen and, separately, the
 * activation step of a Firebase Remote Config fetch. On sign-in success it marks the screen as
 * signed in and points Games popups at the screen's content view. On failure it starts the
 * interactive sign-in activity with rcSignIn. For a successful task, the then path resets the
 * fetched config cache, passes the activated container's ABT experiments to FirebaseABTesting and
 * returns true. For a failed task it returns false.
 */
package app.callbacks;

import android.util.Log;
import android.view.Gravity;

import com.pelreza.factorfiction.ScoreScreen;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Objects;


/**
 * Serves two unrelated callbacks, and owner's type depends on which one is used: a ScoreScreen for
 * onComplete, a FirebaseRemoteConfig for then. The wrong owner throws ClassCastException.
 */
public final class SignInCallback implements OnCompleteListener, Continuation {
    /**
     * Typed as Object so one class can hold either owner. Each callback casts it on entry.
     */
    public final Object owner;

    @Override
    public final void onComplete(final Task task) {
        final ScoreScreen screen = (ScoreScreen) owner;

        if (task.isSuccessful()) {
            Log.d("Σωστό ή Λάθος", "signInSilently(): success");
            screen.isSignedIn = true;

            // requireNonNull throws NullPointerException if no account was stored, even though the
            // task reported success.
            final GoogleSignInAccount googleSignAccount = GoogleSignIn.getLastSignedInAccount(screen);
            Objects.requireNonNull(googleSignAccount);
            GamesClient gamesClient = Games.getGamesClient(screen, googleSignAccount);
            gamesClient.setViewForPopups(screen.findViewById(android.R.id.content));
            // Popups appear top centre over the content view.
            gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            Log.d("Σωστό ή Λάθος", "signInSilently(): failure", task.getException());
            Log.d("Σωστό ή Λάθος", "signInIntent");

            // Without a sign-in client the screen cannot fall back to the interactive sign-in, so
            // the missing client is reported as IllegalStateException.
            final GoogleSignInClient signInClient = screen.signInClient;
            if (signInClient == null) {
                throw new IllegalStateException("mGoogleSignInClient has not been initialized");
            }
            // Player will need to sign in explicitly through the UI
            screen.startActivityForResult(signInClient.getSignInIntent(), screen.rcSignIn);
        }
    }

    @Override
    public final Object then(final Task task) {
        final FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) owner;
        // Stays false unless the task succeeded. This Boolean becomes the result of the
        // continuation.
        Boolean result =  false;

        if (task.isSuccessful()) {
            final ConfigCacheClient fetchedConfigsCache = remoteConfig.fetchedConfigs;

            // The cached task is replaced under the cache's lock, and before the stored copy is
            // cleared.
            synchronized (fetchedConfigsCache) {
                fetchedConfigsCache.cachedContainerTask = Tasks.forResult(null);
            }

            fetchedConfigsCache.storageClient.clear();

            // A successful task with a null result skips the ABT update but still returns true.
            if(task.getResult() != null) {
                JSONArray experiments = ((ConfigContainer) task.getResult()).getAbtExperiments();
                final FirebaseABTesting firebaseAbt = remoteConfig.firebaseAbt;

                // With no ABT instance attached, experiments are left as they were and the result
                // is unaffected.
                if (firebaseAbt != null) {
                    try {
                        // JSONException and AbtException are caught here, so they never fail the
                        // returned result.
                        firebaseAbt.replaceAllExperiments(FirebaseRemoteConfig.toExperimentInfoMaps(experiments));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException ex) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", ex);
                    }
                }
            } else
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");

            result = true;
        }
        return result;
    }

    public SignInCallback(Object owner) {
        this.owner = owner;
    }
}
