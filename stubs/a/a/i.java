// Stand-in for RxJava's ObservableTransformer: turns one a.a.e (Observable) into another, for e.a(i).
package a.a;

public interface i<U, D> {
    e<D> a(e<U> upstream);
}
