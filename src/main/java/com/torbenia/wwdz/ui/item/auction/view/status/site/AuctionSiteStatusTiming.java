/*
 * Renders an auction countdown across up to four digit cells with divider labels between them,
 * driven by an RxCountdownTimer. startCountdown picks a layout level from the remaining time
 * through updateDividers, records a deadline on the elapsed-realtime clock, and ticks once a
 * second, or every 25 ms when under an hour. Each tick formats the remaining time with formatTime
 * and splits it on colons into the cells. When a tick drops below a day or below an hour,
 * formatTime calls switchLevel, which restarts the countdown with the new layout and tick rate.
 * Detaching disposes the timer but keeps the deadline, and attaching again resumes from it.
 */
package com.torbenia.wwdz.ui.item.auction.view.status.site;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.RxCountdownTimer;
import com.torbenia.wwdz.view.base.timer.CountdownFinishListener;
import com.torbenia.wwdz.view.base.timer.CountdownTask;

public class AuctionSiteStatusTiming extends LinearLayout {

    /**
     * Digit cells, filled left to right from the colon-separated parts of formatTime; the fourth
     * cell is shown only at the day level.
     */
    @BindView(R.id.tv_time_1)
    TextView tv_time_1;
    @BindView(R.id.tv_time_2)
    TextView tv_time_2;
    @BindView(R.id.tv_time_3)
    TextView tv_time_3;
    @BindView(R.id.tv_time_4)
    TextView tv_time_4;

    /**
     * Labels between the cells; updateDividers rewrites their text at each level change.
     */
    @BindView(R.id.tv_divide_1)
    TextView tv_divide_1;
    @BindView(R.id.tv_divide_2)
    TextView tv_divide_2;
    @BindView(R.id.tv_divide_3)
    TextView tv_divide_3;

    /**
     * Created on the first startCountdown and reused after that; each restart disposes the
     * previous run first.
     */
    private RxCountdownTimer timer;
    //当前显示时间级
    private int displayLevel;
    /**
     * Read when the countdown finishes, not when it starts, so it may be set after startCountdown.
     */
    private CountdownFinishListener countdownListener;
    /**
     * Deadline on the SystemClock.elapsedRealtime clock, or 0 when no countdown is pending; it
     * survives detaching so onAttachedToWindow can resume.
     */
    private long endTime;

    public AuctionSiteStatusTiming(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors run the same setup, so the cells are bound before any public method is
        // called.
        initView();
    }

    public AuctionSiteStatusTiming(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        int[] colors = new int[2];
        colors[0] = Color.parseColor("#FFD6DB");
        colors[1] = Color.parseColor("#FFBEC6");
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // Inflation must come before ButterKnife.bind, which looks up the cell and divider ids
        // inside the inflated layout.
        inflate(getContext(), R.layout.auction_site_status_timing, this);
        ButterKnife.bind(this);
        //设置倒计时数字样式
        tv_time_1.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_time_2.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_time_3.setTypeface(ViewUtil.getBrownRegularTypeface());
        tv_time_4.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    /**
     * 同一时间格式显示（更新分隔符及第四格是否显示）
     * @return 剩余时间是否不足一小时
     */
    private boolean updateDividers(long time) {
        // The fourth cell and third divider are hidden first, so only the day branch shows them
        // again. displayLevel becomes 0 at 86,400,000 ms or more, 1 from 3,600,000 ms, and 2 below
        // that.
        ViewUtils.setVisible(tv_time_4, false);
        ViewUtils.setVisible(tv_divide_3, false);
        // For example, 90,000,000 ms selects level 0 with 天 as the first divider, while 3,599,999
        // ms falls through to level 2 and returns true.
        if(time >= 24 * 60 * 60 * 1000) {
            displayLevel = 0;
            tv_divide_1.setText("天");
            tv_divide_2.setText(":");
            tv_divide_3.setText(":");
            ViewUtils.setVisible(tv_divide_3, true);
            ViewUtils.setVisible(tv_time_4, true);
            return false;
        } else if(time >= 1 * 60 * 60 * 1000) {
            tv_divide_1.setText(":");
            tv_divide_2.setText(":");
            tv_divide_3.setText(":");
            displayLevel = 1;
            ViewUtils.setVisible(tv_divide_3, false);
            return false;
        } else {
            tv_divide_1.setText(":");
            tv_divide_2.setText(":");
            tv_divide_3.setText(":");
            displayLevel = 2;
            ViewUtils.setVisible(tv_divide_3, false);
            return true;
        }
    }

    @SuppressLint("SetTextI18n")
    private void resetTimeText() {
        // Sets the first three cells to 00; onFinish and any tick with too few parts show this.
        tv_time_1.setText("00");
        tv_time_2.setText("00");
        tv_time_3.setText("00");
    }

    @SuppressLint("SetTextI18n")
    private void setDoingText(String[] time) {
        // Four parts come only from the day branch of formatTime. Any other length must have at
        // least three parts, which onTicks checks before calling.
        if(time.length == 4) {
            tv_time_1.setText(time[0]);
            tv_time_2.setText(time[1]);
            tv_time_3.setText(time[2]);
            tv_time_4.setText(time[3]);
        } else {
            tv_time_1.setText(time[0]);
            tv_time_2.setText(time[1]);
            tv_time_3.setText(time[2]);
        }
    }

    private String formatTime(long millisecond) {
        // Splits the milliseconds into days, hours, minutes, seconds and hundredths. The output
        // has four parts when there are days, three parts as hh:mm:ss under a day, and three parts
        // as mm:ss:cc under an hour.
        StringBuilder result = new StringBuilder();
        long second = millisecond / 1000;
        long day = second / (24 * 60 * 60);
        long hour = second % (24 * 60 * 60) / (60 * 60);
        long minute = second % (24 * 60 * 60) % (60 * 60) / 60;
        long second1 = (second % (24 * 60 * 60) % (60 * 60)) % 60;
        // Hundredths of a second: 125,340 ms gives 34, so that value formats as 02:05:34.
        long milsecondResult = millisecond % 1000 / 10;
        // The day branch never calls switchLevel, so level 0 is set only by startCountdown. For
        // example, 90,061,000 ms gives 01:01:01:01, and 100 or more days yields three digits.
        if (day > 0) {
            if (day < 10) {
                result.append("0");
            }
            result.append(day);
            result.append(":");
            if (hour < 10)
                result.append("0");
            result.append(hour);
            result.append(":");
            if (minute < 10)
                result.append("0");
            result.append(minute);
            result.append(":");
            if (second1 < 10)
                result.append("0");
            result.append(second1);
        } else {
            if (hour > 0) {
                // Crossing below a day during a countdown restarts the timer with the hour layout;
                // if the level already matches, nothing happens.
                switchLevel(1, millisecond);
                if (hour < 10)
                    result.append("0");
                result.append(hour);
                result.append(":");
                if (minute < 10)
                    result.append("0");
                result.append(minute);
                result.append(":");
                if (second1 < 10)
                    result.append("0");
                result.append(second1);
            } else {
                // Crossing below an hour restarts at the 25 ms tick so the hundredths move. For
                // example, a run started at 3,700,000 ms is at level 1 and switches once a tick
                // reports 3,599,000.
                switchLevel(2, millisecond);
                if (minute > 0) {
                    if (minute < 10)
                        result.append("0");
                    result.append(minute);
                    result.append(":");
                } else {
                    result.append("00");
                    result.append(":");
                }
                if (second1 > 0) {
                    if (second1 < 10)
                        result.append("0");
                    result.append(second1);
                    result.append(":");
                } else {
                    result.append("00");
                    result.append(":");
                }
                if (milsecondResult > 0) {
                    if (milsecondResult < 10)
                        result.append("0");
                    result.append(milsecondResult);
                } else {
                    result.append("00");
                }
            }
        }
        return result.toString();
    }

    /*切换显示的时间显示级*/
    public void switchLevel(int level, long time) {
        // Only a change of level triggers the restart. startCountdown calls updateDividers again
        // and resets endTime from the remaining time passed in.
        if(displayLevel != level) {
            updateDividers(time);
            startCountdown(time);
        }
    }

    /**
     * 设置背景样式
     */
    public void setBackgroundStyle(@ColorInt int color, @ColorInt int strokeColor, int strokeWidget, float radius) {
        try {
            // One drawable instance becomes the background of all four cells; a strokeColor of 0
            // means no border is drawn.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(radius);
            if(strokeColor != 0) {
                gradientDrawable.setStroke(strokeWidget, strokeColor);
            }
            tv_time_1.setBackground(gradientDrawable);
            tv_time_2.setBackground(gradientDrawable);
            tv_time_3.setBackground(gradientDrawable);
            tv_time_4.setBackground(gradientDrawable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 开启计时
     */
    public void startCountdown(long time) {
        if(timer == null) {
            timer = RxCountdownTimer.create();
        }
        // Disposing before every start keeps a single run ticking, which switchLevel and
        // onAttachedToWindow rely on when they restart.
        timer.dispose();
        boolean isHourEnough = updateDividers(time);
        // A zero or negative time leaves endTime at 0 and starts no timer, so nothing resumes on
        // reattach and the finish listener is not invoked from here.
        endTime = time > 0 ? SystemClock.elapsedRealtime() + time : 0;
        if(time > 0) {
            // Under an hour the tick is 25 ms so the hundredths cell updates; otherwise it ticks
            // once a second.
            timer.startMillisCountdown(null, isHourEnough ? 25L : 1000L, new CountdownTask(time) {
                @Override
                public void onFinish() {
                    // Clearing endTime stops onAttachedToWindow from restarting a countdown that
                    // has already finished.
                    endTime = 0;
                    resetTimeText();
                    if(countdownListener != null) {
                        countdownListener.onFinish();
                    }
                }

                @Override
                public void onTicks(long millisUntilFinished) {
                    String timeFormat = formatTime(millisUntilFinished);
                    // setDoingText needs at least three parts from the split; anything shorter
                    // shows zeros instead.
                    if(!TextUtils.isEmpty(timeFormat) && timeFormat.split(":").length >= 3) {
                        setDoingText(timeFormat.split(":"));
                    } else {
                       resetTimeText();
                    }
                }
            });
        }
    }

    public void setCountdownListener(CountdownFinishListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes with the time left until the stored deadline. The floor of 1 ms keeps a deadline
        // that has already passed above the time > 0 check in startCountdown, so a run is still
        // started.
        if(timer != null && endTime > 0) {
            startCountdown(Math.max(endTime - SystemClock.elapsedRealtime(), 1L));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // endTime is kept so the countdown can resume when the view is attached again.
        if(timer != null) {
            timer.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置是否显示毫秒数
     */
    public void setSHowMillisecond(boolean isShow) {
        // Hides the third cell and second divider. updateDividers never changes these, so the
        // setting holds across level changes.
        if(tv_time_3 != null) {
            ViewUtils.setVisible(tv_time_3, isShow);
            ViewUtils.setVisible(tv_divide_2, isShow);
        }
    }

    /**
     * 设置字体颜色
     */
    public void setTimeColor(@ColorInt int timeColor) {
        try {
            // A color of 0 is ignored, and only the first three cells are recolored.
            if(timeColor != 0 && tv_time_1 != null && tv_time_2 != null && tv_time_3 != null) {
                tv_time_1.setTextColor(timeColor);
                tv_time_2.setTextColor(timeColor);
                tv_time_3.setTextColor(timeColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
