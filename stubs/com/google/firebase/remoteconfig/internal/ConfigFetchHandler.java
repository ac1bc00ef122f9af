// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.internal): the result of a
// fetch.
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    private ConfigFetchHandler() {
    }

    public static final class FetchResponse {
        public final ConfigContainer fetchedConfigs;

        public FetchResponse(ConfigContainer fetchedConfigs) {
            this.fetchedConfigs = fetchedConfigs;
        }
    }
}
