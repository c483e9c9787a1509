/*
 * Base for auction detail screens that holds the item's identifiers and detail model and drives
 * the seller live widgets. If the room is already playing in detail or float mode it shows a live
 * badge; otherwise it shows a floating player preview. It shows neither when the live data lacks a
 * play URL or room id. The layout is refreshed at once on event 3026, or through
 * scheduleLiveRefresh, which posts one delayed refresh that onDestroy removes. It also fetches the
 * latest price and passes it to a LastPriceCallback.
 */
package com.torbenia.wwdz.ui.item.auction.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.item.auction.view.live.SellerLivingGifView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.player.SellerFloatLayout;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.MainThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 《拍品详情》基类 Fragment。
 * <p>
 * 主要承担了以下职责：
 * 1. 网络请求：获取最新价格（loadLastPrice）。
 * 2. 事件总线监听：使用 EventBus 接收事件通知。
 * 3. 卖家直播浮窗：根据直播状态切换直播浮标与播放浮窗（refreshLiveLayout）。
 */
public abstract class BaseAuctionDetailCacheFragment extends BaseListFragment {

    /**
     * Read from the arguments in initView; they stay null if the fragment has no arguments.
     */
    protected String itemId, sceneId, traceId;
    /**
     * Not assigned in this class; while it or its live data is null, refreshLiveLayout returns
     * without touching the views.
     */
    protected AuctionDetailModel auctionDetailModel;
    protected AuctionLastPriceModel lastPriceModel;

    /**
     * A single shared instance, so removing it by identity cancels a refresh that was posted
     * earlier.
     */
    private Runnable liveRefreshTask = new Runnable() {
        @Override
        public void run() {
            refreshLiveLayout();
        }
    };

    /**
     * Returns with no change if the root view is gone, either widget is missing from the layout,
     * or there is no live data.
     */
    private void refreshLiveLayout() {
        if (getRootView() == null) {
            return;
        }
        SellerLivingGifView livingGifView = getRootView().findViewById(R.id.view_seller_living_gif);
        SellerFloatLayout floatLayout = getRootView().findViewById(R.id.living_seller_float_layout);
        if (livingGifView == null || floatLayout == null || auctionDetailModel == null || auctionDetailModel.getLive() == null) {
            return;
        }
        // The play URL and the room id must both be non-empty; for example, a URL with an empty
        // room id hides both widgets.
        boolean hasLivePlayUrl = !TextUtils.isEmpty(auctionDetailModel.getLive().getLivePlayUrl())
                && !TextUtils.isEmpty(auctionDetailModel.getLive().getRoomId());
        if (hasLivePlayUrl) {
            // 如果直播间正在播放（详情内 或 浮窗模式）
            if (LivePlayHelper.isFloatPlaying() || LivePlayHelper.isDetailPlaying()) {
                // 展现直播中的浮标(波动标志)
                ViewUtils.setVisible(livingGifView, true);
                // 隐藏准备前置的播放浮窗
                ViewUtils.setVisible(floatLayout, false);
                // Reads the model when tapped, not when bound, and opens the room only after the
                // login check passes.
                livingGifView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AccountUtil.checkLogin()) return;
                        CommonUtil.openLiveRoom(getContext(), auctionDetailModel.getLive().getRoomId());
                    }
                });
            } else {
                // 隐藏直播中的浮标
                ViewUtils.setVisible(livingGifView, false);
                // 展现播放前置的视频浮窗进行播放
                ViewUtils.setVisible(floatLayout, true);
                DoPushModel pushModel = new DoPushModel();
                pushModel.setRoomId(auctionDetailModel.getLive().getRoomId());
                pushModel.setPlayUrl(auctionDetailModel.getLive().getLivePlayUrl());
                pushModel.setRoomImg(auctionDetailModel.getLive().getRoomImg());
                // The preview gets the fragment lifecycle, plus the room id, play URL and room
                // image packed in a DoPushModel.
                floatLayout.show(getLifecycle(), pushModel);
                floatLayout.setTitle(auctionDetailModel.getLive().getRecommendedTitle());
            }
        } else {
             ViewUtils.setVisible(livingGifView, false);
             ViewUtils.setVisible(floatLayout, false);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            itemId = getArguments().getString("itemId");
            sceneId = getArguments().getString("scene_id");
            traceId = getArguments().getString("trace_id");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a delayed refresh that has not run yet, so it cannot fire after the fragment is
        // destroyed.
        MainThreadUtils.removeFromMainThread(liveRefreshTask);
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // Event 3026 refreshes the live widgets at once, without the delay that
            // scheduleLiveRefresh uses.
            case 3026:
                refreshLiveLayout();
                break;
        }
    }


    /**
     * Subscribes at once. The callback runs only when the response has data and a callback was
     * given; failures are ignored, so the caller gets nothing on error.
     */
    public void loadLastPrice(LastPriceCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);

        WwdzNet.getInstance().createService(AuctionServices.class).getAuctionLastprice(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<AuctionLastPriceModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<AuctionLastPriceModel> response) {
                        if (null != response.getData()) {
                            if (null != callback) {
                                callback.onLastPrice(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<AuctionLastPriceModel> errorResponse) {
                    }
                });
    }

    public interface LastPriceCallback {
        void onLastPrice(AuctionLastPriceModel model);
    }

    /**
     * Removing the pending task before posting makes several calls within 100 ms collapse into one
     * refresh, which runs 100 ms after the last call.
     */
    public void scheduleLiveRefresh() {
        MainThreadUtils.removeFromMainThread(liveRefreshTask);
        MainThreadUtils.runOnMainThreadDelayed(liveRefreshTask, 100L);
    }

    /**
     * Used by LikeObserver, which passes its stored liked flag through it when a like request
     * fails.
     */
    public interface LikeCallback {
        void onResult(boolean liked);
    }
}
