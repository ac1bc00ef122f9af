// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no form is drawn;
// the status is "required" (2) until the form has been shown, then "obtained" (3).
package consent;

import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInfo getConsentInformation(Context context) {
        return new ConsentInfo(context);
    }

    /** The form loads at once. */
    public static void loadConsentForm(Context context, ConsentFormLoadListener onLoaded, x2.c_2.a_2 onFailure) {
        onLoaded.onConsentFormLoadSuccess(new ConsentPrompt(new ConsentInfo(context)));
    }
}
