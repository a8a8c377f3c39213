/*
 * Fragment base that stores its host, typed as IBaseActivity, from onAttach onward so subclasses
 * can call back into the activity.
 */
package app.selravio.flashlight.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * @Purpose:Fragment基类
 */
public class BaseFragment extends Fragment {

    /**
     * The hosting activity, set on attach; every host is an IBaseActivity.
     */
    protected IBaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach when a host does not implement
        // IBaseActivity.
        activity = (IBaseActivity) context;
    }
}
