/*
 * Receives callbacks from the Getui push SDK and routes them into the app. When a client id
 * arrives, it is reported to tracking and, if non-empty, stored on the account. A transmitted
 * message has its payload decoded to text and logged as a push exposure, then parsed as JSON into
 * a PushMsgBean; a bean with otherData becomes a local notification through ImNotificationHelper.
 * A vendor device token is also reported, then reduced to the bare vendor token by phone brand and
 * handed to ThirdPushTokenMgr for the IM SDK.
 */
package com.torbenia.wwdz.ui.push.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tencent.imsdk.utils.IMFunc;
import com.torbenia.wwdz.params.ParamStore;
import com.torbenia.wwdz.tracker.TrackReport;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.ImNotificationHelper;
import com.torbenia.wwdz.ui.im.ThirdPushTokenMgr;
import com.torbenia.wwdz.ui.push.bean.PushMsgBean;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.WwdzDeviceUtils;

/**
 * 接收个推回调: clientId, 厂商 deviceToken 以及透传消息
 */
public class WwdzIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("WwdzIntentService", "onReceiveClientId -> clientId = " + clientid);
        // The report goes out even when clientid is empty; only the account update below is
        // guarded.
        TrackReport report = TrackUtil.get().report();
        ParamStore.ParamBuilder params = ParamStore.getShared();
        params.with("clientId", clientid);
        report.uploadAndroidTrack("个推上报-clientId", params.takeParams());
        // An empty or null id is never written to the account, so the last good id stays in place.
        if (!TextUtils.isEmpty(clientid)) {
            AccountUtil.getInstance().updateClientId(clientid);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        if (msg != null && msg.getPayload() != null) {
            byte[] payload = msg.getPayload();
            // Uses the platform default charset, which is UTF-8 on Android.
            String cmdMessage = new String(payload);
            Log.e("WwdzIntentService", "onReceiveMessageData -> msg = " + cmdMessage);
            PushMsgBean mPushMsgBean = null;
            // A malformed payload only logs the error and leaves the bean null, so no notification
            // is posted.
            try {
                mPushMsgBean = new Gson().fromJson(cmdMessage, PushMsgBean.class);
            } catch (JsonParseException e) {
                Log.e("WwdzIntentService", "onReceiveMessageData -> parse failed", e);
            }
            // Runs before the bean checks, so every non-null payload counts as an exposure, even
            // one that failed to parse.
            TrackUtil.get().report().doReport().addPushExposeEvent(cmdMessage);
            // A payload without otherData is tracked but shows nothing.
            if (mPushMsgBean != null && mPushMsgBean.getOtherData() != null) {
                sendPushIntent(context, mPushMsgBean);
            }
        }
    }

    /**
     * Wraps the whole bean as a Serializable extra under "pushMsg", inside a bundle under
     * "pushMsgBundle", on an intent with action "push_notification". Whatever handles the
     * notification tap has to read the same action and keys. Title and content go to the helper
     * separately as the visible text.
     */
    private void sendPushIntent(Context context, PushMsgBean pushMsgBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pushMsg", pushMsgBean);
        Intent intent = new Intent();
        intent.setAction("push_notification");
        intent.putExtra("pushMsgBundle", bundle);
        ImNotificationHelper.getInstance().notifyPush(context, intent, pushMsgBean.getTitle(), pushMsgBean.getContent());
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onReceiveDeviceToken(Context context, String deviceToken) {
        // The base SDK handling runs before the app's own reporting and token rewrite.
        super.onReceiveDeviceToken(context, deviceToken);
        Log.e("WwdzIntentService", "onReceiveDeviceToken -> deviceToken = " + deviceToken);
        TrackReport report = TrackUtil.get().report();
        ParamStore.ParamBuilder params = ParamStore.getShared();
        params.with("deviceToken", deviceToken);
        report.uploadAndroidTrack("个推上报-deviceToken", params.takeParams());
        // 去掉厂商前缀, 未识别的机型置空
        if (IMFunc.isBrandHuawei()) {
            // String.replace removes every "HW_" in the token, so "HW_abc123" becomes "abc123".
            deviceToken = deviceToken.replace("HW_", "");
        } else if (IMFunc.isBrandXiaoMi()) {
            deviceToken = deviceToken.replace("XM_", "");
        } else if (IMFunc.isBrandOppo() || WwdzDeviceUtils.isBrandOnePlus()) {
            deviceToken = deviceToken.replace("OP_", "");
        } else if (IMFunc.isBrandVivo()) {
            deviceToken = deviceToken.replace("VV_", "");
        } else {
            // Any brand not matched above gets an empty token, which is what ThirdPushTokenMgr
            // receives.
            deviceToken = "";
        }
        // 调用imsdk接口
        ThirdPushTokenMgr.getInstance().setThirdPushToken(deviceToken);
        // Runs after setThirdPushToken, so the token computed above has already been set when it
        // is pushed to TIM.
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }
}
