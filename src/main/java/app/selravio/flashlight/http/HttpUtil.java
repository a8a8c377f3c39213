package app.selravio.flashlight.http;

import e.a.a.h;
import e.n;

import okhttp3.OkHttpClient;

/**
 * Retrofit for the app's own server; services return Observables (see IDataService).
 */
public class HttpUtil {
    private static final String BASE_URL = "http://app.example/";

    private static HttpUtil instance;

    private final n retrofit;

    private HttpUtil() {
        retrofit = new n.a_2()
                .a(BASE_URL)
                .a(e.b.a.a_2.a())
                .a(h.a())
                .a(new OkHttpClient.Builder().build())
                .a();
    }

    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    public n getRetrofit() {
        return retrofit;
    }
}
