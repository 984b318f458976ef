/*
 * Stand-in for RxPermissionsFragment, part of the RxPermissions stand-in: the headless Fragment
 * that asks the system for permissions and passes the answers on to the Observables waiting for
 * them.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private final Map<String, AsyncSubject<Permission>> pending = new HashMap<>();

    public RxPermissionsFragment() {
    }

    /**
     * The answer for name (an AsyncSubject, so a subscriber that comes after the answer still
     * gets it). A name that is not waiting for an answer already is added to toAsk.
     */
    Observable<Permission> resultOf(String name, List<String> toAsk) {
        AsyncSubject<Permission> subject = pending.get(name);
        if (subject == null) {
            subject = AsyncSubject.create();
            pending.put(name, subject);
            toAsk.add(name);
        }
        return subject;
    }

    /** Asked for before the fragment was added: asked for in onCreate. */
    private final List<String> toAskOnCreate = new ArrayList<>();

    @SuppressWarnings("deprecation")
    void ask(String[] permissions) {
        if (isAdded()) {
            requestPermissions(permissions, REQUEST_CODE);
        } else {
            toAskOnCreate.addAll(Arrays.asList(permissions));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!toAskOnCreate.isEmpty()) {
            ask(toAskOnCreate.toArray(new String[0]));
            toAskOnCreate.clear();
        }
    }

    /**
     * An empty answer (the request was interrupted) counts as a denial of everything pending.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (permissions.length == 0) {
            for (String name : pending.keySet().toArray(new String[0])) {
                answer(name, false);
            }
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            answer(permissions[i], granted);
        }
    }

    private void answer(String name, boolean granted) {
        AsyncSubject<Permission> subject = pending.remove(name);
        if (subject != null) {
            subject.onNext(new Permission(name, granted));
            subject.onComplete();
        }
    }
}
