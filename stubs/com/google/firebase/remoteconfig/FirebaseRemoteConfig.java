// Stand-in for Firebase Remote Config: fetch GETs a JSON object of key/values
// from URL (the stub server, through the JVM proxy setting); activate makes the fetched values readable.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FirebaseRemoteConfig {
    public static final String URL = "http://remote-config.example/config";

    private static FirebaseRemoteConfig instance;

    private final OkHttpClient client = new OkHttpClient();
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> fetch() {
        final Task<Void> task = new Task<>();
        // Every call fetches here, with no cache or minimum fetch interval, unlike the library.
        new Thread(() -> {
            boolean ok = false;
            try (Response response = client.newCall(new Request.Builder().url(URL).build()).execute()) {
                if (response.isSuccessful()) {
                    Map<String, String> values = new Gson().fromJson(response.body().string(),
                            new TypeToken<Map<String, String>>() { }.getType());
                    synchronized (this) {
                        fetched = values;
                    }
                    ok = values != null;
                }
            } catch (Exception ignored) {
            }
            task.complete(ok);
        }, "remote-config").start();
        return task;
    }

    /** true when fetched values were made active */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized boolean getBoolean(String key) {
        // Only "true", in any letter case, counts as true here, unlike Remote Config, which also
        // accepts values such as 1, yes and on.
        return Boolean.parseBoolean(active.get(key));
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(active.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
