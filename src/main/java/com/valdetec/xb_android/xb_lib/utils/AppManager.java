/*
 * Keeps a static stack of open activities that callers add and remove. finishActivity pops and
 * finishes the newest. finishAllActivity pops and finishes each one, newest first. Both do nothing
 * on an empty stack.
 */
package com.valdetec.xb_android.xb_lib.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The open activities, newest last: finishes the current one or all of them.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry; an activity that is not in the stack leaves it
        // unchanged.
        activityStack.remove(activity);
    }

    /**
     * Finishes the activity opened last.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            activity.finish();
        }
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
