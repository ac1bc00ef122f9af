// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no form is drawn;
// the status is "required" (2) until the form has been shown, then "obtained" (3).
// The consent information, kept in the application's preferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

final class StoredConsentInformation implements ConsentInformation {
    private final Context context;

    StoredConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public int getConsentStatus() {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE).getInt("status", ConsentStatus.REQUIRED);
    }

    void setConsentStatus(int status) {
        context.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putInt("status", status).apply();
    }

    /** There is no server to ask: the request succeeds at once. */
    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    @Override
    public boolean isConsentFormAvailable() {
        // Always true here; the SDK answers true only after an update finds a form to show.
        return true;
    }
}
