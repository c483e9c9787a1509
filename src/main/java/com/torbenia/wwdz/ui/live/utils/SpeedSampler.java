/*
 * Samples receive speed through a TrafficSpeedMonitor on a Timer thread at a fixed interval. Each
 * result is posted as a String in Message.obj to a Handler. start always stops any earlier run
 * first, so one sampler has at most one active timer. The message code is 101010 while messageWhat
 * keeps its marker value. The interval defaults to 1000 ms with no initial delay.
 */
package com.torbenia.wwdz.ui.live.utils;

import android.os.Handler;
import android.os.Message;

import com.torbenia.wwdz.App;

import java.util.Timer;
import java.util.TimerTask;

public class SpeedSampler {

    private final TrafficSpeedMonitor monitor;
    private final Handler handler;
    private SpeedSampleTask sampleTask;
    private Timer timer;
    private long initialDelay = 0;
    private long period = 1000;
    // -101011010 marks "no custom message code", the task then sends 101010
    private int messageWhat = -101011010;

    private boolean running = false;

    public SpeedSampler(TrafficSpeedMonitor monitor, Handler handler) {
        this.monitor = monitor;
        this.handler = handler;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Takes effect on the next start; a running timer keeps its old period. Returns this for
     * chaining, as in setPeriod(500).start().
     */
    public SpeedSampler setPeriod(long period) {
        this.period = period;
        return this;
    }

    public void start() {
        // A cancelled java.util.Timer cannot be scheduled again, so a new Timer and task are built
        // on every start.
        stop();
        running = true;
        timer = new Timer();
        SpeedSampleTask sampleTask = new SpeedSampleTask(monitor, handler,
                messageWhat);
        this.sampleTask = sampleTask;
        // schedule uses fixed-delay execution, so a slow sample pushes later ones back rather than
        // bunching them up.
        timer.schedule(sampleTask, this.initialDelay, this.period);
    }

    public void stop() {
        if (sampleTask != null) {
            sampleTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        running = false;
    }

    /**
     * Static, so it holds no reference to the sampler. It runs on the Timer's background thread,
     * and the Handler delivers each message on its own looper.
     */
    private static class SpeedSampleTask extends TimerTask {
        private final TrafficSpeedMonitor monitor;
        private final Handler handler;

        private final int what;

        public SpeedSampleTask(TrafficSpeedMonitor monitor, Handler handler,
                               int what) {
            this.handler = handler;
            this.monitor = monitor;
            this.what = what;
        }

        @Override
        public void run() {
            if (monitor == null || handler == null) {
                return;
            }
            Message msg = handler.obtainMessage();

            switch (what) {
                case -101011010:
                    msg.what = 101010;
                    break;
                default:
                    msg.what = what;
                    break;
            }

            // Samples for this app's own uid; the speed string travels as the message object.
            msg.obj = monitor
                    .getRxSpeed(App.getInstance().getApplicationInfo().uid);
            handler.sendMessage(msg);
        }
    }
}
