package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.util.ViewUtil;

/**
 * Anchor-side countdown (live preview "开播倒计时", the immediate-shooting card): hour, minute and
 * second cells with ":" between them, plus a day cell while a day or more is left. Over the last
 * five minutes it switches to minute:second.hundredths and ticks every 10 ms ("fast"); before that
 * it ticks every second.
 * <p>
 * Times are passed in seconds as the server sends them (end time, server "now"), like
 * {@code LiveUserCountDownView.setTimes}. Only the span between them is used, anchored to the
 * device clock when the countdown starts.
 */
public class LiveCountDownView extends LinearLayout {

    private static final long FAST_SPAN_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    private TextView dayText;
    private TextView daySign;
    private TextView hourText;
    private TextView hourSign;
    private TextView minuteText;
    private TextView minuteSign;
    private TextView secondText;
    private TextView milliSign;
    private TextView milliText;

    private long targetTime;
    /**
     * Set by startCountDown and cleared only through setFirst(false) (both callers do so before
     * starting). While it is set, a new startCountDown only moves the target of the running one.
     */
    private boolean started;
    private TimerListener timerListener;

    public interface TimerListener {
        void onFinish();

        /**
         * @param fast true once five minutes or less are left and the view ticks every 10 ms
         */
        void onTick(boolean fast);
    }

    public LiveCountDownView(Context context) {
        this(context, null);
    }

    public LiveCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        initViews();
    }

    private void initViews() {
        dayText = newNumber();
        daySign = newSign("天");
        hourText = newNumber();
        hourSign = newSign(":");
        minuteText = newNumber();
        minuteSign = newSign(":");
        secondText = newNumber();
        milliSign = newSign(".");
        milliText = newNumber();
        addView(dayText);
        addView(daySign);
        addView(hourText);
        addView(hourSign);
        addView(minuteText);
        addView(minuteSign);
        addView(secondText);
        addView(milliSign);
        addView(milliText);
        show(0);
    }

    private TextView newNumber() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        try {
            textView.setTypeface(ViewUtil.getDinProMediumTypeface());
        } catch (Exception ignored) {
            // the default typeface stays
        }
        return textView;
    }

    private TextView newSign(String text) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    /**
     * Passing false lets the next startCountDown schedule a fresh run.
     */
    public void setFirst(boolean first) {
        this.started = first;
    }

    /**
     * @param endTime end (start of broadcast / auction end) in seconds
     * @param nowTime the server's current time in seconds; 0 measures against the device clock
     */
    public void startCountDown(long endTime, long nowTime) {
        long base = nowTime == 0 ? System.currentTimeMillis() : nowTime * 1000;
        long diff = endTime * 1000 - base;
        targetTime = System.currentTimeMillis() + diff;
        if (started) {
            return;
        }
        started = true;
        handler.removeCallbacks(tickRunnable);
        refresh();
    }

    private void refresh() {
        long left = targetTime - System.currentTimeMillis();
        if (left <= 0) {
            show(0);
            handler.removeCallbacks(tickRunnable);
            started = false;
            if (timerListener != null) {
                timerListener.onFinish();
            }
            return;
        }
        boolean fast = show(left);
        if (timerListener != null) {
            timerListener.onTick(fast);
        }
        handler.postDelayed(tickRunnable, fast ? 10 : Math.max(10, left % 1000 == 0 ? 1000 : left % 1000));
    }

    /**
     * Writes the cells for the given remaining time and returns whether the fast layout is used.
     */
    private boolean show(long left) {
        long days = left / (24 * 60 * 60 * 1000L);
        long hours = left / (60 * 60 * 1000L) % 24;
        long minutes = left / (60 * 1000L) % 60;
        long seconds = left / 1000 % 60;
        long hundredths = left % 1000 / 10;
        boolean fast = left > 0 && left <= FAST_SPAN_MS;
        dayText.setText(String.valueOf(days));
        hourText.setText(format(hours));
        minuteText.setText(format(minutes));
        secondText.setText(format(seconds));
        milliText.setText(format(hundredths));
        int dayVisibility = days > 0 ? View.VISIBLE : View.GONE;
        dayText.setVisibility(dayVisibility);
        daySign.setVisibility(dayVisibility);
        int hourVisibility = fast ? View.GONE : View.VISIBLE;
        hourText.setVisibility(hourVisibility);
        hourSign.setVisibility(hourVisibility);
        int milliVisibility = fast ? View.VISIBLE : View.GONE;
        milliSign.setVisibility(milliVisibility);
        milliText.setVisibility(milliVisibility);
        return fast;
    }

    private static String format(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Stops ticking; the cells keep the last value and onFinish is not called.
     */
    public void stopCountDown() {
        handler.removeCallbacks(tickRunnable);
        started = false;
    }

    public void cancelCountDown() {
        stopCountDown();
    }

    /**
     * Stops ticking and drops the listener, for the host's onDestroy.
     */
    public void release() {
        stopCountDown();
        handler.removeCallbacksAndMessages(null);
        timerListener = null;
    }

    public void setTimerOnListener(TimerListener timerListener) {
        this.timerListener = timerListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountDown();
    }
}
