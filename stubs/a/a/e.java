// Stand-in for RxJava's Observable: an io.reactivex.Observable that also takes the calls by the obfuscated names.
package a.a;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class e<T> extends Observable<T> {
    private final Observable<T> source;

    public e(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** compose */
    public <R> e<R> a(i<T, R> transformer) {
        return transformer.a(this);
    }

    /** subscribe with an observer */
    public void a(final h_2<? super T> observer) {
        subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.a(d::dispose);
            }

            @Override
            public void onNext(T t) {
                observer.a_(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.a(e);
            }

            @Override
            public void onComplete() {
                observer.n_();
            }
        });
    }

    /** subscribe with a consumer for the items */
    public a.a.b.b_2 b(a.a.d.d_2<? super T> consumer) {
        return subscribe(consumer::a)::dispose;
    }
}
