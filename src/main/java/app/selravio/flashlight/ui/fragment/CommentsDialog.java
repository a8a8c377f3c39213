package app.selravio.flashlight.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.selravio.flashlight.app.FlashApplication;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.util.AppVersionHelper;

import java.util.HashMap;

public final class CommentsDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Maps view id to the view found in the current root view. It is filled lazily and emptied in
     * h().
     */
    private HashMap viewCache;

    private final void bindClickListeners() {
        ((Button) findCachedView(R.id.btn_cancel)).setOnClickListener((View.OnClickListener) this);
        ((Button) findCachedView(R.id.btn_submit)).setOnClickListener((View.OnClickListener) this);
    }

    private final void onCancelClicked() {
        b();
    }

    private final void onSubmitClicked() {
        // Opens the store listing with the application context, then calls b() just as cancel
        // does.
        AppVersionHelper.openLink("https://play.google.com/store/apps/details?id=app.selravio.flashlight.pro", FlashApplication.getAppContext());
        b();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        c().requestWindowFeature(1);
        View view = inflater.inflate(R.layout.dialog_comments, container, false);
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null and caches nothing while v() is null. A null lookup result is stored, but it is
     * looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View view = this.v();
            if (view == null) {
                return (View) null;
            }
            cachedView = view.findViewById(id);
            viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    @Override
    public void f() {
        super.f();
        // The listeners go on after super.f(), and the buttons come from the cache.
        bindClickListeners();
    }

    @Override
    public void h() {
        super.h();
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
