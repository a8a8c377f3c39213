// Stand-in for Retrofit's Response (obfuscated e.m): the HTTP response and its converted body (null unless 2xx).
package e;

public class m<T> {
    final okhttp3.Response raw;
    final T body;

    m(okhttp3.Response raw, T body) {
        this.raw = raw;
        this.body = body;
    }
}
