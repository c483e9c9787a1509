package com.torbenia.wwdz.ui.shop.tracker;

import android.app.Activity;
import android.os.Bundle;

import com.torbenia.wwdz.tracker.TrackUtil;

/**
 * Page exposure of a seller page under a page key: the activity's page is reported through
 * TrackUtil with the key as its "pageKey" ext param.
 */
public class PageTracker {

    private static final PageTracker INSTANCE = new PageTracker();

    private PageTracker() {
    }

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public void trackPage(Activity activity, String pageKey) {
        Bundle data = new Bundle();
        data.putString("pageKey", pageKey);
        TrackUtil.get().report().uploadPage(activity, data);
    }
}
