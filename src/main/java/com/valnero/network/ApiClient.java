package com.valnero.network;

import c.x;

import com.valnero.app.BaseApplication;

import e.a.a.h;
import e.n;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * One client per channel value, so switching channels builds a separate client and connection
 * pool.
 */
public class ApiClient {
    private long connectTimeout = 10;
    private long ioTimeout = 5;
    private String baseUrl;
    private n retrofit;

    private static HashMap<String, ApiClient> instances = new HashMap<>();

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        x.a_2 okHttpBuilder = new x.a_2();

        // The BODY-level logging interceptor is added only when BaseApplication.isDebugMode() is
        // true.
        if (BaseApplication.isDebugMode()){
            c.b.a_2 loggingInterceptor = new c.b.a_2();
            loggingInterceptor.a(c.b.a_2.a_3.BODY);
            okHttpBuilder.a(loggingInterceptor);
        }

        okHttpBuilder.a(true);
        // Connect timeout is 10 seconds; the next two calls both use the 5-second ioTimeout.
        okHttpBuilder.a(connectTimeout, TimeUnit.SECONDS);
        okHttpBuilder.b(ioTimeout, TimeUnit.SECONDS);
        okHttpBuilder.c(ioTimeout, TimeUnit.SECONDS);

        retrofit = new n.a_2()
                .a(this.baseUrl)
                .a(e.b.a.a_2.a())
                .a(h.a())
                .a(okHttpBuilder.a())
                .a();
    }

    public static ApiClient getInstance() {
        // The channel string is used both as the cache key and as the base URL.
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

    public n getRetrofit() {
        return retrofit;
    }
}
