// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no form is drawn;
// the status is "required" (2) until the form has been shown, then "obtained" (3).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onDismissed);

    interface OnConsentFormDismissedListener {
        /** formError is null when the form was dismissed without an error. */
        void onConsentFormDismissed(FormError formError);
    }
}
