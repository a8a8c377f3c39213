// Stand-in for Retrofit's Callback (obfuscated e.d_2): the outcome of an enqueued e.b_2 call, on the main thread.
package e;

public interface d_2<T> {
    void a(b_2<T> call, m<T> response);

    void a(b_2<T> call, Throwable t);
}
