/*
 * Builds and caches one Retrofit instance per base URL, with Gson conversion and RxJava 2 call
 * adapters over an OkHttp client. getInstance takes the value of BaseApplication.getChannel() as
 * the base URL and cache key. Under a class-wide lock it returns the client cached for that URL or
 * builds and stores a new one. Callers then create service interfaces from getRetrofit().
 */
package com.valnero.network;

import com.valnero.app.BaseApplication;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Field initializers run before the constructor body, so these second values are already set
     * when the builder reads them: connect 10 s, read and write 5 s each.
     */
    private long connectTimeout = 10;
    private long ioTimeout = 5;
    private String baseUrl;
    private Retrofit retrofit;

    private static HashMap<String, ApiClient> instances = new HashMap<>();

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

        // Full request and response bodies are logged only in debug mode.
        if (BaseApplication.isDebugMode()){
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpBuilder.addInterceptor(loggingInterceptor);
        }

        okHttpBuilder.retryOnConnectionFailure(true);
        okHttpBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(ioTimeout, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(ioTimeout, TimeUnit.SECONDS);

        retrofit = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpBuilder.build())
                .build();
    }

    public static ApiClient getInstance() {
        String baseUrl = BaseApplication.getChannel();
        synchronized (ApiClient.class) {
            ApiClient instance = instances.get(baseUrl);
            if (instance == null) {
                instance = new ApiClient(baseUrl);
                instances.put(baseUrl, instance);
            }
            return instance;
        }
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
