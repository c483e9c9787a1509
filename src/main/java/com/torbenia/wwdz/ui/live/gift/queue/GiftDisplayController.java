/*
 * Drives two gift displays. The combo row gets every gift through showGift, while animated gifts
 * go into a GiftQueue and play one at a time on the full-screen view. Playback is driven by the
 * full-screen view's listener: it sets bigGiftPlaying, and each time an animation stops it polls
 * the next gift. setFullScreenView must be called before gifts are enqueued, because gifts polled
 * while no view is set are discarded unplayed. After release, the queue and group view are null,
 * so later enqueueGift and showGift calls have no effect.
 */
package com.torbenia.wwdz.ui.live.gift.queue;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.torbenia.wwdz.ui.live.gift.model.GiftPanelModel;
import com.torbenia.wwdz.ui.live.gift.model.LiveGiftModel;
import com.torbenia.wwdz.ui.live.gift.view.GiftFullScreenAnimationView;
import com.torbenia.wwdz.ui.live.gift.view.GiftViewGroup;
import com.torbenia.wwdz.ui.live.gift.LiveGiftStore;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;

import java.util.List;

/**
 * 礼物的显示控制，包含大动画和下面的礼物连击
 */
public class GiftDisplayController {
    /**
     * Holds the gifts waiting for full-screen playback; release sets it to null.
     */
    private GiftQueue queue = new GiftQueue();
    private GiftFullScreenAnimationView fullScreenView;
    private Handler handler = new Handler();
    private LiveGiftStore giftStore = new LiveGiftStore();
    /**
     * Only the full-screen view's listener sets this to true; resetBigGiftView clears it.
     */
    private boolean bigGiftPlaying;
    private GiftViewGroup groupView;

    /**
     * 大动画队列是否为空
     * @return
     */
    private boolean isQueueEmpty() {
        return queue == null || queue.isEmpty();
    }

    /**
     * 播放礼物动画
     */
    private void playNextGift() {
        // Returns without polling if the queue is empty or an animation is already playing, so
        // gifts stay queued until the listener reports a stop.
        if (isQueueEmpty()) {
            return;
        }
        if (bigGiftPlaying) {
            return;
        }
        // Polls past gifts with no animation until one has an animation or the queue is empty; a
        // last polled gift without an animation is dropped.
        LiveGiftModel gift = queue.poll();
        while (gift != null && TextUtils.isEmpty(gift.getGiftAnimation()) && !queue.isEmpty()) {
            gift = queue.poll();
        }
        // If no full-screen view is set, the polled gift is lost and nothing plays.
        if (gift != null && !TextUtils.isEmpty(gift.getGiftAnimation()) && fullScreenView != null) {
            fullScreenView.playAnimation(gift.getGiftAnimation(),false);
        }
        LogConfig.logDebug("\u5f53\u524d\u5927\u52a8\u753b\u961f\u5217-->"+queue.getGifts());
    }

    private void resetBigGiftView() {
        if (fullScreenView != null) {
            bigGiftPlaying = false;
            fullScreenView.stopAnimation();
        }
    }

    /**
     * 停止所有播放并释放资源
     */
    public void release() {
        // 清除所有延迟任务
        if (handler != null) {
            // Drops any pending handler messages before the handler reference is cleared; the
            // full-screen view and bigGiftPlaying are left as they are.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        // 清空队列
        if (queue != null) {
            queue.clear();
            queue = null;
        }
        if (giftStore != null) {
            giftStore = null;
        }

        if(groupView!=null){
            groupView.clearAll();
            groupView=null;
        }
    }

    /**
     * 预加载所有需要动画
     * @param context
     * @param gifts
     */
    public void preloadAnimations(Context context, List<GiftPanelModel.LiveGiftList> gifts) {
        if (ValueUtils.isEmpty(gifts)) return;
        for (GiftPanelModel.LiveGiftList gift : gifts) {
            if (gift == null || TextUtils.isEmpty(gift.getAnimation())) continue;
            // Each animation URL gets its own loader; both callbacks only log, and nothing is kept
            // here.
            LottieLoader loader = LottieLoader.create();
            loader.setUrl(gift.getAnimation());
            loader.load(context, new LottieLoader.LoadListener() {
                @Override
                public void onError() {
                    LogConfig.logInfo("\u52a8\u753b\u52a0\u8f7d\u5931\u8d25");
                }

                @Override
                public void onSuccess(LottieLoader lottieLoader, LottieResult<LottieComposition> result) {
                    LogConfig.logInfo("\u52a8\u753b\u9884\u52a0\u8f7d\u6210\u529f");
                }
            });
        }
    }

    /**
     * Unlike release, this empties the displays but keeps the queue and views, so the controller
     * can be used again.
     */
    public void clear(){
        if(groupView!=null){
            groupView.clearAll();
        }

        if(queue!=null){
            queue.clear();
        }
        resetBigGiftView();
    }

    // 显示礼物动画
    public void setFullScreenView(GiftFullScreenAnimationView combo) {
        this.fullScreenView = combo;
        if (fullScreenView != null) {
            fullScreenView.setBigGiftAnimListener(new GiftFullScreenAnimationView.BigGiftAnimListener() {
                @Override
                public void onAnimStateChanged(boolean playing) {
                    // Each state change from the view updates the flag that playNextGift checks.
                    GiftDisplayController.this.bigGiftPlaying = playing;
                    // 动画结束后播放下一个
                    if (!playing) {
                        // When playback stops and nothing is queued, the view is stopped and the
                        // flag reset; playNextGift then returns at once.
                        if (isQueueEmpty()) {
                            resetBigGiftView();
                        }
                        playNextGift();
                    }
                }
            });
        }
    }

    // 下面连击的礼物显示
    public void setGroupView(GiftViewGroup combo) {
       this.groupView=combo;
    }

    public void enqueueGift(LiveGiftModel gift){
        //处理全屏动画
        if(queue!=null){
            // The gift is queued before playNextGift runs, so it starts at once only if nothing is
            // playing and it reaches the head.
            queue.add(gift);
        }
        playNextGift();
    }

    //处理下面礼物
    public void showGift(LiveGiftModel gift){
        // Needs a group view set through setGroupView; it is null before that call and after
        // release, and the gift is then ignored.
        if (groupView != null) {
            groupView.enqueueGift(gift);
        }
    }

}
