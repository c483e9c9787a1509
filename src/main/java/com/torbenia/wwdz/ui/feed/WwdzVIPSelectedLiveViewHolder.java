/*
 * Holds a live card in the VIP-selected feed. create inflates a fixed layout, the constructor
 * binds the card with ButterKnife, and setData passes the detail on only when it is a
 * VIPSelectedLiveFeedItemModel. getPlayItemView gives the same card to FeedListPlayable callers,
 * so playback and data share one view.
 */
package com.torbenia.wwdz.ui.feed;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.home.holder.FeedListPlayable;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedLiveFeedItemModel;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.live.VIPSelectedLiveFeedView;
import com.torbenia.wwdz.R;

public class WwdzVIPSelectedLiveViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> implements FeedListPlayable {
    @BindView(R.id.vip_selected_live_feed_view)
    VIPSelectedLiveFeedView vipSelectedLiveFeedView;

    public WwdzVIPSelectedLiveViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        // Binding runs after super, because only the super constructor sets itemView.
        ButterKnife.bind(this, itemView);
    }

    public static WwdzVIPSelectedLiveViewHolder create(ViewGroup parent) {
        return new WwdzVIPSelectedLiveViewHolder(parent, 2131493895);
    }

    @Override
    public IFeedListPlayItemView getPlayItemView() {
        // The bound live card is the object playback callers act on; before binding it would be
        // null.
        return vipSelectedLiveFeedView;
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel data) {
        super.setData(data);
        // Any other detail type leaves the card as it was.
        if (data.getDetail() instanceof VIPSelectedLiveFeedItemModel) {
            vipSelectedLiveFeedView.setData((VIPSelectedLiveFeedItemModel) data.getDetail());
        }
    }

    public void setFixedCardHeight(boolean fixedCardHeight) {
        vipSelectedLiveFeedView.setFixedCardHeight(fixedCardHeight);
    }
}
