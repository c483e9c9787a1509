package com.torbenia.wwdz.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stack of the open activities. CommonBaseActivity pushes each activity when it is created and
 * removes it when it is released, so the last entry is the activity on top. Entries are weak, so a
 * leaked reference never keeps an activity alive.
 */
public class ActivityStack {

    private static volatile ActivityStack instance;

    private final List<WeakReference<Activity>> stack = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /** Puts the activity on top (moving it there if it is already in the stack). */
    public synchronized void push(Activity activity) {
        if (activity == null) {
            return;
        }
        removeEntry(activity);
        stack.add(new WeakReference<>(activity));
    }

    public synchronized void remove(Activity activity) {
        if (activity == null) {
            return;
        }
        removeEntry(activity);
    }

    /** The activity on top, or null when the stack is empty. */
    public synchronized Activity getTopActivity() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity != null) {
                return activity;
            }
            stack.remove(i);
        }
        return null;
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    /** Simple class name of the top activity, "" when there is none. */
    public String getTopActivityName() {
        Activity activity = getTopActivity();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    private void removeEntry(Activity activity) {
        Iterator<WeakReference<Activity>> it = stack.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }
}
