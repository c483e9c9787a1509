/*
 * Drives a list footer shown while more items load. Subclasses name a layout and three child view
 * ids, callers store a status with setLoadMoreStatus, and convert reads that status to switch the
 * three views on a BaseViewHolder. Status 1 hides all three, 2 shows only loading, 3 only failure,
 * and 4 only end; any other value leaves the views as they were. An end-view id of 0 means there
 * is no end view.
 */
package com.chad.library.adapter.base.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    private boolean loadEndGone = false;
    /**
     * Starts at 1, so until a status is set, convert hides all three views.
     */
    private int loadMoreStatus = 1;

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadEndViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadingViewId();

    public void convert(BaseViewHolder baseViewHolder) {
        int status = this.loadMoreStatus;
        if (status != 1) {
            if (status == 2) {
                setLoadingVisible(baseViewHolder, true);
                setLoadFailVisible(baseViewHolder, false);
                setLoadEndVisible(baseViewHolder, false);
            } else if (status == 3) {
                setLoadingVisible(baseViewHolder, false);
                setLoadFailVisible(baseViewHolder, true);
                setLoadEndVisible(baseViewHolder, false);
            } else if (status == 4) {
                setLoadingVisible(baseViewHolder, false);
                setLoadFailVisible(baseViewHolder, false);
                setLoadEndVisible(baseViewHolder, true);
            }
        } else {
            setLoadingVisible(baseViewHolder, false);
            setLoadFailVisible(baseViewHolder, false);
            setLoadEndVisible(baseViewHolder, false);
        }
    }

    public int getLoadMoreStatus() {
        return this.loadMoreStatus;
    }

    /**
     * A zero end-view id counts as gone; otherwise the result is the loadEndGone flag, which
     * starts false.
     */
    public final boolean isLoadEndGone() {
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return this.loadEndGone;
    }

    private void setLoadEndVisible(BaseViewHolder baseViewHolder, boolean visible) {
        int loadEndViewId = getLoadEndViewId();
        // Id 0 means there is no end view, so setGone is not called; the fail and loading ids get
        // no such check.
        if (loadEndViewId != 0) {
            baseViewHolder.setGone(loadEndViewId, visible);
        }
    }

    private void setLoadFailVisible(BaseViewHolder baseViewHolder, boolean visible) {
        baseViewHolder.setGone(getLoadFailViewId(), visible);
    }

    private void setLoadingVisible(BaseViewHolder baseViewHolder, boolean visible) {
        baseViewHolder.setGone(getLoadingViewId(), visible);
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }
}
