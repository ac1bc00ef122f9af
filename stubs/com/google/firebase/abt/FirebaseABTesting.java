// Stand-in for Firebase A/B Testing (com.google.firebase.abt): the running experiments that Remote Config replaces.
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirebaseABTesting {
    /** The experiments now running, as last replaced. */
    public final List<Map<String, String>> experiments = new ArrayList<>();

    /** Replaces the running experiments; each needs an experimentId and a variantId. */
    public synchronized void replaceAllExperiments(List<Map<String, String>> replacements) throws AbtException {
        for (Map<String, String> experiment : replacements) {
            // Firebase also requires start-time, trigger-timeout and time-to-live keys.
            if (experiment.get("experimentId") == null || experiment.get("variantId") == null) {
                throw new AbtException("Experiment lacks experimentId or variantId: " + experiment);
            }
        }
        experiments.clear();
        experiments.addAll(replacements);
    }
}
