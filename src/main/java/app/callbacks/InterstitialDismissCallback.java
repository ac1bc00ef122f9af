/*
 * Full-screen callbacks for an interstitial ad shown from the main screen, tying navigation to the
 * ad's lifecycle. When the ad appears, the activity's ad reference is cleared. Only when the user
 * dismisses the ad is the stored intent started.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;

import com.pelreza.factorfiction.MainScreenActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialDismissCallback extends FullScreenContentCallback {
    public final MainScreenActivity activity;
    public final Intent intent;

    public InterstitialDismissCallback(MainScreenActivity mainScreenActivity, Intent intent) {
        this.activity = mainScreenActivity;
        this.intent = intent;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("Σωστό ή Λάθος", "Ad was dismissed.");
        this.activity.startActivity(this.intent);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("Σωστό ή Λάθος", "Ad showed fullscreen content.");
        // After clearing, the activity holds no ad once this one has shown, and a later show needs
        // a fresh load to set the field again.
        this.activity.interstitialAd = null;
    }
}
