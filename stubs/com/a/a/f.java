// Stand-in for the logger (obfuscated com.a.a.f): keeps the added adapters and hands each message to all of them.
package com.a.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class f {
    private static final List<a_2> adapters = new CopyOnWriteArrayList<>();

    public static void a(a_2 adapter) {
        adapters.add(adapter);
    }

    /** logs a message at a android.util.Log priority */
    public static void a(int priority, String message) {
        for (a_2 adapter : adapters) {
            adapter.a(priority, message);
        }
    }
}
