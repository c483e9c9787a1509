// Stand-in for EasyRecyclerView (not served by any registry): BaseViewHolder<M>, a RecyclerView
// view holder that inflates its layout and receives its item through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    RecyclerArrayAdapter<?> owner;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Binds the item; the adapter calls this. */
    public void setData(M data) {
    }

    /** findViewById on the item view. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** Position among the adapter's items, without the header rows. */
    protected int getDataPosition() {
        int pos = getAdapterPosition();
        return owner == null || pos < 0 ? pos : pos - owner.getHeaderCount();
    }

    /** The RecyclerView the item view is attached to, or null while it is detached. */
    protected RecyclerView getOwnerRecyclerView() {
        ViewParent parent = itemView.getParent();
        return parent instanceof RecyclerView ? (RecyclerView) parent : null;
    }
}
