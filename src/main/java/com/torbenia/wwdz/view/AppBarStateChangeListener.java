/*
 * Turns AppBarLayout offset callbacks into three states and calls onStateChanged only when the
 * state changes. Offset 0 means expanded, an absolute offset at least the total scroll range means
 * collapsed, and anything between means idle; e.g. with a range of 300, -300 collapses and -150 is
 * idle.
 */
package com.torbenia.wwdz.view;

import androidx.annotation.CallSuper;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout状态变更监听
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,//展开状态
        COLLAPSED,//折叠状态
        IDLE   //中间状态
    }

    /**
     * Starts as IDLE, so a first intermediate offset reports nothing.
     */
    private State state = State.IDLE;

    /**
     * Subclasses that override this must call super, or the state stops being tracked.
     */
    @CallSuper
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
