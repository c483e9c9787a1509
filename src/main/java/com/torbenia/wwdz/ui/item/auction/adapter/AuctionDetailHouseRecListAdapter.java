/*
 * Backs the detail page's recommendation list. Each feed model's own view type string, parsed to
 * an int, decides which card holder the adapter builds, and any unrecognized type gets a
 * placeholder.
 */
package com.torbenia.wwdz.ui.item.auction.adapter;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.feed.WwdzVIPSelectedGoodsViewHolder;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.banner.VIPSelectedBannerFeedViewHolder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.live.VIPSelectedLiveFeedViewHolder;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.recyclerview.DefaultPlaceHolder;

// 详情页推荐列表Adapter
public class AuctionDetailHouseRecListAdapter extends BaseRecyclerArrayAdapter<VIPSelectedFeedBaseModel> {

    protected AuctionDetailHouseRecListAdapter() {
        super(null);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1, 2 and 3 build goods, banner and live cards. Every other value, including the
        // -999 returned for a missing item, falls through to DefaultPlaceHolder.
        switch (viewType) {
            case 1:
                return WwdzVIPSelectedGoodsViewHolder.create(this, parent);
            case 2:
                return VIPSelectedBannerFeedViewHolder.create(parent);
            case 3:
                return VIPSelectedLiveFeedViewHolder.create(parent);
        }
        return new DefaultPlaceHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        VIPSelectedFeedBaseModel baseModel = getItem(position);
        // A null item yields -999, which matches no case in OnCreateViewHolder.
        return baseModel == null ? -999 : ValueUtils.parseIntSafe(baseModel.getViewType());
    }
}
