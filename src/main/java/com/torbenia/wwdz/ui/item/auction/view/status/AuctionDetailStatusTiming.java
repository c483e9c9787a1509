/*
 * Shows an auction's remaining time as three number fields with unit labels, plus a status box
 * that slides in and out while a bid delay applies. startCountdown picks the units for the
 * remaining milliseconds and ticks an RxCountdownTimer every 1000 ms, or every 25 ms under an
 * hour. Each tick formats the time into three colon-separated fields, writes them, and re-checks
 * the status box. When formatTime sees the time drop into a smaller unit range, updateTimeUnit
 * relabels the units and restarts the timer at the new rate.
 */
package com.torbenia.wwdz.ui.item.auction.view.status;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.timer.CountdownFinishListener;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;

/**
 * 详情状态及倒计时view
 *
 */
public class AuctionDetailStatusTiming extends LinearLayout {

    @BindView(R.id.ll_auction_status_timing)
    LinearLayout ll_auction_status_timing;
    @BindView(R.id.tv_auction_status_timing)
    TextView tv_auction_status_timing;
    @BindView(R.id.tv_time_1)
    TextView tv_time_1;
    @BindView(R.id.tv_time_2)
    TextView tv_time_2;
    @BindView(R.id.tv_time_3)
    TextView tv_time_3;
    @BindView(R.id.tv_divide_1)
    TextView tv_divide_1;
    @BindView(R.id.tv_divide_2)
    TextView tv_divide_2;
    @BindView(R.id.tv_divide_3)
    TextView tv_divide_3;

    /**
     * Created on the first startCountdown and then reused; it is disposed before every restart and
     * by stopCountdown.
     */
    private RxCountdownTimer countdownTimer;
    private CountdownFinishListener countdownListener;
    /**
     * Only whether it is empty matters: when non-empty, each tick shows the delay status box.
     */
    private String delayedString = null;
    /**
     * True from the start to the end of a slide; while it is set, show and hide both return early,
     * so slides never overlap.
     */
    private boolean animating = false;
    /**
     * Set by the first updateStatusText; until then hideStatusView hides the box at once instead
     * of sliding it.
     */
    private boolean hasBeenShown = false;
    /**
     * 0 at first and at a day or more, 1 at one hour or more, 2 below one hour.
     */
    private int timeUnitMode;

    public AuctionDetailStatusTiming(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Splits ms into days, hours, minutes, seconds and hundredths (sss is the remaining
     * milliseconds divided by 10). It then picks three fields by size: dd:hh:mm at a day or more,
     * hh:mm:ss at an hour or more, and otherwise mm:ss plus hundredths. For example, 3,723,000 ms
     * gives "01:02:03", and 65,430 ms gives minute 1, second 5, sss 43, so "01:05:43". The two
     * lower branches also call updateTimeUnit, which can restart the countdown.
     */
    private String formatTime(long ms) {
        StringBuilder time = new StringBuilder();
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        long sss = ms % 1000 / 10;

        if (day > 0) {
            if (day < 10) {
                time.append("0");
            }
            time.append(day).append(":");
            if (hour < 10) {
                time.append("0");
            }
            time.append(hour).append(":");
            if (minute < 10) {
                time.append("0");
            }
            time.append(minute);
        } else if (hour > 0) {
            // Reaching this from the day range changes the mode from 0 to 1, so the labels switch
            // and the timer restarts with 1000 ms ticks.
            updateTimeUnit(1, ms);
            if (hour < 10) {
                time.append("0");
            }
            time.append(hour).append(":");
            if (minute < 10) {
                time.append("0");
            }
            time.append(minute).append(":");
            if (second < 10) {
                time.append("0");
            }
            time.append(second);
        } else {
            // The first time under an hour, mode 2 restarts the timer with 25 ms ticks so the
            // hundredths field moves.
            updateTimeUnit(2, ms);
            if (minute > 0) {
                if (minute < 10) {
                    time.append("0");
                }
                time.append(minute).append(":");
            } else {
                time.append("00").append(":");
            }
            if (second > 0) {
                if (second < 10) {
                    time.append("0");
                }
                time.append(second).append(":");
            } else {
                time.append("00").append(":");
            }
            if (sss > 0) {
                if (sss < 10) {
                    time.append("0");
                }
                time.append(sss);
            } else {
                time.append("00");
            }
        }
        return time.toString();
    }

    private void initView() {
        inflate(getContext(), R.layout.auction_detail_status_timing_view, this);
        ButterKnife.bind(this);
        tv_time_1.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_time_2.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_time_3.setTypeface(ViewUtil.getBrownRegularTypeface());
        // This gradient stays until setStatusColor replaces it with a flat color.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FFD6DB"), Color.parseColor("#FFBEC6")});
        ll_auction_status_timing.setBackground(drawable);
    }

    /**
     * Uses the same limits as formatTime: 86,400,000 ms or more gets day, hour and minute labels;
     * 3,600,000 or more gets hour, minute and second; anything less gets minute and second with an
     * empty third label. It stores the matching timeUnitMode and returns true only in the last
     * case, which startCountdown uses to pick 25 ms ticks. For example, 5,000,000 ms is mode 1 and
     * returns false.
     */
    private boolean updateUnitLabels(long ms) {
        if (ms >= 24 * 60 * 60 * 1000) {
            tv_divide_1.setText("天");
            tv_divide_2.setText("时");
            tv_divide_3.setText("分");
            timeUnitMode = 0;
            return false;
        } else if (ms >= 60 * 60 * 1000) {
            tv_divide_1.setText("时");
            tv_divide_2.setText("分");
            tv_divide_3.setText("秒");
            timeUnitMode = 1;
            return false;
        } else {
            tv_divide_1.setText("分");
            tv_divide_2.setText("秒");
            tv_divide_3.setText("");
            timeUnitMode = 2;
            return true;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showEmptyTime() {
        // Used when the countdown finishes and when a tick's text does not split into three
        // fields.
        tv_time_1.setText("00");
        tv_time_2.setText("00");
        tv_time_3.setText("00");
    }

    @SuppressLint("SetTextI18n")
    private void setDoingText(String[] time) {
        tv_time_1.setText(time[0]);
        tv_time_2.setText(time[1]);
        tv_time_3.setText(time[2]);
    }

    public void stopCountdown() {
        // Stops ticking but keeps the timer for reuse; it does nothing if no countdown ever
        // started.
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
    }

    public void updateTimeUnit(int mode, long ms) {
        // mode 1为小时/分钟/秒，2为分钟/秒/毫秒
        if (timeUnitMode != mode) {
            updateUnitLabels(ms);
            startCountdown(ms);
        }
    }

    public void setStatusColor(@ColorInt int bgColor, @ColorInt int textColor) {
        try {
            // Replaces the initial gradient with a flat color; any exception is printed.
            ll_auction_status_timing.setBackground(new ColorDrawable(bgColor));
            tv_auction_status_timing.setTextColor(textColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateStatusText(long ms) {
        // A time of 0 hides the box even when a delay string is set; the show branch below can
        // then run on the same call.
        if (ValueUtils.isEmptyText(delayedString) || ms == 0) {
            hideStatusView();
        }
        if (ValueUtils.isNotEmptyText(delayedString)) {
            // 300,000 ms is five minutes: above it the box reads the in-delay text, and at or
            // below it the two-line five-minute delay text. For example, 200,000 ms with a delay
            // set shows the two-line text.
            if (ms > 300000) {
                showStatusView();
                tv_auction_status_timing.setText("延时中");
            } else {
                showStatusView();
                tv_auction_status_timing.setText("出价延时\n5分钟");
            }
        } else {
            hideStatusView();
        }
        // After the first call, hides animate instead of happening at once.
        hasBeenShown = true;
    }

    public void startCountdown(long ms) {
        if (countdownTimer == null) {
            countdownTimer = RxCountdownTimer.create();
        }
        // Any running countdown is stopped and the units are relabeled even when ms is not
        // positive. With 0 or less nothing ticks, the fields keep their old text, and the finish
        // listener is not called.
        countdownTimer.dispose();
        boolean secondMode = updateUnitLabels(ms);
        if (ms > 0) {
            // Under an hour it ticks every 25 ms so hundredths update; otherwise every 1000 ms.
            countdownTimer.startMillisCountdown(null, secondMode ? 25 : 1000, new CountdownTask(ms) {
                @Override
                public void onFinish() {
                    // The fields are zeroed before the listener is notified.
                    showEmptyTime();
                    if (countdownListener != null) {
                        countdownListener.onFinish();
                    }
                }

                @Override
                public void onTicks(long millisInFuture) {
                    String time = formatTime(millisInFuture);
                    // Each branch of formatTime yields three colon-separated fields for a
                    // non-negative time, so those are written directly.
                    if (!TextUtils.isEmpty(time) && time.split(":").length == 3) {
                        setDoingText(time.split(":"));
                    } else {
                        showEmptyTime();
                    }
                    // The status box is checked on every tick with the remaining time.
                    updateStatusText(millisInFuture);
                }
            });
        }
    }

    public void hideStatusView() {
        // Before the first status update the box is hidden at once, with no slide.
        if (!hasBeenShown) {
            ViewUtils.setVisible(ll_auction_status_timing, false);
            return;
        }
        if (!ViewUtils.isVisible(ll_auction_status_timing) || animating) {
            return;
        }
        // This whole view, not just the box, slides right by the box's measured width over 500 ms.
        // The box then ends INVISIBLE, so it keeps its layout space.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX",
                0, ll_auction_status_timing.getMeasuredWidth());
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                if (!hasBeenShown) {
                    ViewUtils.setVisible(ll_auction_status_timing, false);
                } else {
                    ll_auction_status_timing.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        animator.start();
    }

    public void showStatusView() {
        // Returns early if the box is already visible or a slide is running, so calling this on
        // every tick does not restart the slide.
        if (ViewUtils.isVisible(ll_auction_status_timing) || animating) {
            return;
        }
        // This is the reverse slide: it starts offset by the box's width and moves back to 0, and
        // the box becomes visible when the slide starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX",
                ll_auction_status_timing.getMeasuredWidth(), 0);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
                ViewUtils.setVisible(ll_auction_status_timing, true);
            }
        });
        animator.start();
    }

    public void setCountdownListener(CountdownFinishListener listener) {
        // The listener is read only at finish time, so it can be set before or after
        // startCountdown.
        countdownListener = listener;
    }

    public void setDelayedString(String delayedString) {
        // Takes effect on the next tick through updateStatusText.
        this.delayedString = delayedString;
    }

    public void setTimeColor(@ColorInt int timeColor) {
        // A color of 0 is ignored and the current colors stay. The null checks return quietly when
        // the fields are not bound.
        if (timeColor == 0) {
            return;
        }
        try {
            if (tv_time_1 == null || tv_time_2 == null || tv_time_3 == null) {
                return;
            }
            tv_time_1.setTextColor(timeColor);
            tv_time_2.setTextColor(timeColor);
            tv_time_3.setTextColor(timeColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AuctionDetailStatusTiming(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}
