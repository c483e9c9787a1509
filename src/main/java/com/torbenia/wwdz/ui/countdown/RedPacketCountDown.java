/*
 * Counts down from a given duration in one-second ticks and turns each tick's remaining time into
 * a minutes and seconds string for the CountDownListener. displayMode picks the form: 0 gives a
 * colon form, and any other value gives unit characters. During the final minute, a separate
 * RemainingTimeListener also gets the seconds left once they are five or fewer. The
 * CountDownListener is also told when the timer finishes. Both listeners are optional, and any
 * that is unset is skipped.
 */
package com.torbenia.wwdz.ui.countdown;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.text.DecimalFormat;

/**
 * @describe：红包直播 公共倒计时工具类
 */
public class RedPacketCountDown extends CountDownTimer {
    private CountDownListener callback;
    private RemainingTimeListener tickListener;

    /**
     * 显示样式
     * 0 显示为 mm:ss
     * 其他 显示为 mm分ss秒
     */
    private int displayMode = 0;

    /**
     * The tick interval is fixed at 1000 ms, so onTick runs about once a second.
     */
    public RedPacketCountDown(long millisInFuture) {
        super(millisInFuture, 1000);
    }

    private void log(String msg) {
        LogConfig.logInfo("LiveRedPackageCountDown--->" + msg);
    }

    public CountDownListener getCallback() {
        return callback;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setTickListener(RemainingTimeListener tickListener) {
        this.tickListener = tickListener;
    }

    public void setCallback(CountDownListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        if (callback != null) callback.onFinish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {

        DecimalFormat df = new DecimalFormat("##.##");

        // Seconds within the current minute: 125000 ms gives 125000 % 60000 = 5000, then 5000 /
        // 1000 = 5.
        long second = millisUntilFinished % 60000L / 1000L;

        String formattedSecond = df.format(second);

        // Single-digit seconds get a leading zero, so 5 becomes "05".
        if (StringNumberUtil.isDigitsOnly(formattedSecond)) {
            if (ValueUtils.parseIntSafe(formattedSecond) < 10) {
                formattedSecond = "0" + formattedSecond;
            }
        }

        // Whole minutes come from float division: 125000 / 60000 = 2.08, floored to 2 and padded
        // to "02", which gives "02:05" in mode 0.
        int minuteFloorInt = (int) Math.floor(millisUntilFinished / 60000f);
        String formattedMinute = df.format(minuteFloorInt);

        if (minuteFloorInt < 10) {
            formattedMinute = "0" + formattedMinute;
        }

        String mMinuteUnit;
        String mSecondUnit;
        if (displayMode == 0) {
            mMinuteUnit = ":";
            mSecondUnit = "";
        } else {
            mMinuteUnit = "\u5206";
            mSecondUnit = "\u79d2";
        }

        // The tick listener fires only when under one minute with five or fewer seconds left; for
        // example, 4500 ms gives minute 0 and second 4, so 4 is passed on.
        if (minuteFloorInt < 1) {
            if (second <= 5) {
                log(second + "");
                if (this.tickListener != null) this.tickListener.onRemainingTime(second);
            }
        }

        if (callback != null)
            callback.onTimeChanged(formattedMinute + mMinuteUnit + formattedSecond + mSecondUnit);
    }

    public interface CountDownListener {
        void onFinish();

        void onTimeChanged(String remainingTime);
    }

    public interface RemainingTimeListener {
        void onRemainingTime(long remainingTime);
    }
}
