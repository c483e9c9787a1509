/*
 * Shows a guide bubble for the grab-auction card switch. show places the bubble container by its
 * margins, sets the text with a default fallback, loads the Lottie asset and makes the view
 * visible. setPosition can then move the container while the view stays visible. Any touch on the
 * view hides it.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * 抢拍卡开关引导气泡
 */
public class LiveGrabAuctionGuideView extends FrameLayout {
    @BindView(R.id.csl_grab_auction_card_container)
    ConstraintLayout mCslGrabAuctionCardContainer;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.wwdzLottieAnimationView)
    WwdzLottieAnimationView mWwdzLottieAnimationView;

    public LiveGrabAuctionGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_view_grab_auction_guide, this);
        ButterKnife.bind(this);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hide();
                // Returning true consumes the touch, so views below do not receive it while the
                // guide is showing.
                return true;
            }
        });
    }

    public void setPosition(int[] pos) {
        // Ignored unless the view is visible and pos holds at least two values, so it only moves a
        // guide already opened by show.
        if (mCslGrabAuctionCardContainer != null && getVisibility() == VISIBLE && pos != null && pos.length >= 2) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mCslGrabAuctionCardContainer.getLayoutParams();
            // pos[0] and pos[1] become the container's left and top margins inside this view.
            marginLayoutParams.leftMargin = pos[0];
            marginLayoutParams.topMargin = pos[1];
            mCslGrabAuctionCardContainer.setLayoutParams(marginLayoutParams);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show(String desc, int[] pos) {
        // A null or short pos keeps the previous margins.
        if (pos != null && pos.length >= 2) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mCslGrabAuctionCardContainer.getLayoutParams();
            marginLayoutParams.leftMargin = pos[0];
            marginLayoutParams.topMargin = pos[1];
            mCslGrabAuctionCardContainer.setLayoutParams(marginLayoutParams);
        }

        if (ValueUtils.isNotEmptyText(desc)) {
            mTvDesc.setText(desc);
        } else {
            // An empty or null desc falls back to the default hint text.
            mTvDesc.setText("打开抢拍卡开关可0元加一手");
        }
        LottieLoader loadLottie = LottieLoader.create();
        loadLottie.setUrl("lottie/live_grab_auction_guide.json");
        loadLottie.applyTo(mWwdzLottieAnimationView);

        setVisibility(VISIBLE);
    }

    public LiveGrabAuctionGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
