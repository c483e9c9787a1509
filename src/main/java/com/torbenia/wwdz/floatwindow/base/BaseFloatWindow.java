package com.torbenia.wwdz.floatwindow.base;

/**
 * One float window as FloatWindowManager keeps it under its tag: show and hide toggle it, dismiss
 * takes it off the screen, onDestroy lets go of what it listens to.
 */
public abstract class BaseFloatWindow {
    public abstract void show();

    public abstract void hide();

    public abstract void dismiss();

    public abstract void onDestroy();
}
