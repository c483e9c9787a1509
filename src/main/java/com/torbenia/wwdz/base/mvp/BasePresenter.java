package com.torbenia.wwdz.base.mvp;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly, so a request finishing after the page is gone reaches nothing: callbacks
 * check isViewAttached() before getView().
 */
public class BasePresenter<V> {
    private WeakReference<V> viewRef;

    /**
     * @param owner when given, the presenter detaches itself when the owner is destroyed
     */
    public void attachView(V view, @Nullable LifecycleOwner owner) {
        viewRef = new WeakReference<>(view);
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        detachView();
                    }
                }
            });
        }
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * Null once detached.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
