package com.torbenia.tracker.layoutBorder;

import android.view.View;

/**
 * Told when a tracked view has been marked on screen.
 */
public interface ILayoutBorderCallback {

    void onShow(View view, String msg);
}
