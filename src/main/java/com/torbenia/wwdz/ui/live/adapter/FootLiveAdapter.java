/*
 * Grid adapter for the footprint list of live items, connected to the tracker library's exposure
 * reporting. The adapter binds itself to the tracker when attached to a RecyclerView and unbinds
 * when detached. setOpen turns reporting on, and while the adapter is closed getItemData returns
 * null for every position. With a GridLayoutManager, the header at position 0 and the footer
 * positions fill a whole row, and items take one cell each.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.live.model.FootLive;
import com.torbenia.wwdz.ui.live.viewholder.LiveFootVH;
import com.torbenia.wwdz.util.LogConfig;

public class FootLiveAdapter extends BaseRecyclerArrayAdapter<FootLive.LiveDrawerList.LiveItem> implements IRecyclerViewAdapter {
    /**
     * Gate checked by getItemData. It starts false, so no item data is given out before
     * setOpen(true, ...).
     */
    private boolean open = false;

    public FootLiveAdapter(Context context, RecyclerArrayAdapter.OnMoreListener itemClickInterface) {
        super(context, itemClickInterface);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        if (holder instanceof LiveFootVH) {
            LiveFootVH viewHolder = (LiveFootVH) holder;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveFootVH(parent);
    }


    /**
     * open is stored on every call, but reporting starts only when opening with needTrack true.
     * Closing does not stop reporting here; it only makes getItemData return null.
     */
    public void setOpen(boolean open, boolean needTrack) {
        this.open = open;
        LogConfig.logInfo("足迹setOpen--" + open);
        if (this.open && needTrack) {
            //开启曝光
            TrackApi.get().getRecyclerViewManager().startTrackReport(this, true);
        }
    }


    @Override
    public Object getItemData(int position) {
        if (!open) {
            LogConfig.logInfo("足迹-getItemData--" + open);
            return null;
        }
        // Positions outside the data list, such as -1 or the list size, return null instead of
        // throwing.
        if (position >= 0 && position < getAllData().size()) {
            LogConfig.logInfo("足迹-getItemData--" + open);
            return getAllData().get(position);
        }
        return null;
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The tracker binding is made on every attach and undone in onDetachedFromRecyclerView.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // 是否为头部位置
                    boolean isHeaderPos = getHeaderCount() > 0 && position == 0;
                    // 头部和脚部占满一整行，普通条目占据1个单元格
                    if (isHeaderPos) {
                        return gridManager.getSpanCount();
                    }
                    // Example with one header, 10 items and a span count of 2: position 0 spans 2,
                    // positions 1 to 10 span 1, and position 11 and beyond, the footers, span 2.
                    boolean isFooterPos = position >= mObjects.size() + getHeaderCount();
                    if (isFooterPos) {
                        return gridManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Unbinds from the tracker so it no longer holds this adapter with a detached view.
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
