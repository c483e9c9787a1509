/*
 * Registers a global-layout listener on the activity's first content child and compares the
 * window's visible display height with the root view height on each layout pass. When more than a
 * quarter of the root is hidden, the soft keyboard is taken as shown and the child's layout height
 * is shrunk to the visible area. Otherwise the height captured on the first layout is restored.
 * enable, disable and release toggle a flag the listener checks, and release also detaches the
 * listener.
 */
package com.torbenia.wwdz.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the activity's content view to the visible window area while the soft keyboard is shown.
 */
public class AndroidBug5497Workaround {

    private View contentView;
    /**
     * Visible height handled last; it starts at zero, so the first nonzero visible height triggers
     * an adjustment, and unchanged heights later skip the work.
     */
    private int lastVisibleHeight;
    /**
     * Content height captured on the first enabled layout pass and restored whenever the keyboard
     * is judged hidden.
     */
    private int normalHeight;
    private int statusBarHeight;
    private boolean firstLayout = true;
    private boolean enabled = true;
    private FrameLayout.LayoutParams contentParams;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    public AndroidBug5497Workaround(final Activity activity) {
        int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Pixel height of the platform status bar, looked up by its resource name.
        statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // Without a content frame or child, the constructor returns early, registers no listener
        // and leaves the object inert.
        if (content == null) return;
        contentView = content.getChildAt(0);
        if (contentView == null) return;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!enabled) {
                    return;
                }
                if (firstLayout) {
                    normalHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustContentHeight();
            }
        };
        if (contentView.getViewTreeObserver() == null) return;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // These params are changed in place by adjustContentHeight and then applied by
        // requestLayout.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        enabled = true;
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootH = contentView.getRootView().getHeight();
            int heightDifference = rootH - visibleHeight;
            // Example: root 2000 px and visible 1200 px give a difference of 800, which is above
            // 500, so the height becomes 1200 (plus the status bar on KitKat and later).
            if (heightDifference > (rootH / 4)) {
                // keyboard is probably visible
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = rootH - heightDifference + statusBarHeight;
                } else {
                    contentParams.height = rootH - heightDifference;
                }
            } else {
                contentParams.height = normalHeight;
            }
            // This triggers another layout pass; updating lastVisibleHeight keeps that pass from
            // resizing again.
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    public void disable() {
        enabled = false;
    }

    public void release() {
        enabled = false;
        if (layoutListener != null && contentView != null
                && contentView.getViewTreeObserver() != null) {
            try {
                // A failed removal is printed and swallowed rather than propagated to the caller.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void enable() {
        enabled = true;
    }

}
