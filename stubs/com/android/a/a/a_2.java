// Stand-in for the Install Referrer client (obfuscated com.android.a.a.a_2), part of the app store: as on a device
// without the store, a connection answers FEATURE_NOT_SUPPORTED (2) and no referrer can be read.
package com.android.a.a;

import android.content.Context;
import android.os.RemoteException;

public class a_2 {
    public static final int FEATURE_NOT_SUPPORTED = 2;

    private a_2() {
    }

    public static a_3 a(Context context) {
        return new a_3();
    }

    /** start connection */
    public void a(c_2 listener) {
        listener.a(FEATURE_NOT_SUPPORTED);
    }

    /** the install referrer; there is no connection to read it over */
    public d_2 a() throws RemoteException {
        throw new IllegalStateException("Service not connected");
    }

    public static class a_3 {
        public a_2 a() {
            return new a_2();
        }
    }
}
