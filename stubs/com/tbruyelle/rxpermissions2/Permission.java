// Stand-in for RxPermissions' Permission: one permission's name, whether it is granted (b) and whether the system may ask again (c).
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean b;
    public final boolean c;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.b = granted;
        this.c = shouldShowRequestPermissionRationale;
    }
}
