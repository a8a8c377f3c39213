// Stand-in for Retrofit's Call: one GET through the OkHttp client, the body converted for the caller.
package retrofit2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.ResponseBody;

public class Call<T> {
    private final Retrofit retrofit;
    private final Request request;
    private final Type type;

    Call(Retrofit retrofit, Request request, Type type) {
        this.retrofit = retrofit;
        this.request = request;
        this.type = type;
    }

    /** Runs the request now, on the calling thread. */
    Response<T> execute() throws IOException {
        return convert(retrofit.client.newCall(request).execute());
    }

    /** Runs the request in the background; the callback runs on the main thread. */
    public void enqueue(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        retrofit.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                main.post(() -> callback.onFailure(Call.this, e));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response raw) {
                try {
                    Response<T> response = convert(raw);
                    main.post(() -> callback.onResponse(Call.this, response));
                } catch (Exception e) {
                    main.post(() -> callback.onFailure(Call.this, e));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private Response<T> convert(okhttp3.Response raw) throws IOException {
        // The body is always closed here, so a non-2xx answer keeps no error body, unlike
        // Retrofit's Response, which offers errorBody().
        try (ResponseBody body = raw.body()) {
            if (!raw.isSuccessful()) {
                return new Response<>(raw, null);
            }
            if (type == ResponseBody.class) {
                return new Response<>(raw, (T) ResponseBody.create(body.contentType(), body.bytes()));
            }
            return new Response<>(raw, (T) retrofit.converter.fromJson(type, body.string()));
        }
    }
}
