/*
 * Base for dialogs pinned to the bottom of the screen at full width. Subclasses supply a layout id
 * and initView, and may override hooks for back-key handling, dimming, outside touch and
 * cancelling, animation and height. onCreateView inflates the layout, binds views, attaches the
 * back-key listener, applies window defaults and only then calls initView, so bound views are
 * ready inside initView. Gravity, size and dimming are applied in onResume, each time the dialog
 * resumes.
 */
package com.torbenia.wwdz.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * 功能：弹框样式布局的基础类
 */
public abstract class WwdzBaseBottomDialog extends WwdzBaseDialog {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root_view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root_view);
        root_view.setOnKeyListener(keyBackListener);
        initDefault();
        initView();
        return root_view;
    }

    protected boolean interceptBackEvent() {
        return false;
    }

    protected boolean backgroundDimEnabled() {
        return true;
    }

    protected boolean canDismissOutSide() {
        return true;
    }

    protected boolean canCancel() {
        return true;
    }

    protected float getDimAmount() {
        // -1 lies outside (0, 1], so initDefault leaves the window's own dim amount unchanged
        // unless a subclass overrides this.
        return -1.0F;
    }

    protected int getAnimationStyle() {
        return 2131886324;
    }

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private boolean shouldInterceptBack(View view, int keyCode, KeyEvent keyEvent) {
        return keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && interceptBackEvent();
    }

    private void initDefault() {
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(canDismissOutSide());
        setCancelable(canCancel());
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The animation style is applied only for a positive resource id, so an override returning
        // 0 or less keeps the window default.
        if (getAnimationStyle() > 0) {
            window.setWindowAnimations(getAnimationStyle());
        }
        if (getDimAmount() > 0 && getDimAmount() <= 1) {
            window.setDimAmount(getDimAmount());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getDialog() == null) {
                return;
            }
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            // The window is pinned to the bottom with decor padding removed and stretched to full
            // width; its height comes from getDialogHeight, which is WRAP_CONTENT unless
            // overridden.
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = getDialogHeight();
            // Dimming is only removed here, never added, so returning true keeps whatever dim the
            // window already has.
            if (!backgroundDimEnabled()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setAttributes(params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void show(Object manager) {
        // filter() is defined on the parent class; when it returns true the show request is
        // dropped.
        if (filter()) {
            return;
        }
        super.show(manager);
    }

    /**
     * Returns true, consuming the event, only for a back-key press while interceptBackEvent() is
     * true; by default back behaves as usual.
     */
    private final View.OnKeyListener keyBackListener = (view, keyCode, keyEvent) -> shouldInterceptBack(view, keyCode, keyEvent);

    public abstract int getLayoutId();

    public abstract void initView();

}
