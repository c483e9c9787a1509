/*
 * Generic RecyclerView adapter base that inflates one fixed layout for every row and hands holder
 * creation and binding to subclasses. onCreateViewHolder inflates layoutId and passes the root to
 * createViewHolder. onBindViewHolder first wires the row's click and long-click to the optional
 * listeners, then casts the holder to VH and calls bindViewHolder with the item at that position.
 * setData only stores the list reference and does not notify the adapter.
 */
package com.torbenia.wwdz.ui.home.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CustomArrayAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int layoutId;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public CustomArrayAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private List<T> items;

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows, so onBindViewHolder is never
        // reached with a null list.
        if (items == null || items.size() < 1) {
            return 0;
        }
        return items.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The position is captured at bind time, so a click reports the position this holder was
        // last bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(position);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        // The unchecked cast holds only while every holder comes from createViewHolder.
        bindViewHolder((VH) holder,items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false so the parent's layout params apply without
        // adding it; the layout's root must be a ViewGroup or the cast throws.
        return createViewHolder(((ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false)));
    }

    public void setData(List<T> items) {
        this.items = items;
    }

    public abstract VH createViewHolder(ViewGroup itemView);

    public abstract void bindViewHolder(VH holder, T item, int position);


    interface ItemLongClickListener {
        void onItemLongClick(int position);
    }


    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
