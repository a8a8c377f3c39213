/*
 * Lazy singleton holding one Retrofit instance for the fixed base URL, with Gson decoding JSON
 * bodies and the RxJava2 adapter turning calls into Observables. The synchronized getInstance
 * builds it exactly once even when first called from several threads, and every later caller
 * shares the same client.
 */
package app.selravio.flashlight.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app's own server; services return Observables (see IDataService).
 */
public class HttpUtil {
    private static final String BASE_URL = "http://app.example/";

    private static HttpUtil instance;

    private final Retrofit retrofit;

    private HttpUtil() {
        // A default OkHttpClient: no interceptors are added and its timeouts are left at the
        // library defaults.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder().build())
                .build();
    }

    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
