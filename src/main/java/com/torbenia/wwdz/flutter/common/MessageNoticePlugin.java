/*
 * Handles "messageNotice", which decides whether Flutter should prompt the user to turn on
 * notifications and records the user's answer. "get" returns true or false for the "order" or
 * "auction" scene. It weighs the NoticeConfig switch, the system notification state and the days
 * since the prompt was last dismissed. "close" stores today's date under that scene's preference
 * key, which the next "get" reads back. "open" opens the system notification settings.
 */
package com.torbenia.wwdz.flutter.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.ui.auction.dialog.OpenMessageNoticeDialog;
import com.torbenia.wwdz.ui.config.NoticeConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * 消息通知
 */
public class MessageNoticePlugin extends TypedMethodPlugin<MessageNoticePlugin.MessageNotice> {

    @Override
    public void handleCall(@NonNull MessageNoticePlugin.MessageNotice data,
                                 @NonNull MethodChannel.Result result) {
        // A missing or empty event is answered as an error with code "-1".
        if (TextUtils.isEmpty(data.event)) {
            result.error("-1", "event is empty", null);
            return;
        }
        // An event other than "get", "open" or "close" matches no case, and result is never
        // answered. The same happens for "get" with a scene other than "order" or "auction".
        switch (data.event) {
            // get 获取当前是否显示弹框
            case "get":
                if (TextUtils.equals(data.scene, "order")) {
                    NoticeConfig orderConfig = NoticeConfig.findNoticeConfig("sp_notice_order_detail");
                    if (orderConfig == null || !orderConfig.isOpen()) {
                        result.success(false);
                        return;
                    }
                    boolean isNotificationOpen = NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled();
                    // The default "-2" marks that no dismissal date has ever been stored.
                    String lastOpenTime = PreferenceUtil.getInstance().getStringOrDefault("sp_show_open_message_notice_message_pagesp_notice_order_detail", "-2");
                    int intervalDay = -1;
                    // intervalDay stays -1 when nothing is stored. That value is never relied on,
                    // because the check below treats "-2" as due.
                    if (!TextUtils.equals(lastOpenTime, "-2")) {
                        intervalDay = WwdzDateUtils.daysFromToday(lastOpenTime);
                    }

                    // Returns true only when notifications are off and either no date is stored or
                    // at least getNoticeIntervalDay days have passed. For example, with an
                    // interval of 7, a date 3 days old gives false and one 7 days old gives true.
                    if (isNotificationOpen || (!(intervalDay >= orderConfig.getNoticeIntervalDay()) && !TextUtils.equals("-2", lastOpenTime))) {
                        result.success(false);
                    } else {
                        result.success(true);
                    }
                } else if (TextUtils.equals(data.scene, "auction")) {
                    // For auction the system notification check comes first, before the config
                    // lookup, which is the reverse of the order scene.
                    if (OpenMessageNoticeDialog.isNotificationEnabled(ActivityUtils.getTopActivity())) {
                        result.success(false);
                        return;
                    }
                    NoticeConfig ppConfig = NoticeConfig.findNoticeConfig("sp_notice_pp_price");
                    if (ppConfig == null || !ppConfig.isOpen()) {
                        result.success(false);
                        return;
                    }
                    String lastOpenTime = PreferenceUtil.getInstance().getStringOrDefault("sp_notice_pp_price", "-2");
                    // daysFromToday is called even when lastOpenTime is "-2". Its result does not
                    // matter in that case, because the "-2" test below makes the answer true.
                    int intervalDay = WwdzDateUtils.daysFromToday(lastOpenTime);
                    if ((intervalDay >= ppConfig.getNoticeIntervalDay() || TextUtils.equals("-2", lastOpenTime))) {
                        result.success(true);
                    } else {
                        result.success(false);
                    }

                }
                break;
            case "open":
                // 点击打开按钮
                WwdzVersionUtils.toSetNotification(App.getInstance());
                // Answers true at once, without knowing whether the user actually enabled
                // notifications.
                result.success(true);
                break;
            case "close":
                // 点击不再提醒
                if (TextUtils.equals(data.scene, "order")) {
                    // The date is stored in the ONLY_DAY pattern and later read back by
                    // daysFromToday in "get".
                    PreferenceUtil.getInstance().putString("sp_show_open_message_notice_message_pagesp_notice_order_detail", WwdzDateUtils.formatNow(WwdzDateUtils.DatePattern.ONLY_DAY));
                } else if (TextUtils.equals(data.scene, "auction")) {
                    //pp专场保证金弹窗关闭上报时间用于计算再次弹出时间间隔
                    PreferenceUtil.getInstance().putString("sp_notice_pp_price", WwdzDateUtils.formatNow(WwdzDateUtils.DatePattern.ONLY_DAY));
                }
                // "close" answers true for any scene, even when nothing was stored.
                result.success(true);
                break;
        }
    }

    @Override
    public String getMethodName() {
        return "messageNotice";
    }

    /**
     * event selects the action; scene selects the "order" or "auction" rules.
     */
    public static final class MessageNotice implements Serializable{
        @SerializedName("event")
        public String event;
        @SerializedName("scene")
        public String scene;
    }
}
