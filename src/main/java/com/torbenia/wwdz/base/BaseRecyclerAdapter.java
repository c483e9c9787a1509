/*
 * Plain RecyclerView adapter over a list and a context; subclasses supply view holders and
 * binding. It registers itself with the tracker's recycler-view manager when attached and
 * unregisters when detached. getItemData lets the tracker fetch the item at an adapter position.
 */
package com.torbenia.wwdz.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter implements IRecyclerViewAdapter {
    private final Context context;
    private List<T> dataList = new ArrayList<>();
    /**
     * 通用附加参数
     */
    private Map<String, Object> extraMap = new HashMap<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, so changes to it show after the adapter is notified; null gives
     * a count of 0.
     */
    public void setDataList(List<T> dataList){
        this.dataList = dataList;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public T getItem(int position) {
        // Returns null for positions at or beyond the end of the list.
        if(dataList.size() <= position){
            return null;
        }
        return dataList.get(position);
    }

    @Override
    public Object getItemData(int position) {
        // Gives null for any position outside the list, negative ones included, or when the list
        // is null.
        if(position < 0 || null == dataList || position >= dataList.size()){
            return null;
        }
        return dataList.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
