// Stand-in for the support library's Fragment: the framework's android.app.Fragment under the support library's member names.
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class Fragment extends android.app.Fragment {

    /** setArguments */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** getArguments */
    public final Bundle j() {
        return getArguments();
    }

    /** setUserVisibleHint */
    public void e(boolean isVisibleToUser) {
        setUserVisibleHint(isVisibleToUser);
    }

    /** getUserVisibleHint */
    public boolean u() {
        return getUserVisibleHint();
    }

    /** getView */
    public View v() {
        return getView();
    }

    /** onAttach */
    public void a(Context context) {
    }

    /** onActivityCreated */
    public void d(Bundle savedInstanceState) {
    }

    /** onDestroyView */
    public void y() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        y();
    }
}
