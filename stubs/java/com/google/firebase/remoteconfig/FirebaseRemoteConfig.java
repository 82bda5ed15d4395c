package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig):
 * the values are the defaults set from the app's XML resource, overridden on fetch by the keys of
 * the stand-in server's /remote_config.json (server named by System property "standin.server").
 */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Reads a defaults XML (defaultsMap of entry/key/value) from the application's resources.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            XmlResourceParser parser = context.getResources().getXml(resourceId);
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("key")) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("value")) {
                    // Defaults and fetched values share one map, so defaults set after a fetch
                    // replace fetched values; Firebase keeps them apart.
                    values.put(key, parser.nextText());
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * [setConfigSettingsAsync]
     */
    public Task<Void> w(FirebaseRemoteConfigSettings settings) {
        // The settings are ignored here, unlike Firebase, which applies the fetch interval and
        // timeout they set.
        return Tasks.forResult(null);
    }

    /**
     * Fetches the key/value document off the main thread and activates it: its keys override the
     * values, keys it lacks keep theirs. Completes with whether a value changed.
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        new Thread(() -> {
            try (InputStream in = new URL(System.getProperty("standin.server") + "/remote_config.json").openStream()) {
                JSONObject doc = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                boolean changed = false;
                for (Iterator<String> keys = doc.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    String value = doc.getString(key);
                    changed |= !value.equals(values.put(key, value));
                }
                result.setResult(changed);
            } catch (Exception e) {
                result.setException(e);
            }
        }).start();
        return result.getTask();
    }

    public boolean getBoolean(String key) {
        return String.valueOf(values.get(key)).matches("(?i)1|true|t|yes|y|on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(values.get(key).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public String getString(String key) {
        return values.containsKey(key) ? values.get(key) : "";
    }
}
