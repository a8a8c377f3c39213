/*
 * Passes the context, placement id and count unchanged to a new b_2 on every call; nothing is
 * cached or reused between calls.
 */
package app.selravio.flashlight.ads;

import android.content.Context;

import com.b.c.b.b_2;

/**
 * Builds the native-ad loader for a placement, asking for up to count ads per load.
 */
public class AdLoaderFactory {
    public static b_2 create(Context context, String placementId, int count) {
        return new b_2(context, placementId, count);
    }
}
