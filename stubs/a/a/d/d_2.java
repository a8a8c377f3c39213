// Stand-in for RxJava's Consumer: takes each item of a subscription.
package a.a.d;

public interface d_2<T> {
    void a(T t) throws Exception;
}
