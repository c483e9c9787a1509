/*
 * Sends a periodic live-room heartbeat that carries the bound DoPushModel. It reports each request
 * result to tracking and passes the user base info from the reply to a listener.
 * fetchHeartBeatProperty asks the server for the interval and an on/off flag; when the flag is on,
 * it posts the first HeartBeatTask on the handler. From then on, every send reschedules itself on
 * both success and error, so the loop runs until stopHeartBeat. A send with no bound model returns
 * without rescheduling, which ends the loop, so bindPushModel has to come before the first tick.
 */
package com.torbenia.wwdz.ui.live.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.ui.live.identifylive.model.HeartBeatPropertyModel;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.LiveHeartModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class HeartBeatManager {

    /**
     * Held weakly so the manager does not keep the context alive; getContext returns null once the
     * context is collected.
     */
    private final WeakReference<Context> contextRef;
    private final Handler handler;
    private final HeartBeatTask heartBeatTask;
    private DoPushModel pushModel;
    private BaseInfoListener listener;

    private boolean firstUpload = true;
    /**
     * Raised by stopHeartBeat. Each send captures its value, so a request started before a stop
     * can tell, when it returns, that it must not schedule another send.
     */
    private int generation;
    // ✅ 心跳间隔（秒）
    private int intervalSeconds = 5;

    public HeartBeatManager(Context context) {
        contextRef = new WeakReference<>(context);
        // Bound to the calling thread's looper, so the manager must be created on a thread that
        // has a Looper, and every heartbeat task runs on that thread.
        handler = new Handler(Looper.myLooper());
        heartBeatTask = new HeartBeatTask();
    }

    private void reportRequest(boolean result, String url) {
        // Any tracking failure is swallowed, so a failing report does not break the heartbeat
        // callback that called it.
        try {
            Map<String, Object> params = new HashMap<>();
            // Sends an empty room id when no model is bound or the model's id is empty.
            params.put("roomId", pushModel != null && !TextUtils.isEmpty(pushModel.getRoomId()) ? pushModel.getRoomId() : "");
            params.put("userId", AccountUtil.getInstance().getUserId2());
            params.put("api_path", WwdzNet.getInstance().getEnv().url + url);
            params.put("request_state", result);
            params.put("request_time", WwdzDateUtils.formatTimestamp(System.currentTimeMillis(),
                    "yyyy-MM-dd HH:mm:ss"));
            TrackUtil.get().report().uploadLiveCheckInfo(params);
        } catch (Exception e) {

        }
    }

    /**
     * ✅ 周期任务
     */
    public class HeartBeatTask implements Runnable {
        @Override
        public void run() {
            sendHeartBeat();
        }
    }

    // 发送心跳（通知服务）
    private void sendHeartBeat() {
        if (pushModel == null){
            return;
        }
        // Snapshot of the generation at send time, compared in both callbacks to detect a
        // stopHeartBeat that ran while the request was in flight.
        final int sendGeneration = generation;
        CommonUtil.uploadLiveHeartMsg(getContext(), pushModel, false, new RequestCallback() {
            @Override
            public void onSuccess(Object... object) {
                // 第一次成功后，后续都不是第一次
                setFirstUpload(false);
                // ✅ 成功后，安排下一次心跳
                if (sendGeneration == generation) {
                    scheduleNext();
                }
                reportRequest(true, "/blackhole/heartBeat/sendHeartBeat");
                if (listener != null) {
                    // Expects the first result to be a LiveHeartModel; a result of another type
                    // makes this cast throw.
                    LiveHeartModel liveHeartModel = (LiveHeartModel) object[0];
                    if (liveHeartModel != null) {
                        // 回调用户基础信息
                        listener.onBaseInfo(liveHeartModel.getUserBaseInfo());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // ❗失败也继续下一次（不会中断）
                if (sendGeneration == generation) {
                    scheduleNext();
                }
                reportRequest(false, "/blackhole/heartBeat/sendHeartBeat");
            }
        });
    }

    /**
     * ✅ 安排下一次心跳（间隔 intervalSeconds）
     */
    private void scheduleNext() {
        if (handler != null) {
            // The delay is intervalSeconds times 1000 ms, so a time range of 10 gives a 10 000 ms
            // wait. Each call queues one more pending run of the same task.
            handler.postDelayed(heartBeatTask, intervalSeconds * 1000L);
        }
    }

    // 停止心跳
    public void stopHeartBeat() {
        if (handler != null) {
            // Clears every pending post on this handler. A request already in flight does not
            // schedule another send when it returns.
            generation++;
            handler.removeCallbacksAndMessages(null);
        }
    }

    public Context getContext() {
        if (contextRef != null && contextRef.get() != null) {
            return contextRef.get();
        }
        return null;
    }

    public HeartBeatManager fetchHeartBeatProperty() {
        CommonUtil.requestHeartBeatProperty(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(Object... object) {
                // Every returned model overwrites intervalSeconds, and every model with switchFlag
                // 1 schedules a send, so the last model decides the interval.
                for (Object o : object) {
                    HeartBeatPropertyModel model = (HeartBeatPropertyModel) o;
                    intervalSeconds = model.getTimeRange();
                    if (model.getSwitchFlag() == 1) {
                        scheduleNext();
                    }
                }
                reportRequest(true, "/blackhole/heartBeat/heartBeatProperty");
            }

            @Override
            public void onError(String errorMsg) {
                reportRequest(false, "/blackhole/heartBeat/heartBeatProperty");
            }
        });
        // Returns before the reply arrives; the interval and the first schedule are set later in
        // the callback, which lets a caller chain bindPushModel.
        return this;
    }

    /**
     * Keeps the flag locally so that a model bound later inherits it, and also writes it into the
     * model that is currently bound.
     */
    public void setFirstUpload(boolean firstUpload) {
        this.firstUpload = firstUpload;
        if (pushModel != null) {
            pushModel.setFirstUpload(firstUpload);
        }
    }

    public HeartBeatManager bindPushModel(DoPushModel pushModel) {
        this.pushModel = pushModel;
        // Throws if pushModel is null, because the flag is written into it straight away.
        this.pushModel.setFirstUpload(this.firstUpload);
        return this;
    }

    public void setListener(BaseInfoListener listener) {
        this.listener = listener;
    }

    public interface BaseInfoListener {
        void onBaseInfo(LiveCommonMsgBaseInfoModel liveCommonMsgBaseInfoModel);
    }

}
