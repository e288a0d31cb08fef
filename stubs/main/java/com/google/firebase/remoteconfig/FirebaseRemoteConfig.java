// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (the real library and its Firebase
// chain are not served by Maven Central, and the real one needs an initialised FirebaseApp).
// Only what the app calls: getInstance(), setDefaultsAsync(xml resource) (the defaults XML's
// entries, read as the library reads them), fetchAndActivate() (the values published on the
// Remote Config console, which publish() stands in for, become the active ones) and getString
// (the active value, else the default, else "").
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    /** The template published on the console: what the next fetch brings. */
    private static final Map<String, String> published = new HashMap<>();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The console's part: publishes a value (null removes it) for the next fetch. */
    public static synchronized void publish(String key, String value) {
        if (value == null) published.remove(key);
        else published.put(key, value);
    }

    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        defaults.clear();
        try (XmlResourceParser xml = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = xml.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlResourceParser.START_TAG) tag = xml.getName();
                else if (event == XmlResourceParser.TEXT && "key".equals(tag)) key = xml.getText();
                else if (event == XmlResourceParser.TEXT && "value".equals(tag)) value = xml.getText();
                else if (event == XmlResourceParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null && value != null) defaults.put(key, value);
                    if ("entry".equals(xml.getName())) key = value = null;
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    /** Fetches the published template and activates it; true when the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        synchronized (FirebaseRemoteConfig.class) {
            synchronized (this) {
                boolean changed = !active.equals(published);
                active.clear();
                active.putAll(published);
                return Tasks.forResult(changed);
            }
        }
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        if (defaults.containsKey(key)) return defaults.get(key);
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "String", key));
        return "";
    }
}
