/*
 * Base ViewGroup that rebuilds its children from a FlowBaseAdapter. setAdapter stores the adapter
 * and creates an observer whose onChanged calls refreshViews. It then registers that observer and
 * builds the children at once. Attaching to a window registers the observer and detaching
 * unregisters it, and the registered flag keeps each adapter-observer pair registered at most
 * once.
 */
package com.torbenia.wwdz.ui.b2b.home.view.gridlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class AdapterLayout extends ViewGroup {
    protected FlowBaseAdapter adapter;
    protected DataSetObserver observer;

    /**
     * True while observer is registered with adapter, so a second attach does not register it
     * twice and a second detach does not unregister it twice.
     */
    private boolean registered = false;

    public AdapterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdapterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 注册数据观察着
     */
    private void registerAdapterObserver() {
        if (adapter != null && observer != null) {
            if (registered) {
                return;
            }
            adapter.registerObserver(observer);
            registered = true;
        }
    }

    /**
     * 取消数据观察者
     */
    private void unregisterAdapterObserver() {
        if (adapter != null && observer != null) {
            if (registered) {
                registered = false;
                adapter.unregisterObserver(observer);
            }
        }
    }

    /**
     * Rebuilds from scratch: every child is removed and a new view is requested for each position,
     * so old views are never reused.
     */
    protected void refreshViews() {
        if (adapter == null) {
            return;
        }

        removeAllViews();

        final int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            View view = adapter.getView(i, AdapterLayout.this);
            view.setFocusable(true);
            addView(view);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerAdapterObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterAdapterObserver();
        super.onDetachedFromWindow();
    }

    public void setAdapter(FlowBaseAdapter adapter) {
        // This runs before the fields are replaced, so it detaches the observer from the previous
        // adapter, not from the new one.
        unregisterAdapterObserver();

        if (adapter == null) {
            throw new NullPointerException("FlowBaseAdapter is null");
        }

        this.adapter = adapter;
        this.observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshViews();
            }
        };

        registerAdapterObserver();

        refreshViews();
    }
}
