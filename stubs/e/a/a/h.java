// Stand-in for Retrofit's RxJava2CallAdapterFactory (obfuscated e.a.a.h): lets e.n return an Observable.
package e.a.a;

public class h {
    public static h a() {
        return new h();
    }
}
