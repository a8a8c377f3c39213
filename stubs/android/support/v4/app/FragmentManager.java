// Stand-in for the support library's FragmentManager: hands on to the framework's android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public o a() {
        return new o(manager.beginTransaction());
    }
}
