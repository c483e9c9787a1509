package com.chad.library.adapter.base.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Footer that shows a loading, failed or ended state. Status starts at 1, which hides all three
 * views.
 */
public abstract class LoadMoreView {
    private boolean loadEndGone = false;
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
        int i2 = this.loadMoreStatus;
        // Status 2 shows loading, 3 shows failed and 4 shows ended. Any other value leaves
        // visibility as it was.
        if (i2 != 1) {
            if (i2 == 2) {
                setLoadingVisible(baseViewHolder, true);
                setLoadFailVisible(baseViewHolder, false);
                setLoadEndVisible(baseViewHolder, false);
            } else if (i2 == 3) {
                setLoadingVisible(baseViewHolder, false);
                setLoadFailVisible(baseViewHolder, true);
                setLoadEndVisible(baseViewHolder, false);
            } else if (i2 == 4) {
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

    public final boolean isLoadEndGone() {
        // An end-view id of 0 means there is no end view, so it always counts as gone.
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return this.loadEndGone;
    }

    private void setLoadEndVisible(BaseViewHolder baseViewHolder, boolean z) {
        int loadEndViewId = getLoadEndViewId();
        // An id of 0 means there is no end view, so there is nothing to toggle.
        if (loadEndViewId != 0) {
            baseViewHolder.setGone(loadEndViewId, z);
        }
    }

    private void setLoadFailVisible(BaseViewHolder baseViewHolder, boolean z) {
        baseViewHolder.setGone(getLoadFailViewId(), z);
    }

    private void setLoadingVisible(BaseViewHolder baseViewHolder, boolean z) {
        baseViewHolder.setGone(getLoadingViewId(), z);
    }

    /**
     * Values are not range-checked. Anything outside 1–4 makes convert change nothing.
     */
    public void setLoadMoreStatus(int i2) {
        this.loadMoreStatus = i2;
    }
}
