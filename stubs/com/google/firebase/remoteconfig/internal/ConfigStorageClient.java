// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): the stored copy of a config container.
package com.google.firebase.remoteconfig.internal;

public final class ConfigStorageClient {
    ConfigContainer stored;

    /** Clears the stored copy. */
    public synchronized void clear() {
        stored = null;
    }
}
