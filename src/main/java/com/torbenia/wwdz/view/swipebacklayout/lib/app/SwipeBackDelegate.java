/*
 * Gives any Activity a swipe-back layout in two steps. createSwipeLayout clears the window and
 * decor backgrounds and inflates the layout, and attachToActivity then attaches it, so the calls
 * must come in that order. findSwipeViewById searches inside that layout and yields null until it
 * exists.
 */
package com.torbenia.wwdz.view.swipebacklayout.lib.app;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.example.modelcommon.R;
import com.torbenia.wwdz.view.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackDelegate {

    private final Activity activity;
    private com.torbenia.wwdz.view.swipebacklayout.lib.SwipeBackLayout swipeLayout;

    public SwipeBackDelegate(Activity activity) {
        this.activity = activity;
    }

    public <T extends View> T findSwipeViewById(int id) {
        if (swipeLayout != null) {
            return swipeLayout.findViewById(id);
        }
        return null;
    }

    public void createSwipeLayout() {
        // The window background becomes fully transparent and the decor view loses its own, so
        // neither paints behind the inflated layout.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        //清空DecorView的背景
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        swipeLayout = (com.torbenia.wwdz.view.swipebacklayout.lib.SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);

    }

    public void attachToActivity() {
        swipeLayout.attachToActivity(activity);
    }
}
