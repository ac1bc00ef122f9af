/*
 * Update-button callback of the new-version dialog. It records an analytics event through the
 * activity's dispatch handler when one is available, then opens the app's store listing.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.pelreza.factorfiction.MainScreenActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.DispatchHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MarketRateAction extends Lambda implements Function1 {
    public final MainScreenActivity activity;

    public MarketRateAction(MainScreenActivity mainScreenActivity) {
        super(1);
        this.activity = mainScreenActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MainScreenActivity mainScreenActivity = this.activity;
        DispatchHandler dispatchHandler = mainScreenActivity.dispatchHandler;
        // Either the handler or its analytics may be null. In that case the event is skipped but the
        // store still opens.
        if (dispatchHandler != null) {
            // captured is cast to FirebaseAnalytics, so it must hold that type or null; any other
            // object throws ClassCastException.
            FirebaseAnalytics analytics = (FirebaseAnalytics) dispatchHandler.captured;
            if (analytics != null) {
                // Log the update event
                analytics.logEvent("ΕΝΗΜΕΡΩΣΗ", null);
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market scheme addresses the store app's details page for this package. If no app
        // handles it, startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse("market://details?id=com.pelreza.factorfiction"));
        mainScreenActivity.startActivity(intent);
        // Returns Unit because the dialog library's button callback expects a Kotlin function
        // result.
        return Unit.INSTANCE;
    }
}
