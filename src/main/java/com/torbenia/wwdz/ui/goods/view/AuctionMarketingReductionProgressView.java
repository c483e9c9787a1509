/*
 * A progress banner for the marketing reduction. It inflates its layout, lets ButterKnife bind the
 * tip text and the Lottie view, and then loads a bundled Lottie animation into that view. setText
 * only replaces the tip, and the animation is set up once during construction.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.R;

public class AuctionMarketingReductionProgressView extends FrameLayout {

    @BindView(R.id.tv_marketing_reduction_tip)
    TextView tvMarketingReductionTip;
    @BindView(R.id.iv_progress)
    WwdzLottieAnimationView ivProgress;

    public AuctionMarketingReductionProgressView(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionMarketingReductionProgressView(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(2131494447, this, true);
        ButterKnife.bind(this, inflate);

        // This must run after ButterKnife.bind, because ivProgress is null before binding. A
        // repeat count of 0 is passed, and the path points to a local asset, not to a network URL.
        LottieLoader lottieLoader = LottieLoader.create();
        lottieLoader.setUrl("lottie/marketing_reduction_progress.json");
        lottieLoader.setRepeatCount(0);
        lottieLoader.applyTo(ivProgress);
    }

    public void setText(String tip) {
        tvMarketingReductionTip.setText(tip);
    }
}
