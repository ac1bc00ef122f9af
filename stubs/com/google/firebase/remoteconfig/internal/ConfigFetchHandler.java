// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.internal): the result of a
// fetch.
package com.google.firebase.remoteconfig.internal;

import configdata.ConfigSnapshot;

public final class ConfigFetchHandler {
    private ConfigFetchHandler() {
    }

    public static final class FetchResponse {
        public final ConfigSnapshot fetchedConfigs;

        public FetchResponse(ConfigSnapshot fetchedConfigs) {
            this.fetchedConfigs = fetchedConfigs;
        }
    }
}
