// Stand-in for the Firebase data transport runtime (com.google.android.datatransport): its log helpers.
package com.google.android.datatransport.runtime.logging;

import android.util.Log;

public final class Logging {
    private Logging() {
    }

    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }

    public static void d(String tag, String format, Object arg) {
        // Logs at once, without the library's Log.isLoggable check on the tag.
        Log.d(getTag(tag), String.format(format, arg));
    }
}
