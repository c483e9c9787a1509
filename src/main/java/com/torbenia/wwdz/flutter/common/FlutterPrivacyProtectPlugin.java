/*
 * Handles "privacyNumberDialogConfig" by turning Flutter's isOpen flag into an event-bus message
 * with code 6026, which listeners elsewhere react to. No reply is sent on result.
 */
package com.torbenia.wwdz.flutter.common;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * 预付成功录入信息页号码保护弹框授权通知
 */
public class FlutterPrivacyProtectPlugin extends TypedMethodPlugin<FlutterPrivacyProtectPlugin.PrivacyProtectResult> {


    @Override
    public void handleCall(@NonNull FlutterPrivacyProtectPlugin.PrivacyProtectResult result,
                                 @NonNull MethodChannel.Result result1) {
        try {
            // Only isOpen equal to 1 posts true. A value of 0, an absent field (which leaves the
            // int at 0) or any other number posts false. Exceptions are only printed.
            EventBusUtils.postEvent(new EventMessage<>(6026, result.isOpen == 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getMethodName() {
        return "privacyNumberDialogConfig";
    }

    public static final class PrivacyProtectResult implements Serializable{
        @SerializedName("isOpen")
        public int isOpen;
    }
}
