// Stand-in for Firebase A/B Testing (com.google.firebase.abt): the running experiments that Remote Config replaces.
package a3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class c_2 {
    /** The experiments now running, as last replaced. */
    public final List<Map<String, String>> experiments = new ArrayList<>();

    /** Replaces the running experiments; each needs an experimentId and a variantId. */
    public synchronized void c(List<Map<String, String>> replacements) throws a_2 {
        for (Map<String, String> experiment : replacements) {
            if (experiment.get("experimentId") == null || experiment.get("variantId") == null) {
                throw new a_2("Experiment lacks experimentId or variantId: " + experiment);
            }
        }
        experiments.clear();
        experiments.addAll(replacements);
    }
}
