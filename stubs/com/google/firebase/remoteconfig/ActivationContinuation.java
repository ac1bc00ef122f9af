// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): activates the fetched configs once both cache reads have completed.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.List;

public final class ActivationContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final FirebaseRemoteConfig settings;
    private final Task<ConfigContainer> fetched;
    private final Task<ConfigContainer> activated;

    /** kind: 0, the only kind, activation. */
    public ActivationContinuation(FirebaseRemoteConfig settings, Task<ConfigContainer> fetched, Task<ConfigContainer> activated, int kind) {
        this.settings = settings;
        this.fetched = fetched;
        this.activated = activated;
    }

    /**
     * False when nothing was fetched or the fetched snapshot is already the active one; else it
     * becomes the active one, and true.
     */
    @Override
    public Task<Boolean> then(Task<List<Task<?>>> allComplete) {
        if (!fetched.isSuccessful() || fetched.getResult() == null) {
            return Tasks.forResult(false);
        }
        // Identity here; Firebase compares fetch times.
        if (activated.isSuccessful() && activated.getResult() == fetched.getResult()) {
            return Tasks.forResult(false);
        }
        // Firebase then clears the fetched cache and replaces the A/B experiments; this stub does
        // neither.
        settings.activatedConfigs.put(fetched.getResult());
        return Tasks.forResult(true);
    }
}
