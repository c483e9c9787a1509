/*
 * Subscribes the user to a live pre-notice and, when calendar permission was granted, writes the
 * returned reminder into the device calendar. subscribe2 stores the callback, asks for calendar
 * permission and sends the subscription whatever the answer, passing the grant as openCalendar. A
 * successful reply with data under a grant leads to insertCalendarEvent, which maps the writer's
 * result to onEventInserted, onInsertFailed or onRequestFailed; otherwise the callback gets
 * onSubscribed. A failed reply with code 260001 reports onAlreadySubscribed, and other failures
 * show an error toast.
 */
package com.torbenia.wwdz.ui.live.common;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.live.manager.CalendarEventWriter;
import com.torbenia.wwdz.ui.live.model.calendar.CalendarEventBean;
import com.torbenia.wwdz.ui.live.model.calendar.LiveCalendarRemindBean;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeLivePreNoticeHelper {

    /**
     * Replaced by each subscribe2 call; replies arriving later report to the latest callback.
     */
    private SubscribeCallback listener;
    Context context;

    public SubscribeLivePreNoticeHelper(Context context) {
        this.context = context;
    }

    /**
     * 插入日历
     */
    private void insertCalendarEvent(LiveCalendarRemindBean remindBean) {
        String description = LiveUtil.formatText(remindBean.getDescription());
        String title = LiveUtil.formatText(remindBean.getTitle());
        LiveUtil.formatText(remindBean.getUrl());
        CalendarEventBean calendarEvent = new CalendarEventBean(
                title,
                description,
                "",
                remindBean.getStartTime() * 1000L,
                remindBean.getEndTime() * 1000L,
                0,
                "FREQ=NEVER"
        );

        int ret = CalendarEventWriter.addEvent(context, calendarEvent);
        if (ret == 0) {
            //插入日历成功
            if (listener != null) {
                listener.onEventInserted();
            }
        } else if (ret == -1) {
            if (listener != null) {
                listener.onInsertFailed();
            }
            LogConfig.logWarn("插入日历失败");
        } else {
            if (listener != null) {
                listener.onRequestFailed();
            }
        }
    }

    private void subscribeLivePre2(String subscribeId, boolean isOpenNotice) {
        try {
            Map<String, Object> params = new HashMap<>();
            // openCalendar carries the permission result, so the request states whether calendar
            // permission was granted.
            params.put("openCalendar", isOpenNotice);
            params.put("id", subscribeId);
            WwdzNet.getInstance().createService(LiveService.class).subscribeLivePre(params).
                    subscribe(new WwdzObserver<WwdzNetResponse<LiveCalendarRemindBean>>(context) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveCalendarRemindBean> response) {
                            // Code 260001 is reported as already subscribed, not as an error
                            // toast.
                            if (response != null && response.getCode() == 260001) {
                                if (listener != null) {
                                    listener.onAlreadySubscribed();
                                }
                            } else {
                                ToastUtils.showToastText(context, ToastUtil.getErrorMessage(type, response));
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<LiveCalendarRemindBean> response) {
                            // Without permission or without data, only onSubscribed fires; with
                            // both, onSubscribed is skipped and one of the insert-result callbacks
                            // fires instead.
                            if (isOpenNotice && response.getData() != null) {
                                insertCalendarEvent(response.getData());
                            } else {
                                if (listener != null) {
                                    listener.onSubscribed();
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("fetchCalendarData" + e.getMessage());
        }
    }

    /**
     * 开播预约
     *
     * @param callback 回调
     */
    public void subscribe2(final String subscribeId, SubscribeCallback callback) {
        // An empty id returns before the callback is stored, so that callback is never called.
        if (ValueUtils.isEmptyText(subscribeId)) {
            return;
        }
        listener = callback;
        PermissionUtil.requestPermissions(context, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, new PermissionCallback() {
            @Override
            public void onResult(boolean b, List<PermissionResult> list) {
                // The request is sent whether or not permission was granted; only the calendar
                // write depends on it.
                subscribeLivePre2(subscribeId, b);
            }
        });
    }

    public interface SubscribeCallback {
        void onEventInserted();

        void onSubscribed();

        void onInsertFailed();

        void onRequestFailed();

        void onAlreadySubscribed();
    }
}
