/*
 * Reports, once per second on a java.util.Timer background thread, how many whole seconds have
 * passed since start was called. start always calls stop first, so a restart replaces any running
 * timer and resets the count. stop sets startTime to -1, which makes a tick already in progress
 * return without calling the listener.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.os.SystemClock;

import com.torbenia.wwdz.util.LogConfig;

import java.util.Timer;
import java.util.TimerTask;

public class RoomTimer {
    private Timer timer;
    private TimerTask timerTask;
    private volatile long startTime = -1;
    private TimeListener listener;

    public void stop(){
        startTime = -1;
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        if(timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void start(){
        stop();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // elapsed seconds since start
                long time = SystemClock.elapsedRealtime() / 1000;
                long start = startTime;
                if (start == -1) {
                    return;
                }
                LogConfig.logInfo("当前" + time + "/" + start);
                if (listener != null) {
                    // Example: if start ran at 5000 s of uptime, a tick at 5003 s gives
                    // curTime(3). The first tick is scheduled with no delay.
                    listener.curTime(time - start);
                }
            }
        };
        startTime = SystemClock.elapsedRealtime() / 1000;
        timer.schedule(timerTask, 0, 1000);
    }

    public void setListener(TimeListener listener) {
        this.listener = listener;
    }

    public interface TimeListener{
        void curTime(long time);
    }
}
