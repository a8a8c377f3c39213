// Stand-in for the support library's DialogFragment: the framework's android.app.DialogFragment under the support library's member names.
package android.support.v4.app;

import android.app.Dialog;
import android.view.View;

public class DialogFragment extends android.app.DialogFragment {

    /** dismiss */
    public void b() {
        dismiss();
    }

    /** getDialog */
    public Dialog c() {
        return getDialog();
    }

    /** getView */
    public View v() {
        return getView();
    }

    /** onStart */
    public void f() {
    }

    /** onDestroyView */
    public void h() {
    }

    @Override
    public void onStart() {
        super.onStart();
        f();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        h();
    }
}
