package com.telbenor;

import androidx.annotation.UiThread;

public interface Unbinder {
    /**
     * A no-op instance for bindings that have nothing to undo.
     */
    public static final Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };

    @UiThread
    void unbind();
}
