/*
 * Shows a live-room bid bubble with an avatar and offer text. updateOffer shows or hides the
 * auction-card tag and then calls showOffer. If the bubble is already up, showOffer only flips the
 * content in place; otherwise it fills the content and plays a slide-and-fade entry. In both cases
 * autoHideTask runs hide after 5 seconds, which plays the exit animation. The shared visible flag
 * is set when the entry animation starts and cleared when the exit animation ends. An optional
 * background dispatch thread can forward the newest pending offer through messageHandler (what ==
 * 1), which calls updateOffer on the handler's thread. release stops that thread and removes
 * queued messages and posted runnables.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.model.OfferDialogModel;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 用户端间卖货主看播间出价气泡
 */

public class LiveBidPriceView extends RelativeLayout {

    private TextView auctionTag;
    private LiveBidPriceInfoFlipView infoFlipView;
    private ConstraintLayout contentLayout;
    private ImageView avatarImage;
    private LiveCircleAvatarFlipView avatarFlipView;

    private ConstraintLayout containerLayout;

    /**
     * Decides which path showOffer takes: true selects the in-place flip, false the full entry
     * animation.
     */
    private boolean visible = false;

    /**
     * Created at most once by startDispatchThread; release nulls it so a later start makes a new
     * thread.
     */
    private OfferDispatchThread dispatchThread;
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //刷新出价显示
            if (msg.what == 1) {
                updateOffer((OfferDialogModel) msg.obj);
            }
        }
    };

    /**
     * The dispatch thread keeps only the newest entry: with A, B and C queued, one message
     * carrying C is sent and A and B are dropped by clear().
     */
    private final List<OfferDialogModel> pendingOffers = new ArrayList<>();
    /**
     * Wraps startDispatchThread so it can be posted on the view; release removes any pending post.
     */
    Runnable startThreadTask = new Runnable() {
        @Override
        public void run() {
            startDispatchThread();
        }
    };

    public LiveBidPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBidPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.layout_live_user_v2_bid_price, this);
        infoFlipView = view.findViewById(R.id.auction_bid_flip_info);
        contentLayout = view.findViewById(R.id.live_auction_bid_content);
        avatarImage = view.findViewById(R.id.live_auction_bid_avatar_bg);
        avatarFlipView = view.findViewById(R.id.auction_bid_flip_avatar);
        containerLayout = view.findViewById(R.id.live_bid_price_container);
        auctionTag = view.findViewById(R.id.live_auction_tag);
    }

    /**
     * Built lazily on the first showOffer and reused afterwards, so slide distances are computed
     * once from the display metrics at that time.
     */
    private AnimatorSet showAnimatorSet = null;

    private ObjectAnimator showSlideAnimator;
    private ObjectAnimator showAlphaAnimator;
    private ObjectAnimator showImageAnimator;

    private AnimatorSet hideAnimatorSet;
    private ObjectAnimator hideSlideAnimator;
    private ObjectAnimator hideAlphaAnimator;
    private ObjectAnimator hideImageAnimator;


    /**
     * One shared instance, so removeCallbacks finds the exact runnable that postDelayed queued.
     */
    private final Runnable autoHideTask = this::autoHide;

    private void autoHide() {
        hide();
    }

    /**
     * Cancels any pending auto-hide first, so every new offer restarts the 5-second timer instead
     * of hiding early.
     */
    private void showOffer(OfferDialogModel model) {
        if (autoHideTask != null) {
            removeCallbacks(autoHideTask);
        }

        // The flip path skips the entry animation and re-arms the hide timer itself, because
        // onAnimationEnd will not fire here.
        if (visible) {
            //已经显示中，只更新内容并重置自动隐藏时间
            if (model != null && model.getBodyBean() != null && model.getBodyBean().getUserBaseInfo() != null) {
                avatarFlipView.flipAvatar(model.getBodyBean().getUserBaseInfo().getHeadImg());
            }
            infoFlipView.flipToOffer(model);
            postDelayed(autoHideTask, 5000);
            return;
        }
        //没有显示，先刷新内容再显示
        if (model != null && model.getBodyBean() != null && model.getBodyBean().getUserBaseInfo() != null) {
            avatarFlipView.showAvatar(model.getBodyBean().getUserBaseInfo().getHeadImg());
        }
        infoFlipView.showOffer(model);
        if (contentLayout != null) {
            contentLayout.setVisibility(VISIBLE);
        }
        //动画重置
        if (showAnimatorSet == null) {
            showAnimatorSet = new AnimatorSet();
            int slideDistance = ScreenUtils2.dpToPxInt(getContext(), 40);
            showSlideAnimator = ObjectAnimator.ofFloat(containerLayout, "translationY", 1.f * slideDistance, 0f);
            showAlphaAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha", 0, 1);
            showImageAnimator = ObjectAnimator.ofFloat(avatarImage, "translationY", -1.f * slideDistance, 0f);

            showAnimatorSet.playTogether(showSlideAnimator, showAlphaAnimator, showImageAnimator);
            showAnimatorSet.setDuration(200);
            showAnimatorSet.setInterpolator(new DecelerateInterpolator());
            showAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Set at start rather than end, so an offer arriving during the 200ms entry
                    // takes the flip path.
                    visible = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //5s后隐藏
                    postDelayed(autoHideTask, 5000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        showAnimatorSet.start();
    }

    /**
     * The null check keeps one dispatch thread per view until release clears the field.
     */
    private void startDispatchThread() {
        if (dispatchThread == null) {
            dispatchThread = new OfferDispatchThread();
            dispatchThread.start();
        }
    }

    /**
     * Exit animation: the container sinks to 20dp below, the avatar background rises 20dp, and the
     * content fades from 1 to 0, each over 200ms with acceleration. The next entry jumps the
     * container to 40dp and slides it back to 0.
     */
    public void hide() {
        //动画重置
        if (hideAnimatorSet == null) {
            hideAnimatorSet = new AnimatorSet();
            int slideDistance = ScreenUtils2.dpToPxInt(getContext(), 20);
            hideSlideAnimator = ObjectAnimator.ofFloat(containerLayout, "translationY", 0f, 1.f * slideDistance);
            hideSlideAnimator.setDuration(200);
            hideAlphaAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha", 1, 0);
            hideAlphaAnimator.setDuration(200);
            hideImageAnimator = ObjectAnimator.ofFloat(avatarImage, "translationY", 0f, -1.f * slideDistance);
            hideImageAnimator.setDuration(200);

            hideAnimatorSet.playTogether(hideSlideAnimator, hideAlphaAnimator, hideImageAnimator);
            hideAnimatorSet.setInterpolator(new AccelerateInterpolator());
            hideAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Content hides and visible clears only once the fade has finished, so visible
                    // stays true while the exit is running.
                    contentLayout.setVisibility(INVISIBLE);
                    visible = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        hideAnimatorSet.start();
    }

    /**
     * Loops until stopRequested is set; on each pass with entries it sends the last one and clears
     * the list. An exception ends the loop and is reported.
     */
    private class OfferDispatchThread extends Thread {
        private boolean stopRequested = false;

        @Override
        public void run() {
            try {
                while (!stopRequested) {
                    if (pendingOffers != null && pendingOffers.size() > 0) {
                        int index = pendingOffers.size() - 1;
                        OfferDialogModel lastOffer = pendingOffers.get(index);
                        pendingOffers.clear();
                        // what = 1 is the only code that handleMessage acts on.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = lastOffer;
                        messageHandler.sendMessage(message);
                    }
                }
            } catch (Exception e) {
                reportError(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放
     */
    public void release() {
        // Stops the loop with the flag and interrupt, then drops the reference so
        // startDispatchThread can create a fresh thread.
        if (dispatchThread != null) {
            dispatchThread.stopRequested = true;
            dispatchThread.interrupt();
            dispatchThread = null;
        }
        if (messageHandler != null) {
            // A null token removes every queued message and callback of this handler, so no
            // updateOffer runs after release.
            messageHandler.removeCallbacksAndMessages(null);
        }
        removeCallbacks(startThreadTask);

        if (autoHideTask != null) {
            removeCallbacks(autoHideTask);
        }
    }

    /**
     * @return 是否显示中
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * 设置不可见
     */
    public void setContentInvisible() {
        // Hides the content instantly with no animation and leaves the visible flag unchanged.
        contentLayout.setVisibility(INVISIBLE);
    }

    /**
     * 主看播间用户出价动态
     */
    public void updateOffer(OfferDialogModel model) {
        // A null model is ignored. A null body makes isUsedAuctionCard throw, which the catch
        // below reports instead of propagating.
        if (model == null) {
            return;
        }
        try {
            int type = model.getType();
            BodyBean body = model.getBodyBean();
            LogConfig.logInfo("###@##---" + type + " / " + body);
            // The tag is GONE when no auction card is used, so it takes no layout space.
            if (body.isUsedAuctionCard()) {
                auctionTag.setVisibility(VISIBLE);
                auctionTag.setBackgroundResource(R.drawable.img_icon_auction_bild_new);
            } else {
                auctionTag.setVisibility(GONE);
            }
            showOffer(model);
        } catch (Exception e) {
            reportError(e);
        }

    }

    /**
     * 异常上报
     */
    public void reportError(Throwable e) {
        // Reports the exception under a fixed scene label with an empty roomId parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", "");
        TrackReporter.getInstance().reportException("直播间卖货主看播共同场景", e, params);
    }
}
