/*
 * Closes activities down to the one identified by the popToId argument and sends Flutter whatever
 * ActivityStackManager.closeActivitiesUntil returns; any thrown error is reported as an error
 * result.
 */
package com.torbenia.wwdz.flutter.common;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.flutter.ActivityStackManager;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * 退出容器插件
 */
public class CloseContainerPlugin extends TypedMethodPlugin<Map<String, Object>> {

    @Override
    public void handleCall(@NonNull Map<String, Object> params, @NonNull MethodChannel.Result result) {
        try {
            // A null or empty argument map returns here without sending any result.
            if (params == null || params.isEmpty()) {
                return;
            }
            String popToId = (String) params.get("popToId");
            result.success(ActivityStackManager.closeActivitiesUntil(popToId));
        } catch (Throwable throwable) {
            result.error("error", throwable.getMessage(), null);
        }
    }

    @Override
    public String getMethodName() {
        return "closeContainer";
    }

}
