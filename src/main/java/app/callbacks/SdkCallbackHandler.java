package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import com.pelreza.factorfiction.MainScreenActivity;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Shared implementation of several SDK callback interfaces. kind selects the behaviour of b and c;
 * a and then ignore it.
 */
public final class SdkCallbackHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener, n4.f_2.a_2, SuccessContinuation, k3.e_2 {
    public final int kind;

    public SdkCallbackHandler(int i) {
        this.kind = i;
    }

    @Override
    public final String b(Context context) {
        String str;
        switch (this.kind) {
            case 1:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo == null) {
                    str = "";
                } else {
                    str = String.valueOf(applicationInfo.targetSdkVersion);
                }
                return str;
            default:
                int i = Build.VERSION.SDK_INT;
                // Order matters: a device with several features reports the first match. The
                // automotive check needs API 23 and the embedded check API 26; otherwise the
                // result is "".
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (i >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                if (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    return "";
                }
                return "embedded";
        }
    }

    @Override
    public final Object c(k3.v_2 container) {
        // Kinds 0 and 1 return the two executors from ExecutorsRegistrar. Kind 2 delegates to
        // FirebaseInstallationsRegistrar. Others build n4.b_2 from every n4.d_2 in the container.
        switch (this.kind) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 2:
                return FirebaseInstallationsRegistrar.a(container);
            default:
                Set set = container.f(n4.d_2.class);
                n4.c_2 instance = n4.c_2.b;
                // The second null check inside the lock means only one thread creates n4.c_2.b,
                // even if another created it while this one waited.
                if (instance == null) {
                    synchronized (n4.c_2.class) {
                        instance = n4.c_2.b;
                        if (instance == null) {
                            instance = new n4.c_2();
                            n4.c_2.b = instance;
                        }
                    }
                }
                return new n4.b_2(set, instance);
        }
    }

    /**
     * Consent errors are only logged; nothing retries here.
     */
    public final void onConsentInfoUpdateFailure(FormError error) {
        Log.d("Σωστό ή Λάθος", "MainScreen => Consent Error " + error.getErrorCode() + " ");
    }

    @Override
    public final Task then(Object obj) {
        return Tasks.forResult(null);
    }
}
