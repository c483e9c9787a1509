/*
 * Floating window backed by the system WindowManager. setView and setSize prepare the view and its
 * LayoutParams, show adds the view as an accessibility overlay window, and the update methods push
 * new coordinates to it. The x and y fields mirror layoutParams.x and y, and the removed flag
 * turns position updates into no-ops once hide has run. Call setView before show, since show adds
 * whatever view is held.
 */
package com.torbenia.wwdz.floatwindow.impl;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.torbenia.wwdz.floatwindow.base.FloatWindowBase;

public class WindowManagerFloatWindow extends FloatWindowBase {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private View view;
    private int x;
    private int y;
    /**
     * -1 makes the window ignore touches so input passes through; any other value lets it take
     * touches inside its bounds while outside touches go to windows behind.
     */
    private int mode = -1;
    private boolean removed = false;

    public WindowManagerFloatWindow(Context context, int mode) {
        this.mode = mode;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        if (this.mode == -1) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        } else {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        }
        // Zero gives the window no animation style for appearing or disappearing.
        layoutParams.windowAnimations = 0;
    }

    @Override
    public void setSize(int width, int height) {
        layoutParams.width = width;
        layoutParams.height = height;
    }

    @Override
    public void setView(View view) {
        this.view = view;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public void show() {
        // This window type is meant for accessibility services, so the constructor's context must
        // come from one for addView to succeed.
        layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        windowManager.addView(view, layoutParams);
        removed = false;
    }

    @Override
    public void hide() {
        // The flag is set before removeView, so position updates stay disabled even if removal
        // throws.
        removed = true;
        windowManager.removeView(view);
    }

    @Override
    public void updateX(int x) {
        // Skipping updates after hide avoids calling updateViewLayout on a detached view, which
        // WindowManager rejects.
        if (removed) {
            return;
        }
        this.x = x;
        layoutParams.x = x;
        windowManager.updateViewLayout(view, layoutParams);
    }

    @Override
    public void updateY(int y) {
        if (removed) {
            return;
        }
        this.y = y;
        layoutParams.y = y;
        windowManager.updateViewLayout(view, layoutParams);
    }

    @Override
    public void updatePosition(int x, int y) {
        if (removed) {
            return;
        }
        this.x = x;
        layoutParams.x = x;
        this.y = y;
        layoutParams.y = y;
        windowManager.updateViewLayout(view, layoutParams);
    }

    /**
     * Only stores the values and pushes nothing to WindowManager, so call it before show or follow
     * it with an update method.
     */
    @Override
    public void setGravityPosition(int gravity, int x, int y) {
        layoutParams.gravity = gravity;
        this.x = x;
        layoutParams.x = x;
        this.y = y;
        layoutParams.y = y;
    }
}
