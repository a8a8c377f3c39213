// Stand-in for RxJava's Observer: the callbacks a subscriber gets from a.a.e (Observable).
package a.a;

public interface h_2<T> {
    void a(a.a.b.b_2 d);

    void a_(T t);

    void a(Throwable e);

    void n_();
}
