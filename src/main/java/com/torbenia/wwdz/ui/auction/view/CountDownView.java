package com.torbenia.wwdz.ui.auction.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * "HH:MM:SS" countdown to an end time. start(end, now) takes both times in seconds (server time
 * for now), so the remaining time does not depend on the phone clock. The listener is told once
 * when the time is up.
 */
public class CountDownView extends LinearLayout {

    private final TextView hourText;
    private final TextView minuteText;
    private final TextView secondText;
    private CountDownTimer timer;
    private boolean running;
    private TimerListener listener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hourText = createDigits(context);
        addView(hourText);
        addView(createColon(context));
        minuteText = createDigits(context);
        addView(minuteText);
        addView(createColon(context));
        secondText = createDigits(context);
        addView(secondText);
        show(0);
    }

    private TextView createDigits(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#1E1E1E"));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private TextView createColon(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(Color.parseColor("#1E1E1E"));
        view.setText(":");
        view.setPadding(4, 0, 4, 0);
        return view;
    }

    private void show(long secondsLeft) {
        long s = Math.max(0, secondsLeft);
        hourText.setText(String.format(Locale.getDefault(), "%02d", s / 3600));
        minuteText.setText(String.format(Locale.getDefault(), "%02d", (s % 3600) / 60));
        secondText.setText(String.format(Locale.getDefault(), "%02d", s % 60));
    }

    /**
     * Counts down from (endTime - nowTime) seconds. A time already past shows 00:00:00 and
     * reports the end at once. A running countdown is replaced.
     */
    public void start(long endTime, long nowTime) {
        cancel();
        long left = endTime - nowTime;
        show(left);
        if (left <= 0) {
            if (listener != null) {
                listener.onEnd();
            }
            return;
        }
        running = true;
        timer = new CountDownTimer(left * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                show((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                running = false;
                show(0);
                if (listener != null) {
                    listener.onEnd();
                }
            }
        };
        timer.start();
    }

    /** Stops the countdown without reporting the end. */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        running = false;
    }

    /** Same as cancel. */
    public void stop() {
        cancel();
    }

    public boolean isRunning() {
        return running;
    }

    public void setTimerOnListener(TimerListener listener) {
        this.listener = listener;
    }

    /** Padding of the three digit boxes, in pixels. */
    public void setTextPadding(int left, int top, int right, int bottom) {
        hourText.setPadding(left, top, right, bottom);
        minuteText.setPadding(left, top, right, bottom);
        secondText.setPadding(left, top, right, bottom);
    }

    /** Same as setTextPadding. */
    public void setSpacing(int left, int top, int right, int bottom) {
        setTextPadding(left, top, right, bottom);
    }

    public interface TimerListener {
        void onEnd();
    }

    /** The same listener under the name some callers use. */
    public interface OnTimerEndListener extends TimerListener {
    }
}
