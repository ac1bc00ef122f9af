// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): no sign-in service; a test signs a player in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    /** The action of the interactive sign-in intent; nothing on the device answers it. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** Succeeds with the signed-in account, or fails when no player is signed in. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        return account != null ? Tasks.forResult(account) : Tasks.forException(new IllegalStateException("Sign-in required"));
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
