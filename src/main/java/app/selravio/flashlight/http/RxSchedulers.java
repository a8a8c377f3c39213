package app.selravio.flashlight.http;

import com.valnero.tracking.executor.MainThreadExecutor;

import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    /**
     * Work on an io thread, results on the main thread.
     */
    public static <T> a.a.i<T, T> compose() {
        return new a.a.i<T, T>() {
            @Override
            public a.a.e<T> a(a.a.e<T> upstream) {
                return new a.a.e<>(upstream.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.from(new MainThreadExecutor())));
            }
        };
    }
}
