// Stand-in for Retrofit's Response: the HTTP response and its converted body (null unless 2xx).
package retrofit2;

public class Response<T> {
    final okhttp3.Response raw;
    final T body;

    Response(okhttp3.Response raw, T body) {
        this.raw = raw;
        this.body = body;
    }
}
