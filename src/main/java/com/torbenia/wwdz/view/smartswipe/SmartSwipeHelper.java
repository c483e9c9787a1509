package com.torbenia.wwdz.view.smartswipe;

import android.app.Activity;

import com.torbenia.wwdz.view.swipebacklayout.lib.app.SwipeBackDelegate;

/**
 * Swipe-back for one activity, built on SwipeBackDelegate. SwipeBackActivity creates it in
 * onCreate and calls enableSlide in onPostCreate, once the content view exists;
 * SmartSwipeController does the same by reflection.
 */
public class SmartSwipeHelper {
    private final Activity activity;
    private SwipeBackDelegate swipeBackDelegate;

    public SmartSwipeHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Wraps the content in the swipe layout (a drag from the left edge). Only the first call does
     * anything. Callers pass 0; -1, which means "off", never reaches here.
     */
    public void enableSlide(int mode) {
        if (swipeBackDelegate != null || activity == null) {
            return;
        }
        swipeBackDelegate = new SwipeBackDelegate(activity);
        swipeBackDelegate.createSwipeLayout();
        swipeBackDelegate.attachToActivity();
    }
}
