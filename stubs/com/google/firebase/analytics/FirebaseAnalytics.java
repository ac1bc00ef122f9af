// Stand-in for Firebase Analytics (com.google.firebase.analytics): events go to the log, tag "FA".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    /** The recorder that logEvent hands each event to. */
    public final Recorder a = new Recorder();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        a.zzx(name, params);
    }

    public static final class Recorder {
        public void zzx(String name, Bundle params) {
            Log.i("FA", "Logging event: " + name + (params == null ? "" : ", params: " + params));
        }
    }
}
