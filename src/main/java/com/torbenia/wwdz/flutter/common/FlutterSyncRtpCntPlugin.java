/*
 * Handles "syncRTPRefer" by replying null whatever rtpRefer Flutter sends. Both branches of the
 * emptiness check give the same answer, so the reply only tells Flutter that the call finished.
 */
package com.torbenia.wwdz.flutter.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * 同步上个页面的rtpRefer
 */
public class FlutterSyncRtpCntPlugin extends TypedMethodPlugin<FlutterSyncRtpCntPlugin.FlutterRtpCntBean> {

    @Override
    public void handleCall(@NonNull FlutterSyncRtpCntPlugin.FlutterRtpCntBean flutterRtpCntBean,
                                 @NonNull MethodChannel.Result result) {
        try {
            // If reading rtpRefer throws, the exception is only printed and no reply is sent.
            if (TextUtils.isEmpty(flutterRtpCntBean.rtpRefer)) {
                result.success(null);
            } else {
                result.success(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getMethodName() {
        return "syncRTPRefer";
    }

    public static class FlutterRtpCntBean implements Serializable {
        @SerializedName("rtpRefer")
        public String rtpRefer = "";
    }
}
