// Stand-in for RxPermissions (not served / cannot run here): checks with ContextCompat and asks for the rest through a headless fragment on the FragmentActivity, added without waiting so that a request made while a fragment is being created works.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;
    private final Activity activity;
    private RxPermissionsFragment fragment; // once added, though perhaps not attached yet

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            List<String> names = new ArrayList<>();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : list) {
                names.add(p.name);
                granted &= p.granted;
                rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
            }
            return new Permission(TextUtils.join(", ", names), granted, rationale);
        }).toObservable();
    }

    /** One Permission per name, in the order asked; the system is asked only on subscription. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            RxPermissionsFragment fragment = fragment();
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (isGranted(p)) {
                    results.add(Observable.just(new Permission(p, true, false)));
                } else {
                    // a permission already being asked for shares that request's answer
                    PublishSubject<Permission> subject = fragment.subjects.get(p);
                    if (subject == null) {
                        subject = PublishSubject.create();
                        fragment.subjects.put(p, subject);
                        missing.add(p);
                    }
                    results.add(subject);
                }
            }
            if (!missing.isEmpty()) {
                fragment.ask(missing.toArray(new String[0]), REQUEST_CODE);
            }
            return Observable.concat(results);
        });
    }

    private RxPermissionsFragment fragment() {
        if (fragment == null) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RxPermissionsFragment();
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
        }
        return fragment;
    }
}
