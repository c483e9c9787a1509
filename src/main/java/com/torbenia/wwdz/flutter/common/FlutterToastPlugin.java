/*
 * Handles "showToast" by showing Flutter's msg text as a toast on the current top activity. No
 * reply is sent on result.
 */
package com.torbenia.wwdz.flutter.common;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.ToastUtils;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * flutter显示toast
 */
public class FlutterToastPlugin extends TypedMethodPlugin<FlutterToastPlugin.FlutterToastBean> {


    @Override
    public void handleCall(@NonNull FlutterToastPlugin.FlutterToastBean flutterToastBean,
                                 @NonNull MethodChannel.Result result) {
        try {
            // getTopActivity can give null, and msg may be missing. Any exception raised here is
            // printed and swallowed, so the channel handler does not crash.
            ToastUtils.showToastText(ActivityUtils.getTopActivity(), flutterToastBean.msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getMethodName() {
        return "showToast";
    }

    public static class FlutterToastBean implements Serializable{
        @SerializedName("msg")
        public String msg;
    }
}
