// Stand-in for Firebase Remote Config (obfuscated com.google.firebase.b.a_2): fetch GETs a JSON object of key/values
// from URL (the stub server, through the JVM proxy setting); activate makes the fetched values readable.
package com.google.firebase.b;

import com.google.android.gms.b.e_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 {
    public static final String URL = "http://remote-config.example/config";

    private static a_2 instance;

    private final OkHttpClient client = new OkHttpClient();
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** fetch */
    public e_2<Void> c() {
        final e_2<Void> task = new e_2<>();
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
            task.a(ok);
        }, "remote-config").start();
        return task;
    }

    /** activate: true when fetched values were made active */
    public synchronized boolean b() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized boolean b(String key) {
        return Boolean.parseBoolean(active.get(key));
    }

    public synchronized long a(String key) {
        try {
            return Long.parseLong(active.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
