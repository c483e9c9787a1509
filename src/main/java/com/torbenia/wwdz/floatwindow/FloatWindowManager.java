package com.torbenia.wwdz.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import com.torbenia.wwdz.floatwindow.base.BaseFloatWindow;
import com.torbenia.wwdz.floatwindow.base.FloatWindowCallback;
import com.torbenia.wwdz.floatwindow.impl.DraggableFloatWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * Float windows kept by tag. newParams starts the settings of a window; addToWindow creates it
 * under its tag (not shown yet). show, hide and remove act on the window of a tag and throw
 * IllegalArgumentException for a tag that has none.
 */
public class FloatWindowManager {

    private static final Map<String, BaseFloatWindow> WINDOWS = new HashMap<>();

    public static FloatWindowParams newParams(Context context) {
        return new FloatWindowParams(context);
    }

    public static void show(String tag) {
        windowOf(tag).show();
    }

    public static void hide(String tag) {
        windowOf(tag).hide();
    }

    /** Takes the window off the screen and forgets its tag. */
    public static void remove(String tag) {
        BaseFloatWindow window = windowOf(tag);
        WINDOWS.remove(tag);
        window.onDestroy();
        window.dismiss();
    }

    private static BaseFloatWindow windowOf(String tag) {
        BaseFloatWindow window = WINDOWS.get(tag);
        if (window == null) {
            throw new IllegalArgumentException("No float window with tag " + tag);
        }
        return window;
    }

    /**
     * Settings of one window. moveType: 0 fixed (the default), 1 no touch handling, 3 snaps to the
     * nearest side, 4 springs back to x/y. With showEnabled false (the default) the app's own
     * pages don't show or hide it; only show/hide do.
     */
    public static class FloatWindowParams {
        public final Context context;
        public String tag;
        public View view;
        public int width;
        public int height;
        public int gravity;
        public int xOffset;
        public int yOffset;
        public int moveType;
        public boolean showEnabled;
        public boolean showOnCancel;
        public boolean filterMode;
        public Class<?>[] filterPages;
        public FloatWindowCallback listener;
        public TimeInterpolator interpolator;
        public long duration = 300;
        public int slideLeftMargin;
        public int slideRightMargin;

        FloatWindowParams(Context context) {
            this.context = context;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setView(View view) {
            this.view = view;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public void setX(int x) {
            this.xOffset = x;
        }

        public void setY(int y) {
            this.yOffset = y;
        }

        /** Creates the window under its tag; a window already under that tag is removed first. */
        public void addToWindow() {
            if (view == null) {
                throw new IllegalArgumentException("A float window needs a view");
            }
            if (WINDOWS.containsKey(tag)) {
                remove(tag);
            }
            WINDOWS.put(tag, new DraggableFloatWindow(this));
        }
    }
}
