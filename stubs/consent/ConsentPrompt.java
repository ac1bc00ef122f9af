// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no form is drawn;
// the status is "required" (2) until the form has been shown, then "obtained" (3).
package consent;

import android.app.Activity;

public final class ConsentPrompt implements x2.b_2 {
    private final ConsentInfo info;

    ConsentPrompt(ConsentInfo info) {
        this.info = info;
    }

    /** Showing the form obtains consent; the listener then hears that the form was dismissed. */
    @Override
    public void show(Activity activity, x2.b_2.a_2 onDismissed) {
        info.setConsentStatus(ConsentInfo.OBTAINED);
        onDismissed.a();
    }
}
