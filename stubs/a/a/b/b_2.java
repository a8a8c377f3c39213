// Stand-in for RxJava's Disposable: ends a subscription.
package a.a.b;

public interface b_2 {
    void a();
}
