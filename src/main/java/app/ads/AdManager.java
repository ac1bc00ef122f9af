/*
 * Asks the ad network for a banner in the view with id adView inside the given activity's current
 * content.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelreza.factorfiction.R;

/**
 * Loads the banner of the screen it is made for. A layout without an adView shows no banner.
 */
public final class AdManager {
    public final Activity activity;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public final void loadAd() {
        // The view is looked up in the content already set, so loadAd must run after
        // setContentView or it finds nothing.
        AdView adView = activity.findViewById(R.id.adView);
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
