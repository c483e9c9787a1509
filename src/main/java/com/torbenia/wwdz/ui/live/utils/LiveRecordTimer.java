/*
 * Runs the on-screen recording clock for a live room. startRecordCheck asks the server to start
 * recording and reports success through the listener. startRecordTimer ticks once a second and
 * shows the elapsed time on the bottom view. When the elapsed time reaches the limit (the value
 * from setMaxDuration, or three hours when it is unset), the listener is told, a timeout toast
 * appears, and stopRecording cancels the timer and hides the record layout.
 */
package com.torbenia.wwdz.ui.live.utils;

import android.content.Context;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.view.LiveRoomBottomView;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.timer.IntervalTimer;

public class LiveRecordTimer {
    private final Context context;
    private final LiveRoomBottomView bottomView;
    private IntervalTimer timer = new IntervalTimer();
    private long maxDurationSeconds = 0;
    RecordTimerListener callback;

    public LiveRecordTimer(Context context, LiveRoomBottomView bottomView) {
        this.context = context;
        this.bottomView = bottomView;
    }

    private void cancelTimer() {
        if (timer != null){
            timer.cancel();
            // Nulled after cancelling, so startRecordTimer builds a fresh timer next time.
            timer = null;
        }
    }

    public void stopRecording() {
        cancelTimer();
        if (bottomView != null) {
            bottomView.hideRecordLayout();
        }
    }

    public void setMaxDuration(int seconds) {

        // Zero or a negative value makes the tick fall back to the three-hour default.
        maxDurationSeconds = seconds;
    }

    public void setCallback(RecordTimerListener callback) {
        this.callback = callback;
    }

    public interface RecordTimerListener {
        void onRecordStarted();

        void onRecordLimitReached();
    }

    public void startRecordCheck() {
        LiveNetEngine.startRecord(context, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object object) {
                if (success) {
                    if (callback != null) {
                        callback.onRecordStarted();
                    }
                }
            }
        });
    }

    /*
     * 使用IntervalTimer 每秒更新已录制时长
     * */
    public void startRecordTimer(long mStartTime) {
        if (timer == null) {
            timer = new IntervalTimer();
        }
        // Starts only when isCancelled reports true, so a timer that is already running does not
        // get a second tick listener.
        if (timer.isCancelled()) {
            timer.start(1000, new IntervalTimer.TickListener() {
                @Override
                public void onTick(long number) {
                    LogConfig.logInfo("LiveRecordHelper===number:" + number);
                    // Adds one to the tick number and then adds mStartTime, the seconds already
                    // recorded; for example, tick 4 with mStartTime 60 gives 65 seconds.
                    number++;

                    long durationSeconds = number + mStartTime;
                    // 3 * 60 * 60 = 10800 seconds when no positive maximum was set.
                    long maxSeconds = maxDurationSeconds > 0 ? maxDurationSeconds : 3 * 60 * 60;

                    if (durationSeconds >= maxSeconds) {
                        //马上结束录制操作
                        if (callback != null) {
                            callback.onRecordLimitReached();
                        }
                        // The toast shows hours as durationSeconds / 3600.0; for example, 10800
                        // seconds gives 3.0 before formatDecimal.
                        String format = String.format(context.getString(R.string.zdwh_live_time_out), LiveUtil.formatDecimal(durationSeconds / 3600.0));
                        // 超时提示
                        ToastUtils.showToastText(context,format);
                        stopRecording();
                        // Returning here skips the clock update on the final tick.
                        return;
                    }

                    String s = WwdzDateUtils.formatClockHms(durationSeconds);
                    if (bottomView != null) {
                        bottomView.setRecordTime(s);
                    }
                }
            });
        }
    }
}
