/*
 * Shows a payment-success banner, but setData acts only on messages whose live item type is 0,
 * making the view visible and calling bindData. bindData plays the pay-success Lottie animation,
 * loads the avatar, writes a masked nickname with a grade badge and hides the info block. It then
 * posts showRunnable after 440 ms to fade the info in over 120 ms, and hideRunnable after 3000 ms
 * to clear. clear() and hide() cancel both posts, set the view GONE and drop the Lottie image.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * 支付成功View
 */
public class LivePaySuccessView extends FrameLayout {
    @BindView(R.id.csl_info)
    ConstraintLayout mCslInfo;
    @BindView(R.id.csl_container)
    ConstraintLayout mCslContainer;
    @BindView(R.id.wwdzLottieAnimationView)
    WwdzLottieAnimationView mLottieView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    private AnimatorSet animatorSet;
    private ObjectAnimator infoAnimator;

    public LivePaySuccessView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LivePaySuccessView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_pay_success_new, this);
        ButterKnife.bind(this);

        // Starts hidden; only setData makes it visible.
        setVisibility(GONE);
    }

    private void showInfo() {
        mCslInfo.setVisibility(View.VISIBLE);

        // A fade still running from an earlier message is cancelled before a new set is built over
        // the same view.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(120);
        infoAnimator = ObjectAnimator.ofFloat(mCslInfo, "alpha", 0, 1);
        animatorSet.playTogether(infoAnimator);
        animatorSet.start();
    }

    /**
     * msgBean must be non-null; setData already reads its item type before calling here.
     */
    private void bindData(BodyBean msgBean) {
        LottieLoader lottieLoader = LottieLoader.create();
        lottieLoader.setUrl("lottie/live_pay_success.json");
        lottieLoader.setFromFile(true);
        lottieLoader.setRepeatCount(0);
        lottieLoader.applyTo(mLottieView);

        // 头像
        if (msgBean.getUserBaseInfo() != null && msgBean.getUserBaseInfo().getHeadImg() != null) {
            ImageLoader.RequestBuilder requestBuilder2 =
                    ImageLoader.RequestBuilder.fromContextUrl(getContext(), msgBean.getUserBaseInfo().getHeadImg());
            requestBuilder2.setDontAnimate(true);
            requestBuilder2.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder2.build(), mIvAvatar);
        }

        // 昵称
        SpanUtils spanUtils = new SpanUtils();
        Drawable nobilityDrawable =
                FansLevelUtils.getGradeDrawable(ValueUtils.parseIntSafe(msgBean.getUserLevel()));
        // The grade badge and its 5 dp gap appear only when a drawable exists for the parsed user
        // level.
        if (nobilityDrawable != null) {
            spanUtils.appendImage(nobilityDrawable, ImageSpan.ALIGN_CENTER);
            spanUtils.appendSpace(ViewUtil.dpToPx(5));
        }

        String nickName = msgBean.getNickName();
        if (nickName != null) {
            int length = nickName.length();
            // Same masking as the bid view: "Alice" shows as "A*e", "Al" as "A*", "A" as "A*" and
            // an empty name as "*".
            if (length > 2) {
                nickName = nickName.substring(0, 1) + "*" + nickName.substring(nickName.length() - 1);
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

        // Kept hidden so the first 440 ms show only the Lottie animation before showInfo fades the
        // info in.
        mCslInfo.setVisibility(GONE);
        // Cancelling older posts restarts both timers, so back-to-back messages each get the full
        // 3000 ms.
        MainThreadUtils.removeCallbacks(showRunnable);
        MainThreadUtils.removeCallbacks(hideRunnable);
        MainThreadUtils.postDelayed(showRunnable, 440);
        MainThreadUtils.postDelayed(hideRunnable, 3000);
    }

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showInfo();
        }
    };
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            clear();
        }
    };

    public void hide() {
        clear();
    }

    public void clear() {
        MainThreadUtils.removeCallbacks(showRunnable);
        MainThreadUtils.removeCallbacks(hideRunnable);
        setVisibility(GONE);
        // Removes the Lottie frame left on the view as part of clearing it.
        mLottieView.setImageDrawable(null);
    }

    public void setData(BodyBean msgBean) {
        // Other item types are ignored and leave the view as it was.
        if (msgBean.getLiveItemType() == 0) {
            setVisibility(View.VISIBLE);
            bindData(msgBean);
        }
    }
}
