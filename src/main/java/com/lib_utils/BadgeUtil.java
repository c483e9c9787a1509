package com.lib_utils;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The app icon's unread badge on the launcher. The count goes on the notification that carries it
 * (number, with the app icon as its small icon) and to launchers that listen for the badge
 * broadcast. A count of 0 clears the badge.
 */
public class BadgeUtil {

    private BadgeUtil() {
    }

    public static void setBadgeCount(Context context, Notification notification, int count, int iconRes) {
        if (context == null) {
            return;
        }
        int badge = Math.max(count, 0);
        if (notification != null) {
            notification.number = badge;
            notification.icon = iconRes;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badge);
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
