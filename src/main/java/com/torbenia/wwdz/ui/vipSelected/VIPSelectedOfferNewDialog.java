/*
 * Shows a full-screen dialog for a won auction offer: a card filled from a key/value map, a
 * hammer, a flower, a stamp and a shadow, all animated in sequence. The caller passes the map
 * through setMap before initView runs; the same map later feeds the pay click and the dialog
 * tracking data. The hammer and flower Lottie files load one after the other, and only when both
 * are ready is one AnimatorSet built and started. The stamp file loads separately. The close icon,
 * the pay click and a missing map each notify the optional OnDismissListener and then call
 * close().
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import java.util.Map;

/**
 * 弹窗
 */
@Route(path = "/detail/winnerAlert")
public class VIPSelectedOfferNewDialog extends WwdzBaseTipsDialog {
    /**
     * Callback that runs just before close() on each exit path: a null map in initView, a tap on
     * the close icon, or a pay click with a non-empty orderId.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
    private OnDismissListener onDismissListener;
    @BindView(R.id.vip_selected_offer_dialog_view)
    VIPSelectedOfferNewDialogView vipSelectedOfferDialogView;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    @BindView(R.id.lottie_stamp)
    WwdzLottieAnimationView lottieStamp;
    @BindView(R.id.lottie_hammer)
    WwdzLottieAnimationView lottieHammer;
    @BindView(R.id.lottie_flower)
    WwdzLottieAnimationView lottieFlower;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Width and height both come from the real screen size, so the dialog spans the whole display,
     * including the area the card slides in from.
     */
    @Override
    protected int getDialogWidth() {
        return ScreenUtils2.getRealScreenWidth(getContext());
    }

    @Override
    protected int getDialogHeight() {
        return ScreenUtils2.getRealScreenHeight(getContext());
    }

    /**
     * Set through setMap before initView. It is read again at click time and in makeTrackData, so
     * later changes to the same map are seen there.
     */
    Map<String,Object> bundle;
    public void setMap(Map<String, Object> bundle) {
        this.bundle = bundle;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip_selected_offer_new;
    }

    @Override
    public void initView() {
        // Without a map nothing is bound or loaded: the listener is told and the dialog closes at
        // once.
        if (bundle == null) {
            if(onDismissListener != null) {
                onDismissListener.onDismiss();
            }
            close();
            return;
        }

        // The card fills its own texts and images from the same map.
        vipSelectedOfferDialogView.setData(bundle);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
                close();
            }
        });

        // The stamp load runs independently of the hammer/flower chain below and is skipped when
        // stampJson is empty. Its duration is read when the flower finishes loading and again when
        // the stamp starts.
        if (ValueUtils.isNotEmptyObject(bundle.get("stampJson"))) {
            // Loads the stamp file named by the map. The loaded composition is kept at zero
            // repeats, and its progress is driven by alphaAnimatorStamp, not by the view itself.
            LottieLoader lottieLoader = LottieLoader.create();
            lottieLoader.setUrl((String) bundle.get("stampJson"));
            lottieLoader.load(getContext(), new LottieLoader.LoadListener() {
                @Override
                public void onError() {
                }

                @Override
                public void onSuccess(LottieLoader lottieLoader, LottieResult<LottieComposition> result) {
                    if (result != null && result.getValue() != null) {
                        lottieStamp.setComposition(result.getValue());
                        lottieStamp.setRepeatCount(0);
                    }
                }
            });
        }

        // The flower load is started only inside the hammer's success callback, and the animator
        // set only inside the flower's. If either load fails, no animation runs and the card keeps
        // the upward offset set in post() below.
        LottieLoader lottieLoader = LottieLoader.create();
        lottieLoader.setUrl("lottie/vip_selected_hammer.json");
        lottieLoader.load(getContext(), new LottieLoader.LoadListener() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(LottieLoader lottieLoader, LottieResult<LottieComposition> result) {
                if (result != null && result.getValue() != null) {
                    lottieHammer.setComposition(result.getValue());
                    LottieLoader lottieLoaderFlower = LottieLoader.create();
                    lottieLoaderFlower.setUrl("lottie/vip_selected_flower.json");
                    lottieLoaderFlower.load(getContext(), new LottieLoader.LoadListener() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess(LottieLoader lottieLoader, LottieResult<LottieComposition> result) {
                            // Both compositions are in place at this point. The five animators
                            // below share one timeline measured from animatorSet.start().
                            lottieFlower.setComposition(result.getValue());


                            //锤子动画
                            ValueAnimator valueAnimatorHammer = ValueAnimator.ofFloat(0, 1);
                            // The hammer plays its whole composition once, from progress 0 to 1,
                            // over the composition's own length in milliseconds, rounded to a
                            // long, with no start delay.
                            valueAnimatorHammer.setDuration(Math.round(lottieHammer.getComposition().getDuration()));
                            valueAnimatorHammer.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                                    lottieHammer.setProgress((float) animation.getAnimatedValue());
                                }
                            });

                            //生花
                            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
                            // The flower runs 1175 ms after a 625 ms delay, so it plays from 625
                            // to 1800 ms. It is visible only while it runs, because the listener
                            // shows it at start and hides it at end.
                            alphaAnimator.setDuration(Math.round(1175));
                            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                                    lottieFlower.setProgress((float) animation.getAnimatedValue());
                                }
                            });
                            alphaAnimator.addListener(new AnimatorListenerAdapter() {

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
                            alphaAnimator.setStartDelay(Math.round(625));

                            //弹框拉起动画
                            ValueAnimator moveAnimator = ValueAnimator.ofFloat(-vipSelectedOfferDialogView.getHeight(),0);
                            // Math.round(458.33334f) is 458 ms. With the 625 ms delay, the card
                            // moves from 625 to 1083 ms, and it is made visible only when the move
                            // starts.
                            moveAnimator.setDuration(Math.round(458.33334f));
                            moveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            moveAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    vipSelectedOfferDialogView.setVisibility(View.VISIBLE);
                                }
                            });
                            moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                                    vipSelectedOfferDialogView.setTranslationY((float) animation.getAnimatedValue());

                                }
                            });
                            moveAnimator.setStartDelay(Math.round(625));


                            //盖章动画
                            ValueAnimator alphaAnimatorStamp = ValueAnimator.ofFloat(0, 1);
                            alphaAnimatorStamp.setDuration(lottieStamp.getDuration());
                            // The stamp starts at 1250 ms, after the card has settled at 1083 ms.
                            alphaAnimatorStamp.setStartDelay(Math.round(1250));
                            alphaAnimatorStamp.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    // The stamp composition may load after the set is built, so
                                    // its duration is read again when the stamp starts.
                                    animation.setDuration(lottieStamp.getDuration());
                                    lottieStamp.setVisibility(View.VISIBLE);
                                }
                            });
                            alphaAnimatorStamp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                                    lottieStamp.setProgress((float) animation.getAnimatedValue());
                                }
                            });

                            //阴影动画
                            ValueAnimator alphaAnimatorShadow = ValueAnimator.ofFloat(0, 1);
                            alphaAnimatorShadow.setDuration(100);
                            alphaAnimatorShadow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                                    float value = (float) animation.getAnimatedValue();
                                    ivShadow.setAlpha(value);
                                }
                            });
                            // Integer arithmetic: 625 + 458 / 2 = 625 + 229 = 854 ms. So the
                            // shadow fades in from 854 to 954 ms, halfway through the card's move.
                            alphaAnimatorShadow.setStartDelay(Math.round(625) + Math.round(458.33334f) / 2);
                            AnimatorSet animatorSet = new AnimatorSet();
                            // playTogether starts all five at once, and each keeps its own start
                            // delay. The order is: hammer at 0, flower and card at 625, shadow at
                            // 854, stamp at 1250 ms.
                            animatorSet.playTogether(alphaAnimator, valueAnimatorHammer,moveAnimator,alphaAnimatorStamp,alphaAnimatorShadow);
                            animatorSet.start();
                        }
                    });
                }
            }
        });

        // post() runs after the card is laid out, so getHeight() is real. This puts the card at
        // the same -height offset that moveAnimator starts from, so it sits shifted up until the
        // slide begins.
        vipSelectedOfferDialogView.post(new Runnable() {
            @Override
            public void run() {
                vipSelectedOfferDialogView.setTranslationY(-vipSelectedOfferDialogView.getHeight());
            }
        });

        // The card overrides setOnClickListener to keep the listener for its pay button only. So
        // this handler runs when btn_to_pay is tapped, not when the card itself is tapped.
        vipSelectedOfferDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no orderId the tap does nothing: there is no report, no navigation and no
                // close.
                if (ValueUtils.isNotEmptyObject(bundle.get("orderId"))) {
                    TrackViewData trackViewData = new TrackViewData();
                    // String.valueOf turns a missing value into the text "null". The trace info is
                    // set again below only when the value is non-empty.
                    trackViewData.setAgentTraceInfo_(String.valueOf(bundle.get("agentTraceInfo_")));
                    trackViewData.setContent("中部弹窗-立即去付款");
                    // The tracking content ends up as the sold-content template, or the fixed "空"
                    // text when the template is absent or its text is empty.
                    if (ValueUtils.isEmptyObject(bundle.get("soldContentTemplate")) || ValueUtils.isEmptyText(String.valueOf(bundle.get("soldContentTemplate")))){
                        trackViewData.setContent("空");
                    }else {
                        trackViewData.setContent(String.valueOf(bundle.get("soldContentTemplate")));
                    }
                    trackViewData.setJumpUrl("/order/orderSettlement");
                    trackViewData.setElement("AuctionWinnerDialog.show");
                    if (ValueUtils.isNotEmptyObject(bundle.get("agentTraceInfo_"))) {
                        trackViewData.setAgentTraceInfo_(String.valueOf(bundle.get("agentTraceInfo_")));
                    }
                    TrackUtil.get().report().uploadElementClick(v, trackViewData);
                    // Opens order settlement for this orderId, then notifies the listener, then
                    // closes, in that order.
                    OrderAccountActivity.goOrderAccount(String.valueOf(bundle.get("orderId")));
                    if(onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                    close();
                }
            }
        });
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean before) {
        // Builds the dialog's tracking record with a fixed title. The content follows the same
        // template-or-"空" rule as the pay click. bindButtonName names btn_to_pay, which is looked
        // up under the given view. The map must already be set when this is called.
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("中拍弹窗-立即支付");
        if (ValueUtils.isEmptyObject(bundle.get("soldContentTemplate")) || ValueUtils.isEmptyText(String.valueOf(bundle.get("soldContentTemplate")))){
            trackDialogData.setContent("空");
        }else {
            trackDialogData.setContent(String.valueOf(bundle.get("soldContentTemplate")));
        }
        if (ValueUtils.isNotEmptyObject(bundle.get("agentTraceInfo_"))) {
            trackDialogData.setAgentTraceInfo_(String.valueOf(bundle.get("agentTraceInfo_")));
        }
        trackDialogData.bindButtonName(R.id.btn_to_pay, "中拍弹窗-立即支付")
                .toBind(view);
        return trackDialogData;
    }

}
