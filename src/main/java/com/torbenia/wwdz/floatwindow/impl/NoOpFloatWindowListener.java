/*
 * Implements the float window callbacks with empty bodies, so callers can pass it as a listener
 * and handle no events. Each method returns at once and keeps no state.
 */
package com.torbenia.wwdz.floatwindow.impl;

import com.torbenia.wwdz.floatwindow.base.FloatWindowCallback;

/**
 * 空实现监听类
 */
public class NoOpFloatWindowListener implements FloatWindowCallback {

    public void reportEvent(String eventName) {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onDragStart() {
    }

    @Override
    public void onMove(int xMove, int yMove) {
    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    @Override
    public void onGravityChanged(int x, int y) {
    }

    @Override
    public void onXChanged(int downRawX, int downRawY) {

    }

    @Override
    public void onYChanged(int x, int y) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDragMove(int x, int y) {

    }
}
