/*
 * Shows one live-room card in the feed by converting any of three source models into a
 * VIPSelectedLiveFeedItemModel and passing it to the bound VIPSelectedLiveFeedView. The same view
 * is exposed through FeedListPlayable so a feed play manager can drive playback on it. The view
 * field is filled by ButterKnife in the constructor, so setData and getPlayItemView depend on
 * construction having finished.
 */
package com.torbenia.wwdz.ui.feed;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.holder.FeedListPlayable;
import com.torbenia.wwdz.ui.home.model.VIPSelectedLiveFeedItemModel;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.live.VIPSelectedLiveFeedView;

public class WwdzFeedLiveViewHolder extends BaseRViewHolder<Object> implements FeedListPlayable {

    /**
     * Bound by id from the item_feed_live layout during construction.
     */
    @BindView(R.id.vipSelectedLiveFeedView)
    VIPSelectedLiveFeedView vipSelectedLiveFeedView;

    public WwdzFeedLiveViewHolder(ViewGroup itemView, int layoutRes) {
        super(itemView, layoutRes);
        // Binding uses the itemView that the super constructor set up, so it has to come after the
        // super call.
        ButterKnife.bind(this, this.itemView);
    }

    /**
     * 创建ViewHolder
     */
    public static WwdzFeedLiveViewHolder create(ViewGroup itemView) {
        // Every holder from this factory uses the item_feed_live layout.
        return new WwdzFeedLiveViewHolder(itemView,R.layout.item_feed_live);
    }

    @Override
    public IFeedListPlayItemView getPlayItemView() {
        // The play manager reaches the live feed view through this method, so playback acts on the
        // same view that shows the data.
        return vipSelectedLiveFeedView;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        try {
            // A fresh model is built on each bind; data of any other type leaves it empty, and it
            // is still passed to the view.
            VIPSelectedLiveFeedItemModel liveFeedItemModel = new VIPSelectedLiveFeedItemModel();
            if (data instanceof DoPushModel){
                DoPushModel doPushModel = (DoPushModel) data;
                liveFeedItemModel.setAgentTraceInfo_(doPushModel.getAgentTraceInfo_());
                liveFeedItemModel.setRoomId(doPushModel.getRoomId());
                liveFeedItemModel.setPlayUrl(doPushModel.getPlayUrl());
                liveFeedItemModel.setRouting(doPushModel.getRouting());
                liveFeedItemModel.setLiveSmallPicture(doPushModel.getLiveSmallPicture());
                liveFeedItemModel.setRoomImg(doPushModel.getRoomImg());
                liveFeedItemModel.setLiveTheme(doPushModel.getLiveTheme());
                liveFeedItemModel.setLiveingFlag(doPushModel.getLiveingFlag());
                liveFeedItemModel.setWatchNum(doPushModel.getWatchNum());
                // For DoPushModel the viewer count comes from fansNum.
                liveFeedItemModel.setViewNumbers(doPushModel.getFansNum());
                liveFeedItemModel.setRedBag(doPushModel.getRedBag());
                liveFeedItemModel.setShopImg(doPushModel.getShopImg());
                liveFeedItemModel.setAnchorHeadImg(doPushModel.getAnchorHeadImg());
                liveFeedItemModel.setRoomName(doPushModel.getRoomName());
                liveFeedItemModel.setSourcePlace(doPushModel.getSourcePlace());
                liveFeedItemModel.setPenetrateTagNameList(doPushModel.getPenetrateTagNameList());
                liveFeedItemModel.setCommonTags(doPushModel.getCommonTags());
            }else if (data instanceof GoodsDetailModel){
                GoodsDetailModel goodsDetailModel = (GoodsDetailModel) data;
                liveFeedItemModel.setAgentTraceInfo_(goodsDetailModel.getAgentTraceInfo_());
                liveFeedItemModel.setRoomId(goodsDetailModel.getRoomId());
                liveFeedItemModel.setPlayUrl(goodsDetailModel.getPlayUrl());
                liveFeedItemModel.setRouting(goodsDetailModel.getRouting());
                liveFeedItemModel.setLiveSmallPicture(goodsDetailModel.getLiveSmallPicture());
                liveFeedItemModel.setRoomImg(goodsDetailModel.getRoomImg());
                liveFeedItemModel.setLiveTheme(goodsDetailModel.getLiveTheme());
                liveFeedItemModel.setLiveingFlag(goodsDetailModel.getLiveingFlag());
                liveFeedItemModel.setWatchNum(goodsDetailModel.getWatchNum());
                // GoodsDetailModel supplies viewNumbers directly and uses liveUserLogo as the
                // anchor avatar.
                liveFeedItemModel.setViewNumbers(goodsDetailModel.getViewNumbers());
                liveFeedItemModel.setRedBag(goodsDetailModel.getRedBag());
                liveFeedItemModel.setShopImg(goodsDetailModel.getShopImg());
                liveFeedItemModel.setAnchorHeadImg(goodsDetailModel.getLiveUserLogo());
                liveFeedItemModel.setRoomName(goodsDetailModel.getRoomName());
                liveFeedItemModel.setSourcePlace(goodsDetailModel.getSourcePlace());
                liveFeedItemModel.setPenetrateTagNameList(goodsDetailModel.getPenetrateTagNameList());
                liveFeedItemModel.setCommonTags(goodsDetailModel.getCommonTags());
            }else if (data instanceof LiveRoomModel){
                LiveRoomModel liveRoomModel = (LiveRoomModel) data;
                liveFeedItemModel.setAgentTraceInfo_(liveRoomModel.getAgentTraceInfo_());
                liveFeedItemModel.setRoomId(liveRoomModel.getRoomId());
                liveFeedItemModel.setPlayUrl(liveRoomModel.getPlayUrl());
                liveFeedItemModel.setRouting(liveRoomModel.getRouting());
                liveFeedItemModel.setLiveSmallPicture(liveRoomModel.getLiveSmallPicture());
                liveFeedItemModel.setRoomImg(liveRoomModel.getRoomImg());
                liveFeedItemModel.setLiveTheme(liveRoomModel.getLiveTheme());
                liveFeedItemModel.setLiveingFlag(liveRoomModel.getLiveingFlag());
                liveFeedItemModel.setWatchNum(liveRoomModel.getWatchNum());
                // LiveRoomModel also takes its viewer count from fansNum.
                liveFeedItemModel.setViewNumbers(liveRoomModel.getFansNum());
                liveFeedItemModel.setRedBag(liveRoomModel.getRedBag());
                liveFeedItemModel.setShopImg(liveRoomModel.getShopImg());
                liveFeedItemModel.setAnchorHeadImg(liveRoomModel.getAnchorHeadImg());
                liveFeedItemModel.setRoomName(liveRoomModel.getRoomName());
                liveFeedItemModel.setSourcePlace(liveRoomModel.getSourcePlace());
                liveFeedItemModel.setPenetrateTagNameList(liveRoomModel.getPenetrateTagNameList());
                liveFeedItemModel.setCommonTags(liveRoomModel.getCommonTags());
            }
            vipSelectedLiveFeedView.setData(liveFeedItemModel);
        }catch (Exception ex){
            // An exception while copying skips the view update, so the card keeps whatever it
            // showed before.
            ex.printStackTrace();
        }
    }
}
