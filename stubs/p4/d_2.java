// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): a cache of one config snapshot, over its stored copy.
package p4;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configdata.ConfigSnapshot;

public final class d_2 {
    /** The cached snapshot; null when the cache must read the stored copy again. */
    public Task<ConfigSnapshot> c;
    public final Storage b = new Storage();

    public synchronized Task<ConfigSnapshot> get() {
        if (c == null) {
            c = Tasks.forResult(b.stored);
        }
        return c;
    }

    public synchronized Task<ConfigSnapshot> put(ConfigSnapshot snapshot) {
        b.stored = snapshot;
        c = Tasks.forResult(snapshot);
        return c;
    }

    /** The stored copy. */
    public static final class Storage {
        ConfigSnapshot stored;

        /** Clears the stored copy. */
        public synchronized void a() {
            stored = null;
        }
    }
}
