package app.callbacks;

import com.pelreza.factorfiction.MainScreenActivity;

/**
 * Consent callback that reads the status from the activity's consentInformation and discards the
 * returned value.
 */
public final class ConsentStatusListener implements x2.b_2.a_2 {
    public final MainScreenActivity activity;

    public ConsentStatusListener(MainScreenActivity mainScreenActivity) {
        this.activity = mainScreenActivity;
    }

    @Override
    public final void a() {
        MainScreenActivity mainScreenActivity = this.activity;
        x2.c_2 consentInformation = mainScreenActivity.consentInformation;
        consentInformation.getConsentStatus();
    }
}
