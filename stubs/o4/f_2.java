// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): no
// server; the values are the app's defaults from res/xml, and a fetch completes at once.
package o4;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import p4.d_2;

public final class f_2 {
    /** One instance per application. */
    private static final Map<Context, f_2> INSTANCES = new WeakHashMap<>();

    private final Resources resources;
    private final Map<String, String> values = new HashMap<>();
    /** The fetched-config cache. */
    public final d_2 c = new d_2();
    /** The A/B testing client; null when there is none. */
    public a3.c_2 a = new a3.c_2();

    private f_2(Resources resources) {
        this.resources = resources;
    }

    public static f_2 getInstance(Context context) {
        synchronized (INSTANCES) {
            Context app = context.getApplicationContext();
            return INSTANCES.computeIfAbsent(app, key -> new f_2(app.getResources()));
        }
    }

    /** Reads <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>. */
    public synchronized Task<Void> setDefaultsAsync(int xmlRes) {
        try (XmlResourceParser parser = resources.getXml(xmlRes)) {
            String tag = null, key = null, value = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null) {
                            values.put(key, value);
                        }
                        key = null;
                        value = "";
                    }
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** With no server nothing new is fetched, so nothing new is activated: false, at once. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The value of the key, or "" when it has none. */
    public synchronized String a(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** Each experiment object of the array as a map of its keys to their values as strings. */
    public static List<Map<String, String>> c(JSONArray experiments) throws JSONException {
        List<Map<String, String>> result = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String name = keys.next();
                map.put(name, experiment.getString(name));
            }
            result.add(map);
        }
        return result;
    }
}
