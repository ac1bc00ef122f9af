// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): a cache of one config container, over its stored copy.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCacheClient {
    /** The cached container; null when the cache must read the stored copy again. */
    public Task<ConfigContainer> cachedContainerTask;
    public final ConfigStorageClient storageClient = new ConfigStorageClient();

    public synchronized Task<ConfigContainer> get() {
        if (cachedContainerTask == null) {
            // Reads the stored copy at once; Firebase reads its file on an executor.
            cachedContainerTask = Tasks.forResult(storageClient.stored);
        }
        return cachedContainerTask;
    }

    public synchronized Task<ConfigContainer> put(ConfigContainer container) {
        storageClient.stored = container;
        cachedContainerTask = Tasks.forResult(container);
        return cachedContainerTask;
    }
}
