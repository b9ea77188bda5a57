/*
 * Contract for tracking RxJava subscriptions by tag, so they can be cancelled singly, by tag, or
 * all at once.
 */
package com.valdetec.xb_android.utils;

import rx.Subscription;

public interface RxActionManager<T> {

    void add(Subscription subscription, String tag);

    void cancel(String tag);

    void cancel(Subscription subscription);

    void cancelAll();
}
