// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): a config snapshot under its short name; configdata.ConfigSnapshot is this type.
package p4;

import org.json.JSONArray;

public class e_2 {
    /** The A/B experiments that came with the configs. */
    public final JSONArray d;

    public e_2(JSONArray experiments) {
        this.d = experiments;
    }
}
