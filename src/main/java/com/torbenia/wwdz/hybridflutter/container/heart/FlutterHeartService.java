/*
 * Runs a watchdog loop on the IntentService worker thread to check that the Flutter side still
 * answers. Each round, startBeat registers a HeartBeat and, on the UI thread, invokes "heart" with
 * the beat id; a reply that echoes the id ends the beat and removes it from HeartBeatRegistry.
 * After sleeping for the recovery period, scheduleRecovery checks that same beat, and if it is
 * still registered and open, recover runs on the UI thread, reports an analytics event and
 * re-initialises the engine and channel. The static running flag lets HeartBeatStarter avoid
 * starting a second loop.
 */
package com.torbenia.wwdz.hybridflutter.container.heart;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;
import com.torbenia.wwdz.hybridflutter.container.channel.ChannelBridge;
import com.torbenia.wwdz.hybridflutter.container.stats.StatsListener;
import com.torbenia.wwdz.wwdznet.util.ThreadUtils2;

import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterHeartService extends IntentService {

    private MethodChannel channel;

    /**
     * Static so isRunning works without an instance; volatile because onCreate and onDestroy write
     * it on the main thread while the worker loop reads it.
     */
    private static volatile boolean running = false;

    /**
     * Written by recover on the UI thread and read by scheduleRecovery on the worker thread, so no
     * further recovery is posted while one is in progress.
     */
    private volatile boolean recovering = false;

    /**
     * Fully qualified class names, filled in onCreate, which runs before onHandleIntent can start
     * any recovery.
     */
    private List<String> excludedActivities;

    public FlutterHeartService() {
        super("FlutterHeartService");
    }

    private void scheduleRecovery(final HeartBeat beat) {
        // A beat that Dart answered is unregistered, so only an unanswered, still open beat leads
        // to recovery.
        if (!HeartBeatRegistry.isBeating(beat) || recovering || beat.status == HeartBeat.Status.end) {
            return;
        }
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recover(beat.id);
            }
        });
    }

    public static boolean isRunning() {
        return running;
    }

    private void reinitEngine() {
        // The channel is rebuilt after re-initialisation so it is created from the engine provider
        // as it stands then.
        FlutterContainerManager.initFromApplication(FlutterContainerManager.application);
        ChannelBridge.getInstance().setupChannel();
    }

    /**
     * No recovery happens when ActivityUtils.getTopActivity() returns null or when the top activity
     * is one of the container activities.
     */
    private void recover(String heartBeatId) {
        Log.d("FlutterHeartManager", "recovering");
        // Each early return below resets the flag, so later beats can trigger recovery again.
        recovering = true;
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            recovering = false;
            return;
        }
        String activityName = activity.getClass().getName();
        // Exact string match on the class name.
        if (excludedActivities.contains(activityName)) {
            recovering = false;
            return;
        }
        notifyRecovery(heartBeatId);
        reinitEngine();
        recovering = false;
    }

    private void notifyRecovery(String heartBeatId) {
        StatsListener analyticsReporter = FlutterContainerManager.getAnalyticsReporter();
        if (analyticsReporter == null) {
            // Without a reporter, recovery still proceeds; only the event is skipped.
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("FlutterHeartService", "recoverEngine");
        params.put("HeartBeatId", heartBeatId);
        analyticsReporter.onEvent(params);
    }


    /**
     * With no channel, recovery is posted at once to the UI thread and the beat is never
     * registered. A registered beat stays in the registry until Dart echoes its id.
     */
    HeartBeat startBeat() {
        Log.d("FlutterHeartManager", "startBeat");

        // The id is the current time in milliseconds.
        final HeartBeat beat = HeartBeat.create();

        // The channel may be null if setup failed in onCreate, so it is fetched again on each
        // beat.
        if (channel == null) {
            channel = ChannelBridge.getInstance().getChannel();
        }
        if (channel == null) {
            ThreadUtils2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recover(beat.id);
                }
            });
            return beat;
        }

        final HashMap params = new HashMap<>();
        params.put("id", beat.id);
        // Registered before the call is posted, so a reply can never arrive ahead of registration.
        HeartBeatRegistry.register(beat);

        // The channel is invoked from the UI thread, as Flutter platform channels require.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("heart", "invokeMethod");
                long start = System.currentTimeMillis();
                channel.invokeMethod("heart", params, new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object result) {
                        Log.d("heart", "invokeMethod sucess");
                        if (result == null) {
                            return;
                        }
                        // Only a reply equal to this beat's id ends it; e.g. id "12345" answered
                        // with "12345" is removed, while a null result, an error or notImplemented
                        // leaves it registered, so it counts as unanswered.
                        if (TextUtils.equals(beat.id, result.toString())) {
                            beat.status = HeartBeat.Status.end;
                            HeartBeatRegistry.unregister(beat);
                        }
                    }

                    @Override
                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                        Log.d("heart", "invokeMethod error");
                    }

                    @Override
                    public void notImplemented() {
                        Log.d("heart", "invokeMethod notImplemented");
                    }
                });
                // Measures only the time taken to send; the reply arrives later through the
                // callbacks.
                Log.d("heart", "invokeMethod:" + (System.currentTimeMillis() - start));
            }
        });
        return beat;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("flutterheart", "onCreate heart ");
        channel = ChannelBridge.getInstance().getChannel();
        running = true;

        // A fixed-size list, used only for contains lookups in recover.
        excludedActivities = Arrays.asList(FlutterContainerManager.getContainerActivityNames());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // Runs until onDestroy clears running or the thread is interrupted.
        while (!Thread.currentThread().isInterrupted() && running) {
            HeartBeat beat = startBeat();
            try {
                // The recovery period is in seconds; e.g. a period of 5 sleeps 5000 ms. If the
                // sleep is interrupted, the check below still runs.
                Thread.sleep(FlutterContainerManager.getRecoveryPeriod() * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            scheduleRecovery(beat);
        }
        // Cleared here too, so isRunning turns false as soon as the loop exits.
        running = false;
    }


}
