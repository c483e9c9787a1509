/*
 * Floating auction-record widget that shows one of three layouts, picked by the model's sub-view
 * type: an anchor image, a pending-payment card with a countdown, or an outbid card. setViewDate
 * is the entry point; it stores the model, hides every layout, then binds the chosen one. For type
 * 1 with showAnimation equal to 1, an enlarged preview panel appears first. A delayed
 * hidePreviewRunnable, the close button or a loss of visibility later folds it away, either
 * through the frame-timed playPreviewAnimation or at once through finishPreview. Clicks open the
 * record page, and makeTrackData and the lifecycle overrides feed the tracker from the shared
 * recordModel and isExpanded state.
 */
package com.torbenia.wwdz.view.floatview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import butterknife.ButterKnife;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.TimeFormatter;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.floatview.model.AuctionRecordModel;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;

/**
 * Implements IViewDataTrack so the tracker can ask this view for a TrackViewData, and it forwards
 * attach, detach, visibility and size events to the tracker's view manager; needStayTime and
 * ignoreCover both answer false.
 */
public class AuctionRecordView extends RelativeLayout implements IViewDataTrack {
    @BindView(2131297948)
    ImageView iv_close_1_pre;
    @BindView(2131298114)
    ImageView iv_goods_image_1_pre;
    @BindView(2131299090)
    LinearLayout ll_countdown_time_1_pre;
    @BindView(2131299091)
    LinearLayout ll_countdown_time_1_pre_suffix;
    /**
     * The preview panel's visibility is the state that isPreviewShowing, cancelPendingPreview,
     * finishPreview and onVisibilityChanged all test.
     */
    @BindView(2131299935)
    RelativeLayout rl_auction_record_1_preview;
    /**
     * playPreviewAnimation narrows, lifts and scales down this background; its end listener puts
     * back the width of 183 dp, zero translation and unit scale, so the next preview starts from
     * full size.
     */
    @BindView(2131299936)
    RelativeLayout rl_auction_record_1_preview_bg;
    @BindView(2131300159)
    RelativeLayout rl_show_content_1_pre;
    @BindView(2131301250)
    TextView_ tv_countdown_time_1_pre_hour;
    @BindView(2131301251)
    TextView_ tv_countdown_time_1_pre_minute;
    @BindView(2131301252)
    TextView tv_countdown_time_1_pre_prefix;
    @BindView(2131301249)
    TextView tv_countdown_time_1_pre_holder;
    @BindView(2131301253)
    TextView_ tv_countdown_time_1_pre_second;
    @BindView(2131302691)
    TextView tv_show_text_1_pre;
    @BindView(2131299939)
    RelativeLayout rl_auction_record_root;
    /**
     * The three sibling layouts for the default, type 1 and type 2 states; setViewDate makes
     * exactly one of them visible after hideAllSubViews.
     */
    @BindView(2131299931)
    RelativeLayout rl_auction_record_0;
    @BindView(2131299932)
    RelativeLayout rl_auction_record_1;
    @BindView(2131299937)
    RelativeLayout rl_auction_record_1_top;
    @BindView(2131298113)
    ImageView iv_goods_image_1;
    @BindView(2131301248)
    TextView_ tv_countdown_time_1;
    @BindView(2131302690)
    TextView_ tv_show_text_1;
    /**
     * Its bottom margin is 20 dp in the expanded layout and 0 dp in the collapsed one.
     */
    @BindView(2131299934)
    RelativeLayout rl_auction_record_1_normal;
    @BindView(2131299933)
    RelativeLayout rl_auction_record_1_bottom;
    /**
     * Receives its composition from loadLottieAnimation; playPreviewAnimation drives its progress
     * by hand instead of letting it play on its own.
     */
    @BindView(2131299503)
    WwdzLottieAnimationView lottie_auction_offer_anim;
    @BindView(2131303280)
    View view_auction_record_1_line;
    @BindView(2131299938)
    RelativeLayout rl_auction_record_2;
    @BindView(2131298115)
    ImageView iv_goods_image_2;
    @BindView(2131302692)
    TextView_ tv_show_text_2;
    @BindView(2131297855)
    ImageView iv_auction_record_0;

    /**
     * Stays null until setViewDate gets a non-null model; makeTrackData and onViewClicked check
     * for null, while the bind methods expect it to be set.
     */
    private AuctionRecordModel recordModel;
    /**
     * Each instance keeps its own value. It is set true only for type 1 with
     * showAnimation == 1, and cleared when the preview hides, is closed or is finished.
     * makeTrackData reads it to label the state.
     */
    private boolean isExpanded = false;

    /**
     * One shared instance, so that removeCallbacks in bindSubViewType1, cancelPendingPreview,
     * finishPreview and the close click can cancel the delayed hide that bindSubViewType1 posted.
     * Any exception from the animation is swallowed.
     */
    private final Runnable hidePreviewRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                isExpanded = false;
                playPreviewAnimation();
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * One frame at 24 frames per second, about 41.67 ms; every animation timing below is a
     * multiple of it cast to long, which truncates, e.g. 5 frames give 208 ms and 24 frames give
     * 1000 ms. The field is static and not final, so all instances share it.
     */
    protected static float frameDuration = 1000.0F / 24;

    // ── Constructors ──

    public AuctionRecordView(Context context) {
        super(context);
        initView();
    }

    /**
     * GONE, so the hidden layouts take no space; setViewDate reveals the single layout it needs
     * right after this.
     */
    private void hideAllSubViews() {
        ViewUtils.setVisibleOrGone(rl_auction_record_0, false);
        ViewUtils.setVisibleOrGone(rl_auction_record_1, false);
        ViewUtils.setVisibleOrGone(rl_auction_record_2, false);
    }

    /**
     * INVISIBLE rather than GONE keeps these parts in the layout while hidden; showResultState or
     * the start listeners in playPreviewAnimation make them visible again.
     */
    private void hidePreviewViews() {
        ViewUtils.setVisibleOrInvisible(rl_auction_record_1_preview, false);
        ViewUtils.setVisibleOrInvisible(lottie_auction_offer_anim, false);
        ViewUtils.setVisibleOrInvisible(rl_auction_record_1_top, false);
        ViewUtils.setVisibleOrInvisible(rl_auction_record_1_bottom, false);
        ViewUtils.setVisibleOrInvisible(view_auction_record_1_line, false);
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife can find the views, and the
     * Lottie load's callback uses the bound animation view.
     */
    private void initView() {
        inflate(getContext(), 2131493374, this);
        ButterKnife.bind(this);
        loadLottieAnimation();
    }

    /**
     * Loads the asset-path animation; on success it sets the composition with repeat count 0 so it
     * does not loop, while an error or an empty result leaves the view without a composition.
     */
    private void loadLottieAnimation() {
        LottieLoader create = LottieLoader.create();
        create.setUrl("lottie/float_view_auction_record_chuizi.json");
        create.load(getContext(), new LottieLoader.LoadListener() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(LottieLoader lottieLoader, LottieResult<LottieComposition> result) {
                // A null result or a null composition is ignored, so nothing is set on the
                // animation view.
                if (result == null || result.getValue() == null) {
                    return;
                }
                lottie_auction_offer_anim.setRepeatCount(0);
                lottie_auction_offer_anim.setComposition(result.getValue());
            }
        });
    }

    /**
     * Sizes the type 1 card to 193 x 142 dp and lifts the normal area by a 20 dp bottom margin for
     * the preview state.
     */
    private void expandLayout() {
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) rl_auction_record_1.getLayoutParams());
        layoutParams.width = ViewUtil.dpToPx(193);
        layoutParams.height = ViewUtil.dpToPx(142);
        rl_auction_record_1.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams norParams = (RelativeLayout.LayoutParams) rl_auction_record_1_normal.getLayoutParams();
        norParams.bottomMargin = ViewUtil.dpToPx(20);
        rl_auction_record_1_normal.setLayoutParams(norParams);
    }

    /**
     * Returns the card to 72 x 79 dp with no bottom margin; runs at the end of the second animator
     * set in playPreviewAnimation and from finishPreview.
     */
    private void collapseLayout() {
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) rl_auction_record_1.getLayoutParams());
        layoutParams.width = ViewUtil.dpToPx(72);
        layoutParams.height = ViewUtil.dpToPx(79);
        rl_auction_record_1.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams norParams = (RelativeLayout.LayoutParams) rl_auction_record_1_normal.getLayoutParams();
        norParams.bottomMargin = ViewUtil.dpToPx(0);
        rl_auction_record_1_normal.setLayoutParams(norParams);
    }

    /**
     * An empty anchor URL falls back to a fixed background resource; otherwise the image is loaded
     * from the URL into the same view.
     */
    private void showAnchorImage() {
        if (TextUtils.isEmpty(recordModel.getAnchorImgUrl())) {
            iv_auction_record_0.setBackgroundResource(2131231759);
        } else {
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), recordModel.getAnchorImgUrl()).build(), iv_auction_record_0);
        }
    }

    /**
     * Binds the pending-payment card. The preview parts start hidden; then either the preview path
     * runs when showAnimation is 1, or showResultState reveals the result parts at once.
     */
    private void bindSubViewType1() {
        hidePreviewViews();
        // Only the first image of the list is shown; an empty list leaves whatever image the view
        // already has.
        if (ValueUtils.isNotEmpty(recordModel.getItemImageList())) {
            ImageRequestBuilder builder = ImageRequestBuilder.from(getContext());
            builder.loadUrl(recordModel.getItemImageList().get(0));
            builder.roundRadius(ViewUtil.dpToPx(2));
            builder.crossFade(true);
            builder.into(iv_goods_image_1);
        }
        tv_show_text_1.showAutoFitText(recordModel.getShowText(), ViewUtil.dpToPx(42));

        // A positive duration starts the countdown keyed "normal" for this view; zero or a
        // negative value shows the fixed expired text and starts no timer.
        if (recordModel.getDuration() > 0) {
            WwdzCountdownTimer.getInstance().startKeyedCountdown(this, "normal", new CountdownTask(recordModel.getDuration()) {
                @Override
                public void onTicks(long millisUntilFinished) {
                    String tv = TimeFormatter.formatHms(millisUntilFinished);
                    // An empty formatted string is shown as a zero time instead of blank text.
                    tv_countdown_time_1.setText(TextUtils.isEmpty(tv) ? "00:00:00" : tv);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, waits 1000 ms, then asks FloatViewUtil to reload
                    // the anchor with this view's context; the preview countdown below does the
                    // same.
                    MainThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FloatViewUtil.loadFloatViewAnchor(AuctionRecordView.this.getContext());
                        }
                    }, 1000);
                }
            });
        } else {
            tv_countdown_time_1.setText("已超时");
        }

        // Only a showAnimation value of exactly 1 takes the preview path; any other value goes
        // straight to the result state.
        if (recordModel.getShowAnimation() == 1) {
            expandLayout();
            // 预览态图片
            if (ValueUtils.isNotEmpty(recordModel.getAnimationItemImageList())) {
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.from(getContext());
                requestBuilder.loadUrl(recordModel.getAnimationItemImageList().get(0));
                requestBuilder.circleCrop(true);
                requestBuilder.crossFade(true);
                requestBuilder.into(iv_goods_image_1_pre);
            }
            // 文案
            if (!TextUtils.isEmpty(recordModel.getShowTitle())) {
                tv_show_text_1_pre.setText(recordModel.getShowTitle());
            }
            if (!TextUtils.isEmpty(recordModel.getShowDesc())) {
                tv_countdown_time_1_pre_prefix.setText(recordModel.getShowDesc());
            }
            // 时间
            if (recordModel.getDuration() > 0) {
                ViewUtils.setVisibleOrGone(ll_countdown_time_1_pre_suffix, true);
                ViewUtils.setVisibleOrGone(tv_countdown_time_1_pre_holder, false);
                WwdzCountdownTimer.getInstance().startKeyedCountdown(this, "preview", new CountdownTask(recordModel.getDuration()) {
                    @Override
                    public void onTicks(long millisUntilFinished) {
                        String tv = TimeFormatter.formatHms(millisUntilFinished);
                        // Needs exactly three colon-separated parts: "01:02:03" fills hour "01",
                        // minute "02" and second "03". An empty string or any other shape puts "0"
                        // in all three fields.
                        if (TextUtils.isEmpty(tv) || tv.split(":").length != 3) {
                            tv_countdown_time_1_pre_hour.setText("0");
                            tv_countdown_time_1_pre_minute.setText("0");
                            tv_countdown_time_1_pre_second.setText("0");
                            return;
                        }
                        String[] t = tv.split(":");
                        tv_countdown_time_1_pre_hour.setText(t[0]);
                        tv_countdown_time_1_pre_minute.setText(t[1]);
                        tv_countdown_time_1_pre_second.setText(t[2]);
                    }

                    @Override
                    public void onFinish() {
                        MainThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FloatViewUtil.loadFloatViewAnchor(AuctionRecordView.this.getContext());
                            }
                        }, 1000);
                    }
                });
            } else {
                ViewUtils.setVisibleOrGone(ll_countdown_time_1_pre_suffix, false);
                ViewUtils.setVisibleOrGone(tv_countdown_time_1_pre_holder, true);
                tv_countdown_time_1_pre_holder.setText("已超时");
            }

            // 显示
            ViewUtils.setVisibleOrGone(rl_auction_record_1_preview, true);
            // Removing before posting leaves at most one pending hide, so a rebind restarts the
            // delay instead of stacking a second run; the delay comes from the model's animation
            // time.
            MainThreadUtils.removeCallbacks(hidePreviewRunnable);
            MainThreadUtils.postDelayed(hidePreviewRunnable, recordModel.getAnimationTime());
        } else {
            showResultState();
        }
    }

    /**
     * The outbid card binds only the first item image and the text; it has no countdown or
     * preview.
     */
    private void bindSubViewType2() {
        if (ValueUtils.isNotEmpty(recordModel.getItemImageList())) {
            ImageRequestBuilder builder = ImageRequestBuilder.from(getContext());
            builder.loadUrl(recordModel.getItemImageList().get(0));
            builder.roundRadius(ViewUtil.dpToPx(2));
            builder.crossFade(true);
            builder.into(iv_goods_image_2);
        }
        tv_show_text_2.showAutoFitText(recordModel.getShowText(), ViewUtil.dpToPx(42));
    }

    /**
     * Runs two animator sets at once. The first folds the preview: content fades over 0 to 125 ms,
     * the width narrows from 183 to 56 dp over 0 to 208 ms, the background rises from 208 to 541
     * ms, and it scales to 0.2 from 375 to 541 ms. The second reveals the result: bottom and
     * Lottie fade in from 208 to 374 ms, the line grows from 375 to 541 ms, Lottie progress runs
     * from 541 ms, the bottom bounces from 1000 to 1125 ms, and the goods image rises from 1125 to
     * 1458 ms.
     */
    private void playPreviewAnimation() {
        // Called with the same owner and "preview" key that bindSubViewType1 used for the preview
        // countdown, before the panel shrinks away.
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, "preview");
        // 外层大小动画
        ValueAnimator valueAnimator = ValueAnimator.ofInt(ViewUtil.dpToPx(183), ViewUtil.dpToPx(56));
        valueAnimator.setDuration((long) (frameDuration * 5));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) rl_auction_record_1_preview_bg.getLayoutParams();
                layoutParams.width = (int) animation.getAnimatedValue();
                rl_auction_record_1_preview_bg.setLayoutParams(layoutParams);
            }
        });

        // 外层向上移动
        ObjectAnimator translationY = ObjectAnimator.ofFloat(rl_auction_record_1_preview_bg, "translationY", 0f, ViewUtil.dpToPx(-86), ViewUtil.dpToPx(-36));
        translationY.setDuration((long) (frameDuration * 8));
        translationY.setStartDelay((long) (frameDuration * 5));

        // 外层缩小动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rl_auction_record_1_preview_bg, "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rl_auction_record_1_preview_bg, "scaleY", 1.0f, 0.2f);
        scaleX.setDuration((long) (frameDuration * 4));
        scaleX.setStartDelay((long) (frameDuration * 9));
        scaleY.setDuration((long) (frameDuration * 4));
        scaleY.setStartDelay((long) (frameDuration * 9));

        // 内容淡出
        ObjectAnimator rlShowContent1PreAnim = ObjectAnimator.ofFloat(rl_show_content_1_pre, "alpha", 1.0f, 0.0f);
        rlShowContent1PreAnim.setDuration((long) (frameDuration * 3));
        rlShowContent1PreAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewUtils.setVisibleOrGone(rl_show_content_1_pre, false);
            }
        });

        AnimatorSet previewAnimSet = new AnimatorSet();
        // Puts the panel back in its start state once it is hidden, so a later preview plays from
        // full width, no offset, full scale and full alpha.
        previewAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    ViewUtils.setVisibleOrGone(rl_auction_record_1_preview, false);
                    RelativeLayout.LayoutParams layoutParams = (LayoutParams) rl_auction_record_1_preview_bg.getLayoutParams();
                    layoutParams.width = ViewUtil.dpToPx(183);
                    rl_auction_record_1_preview_bg.setLayoutParams(layoutParams);
                    rl_auction_record_1_preview_bg.setTranslationY(0);
                    rl_auction_record_1_preview_bg.setScaleX(1.0f);
                    rl_auction_record_1_preview_bg.setScaleY(1.0f);
                    rl_show_content_1_pre.setAlpha(1.0f);
                    ViewUtils.setVisibleOrGone(rl_show_content_1_pre, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // playTogether starts all five at once, and each child's own start delay spreads them out
        // in time.
        previewAnimSet.playTogether(rlShowContent1PreAnim, valueAnimator, translationY, scaleX, scaleY);

        // 动效
        ObjectAnimator rlAuctionRecord1BottomAnim = ObjectAnimator.ofFloat(rl_auction_record_1_bottom, "alpha", 0.0f, 1.0f);
        rlAuctionRecord1BottomAnim.setDuration((long) (frameDuration * 4));
        rlAuctionRecord1BottomAnim.setStartDelay((long) (frameDuration * 5));
        rlAuctionRecord1BottomAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ViewUtils.setVisibleOrInvisible(rl_auction_record_1_bottom, true);
            }
        });
        ObjectAnimator lottieAnim = ObjectAnimator.ofFloat(lottie_auction_offer_anim, "alpha", 0.0f, 1.0f);
        lottieAnim.setDuration((long) (frameDuration * 4));
        lottieAnim.setStartDelay((long) (frameDuration * 5));
        lottieAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ViewUtils.setVisibleOrInvisible(lottie_auction_offer_anim, true);
            }
        });
        ObjectAnimator lineAnim = ObjectAnimator.ofFloat(view_auction_record_1_line, "scaleX", 0.0f, 1.0f);
        lineAnim.setDuration((long) (frameDuration * 4));
        lineAnim.setStartDelay((long) (frameDuration * 9));
        lineAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ViewUtils.setVisibleOrInvisible(view_auction_record_1_line, true);
            }
        });
        // Drives the Lottie progress from 0 to 1 by hand. Its length is the Lottie view's duration
        // read at this moment, so it depends on the composition that loadLottieAnimation has set
        // by then.
        ValueAnimator lottieProgressAnim = ValueAnimator.ofFloat(0, 1f);
        lottieProgressAnim.setDuration((long) lottie_auction_offer_anim.getDuration());
        lottieProgressAnim.setStartDelay((long) (frameDuration * 13));
        lottieProgressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lottie_auction_offer_anim.setProgress((Float) animation.getAnimatedValue());
                // Hides the Lottie view once the animated value reaches its final 1.0.
                if ((float) animation.getAnimatedValue() == 1.0f) {
                    ViewUtils.setVisibleOrInvisible(lottie_auction_offer_anim, false);
                }
            }
        });
        // A short 2 dp dip and return of the bottom area, using an accelerating curve.
        ObjectAnimator rlAuctionRecord1Bottom2 = ObjectAnimator.ofFloat(rl_auction_record_1_bottom, "translationY", 0.0f, ViewUtil.dpToPx(2), 0.0f);
        rlAuctionRecord1Bottom2.setInterpolator(new AccelerateInterpolator());
        rlAuctionRecord1Bottom2.setDuration((long) (frameDuration * 3));
        rlAuctionRecord1Bottom2.setStartDelay((long) (frameDuration * 24));
        // The goods image slides up from 43 dp below into place; the top area becomes visible when
        // this animator starts, after its 1125 ms delay.
        ObjectAnimator ivGoodImage1Anim = ObjectAnimator.ofFloat(iv_goods_image_1, "translationY", ViewUtil.dpToPx(43), 0.0f);
        ivGoodImage1Anim.setDuration((long) (frameDuration * 8));
        ivGoodImage1Anim.setStartDelay((long) (frameDuration * 27));
        ivGoodImage1Anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ViewUtils.setVisibleOrInvisible(rl_auction_record_1_top, true);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // Collapses the card only after every child of the second set has ended, i.e. after the
        // later of 1458 ms and the end of the Lottie progress.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    collapseLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        animatorSet.playTogether(rlAuctionRecord1BottomAnim, lottieAnim, lineAnim, lottieProgressAnim, rlAuctionRecord1Bottom2, ivGoodImage1Anim);

        // 开始播放动画
        previewAnimSet.start();
        animatorSet.start();
    }

    /**
     * Jumps straight to the result layout with no animation. It does not resize the card;
     * finishPreview pairs it with collapseLayout.
     */
    private void showResultState() {
        ViewUtils.setVisibleOrGone(rl_auction_record_1_preview, false);
        ViewUtils.setVisibleOrInvisible(lottie_auction_offer_anim, false);
        ViewUtils.setVisibleOrInvisible(rl_auction_record_1_top, true);
        ViewUtils.setVisibleOrInvisible(rl_auction_record_1_bottom, true);
        ViewUtils.setVisibleOrInvisible(view_auction_record_1_line, true);
    }

    public boolean isPreviewShowing() {
        return ViewUtils.isVisible(rl_auction_record_1_preview);
    }

    /**
     * Cancels the delayed hide only while the preview is visible; the panel and isExpanded stay as
     * they are until the close click or finishPreview.
     */
    public void cancelPendingPreview() {
        if (ViewUtils.isVisible(rl_auction_record_1_preview)) {
            MainThreadUtils.removeCallbacks(hidePreviewRunnable);
        }
    }

    /**
     * The instant form of the close: when the preview is visible it clears isExpanded, shows the
     * result parts, collapses the card and cancels the pending hide, with no animation. When the
     * preview is hidden it does nothing.
     */
    public void finishPreview() {
        if (ViewUtils.isVisible(rl_auction_record_1_preview)) {
            isExpanded = false;
            showResultState();
            collapseLayout();
            MainThreadUtils.removeCallbacks(hidePreviewRunnable);
        }
    }

    @Override
    public TrackViewData makeTrackData(View view, boolean isForReport) {
        // The button name is fixed; with a null model it is the only field set.
        TrackViewData viewData = new TrackViewData();
        viewData.setButtonName("出价记录");
        if (recordModel != null) {
            if (ValueUtils.isNotEmpty(recordModel.getItemImageList())) {
                viewData.setImage(recordModel.getItemImageList().get(0));
            }
            if (recordModel.getSubViewType() == 1) {
                // The label depends on this view's isExpanded flag. While expanded, the preview
                // image replaces the default image.
                viewData.setContent("出价记录_待支付_" + (isExpanded ? "展开" : "收起"));
                if (isExpanded && ValueUtils.isNotEmpty(recordModel.getAnimationItemImageList())) {
                    viewData.setImage(recordModel.getAnimationItemImageList().get(0));
                }
            } else if (recordModel.getSubViewType() == 2) {
                viewData.setContent("出价记录_被超越");
            } else {
                viewData.setContent("出价记录_默认");
            }
            // The jump URL is always the point URL, even when a click would route to the half URL.
            viewData.setJumpUrl(recordModel.getAuctionRecordPointUrl());
            viewData.setAgentTraceInfo_(recordModel.getAgentTraceInfo_());
        }
        return viewData;
    }

    /**
     * The switch below tells apart the close button, the three record layouts and the preview
     * background; ClickFilter drops clicks that come too quickly.
     */
    @OnClick({2131297948, 2131299931, 2131299934, 2131299936, 2131299938})
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_auction_record_1_normal:
            case R.id.rl_auction_record_0:
            case R.id.rl_auction_record_1_preview_bg:
            case R.id.rl_auction_record_2:
                if (recordModel == null) {
                    break;
                }
                // The half URL is preferred, with the point URL passed in the bundle under "url";
                // without it the point URL opens directly. When checkLogin is false or both URLs
                // are empty, nothing opens.
                if (AccountUtil.checkLogin()) {
                    if (!TextUtils.isEmpty(recordModel.getAuctionRecordHalfUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", recordModel.getAuctionRecordPointUrl());
                        RouteUtils.route(getContext(), recordModel.getAuctionRecordHalfUrl(), bundle);
                    } else if (!TextUtils.isEmpty(recordModel.getAuctionRecordPointUrl())) {
                        SchemeUtil.openUrl(getContext(), recordModel.getAuctionRecordPointUrl());
                    }
                }
                break;
            case R.id.iv_close_1_pre:
                try {
                    // Clears the flag before animating so tracking reports the collapsed state.
                    // The later removeCallbacks stops the scheduled hide from playing the
                    // animation a second time.
                    isExpanded = false;
                    playPreviewAnimation();
                    MainThreadUtils.removeCallbacks(hidePreviewRunnable);
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean needStayTime() {
        return false;
    }

    @Override
    public boolean ignoreCover() {
        return false;
    }

    // ── Constructors ──

    public AuctionRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        // Each lifecycle override tells the tracker before calling super.
        TrackApi.get().getViewManager().bindView(this).onAttachedToWindow(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        TrackApi.get().getViewManager().bindView(this).onDetachedFromWindow(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        TrackApi.get().getViewManager().bindView(this).onVisibilityChanged(this, visibility);
        super.onVisibilityChanged(changedView, visibility);
        // When this view or an ancestor stops being VISIBLE while the preview is up, the preview
        // is ended at once so the card is not left expanded.
        if (visibility != View.VISIBLE) {
            if (ViewUtils.isVisible(rl_auction_record_1_preview)) {
                finishPreview();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        TrackApi.get().getViewManager().bindView(this).onSizeChanged(this);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * A null model is ignored and the current state is kept. Exceptions during binding are caught
     * and printed, so a failed bind can leave every layout hidden.
     */
    public void setViewDate(AuctionRecordModel auctionRecordModel) {
        if (auctionRecordModel == null) {
            return;
        }
        try {
            this.recordModel = auctionRecordModel;
            hideAllSubViews();
            // Type 1 and type 2 get their own layouts; any other value, 0 included, shows the
            // anchor image.
            switch (auctionRecordModel.getSubViewType()) {
                case 1:
                    ViewUtils.setVisibleOrGone(rl_auction_record_1, true);
                    // Set before binding so the tracking label matches the layout being shown.
                    // Other types leave the flag untouched.
                    isExpanded = auctionRecordModel.getShowAnimation() == 1;
                    bindSubViewType1();
                    break;
                case 2:
                    ViewUtils.setVisibleOrGone(rl_auction_record_2, true);
                    bindSubViewType2();
                    break;
                default:
                    ViewUtils.setVisibleOrGone(rl_auction_record_0, true);
                    showAnchorImage();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
