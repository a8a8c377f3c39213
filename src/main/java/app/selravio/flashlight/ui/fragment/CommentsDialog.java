package app.selravio.flashlight.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.selravio.flashlight.app.FlashApplication;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.util.AppVersionHelper;

import java.util.HashMap;

public final class CommentsDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Maps view id to the view found in the current root view. It is filled lazily and emptied in
     * onDestroyView().
     */
    private HashMap viewCache;

    private final void bindClickListeners() {
        findCachedView(R.id.btn_cancel).setOnClickListener(this);
        findCachedView(R.id.btn_submit).setOnClickListener(this);
    }

    private final void onCancelClicked() {
        dismiss();
    }

    private final void onSubmitClicked() {
        // Opens the store listing with the application context, then calls dismiss() just as cancel
        // does.
        AppVersionHelper.openLink("https://play.google.com/store/apps/details?id=app.selravio.flashlight.pro", FlashApplication.getAppContext());
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_comments, container, false);
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null and caches nothing while getView() is null. A null lookup result is stored, but it is
     * looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View view = this.getView();
            if (view == null) {
                return null;
            }
            cachedView = view.findViewById(id);
            viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listeners go on after super.onStart(), and the buttons come from the cache.
        bindClickListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied here so later lookups do not return views from an earlier root view.
        clearViewCache();
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.btn_cancel:
                this.onCancelClicked();
                break;
            case R.id.btn_submit:
                this.onSubmitClicked();
                break;
        }

    }
}
