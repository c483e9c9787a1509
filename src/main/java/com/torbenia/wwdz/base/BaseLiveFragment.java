/*
 * Fragment base that inflates and binds a subclass layout, then holds loadData back until the view
 * exists and the visible flag is set. setUserVisibleHint and onActivityCreated both call
 * lazyLoadIfReady, and only while dataLoaded is false, so the load runs on whichever of the two
 * comes last. EventBus registration is opt-in through isEventBusEnabled and is undone in
 * onDestroyView.
 */
package com.torbenia.wwdz.base;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLiveFragment extends Fragment {
    protected Context context;
    private boolean viewCreated;//表示视图是否已完成初始化
    public boolean visible;//fragment是否可见
    protected boolean dataLoaded;//是否加载过数据
    Unbinder unbinder;
    private View rootView;

    public abstract int getLayoutId();
    public abstract void initView();
    public abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //fragment对用户可见且数据未加载
        if (!dataLoaded && isVisibleToUser) {
            visible = true;
            lazyLoadIfReady();
        } else {
            // Every other case clears visible, including a visible hint after data has loaded, so
            // a later lazyLoadIfReady call does nothing.
            visible = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handles a visible hint that arrived before onCreateView. The load was skipped then
        // because viewCreated was false, and visible is still true from that call.
        if (this.getUserVisibleHint() && !dataLoaded){
            lazyLoadIfReady();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView so the subclass sees bound views, and the Unbinder is kept
        // for onDestroy.
        unbinder = ButterKnife.bind(this, rootView);
        viewCreated = true;//视图已完成初始化
        initView();
        registerEventBus();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only updates the flag; showing the fragment again does not itself call lazyLoadIfReady.
        this.visible = !hidden;
    }

    //判断条件是否满足，触发数据加载
    public void lazyLoadIfReady() {
        if (viewCreated && visible) {//视图已初始化且fragment可见时，触发数据加载
            loadData();
            dataLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // registerEventBus registers only when isEventBusEnabled returns true, so this check skips
        // unregistering a fragment that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    /**
     * 注册EventBus
     */
    public void registerEventBus() {
        if (isEventBusEnabled()) {
            EventBusUtils.register(this);
        }
    }

    /**
     * 是否开启EventBus，默认不开启，子类重写该方法以开启
     *
     * @return boolean
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage message) {
        if (message != null) {
            handleEvent(message);
        }
    }

    /**
     * As a sticky subscriber, this also receives the latest posted sticky EventMessage, if there
     * is one, at registration time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventMessage message) {
        if (message != null) {
            handleStickyEvent(message);
        }
    }

    /**
     * Empty by default; subclasses that enable EventBus override these to react to messages.
     */
    public void handleEvent(EventMessage message) {

    }

    public void handleStickyEvent(EventMessage message) {

    }

}
