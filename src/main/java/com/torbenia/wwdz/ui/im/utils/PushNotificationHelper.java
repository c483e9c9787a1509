/*
 * Decides whether a batch of incoming IM messages should raise a local notification and, if so,
 * posts it and plays a sound. showIMPushNotification first filters on message kind, the top
 * activity and foreground state. It then reads the first message's offline push settings for a
 * title, a decrypted description and an optional ext payload that can replace the jump target and
 * raise the display level. These go into a PushMsgBean on an explicit broadcast intent handed to
 * ImNotificationHelper, and then a named raw sound or the default tone plays, the latter gated by
 * isNotificationEnabled. Any exception is caught and reported to the tracker.
 */
package com.torbenia.wwdz.ui.im.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.download.MessageDecryptor;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.im.ImNotificationHelper;
import com.torbenia.wwdz.ui.im.activity.ChatManagerActivity;
import com.torbenia.wwdz.ui.im.activity.ChatRoomActivity;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.live.activity.LiveRoomActivity;
import com.torbenia.wwdz.ui.live.identifylive.activity.IdentifyLiveRoomActivity;
import com.torbenia.wwdz.ui.push.bean.PushMsgBean;
import com.torbenia.wwdz.ui.push.receiver.IMNotificationClickReceiver;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.uikit.modules.session.model.MsgExt;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;

import java.util.List;

public class PushNotificationHelper {
    /**
     * Returns silently, posting nothing, in these cases: group messages; a live room on top; the
     * app in the foreground on the chat manager, a chat room or the message tab; messages that are
     * self-sent or not C2C; push settings that are missing or disabled; an empty description.
     */
    public static void showIMPushNotification(List<TIMMessage> msgs) {
        try {
            if (!ImConversationUtils.isNonGroupMessage(msgs)) {
                return;
            }

            //直播间内收到消息不弹通知
            if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() instanceof LiveRoomActivity
                    || com.blankj.utilcode.util.ActivityUtils.getTopActivity() instanceof IdentifyLiveRoomActivity) {
                return;
            }

            // isMsgTab checks MainNewActivity when AdSwitch.enabled is true and MainActivity
            // otherwise. It is true only when that activity is on top and its current tab type is
            // "message", and it suppresses the notification only together with the foreground
            // check below.
            boolean isMsgTab = AdSwitch.enabled
                    ? com.blankj.utilcode.util.ActivityUtils.getTopActivity() instanceof MainNewActivity && "message".equals(MainNewActivity.getCurrentTabType())
                    : com.blankj.utilcode.util.ActivityUtils.getTopActivity() instanceof MainActivity && "message".equals(MainActivity.getCurrentTabType());
            //应用处于前台，且当前处于聊天管理、聊天窗口页面或消息Tab时，不弹通知
            if (com.blankj.utilcode.util.AppUtils.isAppForeground()
                    && (com.blankj.utilcode.util.ActivityUtils.getTopActivity() instanceof ChatManagerActivity
                    || com.blankj.utilcode.util.ActivityUtils.getTopActivity() instanceof ChatRoomActivity
                    || isMsgTab)) {
                return;
            }
            //取第一条消息
            TIMMessage msg = msgs.get(0);
            // Only the first message drives the notification; its conversation peer id goes into
            // the default jump target.
            String selToID = msg.getConversation().getPeer();// 会话id
            if (msg.getConversation().getType() == TIMConversationType.C2C) {
                if (!msg.isSelf()) {
                    TIMMessageOfflinePushSettings settings = msg.getOfflinePushSettings();
                    // Null or disabled push settings end the method with nothing posted.
                    if (settings != null && settings.isEnabled()) {
                        // An empty description means no notification and no sound.
                        if (TextUtils.isEmpty(settings.getDescr())) {
                            return;
                        }
                        // When the push settings carry no title, the value from
                        // AppUtils.getAppName() is used as the title.
                        String defTitle = com.blankj.utilcode.util.AppUtils.getAppName();
                        String title = defTitle;
                        // 推送信息标题
                        if (!TextUtils.isEmpty(settings.getTitle())) {
                            title = settings.getTitle();
                        }

                        // 推送信息描述
                        String content = MessageDecryptor.getInstance().decrypt(settings.getDescr());

                        // Stays false unless the ext payload carries n == 1; it chooses the
                        // channel checked by isNotificationEnabled and is passed on to
                        // sendNotification.
                        boolean isHighDisplay = false;
                        // 自定义的拓展信息
                        PushMsgBean pushBean = new PushMsgBean();
                        PushMsgBean.OtherDataBean otherDataBean = new PushMsgBean.OtherDataBean();
                        // Every bean built here carries msgType -100.
                        otherDataBean.setMsgType(-100);
                        // The default target is a conversation scheme built from the peer id with
                        // chatType 1; a non-empty j field in the ext payload replaces it.
                        otherDataBean.setJumpUrl("zdwh://wwdz/ext/conversation?selToID=" + selToID + "&chatType=" + 1);
                        byte[] bytes = settings.getExt();//获取透传信息
                        // Null or empty ext bytes skip parsing and keep the defaults.
                        if (bytes != null && bytes.length > 0) {
                            //扩展字段数据
                            MsgExt extDataBean = GsonUtil.fromJson2(new String(bytes), MsgExt.class);
                            // If parsing yields null, the defaults set above stay in place.
                            if (extDataBean != null) {
                                // Only n equal to 1 raises the display; any other value, e.g. 0 or
                                // 2, leaves it false.
                                isHighDisplay = extDataBean.getN() == 1;
                                if (!TextUtils.isEmpty(extDataBean.getJ())) {
                                    otherDataBean.setJumpUrl(extDataBean.getJ());
                                }
                            }
                        }
                        // Attached after the ext override so the bean carries the final jump URL.
                        pushBean.setOtherData(otherDataBean);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("push_msg_key", pushBean);
                        Intent intent = new Intent();
                        intent.setAction("im_push_notification");
                        intent.putExtra("push_msg_bundle", bundle);
                        // The bean travels as "push_msg_key" inside a Bundle stored under
                        // "push_msg_bundle". The explicit component plus
                        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach
                        // IMNotificationClickReceiver even when the app is in the stopped state.
                        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        ComponentName componentName = new ComponentName(App.getInstance(), IMNotificationClickReceiver.class);
                        intent.setComponent(componentName);
                        // The notification is posted before any sound logic, so the early returns
                        // below only skip the sound.
                        ImNotificationHelper.getInstance().sendNotification(App.getInstance(), intent, title, content, otherDataBean.getJumpUrl(), isHighDisplay);
                        // Stays empty when the Android settings or their sound are absent, which
                        // sends control to the default-tone branch.
                        String soundName = "";
                        if (settings.getAndroidSettings() != null && settings.getAndroidSettings().getSound() != null) {
                            soundName = settings.getAndroidSettings().getSound().toString();
                        }
                        // A non-empty sound name that isYangqinAlert accepts is played from the
                        // app's raw resources; anything else falls through to the default
                        // notification tone.
                        if (!TextUtils.isEmpty(soundName) && IMConfigHelper.getInstance().isYangqinAlert(soundName)) {
                            // When ClickFilter.isFastClick reports true, the sound is skipped; the
                            // notification is already out.
                            if (ClickFilter.isFastClick()) {
                                return;
                            }
                            // getIdentifier looks soundName up as a raw resource of this package,
                            // and its numeric id forms the last path segment of the
                            // android.resource URI.
                            Uri uri = Uri.parse("android.resource://" + App.getInstance().getPackageName() + "/" + App.getInstance().getResources().getIdentifier(soundName, "raw", App.getInstance().getPackageName()));
                            Ringtone ringtone = RingtoneManager.getRingtone(App.getInstance(), uri);
                            ringtone.play();
                        } else {
                            // The default tone plays only if notifications are enabled app-wide
                            // and the channel matching isHighDisplay is not blocked.
                            if (isNotificationEnabled(App.getInstance(), isHighDisplay)) {
                                if (ClickFilter.isFastClick()) {
                                    return;
                                }
                                Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(App.getInstance(), defaultUri);
                                r.play();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, whether from parsing, decryption or ringtone playback, is logged and
            // reported under a fixed label, and the method returns normally.
            e.printStackTrace();
            TrackUtil.get().report().uploadTryCatch("IMPush通知异常", e);
        }
    }

    /**
     * Combines the app-wide notification switch with the importance of the IM channel selected by
     * isHighDisplay.
     */
    public static boolean isNotificationEnabled(Context context, boolean isHighDisplay) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // 上面的方法是应用总的通知开关
        boolean enabled = notificationManagerCompat.areNotificationsEnabled();
        // 下面代码判断最新的渠道通知子开关
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Before Android O there are no channels, and with no NotificationManager no channel can
        // be read, so only the app-wide switch counts.
        if (notificationManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return enabled;
        // isHighDisplay true selects "push_channel_im_max", false selects "push_channel_im".
        String channelId = isHighDisplay ? "push_channel_im_max" : "push_channel_im";
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        // A channel that has not been created yet leaves the app-wide result unchanged; one set to
        // IMPORTANCE_NONE forces false.
        if (channel != null) {
            enabled = enabled && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return enabled;
    }
}
