/*
 * Fragment template that inflates getLayoutId without attaching it to the container, then runs
 * initView with that view and initData before returning it. onAttach casts the host to
 * BaseActivity, so hosting the fragment in any other activity throws ClassCastException.
 */
package com.valnero.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData();

    protected BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
