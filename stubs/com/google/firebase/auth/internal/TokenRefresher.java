// Stand-in for Firebase Auth (com.google.firebase.auth): the ID token refresher and its backoff state.
package com.google.firebase.auth.internal;

import android.os.Handler;

import com.google.android.gms.common.logging.Logger;

public final class TokenRefresher {
    public static final Logger LOGGER = new Logger("TokenRefresher");

    /** The wait before the next refresh, in seconds. */
    public long backoffSeconds;
    /** When the next refresh is due, in wall-clock milliseconds. */
    public long nextRefreshMillis;
    public final Handler handler;
    public final Runnable refreshRunnable;

    public TokenRefresher(Handler handler, Runnable refreshRunnable) {
        this.handler = handler;
        this.refreshRunnable = refreshRunnable;
    }
}
