/*
 * Centered dialog base built on WwdzBaseDialog. onCreateView inflates getLayoutId, binds it with
 * ButterKnife and attaches the back-key listener, then applies cancel, animation and dim settings
 * before calling initView. Each onResume sets the window to getDialogWidth by getDialogHeight, 75%
 * of screen width with wrapped height by default. show(Object) is skipped whenever filter returns
 * true.
 */
package com.torbenia.wwdz.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 检测基类dialog-居中
 */
public abstract class WwdzBaseTipsDialog extends WwdzBaseDialog {
    private final View.OnKeyListener keyBackListener = this::onKeyBack;

    private boolean onKeyBack(View view, int keyCode, KeyEvent keyEvent) {
        // Only the down event of a back press reaches interceptBackEvent; a true result consumes
        // it.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return interceptBackEvent();
        }
        return false;
    }

    private void initDefault() {
        // Reached from onCreateView, by which point DialogFragment has already created its Dialog.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canDismissOutSide());
            setCancelable(canCancel());

            Window window = getDialog().getWindow();
            if (window != null) {
                // Only positive style ids are applied; the default of -1 keeps the theme's
                // animation.
                if (getAnimationStyle() > 0) {
                    window.setWindowAnimations(getAnimationStyle());
                }
                // Dim amounts outside (0, 1] are ignored, so the default of -1 changes nothing.
                if (getDimAmount() > 0.0f && getDimAmount() <= 1.0f) {
                    window.setDimAmount(getDimAmount());
                }

            }

        }
    }

    protected int getDialogWidth(){
        // For example, a 1080 px screen gives a width of 810 px.
        return (int) (ViewUtil.getScreenWidth() * 0.75);
    }


    /**
     * 视图创建
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; DialogFragment places the returned view into its Dialog.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        view.setOnKeyListener(keyBackListener);
        initDefault();
        initView();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Size is applied on every resume, once the dialog window exists; the dim flag is
            // cleared here too when backgroundDimEnabled is false.
            if (getDialog() != null && getDialog().getWindow() != null) {
                Window window = getDialog().getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = getDialogWidth();
                attributes.height = getDialogHeight();
                if(!backgroundDimEnabled()){
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                window.setAttributes(attributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(Object pageObject) {
        // When filter returns true, nothing is shown and no tracking page is bound.
        if (filter()) {
            return;
        }
        super.show(pageObject);
    }

    /**
     * 布置view
     */
    public abstract void initView();

    protected boolean backgroundDimEnabled(){
        return true;
    }

    /**
     * 显示时是否可以点击区域外关闭
     */
    protected boolean canDismissOutSide(){
        return true;
    }

    /**
     * 是否可取消
     */
    protected boolean canCancel(){
        return true;
    }

    protected int getAnimationStyle(){
        return -1;
    }

    protected int getDialogHeight(){
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 背后透明度
     */
    protected float getDimAmount() {
        return -1;
    }

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    /**
     * 拦截back键点击
     */
    protected boolean interceptBackEvent(){
        return false;
    }

}
