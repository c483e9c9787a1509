/*
 * Binds a live-room feed entry to a barrage live view. setData copies a WwdzMainStationLiveModel
 * detail into a new VIPSelectedLiveFeedItemModel and passes it to barrageView, and getPlayItemView
 * hands that same view to FeedListPlayable callers as the playable part of the card.
 */
package com.torbenia.wwdz.ui.feed;

import android.view.ViewGroup;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.home.holder.FeedListPlayable;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedLiveFeedItemModel;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.home.view.live.MediumLiveItemBarrageViewNew;

/**
 * 瀑布直播 单个卡片
 */
public class WwdzMainStationLiveViewHolderNew extends BaseRViewHolder<VIPSelectedFeedBaseModel> implements FeedListPlayable {
    /**
     * Looked up once in the constructor by id from the inflated item layout, then reused on every
     * bind.
     */
    public MediumLiveItemBarrageViewNew barrageView;
    public WwdzMainStationLiveViewHolderNew(ViewGroup parent) {
        super(parent, R.layout.item_medium_live_square_new);
        barrageView = $(R.id.homeItemLiveContainer);
    }

    /**
     * Returns the same view that setData fills, so playback and displayed content always target
     * one view.
     */
    @Override
    public IFeedListPlayItemView getPlayItemView() {
        return barrageView;
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel model) {
        // Any exception is printed and swallowed, including the NullPointerException from a null
        // model and any failure inside barrageView.setData. In that case the card keeps whatever
        // it showed from its last bind.
        try {
            // Details of any other type are skipped silently, so a recycled holder keeps its
            // previous content.
            if (model.getDetail() instanceof WwdzMainStationLiveModel) {
                WwdzMainStationLiveModel staticSaleGoodsFeedItemModel = (WwdzMainStationLiveModel) model.getDetail();
                // A fresh item is built on every bind, so no values carry over from an earlier
                // model.
                VIPSelectedLiveFeedItemModel item = new VIPSelectedLiveFeedItemModel();
                item.setAgentTraceInfo_(staticSaleGoodsFeedItemModel.getAgentTraceInfo_());
                item.setRoomId(staticSaleGoodsFeedItemModel.getRoomId());
                item.setPlayUrl(staticSaleGoodsFeedItemModel.getPlayUrl());
                item.setRouting(staticSaleGoodsFeedItemModel.getRouting());
                item.setLiveSmallPicture(staticSaleGoodsFeedItemModel.getLiveSmallPicture());
                item.setRoomImg(staticSaleGoodsFeedItemModel.getRoomImg());
                item.setLiveTheme(staticSaleGoodsFeedItemModel.getLiveTheme());
                item.setLiveingFlag(staticSaleGoodsFeedItemModel.getLiveingFlag());
                item.setWatchNum(staticSaleGoodsFeedItemModel.getWatchNum());
                item.setViewNumbers(staticSaleGoodsFeedItemModel.getViewNumbers());
                item.setRedBag(staticSaleGoodsFeedItemModel.getRedBag());
                // getShopImg and getLiveUserLogo turn null into "", so the item gets "" for the
                // shop and anchor images; the other values are copied raw. Fields such as chats,
                // tags, userId, extraInfo and redBagFlag are not copied.
                item.setShopImg(staticSaleGoodsFeedItemModel.getShopImg());
                item.setAnchorHeadImg(staticSaleGoodsFeedItemModel.getLiveUserLogo());
                item.setRoomName(staticSaleGoodsFeedItemModel.getRoomName());
                item.setSourcePlace(staticSaleGoodsFeedItemModel.getSourcePlace());
                item.setPenetrateTagNameList(staticSaleGoodsFeedItemModel.getPenetrateTagNameList());
                item.setCommonTags(staticSaleGoodsFeedItemModel.getCommonTags());
                barrageView.setData(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
