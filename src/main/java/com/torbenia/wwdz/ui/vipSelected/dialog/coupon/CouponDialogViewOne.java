/*
 * Shows a member coupon dialog whose background and button are Lottie animations, with an expiry
 * clock and a confirm button that can count down. Nothing starts until setData is called. It fills
 * the coupon texts, starts the expiry countdown and decides from the remaining time whether an
 * hour field is shown. It then calls applyLayout, which scales and positions the views, loads both
 * animations off the main thread and runs the entrance sequence once both have loaded. The button
 * countdown starts only after the confirm text's pulse ends, and its end or a tap on the button
 * goes through onCouponUsed, which opens the coupon URL and reports the close type.
 */
package com.torbenia.wwdz.ui.vipSelected.dialog.coupon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.vipSelected.model.VIPObtainCouponModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.lottie.LottieFileUtil;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

/**
 会员优惠券dialog-模板一
 */
public class CouponDialogViewOne extends BaseCouponDialogView {

    @BindView(R.id.lottie_coupon_dialog)
    WwdzLottieAnimationView lottie_coupon_dialog;
    @BindView(R.id.lottie_coupon_button)
    WwdzLottieAnimationView lottie_coupon_button;

    @BindView(R.id.tv_time_hour)
    TextView tv_time_hour;
    @BindView(R.id.tv_time_minute)
    TextView tv_time_minute;
    @BindView(R.id.tv_time_second)
    TextView tv_time_second;

    @BindView(R.id.tv_coupon_price_symbol)
    TextView tv_coupon_price_symbol;
    @BindView(R.id.tv_coupon_price)
    TextView tv_coupon_price;
    @BindView(R.id.tv_coupon_quota)
    TextView tv_coupon_quota;
    @BindView(R.id.tv_coupon_explain)
    TextView tv_coupon_explain;

    @BindView(R.id.cl_coupon_content)
    ConstraintLayout cl_coupon_content;

    @BindView(R.id.iv_dialog_close)
    ImageView iv_dialog_close;

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Kept so onCouponUsed can open its URL; it stays null if setData received null.
     */
    VIPObtainCouponModel couponModel;
    /**
     * Seconds for the confirm button countdown, taken from getCountDown when positive; 0 means the
     * button shows no countdown.
     */
    int countdownSeconds = 0;

    /**
     * Whether the expiry clock shows an hour field; it is chosen in setData and read by
     * applyLayout, setDoingText, the entrance fade and getDialogLottie, so it must be set before
     * applyLayout runs.
     */
    private boolean hasHours = false;

    public CouponDialogViewOne(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponDialogViewOne(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_coupon_dialog_one;
    }

    @Override
    protected void initView() {

    }

    private Observable<LottieResult<LottieComposition>> getDialogLottie() {

        return Observable.create(new ObservableOnSubscribe<LottieResult<LottieComposition>>() {
            @Override
            public void subscribe(ObservableEmitter<LottieResult<LottieComposition>> emitter) throws Exception {
                // hasHours picks between the hour and no-hour animation asset, and the asset path
                // doubles as the composition's cache key; a failure to open the asset becomes an
                // error on the stream.
                LottieResult<LottieComposition> composition = LottieCompositionFactory.fromJsonInputStreamSync(
                        hasHours ? getContext().getAssets().open("lottie/vip_coupon_dialog_one_hour.json")
                                : getContext().getAssets().open("lottie/vip_coupon_dialog_one.json"),
                        hasHours ? "lottie/vip_coupon_dialog_one_hour.json" : "lottie/vip_coupon_dialog_one.json");
                emitter.onNext(composition);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<LottieResult<LottieComposition>> getButtonLottie() {
        return Observable.create(new ObservableOnSubscribe<LottieResult<LottieComposition>>() {
            @Override
            public void subscribe(ObservableEmitter<LottieResult<LottieComposition>> emitter) throws Exception {
                LottieResult<LottieComposition> buttTextComposition = LottieCompositionFactory.fromJsonInputStreamSync(getContext().getAssets().open("lottie/vip_coupon_button.json"), "lottie/vip_coupon_button.json");
                emitter.onNext(buttTextComposition);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void applyLayout() {
        tv_time_hour.setTypeface(ViewUtil.getBrownBoldTypeface());
        tv_time_minute.setTypeface(ViewUtil.getBrownBoldTypeface());
        tv_time_second.setTypeface(ViewUtil.getBrownBoldTypeface());
        tv_coupon_price.setTypeface(ViewUtil.getBrownBoldTypeface());
        tv_coupon_price_symbol.setTypeface(ViewUtil.getDinProMediumTypeface());

        LayoutParams dialogParams = (LayoutParams) lottie_coupon_dialog.getLayoutParams();
        // Margins are design dp values minus the status bar height, scaled by screenScale; for
        // example, at density 3 with screenScale 0.96 and a 72 px status bar, 83 dp gives
        // round(0.96 × (249 − 72)) = 170 px.
        dialogParams.topMargin = Math.round(screenScale * (ViewUtil.dpToPx(83.0F) - ViewUtil.statusBarHeight));
        lottie_coupon_dialog.setLayoutParams(dialogParams);

        LayoutParams buttonParams = (LayoutParams) lottie_coupon_button.getLayoutParams();
        buttonParams.width = Math.round(screenScale * ViewUtil.dpToPx(260.0F));
        buttonParams.topMargin = Math.round(screenScale * (ViewUtil.dpToPx(563.0F) - ViewUtil.statusBarHeight));
        lottie_coupon_button.setLayoutParams(buttonParams);

        LayoutParams closeParams = (LayoutParams) iv_dialog_close.getLayoutParams();
        closeParams.topMargin = Math.round(screenScale * (ViewUtil.dpToPx(163.0F) - ViewUtil.statusBarHeight));
        iv_dialog_close.setLayoutParams(closeParams);

        if (hasHours) {
            LayoutParams hoursParams = (LayoutParams) tv_time_hour.getLayoutParams();
            hoursParams.topMargin = Math.round(screenScale * (ViewUtil.dpToPx(315.0F) - ViewUtil.statusBarHeight));
            hoursParams.leftMargin = Math.round(screenScale * ViewUtil.dpToPx(62.0F));
            tv_time_hour.setLayoutParams(hoursParams);
        }

        LayoutParams minutesParams = (LayoutParams) tv_time_minute.getLayoutParams();
        minutesParams.topMargin = Math.round(screenScale * (ViewUtil.dpToPx(315.0F) - ViewUtil.statusBarHeight));
        // With hours, the minute and second fields shift right to make room: 126 and 192 dp,
        // against 94 and 159 dp without hours.
        if (hasHours) {
            minutesParams.leftMargin = Math.round(screenScale * ViewUtil.dpToPx(126.0F));
        } else {
            minutesParams.leftMargin = Math.round(screenScale * ViewUtil.dpToPx(94.0F));
        }
        tv_time_minute.setLayoutParams(minutesParams);

        LayoutParams secondsParams = (LayoutParams) tv_time_second.getLayoutParams();
        if (hasHours) {
            secondsParams.leftMargin = Math.round(screenScale * ViewUtil.dpToPx(192.0F));
        } else {
            secondsParams.leftMargin = Math.round(screenScale * ViewUtil.dpToPx(159.0F));
        }
        tv_time_second.setLayoutParams(secondsParams);

        LayoutParams contentParams = (LayoutParams) cl_coupon_content.getLayoutParams();
        contentParams.width = Math.round(screenScale * ViewUtil.dpToPx(270.0F));
        contentParams.topMargin = Math.round(screenScale * (ViewUtil.dpToPx(392.0F) - ViewUtil.statusBarHeight));
        cl_coupon_content.setLayoutParams(contentParams);

        iv_dialog_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon reports -1 through dispatchClose without opening the URL.
                dispatchClose();
            }
        });

        // Zip waits for both compositions. A missing value throws inside apply, which, like a
        // failed asset read, ends in onError and closes with -1. The entrance starts only on
        // completion, after both animations are set.
        Observable.zip(getDialogLottie(), getButtonLottie(), new BiFunction<LottieResult<LottieComposition>, LottieResult<LottieComposition>, Boolean>() {
            @Override
            public Boolean apply(LottieResult<LottieComposition> composition, LottieResult<LottieComposition> buttonComposition) throws Exception {
                if (composition == null || composition.getValue() == null) {
                    throw new NullPointerException("vip_coupon_dialog_one.json is null");
                }
                // The dialog animation plays once, while the button animation below loops from its
                // start each time.
                lottie_coupon_dialog.setRepeatCount(0);
                lottie_coupon_dialog.setComposition(composition.getValue());

                if (buttonComposition == null || buttonComposition.getValue() == null) {
                    throw new NullPointerException("vip_coupon_button.json is null");
                }
                lottie_coupon_button.setRepeatCount(ValueAnimator.INFINITE);
                lottie_coupon_button.setRepeatMode(ValueAnimator.RESTART);
                lottie_coupon_button.setComposition(buttonComposition.getValue());

                return Boolean.TRUE;
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
            }

            @Override
            public void onError(Throwable e) {
                //动画加载失败则关闭
                dispatchClose();
            }

            @Override
            public void onComplete() {
                startEntranceAnimation();
            }
        });
    }

    private void startEntranceAnimation() {
        lottie_coupon_dialog.playAnimation();

        // Delays count frames from the start of the dialog animation. The texts fade in after 13
        // frames (about 541 ms) over 17 frames (about 708 ms). The button and confirm text pulse
        // after 30 frames (1250 ms), and the close icon fades in after 38 frames (about 1583 ms).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pulseView(lottie_coupon_button);
                pulseView(mTvConfirm);
            }
        }, (long) (frameDuration * 30.0f));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_dialog_close.animate().alpha(1.0f).start();
            }
        }, (long) (frameDuration * 38.0f));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hasHours) {
                    tv_time_hour.animate().alpha(1.0f).setDuration((long) (frameDuration * 17.0f)).start();
                }
                tv_time_minute.animate().alpha(1.0f).setDuration((long) (frameDuration * 17.0f)).start();
                tv_time_second.animate().alpha(1.0f).setDuration((long) (frameDuration * 17.0f)).start();
                tv_coupon_price_symbol.animate().alpha(1.0f).setDuration((long) (frameDuration * 17.0f)).start();
                tv_coupon_price.animate().alpha(1.0f).setDuration((long) (frameDuration * 17.0f)).start();
                tv_coupon_quota.animate().alpha(1.0f).setDuration((long) (frameDuration * 17.0f)).start();
                tv_coupon_explain.animate().alpha(1.0f).setDuration((long) (frameDuration * 17.0f)).start();
            }
        }, (long) (frameDuration * 13.0f));
    }

    private void pulseView(final View targetView) {
        // Scales the view from 0 to 1.18 over 6 frames (250 ms) with acceleration, then back to 1
        // over 2 frames (about 83 ms) with deceleration; the second set is started from the first
        // set's end callback, so the two run in sequence.
        ObjectAnimator scaleXGrow = ObjectAnimator.ofFloat(targetView, "scaleX", 0.0f, 1.18f);
        scaleXGrow.setDuration((long) (frameDuration * 6.0f));
        scaleXGrow.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator scaleYGrow = ObjectAnimator.ofFloat(targetView, "scaleY", 0.0f, 1.18f);
        scaleYGrow.setDuration((long) (frameDuration * 6.0f));
        scaleYGrow.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator scaleXSettle = ObjectAnimator.ofFloat(targetView, "scaleX", 1.18f, 1.0f);
        scaleXSettle.setDuration((long) (frameDuration * 2.0f));
        scaleXSettle.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator scaleYSettle = ObjectAnimator.ofFloat(targetView, "scaleY", 1.18f, 1.0f);
        scaleYSettle.setDuration((long) (frameDuration * 2.0f));
        scaleYSettle.setInterpolator(new DecelerateInterpolator());

        final AnimatorSet growSet = new AnimatorSet();
        final AnimatorSet settleSet = new AnimatorSet();

        growSet.playTogether(scaleXGrow, scaleYGrow);
        growSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                settleSet.start();
            }
        });

        settleSet.playTogether(scaleXSettle, scaleYSettle);
        settleSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the pulse, a Lottie view starts its own animation, while the confirm text
                // starts the button countdown if one was set.
                if (targetView instanceof WwdzLottieAnimationView) {
                    ((WwdzLottieAnimationView) targetView).playAnimation();
                } else if (targetView instanceof TextView) {
                    if (countdownSeconds > 0) {
                        // Uses its own key, BaseCouponDialogViewButton, distinct from the expiry
                        // countdown's key BaseCouponDialogView.
                        WwdzCountdownTimer.getInstance().startKeyedCountdown(CouponDialogViewOne.this, "BaseCouponDialogViewButton", new CountdownTask(countdownSeconds * 1000L) {
                            @Override
                            public void onTicks(long remaining) {
                                // Integer division shows whole seconds: with 4999 ms left, the
                                // text reads 4s.
                                String remainingStr = String.valueOf(remaining / 1000L);
                                ((TextView) targetView).setText(String.format("马上使用(%ss)", remainingStr));
                            }

                            @Override
                            public void onFinish() {
                                // The end of the countdown counts as using the coupon and is
                                // reported with close type 1.
                                onCouponUsed(1);
                            }
                        });
                    }
                }

            }
        });

        growSet.start();
    }

    private void onCouponUsed(int closeType) {
        // Calls inside ClickFilter's quick-click window are dropped, which covers a tap and the
        // countdown end arriving close together.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        // Calls removeSecondCountdown for this view with a null key before opening the coupon URL
        // and notifying the listener with 0 for a tap or 1 for the countdown end.
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, null);

        if (couponModel != null) {
            SchemeUtil.openUrl(getContext(), couponModel.getUrl());
        }

        if (closeListener != null) {
            closeListener.onDialogClose(closeType);
        }
    }

    @Override
    public void setData(VIPObtainCouponModel couponModel) {
        if (couponModel == null) {
            // A null model returns before anything is set or laid out, so no animation loads.
            return;
        }

        try {
            this.couponModel = couponModel;

            tv_coupon_price.setText(couponModel.getDiscount());
            tv_coupon_quota.setText(couponModel.getQuota());
            tv_coupon_explain.setText(couponModel.getExplain());

            // A null or non-positive countdown leaves countdownSeconds at its current value and
            // shows the plain label.
            if (couponModel.getCountDown() != null && couponModel.getCountDown() > 0) {
                countdownSeconds = couponModel.getCountDown();
                String remainingStr = String.valueOf(countdownSeconds);
                mTvConfirm.setText(String.format("马上使用(%ss)", remainingStr));
            } else {
                mTvConfirm.setText("马上使用");
            }

            // Clears any earlier expiry countdown for this view, so calling setData again does not
            // run two.
            WwdzCountdownTimer.getInstance().removeSecondCountdown(this, "BaseCouponDialogView");
            if (couponModel.getExpiredTime() > 0) {
                String time = WwdzDateUtils.formatClockZeroPadded(couponModel.getExpiredTime());
                String[] split = time.split(":");
                // hasHours becomes true only when the formatted time has three colon-separated
                // parts and the first is not 00, so a time formatted as 00:45:10 keeps the
                // two-field layout.
                if(split != null && split.length == 3 && !"00".equals(split[0])) {
                    hasHours = true;
                }

                setDoingText(time.split(":"));
                // Expiry time is in seconds and is converted to milliseconds for the task; each
                // tick reformats the remaining seconds into the clock fields, and the end sets
                // them to 00.
                WwdzCountdownTimer.getInstance().startKeyedCountdown(CouponDialogViewOne.this, "BaseCouponDialogView", new CountdownTask(couponModel.getExpiredTime() * 1000L) {
                    @Override
                    public void onTicks(long remaining) {
                        String time = WwdzDateUtils.formatClockZeroPadded(remaining / 1000L);
                        setDoingText(time.split(":"));
                    }

                    @Override
                    public void onFinish() {
                        resetCountdownText();
                    }
                });
            }

            // A tap on the animated button uses the coupon with close type 0.
            lottie_coupon_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCouponUsed(0);
                }
            });

        } catch (Exception e) {
            // The exception is only printed and applyLayout still runs, so the dialog appears with
            // whatever was set before the failure.
            e.printStackTrace();
        }

        // Called last so that hasHours is final before the layout positions and the animation
        // asset are chosen.
        applyLayout();
    }

    private void setDoingText(String[] array) {
        // Anything other than three parts shows 00 in minutes and seconds and leaves the hour
        // field as it was.
        if (array == null || array.length != 3) {
            tv_time_minute.setText("00");
            tv_time_second.setText("00");
        } else {
            if (hasHours) {
                tv_time_hour.setText(array[0]);
            }
            tv_time_minute.setText(array[1]);
            tv_time_second.setText(array[2]);
        }
    }

    /**
     * Used when the expiry countdown finishes; it writes the hour only when that field is shown.
     */
    private void resetCountdownText() {
        if (hasHours) {
            tv_time_hour.setText("00");
        }
        tv_time_minute.setText("00");
        tv_time_second.setText("00");
    }
}
