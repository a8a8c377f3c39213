// Stand-in for the native-ad SDK's loader: b() reports `count` placeholder ads loaded on the main thread; c() destroys it.
package com.b.c.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.b.a.a_2;
import com.b.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private final Context context;
    private final String placementId;
    private final int count;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private c_2 listener;

    public b_2(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    // prepares the loader; the stand-in has nothing to prepare
    public void a() {
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void b() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                List<a_2> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new a_2("Ad"));
                }
                listener.a(ads);
            }
        });
    }

    public void c() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    // registers the ad's view for impressions and clicks; the stand-in records nothing
    public void a(a_2 ad, View view, List<View> clickableViews) {
    }
}
