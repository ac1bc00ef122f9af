// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump): no form is drawn;
// the status is "required" (2) until the form has been shown, then "obtained" (3).
package consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Tasks;

public final class ConsentInfo implements x2.c_2 {
    static final int REQUIRED = 2;
    static final int OBTAINED = 3;
    private final Context context;

    ConsentInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Kept in the application's preferences, as the consent SDK keeps it. */
    @Override
    public int getConsentStatus() {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE).getInt("status", REQUIRED);
    }

    void setConsentStatus(int status) {
        context.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putInt("status", status).apply();
    }

    /** There is no server to ask: the request completes at once with the stored status. */
    public void requestConsentInfoUpdate(Activity activity, x2.d_2 params, x2.c_2.b_2 onSuccess, x2.c_2.a_2 onFailure) {
        onSuccess.onComplete(Tasks.forResult(getConsentStatus()));
    }

    public boolean isConsentFormAvailable() {
        return true;
    }
}
