// Stand-in for the logger's Android adapter (obfuscated com.a.a.a_2): writes with android.util.Log under its settings' tag.
package com.a.a;

import android.util.Log;

public class a_2 {
    private final h settings;

    public a_2(h settings) {
        this.settings = settings;
    }

    void a(int priority, String message) {
        Log.println(priority, settings.tag, settings.showThreadInfo ? "[" + Thread.currentThread().getName() + "] " + message : message);
    }
}
