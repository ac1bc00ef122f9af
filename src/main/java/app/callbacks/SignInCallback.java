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

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Objects;

import a3.a_2;
import a3.c_2;
import o4.f_2;
import p4.d_2;
import p4.e_2;

/**
 * Serves two unrelated callbacks, and owner's type depends on which one is used: a ScoreScreen for
 * onComplete, an f_2 for then. The wrong owner throws ClassCastException.
 */
public final class SignInCallback implements OnCompleteListener, Continuation {
    public final Object owner;

    @Override
    public final void onComplete(final Task task) {
        final ScoreScreen screen = (ScoreScreen) owner;

        if (task.isSuccessful()) {
            Log.d("Σωστό ή Λάθος", "signInSilently(): success");
            screen.isSignedIn = true;

            final GoogleSignInAccount googleSignAccount = GoogleSignIn.getLastSignedInAccount(screen);
            // Throws NullPointerException if no account is stored even though the silent sign-in
            // succeeded.
            Objects.requireNonNull(googleSignAccount);
            GamesClient gamesClient = Games.getGamesClient(screen, googleSignAccount);
            gamesClient.setViewForPopups(screen.findViewById(android.R.id.content));
            // Popups appear top centre over the content view.
            gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            Log.d("Σωστό ή Λάθος", "signInSilently(): failure", task.getException());
            Log.d("Σωστό ή Λάθος", "signInIntent");

            final GoogleSignInClient signInClient = screen.signInClient;
            // Fails loudly instead of starting explicit sign-in without a client.
            if (signInClient == null) {
                throw new IllegalStateException("mGoogleSignInClient has not been initialized");
            }
            // Player will need to sign in explicitly through the UI
            screen.startActivityForResult(signInClient.getSignInIntent(), screen.rcSignIn);
        }
    }

    @Override
    public final Object then(final Task task) {
        final f_2 remoteConfig = (f_2) owner;
        Boolean result =  false;

        if (task.isSuccessful()) {
            final d_2 fetchHandler = remoteConfig.c;

            // The replacement of fetchHandler.c happens under fetchHandler's lock and before b.a()
            // is called.
            synchronized (fetchHandler) {
                fetchHandler.c = Tasks.forResult(null);
            }

            fetchHandler.b.a();

            if(task.getResult() != null) {
                JSONArray experiments = ((e_2) task.getResult()).d;
                final c_2 analyticsConnector = remoteConfig.a;

                if (analyticsConnector != null) {
                    try {
                        // JSONException and a_2 are caught here, so they never fail the returned
                        // result.
                        analyticsConnector.c(f_2.c(experiments));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (a_2 ex) {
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
