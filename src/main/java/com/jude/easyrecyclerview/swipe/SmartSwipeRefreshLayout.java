/*
 * Pull-to-refresh layout on top of SmartRefreshLayout that serves the Refresher interface: pulling
 * up to load more is turned off, and the refresh header is a view built by reflection from a class
 * name and wrapped in PullLoadingAdapter. Setting a SwipeRefreshLayout-style listener first builds
 * that header, then routes SmartRefreshLayout's refresh event to the listener's onRefresh.
 * stopLoading, setRefreshing(false) and cancelRefresh all end the refresh. setLoadingViewClsStr
 * must be called before setOnRefreshListener for the chosen class to take effect.
 */
package com.jude.easyrecyclerview.swipe;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.Refresher;
import com.jude.easyrecyclerview.swipe.view.PullLoadingAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Constructor;

public class SmartSwipeRefreshLayout extends SmartRefreshLayout  implements Refresher {

    /**
     * Binary class name passed to Class.forName; when it is null or empty, createLoadingView fills
     * in its built-in default.
     */
    private String loadingViewClassName;

    public SmartSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public SmartSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context){
        // Only the pull-down header is used here.
        setEnableLoadMore(false);
    }

    public void cancelRefresh() {
        // Drops everything still queued on the layout's handler before finishing, so nothing
        // posted there earlier runs after the cancel.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        finishRefresh(true);
    }

    public void onHeaderMoving(boolean isDragging, int percent, int offset) {

    }

    public void createLoadingView() {
        try {
            if(TextUtils.isEmpty(loadingViewClassName)){
                loadingViewClassName = "com.torbenia.wwdz.view.pull.WwdzPullToLoadingViewImpl";
            }
            @SuppressWarnings("unchecked")
            Class<View> clazz = (Class<View>) Class.forName(loadingViewClassName);
            // The class needs a public constructor taking a Context. A missing class or
            // constructor, or a constructor that throws, is only printed, and the current header
            // stays in place.
            Constructor<View> cst = clazz.getConstructor(Context.class);
            setLoadingView( cst.newInstance(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopLoading() {
        finishRefresh();
    }

    @Override
    public void setLoadingView(View  loadingView) {
        if(loadingView!=null) {
            setRefreshHeader(new PullLoadingAdapter(loadingView));
        }
    }

    public void setLoadingViewClsStr(String loadingViewClsStr) {
        this.loadingViewClassName = loadingViewClsStr;
    }

    public void setOnRefreshListener(final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener listener) {
        createLoadingView();
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Schedules finishRefresh 10000 ms ahead, so the header closes after ten seconds
                // even if stopLoading is never called.
                finishRefresh(10000);
                if(listener!=null){
                    listener.onRefresh();
                }
            }
        });
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // true is ignored; only false has an effect, and it ends the current refresh.
        if(!refreshing){
            finishRefresh();
        }
    }
}
