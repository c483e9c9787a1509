/*
 * Backs the immersive feed list. Each model gets a view type from getViewType, and
 * OnCreateViewHolder builds the matching holder, so both must agree on codes 0, 1 and 2 and on the
 * fallback. When the adapter is attached to a RecyclerView, it registers that list and the owner's
 * lifecycle with the play manager.
 */
package com.torbenia.wwdz.ui.item.immerse.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.item.immerse.adapter.manager.ImmerseListPlayManagerNew;
import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.view.base.timer.feed.CountdownAdapter;
import com.torbenia.wwdz.view.recyclerview.DefaultPlaceHolder;

public class ImmersiveAdapter extends CountdownAdapter<ImmersiveItemModel> {
    /**
     * Supplied by the owner and kept only so it can be handed to the play manager on attach.
     */
    private Lifecycle lifecycle;
    public ImmersiveAdapter(Context context, RecyclerArrayAdapter.OnMoreListener itemClickListener, Lifecycle lifecycle) {
        super(context, itemClickListener);
        this.lifecycle = lifecycle;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes come from getViewType; -999, or any other unmatched code, gets a
        // DefaultPlaceHolder.
        switch (viewType) {
            case 0:
                return new ImmersiveAuctionHolder(this, parent);
            case 1:
                return new ImmersiveGoodsHolder(this, parent);
            case 2:
                return new ImmersiveLiveHolder(parent);
            default: {
                return new DefaultPlaceHolder(parent);
            }
        }
    }

    @Override
    public Object getItemData(int position){
        // Bounds-checked lookup: with three items, positions -1 and 3 both yield null instead of
        // throwing an index exception.
        if (position >= 0 && position < getAllData().size()) {
            return getAllData().get(position);
        } else {
            return null;
        }
    }

    // 2: live, 0: auction (type 51), 1: goods (type 53), -999: placeholder
    @Override
    public int getViewType(int position) {
        ImmersiveItemModel immersiveItemModel = getItem(position);
        // The live check runs first, so an item of type 51 that also carries a live object is
        // shown as live (2), not auction.
        if (null != immersiveItemModel.getWaterfallLiveVO()) {
            return 2;
        } else if (immersiveItemModel.getType() == 51) {
            return 0;
        } else if(immersiveItemModel.getType() == 53) {
            return 1;
        } else {
            return -999;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The superclass handling runs first; then the play manager from getInstance receives this
        // RecyclerView together with the stored lifecycle.
        ImmerseListPlayManagerNew.getInstance().attach(lifecycle, recyclerView);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }
}
