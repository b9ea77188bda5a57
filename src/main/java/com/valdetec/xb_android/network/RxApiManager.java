/*
 * Keeps one process-wide registry of RxJava subscriptions grouped by a string tag, so all requests
 * under a tag can be unsubscribed together. Every method is synchronized on the single instance,
 * and cancelAll reuses cancel(tag), which needs that lock to be reentrant.
 */
package com.valdetec.xb_android.network;

import com.valdetec.xb_android.utils.RxActionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * 网络请求的订阅，按页面（类名）保存，页面关闭时取消。
 */
public class RxApiManager implements RxActionManager<Object> {

    private static final RxApiManager instance = new RxApiManager();
    /**
     * Lists may hold the same subscription twice; a list leaves the map only through cancel(tag),
     * so cancel(Subscription) can leave empty lists behind.
     */
    private final HashMap<String, List<Subscription>> subscriptions = new HashMap<>();

    private RxApiManager() {
    }

    public static RxApiManager getRxApiManager() {
        return instance;
    }

    @Override
    public synchronized void add(Subscription subscription, String tag) {
        List<Subscription> list = subscriptions.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            subscriptions.put(tag, list);
        }
        list.add(subscription);
    }

    @Override
    public synchronized void cancel(String tag) {
        List<Subscription> list = subscriptions.remove(tag);
        if (list != null) {
            for (Subscription subscription : list) {
                subscription.unsubscribe();
            }
        }
    }

    @Override
    public synchronized void cancel(Subscription subscription) {
        for (List<Subscription> list : subscriptions.values()) {
            list.remove(subscription);
        }
        subscription.unsubscribe();
    }

    @Override
    public synchronized void cancelAll() {
        // Copies the keys first, because cancel(tag) removes entries from the map being looped
        // over and would otherwise throw ConcurrentModificationException.
        for (String tag : new ArrayList<>(subscriptions.keySet())) {
            cancel(tag);
        }
    }
}
