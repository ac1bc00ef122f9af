// Stand-in for Firebase Crashlytics' analytics event logger (com.google.firebase.crashlytics).
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsLogger {
    void logEvent(Bundle params, String name);
}
