// Stand-in for Google Play Games services (com.google.android.gms.games): achievements and scores kept in memory.
package com.google.android.gms.games;

import android.view.View;

/** Where the games service would draw its pop-ups; this stand-in draws none. */
public final class GamesClient {
    GamesClient() {
    }

    public void setViewForPopups(View view) {
    }

    public void setGravityForPopups(int gravity) {
    }
}
