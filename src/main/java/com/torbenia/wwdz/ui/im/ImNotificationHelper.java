/*
 * Builds and posts system notifications for IM pushes, choosing between a plain text notification,
 * one with a large icon and big picture loaded through Glide, and a silent IM notification or an
 * in-app top notice. notifyPush takes a new id from the static counter, then dispatchNotification
 * reads the push payload from the intent and picks the text or image path. The image path waits
 * for two asynchronous bitmap loads before building. Every builder hands its result to a
 * NotificationCallback, which posts it through the NotificationManager field. That field must be
 * set first, because the builders create channels on it.
 */
package com.torbenia.wwdz.ui.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CusPushBody;
import com.torbenia.wwdz.ui.push.PushTopNoticeUtil;
import com.torbenia.wwdz.ui.push.bean.PushMsgBean;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.view.statebar.StatusBarUtil;

public class ImNotificationHelper {
    /**
     * Filled lazily by notifyPush or sendNotification. The build methods dereference it on Android
     * O and later, so they only work when reached through those two entry points.
     */
    private NotificationManager notificationManager = null;
    /**
     * This push's id, taken from notifyId when notifyPush is called.
     */
    private int pushId;

    /**
     * Shared by every instance, unlike the other fields. It is incremented before each use, so the
     * first push gets 10001.
     */
    private static int notifyId = 10000;

    /**
     * Builders call this synchronously on the text paths, but from a Glide callback on the image
     * path.
     */
    private interface NotificationCallback {
        void onNotificationReady(Notification notification);
    }

    /**
     * Slot 0 holds the large icon and slot 1 the big picture. The array stays null until the first
     * of the two loads reports back, and it is cleared again after posting.
     */
    private Bitmap[] bitmaps;

    private interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Builds the silent IM notification used by sendNotification. alertShake only switches between
     * the high- and default-importance channel or priority and group; it never turns on sound or
     * vibration.
     */
    private void buildNormalNotification(Context context, Intent intent, String title, String content, boolean alertShake, NotificationCallback callback) {
        // The request code is fixed at 8888, so with FLAG_UPDATE_CURRENT every call reuses one
        // PendingIntent and overwrites its extras with this intent's.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 8888, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            if (alertShake) {
                channel = new NotificationChannel("push_channel_im_max", "IM提醒", NotificationManager.IMPORTANCE_HIGH);
            } else {
                channel = new NotificationChannel("push_channel_im", "IM私信", NotificationManager.IMPORTANCE_DEFAULT);
            }
            // Lights, vibration and sound are all switched off, so even the high-importance
            // channel stays silent.
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            // 2.根据NotificationChannel对象通过Builder方式创建Notification对象
            notification = new Notification.Builder(context,alertShake ? "push_channel_im_max" : "push_channel_im")
                    .setContentTitle(title) // 通知标题内容.
                    .setContentText(content) // 通知消息内容.
                    .setSmallIcon(2131624078)  // 设置通知的小图标.
                    .setWhen(System.currentTimeMillis()) // 设置通知显示时间.
                    .setContentIntent(pendingIntent) // 点击启动intent.
                    .setGroup(alertShake ? "IM提醒" : "IM私信")
                    .setGroupSummary(false)
                    .setAutoCancel(true)
                    .build();
        } else {
            // Before O there are no channels, so the same choice is made through setPriority, MAX
            // versus DEFAULT.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(2131624078)//小图标
                    .setWhen(System.currentTimeMillis())//设置消息的时间
                    .setContentIntent(pendingIntent)//设置跳转
                    .setPriority(alertShake ? NotificationCompat.PRIORITY_MAX : NotificationCompat.PRIORITY_DEFAULT)
                    .setGroup(alertShake ? "IM提醒" : "IM私信")
                    .setGroupSummary(false)
                    .setAutoCancel(true)
                    .setVibrate(new long[]{0})// 不震动.
                    .setSound(null);// 不设置声音
            notification = builder.build();
        }
        if(callback != null){
            callback.onNotificationReady(notification);
        }
    }
    /**
     * Returns a new object on each call rather than a shared one, so notificationManager and
     * bitmaps live per instance. Only notifyId carries over between calls.
     */
    public static ImNotificationHelper getInstance() {
        return new ImNotificationHelper();
    }

    /**
     * Reads the PushMsgBean serialized under "pushMsg" inside the "pushMsgBundle" extra. Without a
     * bundle or bean, alertShake stays false and the text path is used.
     */
    private void dispatchNotification(Context context,Intent intent, String title, String content, NotificationCallback callback) {
        Bundle bundle = intent.getBundleExtra("pushMsgBundle");
        PushMsgBean pushMsgBean;
        PushMsgBean.OtherDataBean otherDataBean = null;
        boolean alertShake = false;
        if(bundle != null){
            pushMsgBean = (PushMsgBean) bundle.getSerializable("pushMsg");
            if(pushMsgBean != null){
                otherDataBean = pushMsgBean.getOtherData();
                // forceNotice selects the high-importance channel and group in the builders.
                alertShake =otherDataBean.isForceNotice();
                String smallImgUrl = otherDataBean.getSmallImageUrl();
                String bigImageUrl = otherDataBean.getBigImageUrl();
                // With neither image URL present, the bean is dropped so the text path is taken
                // instead of waiting on image loads.
                if(TextUtils.isEmpty(smallImgUrl) && TextUtils.isEmpty(bigImageUrl)){
                    otherDataBean = null;
                }
            }
        }
        // The text path is also forced when isSpecialDevice holds, even if image URLs are present.
        if(otherDataBean == null || isSpecialDevice()){
            buildTextNotification(context,intent,title,content,alertShake,callback);
        } else{
            loadImagesThenNotify(context,intent,title,content,alertShake,otherDataBean,callback);
        }
    }

    /**
     * True only when StatusBarUtil reports a special ROM and the device runs API level 27 exactly.
     */
    private boolean isSpecialDevice() {
        return StatusBarUtil.isSpecialRom() && Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1;
    }

    /**
     * Expects both entries of bitmaps to have been assigned by loadImagesThenNotify, with either
     * one possibly null. Unlike the text builder, it plays the default sound, vibration and lights
     * through DEFAULT_ALL.
     */
    private void buildImageNotification(Context context,Intent intent, String title, String content,boolean alertShake, NotificationCallback callback) {
        // Using this push's id as the request code gives each push its own PendingIntent instead of
        // overwriting the last one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            if (alertShake) {
                channel = new NotificationChannel("com.torbenia.wwdzMax", "示例商城重要通知", NotificationManager.IMPORTANCE_HIGH);
            } else {
                channel = new NotificationChannel("com.torbenia.wwdz", "示例商城", NotificationManager.IMPORTANCE_DEFAULT);
            }
            notificationManager.createNotificationChannel(channel);
            // 2.根据NotificationChannel对象通过Builder方式创建Notification对象
            Notification.Builder builder = new Notification.Builder(context,alertShake ? "com.torbenia.wwdzMax" : "com.torbenia.wwdz")
                    .setContentTitle(title)//设置通知栏标题
                    .setContentText(content) //设置通知栏内容，即在下拉通知栏中看到的内容。
                    .setSmallIcon(2131624078) //设置通知显示的图标。
                    .setWhen(System.currentTimeMillis()) //设置通知产生的时间。
                    .setContentIntent(pendingIntent)
                    .setGroup(alertShake ? "玩物得志重要通知":"玩物得志")
                    .setGroupSummary(false)
                    .setAutoCancel(true)
                    .setDefaults(android.app.Notification.DEFAULT_ALL);
            // A failed or skipped small image leaves slot 0 null, and the large icon is then
            // omitted.
            if (bitmaps[0] != null) {
                // 添加左侧大图标
                builder = builder.setLargeIcon(bitmaps[0]);
            }
            // Without a big picture, no style is set and the notification shows as plain text plus
            // any icon.
            if (bitmaps[1] != null) {
                // 设置Style
                builder.setStyle(new Notification.BigPictureStyle().bigPicture(bitmaps[1]));
            }
            notification = builder.build();
        } else {
            // 通知可设置优先级。优先级最高的通知优先显示
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title)//设置通知栏标题
                    .setContentText(content) //设置通知栏内容，即在下拉通知栏中看到的内容。
                    .setSmallIcon(2131624078) //设置通知显示的图标。
                    .setWhen(System.currentTimeMillis()) //设置通知产生的时间。
                    .setContentIntent(pendingIntent)
                    .setGroup(alertShake ? "玩物得志重要通知" : "玩物得志")
                    .setGroupSummary(false)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(android.app.Notification.DEFAULT_ALL);
            // On older versions, alertShake only changes the group; priority is MAX in both cases.
            if (bitmaps[0] != null) {
                // 添加左侧大图标
                builder = builder.setLargeIcon(bitmaps[0]);
            }
            if (bitmaps[1] != null) {
                // 设置Style
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmaps[1]));
            }
            notification = builder.build();
        }
        if(callback != null){
            callback.onNotificationReady(notification);
        }
    }

    /**
     * Starts both loads and builds once the second one reports back, whichever order they finish
     * in.
     */
    private void loadImagesThenNotify(Context context,Intent intent, String title, String content, boolean alertShake ,PushMsgBean.OtherDataBean otherDataBean, NotificationCallback callback) {
        String smallImgUrl = otherDataBean.getSmallImageUrl();
        String bigImageUrl = otherDataBean.getBigImageUrl();
        if(TextUtils.isEmpty(smallImgUrl) && TextUtils.isEmpty(bigImageUrl)){
            buildTextNotification(context,intent,title,content,alertShake,callback);
        } else {
            // 两张图片都回调后才构建通知：先回调的只创建数组并保存图片
            loadBitmap(context,smallImgUrl,(int) ScreenUtils2.dpToPxFloat(96), bitmap -> {
                // Whichever callback runs first finds the array null, creates it and only stores
                // its bitmap; the second one stores and builds. Example: with an empty small URL,
                // loadBitmap answers at once with null, creating the array with slot 0 null. The
                // big image callback later fills slot 1 and builds.
                if(bitmaps == null){
                    bitmaps = new Bitmap[2];
                    bitmaps[0] = bitmap;
                } else {
                    bitmaps[0] = bitmap;
                    buildImageNotification(context,intent,title,content,alertShake,callback);
                }
            });
            loadBitmap(context,bigImageUrl,(int) ScreenUtils2.dpToPxFloat(256), bitmap -> {
                if(bitmaps == null){
                    bitmaps = new Bitmap[2];
                    bitmaps[1] = bitmap;
                } else {
                    bitmaps[1] = bitmap;
                    buildImageNotification(context,intent,title,content,alertShake,callback);
                }
            });
        }
    }

    /**
     * Text-only variant, used when there is no image, on special devices, or as a fallback. Like
     * the image builder, it uses DEFAULT_ALL, so sound and vibration follow the channel or
     * defaults.
     */
    private void buildTextNotification(Context context,Intent intent, String title, String content,boolean alertShake, NotificationCallback callback) {
        // The request code is the current static notifyId, which matches pushId only while no
        // other notifyPush has run in between.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            if (alertShake) {
                channel = new NotificationChannel("com.torbenia.wwdzMax", "示例商城重要通知", NotificationManager.IMPORTANCE_HIGH);
            } else {
                channel = new NotificationChannel("com.torbenia.wwdz", "示例商城", NotificationManager.IMPORTANCE_DEFAULT);
            }
            notificationManager.createNotificationChannel(channel);
            // 2.根据NotificationChannel对象通过Builder方式创建Notification对象
            notification = new Notification.Builder(context,alertShake ? "com.torbenia.wwdzMax" : "com.torbenia.wwdz")
                    .setContentTitle(title)//设置通知栏标题
                    .setContentText(content) //设置通知栏内容，即在下拉通知栏中看到的内容。
                    .setSmallIcon(2131624078) //设置通知显示的图标。
                    .setWhen(System.currentTimeMillis()) //设置通知产生的时间。
                    .setContentIntent(pendingIntent)
                    .setGroup(alertShake ? "玩物得志重要通知":"玩物得志")
                    .setGroupSummary(false)
                    .setAutoCancel(true)
                    .setDefaults(android.app.Notification.DEFAULT_ALL).build();
        } else {
            // Here too, priority is MAX regardless of alertShake.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title)//设置通知栏标题
                    .setContentText(content) //设置通知栏内容，即在下拉通知栏中看到的内容。
                    .setSmallIcon(2131624078) //设置通知显示的图标。
                    .setWhen(System.currentTimeMillis()) //设置通知产生的时间。
                    .setContentIntent(pendingIntent)
                    .setGroup(alertShake ? "玩物得志重要通知":"玩物得志")
                    .setGroupSummary(false)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(android.app.Notification.DEFAULT_ALL);
            notification = builder.build();
        }
        if(callback != null){
            callback.onNotificationReady(notification);
        }
    }

    /**
     * Reports exactly one outcome through the callback: null for an empty URL or a failed load,
     * otherwise the bitmap. This lets the paired wait in loadImagesThenNotify always finish.
     */
    private void loadBitmap(Context context, String avatar, int maxWidth, final BitmapCallback callback) {
        // An empty or null URL answers synchronously, before any network work.
        if (TextUtils.isEmpty(avatar)) {
            if (callback != null) {
                callback.onBitmapReady(null);
            }
            return;
        }
        // Caps the requested width at maxWidth pixels and disables animation, since the result
        // goes straight into a notification.
        RequestOptions options = new RequestOptions().dontAnimate().override(maxWidth, -1);
        GlideImageUtil.getInstance().loadBitmap(context, avatar, options, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onBitmapReady(null);
                }
                // Returning false leaves Glide's own failure handling in place; the listener only
                // observes.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onBitmapReady(bitmap);
                }
                return false;
            }
        });
    }

    /**
     * Returns the notification id at once. On the image path, the notification itself is posted
     * later, once both bitmaps have arrived.
     */
    public int notifyPush(Context context,Intent intent, String title, String content) {
        // Must run before dispatching, because the builders call createNotificationChannel on this
        // manager.
        if(notificationManager == null){
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Incrementing the static counter first gives each push a new id. For example, the third
        // push in a process gets 10003.
        notifyId +=1;
        pushId = notifyId;
        dispatchNotification(context,intent,title, content, new NotificationCallback() {
            @Override
            public void onNotificationReady(Notification notification) {
                // The id is taken when notifyPush was called, not when this runs.
                notificationManager.notify(pushId, notification);
                // Clearing the array lets the next image push on this instance start from null, so
                // the first-arrival check in loadImagesThenNotify works again.
                if(bitmaps != null && bitmaps.length == 2){
                    bitmaps[0] = null;
                    bitmaps[1] = null;
                    bitmaps = null;
                }
            }
        });
        return pushId;
    }

    /**
     * 发送通知
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param jumpUrl 跳转地址
     * @param alertShake 是否开启提示音，震动
     */
    public void sendNotification(Context context,Intent intent, String title, String content,String jumpUrl,boolean alertShake) {
        // Same lazy lookup as in notifyPush, needed before buildNormalNotification creates its
        // channel.
        if(notificationManager == null){
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // 如果发开启了提示音，那么使用顶部通知
        if(alertShake && com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            // When the app is in the foreground and alertShake is set, an in-app top notice is
            // shown on the top activity instead of a system notification. jumpUrl is only used on
            // this path.
            CusPushBody cusPushBody = new CusPushBody();
            cusPushBody.setTopic(title);
            cusPushBody.setContent(content);
            cusPushBody.setJumpUrl(jumpUrl);
            // Passes the string "null", not a null reference, together with shake and track upload
            // turned off.
            cusPushBody.setAlertSound("null");
            cusPushBody.setAlertShake(false);
            cusPushBody.setUploadTrack(false);
            PushTopNoticeUtil.getInstance().show(com.blankj.utilcode.util.ActivityUtils.getTopActivity(),cusPushBody);
        } else {
            buildNormalNotification(context,intent,title, content,alertShake, new NotificationCallback() {
                @Override
                public void onNotificationReady(Notification notification) {
                    // The fixed id 8888 means each notification from this method replaces the
                    // previous one instead of stacking.
                    notificationManager.notify(8888, notification);
                }
            });
        }
    }
}
