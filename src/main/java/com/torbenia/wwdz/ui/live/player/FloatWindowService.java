/*
 * Runs float-window live playback inside a foreground service. launch checks
 * LivePlayHelper.canShowFloat when a float is requested, puts the DoPushModel and float flag into
 * the start intent, and sets LivePlayManager's float-starting flag; onDestroy clears that flag.
 * onStartCommand enters the foreground, then passes the model to PlayLauncher.start and, on a true
 * result, marks the manager's current LivePlayRequest as float-started. A missing model or a false
 * result stops the service, and every path returns START_NOT_STICKY.
 */
package com.torbenia.wwdz.ui.live.player;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.tencent.bugly.crashreport.CrashReport;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.DoPushModel;

public class FloatWindowService extends Service {
    private Notification notification;

    /**
     * Builds the notification once and reuses it on later starts; from Android O the builder needs
     * a channel id.
     */
    private void startForegroundNotification() {
        if (notification == null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(this, "live_channel");
            } else {
                builder = new Notification.Builder(this);
            }
            builder.setContentText("直播中");
            builder.setSmallIcon(R.drawable.service_notify_icon);
            notification = builder.build();
        }
        startForeground(888, notification);
    }

    /**
     * Returns without starting anything when a float is wanted but canShowFloat() is false.
     * Throwables are sent to the crash reporter and swallowed, so callers never see a failure.
     */
    static void launch(Context context,@Nullable DoPushModel doPushModel, boolean isNeedFloatWindow) {
        log("FloatWindowService: launch");
        try {
            if (isNeedFloatWindow && !LivePlayHelper.canShowFloat()) {
                log("当前不启用悬浮窗");
                return;
            }
            Intent intent = new Intent(context, FloatWindowService.class);
            // Both extras are added only with a model. Without one, onStartCommand finds no model
            // and stops the service at once.
            if (doPushModel != null) {
                intent.putExtra("args_data", doPushModel);
                intent.putExtra("args_is_need_float_window", isNeedFloatWindow);
            }
            // From Android O a background start must use startForegroundService, which obliges the
            // service to call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            // Set once the start is requested, not once the service runs. onDestroy resets it.
            LivePlayManager.setFloatWindowStarting(true);
        } catch (Throwable throwable) {
            CrashReport.postCatchedException(throwable);
            throwable.printStackTrace();
        }
    }

    private static void log(String s) {
        LivePlayHelper.logEvent(s);
    }

    static void stop(Context context) {
        log("FloatWindowService: stop");
        try {
            Intent intent = new Intent(context, FloatWindowService.class);
            context.stopService(intent);
        } catch (Throwable throwable) {
            CrashReport.postCatchedException(throwable);
            throwable.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        log("FloatWindowService: onDestroy");
        try {
            PlayLauncher.stop(this);
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        } finally {
            LivePlayManager.setFloatWindowStarting(false);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        try {
            // startForeground comes before any early return, so the foreground obligation is met
            // even on the stopSelf paths.
            startForegroundNotification();
            DoPushModel doPushModel = null;
            boolean isNeedFloatWindow = false;
            if (intent != null) {
                doPushModel = intent.getParcelableExtra("args_data");
                isNeedFloatWindow = intent.getBooleanExtra("args_is_need_float_window", false);
            }
            log("FloatWindowService: onStartCommand " + (doPushModel != null));
            if (doPushModel == null) {
                stopSelf();
                return START_NOT_STICKY;
            }
            // On a false result the service stops itself rather than stay in the foreground.
            boolean hasPermission = PlayLauncher.start(this, doPushModel, isNeedFloatWindow);
            if (hasPermission) {
                // If the manager has no current request, nothing is marked, and that request's
                // startFloatWindow guard stays open.
                LivePlayRequest currentRequest = LivePlayManager.currentRequest;
                if (currentRequest != null) {
                    currentRequest.markFloatStarted();
                }
            }else {
                stopSelf();
            }
            return START_NOT_STICKY;
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            stopSelf();
            return START_NOT_STICKY;
        }
    }
}
