/*
 * Collects live-room messages and shows only the newest one in one of the bound offer views.
 * enqueueOffer wraps a type and body into an OfferDialogModel, appends it to offerQueue under that
 * list's lock and posts dispatchTask 500 ms later; the task starts an OfferDispatchThread if none
 * is held. The thread takes the newest queued model, clears the rest and sends it as message 1 to
 * handler, whose handleMessage calls dispatchOffer to pick a view. bindViews must run before
 * anything can show, and release stops the thread and cancels pending work.
 */
package com.torbenia.wwdz.ui.live.userroomv2.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.model.OfferDialogModel;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserPriceView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveBidPriceView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveFansLevelUpgradeView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveOtherBidSuccessView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LivePaySuccessView;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.MainThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RoomV2 版本的 Offer 显示编排器。
 */
public class LiveOfferDisplayManager {
    /**
     * Set only by bindViews; while bidPriceView, userPriceView, paySuccessView or
     * otherBidSuccessView is null, dispatchOffer discards every model.
     */
    private LiveBidPriceView bidPriceView;
    private LiveUserPriceView userPriceView;
    private LiveFansLevelUpgradeView fansUpgradeView;
    private LivePaySuccessView paySuccessView;
    private LiveOtherBidSuccessView otherBidSuccessView;

    /**
     * The no-argument Handler uses the Looper of the thread that builds the manager, so
     * dispatchOffer runs on that thread instead of the dispatch thread; what 1 is the only message
     * it acts on.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                dispatchOffer((OfferDialogModel) message.obj);
            }
        }
    };

    /**
     * Shared between enqueueOffer and the dispatch thread; every access locks on the list itself.
     */
    private final List<OfferDialogModel> offerQueue = new ArrayList<>();

    Runnable dispatchTask = new Runnable() {
        @Override
        public void run() {
            startDispatchThread();
        }
    };

    public LiveOfferDisplayManager(Context context) {
    }

    /**
     * Each call builds a new manager; nothing is cached and the context is not kept.
     */
    public static LiveOfferDisplayManager getInstance(Context context) {
        return new LiveOfferDisplayManager(context);
    }

    /**
     * Chooses a view from the message type and the body's item type; only item type 0 can reach
     * the price, buy/pay and auction-success branches.
     */
    private void dispatchOffer(OfferDialogModel model) {
        if (bidPriceView == null || userPriceView == null
                || paySuccessView == null || otherBidSuccessView == null) {
            return;
        }
        if (model == null) {
            return;
        }
        try {
            // type 为消息类型（IMLiveMsgTypeEnum），itemType 为商品类型
            int type = model.getType();
            BodyBean bodyBean = model.getBodyBean();
            // A null body bean throws here; the catch below reports it and nothing is shown.
            int itemType = bodyBean.getLiveItemType();

            if (type == IMLiveMsgTypeEnum.PriceMsg.getCode() && itemType == 0) {
                bidPriceView.setVisibility(View.VISIBLE);
                userPriceView.setVisibility(View.GONE);
                bidPriceView.updateOffer(model);

            } else if ((type == IMLiveMsgTypeEnum.BuyMsg.getCode()
                    || type == IMLiveMsgTypeEnum.PayMsg.getCode()) && itemType == 0) {
                paySuccessView.setVisibility(View.VISIBLE);
                paySuccessView.setData(bodyBean);

            } else if (type == IMLiveMsgTypeEnum.AuctionSuccessMsg.getCode() && itemType == 0) {
                // The visibility of this view is left unchanged here.
                otherBidSuccessView.bindData(bodyBean);

            } else {
                // Everything else lands here, e.g. a PriceMsg with item type 1, so the bid view is
                // hidden and the user price view shows the offer.
                bidPriceView.setVisibility(View.GONE);
                userPriceView.setVisibility(View.VISIBLE);
                userPriceView.showOffer(model);
            }
        } catch (Exception e) {
            reportError(e);
        }
    }

    public void bindViews(LiveBidPriceView priceView, LiveUserPriceView userPriceView,
                          LiveFansLevelUpgradeView fansLevelUpgradeView,
                          LivePaySuccessView paySuccessView,
                          LiveOtherBidSuccessView otherBidSuccessView) {
        this.bidPriceView = priceView;
        this.userPriceView = userPriceView;
        this.fansUpgradeView = fansLevelUpgradeView;
        this.paySuccessView = paySuccessView;
        this.otherBidSuccessView = otherBidSuccessView;
    }

    public void hideViews() {
        if (userPriceView != null) {
            userPriceView.setVisibility(View.GONE);
        }
        if (bidPriceView != null) {
            bidPriceView.setVisibility(View.GONE);
        }
        if (paySuccessView != null) {
            paySuccessView.setVisibility(View.GONE);
        }
        if (otherBidSuccessView != null) {
            otherBidSuccessView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets stopped before interrupting and nulls the field, so a later dispatchTask run starts a
     * fresh thread. Clearing the handler drops offers already sent but not yet shown, and the pay
     * view is hidden rather than released.
     */
    public void release() {
        if (dispatchThread != null) {
            dispatchThread.stopped = true;
            dispatchThread.interrupt();
            dispatchThread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        MainThreadUtils.removeCallbacks(dispatchTask);
        if (userPriceView != null) {
            userPriceView.release();
        }
        if (bidPriceView != null) {
            bidPriceView.release();
        }
        if (paySuccessView != null) {
            paySuccessView.hide();
        }
    }

    public boolean isPriceViewShowing() {
        if (bidPriceView != null && bidPriceView.isVisible()) {
            return true;
        }
        return userPriceView != null && userPriceView.isShowing();
    }

    public void resumeViews() {
        if (userPriceView != null) {
            userPriceView.hideBubble();
        }
        if (bidPriceView != null) {
            bidPriceView.setContentInvisible();
        }
        if (paySuccessView != null) {
            paySuccessView.clear();
        }
        if (otherBidSuccessView != null) {
            otherBidSuccessView.clear();
        }
    }

    /**
     * Each call posts dispatchTask again; startDispatchThread does nothing while a thread is held,
     * so repeated posts create no extra threads.
     */
    public void enqueueOffer(int type, BodyBean bodyBean) {
        try {
            if (ViewUtils.isVisible(fansUpgradeView)) {
                fansUpgradeView.setVisibility(View.GONE);
            }
            OfferDialogModel dm = new OfferDialogModel();
            dm.setType(type);
            dm.setBodyBean(bodyBean);
            synchronized (offerQueue) {
                offerQueue.add(dm);
            }
            MainThreadUtils.postDelayed(dispatchTask, 500L);
        } catch (Exception e) {
            reportError(e);
            e.printStackTrace();
        }
    }

    /**
     * offer分发线程
     */
    private OfferDispatchThread dispatchThread;

    /**
     * Runs until release sets stopped, which is volatile so that write from another thread is seen
     * by the loop.
     */
    private class OfferDispatchThread extends Thread {
        private volatile boolean stopped = false;

        public void run() {
            try {
                while (!stopped) {
                    OfferDialogModel dm;
                    synchronized (offerQueue) {
                        if (offerQueue == null || offerQueue.size() <= 0) {
                            continue;
                        }
                        // 只取最新的一条，其余丢弃
                        dm = offerQueue.get(offerQueue.size() - 1);
                        // Clearing under the same lock as the read means no offer can be added
                        // between them, so the newest is never dropped unsent; e.g. queue [A, B,
                        // C] sends C and drops A and B.
                        offerQueue.clear();
                    }
                    Message message = new Message();
                    message.what = 1;
                    message.obj = dm;
                    // Handing the model to handler keeps view work off this thread.
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                reportError(e);
                e.printStackTrace();
            }
        }
    }

    private void startDispatchThread() {
        if (dispatchThread == null) {
            dispatchThread = new OfferDispatchThread();
            dispatchThread.start();
        }
    }

    /**
     * Used by every catch here; the extras map carries a roomId key alongside a fixed scene label.
     */
    public void reportError(Throwable e) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("roomId", "");
        TrackReporter.getInstance().reportException(
                "直播间卖货主看播共同场景",
                e,
                extras
        );
    }
}
