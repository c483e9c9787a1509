/*
 * A side panel for a lucky bag in a live room. It shows the bag image, a state label and an invite
 * count, and a toggle icon slides it mostly out of view. setLuckyBagLeftData stores the model and
 * bag id, loads the image, fills the invite text, then calls setTvLuckyBagLeftState, which either
 * starts a countdown from the model's times or writes a fixed state label. The countdown writes
 * each formatted time into the label, forwards ticks to the listener, and on finish switches the
 * label to the start-draw state. Bag type 9001 hides the invite row and suppresses tick callbacks.
 */
package com.torbenia.wwdz.ui.live.cashbag.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagLeftModel;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagState;
import com.torbenia.wwdz.ui.countdown.RedPacketCountDown;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * 左侧红包
 */
public class LiveLeftLuckyBagView extends RelativeLayout {
    private LuckyBagLeftModel model;
    private RelativeLayout rlBag;
    private ImageView ivToggle, luckyBagIv;
    private RelativeLayout rlLuckyBagInvite;
    private TextView tvLuckyBagInviteNumber, tv_lucky_bag_left_state;
    private RedPacketCountDown countDownTimer;
    private LuckyBagLeftListener mLuckyBagLeftListener;

    /**
     * Passed to the listener on bag clicks; clicks are ignored while it is null or empty.
     */
    private String luckyBagId;

    public LiveLeftLuckyBagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLeftLuckyBagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View rootView = View.inflate(getContext(), R.layout.layout_live_lucky_bag_left, this);
        luckyBagIv = rootView.findViewById(R.id.iv_lucky_bag_left);
        rlBag = rootView.findViewById(R.id.rl_lucky_bag);
        ivToggle = rootView.findViewById(R.id.iv_toggle);
        tv_lucky_bag_left_state = rootView.findViewById(R.id.tv_lucky_bag_left_state);
        rlLuckyBagInvite = rootView.findViewById(R.id.rl_lucky_bag_invite);
        tvLuckyBagInviteNumber = rootView.findViewById(R.id.tv_lucky_bag_invite_number);
        // The layout is set with the toggled value before the field flips, so the field and the
        // layout stay in step.
        ivToggle.setOnClickListener(view -> {
            setRlLuckyBagPosition(!collapsed);
            collapsed = !collapsed;
        });

        ClickFilter.setSafeClickListener(luckyBagIv, this::onBagViewClick);
    }

    private void onBagViewClick(View view) {
        if (mLuckyBagLeftListener != null) {
            if (!TextUtils.isEmpty(luckyBagId)) {
                mLuckyBagLeftListener.onBagClick(luckyBagId);
            }
        }
    }


    /**
     * Starts expanded; only the toggle click changes it.
     */
    boolean collapsed = false;
    /**
     * Set by setType; the value 9001 hides the invite row and suppresses tick callbacks.
     */
    int bagType;

    private void notifyTick(long millis) {
        if (mLuckyBagLeftListener != null && bagType != 9001) {
            mLuckyBagLeftListener.onTimeTick(millis, luckyBagId);
        }
    }

    /**
     * Type 9001 overrides every request to show the invite row.
     */
    private void setInviteVisible(boolean visible) {
        if (bagType == 9001) {
            visible = false;
        }
        ViewUtils.setVisible(rlLuckyBagInvite, visible);
    }

    /**
     * countDownTime is in seconds and is multiplied by 1000 here, so 90 becomes 90000 ms.
     */
    private void startCountdown(long countDownTime) {
        // Any running timer is cancelled first so that two timers never write the same label.
        cancelCountdown();
        countDownTimer = new RedPacketCountDown(countDownTime * 1000);
        countDownTimer.setCallback(new RedPacketCountDown.CountDownListener() {

            @Override
            public void onTimeChanged(String time) {
                tv_lucky_bag_left_state.setText(time);
            }

            @Override
            public void onFinish() {
                // Rebuilds the label as if the bag had moved to StartDraw; that call also cancels
                // and clears this finished timer.
                setTvLuckyBagLeftState(LuckyBagState.StartDraw.getState());
            }
        });

        countDownTimer.setTickListener(millis -> notifyTick(millis));
        countDownTimer.start();
    }

    private void setRlLuckyBagPosition(boolean collapsed) {
        ivToggle.setImageResource(collapsed ? R.drawable.icon_cash_red_packet : R.drawable.icon_account_close1);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // When collapsed, a negative 35dp left margin pushes most of the bag past the left edge;
        // when expanded, it sits 14dp in.
        layoutParams.setMargins(CommonUtil.dp2px(collapsed ? -35 : 14), 0, 0, 0);
        rlBag.setLayoutParams(layoutParams);
        setInviteVisible(!collapsed);
    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setInviteCount(String count) {
        // A null or empty count hides the invite row, but the text is still written.
        setInviteVisible(!TextUtils.isEmpty(count));
        tvLuckyBagInviteNumber.setText(count);
    }

    public void setLuckyBagLeftData(LuckyBagLeftModel model) {
        this.model = model;
        this.luckyBagId = model.getLuckyBagId();
        ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getBagImg()).build(), luckyBagIv);
        if (model.isReachStandardFlag()) {
            setInviteCount(model.getReachStandardNum());
        } else {
            // Before the target is reached, a fixed invitation text takes the place of the count.
            setInviteCount("拉好友看直播，瓜分现金");
        }
        setTvLuckyBagLeftState(model.getBagState());
    }

    public void setOnLeftLuckyBagInterface(LuckyBagLeftListener listener) {
        mLuckyBagLeftListener = listener;
    }


    public void setTvLuckyBagLeftState(int state) {
        String stateStr = "";
        // Any state other than Create stops a running countdown.
        if (state != LuckyBagState.Create.getState()) cancelCountdown();
        if (state == LuckyBagState.Create.getState()) {
            if (model != null) {
                // Remaining time is created plus viewTime minus now, then treated as seconds;
                // created 1000, viewTime "60" and now 1030 give 30 s. A result of zero or less
                // starts no timer, and the label stays empty.
                long leftTime = model.getCreated() + ValueUtils.parseLongSafe(model.getViewTime()) - model.getNowTime();
                if (leftTime > 0) startCountdown(leftTime);
            }
            stateStr = "";
        } else if (state == LuckyBagState.StartDraw.getState() || state == LuckyBagState.Receive.getState()) {
            // && binds tighter than ||, so Receive always shows received, while StartDraw shows
            // received only when the model exists and its draw flag is set.
            if (model != null && model.isDrawFlag() || state == LuckyBagState.Receive.getState()) {
                stateStr = "已领取";
            } else {
                stateStr = "待领取";
            }
        } else if (state == LuckyBagState.FinishDraw.getState()) {
            // In the drawn-out state the invite row shows only when the model reached its
            // standard.
            setInviteVisible((model != null && model.isReachStandardFlag()));
            stateStr = "已抢光";
        }
        // Any state not matched above leaves the label empty.
        tv_lucky_bag_left_state.setText(stateStr);
    }

    /**
     * Setting a type re-applies the collapse state to the invite row, so type 9001 hides it at
     * once.
     */
    public void setType(int type) {
        bagType = type;
        setInviteVisible(!collapsed);

    }


    public interface LuckyBagLeftListener {
        void onTimeTick(long msFutureRemaining, String bagId);
        void onBagClick(String bagId);
    }

}
