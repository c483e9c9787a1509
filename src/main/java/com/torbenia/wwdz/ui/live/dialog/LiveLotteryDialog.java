/*
 * Shows a live-room lottery popup whose layout depends on the message's UI state (1 running, 2
 * won, 3 not won) and lottery type (1 chat keyword, 3 follow, 4 one-yuan). setLotteryInfo stores
 * the message in the fragment arguments. initView then reads it back through initData and lets
 * setLotteryData choose the title, tips and button helpers before initGoodsInfo fills the prize. A
 * button click goes to submitByState, which closes the popup, opens an order route, sends a
 * keyword through the listener or calls joinLiveLottery, whose success handler branches on type.
 * currentLotteryType and oneYuanParticipateToast carry results out to the dismiss listener and the
 * host.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.identifylive.dialog.RuleDialogHelper;
import com.torbenia.wwdz.ui.live.interaction.dialog.LiveInputListener;
import com.torbenia.wwdz.ui.live.model.LiveConfirmOrder;
import com.torbenia.wwdz.ui.live.model.LiveConfirmOrderEntity;
import com.torbenia.wwdz.ui.live.retrofit.UserNetEngine;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

public class LiveLotteryDialog extends WwdzBaseTipsDialog {

    /**
     * Bundle key under which setLotteryInfo stores the parcelable message and initData reads it
     * back; both must use this same constant.
     */
    public static final String KEY_LOTTERY_INFO = "KEY_LOTTERY_MSG";
    public static final String TAG = "LiveLotteryDialog";
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(2131297800)
    ImageView ivGoods;
    @BindView(2131301597)
    TextView tvGoodsName;

    @BindView(2131302474)
    TextView tvResultInfo;
    @BindView(2131298901)
    View yiyuanTitleLayout;
    @BindView(2131298899)
    TextView yiyuanTitleTextView;

    @BindView(2131302272)
    TextView tvPriceLable;
    @BindView(2131302259)
    TextView tvPrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(2131298900)
    View yiyuanCountDownLayout;
    @BindView(2131298897)
    TextView yiyuanCountDownTextView;
    @BindView(2131303021)
    TextView tvWinGoodsTips;
    @BindView(2131297825)
    ImageView ivAnchor;
    @BindView(2131303022)
    TextView tvWinUserInfo;
    @BindView(2131301973)
    TextView tvLotteryBtn;
    @BindView(2131298896)
    TextView countDownTextView;
    @BindView(2131298893)
    ImageView oneYuanDescImageView;

    @BindView(2131300109)
    RelativeLayout rlPrizeBg;
    @BindView(2131297100)
    View divide;

    private LiveLotteryMsg liveLotteryMsg;
    // 关闭时传给 onDissmissListener 的抽奖UI类型
    private int currentLotteryType = -1;
    /**
     * Toast text from a successful one-yuan join; it survives close() so it can be read through
     * getOneYuanParticipateToast until clearOneYuanParticipateToast resets it.
     */
    private String oneYuanParticipateToast;

    /**
     * Key of the auto-close countdown in the shared WwdzCountdownTimer; starting and removing must
     * pass the same key or the removal misses the running timer.
     */
    public static final String TAG_5S_COUNT_DOWN_TIMER = "5sCountdownTimer";

    public void clearOneYuanParticipateToast() {
        oneYuanParticipateToast = null;
    }

    private LiveInputListener onTextSendListener;

    /**
     * Package-private; onDismiss calls it only when it is non-null.
     */
    OnDismissListener onDissmissListener;

    public void setOnDissmissListener(OnDismissListener onDissmissListener) {
        this.onDissmissListener = onDissmissListener;
    }

    public void setOnTextSendListener(LiveInputListener onTextSendListener) {
        this.onTextSendListener = onTextSendListener;
    }

    @Override
    public int getLayoutId() {
        return 2131494050;
    }

    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    protected int getDialogWidth() {
        return ViewUtil.dpToPx(313f);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    public void initView() {
        // Set before initData so any countdown text shown later already uses this typeface.
        yiyuanCountDownTextView.setTypeface(ViewUtil.getBrownBoldTypeface());

        initData();
    }

    /**
     * Must run before the view is created, since initView reads the arguments only once; it
     * replaces any existing arguments with a bundle holding just this message.
     */
    public void setLotteryInfo(LiveLotteryMsg lotteryMsg) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_LOTTERY_INFO, lotteryMsg);
        setArguments(bundle);
    }

    private void initData() {
        // Without arguments setLotteryInfo was never called, so every view keeps its layout
        // defaults.
        if (getArguments() == null) {
            return;
        }
        liveLotteryMsg = getArguments().getParcelable(KEY_LOTTERY_INFO);

        setLotteryData();
    }

    /**
     * Any other uiType skips all state-specific views and goes straight to initGoodsInfo. Under
     * uiType 1, a lotteryType other than 1, 3 or 4 still leaves the title, tips and button
     * untouched.
     */
    private void setLotteryData() {
        if (liveLotteryMsg == null) {
            return;
        }
        final int uiType = liveLotteryMsg.getLotteryUIType();
        final int lotteryType = liveLotteryMsg.getLotteryType();
        if (uiType == 1) {
            // 已开始的抽奖，显示开奖概率以及参与条件，邀请用户参与抽奖
            changeCenterRewardStyle(false);
            final String title = liveLotteryMsg.getWinnProbabilityDesc();// 用于显示中奖概率
            final String tips = liveLotteryMsg.getParticipationConditions();// 参与条件
            if (lotteryType == 1) {
                // 流量抽奖， 用户未参与，只显示 邀请发送口令去抽奖
                showCommonTitle(title);
                showLotteryTips(tips);
                initButtonInfo("发送口令抽奖");
            } else if (lotteryType == 3) {
                // 关注抽奖，用户未参与，邀请关注
                showCommonTitle(title);
                showLotteryTips(tips);
                if (liveLotteryMsg.isFollow()) {
                    initButtonInfo("参与抽奖");
                } else {
                    initButtonInfo("关注直播间并参与抽奖");
                }
            } else if (lotteryType == 4) {
                showOneYuanTitle();
                showOneYuanCountDown("");
                initOneYuanJoinButtonInfo("支付1元");
            }
            // Only messages flagged isFromPopup start the five-second auto-close; otherwise
            // countDownTextView keeps its layout visibility.
            if (liveLotteryMsg.isFromPopup()) {
                startDismissCountdownTimer();
            }
        } else if (uiType == 2) {
            // 已中奖
            changeCenterRewardStyle(false);
            final String title = liveLotteryMsg.getWinnerDesc();
            // 1元抽奖特殊处理
            if (lotteryType == 4) {
                showOneYuanPartInTitle(title);
                initButtonInfo("继续观看直播");
            } else {
                showCommonTitle(title);
                initButtonInfo("前往领取页面");
            }

            showLotteryTips(liveLotteryMsg.getReceivePrizeTips());

            hideCountDownTextView();
        } else if (uiType == 3) {
            changeCenterRewardStyle(true);
            // 未中奖， 显示中奖用户，邀请用户继续观看直播
            showWinnerUserInfo(liveLotteryMsg);
            initButtonInfo("继续观看直播");
            hideCountDownTextView();
            // A stored id that is empty or differs from this lottery's id means the user is
            // treated as not having joined. Example: stored "A", message "B", so unParticipate is
            // true.
            String lastLotteryId = PreferenceUtil.getInstance().getStringInStore("table_live", "sp_live_lottery_id", "");
            boolean unParticipate = (TextUtils.isEmpty(lastLotteryId) || !lastLotteryId.equals(liveLotteryMsg.getLotteryId()));

            final String notParticipateTip = liveLotteryMsg.getNotPartInDesc();// 未参与时的提示
            final String notWinnerTip = liveLotteryMsg.getNotWinnerDesc();// 未中奖提示
            if (lotteryType == 4) {
                if (unParticipate) {
                    showLotteryTips("");
                    showCommonTitle(notParticipateTip);
                } else {
                    showLotteryTips("将在12小时内退还您1元抽奖的金额");
                    showOneYuanPartInTitle(notWinnerTip);
                }
            } else {
                if (unParticipate) {
                    showCommonTitle(notParticipateTip);
                } else {
                    showOneYuanPartInTitle(notWinnerTip);
                }
                showLotteryTips("");
            }
        }

        // Runs for every uiType, including unknown ones, whenever the message is non-null.
        initGoodsInfo(liveLotteryMsg);
    }

    // 1元抽奖参与中的title
    private void showOneYuanTitle() {
        ViewUtils.setVisible(yiyuanTitleLayout, true);
        ViewUtils.setVisible(yiyuanTitleTextView, false);
        ViewUtils.setVisible(tvResultInfo, false);
    }

    // 1元抽奖 结果文案的title样式
    private void showOneYuanPartInTitle(String content) {
        ViewUtils.setVisible(yiyuanTitleLayout, false);
        ViewUtils.setVisible(yiyuanTitleTextView, true);
        yiyuanTitleTextView.setText(content);

        ViewUtils.setVisible(tvResultInfo, false);
    }

    // 1元抽奖 参与中的倒计时
    private void showOneYuanCountDown(String text) {
        ViewUtils.setVisible(tvWinGoodsTips, false);
        ViewUtils.setVisible(yiyuanCountDownLayout, true);
        yiyuanCountDownTextView.setText(text);
    }

    // 通用title样式
    private void showCommonTitle(String content) {
        // The three title helpers each show exactly one of yiyuanTitleLayout, yiyuanTitleTextView
        // and tvResultInfo, so the last helper called decides the title.
        ViewUtils.setVisible(yiyuanTitleLayout, false);
        ViewUtils.setVisible(yiyuanTitleTextView, false);
        ViewUtils.setVisible(tvResultInfo, true);
        tvResultInfo.setText(content);
    }

    // 通用tips 说明
    private void showLotteryTips(String content) {
        // Shares a slot with showOneYuanCountDown: each hides the other's view, so the later call
        // wins.
        ViewUtils.setVisible(yiyuanCountDownLayout, false);
        ViewUtils.setVisible(tvWinGoodsTips, true);
        tvWinGoodsTips.setText(content);
    }

    private void hideCountDownTextView() {
        ViewUtils.setVisible(countDownTextView, false);
    }

    private void initGoodsInfo(LiveLotteryMsg lotteryMsg) {
        tvGoodsName.setText(lotteryMsg.getPrizeName());
        // An empty price hides the price, unit and label together; nothing in this class shows
        // them again.
        if (!TextUtils.isEmpty(lotteryMsg.getPrizePrice())) {
            tvPrice.setText(lotteryMsg.getPrizePrice());
        } else {
            ViewUtils.setVisible(tvPrice, false);
            ViewUtils.setVisible(tvUnit, false);
            ViewUtils.setVisible(tvPriceLable, false);
        }
        loadImg(ivGoods, lotteryMsg.getPrizeImg(), ViewUtil.dpToPx(2f));
    }

    private void loadImg(ImageView imageView, String imgUrl, int radius) {
        // Skips the memory cache and shows the placeholder until loading finishes; radius is
        // passed on as the blur radius.
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imgUrl);
        requestBuilder.setPlaceholderRes(2131232203);
        requestBuilder.setBlurRadius(radius);
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), imageView);
    }

    private void showWinnerUserInfo(LiveLotteryMsg lotteryMsg) {
        // Fills the avatar and nickname views that changeCenterRewardStyle(true) makes visible.
        tvWinUserInfo.setText(lotteryMsg.getWinnerUnick());
        ImageLoader.RequestBuilder requestBuilder =
            ImageLoader.RequestBuilder.fromContextUrl(getContext(), lotteryMsg.getWinnerHead());
        requestBuilder.setPlaceholderRes(2131232203);
        requestBuilder.setDontAnimate(true);
        ImageLoader.load(requestBuilder.build(), ivAnchor);
    }

    private void initButtonInfo(String text) {
        ViewUtils.setVisible(oneYuanDescImageView, false);
        tvLotteryBtn.setText(text);
    }

    private void initOneYuanJoinButtonInfo(String text) {
        ViewUtils.setVisible(oneYuanDescImageView, true);
        tvLotteryBtn.setText(text);
    }

    private void startDismissCountdownTimer() {
        ViewUtils.setVisible(countDownTextView, true);
        // Five-second keyed countdown. onTicks shows whole remaining seconds and onFinish calls
        // close(). Any exception while updating the label is swallowed so it does not leave the
        // tick.
        WwdzCountdownTimer.getInstance().startKeyedCountdown(getContext(), TAG_5S_COUNT_DOWN_TIMER, new CountdownTask(5 * 1000L) {
            @Override
            public void onFinish() {
                close();
            }

            @Override
            public void onTicks(long l) {
                try {
                    // Integer division truncates, so 4999 ms shows as "4s".
                    long time = l / 1000;
                    countDownTextView.setText(time + "s后关闭");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Removing the keyed timer stops onFinish from calling close(); onDestroyView also calls this.
     */
    public void cancelDismissCountdownTimer() {
        WwdzCountdownTimer.getInstance().removeSecondCountdown(getContext(), TAG_5S_COUNT_DOWN_TIMER);
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super so the timer cannot keep ticking against a destroyed view.
        cancelDismissCountdownTimer();
        super.onDestroyView();
    }

    @OnClick({R.id.iv_close, 2131302508, 2131301973})
    public void onViewClicked(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.iv_close) {
            close();
        } else if (viewId == R.id.tv_lottery_btn) {
            submitByState();
        } else if (viewId == R.id.tv_rule) {
            if (liveLotteryMsg == null || TextUtils.isEmpty(liveLotteryMsg.getAndroidRuleStr())) {
                ToastUtils.showToast(getContext(), "规则为空");
            } else {
                RuleDialogHelper.show2(getContext(), liveLotteryMsg.getAndroidRuleStr());
            }
        }
    }

    // 根据状态提交不同的内容
    private void submitByState() {
        if (liveLotteryMsg == null) {
            return;
        }
        // Recorded so onDismiss reports the state the user acted on; a dismissal with no submit
        // since the last report passes -1.
        currentLotteryType = liveLotteryMsg.getLotteryUIType();
        String lotteryId = liveLotteryMsg.getLotteryId();
        int lotteryType = liveLotteryMsg.getLotteryType();
        int lotteryUIType = liveLotteryMsg.getLotteryUIType();
        if (lotteryUIType == 3) {
            // 未中奖
            // 关闭弹窗
            close();
        } else if (lotteryUIType == 2) {
            // 打开订单路由，关闭弹窗
            String orderRouter = liveLotteryMsg.getOrderRouter();
            if (!TextUtils.isEmpty(orderRouter)) {
                SchemeUtil.openUrl(getContext(), orderRouter);
            }
            close();
        } else if (lotteryUIType == 1) {
            // The keyword path sends and closes only when both a listener and a keyword exist;
            // otherwise the click does nothing and the popup stays open.
            if (lotteryType == 1) {
                // 发公聊口令参与抽奖， liveLotteryMsg chatKeyWord
                if (onTextSendListener != null && !TextUtils.isEmpty(liveLotteryMsg.getChatKeyWord())) {
                    onTextSendListener.onTextSend(liveLotteryMsg.getChatKeyWord(), false);
                    ToastUtils.showToastText(getActivity(), "口令发送成功");
                    close();
                }
            } else {
                // Follow, one-yuan and any other type join over the network; the outcome is
                // handled in participateLiveLottery.
                participateLiveLottery(lotteryId, lotteryType);
            }
        }
    }

    // 参与抽奖
    private void participateLiveLottery(String lotteryId, int lotteryType) {
        // onFailure shows the server message, or a generic retry text when there is no response.
        // onSuccess only handles types 3 and 4, so any other type gets no feedback and the popup
        // stays open.
        UserNetEngine.joinLiveLottery(lotteryId).subscribe(new WwdzObserver<WwdzNetResponse<LiveConfirmOrderEntity>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveConfirmOrderEntity> response) {
                String message = (response != null) ? response.getMessage() : "服务器开小差，请稍后重试！";
                ToastUtils.showToastText(LiveLotteryDialog.this.getContext(), message);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<LiveConfirmOrderEntity> response) {
                switch (lotteryType) {
                    case 3: {
                        handOneFollowResult(response);
                        break;
                    }
                    case 4: {
                        handOneYuanResult(response);
                        break;
                    }
                }
            }
        });
    }

    private void handOneYuanResult(@NonNull WwdzNetResponse<LiveConfirmOrderEntity> response) {
        // Null data leaves the popup open without feedback. Otherwise the toast is kept, the order
        // page opens when an order and an activity exist, and the popup closes.
        LiveConfirmOrderEntity data = response.getData();
        if (data != null) {
            oneYuanParticipateToast = data.getToast();
            LiveConfirmOrder liveConfirmOrder = data.getLiveConfirmOrder();
            if (liveConfirmOrder != null && getActivity() != null) {
                LiveUtil.openLiveOrder(getActivity(), liveConfirmOrder.getOrderId(), liveConfirmOrder.getRoomId());
            }
            close();
        }
    }

    private void handOneFollowResult(@NonNull WwdzNetResponse<LiveConfirmOrderEntity> response) {
        // A user not yet following gets an EventBus message with code 8047 instead of a toast; a
        // follower sees the server's message. Both paths close.
        if (!liveLotteryMsg.isFollow()) {
            EventBusUtils.postEvent(new EventMessage<>(8047));
        } else {
            ToastUtils.showToastText(getContext(), response.getMessage());
        }

        close();
    }

    public String getOneYuanParticipateToast() {
        return oneYuanParticipateToast;
    }

    public interface OnDismissListener {
        void onLotteryDismiss(int lotteryUIType);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDissmissListener != null) {
            onDissmissListener.onLotteryDismiss(currentLotteryType);
            currentLotteryType = -1;
        }
    }

    /**
     * Only a running one-yuan lottery shows newTime; every other state ignores the call.
     */
    public void updateCountDown(String newTime, long endTime) {
        // 当前1元抽奖并且为未参与状态，则刷新倒计时
        if (liveLotteryMsg != null) {
            final int lotteryType = liveLotteryMsg.getLotteryType();
            final int uiType = liveLotteryMsg.getLotteryUIType();
            if (lotteryType == 4 && uiType == 1) {
                showOneYuanCountDown(newTime);
            }
        }
    }

    /**
     * isWin is true only for uiType 3, which shows the winner. It reveals the divider, avatar and
     * nickname, swaps the background and sets the height to 140dp instead of 92dp.
     */
    private void changeCenterRewardStyle(boolean isWin) {
        ViewUtils.setVisible(divide, isWin);
        ViewUtils.setVisible(ivAnchor, isWin);
        ViewUtils.setVisible(tvWinUserInfo, isWin);

        Drawable drawable = ContextCompat.getDrawable(getContext(), isWin ? 2131624640 : 2131624643);
        ViewCompat.setBackground(rlPrizeBg, drawable);
        // The height is converted from dp to pixels and reapplied through setLayoutParams so the
        // new size takes effect.
        ViewGroup.LayoutParams layoutParams = rlPrizeBg.getLayoutParams();
        layoutParams.height = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(isWin ? 140f : 92f);
        rlPrizeBg.setLayoutParams(layoutParams);
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isConfirm) {
        TrackDialogData defTrackDialogData = new TrackDialogData();
        if (liveLotteryMsg != null) {
            defTrackDialogData.setAgentTraceInfo_(liveLotteryMsg.getAgentTraceInfo_());
            // 处理埋点文描
            if (liveLotteryMsg.getLotteryUIType() == 1) {
                defTrackDialogData.setTitle("直播抽奖_发送口令");
            } else if (liveLotteryMsg.getLotteryUIType() == 2) {
                defTrackDialogData.setTitle("直播抽奖_已中奖_奖品" + liveLotteryMsg.getPrizeId());
            } else if (liveLotteryMsg.getLotteryUIType() == 3) {
                defTrackDialogData.setTitle("直播抽奖_未中奖");
            }
        }
        defTrackDialogData.bindButtonName(R.id.iv_close, "关闭").toBind(view);
        return defTrackDialogData;
    }
}
