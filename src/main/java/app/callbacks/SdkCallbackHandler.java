/*
 * Serves several SDK callback roles from one class, with the constructor's kind choosing what
 * extract and create return, while the other methods ignore kind. extract reports either the app's
 * target SDK or a device form factor. create supplies Firebase components such as executors,
 * installations and a user-agent publisher. The then continuation yields an already completed null
 * task, and a consent update failure is only logged.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.Set;

/**
 * Shared implementation of several SDK callback interfaces. kind selects the behaviour of extract
 * and create; onConsentInfoUpdateFailure and then ignore it.
 */
public final class SdkCallbackHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener, LibraryVersionComponent.VersionExtractor<Context>, SuccessContinuation, ComponentFactory {
    /**
     * Fixed at construction, and only extract and create branch on it. Their mappings differ: kind
     * 1 means target SDK in extract but the lite executor in create.
     */
    public final int kind;

    public SdkCallbackHandler(int i) {
        this.kind = i;
    }

    @Override
    public final String extract(Context context) {
        String targetSdk;
        switch (this.kind) {
            case 1:
                // Kind 1 reports targetSdkVersion as text, so 33 becomes the string 33, or an
                // empty string when no ApplicationInfo is available.
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo == null) {
                    targetSdk = "";
                } else {
                    targetSdk = String.valueOf(applicationInfo.targetSdkVersion);
                }
                return targetSdk;
            default:
                int i = Build.VERSION.SDK_INT;
                // Feature checks run in the order tv, watch, auto, embedded, and the first match
                // wins. A device reporting none of them yields an empty string.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                // Automotive is checked only from API 23 and embedded only from API 26, and below
                // those levels the check is skipped. For example, an API 25 embedded device
                // returns an empty string.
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
    public final Object create(ComponentContainer container) {
        // Kinds 0 and 1 return the two executors from ExecutorsRegistrar. Kind 2 delegates to
        // FirebaseInstallationsRegistrar. Others build the user-agent publisher from every library
        // version in the container.
        switch (this.kind) {
            case 0:
                return ExecutorsRegistrar.BG_EXECUTOR.get();
            case 1:
                return ExecutorsRegistrar.LITE_EXECUTOR.get();
            case 2:
                return FirebaseInstallationsRegistrar.createInstallations(container);
            default:
                // Collects every LibraryVersion component registered in the container for the
                // publisher.
                Set set = container.setOf(LibraryVersion.class);
                // The first read outside the lock lets every call after creation skip
                // synchronization entirely.
                GlobalLibraryVersionRegistrar instance = GlobalLibraryVersionRegistrar.INSTANCE;
                // The second null check inside the lock means only one thread creates the registrar,
                // even if another created it while this one waited.
                if (instance == null) {
                    synchronized (GlobalLibraryVersionRegistrar.class) {
                        instance = GlobalLibraryVersionRegistrar.INSTANCE;
                        if (instance == null) {
                            instance = new GlobalLibraryVersionRegistrar();
                            GlobalLibraryVersionRegistrar.INSTANCE = instance;
                        }
                    }
                }
                return new DefaultUserAgentPublisher(set, instance);
        }
    }

    public final void onConsentInfoUpdateFailure(FormError error) {
        // Only the error code is logged; the failure is not passed on.
        Log.d("Σωστό ή Λάθος", "MainScreen => Consent Error " + error.getErrorCode() + " ");
    }

    @Override
    public final Task then(Object obj) {
        // Ignores the incoming value and returns an already completed task with a null result, so
        // a chained task continues immediately.
        return Tasks.forResult(null);
    }
}
