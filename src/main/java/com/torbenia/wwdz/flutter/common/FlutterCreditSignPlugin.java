/*
 * Handles the Flutter call "gotoAuthorityCreditSesame" by passing the aliData sign parameters to
 * Alipay's OpenAuthTask as a Deduct authorization. The outcome goes back to Flutter as a map whose
 * "success" entry is "1" or "0". The reply is sent from the task's callback, so the Dart future
 * completes only when Alipay returns.
 */
package com.torbenia.wwdz.flutter.common;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.OpenAuthTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.ToastUtils;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 信用签约
 */
public class FlutterCreditSignPlugin extends TypedMethodPlugin<FlutterCreditSignPlugin.AliDataBean> {

    @Override
    public void handleCall(@NonNull FlutterCreditSignPlugin.AliDataBean aliDataBean,
                                 @NonNull MethodChannel.Result result) {
        // When ActivityUtils.getTopActivity() gives no activity, Flutter gets success "0" straight
        // away and no auth task is started.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            Map<String,String> data = new HashMap<>();
            data.put("success", "0");
            result.success(data);
            return;
        }
        try {
            // With a null aliData no task is started and no reply is sent on result.
            if (aliDataBean.aliData != null) {
                OpenAuthTask task = new OpenAuthTask(activity);
                Map<String, String> bizParams = new HashMap<>();
                bizParams.put("sign_params", aliDataBean.aliData);
                task.execute("zdwh", OpenAuthTask.BizType.Deduct, bizParams, (status, memo, result1) -> {
                    String success;
                    // Only status 9000 maps to "1". Status 4001 also shows a toast asking the user
                    // to install Alipay, and every other status maps to "0".
                    if (status == 4001) {
                        ToastUtils.showToast(activity, "亲，您还没有安装 支付宝 哦，请先下载 支付宝 应用。");
                        success = "0";
                    } else if (status == 9000) {
                        success = "1";
                    } else {
                        success = "0";
                    }
                    Map<String,String> data = new HashMap<>();
                    data.put("success", success);
                    result.success(data);
                },false);

            }
        } catch (Exception e) {
            // If creating or starting the task throws, Flutter gets a plain false instead of the
            // map, so the Dart side must accept both shapes.
            result.success(false);
        }
    }

    @Override
    public String getMethodName() {
        return "gotoAuthorityCreditSesame";
    }

    /**
     * aliData holds the sign parameters string, which is passed unchanged as "sign_params".
     */
    public static final class AliDataBean implements Serializable{
        @SerializedName("aliData")
        public String aliData;
    }
}
