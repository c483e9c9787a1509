// Stand-in for EasyRecyclerView (not served by any registry): the footer behind setMoreView /
// setNoMore. It is one footer row of the adapter that shows the more view (and then asks for
// more) or the no-more view.
package com.jude.easyrecyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class DefaultEventDelegate implements EventDelegate {
    static final int HIDE = 0, SHOW_MORE = 1, SHOW_NO_MORE = 3;

    private final RecyclerArrayAdapter<?> adapter;
    private final Footer footer = new Footer();
    private RecyclerArrayAdapter.OnMoreListener onMoreListener;
    private boolean hasMore, hasNoMore;
    private boolean loading;
    private boolean added;

    DefaultEventDelegate(RecyclerArrayAdapter<?> adapter) {
        this.adapter = adapter;
    }

    private void ensureFooter() {
        if (!added) {
            added = true;
            adapter.addFooter(footer);
        }
    }

    @Override
    public void addData(int length) {
        loading = false;
        if (hasMore) {
            if (length == 0) footer.showNoMore();
            else footer.showMore();
        } else if (hasNoMore) {
            footer.showNoMore();
        }
    }

    @Override
    public void clear() {
        loading = false;
        footer.hide();
    }

    @Override
    public void stopLoadMore() {
        loading = false;
        footer.showNoMore();
    }

    @Override
    public void setMore(View view, RecyclerArrayAdapter.OnMoreListener listener) {
        footer.moreView = view;
        onMoreListener = listener;
        hasMore = true;
        ensureFooter();
        if (adapter.getCount() > 0) footer.showMore();
    }

    @Override
    public void setNoMore(View view) {
        footer.noMoreView = view;
        hasNoMore = true;
        ensureFooter();
    }

    /** Replaces the more view; the more listener stays the one already set. */
    void setMoreView(View view) {
        setMore(view, onMoreListener);
    }

    private class Footer implements RecyclerArrayAdapter.ItemView {
        View moreView, noMoreView;
        FrameLayout container;
        int flag = HIDE;

        @Override
        public View onCreateView(ViewGroup parent) {
            container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }

        @Override
        public void onBindView(View headerView) {
            FrameLayout box = (FrameLayout) headerView;
            box.removeAllViews();
            View child = null;
            switch (flag) {
                case SHOW_MORE:
                    child = moreView;
                    if (onMoreListener != null && !loading) {
                        loading = true;
                        onMoreListener.onMoreShow();
                    }
                    break;
                case SHOW_NO_MORE:
                    child = noMoreView;
                    break;
                default:
                    break;
            }
            if (child != null) {
                if (child.getParent() instanceof ViewGroup) ((ViewGroup) child.getParent()).removeView(child);
                box.addView(child);
                if (flag == SHOW_MORE) {
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onMoreListener != null) onMoreListener.onMoreClick();
                        }
                    });
                }
            }
        }

        void show(int f) {
            flag = f;
            if (added) adapter.notifyItemChanged(adapter.getItemCount() - adapter.getFooterCount()
                    + adapter.footers.indexOf(this));
        }

        void showMore() {
            show(moreView != null ? SHOW_MORE : HIDE);
        }

        void showNoMore() {
            show(noMoreView != null ? SHOW_NO_MORE : HIDE);
        }

        void hide() {
            show(HIDE);
        }
    }
}
