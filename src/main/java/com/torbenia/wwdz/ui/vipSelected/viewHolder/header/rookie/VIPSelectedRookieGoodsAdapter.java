/*
 * Adapter for the rookie goods list. getViewType returns each item's type field, and
 * OnCreateViewHolder maps that type to a holder. The two auction holders receive this adapter,
 * which their setData uses to find the last position. While attached to a RecyclerView, the
 * adapter is also registered with the TrackApi recycler view manager.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.VIPSelectedNoneViewHolder;
import com.torbenia.wwdz.view.base.timer.feed.CountdownAdapter;

public class VIPSelectedRookieGoodsAdapter extends CountdownAdapter<VIPSelectedRookieBaseModel> implements IRecyclerViewAdapter {

    public VIPSelectedRookieGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0, 1, 3, 4, 5 and 6 each get their own holder; 2, -1 and any other value fall
        // through to VIPSelectedNoneViewHolder.
        switch (viewType) {
            case 0:
                return VIPSelectedRookieGoodsViewHolder.create(this, parent);
            case 1:
                return VIPSelectedRookieAuctionViewHolder.createHolder(this, parent);
            case 2:
                break;
            case 3:
                // The image holder is told the item count once, when it is created, not on each
                // bind.
                VIPSelectedRookieImageViewHolder holder = VIPSelectedRookieImageViewHolder.create(parent);
                holder.onIndexChanged(getCount());
                return holder;
            case 4:
                return VIPSelectedRookieAppraisalAuctionViewHolder.createHolder(this, parent);
            case 5:
                return VIPSelectedRookieLiveGoodsViewHolder.create(this, parent);
            case 6:
                return VIPSelectedRookieLiveViewHolder.create(this, parent);
            default:
                break;
        }
        return VIPSelectedNoneViewHolder.create(this, parent);
    }

    @Override
    public int getViewType(int position) {
        VIPSelectedRookieBaseModel item = getItem(position);
        // A null item yields -1, which OnCreateViewHolder turns into a VIPSelectedNoneViewHolder.
        if (item != null) {
            return item.getType();
        } else {
            return -1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Registration comes before super here, and unregistration comes before super on detach,
        // so the two mirror each other.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
