// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no form is drawn;
// the status is "required" (2) until the form has been shown, then "obtained" (3).
// The consent information under its short name; consent.ConsentInfo is this type.
package x2;

import com.google.android.gms.tasks.Task;

public interface c_2 {
    int getConsentStatus();

    /** Hears of a failed request. */
    interface a_2 {
        void a(e_2 error);
    }

    /** Hears that a request completed. */
    interface b_2 {
        void onComplete(Task task);
    }
}
