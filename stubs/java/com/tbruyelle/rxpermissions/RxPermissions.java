/*
 * Stand-in for RxPermissions (RxJava 1 line), which is not served: request(...) emits whether
 * every permission asked for is granted, asking the system for those that are not yet.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        final List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
            return Observable.just(true);
        }
        PublishSubject<Boolean> subject = PublishSubject.create();
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        fragment.ask(missing.toArray(new String[0]), subject);
        return subject;
    }

    /** Asks the system and hands its answer on. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST = 42;
        private PublishSubject<Boolean> pending;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void ask(String[] permissions, PublishSubject<Boolean> subject) {
            // Only one request is pending at a time. A second call before the answer replaces the
            // first subject, which then never emits. The library keeps a subject for each
            // permission, so overlapping requests each get an answer.
            pending = subject;
            requestPermissions(permissions, REQUEST);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST || pending == null) {
                return;
            }
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = pending;
            pending = null;
            subject.onNext(granted);
            subject.onCompleted();
        }
    }
}
