/*
 * Shows a lottery entry in a live room as an icon and one status label that reads countdown time,
 * drawing, or winner list. setData picks the state from lotteryStatus. With time left it starts a
 * countdown on the shared keyed timer, whose ticks update the label and listener and whose finish
 * requests fresh details. A successful detail request replaces lotteryMsg; when the id saved in
 * preferences matches, it sets UI type 2 if the current account won or 3 otherwise and reports
 * this through LotteryBannerListener. idle is false only from starting a countdown until it
 * finishes or showWinnerList runs.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.TrackView.TrackRelativeLayout;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

import java.util.HashMap;
import java.util.Map;

public class LotteryBannerView extends TrackRelativeLayout {

    @BindView(2131301699)
    TextView tvInfo;

    @BindView(2131298482)
    ImageView ivResPos;
    boolean idle = true;

    LiveLotteryMsg lotteryMsg;
    LotteryBannerListener bannerListener;

    Unbinder unbinder;

    public LotteryBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    private void startCountdown(long second) {
        // The key "LotteryBannerView" must match the one removed in showWinnerList; the argument
        // is multiplied by 1000 to build the task.
        WwdzCountdownTimer.getInstance().startKeyedCountdown(getContext(), "LotteryBannerView",
                new CountdownTask(second * 1000) {

                    @Override
                    public void onFinish() {
                        try {
                            idle = true;
                            tvInfo.setText("开奖中");
                            if (lotteryMsg != null) {
                                // A finished countdown fetches the result; the label switches to
                                // the winner list only if that request succeeds.
                                requestLotteryDetail(lotteryMsg.getLotteryId());
                            }
                            if (bannerListener != null) {
                                bannerListener.onCountdownFinished();
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    @Override
                    public void onTicks(long l) {
                        try {
                            // The tick value is divided by 1000 before formatting; an empty
                            // formatted string falls back to "00:00".
                            String time = WwdzDateUtils.formatClockHms((l / 1000));
                            if (TextUtils.isEmpty(time)) {
                                time = "00:00";
                            }
                            if (bannerListener != null) {
                                // The listener gets the waiting text with the time on a second
                                // line, while the banner label shows the time alone.
                                bannerListener.onCountdownText("等待开奖\n" + time);
                            }
                            tvInfo.setText(time);
                        } catch (Exception ignore) {
                        }
                    }
                });
    }

    private void bindViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(2131494052, this, true);
        unbinder = ButterKnife.bind(this, rootView);
    }

    private void updateWinnerState(String lotteryId) {
        // Nothing happens unless the saved id is non-empty, a message is held and the ids match;
        // for example, winnerUserId 42 against account id "42" gives type 2, and any other account
        // gives type 3.
        if (!TextUtils.isEmpty(lotteryId)) {
            if (lotteryMsg == null) {
                return;
            }
            if (lotteryId.equals(lotteryMsg.getLotteryId())) {
                if (String.valueOf(lotteryMsg.getWinnerUserId()).equals(AccountUtil.getInstance().getUserId2())) {
                    lotteryMsg.setLotteryUIType(2);
                } else {
                    lotteryMsg.setLotteryUIType(3);
                }
                if (bannerListener != null) {
                    bannerListener.onLotteryUpdated(lotteryMsg);
                }
            }
        }
    }

    public void requestLotteryDetail(String lotteryId) {
        Map<String, Object> param = new HashMap<>();
        param.put("lotteryId", lotteryId);
        LiveNetEngine.fetchLotteryInfo(getContext(), param, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object data) {
                if (success) {
                    // The cast result overwrites lotteryMsg before the null check, so a null
                    // payload leaves the banner holding no lottery; a failed request changes
                    // nothing.
                    lotteryMsg = ((LiveLotteryMsg) data);
                    if (lotteryMsg == null) {
                        return;
                    }
                    tvInfo.setText("中奖名单");
                    // The saved id defaults to empty, in which case updateWinnerState does
                    // nothing.
                    updateWinnerState(PreferenceUtil.getInstance().getStringInStore("table_live", "sp_live_lottery_id", ""));
                }
            }
        });
    }

    public boolean isIdle() {
        return idle;
    }

    public void showWinnerList() {
        idle = true;
        // Drops the countdown registered under the same key as startCountdown.
        WwdzCountdownTimer.getInstance().removeSecondCountdown(getContext(), "LotteryBannerView");
        tvInfo.setText("中奖名单");
    }

    public String getLotteryId() {
        // Returns an empty string, never null, when no lottery is held.
        return lotteryMsg != null ? lotteryMsg.getLotteryId() : "";
    }

    @OnClick(2131300121)
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped here as well as by the binding's debouncing listener;
        // clicks before any data is set are ignored.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (view.getId() == 2131300121) {
            if (lotteryMsg == null) {
                return;
            }
            if (bannerListener != null) {
                bannerListener.onDetailClicked(lotteryMsg);
            }
        }
    }

    public void setData(LiveLotteryMsg lotteryMsg) {
        // A null message is ignored, keeping the previous lottery and label.
        if (lotteryMsg == null) {
            return;
        }
        TrackViewData pos = new TrackViewData();
        pos.setAgentTraceInfo_(lotteryMsg.getAgentTraceInfo_());
        setTrackViewData(pos);
        this.lotteryMsg = lotteryMsg;
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(ivResPos.getContext(), lotteryMsg.getLotteryIconImg());
        builder.setPlaceholderRes(2131624641);
        builder.setErrorRes(2131624641);
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), ivResPos);

        // 0：未开奖；1：已开奖
        if (lotteryMsg.getLotteryStatus() == 0) {
            //还没有开奖
            long countDownMillSecond = lotteryMsg.getEndTime() - lotteryMsg.getNowTime();
            // Remaining time is endTime minus nowTime; for example, 90 and 30 give 60, which
            // starts a countdown, while 0 or less shows drawing directly and leaves idle
            // unchanged.
            if (countDownMillSecond > 0) {
                this.idle = false;
                startCountdown(countDownMillSecond);
            } else {
                tvInfo.setText("开奖中");
                if (bannerListener != null) {
                    bannerListener.onCountdownText("开奖中");
                }
            }
        } else if (lotteryMsg.getLotteryStatus() == 1) {
            // 可能是从接口查过来的 ,先显示中奖名单，不能直接显示中奖结果
            //已经出结果了
            showWinnerList();
            // For results not marked as coming from the interface, the winner state is applied at
            // once from the saved id.
            if (!lotteryMsg.isFromInterface()) {
                updateWinnerState(PreferenceUtil.getInstance().getStringInStore("table_live", "sp_live_lottery_id", ""));
            }
        }
    }

    public void setOnBannerListener(LotteryBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public interface LotteryBannerListener {
        void onLotteryUpdated(LiveLotteryMsg msg);

        void onDetailClicked(LiveLotteryMsg msg);

        void onCountdownText(String text);

        void onCountdownFinished();
    }
}
