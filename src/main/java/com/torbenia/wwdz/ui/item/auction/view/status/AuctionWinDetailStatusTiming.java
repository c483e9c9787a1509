/*
 * Draws an auction countdown as three number fields with unit labels and slides a side status
 * panel in or out as the end nears. scheduleUpdate posts a CountdownStarter, which sets the labels
 * and starts an RxCountdownTimer. Its CountdownTickListener formats each tick with formatTime,
 * fills the fields and, when delay checks apply, calls updateDelayState to pick the panel text and
 * slide. formatTime restarts the countdown through switchUnitMode when the time crosses into a
 * smaller unit range. The timer task and the animators share unitMode, animating and
 * timingStarted.
 */
package com.torbenia.wwdz.ui.item.auction.view.status;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.timer.CountdownFinishListener;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;

public class AuctionWinDetailStatusTiming extends LinearLayout {
    @BindView(R.id.ll_auction_status_timing)
    LinearLayout ll_auction_status_timing;
    @BindView(R.id.tv_state_title)
    TextView tv_state_title;
    @BindView(R.id.tv_auction_status_timing)
    TextView tv_auction_status_timing;
    @BindView(R.id.tv_divide_1)
    TextView tv_divide_1;
    @BindView(R.id.tv_time_1)
    TextView tv_time_1;
    @BindView(R.id.tv_divide_2)
    TextView tv_divide_2;
    @BindView(R.id.tv_time_2)
    TextView tv_time_2;
    @BindView(R.id.tv_divide_3)
    TextView tv_divide_3;
    @BindView(R.id.tv_time_3)
    TextView tv_time_3;
    @BindView(R.id.ll_delayedString)
    LinearLayout ll_delayedString;
    @BindView(R.id.tv_delayedString)
    TextView tv_delayedString;

    /**
     * Set by setAuctionInfo; updateDelayState only tests whether it is empty.
     */
    private String delayedText = null;

    /**
     * Package-visible so CountdownStarter can create, dispose and restart it.
     */
    RxCountdownTimer countdownTimer;
    private int unitMode; //单位：1为时/分，2为分/秒
    CountdownFinishListener countdownListener;
    /**
     * True while a slide runs; slideIn, and slideOut once timing has started, return early while
     * it is set, so a second slide does not start mid-animation.
     */
    private boolean animating = false;
    /**
     * Read by CountdownTickListener through MessageTypes.isSpecialGift to skip the delay panel.
     */
    int auctionId;

    public AuctionWinDetailStatusTiming(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public AuctionWinDetailStatusTiming(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Returns three colon-separated fields for CountdownTickListener to split into the text views.
     * From one day up they are days:hours:minutes, from one hour hours:minutes:seconds, and below
     * that minutes:seconds:hundredths. 90,061,000 ms is 90061 s, giving 1 day, 1 h and 1 min, so
     * 01:01:01. 3,725,000 ms gives 01:02:05 and 65,430 ms gives 01:05:43. The two lower branches
     * call switchUnitMode, so formatting a tick can restart the countdown.
     */
    final String formatTime(long millis) {
        StringBuilder result = new StringBuilder();
        long kMillisOfSecond = 1000;
        long kSecondOfDay = 24 * 60 * 60;
        long kSecondOfHour = 3600;
        long kSecondOfMinute = 60;
        long kMillisOfPoint = 10;

        long days = (millis / kMillisOfSecond) / kSecondOfDay;
        long hours = ((millis / kMillisOfSecond) % kSecondOfDay) / kSecondOfHour;
        long minutes = (((millis / kMillisOfSecond) % kSecondOfDay) % kSecondOfHour) / kSecondOfMinute;
        long seconds = ((((millis / kMillisOfSecond) % kSecondOfDay) % kSecondOfHour) % kSecondOfMinute) % kSecondOfMinute;
        long points = (millis % kMillisOfSecond) / kMillisOfPoint;

        if (days > 0) {
            if (days < 10) {
                result.append("0");
            }
            result.append(days);
            result.append(":");

            if (hours < 10) {
                result.append("0");
            }
            result.append(hours);
            result.append(":");

            if (minutes < 10) {
                result.append("0");
            }
            result.append(minutes);
        } else if (hours > 0) {
            // Does nothing while unitMode is already 1; it restarts the countdown when, for
            // example, the time drops from the day range into hours.
            switchUnitMode(1, millis);
            if (hours < 10) {
                result.append("0");
            }
            result.append(hours);
            result.append(":");

            if (minutes < 10) {
                result.append("0");
            }
            result.append(minutes);
            result.append(":");

            if (seconds < 10) {
                result.append("0");
            }
            result.append(seconds);
        } else {
            // Moving to mode 2 below one hour restarts the timer, which CountdownStarter then runs
            // at 25 ms ticks so the hundredths field updates.
            switchUnitMode(2, millis);
            if (minutes > 0) {
                if (minutes < 10) {
                    result.append("0");
                }
                result.append(minutes);
                result.append(":");
            } else {
                result.append("00");
                result.append(":");
            }

            if (seconds > 0) {
                if (seconds < 10) {
                    result.append("0");
                }
                result.append(seconds);
                result.append(":");
            } else {
                result.append("00");
                result.append(":");
            }

            if (points > 0) {
                if (points < 10) {
                    result.append("0");
                }
                result.append(points);
            } else {
                result.append("00");
            }
        }
        return result.toString();
    }

    /**
     * Typefaces are set after binding, because the time fields are only assigned by
     * ButterKnife.bind.
     */
    private void init(){
        inflate(getContext(), R.layout.module_item_view_auction_status_timer, this);
        ButterKnife.bind(this);
        tv_time_1.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_time_2.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_time_3.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    // returns true when less than an hour is left, so the countdown ticks fast
    final boolean updateUnitLabels(long millis){
        // The day range (86,400,000 ms and up) sets labels but leaves unitMode as it was. The hour
        // range sets unitMode 1, and the rest sets 2 with a blank third label, since the third
        // field then holds hundredths.
        if (millis >= 24 * 60 * 60 * 1000) {
            tv_divide_1.setText("天");
            tv_divide_2.setText("时");
            tv_divide_3.setText("分");
            return false;
        } else if (millis >= 60 * 60 * 1000) {
            tv_divide_1.setText("时");
            tv_divide_2.setText("分");
            tv_divide_3.setText("秒");
            unitMode = 1;
            return false;
        }else{
            tv_divide_1.setText("分");
            tv_divide_2.setText("秒");
            tv_divide_3.setText("");
            unitMode = 2;
        }
        return true;
    }

    @SuppressLint("SetTextI18n")
    final void resetTimeText(){
        tv_time_1.setText("00");
        tv_time_2.setText("00");
        tv_time_3.setText("00");
    }

    @SuppressLint("SetTextI18n")
    final void setDoingText(String[] texts){
        tv_time_1.setText(texts[0]);
        tv_time_2.setText(texts[1]);
        tv_time_3.setText(texts[2]);
    }

    /**
     * The null check covers calls made before any CountdownStarter has run.
     */
    public void stopCountdown(){
        if (null != countdownTimer) {
            countdownTimer.dispose();
        }
    }

    /**
     * Relabels now and posts a fresh CountdownStarter for millis with delay checks on; that
     * starter disposes the running timer and replaces its task.
     */
    public void switchUnitMode(int mode, long millis) {
        if (unitMode != mode) {
            updateUnitLabels(millis);
            scheduleUpdate(millis, true);
        }
    }

    public void setAuctionInfo(String delayedText, int auctionId){
        this.delayedText = delayedText;
        this.auctionId = auctionId;
    }

    /**
     * The side panel depends on the remaining millis and on whether delayedText is set, with
     * 300,000 ms (5 minutes) as the boundary. Below it, the panel slides in with the bid-extension
     * text. Above it with delayedText set, the panel slides in with the delayed text. At exactly
     * 300,000 ms, or above it without delayedText, the panel slides out. Setting timingStarted
     * afterwards makes later slideOut calls animate over 500 ms instead of snapping.
     */
    public void updateDelayState(long millis) {
        // 倒计时小于5分钟需要提醒
        if (ValueUtils.isEmptyText(delayedText) && millis == 0) {
            slideOut();
        }
        if(ValueUtils.isNotEmptyText(delayedText) && millis > 1000*60*5){
            slideIn();
            tv_auction_status_timing.setText("延时中");
        } else if (millis < 1000*60*5) {
            slideIn();
            tv_auction_status_timing.setText("出价延时\n5分钟");
        } else {
            slideOut();
        }

        timingStarted = true;
    }

    public void setCountdownListener(CountdownFinishListener countdownListener){
        this.countdownListener = countdownListener;
    }

    public void setTextContent(String text) {
        tv_state_title.setText(text);
    }

    /**
     * A colour of 0 means none and keeps the current text colours; the call also does nothing
     * while any time field is unbound.
     */
    public void setTimeColor(int color) {
        if (color == 0 ||
                tv_time_1 == null || tv_time_2 == null || tv_time_3 == null) {
            return;
        }
        tv_state_title.setTextColor(color);
        tv_time_1.setTextColor(color);
        tv_time_2.setTextColor(color);
        tv_time_3.setTextColor(color);
        tv_divide_1.setTextColor(color);
        tv_divide_2.setTextColor(color);
        tv_divide_3.setTextColor(color);
    }

    /**
     * Queues the starter on the inner layout's message queue rather than starting the timer within
     * the caller.
     */
    public void scheduleUpdate(long millis, boolean checkDelay) {
        ll_auction_status_timing.post(new CountdownStarter(this, millis, checkDelay));
    }

    /**
     * Stays false until a delay update or a tick marks the countdown as started; until then
     * slideOut hides the panel instantly.
     */
    boolean timingStarted = false;
    /**
     * Shifts this whole view right by the inner layout's measured width. Before timingStarted the
     * slide takes 0 ms and ends by hiding the layout through ViewUtils. Afterwards it is skipped
     * when the layout is hidden or an animation runs, lasts 500 ms, and ends with INVISIBLE, which
     * keeps the layout's space.
     */
    public void slideOut() {
        long duration = 0;
        if (!timingStarted) {
            duration = 0;
        } else {
            if (!ViewUtils.isVisible(ll_auction_status_timing) || animating) {
                return;
            }
            duration = 500;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", 0f, ll_auction_status_timing.getMeasuredWidth());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                if (!timingStarted) {
                    ViewUtils.setViewVisible(ll_auction_status_timing,false);
                } else {
                    ll_auction_status_timing.setVisibility(INVISIBLE);
                }
            }
        });
        animator.start();
    }

    /**
     * Runs only while the layout is hidden and nothing is animating. The layout becomes visible as
     * the 500 ms slide starts, so repeated calls from every tick start at most one slide.
     */
    public void slideIn() {
        if (!ViewUtils.isVisible(ll_auction_status_timing) && !animating) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", ll_auction_status_timing.getMeasuredWidth(), 0);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                    ViewUtils.setViewVisible(ll_auction_status_timing, true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                }
            });
            animator.start();
        }
    }

}
