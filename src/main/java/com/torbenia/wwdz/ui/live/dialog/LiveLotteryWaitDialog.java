/*
 * Shows a top-anchored card for a live-room lottery that is waiting to be drawn, filled from a
 * LiveLotteryMsg that setLotteryInfo stores in the arguments or that setLotteryData swaps in
 * later. initView places the window and calls initData, which reads the message, renders it and
 * then registers the Lottie listener. Rendering calls startLottieAnimation when the message's
 * start flag is set. The isAnim flag is shared by startLottieAnimation, the animator callbacks and
 * onDismiss so that a second start request is ignored while a run is active. When the run ends,
 * the listener from setOnAnimListener receives the message with its start flag cleared, and
 * setTime pushes countdown text from outside.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.identifylive.dialog.RuleDialogHelper;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class LiveLotteryWaitDialog extends WwdzBaseTipsDialog {

    /**
     * Bundle key shared by setLotteryInfo and initData; its string value differs from the
     * constant's name, so always go through the constant.
     */
    public static final String KEY_LOTTERY_INFO = "KEY_LOTTERY_MSG";
    public static final String TAG = "LiveLotteryWaitDialog";
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(2131297800)
    ImageView ivGoods;

    @BindView(2131300064)
    RelativeLayout rlLottery;

    @BindView(2131301597)
    TextView tvGoodsName;

    @BindView(2131302259)
    TextView tvPrice;

    @BindView(2131302272)
    TextView tvPriceLable;

    @BindView(2131302862)
    TextView tvTimeCountDown;

    @BindView(R.id.tv_unit)
    TextView tvUnit;

    @BindView(2131303632)
    WwdzLottieAnimationView viewWaitAnim;

    /**
     * Stays null when the dialog has no arguments; rendering then returns early, tracking skips
     * the title and the rule link shows a toast.
     */
    LiveLotteryMsg liveLotteryMsg;
    /**
     * Set when startLottieAnimation begins a run or the animator reports a start, and cleared on
     * animation end or dismiss; while it is true, start requests return at once.
     */
    private boolean isAnim =false;
    /**
     * Optional; when it is null, the end callback neither notifies anyone nor clears the message's
     * start flag.
     */
    private LotteryAnimListener onAnimListener;

    /**
     * On start it marks isAnim and writes true under "sp_live_lottery_anim" in the "table_live"
     * store. On end it clears the message's start flag before notifying the listener, so a later
     * setLotteryData with the same object does not replay the animation. Cancel and repeat events
     * are ignored.
     */
    private void initAnimListener() {
        viewWaitAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                LogConfig.logInfo("mika-开始动画");
                isAnim =true;
                PreferenceUtil.getInstance().putBooleanInStore("table_live", "sp_live_lottery_anim", Boolean.TRUE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LogConfig.logInfo("mika-结束动画");
                isAnim =false;
                if(onAnimListener !=null){
                    liveLotteryMsg.setStartAnim(false);
                    onAnimListener.onAnimEnd(liveLotteryMsg);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Without arguments the views keep their layout defaults. Rendering, which may start the
     * animation, runs before the animator callbacks are registered.
     */
    private void initData() {
        if (getArguments() == null) {
            return;
        }
        LiveLotteryMsg liveLotteryMsg = getArguments().getParcelable(KEY_LOTTERY_INFO);
        this.liveLotteryMsg = liveLotteryMsg;
        setLotteryData();
        initAnimListener();
    }

    /**
     * Shows a placeholder while loading and skips the memory cache; the round argument goes to the
     * builder's blur radius setting.
     */
    private void loadImg(ImageView imageView, String url, int round) {
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), url);
        requestBuilder.setPlaceholderRes(R.drawable.order_default_a);
        requestBuilder.setBlurRadius(round);
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), imageView);
    }

    /**
     * An empty price hides the price, its unit and its label together; a non-empty price only sets
     * text, so views hidden by an earlier empty price stay hidden. Status 1 replaces the countdown
     * with a fixed drawing-in-progress label, and other statuses keep whatever setTime wrote. The
     * image uses a 2 dp value, and the animation check runs last.
     */
    private void setLotteryData() {
        if (liveLotteryMsg == null)
            return;
        tvGoodsName.setText(liveLotteryMsg.getPrizeName());
        if (!TextUtils.isEmpty(liveLotteryMsg.getPrizePrice())) {
            tvPrice.setText(liveLotteryMsg.getPrizePrice());
        } else {
            ViewUtils.setVisible(tvPrice, false);
            ViewUtils.setVisible(tvUnit, false);
            ViewUtils.setVisible(tvPriceLable, false);
        }
        if (liveLotteryMsg.getLotteryStatus() == 1) {
            tvTimeCountDown.setText("开奖中");
        }
        loadImg(ivGoods, liveLotteryMsg.getPrizeImg(), ViewUtil.dpToPx(2.0F));
        startLottieAnimation(liveLotteryMsg);
    }

    /**
     * Back can cancel the card, but a tap outside it does not dismiss it, and the background is
     * not dimmed.
     */
    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    /**
     * The null check covers calls made before the views are bound; it stops the current run and
     * hides the animation view.
     */
    public void clearAnim() {
        if (viewWaitAnim != null) {
            LogConfig.logInfo("mika-清除动画");
            viewWaitAnim.cancelAnimation();
            ViewUtils.setVisible(viewWaitAnim, false);
        }
    }

    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    protected int getDialogWidth() {
        return ViewUtil.dpToPx(313.0F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_lottery_wait;
    }

    /**
     * Pins the window to the top, 50 dp down, before binding data; if the dialog or its window is
     * not there yet, only data binding runs.
     */
    @Override
    public void initView() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.TOP;
                params.y = ViewUtil.dpToPx(50.0F);
                window.setAttributes(params);
            }
        }
        initData();
    }

    /**
     * Trace info and title are added only when a message exists, while the close button's name
     * binding is always attached to the given view.
     */
    @Override
    public TrackDialogData makeTrackData(View view, boolean isShow) {
        TrackDialogData trackDialogData = new TrackDialogData();
        if (liveLotteryMsg != null) {
            trackDialogData.setAgentTraceInfo_(liveLotteryMsg.getAgentTraceInfo_());
            trackDialogData.setTitle("直播抽奖_等待开奖");
        }
        trackDialogData.bindButtonName(R.id.iv_close, "关闭")
                .toBind(view);
        return trackDialogData;
    }

    /**
     * Clears isAnim and shows again the close button and card body that startLottieAnimation hides
     * after 3 seconds, so a re-shown instance starts visible.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        isAnim=false;
        ViewUtils.setVisible(ivClose, true);
        ViewUtils.setVisible(rlLottery, true);
    }

    /**
     * The close button calls close(); any other click whose id is R.id.tv_rule opens the Android
     * rule text, or shows a toast when the message or its rule string is missing.
     */
    @OnClick({R.id.iv_close, 2131302508})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.iv_close) {
            if (id == R.id.tv_rule) {
                if (liveLotteryMsg == null || TextUtils.isEmpty(liveLotteryMsg.getAndroidRuleStr())) {
                    ToastUtils.showToast(getContext(), "规则为空");
                } else {
                    RuleDialogHelper.show2(getContext(), liveLotteryMsg.getAndroidRuleStr());
                }
            }
        } else {
            close();
        }
    }

    /**
     * Call this before showing the dialog, because initView reads the message from these arguments
     * and setArguments replaces any earlier bundle.
     */
    public void setLotteryInfo(LiveLotteryMsg info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_LOTTERY_INFO, info);
        setArguments(bundle);
    }

    public void setOnAnimListener(LotteryAnimListener onAnimListener) {
        this.onAnimListener = onAnimListener;
    }

    /**
     * Calls made before the view is bound are dropped, and a later render with status 1 overwrites
     * the text.
     */
    public void setTime(String time) {
        if (tvTimeCountDown != null) {
            tvTimeCountDown.setText(time);
        }
    }

    /**
     * Plays the bundled lottie file once (repeat count 0) and shows its view. 3000 ms later,
     * through the base class mainHandler, it hides the close button and card body; this hide runs
     * even if the animation has already ended. The message must not be null.
     */
    public void startLottieAnimation(LiveLotteryMsg liveLotteryMsg) {
        if (liveLotteryMsg.isStartAnim()) {
            if (isAnim){
                return;
            }
            isAnim=true;
            ViewUtils.setVisible(viewWaitAnim, true);
            LottieLoader loader = LottieLoader.create();
            loader.setUrl("lottie/live_lottery_wait.json");
            loader.setFromFile(true);
            loader.setRepeatCount(0);
            loader.applyTo(viewWaitAnim);

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.setVisible(ivClose, false);
                    ViewUtils.setVisible(rlLottery, false);
                }
            }, 3000);
        }
    }



    /**
     * Receives the message once the wait animation ends, with its start flag already cleared.
     */
    public interface LotteryAnimListener {
        void onAnimEnd(LiveLotteryMsg msg);
    }

    /**
     * Replaces the message and renders it again; a set start flag starts the animation only when
     * no run is active.
     */
    public void setLotteryData(LiveLotteryMsg liveLotteryMsg) {
        this.liveLotteryMsg = liveLotteryMsg;
        setLotteryData();
    }



}
