// Stand-in for Retrofit (obfuscated e.n): service interfaces through a dynamic proxy; each method is a GET of its
// @f path (against the base URL) or of its @x URL, returned as an e.b_2 call or, with the e.a.a.h factory, an Observable.
package e;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class n {
    final HttpUrl baseUrl;
    final e.b.a.a_2 converter;
    final e.a.a.h adapter;
    final OkHttpClient client;

    n(a_2 builder) {
        baseUrl = builder.baseUrl.isEmpty() ? null : HttpUrl.get(builder.baseUrl);
        converter = builder.converter;
        adapter = builder.adapter;
        client = builder.client;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            String url = method.getAnnotation(e.c.f.class).value();
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < annotations.length; i++) {
                for (Annotation annotation : annotations[i]) {
                    if (annotation instanceof e.c.x) {
                        url = (String) args[i];
                    }
                }
            }
            HttpUrl address = baseUrl == null ? HttpUrl.get(url) : baseUrl.resolve(url);
            Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            b_2<Object> call = new b_2<>(this, new Request.Builder().url(address).build(), type);
            if (method.getReturnType() == Observable.class && adapter != null) {
                return Observable.fromCallable(() -> {
                    m<Object> response = call.b();
                    if (!response.raw.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.raw.code() + " " + address);
                    }
                    return response.body;
                });
            }
            if (method.getReturnType() == b_2.class) {
                return call;
            }
            throw new IllegalArgumentException("Unsupported return type of " + method);
        });
    }

    public static class a_2 {
        private String baseUrl = "";
        private e.b.a.a_2 converter;
        private e.a.a.h adapter;
        private OkHttpClient client;

        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public a_2 a(e.b.a.a_2 converter) {
            this.converter = converter;
            return this;
        }

        public a_2 a(e.a.a.h adapter) {
            this.adapter = adapter;
            return this;
        }

        public a_2 a(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public n a() {
            return new n(this);
        }
    }
}
