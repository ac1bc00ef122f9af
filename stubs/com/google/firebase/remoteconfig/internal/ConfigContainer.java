// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): a set of configs and the A/B experiments that came with them.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

public class ConfigContainer {
    private final JSONArray abtExperiments;

    public ConfigContainer(JSONArray abtExperiments) {
        this.abtExperiments = abtExperiments;
    }

    public JSONArray getAbtExperiments() {
        return abtExperiments;
    }
}
