// Stand-in for OkHttp's HttpLoggingInterceptor (obfuscated c.b.a_2): hands on to okhttp3.logging.HttpLoggingInterceptor.
package c.b;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class a_2 implements Interceptor {
    public enum a_3 { BODY }

    private final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    public a_2 a(a_3 level) {
        interceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }
}
