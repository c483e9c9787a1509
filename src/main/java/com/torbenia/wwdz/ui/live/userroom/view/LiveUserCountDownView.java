/*
 * Shows a live-room countdown as a row of two-digit day, hour, minute, second and
 * hundredth-of-second text views, with a unit label after every number except the hundredths.
 * Styling attributes are first read into fields and only applied when the child views are built,
 * so the constructor's call order matters. setTimes or setStopTime rebases the target onto the
 * device clock. start then schedules a java.util.Timer every 10 ms, and its task only posts a
 * handler message. The handler runs refresh, which recomputes the remaining time, writes the views
 * and reports ticks, zero points, low time and finish to an optional TimerListener.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.view.CallbackTimerTask;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.Timer;

public class LiveUserCountDownView extends LinearLayout {
    /**
     * Sizes go to TextView.setTextSize, so they are in sp; a styleable value of 0 leaves the
     * views' own size untouched.
     */
    private int textSize = 18;
    private int iconSize = 18;

    private LinearLayout container;

    Typeface typeface;

    private TextView dayText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView milliText;
    private TextView daySign;
    private TextView hourSign;
    private TextView minuteSign;
    private TextView secondSign;

    private TextView[] numberViews;
    private TextView[] signViews;

    private String bgColor;
    private String textColor;
    private String iconColor;

    private Drawable bgDrawable;
    private Drawable bgDrawableSub;

    private Timer timer;  // 定时器
    private CallbackTimerTask timerTask;  // 定时器任务
    /**
     * These hold the last computed parts of the remaining time. millis holds hundredths of a
     * second (0 to 99), and when showDays is false, hours also includes whole days.
     */
    private long days = 0;
    private long hours = 0;
    private long minutes = 0;
    private long seconds = 0;
    private long millis = 0;

    private String dayUnit = " 天 ";
    private String hourUnit = " 时 ";
    private String minuteUnit = " 分 ";
    private String secondUnit = " 秒 ";

    /**
     * Both are in milliseconds. Once start has run, targetTime is on the device clock and baseTime
     * is the moment start ran.
     */
    private long targetTime; // 目标时间
    private long baseTime = 0; // 开始时间
    /**
     * This stops start from scheduling a second timer. Nothing in this class clears it, so after a
     * countdown ends, setFirst(false) is needed before setTimes schedules again.
     */
    boolean started;
    private boolean showDays = true;

    private TimerListener timerListener;

    public interface TimerListener {
        void onFinish();    // 倒计时完成时被调用

        void onTick(long millisUntilFinished);   // 倒计时进行中被调用

        void onLowTimeChanged(boolean isLowTime);

        void onZeroChanged(boolean b);
    }

    /**
     * Every timer tick arrives here on the thread whose looper built the view, so refresh touches
     * the text views there rather than on the Timer thread.
     */
    @SuppressLint("HandlerLeak")
    final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh();
        }
    };
    private boolean minuteHidden = false;

    /**
     * initAttrs must run before initViews, because initViews builds the children from the fields
     * that initAttrs fills.
     */
    public LiveUserCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initViews();
    }

    private boolean isZeroText(TextView textView){
        if(textView == null || TextUtils.isEmpty(textView.getText())){
            return true;
        }
        return "00".equals(textView.getText().toString());
    }

    /**
     * The set calls here only store values; nothing is drawn until initViews applies them, and the
     * array is recycled only after every read.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.countdown);
        bgColor = array.getString(0);
        textSize = array.getInteger(11, textSize);
        iconSize = array.getInteger(5, iconSize);
        textColor = array.getString(2);
        iconColor = array.getString(1);
        bgDrawable = array.getDrawable(8);
        bgDrawableSub = array.getDrawable(9);
        showDays = array.getBoolean(7, true);
        // The four unit labels are replaced together only when the day unit attribute is present;
        // the other three then take whatever their own attributes hold.
        if (!TextUtils.isEmpty(array.getString(3))) {
            dayUnit = array.getString(3);
            hourUnit = array.getString(4);
            minuteUnit = array.getString(6);
            secondUnit = array.getString(10);
        }
        if (!TextUtils.isEmpty(dayUnit) && !TextUtils.isEmpty(hourUnit) && !TextUtils.isEmpty(minuteUnit)
                && !TextUtils.isEmpty(secondUnit)) {
            setUnits(dayUnit, hourUnit, minuteUnit, secondUnit);
        }
        if (null != bgColor) {
            setBgColor(bgColor);
        }
        if (null != textColor) {
            setTextColor(textColor);
        }
        if (null != iconColor) {
            setIconColor(iconColor);
        }
        if (textSize != 0) {
            setTextSize(textSize);
        }
        if (iconSize != 0) {
            setIconSize(iconSize);
        }
        if (null != bgDrawable) {
            setBgDrawable(bgDrawable);
        }
        if (null != bgDrawableSub) {
            setBgDrawableSub(bgDrawableSub);
        }
        array.recycle();
        // The typeface is kept for showSmallStyle and is not applied to any view at construction.
        typeface = ViewUtil.getDinProMediumTypeface();
    }

    private void setUnits(String day, String hour, String minute, String second) {
        dayUnit = day;
        hourUnit = hour;
        minuteUnit = minute;
        secondUnit = second;
    }

    /**
     * The remainder is taken from targetTime and the current clock on every tick, so late or
     * dropped ticks do not build up drift.
     */
    private void refresh() {
        long millis = targetTime - System.currentTimeMillis();
        // When zero or less is left, every field shows 00, the timer and its queued messages are
        // cleared, and onFinish fires. After that, no further refresh runs until start schedules
        // again.
        if (millis <= 0) {
            dayText.setText(format(0));
            hourText.setText(format(0));
            minuteText.setText(format(0));
            secondText.setText(format(0));
            milliText.setText(format(0));
            cancelTask();
            cancelTimer();
            if (null != timerListener) {
                timerListener.onFinish();
            }
            return;
        }
        // Example: 90061234 ms gives days 1, hours 25−24=1, minutes 1501−1440−60=1 and seconds
        // 90061−86400−3600−60=1; the 234 ms rest shows as 23 hundredths.
        days = (int) (millis / 24 / 60 / 60 / 1000);
        hours = (int) (millis / 60 / 60 / 1000 - days * 24);
        minutes = (int) (millis / 60 / 1000 - days * 24 * 60 - hours * 60);
        seconds = (int) (millis / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);
        this.millis = (int) ((millis - days * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000 - minutes * 60 * 1000 - seconds * 1000) / 10);
        dayText.setText(format(days));
        // With showDays off, whole days fold into the hour field, so 1 day 1 hour shows as 25. The
        // day view still gets text, but start keeps it hidden.
        if (!showDays) {
            hours = hours + days * 24;
        }
        hourText.setText(format(hours));
        minuteText.setText(format(minutes));
        secondText.setText(format(seconds));
        milliText.setText(format(this.millis));
        if (null != timerListener) {
            // The zero flag ignores hours and days, so it also fires at whole-minute points such
            // as exactly 1:00:00.00 remaining.
            if (minutes==0&&seconds==0&&this.millis==0){
                LogConfig.logDebug("dev-倒计时瞬时为0");
                timerListener.onZeroChanged(true);
            }else {
                timerListener.onZeroChanged(false);
            }
            timerListener.onTick(millis);
        }
        // Low time means the whole remainder is under a minute and 30 or fewer seconds are left.
        // Because hours already includes days when they are folded in, this check stays correct
        // either way.
        if (minutes == 0 && hours == 0 && days == 0) {
            if (null != timerListener) {
                timerListener.onLowTimeChanged(seconds <= 30);
            }
        } else {
            if (null != timerListener) {
                timerListener.onLowTimeChanged(false);
            }
        }
    }

    /**
     * The gap between targetTime and baseTime (or now, when baseTime is 0) is kept as diff, and
     * targetTime becomes now plus diff. Example: target 1000600000 with base 1000000000 starts a
     * 600000 ms countdown from now, whatever the device clock says.
     */
    private void start() {
        long base = baseTime == 0 ? System.currentTimeMillis() : baseTime;
        long diff = targetTime - base;
        targetTime = System.currentTimeMillis() + diff;
        baseTime = targetTime - diff;
        // The rebase above runs even when this returns. A call while already started therefore
        // moves a running countdown to its new target without rescheduling. A zero gap schedules
        // nothing.
        if (diff == 0 || started) {
            return;
        }
        started = true;
        // These parts come from diff only to pick the first layout below; the first refresh
        // overwrites them.
        days = (int) (diff / 24 / 60 / 60 / 1000);
        hours = (int) (diff / 60 / 60 / 1000 - days * 24);
        minutes = (int) (diff / 60 / 1000 - days * 24 * 60 - hours * 60);
        seconds = (int) (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);
        this.millis = (int) ((diff - days * 24 * 60 * 60 * 1000 - hours * 60 * 60 * 1000 - minutes * 60 * 1000 - seconds * 1000) / 10);
        // The old task and timer are dropped and rebuilt, because a cancelled TimerTask cannot be
        // scheduled again.
        cancelTask();
        cancelTimer();
        if (null == timer) {
            timer = new Timer();
        }
        if (null == timerTask) {
            timerTask = new CallbackTimerTask();
            timerTask.setCallback(new CallbackTimerTask.TaskCallback() {
                @Override
                public void run() {
                    try {
                        if (null != timerHandler) {
                            timerHandler.sendEmptyMessage(0);
                        }
                    } catch (Exception ignored) {

                    }
                }
            });
        }
        // A zero delay makes the first refresh run at once, and the 10 ms period matches the
        // hundredths display.
        timer.schedule(timerTask, 0, 10);
        // Any hours within the first day, or 6 minutes or more, show hours:minutes:seconds with no
        // second unit and no hundredths. Example: 5 minutes 59 seconds gives minutes 5, which is
        // not above 5, so it takes the short layout.
        if ((days == 0 && hours != 0) || (days == 0 && hours == 0 && minutes > 5)) {
            dayText.setVisibility(View.GONE);
            daySign.setVisibility(View.GONE);
            hourText.setVisibility(View.VISIBLE);
            hourSign.setVisibility(View.VISIBLE);
            minuteText.setVisibility(View.VISIBLE);
            minuteSign.setVisibility(View.VISIBLE);
            secondText.setVisibility(View.VISIBLE);
            secondSign.setVisibility(View.GONE);
            milliText.setVisibility(View.GONE);
        } else if (days != 0) {
            if (showDays) {
                dayText.setVisibility(View.VISIBLE);
                daySign.setVisibility(View.VISIBLE);
            } else {
                dayText.setVisibility(View.GONE);
                daySign.setVisibility(View.GONE);
            }
            hourText.setVisibility(View.VISIBLE);
            hourSign.setVisibility(View.VISIBLE);
            minuteText.setVisibility(View.VISIBLE);
            minuteSign.setVisibility(View.VISIBLE);
            secondText.setVisibility(View.VISIBLE);
            secondSign.setVisibility(View.GONE);
            milliText.setVisibility(View.GONE);
        } else {
            dayText.setVisibility(View.GONE);
            daySign.setVisibility(View.GONE);
            hourText.setVisibility(View.GONE);
            hourSign.setVisibility(View.GONE);
            secondText.setVisibility(View.VISIBLE);
            secondSign.setVisibility(View.VISIBLE);
            milliText.setVisibility(View.VISIBLE);
            if (minuteHidden) {
                minuteText.setVisibility(View.GONE);
                minuteSign.setVisibility(View.GONE);
            } else {
                minuteText.setVisibility(View.VISIBLE);
                minuteSign.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    private void setBgDrawable(Drawable bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    private void setBgDrawableSub(Drawable bgDrawable) {
        this.bgDrawableSub = bgDrawable;
    }

    private void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    private void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    private void setSign(TextView textView) {
        textView.setTextColor(Color.parseColor("#6B4A0D"));
        textView.setGravity(Gravity.CENTER);
    }

    private void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    private void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    private void setNumberStyle(TextView textView) {
        textView.setTextColor(Color.parseColor("#ffffffff"));
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * The callback is cleared and the reference dropped, so start builds a fresh task next time.
     */
    public void cancelTask() {
        if (null != timerTask) {
            timerTask.cancel();
            timerTask.clearCallback();
            timerTask = null;
        }
    }

    public void cancelTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // This drops ticks that were posted but not yet handled, so no refresh runs after
        // cancelling.
        timerHandler.removeCallbacksAndMessages(null);
    }

    public void initViews() {
        container = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();

        dayText = new TextView(getContext());
        hourText = new TextView(getContext());
        minuteText = new TextView(getContext());
        secondText = new TextView(getContext());
        milliText = new TextView(getContext());
        setNumberStyle(dayText);
        setNumberStyle(hourText);
        setNumberStyle(minuteText);
        setNumberStyle(secondText);
        setNumberStyle(milliText);
        daySign = new TextView(getContext());
        hourSign = new TextView(getContext());
        minuteSign = new TextView(getContext());
        secondSign = new TextView(getContext());
        daySign.setText(dayUnit);
        hourSign.setText(hourUnit);
        minuteSign.setText(minuteUnit);
        secondSign.setText(secondUnit);
        setSign(daySign);
        setSign(hourSign);
        setSign(minuteSign);
        setSign(secondSign);

        // Grouping the views lets the style loops and isAllZero treat them together.
        numberViews = new TextView[]{milliText, secondText, minuteText, hourText, dayText};
        signViews = new TextView[]{daySign, hourSign, minuteSign, secondSign};

        for (int i = 0; i < numberViews.length; i++) {
            if (textSize != 0) {
                numberViews[i].setTextSize(textSize);
            }
            if (null != bgDrawableSub) {
                numberViews[i].setBackground(bgDrawableSub);
            }
            if (!TextUtils.isEmpty(textColor)) {
                numberViews[i].setTextColor(Color.parseColor(textColor));
            }
        }

        for (int i = 0; i < signViews.length; i++) {
            if (iconSize != 0) {
                signViews[i].setTextSize(iconSize);
            }
            if (!TextUtils.isEmpty(iconColor)) {
                signViews[i].setTextColor(Color.parseColor(iconColor));
            } else if (!TextUtils.isEmpty(textColor)) {
                signViews[i].setTextColor(Color.parseColor(textColor));
            }
        }

        // When both are set, the background colour is applied last and replaces the drawable.
        if (null != bgDrawable) {
            container.setBackground(bgDrawable);
        }
        if (!TextUtils.isEmpty(bgColor)) {
            container.setBackgroundColor(Color.parseColor(bgColor));
        }
        // The child order fixes the display: each number is followed by its unit, and the
        // hundredths come last with no unit.
        container.addView(dayText);
        container.addView(daySign);
        container.addView(hourText);
        container.addView(hourSign);
        container.addView(minuteText);
        container.addView(minuteSign);
        container.addView(secondText);
        container.addView(secondSign);
        container.addView(milliText);
        addView(container);
    }

    /**
     * Only single-character results are padded: 5 gives "05", 123 stays "123", and -5 is already
     * two characters, so it stays "-5".
     */
    public String format(long time) {
        String t = String.valueOf(time);
        if (t.length() == 1) {
            t = "0" + t;
        }
        return t;
    }

    /**
     * Setting the target to now makes refresh take its zero branch, so every field shows 00 and
     * onFinish fires; started is left unchanged.
     */
    public void restart() {
        targetTime = System.currentTimeMillis();

        cancelTask();
        cancelTimer();

        refresh();
    }

    /**
     * After start, this equals the diff chosen there, since both fields shift by the same amount.
     */
    public long getDuration() {
        return targetTime - baseTime;
    }

    public String getTempString() {
        String stringTime;
        try {
            stringTime = minuteText.getText() + "分" + secondText.getText() + "秒";
        } catch (Exception e) {
            e.printStackTrace();
            stringTime = "";
        }
        return stringTime;
    }

    /**
     * Returns true when every number view reads empty or "00", which refresh writes once the
     * countdown ends.
     */
    public boolean isAllZero() {
        if (numberViews == null || numberViews.length == 0) {
            return true;
        }
        for (int i = 0; i < numberViews.length; i++) {
            if (!isZeroText(numberViews[i])) {
                return false;
            }
        }
        return true;
    }

    public void setMinuteHidden(boolean hidden) {
        minuteHidden = hidden;
    }

    /**
     * Undoes the hidden minutes and restores the attribute sizes and colours, and the seconds unit
     * becomes a colon. Typeface changes from showSmallStyle remain, and transparent digit
     * backgrounds stay unless bgDrawableSub is set.
     */
    public void resetStyle() {
        setMinuteHidden(false);
        secondSign.setText(":");
        if (minuteHidden) {
            minuteText.setVisibility(View.GONE);
            minuteSign.setVisibility(View.GONE);
        } else {
            minuteText.setVisibility(View.VISIBLE);
            minuteSign.setVisibility(View.VISIBLE);
        }
        if (numberViews != null) {
            for (int i = 0; i < numberViews.length; i++) {
                if (textSize != 0) {
                    numberViews[i].setTextSize(textSize);
                }
                if (null != bgDrawableSub) {
                    numberViews[i].setBackground(bgDrawableSub);
                }
                if (!TextUtils.isEmpty(textColor)) {
                    numberViews[i].setTextColor(Color.parseColor(textColor));
                }
            }
        }
        if (signViews != null) {
            for (int i = 0; i < signViews.length; i++) {
                if (iconSize != 0) {
                    signViews[i].setTextSize(iconSize);
                }
                if (!TextUtils.isEmpty(iconColor)) {
                    signViews[i].setTextColor(Color.parseColor(iconColor));
                } else if (!TextUtils.isEmpty(textColor)) {
                    signViews[i].setTextColor(Color.parseColor(textColor));
                }
            }
        }
    }

    /**
     * Minutes, seconds and hundredths are rewritten from the last computed parts without reading
     * the clock, and minute visibility is left as it was.
     */
    public void showCompact() {
        dayText.setVisibility(View.GONE);
        hourText.setVisibility(View.GONE);
        daySign.setVisibility(View.GONE);
        hourSign.setVisibility(View.GONE);
        minuteText.setText(format(minutes));
        secondText.setText(format(seconds));
        milliText.setText(format(millis));
    }

    /**
     * Hides the minutes, enlarges the seconds beside smaller hundredths, applies the stored
     * typeface and clears the digit backgrounds. Setting minuteHidden here also keeps minutes
     * hidden in start's short layout later.
     */
    public void showSmallStyle() {
        setMinuteHidden(true);
        if (minuteHidden) {
            minuteText.setVisibility(View.GONE);
            minuteSign.setVisibility(View.GONE);
        } else {
            minuteText.setVisibility(View.VISIBLE);
            minuteSign.setVisibility(View.VISIBLE);
        }
        secondText.setTextSize(28);
        milliText.setTextSize(14);
        secondText.setTypeface(typeface);
        milliText.setTypeface(typeface);
        secondSign.setText("秒");
        secondSign.setTypeface(typeface);
        secondSign.setTextSize(14);
        secondText.setBackgroundColor(Color.parseColor("#00000000"));
        milliText.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * Both arguments are seconds and become milliseconds; only their difference sets the countdown
     * length.
     */
    public void setTimes(long time, long baseTime) {
        targetTime = time * 1000;
        this.baseTime = baseTime * 1000;
        start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Ticking stops when the view leaves the window. started stays true, so re-attaching alone
     * does not resume.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTask();
        cancelTimer();
    }

    /**
     * false lets the next setTimes schedule a timer.
     */
    public void setFirst(boolean first) {
        this.started = first;
    }

    /**
     * A base of 0 makes start use the current device time, so this counts down to stopTime seconds
     * on the device clock.
     */
    public void setStopTime(long stopTime) {
        setTimes(stopTime, 0);
    }

    public void setTimerOnListener(TimerListener timerListener) {
        this.timerListener = timerListener;
    }
}
