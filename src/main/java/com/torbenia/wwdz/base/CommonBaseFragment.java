/*
 * Base class for AndroidX fragments. It inflates getLayoutId once, binds ButterKnife, and can
 * register the fragment for EventBus. onCreateView inflates or reuses rootView, binds the views
 * and registers; onActivityCreated then calls initView. onDestroyView undoes these steps by
 * dismissing the loading dialog, unregistering and unbinding. The fragment also manages a single
 * shared LoadingDialog and two one-shot flags. One flag defers onBecomeVisible and onRefresh until
 * the fragment is shown or resumed; the other runs onLazyLoad on the next onResume.
 */
package com.torbenia.wwdz.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.torbenia.lib.router.Globals;
import com.torbenia.wwdz.dialog.LoadingDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.AppUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CommonBaseFragment extends Fragment {
    /**
     * Binding made in onCreateView and released in onDestroyView; it is replaced each time the
     * view is recreated.
     */
    protected Unbinder viewUnbinder;
    /**
     * Context stored at attach time; getContext returns the Application while this is null.
     */
    private Context attachedContext;

    /**
     * Static, so one value is shared by every instance. Any fragment pausing while the app is
     * backgrounded sets it, and the next onResume of any instance clears it.
     */
    private static boolean pausedByBackground = false;

    /**
     * At most one loading dialog per fragment; null means none has been created, or the last one
     * was dismissed.
     */
    private LoadingDialog loadingDialog = null;
    /**
     * Survives onDestroyView, so a recreated view reuses this inflated tree instead of inflating
     * again.
     */
    protected View rootView = null;
    /**
     * When true, the next of onHiddenChanged(false), setUserVisibleHint(true) or onResume calls
     * onBecomeVisible and onRefresh once, then clears the flag.
     */
    private  boolean pendingVisibleRefresh = false;
    /**
     * Consumed by the next onResume: onLazyLoad runs only if isLazyLoadEnabled returns true, but
     * the flag is cleared either way.
     */
    private  boolean needLazyLoad = false;
    /**
     * 获取根View
     * @return ~
     */
    public View getRootView() {
        return  rootView;
    }


    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                // Dismiss errors are swallowed, and the field is reset afterwards anyway, so the
                // next showDialog builds a fresh dialog.
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
           loadingDialog = null;
        }
    }

    protected void registerEventBus() {
        // Called from onCreateView on every view creation and matched by the unregister call in
        // onDestroyView.
        if(isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
    }

    protected void setAttachedContext(Context attachedContext) {
        this.attachedContext = attachedContext;
    }

    protected void applyStatusBarPadding(View view) {
        ViewUtil.setViewHeightToStatusBar(view);
    }

    protected void applyNavigationBarPadding(View view) {
        ViewUtil.addStatusBarTopMargin(view);
    }

    public void showWaitDialog() {
        showDialog("请稍后...", true);
    }

    public void showDialogWithMessage(String message) {
        showDialog(message, true);
    }

    /**
     * Returns silently if the activity is gone, finishing or has no window, or if the fragment is
     * not added. If a dialog is already showing, only its message changes and cancel is ignored. A
     * new dialog is created only when the field is null.
     */
    public void showDialog(String message, boolean cancel) {
        if(getActivity() == null || getActivity().isDestroyed()  || getActivity().isFinishing() || !isAdded() || getActivity().getWindow() == null
            || getActivity().getWindowManager() == null ) {
            return;
        }
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.updateMessage(message);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.showWithMessage(getActivity(), message, cancel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否在onResume中执行onLazyLoad
     */
    public boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * 标识是否需要进行onLazyLoad回调
     */
    public void setNeedLazyLoad(boolean needLazyLoad) {
        this.needLazyLoad = needLazyLoad;
    }

    /**
     * 未attach时返回Application
     */
    @Override
    public Context getContext() {
        // Lets subclasses use a non-null context even before attach or after detach.
        return attachedContext == null ? Globals.getApplication() : attachedContext;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // On every API level the attached context ends up in attachedContext; onAttach(Activity)
        // below stores it the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setAttachedContext(context);
        } else {
            attachedContext = context;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null  ) {
            // Uses the activity's inflater, so an activity must be attached here. Passing the
            // container with false gives the root view layout params without adding it to the
            // container.
            rootView = getActivity().getLayoutInflater().inflate(getLayoutId(), container, false);
        }
        // Rebinds even when rootView is reused, because onDestroyView unbound the previous
        // binding.
        viewUnbinder = ButterKnife.bind(this, rootView);

        registerEventBus();
        return rootView;
    }
 

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cleanup runs before super.onDestroyView, while the view and binding still exist.
        dismissLoadingDialog();
        if(isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }

        if(viewUnbinder != null) {
            viewUnbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * eventbus订阅处
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage eventMessage) {
        if (null == eventMessage) return;
        receiveEvent(eventMessage);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Handles fragments switched by show/hide: a refresh deferred while hidden runs when the
        // fragment is shown again.
        if (!hidden && (pendingVisibleRefresh)) {
            onBecomeVisible();
            onRefresh();
            pendingVisibleRefresh  = false;
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        // Checks foreground state at pause time, so only a pause caused by leaving the app marks
        // the shared flag.
        if (!AppUtils.isAppInForeground(getActivity())) {
            pausedByBackground = true;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if(pausedByBackground) {
            pausedByBackground = false;
        }
        if (needLazyLoad) {
            if (isLazyLoadEnabled()) {
                onLazyLoad();
            }
            needLazyLoad = false;
        }
        if (pendingVisibleRefresh) {
            onBecomeVisible();
            onRefresh();
            pendingVisibleRefresh  = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Because it is sticky, this also receives the latest sticky EventMessage right at
     * registration, not only later posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventMessage eventMessage) {
        if (null == eventMessage) return;
        onStickyEventReceived(eventMessage);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same deferred refresh for fragments paged through setUserVisibleHint, for example inside
        // a ViewPager.
        if (isVisibleToUser && pendingVisibleRefresh) {
            onBecomeVisible();
            onRefresh();
            pendingVisibleRefresh = false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setAttachedContext(activity);
        } else {
            attachedContext = activity;
        }
    }

    /**
     * 当页面重新展示的时候调用
     */
    public void onBecomeVisible() {}

    /** 延迟加载，view可能已经加载好了，也可以做一些动画等初始化 */
    public void onLazyLoad() {}

    /**
     * 布局ID，子类需实现
     *
     * @return 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     *
     * @param savedInstanceState Bundle对象，包含Fragment前一次销毁前所保存的状态，如果是第一次创建，则该对象为空
     */
    protected abstract void initView(Bundle savedInstanceState);

    protected void receiveEvent(EventMessage message) {}

    protected void onStickyEventReceived(EventMessage message) {}

    /**
     * False by default, so neither subscriber method is registered unless a subclass overrides
     * this to return true.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 子类可以重写，默认什么也不做
     */
    public void onRefresh() {

    }


}
