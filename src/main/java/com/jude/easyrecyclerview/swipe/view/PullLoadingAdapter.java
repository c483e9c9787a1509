/*
 * Turns any view into a SmartRefreshLayout refresh header by wrapping it in SimpleComponent. If
 * the wrapped view also implements RefreshStateListener, the header's state changes and its finish
 * outcome are forwarded to it as separate callbacks. Otherwise the view is only shown and moved by
 * the layout.
 */
package com.jude.easyrecyclerview.swipe.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class PullLoadingAdapter extends SimpleComponent implements RefreshHeader {

    private RefreshStateListener stateListener;

    public PullLoadingAdapter(@NonNull View wrappedView) {
        super(wrappedView);
        // The listener is fixed here; for a plain view, stateListener stays null and every
        // callback below is skipped.
        if(wrappedView!=null && wrappedView instanceof RefreshStateListener){
            stateListener = (RefreshStateListener) wrappedView;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The outcome reaches the view before the base finish runs. The returned 600 is the time
        // in milliseconds that SmartRefreshLayout keeps the finished header shown before it
        // retracts.
        if (success) {
            if(stateListener!=null){
                stateListener.onRefreshSuccess();
            }
        } else {
            if(stateListener!=null){
                stateListener.onRefreshFailure();
            }
        }
        super.onFinish(refreshLayout, success);
        return  600;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the six listed states are forwarded, and all others are dropped. PullDownCanceled is
        // the only state that reaches onPullDownCanceled. Success and failure come from b instead.
        switch (newState) {
            case RefreshReleased:
                if(stateListener!=null){
                    stateListener.onRefreshReleased();
                }
                break;
            case PullDownToRefresh:
                if(stateListener!=null){
                    stateListener.onPullDownToRefresh();
                }
                break;
            case Refreshing:
                if(stateListener!=null){
                    stateListener.onRefreshing();
                }
                break;
            case ReleaseToTwoLevel:
                if(stateListener!=null){
                    stateListener.onReleaseToTwoLevel();
                }
                break;
            case PullDownCanceled:
                if(stateListener!=null){
                    stateListener.onPullDownCanceled();
                }
                break;
            case ReleaseToRefresh:
                if(stateListener!=null){
                    stateListener.onReleaseToRefresh();
                }
                break;
        }
    }
}
