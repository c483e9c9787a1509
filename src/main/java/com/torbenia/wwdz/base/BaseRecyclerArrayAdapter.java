/*
 * Adapter base over the library's array adapter, which has header and footer rows. It binds itself
 * to the tracker's recycler-view manager on attach and unbinds on detach. getItemData turns an
 * adapter position into the data item for the tracker, and doClickTrack reports a row click.
 * extraMap and pageSize are settings held for subclasses.
 */
package com.torbenia.wwdz.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.wwdz.tracker.TrackUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRecyclerArrayAdapter<T> extends RecyclerArrayAdapter<T> implements IRecyclerViewAdapter {

    public BaseRecyclerArrayAdapter(Context context) {
        super(context);
    }

    public BaseRecyclerArrayAdapter(Context context, RecyclerArrayAdapter.OnMoreListener loadMoreListener) {
        super(context, loadMoreListener);
    }

    public BaseRecyclerArrayAdapter(Context context, T[] objects) {
        super(context, objects);
    }
    public BaseRecyclerArrayAdapter(Context context, List<T> objects) {
        super(context, objects);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
    }

    /**
     * 通用附加参数
     */
    protected Map<String, Object> extraMap = new HashMap<>();

    public void addExtraMap(String key, Object value) {
        // A repeated key overwrites the earlier value.
        this.extraMap.put(key, value);
    }

    @Override
    public Object getItemData(int position) {
        List<T> objects = getAllData();
        // Header and footer rows yield null. With 2 headers, 10 items and 1 footer, positions 2 to
        // 11 map to items 0 to 9, while positions 0, 1 and 12 give null.
        if (position >= headers.size() && position < getItemCount() - footers.size()) {
            return objects.get(position - headers.size());
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    protected int pageSize = 10;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Reports a tap on a list row to the tracker, as a list click at the given data position.
     */
    protected void doClickTrack(BaseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        TrackListExtData trackListExtData = new TrackListExtData();
        // The position goes in unchanged as the sort index, so the caller decides whether it
        // counts header rows.
        trackListExtData.setSortIndex(position);
        TrackUtil.get().report().uploadListClick(holder.itemView, trackListExtData);
    }
}
