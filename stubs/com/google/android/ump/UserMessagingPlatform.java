// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no form is drawn;
// the status is "required" (2) until the form has been shown, then "obtained" (3).
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new StoredConsentInformation(context);
    }

    /** The form loads at once; showing it obtains consent, then it is dismissed. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onLoaded,
                                       OnConsentFormLoadFailureListener onFailure) {
        StoredConsentInformation info = new StoredConsentInformation(context);
        // onFailure is never called here, and showing the form records consent with no dialog,
        // unlike the UMP SDK, whose form the user answers.
        onLoaded.onConsentFormLoadSuccess((activity, onDismissed) -> {
            info.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
            onDismissed.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
