// Stand-in for the Install Referrer library's ReferrerDetails (obfuscated com.android.a.a.d_2).
package com.android.a.a;

public class d_2 {
    private final String referrer;
    private final long clickTime;
    private final long installTime;

    d_2(String referrer, long clickTime, long installTime) {
        this.referrer = referrer;
        this.clickTime = clickTime;
        this.installTime = installTime;
    }

    public String a() {
        return referrer;
    }

    public long b() {
        return clickTime;
    }

    public long c() {
        return installTime;
    }
}
