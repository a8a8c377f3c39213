// Stand-in for RxPermissions: asks the system for the permissions not yet granted, then emits one Permission per name from the activity's grant state at that moment (it does not wait for the user's answer).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Requests on subscription; emits the permissions in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(name);
                }
            }
            if (!missing.isEmpty()) {
                activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
            List<Permission> result = new ArrayList<>();
            for (String name : permissions) {
                result.add(new Permission(name,
                        activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED,
                        activity.shouldShowRequestPermissionRationale(name)));
            }
            return Observable.fromIterable(result);
        });
    }
}
