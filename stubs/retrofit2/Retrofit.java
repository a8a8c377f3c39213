// Stand-in for Retrofit: service interfaces through a dynamic proxy; each method is a GET of its @GET path
// (against the base URL) or of its @Url address, returned as a Call or, with the RxJava2CallAdapterFactory, an
// Observable. Unlike the library it accepts an empty base URL, which ApiClient's default channel gives.
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class Retrofit {
    final HttpUrl baseUrl;
    final GsonConverterFactory converter;
    final RxJava2CallAdapterFactory adapter;
    final OkHttpClient client;

    Retrofit(Builder builder) {
        baseUrl = builder.baseUrl.isEmpty() ? null : HttpUrl.get(builder.baseUrl);
        converter = builder.converter;
        adapter = builder.adapter;
        client = builder.client;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            String url = method.getAnnotation(GET.class).value();
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < annotations.length; i++) {
                for (Annotation annotation : annotations[i]) {
                    if (annotation instanceof Url) {
                        url = (String) args[i];
                    }
                }
            }
            HttpUrl address = baseUrl == null ? HttpUrl.get(url) : baseUrl.resolve(url);
            Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            Call<Object> call = new Call<>(this, new Request.Builder().url(address).build(), type);
            if (method.getReturnType() == Observable.class && adapter != null) {
                return Observable.fromCallable(() -> {
                    Response<Object> response = call.execute();
                    if (!response.raw.isSuccessful()) {
                        // A non-2xx answer fails here with an IOException naming the code and
                        // address, unlike the library, which raises HttpException.
                        throw new java.io.IOException("HTTP " + response.raw.code() + " " + address);
                    }
                    return response.body;
                });
            }
            if (method.getReturnType() == Call.class) {
                return call;
            }
            throw new IllegalArgumentException("Unsupported return type of " + method);
        });
    }

    public static class Builder {
        private String baseUrl = "";
        private GsonConverterFactory converter;
        private RxJava2CallAdapterFactory adapter;
        private OkHttpClient client;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addConverterFactory(GsonConverterFactory converter) {
            this.converter = converter;
            return this;
        }

        public Builder addCallAdapterFactory(RxJava2CallAdapterFactory adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        /**
         * An unset client stays null here, while Retrofit creates a default OkHttpClient.
         */
        public Retrofit build() {
            return new Retrofit(this);
        }
    }
}
