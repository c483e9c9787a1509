/*
 * Keeps a reference to the RecyclerView this adapter is attached to, so that every row holder
 * currently laid out can be told at once to drop or reload its bitmaps. AutoRecycleListFragment
 * calls clearAllViewHolders and restoreAllViewHolders, which walk the LayoutManager's children and
 * forward to each BaseAutoRViewHolder's recycleViewHolder or restoreViewHolder. Single rows
 * entering or leaving the window are forwarded as onAttached and onDetached. Holders of other
 * types are skipped. Both bulk methods do nothing before onAttachedToRecyclerView has run or after
 * the matching detach.
 */
package com.torbenia.wwdz.base;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public abstract class AutoRecycleArrayAdapter<T> extends BaseRecyclerArrayAdapter<T> {
    // The RecyclerView this adapter is attached to; null while detached.
    private RecyclerView mRecyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clears the reference only when the detaching view is the stored one, so a detach from
        // some other RecyclerView leaves the current one in place.
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    protected AutoRecycleArrayAdapter() {
        super(null);
    }

    void trimCache() {

    }

    void restoreAllViewHolders() {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager == null) {
            Log.e("Glide", "recycleBitmap manager is null");
            return;
        }
        // LayoutManager children are the rows attached right now, so holders already sitting in
        // the recycled pool are not visited.
        int childCount = manager.getChildCount();
        Log.d("Glide", "recycle AutoRecycleArrayAdapter restoreAllRViewHolders childCount:" + childCount);
        for (int i = 0; i < childCount; i++) {
            View childAt = manager.getChildAt(i);
            if (childAt == null) {
                continue;
            }
            // getChildViewHolder maps the row view back to its holder. Holders that are not
            // BaseAutoRViewHolder fail the instanceof check and are left alone.
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(childAt);
            if (viewHolder instanceof BaseAutoRViewHolder) {
                ((BaseAutoRViewHolder<?>) viewHolder).restoreViewHolder();
            }
        }
    }

    void clearAllViewHolders() {
        if (mRecyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager == null) {
            Log.e("Glide", "recycleBitmap manager is null");
            return;
        }
        int childCount = manager.getChildCount();
        Log.d("Glide", "recycle AutoRecycleArrayAdapter clearAllRViewHolders childCount:" + childCount);
        for (int i = 0; i < childCount; i++) {
            View childAt = manager.getChildAt(i);
            if (childAt == null) {
                continue;
            }
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(childAt);
            if (viewHolder instanceof BaseAutoRViewHolder) {
                ((BaseAutoRViewHolder<?>) viewHolder).recycleViewHolder();
            }
        }
    }

    /**
     * Fires for each row as it leaves the window. Unlike the bulk clear, it reaches a holder even
     * while the list itself stays on screen.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BaseAutoRViewHolder) {
            Log.d("Glide", "recycle AutoRecycleArrayAdapter onViewDetachedFromWindow");
            ((BaseAutoRViewHolder<?>) holder).onDetached();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BaseAutoRViewHolder) {
            Log.d("Glide", "recycle AutoRecycleArrayAdapter onViewAttachedToWindow");
            ((BaseAutoRViewHolder<?>) holder).onAttached();
        }
    }

}
