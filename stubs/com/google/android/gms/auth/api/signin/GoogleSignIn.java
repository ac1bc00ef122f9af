// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): no sign-in service; a test signs a player in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public final class GoogleSignIn {
    /** The signed-in account of each application; a new application starts signed out. */
    private static final Map<Context, GoogleSignInAccount> ACCOUNTS = new WeakHashMap<>();

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    /**
     * Reads only this process's map, so no sign-in outlives it, unlike the library, which keeps
     * the account on the device.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        synchronized (ACCOUNTS) {
            return ACCOUNTS.get(context.getApplicationContext());
        }
    }

    /** Test hook: signs a player in for the context's application. */
    public static GoogleSignInAccount signInForTest(Context context) {
        GoogleSignInAccount account = new GoogleSignInAccount();
        synchronized (ACCOUNTS) {
            ACCOUNTS.put(context.getApplicationContext(), account);
        }
        return account;
    }
}
