// Stand-in for EasyRecyclerView (not served by any registry): a FrameLayout that wraps a
// RecyclerView in a SwipeRefreshLayout and switches between the list and progress / empty /
// error views as the adapter's data changes.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

public class EasyRecyclerView extends FrameLayout {
    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mPtrLayout;
    protected FrameLayout mProgressView;
    protected FrameLayout mEmptyView;
    protected FrameLayout mErrorView;
    protected androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private RecyclerView.AdapterDataObserver observer;

    public EasyRecyclerView(Context context) {
        super(context);
        init();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Context c = getContext();
        mPtrLayout = new SwipeRefreshLayout(c);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(c);
        mRecycler.setId(android.R.id.list);
        mRecycler.setClipToPadding(false);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(-1, -1));
        mProgressView = new FrameLayout(c);
        mEmptyView = new FrameLayout(c);
        mErrorView = new FrameLayout(c);
        addView(mPtrLayout, new LayoutParams(-1, -1));
        addView(mProgressView, new LayoutParams(-1, -1));
        addView(mEmptyView, new LayoutParams(-1, -1));
        addView(mErrorView, new LayoutParams(-1, -1));
        hideAll();
        mPtrLayout.setVisibility(VISIBLE);
    }

    // ---- adapter ----

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        watch(adapter);
        update(adapter);
    }

    /** Shows the progress view until the adapter first reports data. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        watch(adapter);
        if (dataCount(adapter) == 0 && mProgressView.getChildCount() > 0) showProgress();
        else update(adapter);
    }

    private void watch(final RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (observer != null && old != null && old != adapter) {
            try {
                old.unregisterAdapterDataObserver(observer);
            } catch (IllegalStateException ignored) {
            }
        }
        if (adapter == null) return;
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update(adapter);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update(adapter);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update(adapter);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                update(adapter);
            }
        };
        adapter.registerAdapterDataObserver(observer);
    }

    private static int dataCount(RecyclerView.Adapter adapter) {
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter<?> a = (RecyclerArrayAdapter<?>) adapter;
            return a.getCount() + a.getHeaderCount();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void update(RecyclerView.Adapter adapter) {
        mPtrLayout.setRefreshing(false);
        if (dataCount(adapter) == 0 && mEmptyView.getChildCount() > 0) showEmpty();
        else showRecycler();
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    // ---- state views ----

    private void hideAll() {
        mEmptyView.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mPtrLayout.setRefreshing(false);
        mRecycler.setVisibility(INVISIBLE);
    }

    public void showError() {
        if (mErrorView.getChildCount() > 0) {
            hideAll();
            mErrorView.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showEmpty() {
        if (mEmptyView.getChildCount() > 0) {
            hideAll();
            mEmptyView.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showProgress() {
        if (mProgressView.getChildCount() > 0) {
            hideAll();
            mProgressView.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showRecycler() {
        hideAll();
        mRecycler.setVisibility(VISIBLE);
    }

    private static View put(FrameLayout box, View view) {
        box.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            box.addView(view);
        }
        return view;
    }

    private View inflate(FrameLayout box, int res) {
        return LayoutInflater.from(getContext()).inflate(res, box, false);
    }

    public void setEmptyView(View view) {
        put(mEmptyView, view);
    }

    public void setEmptyView(int res) {
        put(mEmptyView, inflate(mEmptyView, res));
    }

    public void setProgressView(View view) {
        put(mProgressView, view);
    }

    public void setProgressView(int res) {
        put(mProgressView, inflate(mProgressView, res));
    }

    public void setErrorView(View view) {
        put(mErrorView, view);
    }

    public void setErrorView(int res) {
        put(mErrorView, inflate(mErrorView, res));
    }

    public View getEmptyView() {
        return mEmptyView.getChildCount() > 0 ? mEmptyView.getChildAt(0) : null;
    }

    public View getProgressView() {
        return mProgressView.getChildCount() > 0 ? mProgressView.getChildAt(0) : null;
    }

    public View getErrorView() {
        return mErrorView.getChildCount() > 0 ? mErrorView.getChildAt(0) : null;
    }

    // ---- refresh ----

    public void setRefreshListener(androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
        mRefreshListener = listener;
    }

    public void setRefreshing(boolean isRefreshing) {
        mPtrLayout.setRefreshing(isRefreshing);
    }

    /** Shows the refresh spinner and, if asked, calls the refresh listener. */
    public void setRefreshing(boolean isRefreshing, boolean isCallbackListener) {
        mPtrLayout.setRefreshing(isRefreshing);
        if (isRefreshing && isCallbackListener && mRefreshListener != null) mRefreshListener.onRefresh();
    }

    public void setRefreshingColorResources(int... colRes) {
        mPtrLayout.setColorSchemeResources(colRes);
    }

    public void setRefreshingColor(int... colors) {
        mPtrLayout.setColorSchemeColors(colors);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    // ---- recycler view ----

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.removeItemDecoration(itemDecoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.removeOnScrollListener(listener);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
        mRecycler.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
    }

    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        mRecycler.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void setRecyclerPadding(int left, int top, int right, int bottom) {
        mRecycler.setPadding(left, top, right, bottom);
    }

    public void setClipToPadding(boolean isClip) {
        mRecycler.setClipToPadding(isClip);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecycler.setHasFixedSize(hasFixedSize);
    }

    public void setListPadding(int left, int top, int right, int bottom) {
        mRecycler.setPadding(left, top, right, bottom);
    }

    /** Ends loading more on a RecyclerArrayAdapter (shows its no-more footer). */
    public void stopMore() {
        if (getAdapter() instanceof RecyclerArrayAdapter) ((RecyclerArrayAdapter<?>) getAdapter()).stopMore();
    }
}
