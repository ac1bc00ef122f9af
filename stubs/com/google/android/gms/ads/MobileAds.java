// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no ads are served.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing needs starting here, so the listener hears at once that start-up is complete. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener runs before initialize returns, on the calling thread; the SDK reports
        // completion later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
