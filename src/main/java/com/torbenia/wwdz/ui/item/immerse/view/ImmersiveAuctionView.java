/*
 * Shows one auction item card in an immersive feed: a media banner, a body with price and bid
 * count, an auction status strip and a bottom bar. setData binds the item, stores its hash string
 * as itemKey and requests the latest price. Network callbacks update the shared item model and the
 * child views only while the bound item still matches itemKey. While attached to a window the view
 * is registered on the event bus, so events for its item trigger price and status refreshes.
 * Attach and detach report an exposure event and the time spent attached in between.
 */
package com.torbenia.wwdz.ui.item.immerse.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.flutter.intercept.UrlUtil;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.home.view.FeedListPlayItemActions;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.ItemStatusModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.AuctionTradeBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.AuctionTopUnlimitedAdapter;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.AuctionTopUnlimitedImageBanner;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.MyJZVideoPlayer;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.WwdzUnlimitedBanner;
import com.torbenia.wwdz.ui.item.auction.view.status.AuctionDetailStatusView;
import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.uikit.utils.NetworkUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the banner's drag and player callbacks and the feed play-item contract, so both the
 * banner and the feed's playback calls talk to this one view.
 */
public class ImmersiveAuctionView extends FrameLayout implements WwdzUnlimitedBanner.DragViewInterface, AuctionTopUnlimitedAdapter.ImmersivePlayerInterface, IFeedListPlayItemView {

    private AuctionTopUnlimitedImageBanner banner;
    /**
     * Model shared by all child views; network callbacks and onEvent mutate it in place, so the
     * children and later status rebuilds see the new values.
     */
    private ImmersiveItemModel item;
    private ImmerseBodyAuctionView bodyView;
    private ImmerseBottomAuctionView bottomView;
    private AuctionDetailStatusView statusView;
    /**
     * Supplied by the banner through setPlayerView; stays null until then, and getPlayingView
     * returns null in that case.
     */
    private AuctionTopUnlimitedAdapter.AuctionTopUnlimitedVideoHolder videoHolder;
    /**
     * Hash string of the item recorded in setData; async responses compare against it so that
     * results for an earlier item are not applied after the view is rebound.
     */
    private String itemKey;

    /**
     * Set on attach and cleared after the stay-time report, so each attach produces at most one
     * stay-time report.
     */
    private boolean isTracking;
    /**
     * Wall-clock millis at the last attach; the base for the stay duration computed on detach.
     */
    private long attachTime;

    public ImmersiveAuctionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImmersiveAuctionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void setDistanceX(int distanceX) {

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {

    }

    /**
     * Fetches the latest auction price and timing, but only when the config switch is enabled
     * (default false); otherwise it does nothing.
     */
    private void getItemNewPrice() {
        if (item == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", item.getItemId());
        if(WwdzConfigHelper.switchEnable("doNewOffer_fixNewApi_4.0.8", false)) {
            WwdzNet.getInstance().createService(AuctionServices.class).getAuctionLastpriceV2(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<AuctionLastPriceModel>>(getContext()) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<AuctionLastPriceModel> wwdzNetResponse) {
                            // Drops the result if there is no data or the view has been rebound to
                            // another item since the request.
                            if (wwdzNetResponse.getData() != null && isSameItemHash(itemKey, item)) {
                                item.setAuctionStatus(wwdzNetResponse.getData().getAuctionStatus());
                                // The server times are multiplied by 1000 before they are stored,
                                // e.g. 1700 becomes 1700000, because the model holds millisecond
                                // values.
                                item.setNowMillTime(wwdzNetResponse.getData().getCurrentTime() * 1000L);
                                item.setLastMillTime(wwdzNetResponse.getData().getLastTime() * 1000L);
                                statusView.setDelayedString(wwdzNetResponse.getData().getDelayedString());
                                // Rebuilds the status strip from the just-updated item so its
                                // countdown uses the new times and status.
                                statusView.setData(buildDetailPage(item));
                                // Binds the bottom bar a second time, now with the price model;
                                // setData first binds it with null.
                                bottomView.bindData(item, wwdzNetResponse.getData());
                            }
                        }

                        // Failures are ignored silently here, unlike getItemNewStatus, which shows
                        // an error toast.
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<AuctionLastPriceModel> response) {
                        }
                    });
        }
    }

    /**
     * Fetches the current price and offer count for the item and writes them to both the body view
     * and the item model.
     */
    public void getItemNewStatus() {
        if (item == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", item.getItemId());
        WwdzNet.getInstance().createService(AuctionServices.class).getItemStatus(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<ItemStatusModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ItemStatusModel> wwdzNetResponse) {
                        if (wwdzNetResponse.getData() != null && isSameItemHash(itemKey, item)) {
                            // The displayed price text is the returned current price divided by
                            // 100.
                            bodyView.setPriceText(String.valueOf(wwdzNetResponse.getData().getCurrentPrice() / 100L), wwdzNetResponse.getData().getOfferTimes());
                            item.setCurrentPrice(wwdzNetResponse.getData().getCurrentPrice());
                            item.setOfferTimes(wwdzNetResponse.getData().getOfferTimes());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ItemStatusModel> response) {
                        ToastUtil.showErrorToast(errorType, response);
                    }
                });
    }

    /**
     * Casts the holder's player to MyJZVideoPlayer; a player of another type would throw here.
     */
    @Nullable
    private MyJZVideoPlayer getVideoPlayer() {
        if (videoHolder != null && videoHolder.jzPlayer != null) {
            return (MyJZVideoPlayer) videoHolder.jzPlayer;
        }
        return null;
    }

    @Override
    public void stop() {
        FeedListPlayItemActions.prepare(this);
    }

    @Override
    public void release() {
        FeedListPlayItemActions.pause(this);
    }

    @Override
    public IFeedListPlayItemView.TYPE getViewType() {
        return IFeedListPlayItemView.TYPE.VIDEO;
    }

    /**
     * Hands out the video player only while Wi-Fi is connected; on other networks callers get null
     * and have no view to play.
     */
    @Nullable
    @Override
    public View getPlayingView() {
        if (NetworkUtil.isWifiConnected(App.getInstance())) {
            return getVideoPlayer();
        } else {
            return null;
        }
    }

    /**
     * hashCode
     *
     * @param keepItemHash 保持的itemHash值
     * @param itemObj      目标对象
     * @return 是否与keepItemHash值相等
     */
    private boolean isSameItemHash(String keepItemHash, Object itemObj) {
        return TextUtils.equals(keepItemHash, itemObj.hashCode() + "");
    }

    /**
     * 构造拍卖及状态
     */
    private AuctionDetailPageModel buildDetailPage(ImmersiveItemModel model) {
        if(!model.isTimeSync()) {
            model.syncCountdownTime();
        }
        AuctionDetailPageModel auctionDetailPageModel = new AuctionDetailPageModel();
        AuctionDetailModel auctionDetailModel = new AuctionDetailModel();
        ItemVOBean itemVOBean = new ItemVOBean();
        AuctionTradeBean auctionTradeBean = new AuctionTradeBean();
        itemVOBean.setAgentTraceInfo_(model.getAgentTraceInfo_());
        itemVOBean.setStart(model.getStart());
        itemVOBean.setNowMillTime(model.getNowMillTime());
        itemVOBean.setLastMillTime(model.getLastMillTime());
        itemVOBean.setDiffMillTime(model.getTimeDiff());
        itemVOBean.setLast(model.getLast());
        itemVOBean.setItemId(model.getItemId());
        auctionTradeBean.setHitFlag(model.getHitFlag());
        auctionTradeBean.setAuctionStatus(model.getAuctionStatus());
        auctionDetailModel.setItemVO(itemVOBean);
        auctionDetailModel.setAuctionTrade(auctionTradeBean);
        auctionDetailPageModel.setDetailModel(auctionDetailModel);
        return auctionDetailPageModel;
    }

    /**
     * Inflates without attaching and then adds the root as this FrameLayout's only child, then
     * configures the banner as non-looping with an index indicator and routes its drag and player
     * callbacks to this view.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_immersive_auction, this, false);
        addView(view);
        banner = view.findViewById(R.id.banner);
        banner.setIsInfiniteLoop(false);
        banner.setShowIndexInfo(true);
        banner.setDragViewInterface(this);
        banner.setImmersivePlayerInterface(this);
        banner.setPlaySelf(false);
        statusView = view.findViewById(R.id.statusView);
        statusView.setAuctionBgColor(Color.parseColor("#BDA262"));
        bodyView = view.findViewById(R.id.bodyView);
        // Gives the body view this card as the view to use for its tracking.
        bodyView.setOuterTrackView(this);
        bottomView = view.findViewById(R.id.bottomView);
    }

    public AuctionDetailStatusView getStatusView() {
        return statusView;
    }

    /**
     * Null items are ignored and the previous binding stays. Any exception while binding is
     * printed and swallowed, so the children may be left partly bound.
     */
    public void setData(ImmersiveItemModel item) {
        if (item == null) {
            return;
        }
        try {
            this.item = item;
            // Must be set before getItemNewPrice so that the price response matches this item.
            this.itemKey = item.hashCode() + "";
            banner.setBannerData(null, item.getVideo(), item.getDetailImages(), item.getAgentTraceInfo_());
            bodyView.setData(item);
            bottomView.bindData(this.item, null);
            getItemNewPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayerView(AuctionTopUnlimitedAdapter.AuctionTopUnlimitedVideoHolder videoHolder) {
        this.videoHolder = videoHolder;
        if (videoHolder != null && videoHolder.jzPlayer != null && item != null) {
            videoHolder.jzPlayer.setTag(item.getVideo());
        }
    }


    /**
     * Builds the detail link by appending item id, shop id, an empty scene_id and the trace id to
     * the item's jump URL, then opens it through the scheme handler.
     */
    @Override
    public void jumpToDetail() {
        if (item == null) {
            return;
        }
        // 跳转商品详情
        final ArrayMap<String, String> params = new ArrayMap();
        params.put("itemId", item.getItemId());
        params.put("shopId", item.getShopId());
        params.put("scene_id", "");
        params.put("trace_id", item.getTrace_id());
        String url = UrlUtil.appendParams(item.getJumpUrl(), params);
        SchemeUtil.openUrl(getContext(), url);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregister in onDetachedFromWindow, so events reach only
        // attached cards.
        EventBusUtils.register(this);
        if (statusView != null && item != null) {
            // Rebuilds the status strip on every attach because detach releases it.
            statusView.setData(buildDetailPage(item));
        }
        // 埋点曝光
        isTracking = true;
        attachTime = System.currentTimeMillis();
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("商品");
        trackViewData.setContent("商品卡片");
        trackViewData.setElement("ImmersiveShowItem");
        // The exposure event is still sent when no item is bound, just without jump URL and trace
        // info.
        if(item != null) {
            trackViewData.setJumpUrl(item.getJumpUrl());
            trackViewData.setAgentTraceInfo_(item.getAgentTraceInfo_());
        }
        TrackUtil.get().report().uploadElementShow(null, trackViewData);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusUtils.unregister(this);
        if (statusView != null) {
            statusView.release();
        }
        // 上报停留时长
        if(isTracking) {
            // Stay time in millis, e.g. attached at 10000 and detached at 13500 gives 3500.
            long duration = System.currentTimeMillis() - attachTime;
            Map<String, Object> params = new HashMap<>();
            params.put("buttonName", "商品");
            params.put("content", "商品卡片");
            params.put("element", "ImmersiveShowItem");
            if(item != null) {
                params.put("jumpUrl", item.getJumpUrl());
                params.put("agentTraceInfo_", item.getAgentTraceInfo_());
            }
            TrackUtil.get().report().uploadElementStayTime(null, duration, params);
            isTracking = false;
        }
        // The superclass call runs last, after unregistering and reporting.
        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread, so the child views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Ignores messages with no data or whose data does not equal this card's item id.
        if(message == null || item == null || ValueUtils.isEmptyObject(message.getData())
                || !ValueUtils.equalsSafe(item.getItemId(), message.getData())) {
            return;
        }
        switch (message.getCode()) {
            // Code 1002 refreshes only the last price and timing.
            case 1002:
                getItemNewPrice();
                break;
            // Code 1004 marks the item as offered with auction status 1, then refreshes both price
            // and status.
            case 1004:
                item.setAuctionStatus(1);
                item.setOffered(true);
                getItemNewPrice();
                getItemNewStatus();
                break;
            default:
                break;
        }
    }
}
