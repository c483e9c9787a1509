/*
 * An activity routed at /detail/winnerAlert that shows the winner offer card filled from intent
 * extras and then plays a timed entrance. The extras go to the card view, and an optional stamp
 * animation is loaded from the "stampJson" URL. The hammer and flower Lottie files load one after
 * the other, and only when both are in does one AnimatorSet start the hammer, flower, card
 * slide-in, stamp and shadow fade at staggered delays. The card is moved above its own height
 * after layout so it begins off its place. The pay button opens the order account page when an
 * orderId parameter exists.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

@Route(path = "/detail/winnerAlert")
public class VIPSelectedOfferDialog extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.iv_shadow)
    ImageView ivShadow;

    @BindView(R.id.vip_selected_offer_dialog_view)
    VIPSelectedOfferDialogView vipSelectedOfferDialogView;

    @BindView(R.id.lottie_hammer)
    WwdzLottieAnimationView lottieHammer;

    @BindView(R.id.lottie_flower)
    WwdzLottieAnimationView lottieFlower;

    @BindView(R.id.lottie_stamp)
    WwdzLottieAnimationView lottieStamp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_selected;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // setData checks for a null or empty bundle itself.
        vipSelectedOfferDialogView.setData(bundle);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The stamp loads separately from the hammer and flower chain, so it can finish before or
        // after the AnimatorSet is built.
        if (ValueUtils.isNotEmptyText(bundle.getString("stampJson"))) {
            LottieLoader lottieLoader = LottieLoader.create();
            lottieLoader.setUrl(bundle.getString("stampJson"));
            lottieLoader.load(this, new LottieLoader.LoadListener() {
                @Override
                public void onSuccess(LottieLoader lottieLoader, LottieResult<LottieComposition> composition) {
                    if (composition != null && composition.getValue() != null) {
                        lottieStamp.setComposition(composition.getValue());
                        // A repeat count of 0 means the stamp plays once.
                        lottieStamp.setRepeatCount(0);
                    }
                }

                @Override
                public void onError() {

                }
            });
        }

        // The flower load starts only after the hammer succeeds, so the set is built only when
        // both are loaded. If either load fails, its onError does nothing, no animation runs and
        // the card stays shifted upward.
        LottieLoader lottieLoader = LottieLoader.create();
        lottieLoader.setUrl("lottie/vip_selected_hammer.json");
        lottieLoader.load(this, new LottieLoader.LoadListener() {
            @Override
            public void onSuccess(LottieLoader lottieLoader, LottieResult<LottieComposition> composition) {
                if (composition != null && composition.getValue() != null) {
                    lottieHammer.setComposition(composition.getValue());
            
                    LottieLoader flowerLoader = LottieLoader.create();
                    flowerLoader.setUrl("lottie/vip_selected_flower.json");
                    flowerLoader.load(VIPSelectedOfferDialog.this, new LottieLoader.LoadListener() {
                        @Override
                        public void onSuccess(LottieLoader lottieLoader, LottieResult<LottieComposition> composition) {
                            lottieFlower.setComposition(composition.getValue());

                            ValueAnimator hammerAnimator = ValueAnimator.ofFloat(0f, 1f);
                            // The hammer has no start delay and its progress is driven 0 to 1 over
                            // the composition's own duration, rounded to whole milliseconds.
                            hammerAnimator.setDuration(Math.round(lottieHammer.getComposition().getDuration()));
                            hammerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    Float value = (Float) animation.getAnimatedValue();
                                    lottieHammer.setProgress(value);
                                }
                            });

                            ValueAnimator flowerAnimation = ValueAnimator.ofFloat(0f, 1f);
                            flowerAnimation.setDuration(Math.round(lottieFlower.getComposition().getDuration()));
                            flowerAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    Float value = (Float) animation.getAnimatedValue();
                                    lottieFlower.setProgress(value);
                                }
                            });
                            // The flower is visible only while its animator runs: it appears on
                            // start and hides again on end.
                            flowerAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    lottieFlower.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    lottieFlower.setVisibility(View.VISIBLE);
                                }
                            });
                            // 625 ms after the set starts, the flower and the card begin together.
                            flowerAnimation.setStartDelay(Math.round(625.0F));

                            // The card slides down from above its own height
                            ValueAnimator cardAnimation = ValueAnimator.ofFloat(-vipSelectedOfferDialogView.getHeight(), 0f);
                            // About 458 ms with easing at both ends, so the card lands at roughly
                            // 625 + 458 = 1083 ms.
                            cardAnimation.setDuration(Math.round(458.33334F));
                            cardAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                            cardAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    vipSelectedOfferDialogView.setVisibility(View.VISIBLE);
                                }
                            });
                            cardAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    Float value = (Float) animation.getAnimatedValue();
                                    vipSelectedOfferDialogView.setTranslationY(value);
                                }
                            });
                            cardAnimation.setStartDelay(Math.round(625.0F));

                            ValueAnimator stampAnimation = ValueAnimator.ofFloat(0f, 1f);
                            stampAnimation.setDuration(lottieStamp.getDuration());
                            // The 1250 ms delay starts the stamp after the card has landed, at
                            // about 1083 ms.
                            stampAnimation.setStartDelay(Math.round(1250.0F));
                            stampAnimation.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    // The stamp composition may load after the set is built, so
                                    // its duration is read again when the stamp starts.
                                    animation.setDuration(lottieStamp.getDuration());
                                    lottieStamp.setVisibility(View.VISIBLE);
                                }
                            });
                            stampAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    Float value = (Float) animation.getAnimatedValue();
                                    lottieStamp.setProgress(value);
                                }
                            });

                            // The shadow fades in halfway through the card animation
                            ValueAnimator shadowAnimation = ValueAnimator.ofFloat(0f, 1f);
                            shadowAnimation.setDuration(100);
                            shadowAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    // Runs from 0 (transparent) to 1 (opaque).
                                    float value = (float) animation.getAnimatedValue();
                                    ivShadow.setAlpha(value);
                                }
                            });
                            // 625 + 458 / 2 with integer division gives 625 + 229 = 854 ms, and
                            // the fade ends at 954 ms.
                            shadowAnimation.setStartDelay(Math.round(625.0F) + Math.round(458.33334F) / 2);

                            AnimatorSet set = new AnimatorSet();
                            // Because the members play together, only their start delays order
                            // them: the hammer at 0 ms, the flower and card at 625 ms, the shadow
                            // at 854 ms and the stamp at 1250 ms.
                            set.playTogether(flowerAnimation, hammerAnimator, cardAnimation, stampAnimation, shadowAnimation);
                            set.start();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }

            @Override
            public void onError() {

            }
        });

        // Posting waits until the card has been laid out, so getHeight returns its measured height
        // and the card starts exactly one height above its resting place.
        vipSelectedOfferDialogView.post(new Runnable() {
            @Override
            public void run() {
                vipSelectedOfferDialogView.setTranslationY(-vipSelectedOfferDialogView.getHeight());
            }
        });

        // The card overrides setOnClickListener to store this listener for its pay button, so it
        // fires on a pay tap, not on a tap on the card itself.
        vipSelectedOfferDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no orderId the tap does nothing and the dialog stays open. Otherwise finish
                // runs after the order page is opened.
                if (ValueUtils.isNotEmptyText(mParams.get("orderId"))) {
                    OrderAccountActivity.goOrderAccount(mParams.get("orderId"));
                    finish();
                }
            }
        });

    }

}
