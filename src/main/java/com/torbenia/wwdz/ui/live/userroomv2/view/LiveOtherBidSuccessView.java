/*
 * Displays another viewer's successful bid. bindData fills the background image, price, avatar and
 * a masked nickname with level badges, then hides the view and posts showRunnable at once and
 * hideRunnable after 3000 ms. showRunnable makes the view visible and fades the info block in over
 * 120 ms, together with the auction-card label when the bid used one. hideRunnable and clear()
 * cancel both pending posts, drop the background image and set the view GONE. A later bindData
 * replaces any pending posts, so only the latest bid's timing applies.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 直播间其他人出价成功View
 */
public class LiveOtherBidSuccessView extends RelativeLayout {
    @BindView(R.id.csl_container)
    ConstraintLayout mCslContainer;
    @BindView(R.id.csl_info_container)
    ConstraintLayout mCslInfoContainer;
    @BindView(R.id.tv_use_grab_auction_card)
    TextView mTvUseGrabAuctionCard;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.lottie_container)
    ImageView mLottieContainer;

    /**
     * Rebuilt on each show; the previous set is cancelled before it is replaced so two fades never
     * run on the same views.
     */
    private AnimatorSet animatorSet;
    private ObjectAnimator infoAnimator;
    private ObjectAnimator grabCardAnimator;
    private BodyBean body;

    public LiveOtherBidSuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveOtherBidSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void hide() {
        clear();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_live_other_bid_success_new, this);
        ButterKnife.bind(this);
        mTvPrice.setTypeface(ViewUtil.getBrownBoldTypeface());
    }

    private void showView() {
        setVisibility(VISIBLE);

        // The label is set GONE at the end of bindData and is made visible only here, for a bid
        // that used the card.
        if (body != null && body.isUsedAuctionCard()) {
            mTvUseGrabAuctionCard.setVisibility(VISIBLE);
        }

        if (animatorSet != null) {
            animatorSet.cancel();
        }

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(120);
        infoAnimator = ObjectAnimator.ofFloat(mCslInfoContainer, "alpha", 0, 1);

        if (body != null && body.isUsedAuctionCard()) {
            grabCardAnimator = ObjectAnimator.ofFloat(mTvUseGrabAuctionCard, "alpha", 0, 1);
            animatorSet.playTogether(infoAnimator, grabCardAnimator);
        } else {
            animatorSet.playTogether(infoAnimator);
        }

        animatorSet.start();
    }

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showView();
        }
    };
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public void clear() {
        MainThreadUtils.removeCallbacks(showRunnable);
        MainThreadUtils.removeCallbacks(hideRunnable);
        mLottieContainer.setImageDrawable(null);
        setVisibility(GONE);
    }

    public void bindData(BodyBean msgBean) {
        this.body = msgBean;
        // A null message clears the view and cancels the pending show and hide posts.
        if (msgBean == null) {
            hide();
            return;
        }
        setVisibility(VISIBLE);

        ImageLoader.RequestBuilder requestBuilder =
                ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.bg_live_bid_success);
        requestBuilder.clearPlaceholderAndError();
        ImageLoader.load(requestBuilder.build(), mLottieContainer);

        /* 出价 */
        SpanUtils spanUtils = new SpanUtils();
        // SpanUtils applies setFontSize to the text appended just before it, so only the symbol is
        // sized to 24 sp and the price keeps the view's own size.
        spanUtils.append(getContext().getString(R.string.auction_medallion_symbol));
        spanUtils.setFontSize(24, true);
        spanUtils.append(msgBean.getPriceStr());
        mTvPrice.setText(spanUtils.create());

        // 头像
        if (msgBean.getUserBaseInfo() != null && msgBean.getUserBaseInfo().getHeadImg() != null) {
            ImageLoader.RequestBuilder requestBuilder2 =
                    ImageLoader.RequestBuilder.fromContextUrl(getContext(), msgBean.getUserBaseInfo().getHeadImg());
            requestBuilder2.setDontAnimate(true);
            requestBuilder2.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder2.build(), mIvAvatar);
        }

        // 昵称
        spanUtils = new SpanUtils();
        Drawable nobilityDrawable =
                FansLevelUtils.getGradeDrawable(ValueUtils.parseIntSafe(msgBean.getUserLevel()));
        // No badge and no spacing are added when no drawable exists for the parsed user level.
        if (nobilityDrawable != null) {
            spanUtils.appendImage(nobilityDrawable, ImageSpan.ALIGN_CENTER);
            spanUtils.appendSpace(ViewUtil.dpToPx(3));
        }
        // The fan level badge is added only for bids that used the auction card.
        if (msgBean.isUsedAuctionCard()) {
            Drawable levelDrawable =
                    FansLevelUtils.getLevelDrawable(ValueUtils.parseIntSafe(msgBean.getFansLevel()));
            if (levelDrawable != null) {
                spanUtils.appendImage(levelDrawable, ImageSpan.ALIGN_CENTER);
                spanUtils.appendSpace(ViewUtil.dpToPx(4));
            }
        }

        String nickName = msgBean.getNickName();
        if (nickName != null) {
            int length = nickName.length();
            // Keeps only the first and last characters: "Alice" becomes "A*e", "Al" becomes "A*",
            // "A" becomes "A*" and an empty name becomes "*".
            if (length > 2) {
                nickName =
                        nickName.substring(0, 1) + "*" + nickName.substring(nickName.length() - 1);
            } else if (length == 2) {
                nickName = nickName.substring(0, 1) + "*";
            } else {
                nickName = nickName + "*";
            }
            spanUtils.append(nickName);
        } else {
            spanUtils.append("");
        }
        mTvName.setText(spanUtils.create());
        // Cancelling both posts first makes a new bid restart the 3000 ms window instead of
        // inheriting the previous one.
        MainThreadUtils.removeCallbacks(showRunnable);
        MainThreadUtils.removeCallbacks(hideRunnable);
        MainThreadUtils.postDelayed(showRunnable, 0);
        MainThreadUtils.postDelayed(hideRunnable, 3000);

        // 先隐藏，由showRunnable重新显示
        setVisibility(GONE);
        // Reset so a previous bid's label cannot stay visible; showView decides again from the
        // stored body.
        mTvUseGrabAuctionCard.setVisibility(GONE);
    }
}
