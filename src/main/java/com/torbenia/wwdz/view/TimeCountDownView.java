package com.torbenia.wwdz.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;

import java.util.Locale;

/**
 * A running "HH:MM:SS" countdown (with a trailing tenths-of-a-second digit when
 * {@link #setShowMillion(boolean)} is on). {@link #startCountdown(long)} takes the remaining time
 * in milliseconds and restarts the count; it stops at 00:00:00 and while the view is detached.
 */
public class TimeCountDownView extends LinearLayout {

    TextView tvTimeHour;
    TextView tvDivideMM;
    TextView tvTimeMinute;
    TextView tvDivideSS;
    TextView tvTimeSecond;
    ImageView ivDivideMm;
    ImageView ivDivideSs;
    ImageView ivDivideMs;

    private final TextView tvTimeMillis;
    private boolean showMillion = true;
    private long endElapsed;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endElapsed - SystemClock.elapsedRealtime());
            render(left);
            if (left > 0 && running) {
                // next tenth, or the next whole-second boundary
                postDelayed(this, showMillion ? 100 : (left % 1000 == 0 ? 1000 : left % 1000));
            } else {
                running = false;
            }
        }
    };

    public TimeCountDownView(Context context) {
        this(context, null);
    }

    public TimeCountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvTimeHour = addText(R.id.tv_time_hour, "00");
        tvDivideMM = addText(R.id.tv_divide_MM, ":");
        ivDivideMm = addDivider(R.id.iv_divide_mm);
        tvTimeMinute = addText(R.id.tv_time_minute, "00");
        tvDivideSS = addText(R.id.tv_divide_SS, ":");
        ivDivideSs = addDivider(R.id.iv_divide_ss);
        tvTimeSecond = addText(R.id.tv_time_second, "00");
        ivDivideMs = addDivider(R.id.iv_divide_ms);
        tvTimeMillis = addText(View.NO_ID, ".0");
        applyShowMillion();
    }

    private TextView addText(int id, String text) {
        TextView textView = new TextView(getContext());
        textView.setId(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setText(text);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private ImageView addDivider(int id) {
        ImageView imageView = new ImageView(getContext());
        imageView.setId(id);
        imageView.setVisibility(View.GONE);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return imageView;
    }

    public void setShowMillion(boolean showMillion) {
        this.showMillion = showMillion;
        applyShowMillion();
    }

    private void applyShowMillion() {
        tvTimeMillis.setVisibility(showMillion ? View.VISIBLE : View.GONE);
    }

    /** Starts (or restarts) the countdown from the given number of milliseconds. */
    public void startCountdown(long millisLeft) {
        removeCallbacks(tick);
        endElapsed = SystemClock.elapsedRealtime() + Math.max(0, millisLeft);
        running = millisLeft > 0;
        render(Math.max(0, millisLeft));
        if (running && isAttachedToWindow()) {
            post(tick);
        }
    }

    public void stopCountdown() {
        running = false;
        removeCallbacks(tick);
    }

    private void render(long millisLeft) {
        long totalSeconds = millisLeft / 1000;
        tvTimeHour.setText(String.format(Locale.CHINA, "%02d", totalSeconds / 3600));
        tvTimeMinute.setText(String.format(Locale.CHINA, "%02d", totalSeconds % 3600 / 60));
        tvTimeSecond.setText(String.format(Locale.CHINA, "%02d", totalSeconds % 60));
        tvTimeMillis.setText("." + (millisLeft % 1000) / 100);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
