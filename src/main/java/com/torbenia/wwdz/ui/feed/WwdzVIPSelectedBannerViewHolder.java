/*
 * Shows a banner card in the VIP-selected feed. create inflates a fixed layout and the constructor
 * binds the banner view. setData gives the detail's image list to that view only when the detail
 * is a VIPSelectedBannerFeedItemModel whose first image is usable.
 */
package com.torbenia.wwdz.ui.feed;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.home.model.VIPSelectedBannerFeedItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.banner.VIPSelectedBannerFeedView;
import com.torbenia.wwdz.util.ValueUtils;

public class WwdzVIPSelectedBannerViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {

    @BindView(2131303650)
    VIPSelectedBannerFeedView vipSelectedBannerFeedView;

    public WwdzVIPSelectedBannerViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        ButterKnife.bind(this, itemView);
    }

    public static WwdzVIPSelectedBannerViewHolder create(ViewGroup parent) {
        return new WwdzVIPSelectedBannerViewHolder(parent, 2131493891);
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel data) {
        super.setData(data);
        // Any other detail type, null included, skips the update, so the banner keeps what it
        // showed before.
        if (data.getDetail() instanceof VIPSelectedBannerFeedItemModel) {
            // Only the first entry is checked: the list must pass ValueUtils.isNotEmptyCollection,
            // its first item must be non-null, and that item's image must be non-null.
            if (ValueUtils.isNotEmptyCollection(((VIPSelectedBannerFeedItemModel) data.getDetail()).getImageList())
                    && ((VIPSelectedBannerFeedItemModel) data.getDetail()).getImageList().get(0) != null
                    && ((VIPSelectedBannerFeedItemModel) data.getDetail()).getImageList().get(0).getImage() != null) {
                vipSelectedBannerFeedView.setData(((VIPSelectedBannerFeedItemModel) data.getDetail()).getImageList());
            }
        }
    }

    public void setFixedCardHeight(boolean fixedCardHeight) {
        vipSelectedBannerFeedView.setFixedCardHeight(fixedCardHeight);
    }

}
