/*
 * Base for plain Dialogs whose window, content and registrations are all set up in show(), after
 * super.show. The order is: window configuration from the overridable hooks, layout inflation with
 * ButterKnife binding, tracking bound to the decor view, host lifecycle observation, and optional
 * EventBus registration. onShown runs last. dismiss undoes these steps before calling
 * releaseResources and the platform dismiss. getDisplayMode picks a centered layout at 75% of
 * screen width or a full-width layout anchored to the bottom with its own default animation.
 */
package com.torbenia.wwdz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;
import com.torbenia.tracker.interfaces.IDialogDataTrack;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ViewUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 检测flutter弹框基类
 */
public abstract class WwdzBaseFlutterDialog extends Dialog implements IDialogDataTrack, LifecycleEventObserver {

    /**
     * Assigned in show, not in the constructor, so it is null until the dialog is first shown;
     * registerLifecycle reads it.
     */
    protected Context context;
    protected Lifecycle lifecycle;

    private Object targetPageObject;

    public WwdzBaseFlutterDialog(@NonNull Context context) {
        super(context, 2131886321);

        new Handler(Looper.getMainLooper());
    }

    /**
     * Routes key events from the root view to onKeyEvent.
     */
    private final View.OnKeyListener keyListener = (dialog, keyCode, keyEvent) -> onKeyEvent(dialog, keyCode, keyEvent);

    private void initDialogView() {
        // Inflated without a parent, so the root's own layout params are not taken from a
        // container; ButterKnife binds this dialog's annotated fields to it.
        View rootView = getLayoutInflater().inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        rootView.setOnKeyListener(keyListener);
        setContentView(rootView);
    }

    private void initDialogConfig() {
        Window window = getWindow();
        // Skips all window configuration if there is no window.
        if (window == null) {
            return;
        }

        //设置 背景遮罩层
        if(!backgroundDimEnabled()){
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // -1 keeps the theme's window animation; display mode 2 supplies its own animation by
        // default.
        if (getWindowAnimations() != -1) {
            window.setWindowAnimations(getWindowAnimations());
        }
        //设置 背后的 遮罩透明度
        if (getDimAmount() > 0.0f && getDimAmount() <= 1.0f) {
            window.setDimAmount(getDimAmount());
        }
        setCancelable(canCancel());
        setCanceledOnTouchOutside(canDismissOutSide());

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Mode 1 uses the width and height getters: on a 1080 px wide screen that gives 810 px
        // wide, with wrapped height. Mode 2 anchors the window to the bottom, clears the decor
        // padding so it reaches the screen edges, and spans the full width. Any other mode leaves
        // the size unchanged.
        switch (getDisplayMode()) {
            case 1://居中
                attributes.width = getDialogWidth();
                attributes.height = getDialogHeight();
                break;
            case 2://底部
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = getDialogHeight();
                break;
        }
        window.setAttributes(attributes);
    }

    private boolean onKeyEvent(View view, int keyCode, KeyEvent keyEvent) {
        // Only the down event of a back press consults interceptBackEvent; returning true consumes
        // it at the root view.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return interceptBackEvent();
        }
        return false;
    }

    private void registerLifecycle() {
        try {
            Context owner = context;
            // Walks the ContextWrapper chain until it finds a LifecycleOwner. For example, a theme
            // wrapper around an activity resolves to that activity.
            while (!(owner instanceof LifecycleOwner) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner instanceof LifecycleOwner) {
                lifecycle = ((LifecycleOwner) owner).getLifecycle();
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindTrackData() {
        try {
            // Tracks the window's decor view as the dialog root; a null window throws here and is
            // caught.
            TrackUtil.get().bindDialog(targetPageObject, this, getWindow().getDecorView(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterLifecycle() {
        try {
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void bindTargetPage(Object pageObject) {
        this.targetPageObject = pageObject;
    }

    /**
     * Teardown mirrors show: tracking, lifecycle observer, EventBus, then subclass resources, all
     * before the window is dismissed.
     */
    @Override
    public void dismiss() {
        unbindTrackData();
        unregisterLifecycle();
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
        releaseResources();
        super.dismiss();
    }

    protected boolean backgroundDimEnabled(){
        return true;
    }

    protected boolean canCancel(){
        return true;
    }

    protected boolean canDismissOutSide(){
        return true;
    }


    /**
     * 释放dialog持有的资源
     */
    abstract void releaseResources();

    protected int getWindowAnimations(){
        // Display mode 2 defaults to a fixed animation style; other modes return -1 and keep the
        // theme's animation.
        if(getDisplayMode() == 2){
            return 2131886324;
        }
        return -1;
    }


    protected int getDialogHeight(){
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogWidth(){
        // 75% of screen width only in mode 1; otherwise the window matches its parent's width.
        if(getDisplayMode() == 1) {
            return (int) (ViewUtil.getScreenWidth() * 0.75);
        }
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 1 居中，2 底部
     */
    protected int getDisplayMode() {
        return 1;
    }

    /**
     * Negative, so initDialogConfig leaves the dim amount alone unless a subclass returns a value
     * in (0, 1].
     */
    protected float getDimAmount() {
        return -1f;
    }

    @Override
    public boolean isSync() {
        return false;
    }

    /**
     * @return 布局id
     */
    public abstract int getLayoutId();

    /**
     * Return true to consume the back key and keep the dialog open.
     */
    protected boolean interceptBackEvent() {
        return false;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        // Main-thread delivery; null events are dropped before receiveEvent.
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 在dialog展示后回调，可做一些初始化处理
     */
    abstract void onShown();

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // On host destruction a visible dialog is dismissed, which also removes this observer.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void show() {
        // super.show runs first so the window is live before configuration and content are
        // applied; onShown comes last, when the bound views exist.
        super.show();
        // Uses the Dialog's own context, falling back to the application instance.
        context = getContext() == null ? App.getInstance() : getContext();
        initDialogConfig();
        initDialogView();
        bindTrackData();
        registerLifecycle();

        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }

        onShown();
    }

    /**
     * Protected so subclasses can unbind tracking; also called from dismiss.
     */
    protected void unbindTrackData() {
        try {
            TrackUtil.get().unBindDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclass hook, reached only when isRegisterEventBus is true.
     */
    protected void receiveEvent(EventMessage event) {

    }


    @Override
    public TrackDialogData makeTrackData(View dialogView, boolean isSubView) {
        return null;
    }
}
