/*
 * Stand-in for RxPermissions (tbruyelle/RxPermissions, its RxJava 2 line, package
 * com.tbruyelle.rxpermissions2): checks runtime permissions with ContextCompat.checkSelfPermission
 * and asks for the missing ones through a headless Fragment added to the activity, whose
 * onRequestPermissionsResult answers the Observable. Only the members the app calls.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits once, when every permission has an answer: true if all of them are granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        // No names gives true at once here, unlike RxPermissions, which throws
        // IllegalArgumentException when asked for no permission.
        if (permissions == null || permissions.length == 0) {
            return Observable.just(true);
        }
        return requestEach(permissions)
                .buffer(permissions.length)
                .map(results -> {
                    for (Permission permission : results) {
                        if (!permission.granted) {
                            return false;
                        }
                    }
                    return true;
                });
    }

    /**
     * Emits one Permission per name, in the order given, then completes. Granted ones are
     * answered at once; the others once the user has answered the system's request. The check
     * and the request happen on subscription, which must be on the main thread.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            RxPermissionsFragment fragment = null;
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    results.add(Observable.just(new Permission(name, true)));
                    continue;
                }
                if (fragment == null) {
                    fragment = fragment();
                }
                results.add(fragment.resultOf(name, missing));
            }
            if (!missing.isEmpty()) {
                fragment.ask(missing.toArray(new String[0]));
            }
            return Observable.concat(results);
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment found = manager.findFragmentByTag(TAG);
        if (found instanceof RxPermissionsFragment) {
            return (RxPermissionsFragment) found;
        }
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        try {
            manager.beginTransaction().add(fragment, TAG).commitNow();
        } catch (IllegalStateException busy) {
            // Asked while the activity's fragments are being changed (a fragment asking from its
            // own start, as in a ViewPager): added with the next pass; it asks once added.
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }
}
