/*
 * PreferenceActivity that drives SwipeBackDelegate through the lifecycle. The swipe layout is
 * created in onCreate after super and attached in onPostCreate, and findViewById falls back to
 * searching it.
 */
package com.torbenia.wwdz.view.swipebacklayout.lib.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

public  class SwipeBackPreferenceActivity extends PreferenceActivity {
    private SwipeBackDelegate swipeBackDelegate;

    @Override
    public View findViewById(int id) {
        // The delegate is consulted only when the normal lookup finds nothing; before onCreate it
        // is null, so only the normal result comes back.
        View view = super.findViewById(id);
        if (view == null && swipeBackDelegate != null) {
            return swipeBackDelegate.findSwipeViewById(id);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackDelegate = new SwipeBackDelegate(this);
        swipeBackDelegate.createSwipeLayout();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackDelegate.attachToActivity();
    }
}
