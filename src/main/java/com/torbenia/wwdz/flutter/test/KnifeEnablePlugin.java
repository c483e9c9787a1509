/*
 * Flutter method plugin that answers "isKnifeEnable" with the string "true" or "false" from
 * DebugUtil.isDebuggable(). The Flutter side receives a string, not a boolean.
 */
package com.torbenia.wwdz.flutter.test;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.DebugUtil;

import io.flutter.plugin.common.MethodChannel;

public class KnifeEnablePlugin extends TypedMethodPlugin<Object> {
    @Override
    public String getMethodName() {
        return "isKnifeEnable";
    }

    @Override
    public void handleCall(@NonNull Object params, @NonNull MethodChannel.Result result) {
        try {
            String json = String.valueOf(DebugUtil.isDebuggable());
            result.success(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
