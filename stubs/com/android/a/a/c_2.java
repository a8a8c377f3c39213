// Stand-in for the Install Referrer library's state listener (obfuscated com.android.a.a.c_2).
package com.android.a.a;

public interface c_2 {
    /** service disconnected */
    void a();

    /** setup finished with a response code: 0 OK, 1 service unavailable, 2 feature not supported */
    void a(int responseCode);
}
