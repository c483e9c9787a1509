/*
 * The base for layout-driven tip dialogs, where subclasses supply a layout and two hooks.
 * onCreateView inflates the layout, calls bindViews, attaches the back-key listener, applies the
 * cancel, outside-touch, animation and dim settings, and then calls initView. onResume sizes the
 * window from getDialogWidth and getDialogHeight, and clears the background dim when a subclass
 * disables it. The remaining protected methods are overridable defaults that these two stages
 * read.
 */
package com.torbenia.wwdz.android.mediaselect.dialog.base;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public abstract class WwdzMediaBaseTipsDialog extends MediaSelectorBaseDialog {

    private final View.OnKeyListener keyListener = (view, keyCode, event) -> handleKeyEvent(view, keyCode, event);

    private boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
        // Only the DOWN event of the back key reaches interceptBackEvent. Returning true consumes
        // it, which keeps the dialog open.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return interceptBackEvent();
        }

        return false;
    }

    private void initDefault() {
        // The DialogFragment creates its dialog before onCreateView, so getDialog() is normally
        // available when this runs.
        if (null != getDialog()) {
            getDialog().setCanceledOnTouchOutside(canDismissOutSide());
            setCancelable(canCancel());

            Window window = getDialog().getWindow();
            if (null != window) {
                // A value of zero or less keeps the window's default animations.
                if (getAnimationStyle() > 0) {
                    window.setWindowAnimations(getAnimationStyle());
                }

                // Only dim values in the range (0, 1] are applied, so the default of -1 keeps the
                // theme's dim.
                if (getDimAmount() > 0 && getDimAmount() <= 1) {
                    window.setDimAmount(getDimAmount());
                }
            }
        }
    }

    protected int getDialogWidth() {
        // This is 75% of the screen width, truncated. For example, a 1080px screen gives 810px.
        return (int) (ScreenUtils2.getScreenWidth(getContext()) * 0.75);
    }

    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected boolean backgroundDimEnabled() {
        return true;
    }

    public abstract void bindViews(View view);

    protected boolean canCancel() {
        return true;
    }

    protected boolean canDismissOutSide() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        view.setOnKeyListener(keyListener);
        // Views are bound before initView runs, because initView works on those fields.
        initDefault();
        initView();
        return view;
    }

    protected int getAnimationStyle() {
        return -1;
    }

    protected float getDimAmount() {
        return -1f;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    protected boolean interceptBackEvent() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Width and height are applied here, on the window the dialog is already showing. Any
            // exception is printed, and the dialog keeps its current size.
            if (null != getDialog() && null != getDialog().getWindow()) {
                Window window = getDialog().getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = getDialogWidth();
                attributes.height = getDialogHeight();
                // Clearing FLAG_DIM_BEHIND removes the dim entirely, whatever getDimAmount
                // returns.
                if (!backgroundDimEnabled()) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                window.setAttributes(attributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
