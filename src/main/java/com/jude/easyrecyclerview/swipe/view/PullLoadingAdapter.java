package com.jude.easyrecyclerview.swipe.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.a.d_2;
import com.scwang.smart.refresh.layout.a.f;
import com.scwang.smart.refresh.layout.c.b_2;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class PullLoadingAdapter extends b_2 implements d_2 {

    private RefreshStateListener stateListener;

    public PullLoadingAdapter(@NonNull View wrappedView) {
        super(wrappedView);
        // A view that does not implement RefreshStateListener is still wrapped, but it receives no
        // callbacks.
        if(wrappedView!=null && wrappedView instanceof RefreshStateListener){
            stateListener = (RefreshStateListener) wrappedView;
        }
    }

    @Override
    public int b(@NonNull f refreshLayout, boolean success) {
        // The listener hears the outcome before the superclass handles it.
        if (success) {
            if(stateListener!=null){
                stateListener.onRefreshSuccess();
            }
        } else {
            if(stateListener!=null){
                stateListener.onRefreshFailure();
            }
        }
        super.b(refreshLayout, success);
        // This always returns 600, whatever the superclass returns.
        return  600;
    }

    @Override
    public void d(@NonNull f refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the six listed states are forwarded, and all others are dropped. PullUpCanceled is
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
            case PullUpCanceled:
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
