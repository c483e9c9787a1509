/*
 * A staggered grid layout manager that adds no behaviour of its own: the attach override only
 * delegates, and the child attach and detach callbacks are empty.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HomeFollowLayoutManager extends StaggeredGridLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    public HomeFollowLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
    }

    /**
     * These run only if an instance is registered as a child attach listener on a list.
     */
    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
    }

}
