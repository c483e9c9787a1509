/*
 * Top banner that announces another user's successful bid in a live room. initView pins the window
 * to the top and reads the bid bean. showData fills the price, the avatar, the level badges and a
 * masked nickname, then posts a fade-in animation and an automatic close after 3000 ms. Tapping
 * the container closes the banner early. onDestroyView removes both pending runnables so that
 * neither runs after the view is gone.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.MainThreadUtils;

public class LiveOtherBidSuccessDialog extends WwdzBaseTipsDialog {
    private static final String EXTRA_BODY_BEAN = "extra_body_bean";
    private static final String EXTRA_ROOM_ID = "extra_room_id";
    @BindView(2131296570)
    ConstraintLayout mCslContainer;
    @BindView(2131296585)
    ConstraintLayout mCslInfoContainer;
    @BindView(2131297183)
    ImageView mIvAvatar;
    @BindView(2131297360)
    ImageView mLottieContainer;
    @BindView(2131300295)
    TextView mTvName;
    @BindView(2131301230)
    TextView mTvPrice;
    @BindView(2131301450)
    TextView mTvUseGrabAuctionCard;
    private ObjectAnimator mAllStartAlphaAnimator;
    private BodyBean mBodyBean;
    private AnimatorSet mStartAnimator;
    private ObjectAnimator mUseAuctionCardStartAlphaAnimator;
    /**
     * Kept as fields so that resetState can remove exactly these posted callbacks.
     */
    private final Runnable delayShowAnimation = new Runnable() {
        public void run() {
            LiveOtherBidSuccessDialog.this.showAnimation();
        }
    };
    private final Runnable delayDismiss = new Runnable() {
        public void run() {
            LiveOtherBidSuccessDialog.this.close();
        }
    };

    public static LiveOtherBidSuccessDialog newInstance(BodyBean bean) {
        LiveOtherBidSuccessDialog dialog = new LiveOtherBidSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_BODY_BEAN, bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    public int getLayoutId() {
        return 2131493290;
    }

    public void initView() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The window sits at the top of the screen.
                layoutParams.gravity = Gravity.TOP;
                window.setAttributes(layoutParams);
            }
        }
        if (getArguments() != null) {
            this.mBodyBean = (BodyBean) getArguments().getSerializable(EXTRA_BODY_BEAN);
        }
        // A missing argument leaves the bean null, and showData then closes the banner at once.
        showData(this.mBodyBean);
    }

    @OnClick({R.id.csl_container})
    void onViewClick(final View view) {
        int id = view.getId();
        if (id == R.id.csl_container) {
            close();
        }
    }

    /**
     * Pending runnables are removed before the view is torn down, so neither the delayed animation
     * nor the delayed close touches released views.
     */
    public void onDestroyView() {
        resetState();
        super.onDestroyView();
    }

    protected int getDialogWidth() {
        // The banner spans the full width.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    protected boolean canDismissOutSide() {
        return true;
    }

    private void showData(BodyBean bodyBean) {
        if (this.mBodyBean == null) {
            close();
            return;
        }
        this.mCslContainer.setVisibility(View.VISIBLE);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(getContext(), 2131231130);
        requestBuilder.clearPlaceholderAndError();
        ImageLoader.load(requestBuilder.build(), this.mLottieContainer);
        this.mTvPrice.setTypeface(ViewUtil.getBrownBoldTypeface());
        SpanUtils priceSpan = new SpanUtils();
        // The price text is a string-resource prefix sized 24 dp (the true flag), followed by the
        // bean's price string.
        priceSpan.append(getString(2131820740));
        priceSpan.setFontSize(24, true);
        priceSpan.append(bodyBean.getPriceStr());
        this.mTvPrice.setText(priceSpan.create());
        if (bodyBean.getUserBaseInfo() != null && bodyBean.getUserBaseInfo().getHeadImg() != null) {
            ImageLoader.RequestBuilder avatarRequestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), bodyBean.getUserBaseInfo().getHeadImg());
            avatarRequestBuilder.setDontAnimate(true);
            avatarRequestBuilder.clearPlaceholderAndError();
            ImageLoader.load(avatarRequestBuilder.build(), this.mIvAvatar);
        }
        SpanUtils userNameSpan = new SpanUtils();
        Drawable levelDrawable = FansLevelUtils.getGradeDrawable(ValueUtils.parseIntSafe(bodyBean.getUserLevel()));
        if (levelDrawable != null) {
            // The grade badge comes from the parsed user level and is shown only when a drawable
            // exists for that level.
            userNameSpan.appendImage(levelDrawable, 2);
            userNameSpan.appendSpace(ViewUtil.dpToPx(3.0f));
        }
        // The fan-level badge is added only for bids made with an auction card.
        if (bodyBean.isUsedAuctionCard()) {
            Drawable fansDrawable = FansLevelUtils.getLevelDrawable(ValueUtils.parseIntSafe(bodyBean.getFansLevel()));
            if (fansDrawable != null) {
                userNameSpan.appendImage(fansDrawable, 2);
                userNameSpan.appendSpace(ViewUtil.dpToPx(4.0f));
            }
        }
        // Masks the nickname to first character, an asterisk, then last character. For example,
        // "Alice" becomes "A*e", "Bo" becomes "B*", "C" becomes "C*" and "" becomes "*".
        String nickName = bodyBean.getNickName();
        if (nickName != null) {
            int length = nickName.length();
            if (length > 2) {
                userNameSpan.append(nickName.substring(0, 1) + "*" + nickName.substring(length - 1));
            } else if (length == 2) {
                userNameSpan.append(nickName.substring(0, 1) + "*");
            } else {
                userNameSpan.append(nickName + "*");
            }
        } else {
            userNameSpan.append("");
        }
        this.mTvName.setText(userNameSpan.create());
        // The info block and the card label are hidden just after these posts, and showAnimation
        // makes them visible again when its runnable runs; the close fires 3000 ms later.
        MainThreadUtils.postDelayed(this.delayShowAnimation, 0);
        MainThreadUtils.postDelayed(this.delayDismiss, 3000);
        this.mCslInfoContainer.setVisibility(View.GONE);
        this.mTvUseGrabAuctionCard.setVisibility(View.GONE);
    }

    /**
     * Fades in over 120 ms. The card label fades together with the info block only when an auction
     * card was used.
     */
    private void showAnimation() {
        this.mCslInfoContainer.setVisibility(View.VISIBLE);
        if (this.mBodyBean != null && this.mBodyBean.isUsedAuctionCard()) {
            this.mTvUseGrabAuctionCard.setVisibility(View.VISIBLE);
        }
        // A running set is cancelled first, so repeated calls never leave two fades competing on
        // the same views.
        if (this.mStartAnimator != null) {
            this.mStartAnimator.cancel();
        }
        this.mStartAnimator = new AnimatorSet();
        this.mStartAnimator.setDuration(120);
        this.mAllStartAlphaAnimator = ObjectAnimator.ofFloat(this.mCslInfoContainer, "alpha", 0.0f, 1.0f);
        if (this.mBodyBean == null || !this.mBodyBean.isUsedAuctionCard()) {
            this.mStartAnimator.playTogether(this.mAllStartAlphaAnimator);
        } else {
            this.mUseAuctionCardStartAlphaAnimator = ObjectAnimator.ofFloat(this.mTvUseGrabAuctionCard, "alpha", 0.0f, 1.0f);
            this.mStartAnimator.playTogether(this.mAllStartAlphaAnimator, this.mUseAuctionCardStartAlphaAnimator);
        }
        this.mStartAnimator.start();
    }

    public void resetState() {
        MainThreadUtils.removeCallbacks(this.delayShowAnimation);
        MainThreadUtils.removeCallbacks(this.delayDismiss);
    }
}
