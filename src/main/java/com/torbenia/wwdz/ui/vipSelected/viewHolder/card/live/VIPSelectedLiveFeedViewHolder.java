/*
 * Wraps a VIPSelectedLiveFeedView as a feed list item: setData passes the item's live detail to
 * the inner view, and getPlayItemView exposes that view to playback code as a FeedListPlayable.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.live;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.home.holder.FeedListPlayable;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedLiveFeedItemModel;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.R;

public class VIPSelectedLiveFeedViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> implements FeedListPlayable {
    @BindView(R.id.vip_selected_feed_view)
    VIPSelectedLiveFeedView vipSelectedLiveFeedView;

    public VIPSelectedLiveFeedViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // Binding runs after super has created itemView, so the inner view field is ready before
        // getPlayItemView or setData are called.
        ButterKnife.bind(this, itemView);
    }

    public static VIPSelectedLiveFeedViewHolder create(ViewGroup parent) {
        // The factory fixes the layout id, so callers only pass the parent.
        return new VIPSelectedLiveFeedViewHolder(parent, 2131493895);
    }

    @Override
    public IFeedListPlayItemView getPlayItemView() {
        return vipSelectedLiveFeedView;
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel item) {
        super.setData(item);
        // When the detail is any other type, or null, the inner view is not rebound.
        if(item.getDetail() instanceof VIPSelectedLiveFeedItemModel){
            vipSelectedLiveFeedView.setData((VIPSelectedLiveFeedItemModel) item.getDetail());
        }
    }
}
