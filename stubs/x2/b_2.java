// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no form is drawn;
// the status is "required" (2) until the form has been shown, then "obtained" (3).
// The consent form under its short name; consent.ConsentPrompt is this type.
package x2;

import android.app.Activity;

public interface b_2 {
    void show(Activity activity, a_2 onDismissed);

    /** Hears that the form was dismissed. */
    interface a_2 {
        void a();
    }
}
