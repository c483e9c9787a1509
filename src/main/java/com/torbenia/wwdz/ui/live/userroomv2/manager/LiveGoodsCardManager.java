/*
 * Drives the bottom goods card of the live room, which holds one of three views: auction,
 * one-price or blind box. Callers push goods messages into showGoods, which records the item id
 * and type code and shows the matching view. Later messages are checked against that record with
 * isSameItem, acceptPriceUpdate and removeGoods. Nearly every public update first calls
 * ensureCardView, which creates or reuses the card inside the container set by setCardContainer
 * and binds its child views. Each visibility change is reported to the GoodsStateListener as a
 * card code.
 */
package com.torbenia.wwdz.ui.live.userroomv2.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.liveextend.HighExplainEx;
import com.torbenia.wwdz.ui.live.userroom.view.LiveHighExplainView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveQuickReplyListView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserCountDownView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveBottomCardContainerView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveBottomCardView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveBreatheView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveGrabAuctionGuideView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveUserGoodsAuctionView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveUserGoodsBlindShotView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveUserGoodsOnePriceView;
import com.torbenia.wwdz.ui.live.utils.HighExplainHelper;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveGoodsCardManager {
    /**
     * Type codes from BodyBean.getType() that pick the card. showGoods and restoreVisibility check
     * the one-price list first, then auction, then blind box, so a code in two lists would get the
     * earlier card.
     */
    public static final List<Integer> onePriceTypes = new ArrayList<>();
    public static final List<Integer> auctionTypes;
    public static final List<Integer> blindBoxTypes;
    /** Message goods types shown on the one-price card (same list as onePriceTypes). */
    public static final List<Integer> FIXED_PRICE_MSG_TYPES = onePriceTypes;
    /** Message goods types shown on the auction card (same list as auctionTypes). */
    public static final List<Integer> AUCTION_MSG_TYPES;
    /**
     * Kept here so it can be applied to a one-price view that is bound later; bindViews re-applies
     * it.
     */
    private String invitedCode;
    static {
        onePriceTypes.add(0);
        onePriceTypes.add(2);
        onePriceTypes.add(6);
        onePriceTypes.add(53);

        auctionTypes = new ArrayList<>();
        auctionTypes.add(3);
        auctionTypes.add(7);
        auctionTypes.add(51);

        blindBoxTypes = new ArrayList<>();
        blindBoxTypes.add(-1);
        AUCTION_MSG_TYPES = auctionTypes;
    }

    private final Context context;
    private Lifecycle lifecycle;
    private LiveUserGoodsAuctionView auctionView;
    private LiveUserGoodsOnePriceView onePriceView;
    private LiveUserGoodsBlindShotView blindShotView;
    private LiveHighExplainView highExplainView;
    private LiveBreatheView breatheView;
    private LiveBottomCardContainerView cardContainer;
    private GoodsStateListener stateListener;
    private LiveGrabAuctionGuideView grabGuideView;
    private LiveQuickReplyListView quickReplyView;
    private SidePanelManager sidePanelManager;

    /**
     * Only moves the auction view's guide position; it never hides anything. setQuickReplyView
     * posts it and destroy removes it.
     */
    private final Runnable hideAuctionRunnable = new Runnable() {
        @Override
        public void run() {
            if(auctionView != null){
                auctionView.updateGuidePosition();
            }
        }
    };
    /** Stored type while no goods are on the card; it is in none of the type lists. */
    private static final int NO_GOODS_TYPE = Integer.MIN_VALUE;
    /**
     * Set by showGoods and cleared by removeGoods; hideAll leaves it as is, so
     * restoreVisibility(true) can bring the same card back.
     */
    private int currentType = NO_GOODS_TYPE;
    /**
     * Item id of the goods last passed to showGoods. isSameItem, acceptPriceUpdate and
     * consumeSameItem compare incoming messages against it; an empty id never matches.
     */
    private String currentItemId;
    private String mysteryBoxId;

    public LiveGoodsCardManager(Context context, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
    }

    /**
     * Does nothing until a one-price view is bound; bindViews calls it again at that point.
     */
    private void refreshInvitedCode() {
        if (onePriceView != null) {
            onePriceView.setInvitedCode(invitedCode);
        }
    }

    /**
     * goodsType here is a card code, not a message type: 1 one-price, 2 auction, 3 blind box. It
     * is -1 when hasGoods is false.
     */
    public interface GoodsStateListener {
        void onStateChanged(boolean hasGoods, int goodsType);
    }

    public interface LocationChangeListener{
        void onLocationChanged();
    }

    /**
     * Runs on every ensureCardView call, so these listeners and the lifecycle are set again each
     * time. The grab-guide and breathe callbacks check their views when they fire, so those views
     * may be set before or after binding.
     */
    private void bindViews(LiveUserGoodsAuctionView auction,
                           LiveUserGoodsOnePriceView onePrice,
                           LiveHighExplainView highExplain,
                           LiveUserGoodsBlindShotView blindShotView) {

        this.blindShotView = blindShotView;
        highExplainView = highExplain;
        auctionView = auction;
        auctionView.setCustomOperateListener(new LiveUserGoodsAuctionView.CustomOperateListener() {
            @Override
            public void showGrabGuide(String auctionUid, int[] coord) {
                if(grabGuideView != null){
                    grabGuideView.show(auctionUid, coord);
                }
            }

            @Override
            public void updateGuidePosition(int[] servicePointLocation) {
                if(grabGuideView != null){
                    grabGuideView.setPosition(servicePointLocation);
                }
            }

            @Override
            public void onClear() {
                if(grabGuideView != null){
                    grabGuideView.hide();
                }
            }
        });

        auctionView.setTimerOnListener(new LiveUserCountDownView.TimerListener() {
            @Override
            public void onTick(long leftMillis) {
                // The config value is read on every tick, so a change takes effect on the next
                // tick. It is counted in seconds because it is multiplied by 1000 below.
                int breatheTime = ValueUtils.parseIntSafe(WwdzConfigHelper.getConfig("WWDZLivePlayerBreathAnimationCountdownTime_442", "5"));
                if(breatheView != null){
                    // Example: with the default 5, breathing starts once 5000 ms or less are left
                    // and stops when more time is left. A value of 0 keeps it stopped.
                    if(breatheTime != 0 && leftMillis <= breatheTime * 1000L){
                        breatheView.startBreathing();
                    }else{
                        breatheView.stopBreathing();
                    }
                }
            }

            @Override
            public void onFinish() {
                if(breatheView != null){
                    breatheView.stopBreathing();
                }
            }

            @Override
            public void onLowTimeChanged(boolean isLowTime) {

            }

            @Override
            public void onZeroChanged(boolean isZero) {

            }
        });

        this.onePriceView = onePrice;
        this.onePriceView.setLifecycle(lifecycle);

        // The side panel needs the newly bound one-price view so it can pass its margin state on.
        // If setSidePanelManager is called later, the link is made on the next bind.
        if(sidePanelManager != null){
            sidePanelManager.setOnePriceView(onePriceView);
        }

        refreshInvitedCode();
    }

    /**
     * Keeps exactly one LiveBottomCardView as the container's first child. An empty container gets
     * a new card, a card already in place is reused, and a container holding anything else is
     * cleared and given a new card. With no container nothing is bound, the view fields stay as
     * they were, and callers' null checks skip their work.
     */
    private void ensureCardView() {
        LiveBottomCardView cardView = null;
        if (cardContainer != null) {
            if (cardContainer.getChildCount() == 0) {
                cardView = new LiveBottomCardView(context);
                cardContainer.addView(cardView);
            } else {
                View child = cardContainer.getChildAt(0);
                if (child instanceof LiveBottomCardView) {
                    cardView = (LiveBottomCardView) child;
                } else {
                    cardContainer.removeAllViews();
                    cardView = new LiveBottomCardView(context);
                    cardContainer.addView(cardView);
                }
            }
        }
        if (cardView != null) {
            bindViews(cardView.getLiveUserGoodsAuctionView(),
                    cardView.getLiveUserGoodsOnePriceView(),
                    cardView.getHighExplainView(),
                    cardView.getLiveUserGoodsBlindShotView());
        }
    }

    public static LiveGoodsCardManager create(Context context, Lifecycle lifecycle) {
        return new LiveGoodsCardManager(context, lifecycle);
    }

    /**
     * Passes the room id and push model to all three views, not only to the one that is visible.
     */
    public void updateFromPush(int roomId, DoPushModel model) {
        ensureCardView();
        if (auctionView != null) {
            auctionView.setRoomIdFromModel(roomId, model);
        }
        if (onePriceView != null) {
            onePriceView.updateRoomId(roomId, model);
        }
        if (blindShotView != null) {
            blindShotView.onDoPush(roomId,model);
        }
    }

    public void updateAuctionTime(BodyBean bodyBean) {
        ensureCardView();
        if (auctionView != null) auctionView.setGoodsTime(bodyBean);
    }

    public void setGrabCard(boolean hasCard) {
        ensureCardView();
        if (auctionView != null) auctionView.setIfHasGrabAuctionCard(hasCard);
    }

    public void setInvitedCode(String invitedCode) {
        this.invitedCode = invitedCode;
        refreshInvitedCode();
    }

    @SuppressLint("SetTextI18n")
    public void updateAuctionStatus(String price, String auctionGAuctionModeName, String auctionModeName) {
        ensureCardView();
        if (auctionView != null)
            auctionView.setPrice(price, auctionGAuctionModeName, auctionModeName);
    }

    @SuppressLint("SetTextI18n")
    public void updateOnePrice(int zdwhStock, int ysStock, int goodsStatus, String stockText) {
        ensureCardView();
        if (onePriceView != null)
            onePriceView.updateStock(zdwhStock, ysStock, goodsStatus, stockText);
    }

    public void showHighExplain(HighExplainEx ex) {
        ensureCardView();
        if (highExplainView != null) {
            HighExplainHelper.applyHighExplain(highExplainView, ex);
        }
    }

    /**
     * Shows again the card that matches the stored type code without reloading its data, and
     * reports the same card code as showGoods. false, or a stored code that is in no list, hides
     * everything.
     */
    public void restoreVisibility(boolean isVisible) {
        ensureCardView();

        // 恢复显示，继续显示原卡片
        if(isVisible){
            // 根据当前商品类型决定显示哪个卡片
            if (onePriceTypes.contains(currentType)) {
                ViewUtils.setVisible(onePriceView, true);
                ViewUtils.setVisible(auctionView, false);
                ViewUtils.setVisible(blindShotView, false);

                if (stateListener != null) {
                    stateListener.onStateChanged(true, 1);
                }
            } else if (auctionTypes.contains(currentType)) {
                ViewUtils.setVisible(auctionView, true);
                ViewUtils.setVisible(onePriceView, false);
                ViewUtils.setVisible(blindShotView, false);

                if (stateListener != null) {
                    stateListener.onStateChanged(true, 2);
                }
            } else if (blindBoxTypes.contains(currentType)) {
                ViewUtils.setVisible(onePriceView, false);
                ViewUtils.setVisible(auctionView, false);
                ViewUtils.setVisible(blindShotView, true);

                if (stateListener != null) {
                    stateListener.onStateChanged(true, 3);
                }
            } else {
                // An unknown type, or the stored type while no goods are on the card, falls here.
                hideAll();
            }

            return;
        }

        hideAll();
    }

    public void setBreatheView(LiveBreatheView breatheView){
        this.breatheView = breatheView;
    }

    public void setCardContainer(LiveBottomCardContainerView cardContainer){
        this.cardContainer = cardContainer;
    }

    public void setGrabGuideView(LiveGrabAuctionGuideView grabGuideView){
        this.grabGuideView = grabGuideView;
    }

    public void setSidePanelManager(SidePanelManager sidePanelManager){
        this.sidePanelManager = sidePanelManager;
    }

    /**
     * The quick reply view is only stored; it is used to hook up its location callback below.
     */
    public void setQuickReplyView(LiveQuickReplyListView quickReplyView){
        this.quickReplyView = quickReplyView;
        if(quickReplyView != null){
            quickReplyView.setOnLocationMaybeChangeListener(new LocationChangeListener() {
                @Override
                public void onLocationChanged() {
                    // Removing before posting leaves at most one pending reposition, so a burst of
                    // location changes moves the guide once on the main thread.
                    MainThreadUtils.removeCallbacks(hideAuctionRunnable);
                    MainThreadUtils.post(hideAuctionRunnable);
                }
            });
        }
    }

    public void onLiveStateChanged(boolean isLiving){
    }

    public void pauseAuction(){
        if(auctionView != null){
            auctionView.pauseTimer();
        }
    }

    /**
     * Example: a measured height of 300 px with isExplain true returns 300 plus 8 dp in pixels.
     * Before the first layout pass the measured height is 0.
     */
    public int getCardHeight(boolean isExplain){
        if(cardContainer != null){
            return cardContainer.getMeasuredHeight() + (isExplain ? ViewUtil.dpToPx(8) : 0);
        }

        return 0;
    }

    /**
     * Hides the high-explain view along with the goods views and stops the one-price countdowns.
     * It does not clear currentItemId or currentType.
     */
    public void hideAll() {
        ViewUtils.setVisible(auctionView, false);
        ViewUtils.setVisible(onePriceView, false);
        ViewUtils.setVisible(blindShotView, false);
        ViewUtils.setVisible(highExplainView, false);

        if (stateListener != null) {
            stateListener.onStateChanged(false, -1);
        }
        if (onePriceView != null) {
            onePriceView.cancelAllCountdowns();  // 立即清理任何可能的倒计时
        }
    }

    /**
     * Same check and reset as consumeSameItem, but the result is not returned.
     */
    public void onSameItemChanged(BodyBean bodyBean){
        if (!TextUtils.isEmpty(currentItemId) &&
                TextUtils.equals(currentItemId, bodyBean.getItemId())) {
            lastPrice = 0;
            // 停止定时器和倒计时
            resetAuctionViews();
        }
    }

    /**
     * Resets the price baseline and auction views only when the message carries the blind box now
     * on the card.
     */
    public void handleMysteryBoxUpdate(BodyBean bodyBean) {
        if (isSameMysteryBox(bodyBean)) {
            lastPrice = 0;
            // 停止定时器和倒计时
            resetAuctionViews();
        }
    }

    /**
     * Leaves visibility and the stored item alone; it only resets the auction view and stops the
     * one-price countdowns.
     */
    public void resetAuctionViews() {
        if (auctionView != null) {
            auctionView.resetView();
        }

        if (onePriceView != null) {
            onePriceView.cancelAllCountdowns();
        }
    }

    public void setAuctionState(boolean isAuction) {
        ensureCardView();
        if (auctionView != null) {
            auctionView.setFirstOffer(isAuction);
        }
    }

    /**
     * Highest price accepted for the current item. Both showGoods and the same-item resets set it
     * back to 0, so the next price is accepted whatever its value.
     */
    long lastPrice = 0;

    /**
     * Returns true when the message is for the item already on the card, after resetting the price
     * baseline and timers. The caller can then treat the message as handled.
     */
    public boolean consumeSameItem(BodyBean bodyBean) {
        if (!TextUtils.isEmpty(currentItemId) &&
                TextUtils.equals(currentItemId, bodyBean.getItemId())) {
            lastPrice = 0;
            // 停止定时器和倒计时
            resetAuctionViews();
            return true;
        }

        return false;
    }

    /**
     * Returns false only for a lower price on the current item. Example: with lastPrice 500, a
     * price of "450" on the same item is rejected and 500 is kept, while "600" is accepted and
     * stored. A message for another item is always accepted, and its price replaces the baseline.
     */
    public boolean acceptPriceUpdate(BodyBean bodyBean) {
        try {
            if (!TextUtils.isEmpty(currentItemId) &&
                    currentItemId.equals(bodyBean.getItemId())) {
                long incomingPrice = ValueUtils.parseLongSafe(bodyBean.getPrice());
                if (incomingPrice < lastPrice) {
                    Log.e("liveprice", "消息无效");
                    return false;
                }
            }

            lastPrice = ValueUtils.parseLongSafe(bodyBean.getPrice());
        } catch (Exception e) {
            // Any exception is logged and the update still counts as accepted.
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Needs bodyBean, a stored box id and mystery box info in the message. A missing piece gives
     * false rather than an exception.
     */
    public boolean isSameMysteryBox(BodyBean bodyBean) {
        return bodyBean != null &&
                !TextUtils.isEmpty(mysteryBoxId) &&
                bodyBean.getMysteryBoxInfo() != null &&
                TextUtils.equals(mysteryBoxId,
                        bodyBean.getMysteryBoxInfo().getMysteryBoxId());
    }

    public boolean isSameItem(BodyBean bodyBean) {
        return bodyBean != null &&
                !TextUtils.isEmpty(currentItemId) &&
                TextUtils.equals(currentItemId, bodyBean.getItemId());
    }

    /**
     * Returns false until all three goods views are bound, even if one of them would be visible.
     */
    public boolean isAnyViewVisible() {
        return auctionView != null && onePriceView != null && blindShotView != null &&
                (auctionView.getVisibility() == View.VISIBLE ||
                        onePriceView.getVisibility() == View.VISIBLE ||
                        blindShotView.getVisibility() == View.VISIBLE);
    }

    /**
     * Stops the auction view and one-price countdowns, and drops any pending guide reposition so
     * it cannot run after teardown.
     */
    public void destroy() {
        if (auctionView != null) {
            auctionView.release();
        }
        if (onePriceView != null) {
            onePriceView.cancelAllCountdowns();
        }

        MainThreadUtils.removeCallbacks(hideAuctionRunnable);
    }

    @SuppressLint("NewApi")
    public void showGoods(BodyBean bodyBean) {
        ensureCardView();
        // Nothing is recorded unless all three goods views are bound. In that case the previous
        // item, type and price baseline stay in place.
        if (auctionView == null || onePriceView == null
                || blindShotView == null || bodyBean == null) return;

        // 重置价格
        lastPrice = 0;
        // 记录当前商品类型
        currentType = bodyBean.getType();
        // Cleared first so a blind box id cannot outlive its goods; only the blind box branch sets
        // it again.
        mysteryBoxId = null;
        // 根据商品类型显示不同卡片
        if (onePriceTypes.contains(bodyBean.getType())) {
            ViewUtils.setVisible(onePriceView, true);
            ViewUtils.setVisible(auctionView, false);
            ViewUtils.setVisible(blindShotView, false);

            onePriceView.setGoodsData(bodyBean);

            if (stateListener != null) {
                stateListener.onStateChanged(true, 1);
            }
        } else if (auctionTypes.contains(currentType)) {
            ViewUtils.setVisible(auctionView, true);
            ViewUtils.setVisible(onePriceView, false);
            ViewUtils.setVisible(blindShotView, false);

            auctionView.setGoodsData(bodyBean);

            if (stateListener != null) {
                stateListener.onStateChanged(true, 2);
            }
        } else if (blindBoxTypes.contains(currentType) && bodyBean.getMysteryBoxInfo() != null) {
            // This is the only place mysteryBoxId is set; showGoods clears it for any other goods.
            this.mysteryBoxId = bodyBean.getMysteryBoxInfo().getMysteryBoxId();

            ViewUtils.setVisible(auctionView, false);
            ViewUtils.setVisible(onePriceView, false);
            ViewUtils.setVisible(blindShotView, true);

            blindShotView.setGoodsData(bodyBean);

            if (stateListener != null) {
                stateListener.onStateChanged(true, 3);
            }
        } else {
            // Unknown types hide the whole card, but the type code is kept and the item id is
            // still recorded below.
            hideAll();
        }

        // Recorded after the card is chosen, and also when everything was hidden, so later
        // messages for this item still match.
        currentItemId = bodyBean.getItemId();
    }

    /**
     * The item in the message is the one on the card and the card is an auction.
     */
    public boolean isAuctionGoods(BodyBean bodyBean) {
        return isSameItem(bodyBean) && auctionTypes.contains(currentType);
    }

    /**
     * The item in the message is the one on the card and the card is a one-price (buy) item.
     */
    public boolean isBuyGoods(BodyBean bodyBean) {
        return isSameItem(bodyBean) && onePriceTypes.contains(currentType);
    }

    /**
     * The goods was taken down or closed: when it is the one on the card, the card forgets it
     * and every card is hidden. Other items leave the card alone.
     */
    public void removeGoods(BodyBean bodyBean) {
        if (isSameItem(bodyBean)) {
            currentItemId = null;
            currentType = NO_GOODS_TYPE;
            hideAll();
        }
    }

    public void setStateListener(GoodsStateListener listener) {
        this.stateListener = listener;
    }
}
