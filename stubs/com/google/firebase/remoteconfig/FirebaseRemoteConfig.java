// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): no
// server; the values are the app's defaults from res/xml, and a fetch completes at once.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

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
import java.util.concurrent.Executor;

/**
 * Also holds the fetched and activated config caches and the executor that activation runs on.
 */
public final class FirebaseRemoteConfig {
    /** One instance per application. */
    private static final Map<Context, FirebaseRemoteConfig> INSTANCES = new WeakHashMap<>();

    private final Resources resources;
    private final Map<String, String> values = new HashMap<>();
    public final Executor executor;
    public final ConfigCacheClient fetchedConfigs;
    public final ConfigCacheClient activatedConfigs;
    /** The A/B testing client; null when there is none. */
    public FirebaseABTesting firebaseAbt = new FirebaseABTesting();

    /** resources holds the defaults; it may be null when no defaults are set. */
    public FirebaseRemoteConfig(Resources resources, Executor executor, ConfigCacheClient fetchedConfigs,
                                ConfigCacheClient activatedConfigs) {
        this.resources = resources;
        this.executor = executor;
        this.fetchedConfigs = fetchedConfigs;
        this.activatedConfigs = activatedConfigs;
    }

    public static FirebaseRemoteConfig getInstance(Context context) {
        synchronized (INSTANCES) {
            Context app = context.getApplicationContext();
            return INSTANCES.computeIfAbsent(app, key -> new FirebaseRemoteConfig(app.getResources(), Runnable::run,
                    new ConfigCacheClient(), new ConfigCacheClient()));
        }
    }

    /** Reads <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>. */
    public synchronized Task<Void> setDefaultsAsync(int xmlRes) {
        // Each call adds to or overwrites earlier keys, whereas Firebase replaces the whole
        // default set with this file's.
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
                            // An entry with no value tag is stored as "", where Firebase skips
                            // entries lacking a key or value.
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
            // Any error fails the task here; Firebase logs XML parse errors and keeps what it
            // parsed.
            return Tasks.forException(e);
        }
    }

    /** With no server nothing new is fetched, so nothing new is activated: false, at once. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The value of the key, or "" when it has none. */
    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** Each experiment object of the array as a map of its keys to their values as strings. */
    public static List<Map<String, String>> toExperimentInfoMaps(JSONArray experiments) throws JSONException {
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
