/*
 * Adds live-stream reminders to the device calendar. subscribeCalendar and remindItem store the
 * callback, ask for calendar read and write permission, then fetch reminder data from the server
 * and write it as one non-repeating event, reporting onSuccess or onFailure from the writer's
 * result. The static methods serve a web page instead: they take times already in milliseconds,
 * write the event once permission is granted, and answer by calling a named JavaScript function on
 * the X5WebView. Every path treats writer result 0 as inserted, -1 as a failed insert and -2 as
 * missing permission.
 */
package com.torbenia.wwdz.ui.live.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.live.manager.CalendarEventWriter;
import com.torbenia.wwdz.ui.live.model.calendar.CalendarEventBean;
import com.torbenia.wwdz.ui.live.model.calendar.LiveCalendarRemindBean;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.webview.X5WebView;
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

/**
 * 日历助手
 */
public class CalendarHelper {

    /**
     * Shared by both instance flows and replaced by each call, so when requests overlap the latest
     * callback receives every result.
     */
    private CalendarCallback listener;
    Context context;
    String roomId;

    public CalendarHelper(Context context, String roomId) {
        this.context = context;
        this.roomId = roomId;
    }

    /**
     * 插入日历
     */
    private void insertCalendarEvent(LiveCalendarRemindBean remindBean) {
        // Title and description pass through LiveUtil.formatText before they go into the event.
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
        LogConfig.logWarn("start time >>>" + TimeUtils.millis2String(remindBean.getStartTime() * 1000L) + "end time >>>" + TimeUtils.millis2String(remindBean.getEndTime() * 1000L));
        // A -2 result only logs, and any other value is ignored, so in those cases the callback
        // gets neither onSuccess nor onFailure.
        if (ret == 0) {
            //插入日历成功
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (ret == -1) {
            if (listener != null) {
                listener.onFailure();
            }
            LogConfig.logWarn("插入日历失败");
        } else if (ret == -2) {
            LogConfig.logWarn("没有获取到日历权限");
        }
    }

    /**
     * 插入日历
     */
    public static void addEventWithDialog(Context context, X5WebView x5WebView, String sJsName, String fJsName,
                                          String title,
                                          String description,
                                          long start, long end, boolean showDialog
                                          ) {

        try {
            // Start and end pass through unchanged, so callers must supply milliseconds, unlike
            // insertCalendarEvent, which scales seconds.
            PermissionUtil.requestPermissions(context, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, (success, permissions) -> {
                if (success) {
                    CalendarEventBean calendarEvent = new CalendarEventBean(
                            title,
                            description,
                            "",
                            start,
                            end,
                            0,
                            "FREQ=NEVER"
                    );
                    int ret = CalendarEventWriter.addEvent(context, calendarEvent);
                    LogConfig.logWarn("start time >>>" + TimeUtils.millis2String(start) + "end time >>>" + TimeUtils.millis2String(end));
                    // sJsName answers a successful insert; fJsName answers a failed insert,
                    // missing permission or a denial. Results other than 0, -1 and -2 call neither
                    // function.
                    if (ret == 0) {
                        //插入日历成功
                        x5WebView.getJsAccessEntrace().quickCallJs(sJsName);
                        LogConfig.logWarn("插入日历成功");
                    } else if (ret == -1) {
                        x5WebView.getJsAccessEntrace().quickCallJs(fJsName);
                        LogConfig.logWarn("插入日历失败");
                    } else if (ret == -2) {
                        x5WebView.getJsAccessEntrace().quickCallJs(fJsName);
                        LogConfig.logWarn("没有获取到日历权限");
                    }
                } else {
                    x5WebView.getJsAccessEntrace().quickCallJs(fJsName);
                    // The denial dialog needs an Activity, so with any other Context only the
                    // JavaScript failure call is made.
                    if (showDialog && context instanceof Activity) {
                        PermissionUtil.showDeniedDialog((Activity) context, permissions);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same flow as addEventWithDialog, except that a denial shows a toast instead of calling
     * fJsName and a -2 result only logs, so in those cases the page gets no answer.
     */
    public static void addEventWithToast(Context context, X5WebView x5WebView, String sJsName, String fJsName,
                                          String title,
                                          String description,
                                          long start, long end) {

        try {
            PermissionUtil.requestPermissions(context, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, (success, permissions) -> {
                if (success) {
                    CalendarEventBean calendarEvent = new CalendarEventBean(
                            title,
                            description,
                            "",
                            start,
                            end,
                            0,
                            "FREQ=NEVER"
                    );
                    int ret = CalendarEventWriter.addEvent(context, calendarEvent);
                    LogConfig.logWarn("start time >>>" + TimeUtils.millis2String(start) + "end time >>>" + TimeUtils.millis2String(end));
                    if (ret == 0) {
                        //插入日历成功
                        x5WebView.getJsAccessEntrace().quickCallJs(sJsName);
                        LogConfig.logWarn("插入日历成功");
                    } else if (ret == -1) {
                        x5WebView.getJsAccessEntrace().quickCallJs(fJsName);
                        LogConfig.logWarn("插入日历失败");

                    } else if (ret == -2) {
                        LogConfig.logWarn("没有获取到日历权限");
                    }
                } else {
                    ToastUtils.showToastText(context, "预约失败，请开启APP日历权限");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求预约日历数据
     */
    private void fetchCalendarData() {
        try {
            // Request body: the room id, openCalendar set to true and type 1.
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", roomId);
            map.put("openCalendar", true);
            map.put("type", 1);
            WwdzNet.getInstance()
                    .createService(LiveService.class)
                    .setLiveCalendarRemind(map)
                    .subscribe(new WwdzObserver<WwdzNetResponse<LiveCalendarRemindBean>>(context) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveCalendarRemindBean> response) {
                            // Failures show the server message when there is one; the stored
                            // callback is not told.
                            if (response != null && ValueUtils.isNotEmptyText(response.getMessage())) {
                                ToastUtils.showToastText(context, response.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<LiveCalendarRemindBean> response) {
                            // Only code 1001 with data writes the event; any other successful
                            // reply does nothing, and the callback is never called.
                            if (response.getCode() == 1001 && response.getData() != null) {
                                LiveCalendarRemindBean remindBean = response.getData();
                                insertCalendarEvent(remindBean);
                            }
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("fetchCalendarData" + e.getMessage());
        }
    }

    /**
     * 商品预约日历提醒
     */
    private void requestRemindItem(String itemId, int roomId) {
        // roomId here is the int parameter, which shadows the String field.
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("roomId", roomId);
        LiveNetEngine.subscribeCalendarLiveItem2(context, params, (success, data) -> onRemindResult(success, data));
    }

    /**
     * A failed request ends with no callback; on success the data is cast to
     * LiveCalendarRemindBean, so the engine must deliver that type or the cast throws.
     */
    private void onRemindResult(boolean success, Object data) {
        if (!success) {
            return;
        }
        LiveCalendarRemindBean remindBean = (LiveCalendarRemindBean) data;
        insertCalendarEvent(remindBean);
    }

    /**
     * 开播预约
     *
     * @param callback 回调
     */
    public void subscribeCalendar(CalendarCallback callback) {
        // The callback is stored before permission is requested so that insertCalendarEvent can
        // reach it once the server replies.
        listener = callback;
        PermissionUtil.requestPermissions(context, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, new PermissionCallback() {
            @Override
            public void onResult(boolean b, List<PermissionResult> list) {
                if (b) {
                    fetchCalendarData();
                } else {
                    // On denial the user sees a toast and the callback is not invoked.
                    ToastUtils.showToastText(context, "预约失败，请开启APP日历权限");
                }
            }
        });
    }

    /**
     * 商品预约日历提醒
     *
     * @param itemId   商品id
     * @param roomId   直播间id
     * @param callback 回调
     */
    public void remindItem(String itemId, int roomId, CalendarCallback callback) {
        // Overwrites any callback from an earlier call, including one still waiting for its server
        // reply.
        listener = callback;
        PermissionUtil.requestPermissions(context, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, new PermissionCallback() {
            @Override
            public void onResult(boolean b, List<PermissionResult> list) {
                if (b) {
                    requestRemindItem(itemId, roomId);
                } else {
                    ToastUtils.showToastText(context, "预约失败，请开启APP日历权限");
                }
            }
        });
    }

    public interface CalendarCallback {
        void onSuccess();

        void onFailure();
    }

}
