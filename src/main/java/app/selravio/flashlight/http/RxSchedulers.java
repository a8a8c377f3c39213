package app.selravio.flashlight.http;

import com.valnero.tracking.executor.MainThreadExecutor;

import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    /**
     * Work on an io thread, results on the main thread.
     */
    public static <T> a.a.i<T, T> compose() {
        return upstream -> new a.a.e<>(upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new MainThreadExecutor())));
    }
}
