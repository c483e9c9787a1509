/*
 * Shows a non-auction item card in the immersive feed: a media banner, a body view and a bottom
 * view, all bound in setData from one ImmersiveItemModel. It hands the banner's video player to
 * the feed's playback calls only while Wi-Fi is connected. jumpToDetail opens the item's jump URL
 * with extra query parameters. Attach reports an exposure event and detach reports the time spent
 * attached. It makes no network requests and subscribes to no events.
 */
package com.torbenia.wwdz.ui.item.immerse.view;

import android.content.Context;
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
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.home.view.FeedListPlayItemActions;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.AuctionTopUnlimitedAdapter;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.AuctionTopUnlimitedImageBanner;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.MyJZVideoPlayer;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.WwdzUnlimitedBanner;
import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.uikit.utils.NetworkUtil;
import com.torbenia.wwdz.util.SchemeUtil;

import java.util.HashMap;
import java.util.Map;

public class ImmersiveGoodsView extends FrameLayout implements WwdzUnlimitedBanner.DragViewInterface, AuctionTopUnlimitedAdapter.ImmersivePlayerInterface, IFeedListPlayItemView {

    private AuctionTopUnlimitedImageBanner banner;
    /**
     * Set in setData and read by jumpToDetail, setPlayerView and the tracking reports; null until
     * the first non-null bind.
     */
    private ImmersiveItemModel item;
    private ImmerseBodyGoodsView bodyView;
    private ImmerseBottomGoodsView bottomView;
    private AuctionTopUnlimitedAdapter.AuctionTopUnlimitedVideoHolder videoHolder;

    /**
     * Set on attach and cleared after the stay-time report, so each attach produces at most one
     * stay-time report.
     */
    private boolean isTracking;
    private long attachTime;

    public ImmersiveGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImmersiveGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
     * Returns the player only on Wi-Fi; on other networks, or before setPlayerView runs, callers
     * get null.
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
     * Inflates without attaching, adds the root as the only child, and configures the banner as
     * non-looping with an index indicator and this view as its drag and player callback.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_immersive_goods, this, false);
        addView(view);
        banner = view.findViewById(R.id.banner);
        banner.setIsInfiniteLoop(false);
        banner.setShowIndexInfo(true);
        banner.setDragViewInterface(this);
        banner.setImmersivePlayerInterface(this);
        banner.setPlaySelf(false);
        bodyView = view.findViewById(R.id.bodyView);
        bodyView.setOuterTrackView(this);
        bottomView = view.findViewById(R.id.bottomView);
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
            banner.setBannerData(null, item.getVideo(), item.getDetailImages(), item.getAgentTraceInfo_());
            bodyView.setData(item);
            bottomView.setData(this.item);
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
     * Appends item id, shop id, an empty scene_id and the trace id to the item's jump URL and
     * opens the result through the scheme handler.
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
        // 埋点曝光
        isTracking = true;
        // Start time for the stay duration reported on detach.
        attachTime = System.currentTimeMillis();
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("商品");
        trackViewData.setContent("商品卡片");
        trackViewData.setElement("ImmersiveShowItem");
        // The exposure event is still sent without jump URL and trace info when no item is bound.
        if(item != null) {
            trackViewData.setJumpUrl(item.getJumpUrl());
            trackViewData.setAgentTraceInfo_(item.getAgentTraceInfo_());
        }
        TrackUtil.get().report().uploadElementShow(null, trackViewData);
    }

    @Override
    protected void onDetachedFromWindow() {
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
        super.onDetachedFromWindow();
    }

}
