// Stand-in for Retrofit's RxJava2CallAdapterFactory: lets Retrofit's services return an Observable.
package retrofit2.adapter.rxjava2;

public class RxJava2CallAdapterFactory {
    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }
}
