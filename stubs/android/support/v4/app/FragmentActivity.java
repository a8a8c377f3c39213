// Stand-in for the support library's FragmentActivity: empty; only named by the Glide jar's signatures.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
