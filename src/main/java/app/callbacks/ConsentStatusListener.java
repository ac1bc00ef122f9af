/*
 * Runs when the consent form is dismissed and queries the current consent status from the consent
 * information held by the activity.
 */
package app.callbacks;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.pelreza.factorfiction.MainScreenActivity;

public final class ConsentStatusListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainScreenActivity activity;

    public ConsentStatusListener(MainScreenActivity mainScreenActivity) {
        this.activity = mainScreenActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        MainScreenActivity mainScreenActivity = this.activity;
        ConsentInformation consentInformation = mainScreenActivity.consentInformation;
        // The formError argument is not examined, so a dismissal after an error takes the same
        // path as a normal one.
        consentInformation.getConsentStatus();
    }
}
