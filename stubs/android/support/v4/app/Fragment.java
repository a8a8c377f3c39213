// Stand-in for the support library's Fragment: the framework's android.app.Fragment under the support library's name.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
