/*
 * Drives one fixed-price item card in a live room: it shows the item's image, tags, price and
 * stock, and opens an order dialog when the buy button is tapped while stock remains. setGoodsData
 * fills the views and calls updateStock, which redraws the stock text and bar and calls
 * refreshState. refreshState chooses a sold-out overlay, a hot-selling badge or a low-stock badge.
 * Each badge has an entry animator followed by a scale animator that keeps replaying through a
 * countdown timer while its hotShowing or killShowing flag stays set. Nulling the timers and flags
 * in refreshState, cancelAllCountdowns or the lifecycle ON_DESTROY callback stops those loops.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import com.torbenia.wwdz.util.ValueUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.view.ImageBrowseDialog;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.dialog.ConfirmTheOrderDialog;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;

/**
 * Acts as a LifecycleObserver so onDestroy runs on ON_DESTROY, but only after setLifecycle has
 * registered it.
 */
public class LiveUserGoodsOnePriceView extends RelativeLayout implements LifecycleObserver {
    private static final String XXX = "xxx";
    View overlayView;
    ImageView overlayImage;

    /**
     * The enter sets play once when a badge first appears; the scale sets are the ones replayed in
     * a loop by the timer callbacks.
     */
    private AnimatorSet hotEnterAnimator;
    private AnimatorSet hotScaleAnimator;
    private AnimatorSet killAnimator;
    private AnimatorSet killScaleAnimator;

    /**
     * Delays the showing of a badge in setAnimationState. Only initView creates it, and
     * refreshState nulls it when stock reaches zero, so setAnimationState skips any later show
     * request.
     */
    private RxCountdownTimer flashTimer;
    /**
     * Null means the hot animations have not been built yet; showHotSell uses this to choose
     * between building them and only restarting the low-stock countdown.
     */
    private RxCountdownTimer hotTimer;
    /**
     * Null means the low-stock animations have not been built; showKill builds them only while it
     * is null.
     */
    private RxCountdownTimer killTimer;
    /**
     * Created lazily by startCountdown and used only to switch from the hot badge to the low-stock
     * badge.
     */
    private RxCountdownTimer countdownTimer;

    private RelativeLayout containerLayout;
    private LinearLayout bidLayout;
    private TextView bidTextView;
    private ImageView goodsPreviewImage;
    private String invitedCode;
    private ImageView goodsImageView;
    private TextView priceText;
    private LiveGoodsTagsTitleView tagsView;
    private TextView stockText;
    private ProgressBar stockProgress;
    private BodyBean goodsData;
    private String roomId;
    /**
     * These flags gate every replay of the scale loops; setHotState sets exactly one of them and
     * cancelAllCountdowns clears both.
     */
    private boolean hotShowing;
    private boolean killShowing;
    /**
     * Both counts are stored by updateStock even when the item id does not match, and they feed
     * isLowStock, isSalesHot and onBidClick.
     */
    private int stock;
    private int liveSales;

    private View hotView;
    private TextView hotCountText;
    private WwdzLottieAnimationView hotLottieView;

    private WwdzLottieAnimationView explanationLottie;
    private WwdzLottieAnimationView killLottie;
    private RelativeLayout killLayout;
    private TextView killCountText;
    private ImageView killIcon;
    /**
     * updateStock redraws the stock views only when its item id argument equals this value.
     */
    private String itemId;
    private Lifecycle lifecycle;

    public LiveUserGoodsOnePriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation and view binding happen here, so every field bound in initView is set before any
     * public method can be called.
     */
    public LiveUserGoodsOnePriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void setBidVisible(boolean visible) {
        ViewUtils.setVisible(bidLayout, visible);
    }

    /**
     * The early return keeps repeated sold-out refreshes from replaying the entrance. The image
     * shrinks from 1.4x to normal in 150 ms while the whole overlay fades in over 400 ms.
     */
    private void showOverlay() {
        if (overlayView.getVisibility() == VISIBLE) {
            return;
        }
        ViewUtils.setVisible(overlayView, true);
        AnimatorSet animatorSet = new AnimatorSet();
        // 遮罩有缩小的入场动画
        ObjectAnimator scaleAnimator1 = ObjectAnimator.ofFloat(overlayImage, "scaleX", 1.4f, 1f);
        ObjectAnimator scaleAnimator2 = ObjectAnimator.ofFloat(overlayImage, "scaleY", 1.4f, 1f);
        animatorSet.playTogether(scaleAnimator1, scaleAnimator2);
        animatorSet.setDuration(150);
        animatorSet.start();

        // 遮罩有渐显的入场动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(overlayView, "alpha", 0f, 1f);
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Showing moves the badge 2 dp up and left and fades it in over 400 ms. Hiding moves it 2 dp
     * down and right from its resting spot and fades it out.
     */
    private void toggleHotView(boolean isShow) {
        float OFFSET = 2;
        float translation = ViewUtil.dpToPx(OFFSET);
        AnimatorSet set = new AnimatorSet();
        if (isShow) {
            // Show is idempotent: a badge that is already visible is not re-animated. initView
            // sets its alpha to 0, so the fade starts from fully transparent.
            if (ViewUtils.isVisible(hotView)) return;
            Log.d("qqq", "展示 仅剩库存动画");
            ViewUtils.setVisible(hotView, true);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(hotView, "translationY", 0, ViewUtil.dpToPx(-OFFSET));
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(hotView, "translationX", 0, ViewUtil.dpToPx(-OFFSET));
            animator1.setDuration(400);
            animator2.setDuration(400);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(hotView, "alpha", 0, 1);
            animator3.setDuration(400);
            set.play(animator1).with(animator2).with(animator3);
            set.start();
        } else {
            if (!ViewUtils.isVisible(hotView)) return;
            Log.d("qqq", "隐藏 仅剩库存动画");
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(hotView, "translationY", 0, translation);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(hotView, "translationX", 0, translation);
            animator1.setDuration(400);
            animator2.setDuration(400);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(hotView, "alpha", 1, 0);
            animator3.setDuration(400);
            set.play(animator1).with(animator2).with(animator3);
            set.start();
            // Visibility is dropped only when the fade ends, so the badge stays on screen for the
            // whole 400 ms hide.
            animator3.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ViewUtils.setVisible(hotView, false);
                }
            });
        }
    }

    /**
     * Same show and hide motion as the hot badge, applied to the low-stock badge with 300 ms
     * timings.
     */
    private void toggleKillView(boolean isShow) {
        float OFFSET = 2;
        float translation = ViewUtil.dpToPx(OFFSET);
        AnimatorSet set = new AnimatorSet();
        if (isShow) {
            if (ViewUtils.isVisible(killLayout)) return;
            ViewUtils.setVisible(killLayout, true);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(killLayout, "translationY", 0, ViewUtil.dpToPx(-OFFSET));
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(killLayout, "translationX", 0, ViewUtil.dpToPx(-OFFSET));
            animator1.setDuration(300);
            animator2.setDuration(300);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(killLayout, "alpha", 0, 1);
            animator3.setDuration(300);
            set.play(animator1).with(animator2).with(animator3);
            set.start();
        } else {
            if (!ViewUtils.isVisible(killLayout)) return;
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(killLayout, "translationY", 0, translation);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(killLayout, "translationX", 0, translation);
            animator1.setDuration(300);
            animator2.setDuration(300);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(killLayout, "alpha", 1, 0);
            animator3.setDuration(300);
            set.play(animator1).with(animator2).with(animator3);
            set.start();
            animator3.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ViewUtils.setVisible(killLayout, false);
                }
            });
        }
    }

    /**
     * Passes the invited code and room id that were stored earlier through setInvitedCode and
     * updateRoomId. They are null if those setters were never called.
     */
    private void openConfirmOrderDialog(String itemId) {
        Activity activity = (Activity) getContext();
        if (activity != null) {
            ConfirmTheOrderDialog confirmTheOrderDialog = ConfirmTheOrderDialog.newInstanceByItem(itemId, invitedCode, roomId);
            android.app.FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
            fragmentTransaction.add(confirmTheOrderDialog, "ConfirmTheOrderDialog");
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Binds every child view and creates flashTimer. It loads the explanation and low-stock Lottie
     * files now, while the hot Lottie file is loaded later in startHotAnimation.
     */
    @SuppressLint("NewApi")
    private void initView() {
        View itemView = View.inflate(getContext(), R.layout.view_live_user_goods_one_price, this);
        // 遮罩
        overlayView = itemView.findViewById(R.id.v_overlay);
        overlayImage = itemView.findViewById(R.id.iv_bg_overlay);
        hotCountText = itemView.findViewById(R.id.tv_hot_num);

        hotLottieView = itemView.findViewById(R.id.animation_view_hot);
        hotView = itemView.findViewById(R.id.ll_hot);
        goodsImageView = itemView.findViewById(R.id.iv_goods_image);
        goodsPreviewImage = itemView.findViewById(R.id.iv_goods_preview_image);
        tagsView = itemView.findViewById(R.id.view_goods_tags);
        bidTextView = itemView.findViewById(R.id.tv_bidding);
        bidTextView.getPaint().setFakeBoldText(true);
        priceText = itemView.findViewById(R.id.tv_goods_price);
        stockText = itemView.findViewById(R.id.tv_product_quantity);
        stockProgress = itemView.findViewById(R.id.pb_stock_progress);
        LinearLayout parPrice = itemView.findViewById(R.id.ll_par_price);
        bidLayout = itemView.findViewById(R.id.ll_bid);
        containerLayout = itemView.findViewById(R.id.csl_container);
        explanationLottie = itemView.findViewById(R.id.animation_view_explanation);
        killLottie = itemView.findViewById(R.id.animation_view_kill);
        killCountText = itemView.findViewById(R.id.tv_kill_num);
        killLayout = itemView.findViewById(R.id.ll_kill);
        killIcon = itemView.findViewById(R.id.iv_goods_kill);

        flashTimer = new RxCountdownTimer();

        hotCountText.setTypeface(ViewUtil.getArialBlackTypeface());
        // Both badges start transparent so their first fade-in in toggleHotView and toggleKillView
        // begins from invisible.
        hotView.setAlpha(0);
        killLayout.setAlpha(0);

        // 初始化讲解lottie
        LottieLoader explanationLottieLoader = LottieLoader.create();
        explanationLottieLoader.setUrl("lottie/lottie_explanation.json");
        explanationLottieLoader.applyTo(explanationLottie);

        // 初始化快卖完lottie
        LottieLoader killLottieLoader = LottieLoader.create();
        killLottieLoader.setUrl("lottie/lottie_kill.json");
        killLottieLoader.applyTo(killLottie);

        Typeface numTypeface = ViewUtil.getBrownRegularTypeface();
        priceText.setTypeface(numTypeface);

        goodsImageView.setOnClickListener(view -> onGoodsImageClick(view));

        // Starts with the narrower 80 dp right margin until a caller asks for the wider one.
        setContainerMargin(false);
    }

    private void setBidBg(int resId) {
        bidLayout.setBackgroundResource(resId);
    }

    private void setBidEnabled(boolean enable) {
        bidLayout.setEnabled(enable);
    }

    private void setBidText(String bidText) {
        bidTextView.setText(bidText);
    }

    /**
     * Does nothing until setGoodsData has stored an item with a non-empty image URL.
     */
    private void onGoodsImageClick(View v) {
        Activity activity = (Activity) getContext();
        if (goodsData != null && !TextUtils.isEmpty(goodsData.getImageUrl()) && activity != null) {
            ImageBrowseDialog.newInstanceForUrl(goodsData.getImageUrl(), 0).show(activity.getFragmentManager(), "ImageBrowseDialog");
        }
    }

    /**
     * Taps are ignored once stock is zero or below. The click is reported to tracking only after
     * the order dialog has been opened.
     */
    private void onBidClick(BodyBean bodyBean, View view) {
        if (stock > 0) {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("购买");
            openConfirmOrderDialog(bodyBean.getItemId());
            TrackUtil.get().report().uploadElementClick(view, trackViewData);
        }

    }

    /**
     * The room id comes from the push model; the order dialog uses it later.
     */
    public void updateRoomId(int roomId, DoPushModel doPushModel) {
        this.roomId = doPushModel.getRoomId();
    }

    /**
     * Runs only for low stock, meaning 1 or 2 items. Disposing first makes each call restart the
     * run, and its finish calls showKill. For example, with liveSales 5 and stock 2 the hot badge
     * shows first and then gives way to the low-stock badge.
     */
    public void startCountdown() {
        if (isLowStock()) {
            if (countdownTimer == null) {
                countdownTimer = RxCountdownTimer.create();
            }
            countdownTimer.dispose();
            countdownTimer.startMillisCountdown(LiveUserGoodsOnePriceView.this, 1000, new CountdownTask(4000) {
                @Override
                public void onTicks(long l) {

                }

                @Override
                public void onFinish() {
                    showKill();
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateStock(int stock, int originStock, int liveSales, String itemId) {
        this.stock = stock;
        this.liveSales = liveSales;
        // setGoodsData sets itemId before it calls this method, so the first update for a newly
        // bound item always passes this check.
        if (!TextUtils.isEmpty(this.itemId) && this.itemId.equals(itemId)) {
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("剩");
            spanUtils.setFontSize(ViewUtil.dpToPx(12));//字体大小
            spanUtils.setForegroundColor(Color.parseColor("#646A7D"));
            spanUtils.append(stock + "");
            spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
            spanUtils.setFontSize(ViewUtil.dpToPx(12));//字体大小
            spanUtils.setForegroundColor(Color.parseColor("#646A7D"));
            spanUtils.append("件");
            spanUtils.setFontSize(ViewUtil.dpToPx(12));//字体大小
            spanUtils.setForegroundColor(Color.parseColor("#646A7D"));
            stockText.setText(spanUtils.create());
            if (originStock >= stock) {
                stockProgress.setProgress((int) ((double) stock / (double) originStock * 100));
                ViewUtils.setVisible(stockProgress, true);
            } else {
                stockProgress.setProgress(100);
                ViewUtils.setVisible(stockProgress, true);
            }
            // The button keeps accepting taps at zero stock, and only the background changes;
            // onBidClick is what blocks the purchase.
            if (this.stock > 0) {
                setBidBg(R.drawable.module_live_shape_btn_purchase);
            } else {
                setBidBg(R.drawable.drawable_live_goods_buy_no_stock_bg);
            }
            refreshState();
        }
    }

    /**
     * Each call reloads the hot Lottie file and builds new animator sets. The scale set has no
     * duration of its own, so it uses the ValueAnimator default of 300 ms.
     */
    public void startHotAnimation() {
        // 初始化热卖lottie
        LottieLoader hotLottieLoader = LottieLoader.create();
        hotLottieLoader.setUrl("lottie/lottie_live_hot_sell.json");
        hotLottieLoader.applyTo(hotLottieView);

        float OFFSET = 2;

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(hotView, "translationY", 0, ViewUtil.dpToPx(-OFFSET));
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(hotView, "translationX", 0, ViewUtil.dpToPx(-OFFSET));
        animator1.setDuration(300);
        // 左
        animator2.setDuration(300);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(hotView, "alpha", 0, 1);
        animator3.setDuration(300);
        // 尺寸缩放
        ObjectAnimator scaleAnimator1 = ObjectAnimator.ofFloat(hotCountText, "scaleX", 1f, 1.6f, 1);
        ObjectAnimator scaleAnimator2 = ObjectAnimator.ofFloat(hotCountText, "scaleY", 1f, 1.6f, 1);
        hotEnterAnimator = new AnimatorSet();
        hotEnterAnimator.play(animator1).with(animator2).with(animator3);
        hotEnterAnimator.start();

        // Loop: when the entry ends, a countdown built with 1900 runs and then the scale plays.
        // Each time the scale ends, a countdown built with 1200 runs and then the scale plays
        // again. The loop stops once hotShowing is false or hotTimer has been nulled.
        hotScaleAnimator = new AnimatorSet();
        hotScaleAnimator.play(scaleAnimator1).with(scaleAnimator2);



        hotEnterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(hotTimer != null) {
                    Log.d(XXX, "热卖动画进入1900倒计时");
                    // Inside the listener, `this` refers to the listener object, not the view,
                    // unlike the call in startCountdown.
                    hotTimer.startMillisCountdown(this, 1000,new CountdownTask(1900) {
                        @Override
                        public void onTicks(long l) {

                        }

                        @Override
                        public void onFinish() {
                            // The null check and the flag check let cancelAllCountdowns or a
                            // switch to the low-stock badge stop the loop between two pulses.
                            if(hotScaleAnimator != null && hotShowing) {
                                Log.d(XXX, "热卖动画 开始了");
                                hotScaleAnimator.start();
                            }
                        }
                    });
                }
            }
        });

        hotScaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(hotTimer != null) {
                    // Disposing before restarting keeps a single pending countdown, so overlapping
                    // starts cannot fire the scale twice.
                    hotTimer.dispose();
                    hotTimer.startMillisCountdown(this, 1000, new CountdownTask(1200) {
                        @Override
                        public void onTicks(long l) {

                        }

                        @Override
                        public void onFinish() {
                            if(hotScaleAnimator != null && hotShowing) {
                                hotScaleAnimator.start();
                            }
                        }
                    });
                }

            }
        });

        // Starts the hand-off to the low-stock badge when stock is also low.
        startCountdown();

    }

    /**
     * Builds the same entry and loop as startHotAnimation, but the pulse scales the icon between
     * 0.9x and 1x and the count text between 1x and 1.6x, both over 400 ms.
     */
    public void startKillAnimation() {
        float OFFSET = 2;

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(killLayout, "translationY", 0, ViewUtil.dpToPx(-OFFSET));
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(killLayout, "translationX", 0, ViewUtil.dpToPx(-OFFSET));
        animator1.setDuration(300);
        // 左
        animator2.setDuration(300);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(killLayout, "alpha", 0, 1);
        animator3.setDuration(300);

        // 尺寸缩放
        ObjectAnimator scaleAnimator1 = ObjectAnimator.ofFloat(killIcon, "scaleX", 0.9f, 1f, 0.9f);
        ObjectAnimator scaleAnimator2 = ObjectAnimator.ofFloat(killIcon, "scaleY", 0.9f, 1f, 0.9f);
        ObjectAnimator countScaleAnimator1 = ObjectAnimator.ofFloat(killCountText, "scaleX", 1f, 1.6f, 1);
        ObjectAnimator countScaleAnimator2 = ObjectAnimator.ofFloat(killCountText, "scaleY", 1f, 1.6f, 1);
        int duration = 400;
        scaleAnimator1.setDuration(duration);
        scaleAnimator2.setDuration(duration);
        countScaleAnimator1.setDuration(duration);
        countScaleAnimator2.setDuration(duration);

        killAnimator = new AnimatorSet();
        killAnimator.play(animator1).with(animator2).with(animator3);
        killAnimator.start();

        killScaleAnimator = new AnimatorSet();
        killScaleAnimator.play(scaleAnimator1).with(scaleAnimator2).with(countScaleAnimator1).with(countScaleAnimator2);

        // This listener is attached after start() but before the set can end, so the first loop
        // countdown still runs.
        killAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(killTimer != null) {
                    killTimer.startMillisCountdown(this, 1000, new CountdownTask(1900) {
                        @Override
                        public void onTicks(long l) {

                        }

                        @Override
                        public void onFinish() {
                            if(killScaleAnimator != null && killShowing) {
                                killScaleAnimator.start();
                            }

                        }
                    });
                }

            }
        });

        // Every pulse replaces the pending countdown. The loop continues only while killTimer is
        // set and killShowing is true.
        killScaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(killTimer != null) {
                    killTimer.dispose();
                    killTimer.startMillisCountdown(this, 1000, new CountdownTask(1200) {
                        @Override
                        public void onTicks(long l) {

                        }

                        @Override
                        public void onFinish() {
                            if(killScaleAnimator != null && killShowing) {
                                killScaleAnimator.start();
                            }

                        }
                    });
                }

            }
        });

    }

    /**
     * With stock left, the overlay goes away and either the hot badge (3 or more sales) or the
     * low-stock path is taken. At zero stock, both badges are hidden, every timer is disposed,
     * both entry animators are cancelled, the bar is zeroed and the overlay is shown. The scale
     * loops stop because their listeners need a non-null timer.
     */
    public void refreshState() {
        if (stock > 0) {
            ViewUtils.setVisible(overlayView, false);
            if (isSalesHot()) {
                showHotSell();
            } else {
                showKill();
            }
        } else {
            setAnimationState(false, false);
            if (hotTimer != null) {
                hotTimer.dispose();
                hotTimer = null;
            }
            if (killTimer != null) {
                killTimer.dispose();
                killTimer = null;
            }
            if (flashTimer != null) {
                flashTimer.dispose();
                flashTimer = null;
            }
            if (countdownTimer != null) {
                countdownTimer.dispose();
                countdownTimer = null;
            }
            if (hotEnterAnimator != null) {
                hotEnterAnimator.cancel();
                hotEnterAnimator = null;
            }
            if (killAnimator != null) {
                killAnimator.cancel();
                killAnimator = null;
            }
            stockProgress.setProgress(0);
            showOverlay();
        }
    }

    /**
     * The badge that is not requested is always hidden first. The requested badge is shown after a
     * flashTimer countdown built with 300 and ticking at 25, which gives the other badge's hide
     * time to begin. A false isShow hides both badges.
     */
    public void setAnimationState(boolean isHot, boolean isShow) {
        if (isHot) {
            toggleKillView(false);
            if (!isShow) {
                toggleHotView(false);
                return;
            }
            if (flashTimer != null && isShow) {
                flashTimer.dispose();
                flashTimer.startMillisCountdown(this, 25, new CountdownTask(300) {
                    @Override
                    public void onTicks(long l) {

                    }

                    @Override
                    public void onFinish() {
                        toggleHotView(true);
                    }
                });
            }
        } else {
            toggleHotView(false);
            if (!isShow) {
                toggleKillView(false);
                return;
            }
            if (flashTimer != null && isShow) {
                flashTimer.dispose();
                flashTimer.startMillisCountdown(this, 25, new CountdownTask(300) {
                    @Override
                    public void onTicks(long l) {

                    }

                    @Override
                    public void onFinish() {
                        toggleKillView(true);
                    }
                });
            }
        }
    }

    /**
     * Clearing the flags first means any callback already queued will not replay a scale. Nulling
     * hotTimer and killTimer forces the next showHotSell or showKill to rebuild its animations.
     * The badges are hidden at once, with no fade. flashTimer is kept, so later show requests
     * still work.
     */
    public void cancelAllCountdowns() {
        Log.d("qqq", "取消所有倒计时");
        killShowing = false;
        hotShowing = false;
        if (hotTimer != null) {
            hotTimer.dispose();
            hotTimer = null;
        }
        if (killTimer != null) {
            killTimer.dispose();
            killTimer = null;
        }
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
        if (hotEnterAnimator != null) {
            hotEnterAnimator.cancel();
            hotEnterAnimator = null;
        }
        if (killAnimator != null) {
            killAnimator.cancel();
            killAnimator = null;
        }
        if (hotScaleAnimator != null) {
            hotScaleAnimator.cancel();
            hotScaleAnimator = null;
        }
        if (killScaleAnimator != null) {
            killScaleAnimator.cancel();
            killScaleAnimator = null;
        }
        if (hotView != null) {
            ViewUtils.setVisible(hotView, false);
        }
        if (killLayout != null) {
            ViewUtils.setVisible(killLayout, false);
        }
    }

    /**
     * Unregisters after cleanup, so the observer is not called again for this lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        cancelAllCountdowns();
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();

    }

    /**
     * Sets the right margin to 108 dp when the flag is true and to 80 dp when it is false. A
     * missing or non-margin layout params object only prints a stack trace and leaves the layout
     * unchanged.
     */
    public void setContainerMargin(boolean isXY) {
        try {
            MarginLayoutParams layoutParams = (MarginLayoutParams) containerLayout.getLayoutParams();
            if (isXY) {
                layoutParams.rightMargin = ViewUtil.dpToPx(108f);
            } else {
                layoutParams.rightMargin = ViewUtil.dpToPx(80f);
            }
            containerLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the flags before calling setAnimationState so that loop callbacks already pending see
     * the new badge. It replays the chosen scale set at once if that set exists; on the first show
     * it is still null, and the entry animator starts the loop instead.
     */
    public void setHotState(boolean isHot) {
        if (isHot) {
            hotShowing = true;
            killShowing = false;
            setAnimationState(true, true);
            if(hotScaleAnimator != null) {
                hotScaleAnimator.start();
            }
        } else {
            hotShowing = false;
            killShowing = true;
            setAnimationState(false, true);
            if(killScaleAnimator != null) {
                killScaleAnimator.start();
            }
        }
    }

    @SuppressLint("NewApi")
    public void setGoodsData(BodyBean bodyBean) {
        if (null != bodyBean) {
            int radius = ViewUtil.dpToPx(4);
            goodsData = bodyBean;
            TransitionHelper.bindTransitionData(goodsPreviewImage, TransitionHelper.getTransitionName(bodyBean.getImageUrl(), 0),
                    new TransitionExtendData().setRadius(radius));
            setItemId(bodyBean.getItemId());
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), bodyBean.getImageUrl());
            requestBuilder.setBlurRadius(radius);
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), goodsImageView);

            tagsView.setTagsData(bodyBean);

            // If the sized price formatting throws, the raw price string is shown instead.
            try {
                ValueUtils.setPriceSpansSized(priceText, bodyBean.getSalePriceRmb(), 14, 20);
            } catch (Exception e) {
                priceText.setText(bodyBean.getSalePriceRmb());
            }
            setBidText("马上抢");
            setBidVisible(true);
            setBidEnabled(true);
            // The listener captures this item, so each new setGoodsData call replaces the item the
            // button buys.
            bidLayout.setOnClickListener(view -> onBidClick(bodyBean, view));
            stockText.setVisibility(VISIBLE);
            updateStock(bodyBean.getStock(), bodyBean.getOriginStock(), bodyBean.getLiveSales(), bodyBean.getItemId());
        }
    }

    public void setInvitedCode(String invitedCode) {
        this.invitedCode = invitedCode;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Must be called for onDestroy to run; cleanup then removes the registration again.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    /**
     * The count is set right away, but the animation work is posted to hotView so it runs after
     * the current message. The first call creates hotTimer and builds the animations, and later
     * calls only restart the low-stock countdown.
     */
    public void showHotSell() {
        setHotState(true);
        hotCountText.setText(liveSales + "");
        hotView.post(new Runnable() {
            @Override
            public void run() {
                if (hotTimer == null) {
                    Log.d(XXX, "countdownTimerHot 初始化了");
                    hotTimer = RxCountdownTimer.create();
                    startHotAnimation();
                } else {
                    startCountdown();
                }
            }
        });
    }

    /**
     * With 1 or 2 items left, it switches to the low-stock badge and builds its animations once,
     * hiding the hot badge. Otherwise it hides both badges: stock 5 with liveSales 1 ends here
     * with no badge.
     */
    public void showKill() {
        if (isLowStock()) {
            setHotState(false);
            killCountText.setText(stock + "");
            killLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (killTimer == null) {
                        killTimer = RxCountdownTimer.create();
                        startKillAnimation();
                        toggleHotView(false);
                    }
                }
            });
        } else {
            setAnimationState(false, false);
        }
    }

    /**
     * Three or more sales in the live room count as hot selling.
     */
    public boolean isSalesHot() {
        return liveSales >= 3;
    }

    /**
     * Only 1 or 2 remaining items count as low stock, and zero counts as sold out.
     */
    public boolean isLowStock() {
        return stock <= 2 && stock > 0;
    }
}
