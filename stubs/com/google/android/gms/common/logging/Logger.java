// Stand-in for Google Play services base (com.google.android.gms.common): a tagged logger.
package com.google.android.gms.common.logging;

import android.util.Log;

public final class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void v(String message) {
        Log.v(tag, message);
    }
}
