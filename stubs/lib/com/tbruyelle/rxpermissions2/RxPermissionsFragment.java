// Stand-in for RxPermissions (not served / cannot run here): headless fragment that asks for permissions and hands each result to its subject.
package com.tbruyelle.rxpermissions2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();
    private final List<String> waiting = new ArrayList<>(); // asked for before the fragment was created
    private int waitingCode;

    /** Asks the system now, or as soon as the fragment is created. */
    void ask(String[] permissions, int requestCode) {
        if (isAdded()) {
            requestPermissions(permissions, requestCode);
        } else {
            waiting.addAll(Arrays.asList(permissions));
            waitingCode = requestCode;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!waiting.isEmpty()) {
            requestPermissions(waiting.toArray(new String[0]), waitingCode);
            waiting.clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject = subjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
