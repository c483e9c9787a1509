package com.torbenia.tracker.layoutBorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * A developer aid: while running, every tracked view that reports is outlined on screen for a
 * moment. Whether it runs is kept across app starts.
 */
public class LayoutBorderManager {

    private static final String STORE = "track_layout_border";
    private static final String KEY_RUNNING = "running";
    private static final long SHOW_TIME = 1500L;
    private static final int BORDER_COLOR = Color.RED;

    private static final class Holder {
        private static final LayoutBorderManager INSTANCE = new LayoutBorderManager();
    }

    private boolean canBuildTag;
    private SharedPreferences preferences;
    private boolean running;

    private LayoutBorderManager() {
    }

    public static LayoutBorderManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Reads the kept state; the tracker calls it on init.
     */
    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
        running = preferences.getBoolean(KEY_RUNNING, false);
    }

    /**
     * Only builds that allow it (developer builds) ever outline views.
     */
    public void setCanBuildTag(boolean canBuildTag) {
        this.canBuildTag = canBuildTag;
    }

    public boolean isRunning() {
        return running;
    }

    public void toggleExposeHotspot(boolean run) {
        running = run;
        if (preferences != null) {
            preferences.edit().putBoolean(KEY_RUNNING, run).apply();
        }
    }

    /**
     * Outlines the view for a moment and tells the callback.
     */
    public void showHotspot(final View view, String msg, ILayoutBorderCallback callback) {
        if (!running || !canBuildTag || view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        final GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(2, BORDER_COLOR);
        border.setBounds(0, 0, view.getWidth(), view.getHeight());
        view.getOverlay().add(border);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.getOverlay().remove(border);
            }
        }, SHOW_TIME);
        if (callback != null) {
            callback.onShow(view, msg);
        }
    }
}
