// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no ads are served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner slot for layouts; it stays empty, as no ad is served. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No request is sent here, unlike the SDK, which fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
