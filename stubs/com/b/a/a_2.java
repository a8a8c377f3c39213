// Stand-in for the native-ad SDK's ad: a placeholder ad with a title, body, image addresses and call-to-action label.
package com.b.a;

public class a_2 {
    private final String title;

    public a_2(String title) {
        this.title = title;
    }

    // title
    public String c() {
        return title;
    }

    // body text
    public String d() {
        return "";
    }

    // main image address (none)
    public String f() {
        return null;
    }

    // icon address (none)
    public String g() {
        return null;
    }

    // call-to-action label (empty: the caller shows its own)
    public String i() {
        return "";
    }
}
