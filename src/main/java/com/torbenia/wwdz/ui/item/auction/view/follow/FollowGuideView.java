/*
 * Floating bar that invites the viewer to follow a shop. It appears after a delay on an auction
 * detail page, or is filled in directly on a pay-success screen. updateFollowGuide chooses between
 * two scenes. The bidding-list scene uses a fixed three-second delay, while the detail-layer scene
 * takes its delay and daily show limit from the buyer data. Both scenes post showGuideTask on the
 * main thread, and only the detail-layer scene counts shows in preferences and animates in. The
 * scene and targetUserId fields, set by whichever setup method ran last, are what a follow click
 * sends to FollowHelper.
 */
package com.torbenia.wwdz.ui.item.auction.view.follow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.goods.model.FollowBarBean;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;

public class FollowGuideView extends ConstraintLayout {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.clContainer)
    ConstraintLayout clContainer;
    @BindView(R.id.iv_user_avatar)
    ImageView iv_user_avatar;
    @BindView(R.id.tv_follow_tips)
    TextView tv_follow_tips;
    @BindView(R.id.tv_follow_user)
    TextView tv_follow_user;

    /**
     * Tag sent with the follow request; showGuideTask also checks it to decide whether to count
     * the show and animate.
     */
    private String scene;
    private String targetUserId;
    
    /**
     * Set only by the close button and never cleared here, so once the user closes the bar, every
     * later updateFollowGuide call on this instance returns early.
     */
    private boolean dismissed = false;

    public FollowGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FollowGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflate must come before bind, because ButterKnife looks up the bound views among the
     * children just inflated.
     */
    private void init() {
        inflate(getContext(), 2131494504, this);
        ButterKnife.bind(this);
    }
    
    /**
     * Reads the stored "date|count" record and returns false once today's count has reached
     * fatigueDegree. For example, with a limit of 3, today|3 hides the bar and today|2 shows it. A
     * missing or malformed record means show. A record from another day is rewritten to today|0 as
     * a side effect. Any exception returns false, so a failure hides the bar.
     */
    private boolean shouldShowToday(int fatigueDegree) {
        try {
            String json = PreferenceUtil.getInstance().getString("skey_auction_detail_follow_bar_record");
            if (!TextUtils.isEmpty(json) && json.split("\\|").length == 2) {
                // "日期|次数"
                String jsonArray[] = json.split("\\|");
                String date = jsonArray[0];
                int showNum = ValueUtils.parseIntSafe(jsonArray[1]);
                
                if (WwdzDateUtils.getCurrentDate().equals(date)) {
                    // 如果是当前日，则判断展示次数
                    if (showNum >= fatigueDegree) {
                        return false;
                    }
                } else {
                    // 如果不是当前日，更新为当前日
                    PreferenceUtil.getInstance().putString("skey_auction_detail_follow_bar_record", WwdzDateUtils.getCurrentDate() + "|0");
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return false;
    }

    /**
     * Adds one to the stored count but keeps the stored date, relying on shouldShowToday having
     * already rolled an older record over to today. With no usable record it starts a fresh
     * today|1.
     */
    private void recordShowCount() {
        try {
            String json = PreferenceUtil.getInstance().getString("skey_auction_detail_follow_bar_record");
            if (!TextUtils.isEmpty(json) && json.split("\\|").length == 2) {
                // "日期|次数"
                String jsonArray[] = json.split("\\|");
                String date = jsonArray[0];
                int showNum = ValueUtils.parseIntSafe(jsonArray[1]);
                showNum += 1;
                PreferenceUtil.getInstance().putString("skey_auction_detail_follow_bar_record", date + "|" + showNum);
            } else {
                PreferenceUtil.getInstance().putString("skey_auction_detail_follow_bar_record", WwdzDateUtils.getCurrentDate() + "|1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread after the delay posted by updateFollowGuide. The visibility check
     * makes a repeat run do nothing, so the event and the show count happen once per appearance.
     */
    private final Runnable showGuideTask = new Runnable() {
        @Override
        public void run() {
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
                EventBusUtils.postEvent(new EventMessage<>(8081));
                if ("DETAIL_LAYER".equals(scene)) {
                    recordShowCount();
                    playEnterAnimation();
                }
            }
        }
    };

    /**
     * Slides the bar up from 60 dp below its place to 0 while raising alpha from 0.4 to 1 over 400
     * ms. The overshoot interpolator carries it slightly past its rest position before it settles.
     */
    private void playEnterAnimation() {
        try {
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "translationY", ViewUtil.dpToPx(60.0F), 0);
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(this, "alpha", 0.4f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(400);
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.playTogether(animatorY, animatorAlpha);
            animatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops a pending show but leaves current visibility as is; hide also sets GONE.
     */
    public void cancelShow() {
        MainThreadUtils.removeCallbacks(showGuideTask);
    }
    
    public void hide() {
        setVisibility(GONE);
        MainThreadUtils.removeCallbacks(showGuideTask);
    }
    
    /**
     * Returns without change when the detail or buyer data is missing, or after the user has
     * closed the bar. In either scene the bar is hidden when the float text is empty or the shop
     * is already followed.
     */
    public void updateFollowGuide(@NonNull AuctionDetailPageModel detailPageModel, boolean isBiddingListApi) {
        if (detailPageModel.getDetailModel() == null 
                || detailPageModel.getDetailModel().getBuyer() == null) {
            return;
        }
        
        if (dismissed) {
            return;
        }
        
        // Bidding-list updates skip the daily limit and use a fixed 3000 ms delay.
        if (isBiddingListApi) {
            if (TextUtils.isEmpty(detailPageModel.getDetailModel().getBuyer().getFollowFloatContent())
                    || detailPageModel.getDetailModel().isFollowShop()) {
                hide();
            } else {
                scene = "AUCTION_OFFER";
                targetUserId = detailPageModel.getDetailModel().getUserId();
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), detailPageModel.getDetailModel().getShopLogo());
                requestBuilder.setPlaceholderRes(2131232203);
                requestBuilder.setSkipMemoryCache(true);
                requestBuilder.setDontAnimate(true);
                ImageLoader.load(requestBuilder.build(), iv_user_avatar);
                tv_follow_tips.setText(detailPageModel.getDetailModel().getBuyer().getFollowFloatContent());
                // Removing before posting keeps at most one pending task, so each update restarts
                // the timer instead of stacking shows.
                MainThreadUtils.removeCallbacks(showGuideTask);
                MainThreadUtils.postDelayed(showGuideTask, 3000);
            }
        } else {
            // The order of the checks matters: shouldShowToday runs only when there is text, and
            // it may rewrite the stored record even when the shop turns out to be followed.
            if (TextUtils.isEmpty(detailPageModel.getDetailModel().getBuyer().getFollowFloatContent())
                    || !shouldShowToday(detailPageModel.getDetailModel().getBuyer().getFollowFatigueDegree())
                    || detailPageModel.getDetailModel().isFollowShop()) {
                hide();
            } else {
                scene = "DETAIL_LAYER";
                targetUserId = detailPageModel.getDetailModel().getUserId();
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), detailPageModel.getDetailModel().getShopLogo());
                requestBuilder.setPlaceholderRes(2131232203);
                requestBuilder.setSkipMemoryCache(true);
                requestBuilder.setDontAnimate(true);
                ImageLoader.load(requestBuilder.build(), iv_user_avatar);
                tv_follow_tips.setText(detailPageModel.getDetailModel().getBuyer().getFollowFloatContent());
                MainThreadUtils.removeCallbacks(showGuideTask);
                // followFloatTime counts seconds, and multiplying by 1000L does the arithmetic as
                // long, so 5 becomes 5000 ms.
                MainThreadUtils.postDelayed(showGuideTask, detailPageModel.getDetailModel().getBuyer().getFollowFloatTime() * 1000L);
            }
        }
    }

    @OnClick({R.id.tv_follow_user, R.id.iv_close})
    public void onViewClick(View view) {
        // Drops rapid repeat taps on either button.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_close) {
            // 关闭气泡
            dismissed = true;
            hide();
        } else if (id == R.id.tv_follow_user) {
            // 关注店铺
            if (!AccountUtil.checkLogin()) {
                return;
            }
            // Follows targetUserId with the current scene. On failure the returned message is
            // shown and the bar stays as it was.
            FollowHelper.followOrUnfollow(getContext(), true, targetUserId, scene, new FollowHelper.FollowCallback() {
                @Override
                public void onError(String message) {
                    ToastUtil.showToastMessage(message);
                }

                @Override
                public void onSuccess(Object... args) {
                    // Hiding the bar and removing the task keep a queued showGuideTask from
                    // bringing it back after the follow.
                    setVisibility(GONE);
                    MainThreadUtils.removeCallbacks(showGuideTask);
                    ToastUtil.showToastMessage("关注成功");
                    EventBusUtils.postEvent(new EventMessage<>(8082));
                }
            });
        }
    }

    public void setData(@NonNull AuctionDetailPageModel auctionDetailPageModel) {
        // Treated as a detail-layer update, with its fatigue check and delayed show.
        updateFollowGuide(auctionDetailPageModel, false);
    }

    /**
     * Sets up the pay-success variant: it swaps backgrounds and text color, hides the close
     * button, and fills in the avatar and text. It posts no show task, so visibility is left to
     * the caller and the bar does not enter the daily count.
     */
    public void setData(@NonNull FollowBarBean followBean) {
        scene = "PAY_SUCCESS";
        targetUserId = followBean.getSellerUserId();
        clContainer.setBackgroundResource(2131231040);
        tv_follow_user.setBackgroundResource(2131231009);
        tv_follow_user.setTextColor(ViewUtil.getColorById(2131099973));
        ViewUtils.setViewVisible(iv_close, false);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), followBean.getAvatar());
        requestBuilder.setPlaceholderRes(2131232203);
        requestBuilder.setSkipMemoryCache(true);
        requestBuilder.setDontAnimate(true);
        ImageLoader.load(requestBuilder.build(), iv_user_avatar);
        tv_follow_tips.setText(followBean.getText());
    }

}
