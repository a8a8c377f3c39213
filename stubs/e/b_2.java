// Stand-in for Retrofit's Call (obfuscated e.b_2): one GET through the OkHttp client, the body converted for the caller.
package e;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class b_2<T> {
    private final n retrofit;
    private final Request request;
    private final Type type;

    b_2(n retrofit, Request request, Type type) {
        this.retrofit = retrofit;
        this.request = request;
        this.type = type;
    }

    /** Runs the request now, on the calling thread. */
    m<T> b() throws IOException {
        return convert(retrofit.client.newCall(request).execute());
    }

    /** Runs the request in the background; the callback runs on the main thread. */
    public void a(final d_2<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        retrofit.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.a(b_2.this, e));
            }

            @Override
            public void onResponse(Call call, Response raw) {
                try {
                    m<T> response = convert(raw);
                    main.post(() -> callback.a(b_2.this, response));
                } catch (Exception e) {
                    main.post(() -> callback.a(b_2.this, e));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private m<T> convert(Response raw) throws IOException {
        try (ResponseBody body = raw.body()) {
            if (!raw.isSuccessful()) {
                return new m<>(raw, null);
            }
            if (type == ResponseBody.class) {
                return new m<>(raw, (T) ResponseBody.create(body.contentType(), body.bytes()));
            }
            return new m<>(raw, (T) retrofit.converter.a(type, body.string()));
        }
    }
}
