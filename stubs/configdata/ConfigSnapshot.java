// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): a config snapshot.
package configdata;

import org.json.JSONArray;

public class ConfigSnapshot extends p4.e_2 {
    public ConfigSnapshot(JSONArray experiments) {
        super(experiments);
    }
}
