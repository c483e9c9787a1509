/*
 * Shows the system notifications for an update download. While the file downloads, a progress
 * notification is kept up to date; once it finishes, a tap-to-install notification appears whose
 * tap is broadcast back to a VersionUpdateNotifyReceiver. The progress notification reuses one
 * builder and the fixed id 790, so each updateProgress call replaces it in place, and
 * cancelNotification removes it. registerReceiver has to run before the install notification is
 * tapped for the tap to reach a listener, and unregisterReceiver undoes it.
 */
package com.torbenia.wwdz.update.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

public class UpdateNotificationHelper {
    private final Context context;
    private final NotificationCompat.Builder builder;
    private final NotificationManager notificationManager;
    /**
     * Set by registerReceiver and cleared by unregisterReceiver, so a second unregister call does
     * nothing.
     */
    private VersionUpdateNotifyReceiver receiver;

    /*自定义Version_Receiver*/
    public static String RECEIVER_ACTION = "Version_Receiver";

    public UpdateNotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8 and later, the "789" channel is deleted (any error is ignored) and the
        // builder is tied to channel "790", which showProgressNotification creates. Older versions
        // have no channels and use the plain builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                notificationManager.deleteNotificationChannel("789");
            } catch (Exception e) {
            }
            builder = new NotificationCompat.Builder(context, "790");
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    }

    public void cancelNotification() {
        if (notificationManager != null) {
            // Only the progress notification uses id 790; install notifications are posted under
            // other ids.
            notificationManager.cancel(790);
        }
    }

    /**
     * 显示安装的Notification
     *
     */
    public void showInstallNotification(File file) {
        if (builder == null) {
            return;
        }
        cancelNotification();
        Intent intent = new Intent(RECEIVER_ACTION);
        intent.setPackage(context.getPackageName());
        // The id is the current time in whole seconds, so each install notification gets its own
        // id and cancelNotification leaves it alone. Auto-cancel dismisses it when tapped.
        int time = (int) (System.currentTimeMillis() / 1000);
        // The broadcast stays inside this app's package. Request code 100 with FLAG_UPDATE_CURRENT
        // makes repeated calls reuse and refresh one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification build = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            build = new Notification.Builder(context, "push_channel_im")
                    .setContentTitle("下载完成").setContentText("点击安装")
                    .setSmallIcon(2131624078).setWhen(System.currentTimeMillis())
                    .setGroup("版本更新")
                    .setGroupSummary(false)
                    .setAutoCancel(true).setContentIntent(pendingIntent)
                    .build();
        } else {
            build = new NotificationCompat.Builder(context).setContentTitle("下载完成")
                    .setContentText("点击安装")
                    .setSmallIcon(2131624078).setWhen(System.currentTimeMillis())
                    .setGroup("版本更新")
                    .setGroupSummary(false)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{0})
                    .setSound(null).setContentIntent(pendingIntent)
                    .build();
        }
        notificationManager.notify(time, build);
    }

    public void showProgressNotification() {
        if (notificationManager == null) {
            return;
        }

        // The "790" channel is created before posting on every call, with high importance and with
        // lights, badge, vibration and sound turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "790", "版本更新",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(null);
            notificationChannel.setSound(null,null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Posting under the same id 790 replaces the previous progress notification instead of
        // adding another.
        notificationManager.notify(790, builder.build());
    }

    public void registerReceiver(VersionUpdateNotifyReceiver.InstallListener listener){
        receiver = new VersionUpdateNotifyReceiver();
        receiver.setListener(listener);
        IntentFilter intentFilter = new IntentFilter(RECEIVER_ACTION);
        intentFilter.setPriority(100);
        // The core library in use has no ContextCompat.registerReceiver; the platform call is used
        // (the app's SDK level needs no exported flag).
        context.registerReceiver(receiver, intentFilter);
    }

    public void unregisterReceiver(){
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }


    public void updateProgress(long downloaded, long total, int newVersion) {
        if (builder == null) {
            return;
        }
        // Progress is shown only while downloaded is below total. For example, 512 of 2048 bytes
        // gives 512*100/2048 = 25%. A total of 0, or a finished download, skips the update.
        // Multiplying as long before dividing keeps large sizes from overflowing.
        if (downloaded < total) {
            int progress = (int) (downloaded * 100 / total);
            builder.setSmallIcon(2131624078)
                    .setContentInfo("下载中...")
                    .setContentText("")
                    .setContentTitle("正在下载  " + "进度" + progress + "%")
                    .setProgress(100,progress,false);
            showProgressNotification();
        }
    }
}
