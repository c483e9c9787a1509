/*
 * A label view that shows a text as a row of one-character TextViews with a staggered bounce, and
 * reports itself to a view-tracking system. Each call to animateText rebuilds the row and
 * remembers the text. makeTrackData later returns that text as the tracked content. Each lifecycle
 * callback passes the event to TrackApi's view manager before calling the superclass.
 */
package com.torbenia.wwdz.ui.auction.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import java.util.ArrayList;
import java.util.List;

public class AuctionMarketingReductionLabelView extends FrameLayout implements IViewDataTrack {

    @BindView(R.id.bg_lottie_view)
    WwdzLottieAnimationView bgLottieView;

    @BindView(R.id.id_layout_text)
    LinearLayout llText;
    @BindView(R.id.image_lottie_view)
    WwdzLottieAnimationView imageLottieView;

    private List<Animator> animators;
    private String text;

    public AuctionMarketingReductionLabelView(@NonNull Context context,
                                              @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AuctionMarketingReductionLabelView(@NonNull Context context,
                                              @Nullable AttributeSet attrs,
                                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout comes from the app module's R, while the bound ids and the white colour come
        // from the imported common-module R.
        View view = LayoutInflater.from(getContext()).inflate(com.torbenia.wwdz.R.layout.view_auction_marketing_reduction, this, true);
        ButterKnife.bind(this, view);
    }

    public void animateText(String text, @ColorRes int colorId) {
        this.text = text;
        animators = new ArrayList<>();
        // The earlier characters are removed first, so repeated calls replace the row instead of
        // adding to it. The previous animator list is dropped as well.
        llText.removeAllViews();
        for (int i = 0; i < text.length(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(String.valueOf(text.charAt(i)));
            tv.setTextColor(getResources().getColor(colorId));
            // The unit is scaled pixels, the default unit of TextView.setTextSize(float).
            tv.setTextSize(10);
            llText.addView(tv);
            // Each character rises 10 px in 120 ms and, with one reversed repeat, comes back down,
            // 240 ms in all. The i × 60 ms start delay staggers them: for three characters the
            // delays are 0, 60 and 120 ms, and the last one ends at 360 ms.
            ObjectAnimator elasticAnimator = ObjectAnimator.ofFloat(tv, "translationY", 0, -10);
            elasticAnimator.setDuration(120);
            elasticAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            elasticAnimator.setRepeatCount(1);
            elasticAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            elasticAnimator.setStartDelay(i * 60);
            animators.add(elasticAnimator);
            elasticAnimator.start();
        }
    }

    @Override
    public TrackViewData makeTrackData(View view, boolean b) {
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setElement(getClass().getName());
        // The content is the text last passed to animateText, or null if it was never called.
        trackViewData.setContent(text);
        return trackViewData;
    }

    public void setText(String text) {
        animateText(text, R.color.white);
    }

    @Override
    public boolean ignoreCover() {
        return false;
    }

    @Override
    public boolean needStayTime() {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        TrackApi.get().getViewManager().bindView(this).onAttachedToWindow(this);

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        TrackApi.get().getViewManager().bindView(this).onDetachedFromWindow(this);

        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        TrackApi.get().getViewManager().bindView(this).onSizeChanged(this);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        TrackApi.get().getViewManager().bindView(this).onVisibilityChanged(this, visibility);

        super.onVisibilityChanged(changedView, visibility);
    }
}
