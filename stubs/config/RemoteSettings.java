// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): the fetched and activated config caches and the executor that activation runs on.
package config;

import java.util.concurrent.Executor;

import p4.d_2;

public final class RemoteSettings {
    public final Executor executor;
    public final d_2 fetchedConfigs;
    public final d_2 activatedConfigs;

    public RemoteSettings(Executor executor, d_2 fetchedConfigs, d_2 activatedConfigs) {
        this.executor = executor;
        this.fetchedConfigs = fetchedConfigs;
        this.activatedConfigs = activatedConfigs;
    }
}
