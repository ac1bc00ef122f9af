// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): activates the fetched configs once both cache reads have completed.
package config;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import configdata.ConfigSnapshot;

public final class ActivationContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final RemoteSettings settings;
    private final Task<ConfigSnapshot> fetched;
    private final Task<ConfigSnapshot> activated;

    /** kind: 0, the only kind, activation. */
    public ActivationContinuation(RemoteSettings settings, Task<ConfigSnapshot> fetched, Task<ConfigSnapshot> activated, int kind) {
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
        if (activated.isSuccessful() && activated.getResult() == fetched.getResult()) {
            return Tasks.forResult(false);
        }
        settings.activatedConfigs.put(fetched.getResult());
        return Tasks.forResult(true);
    }
}
