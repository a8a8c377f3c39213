/*
 * Supplies a reusable transformer that moves an Observable's subscription onto RxJava's io pool
 * and delivers its items through a MainThreadExecutor wrapped as a Scheduler.
 */
package app.selravio.flashlight.http;

import com.valnero.tracking.executor.MainThreadExecutor;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    /**
     * Work on an io thread, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> compose() {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> upstream) {
                // subscribeOn decides where the upstream runs and observeOn where downstream
                // callbacks run; each call creates a new executor.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.from(new MainThreadExecutor()));
            }
        };
    }
}
