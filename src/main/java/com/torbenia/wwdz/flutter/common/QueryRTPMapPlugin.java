/*
 * Ignores the call's arguments and allocates a fresh HashMap for each reply.
 */
package com.torbenia.wwdz.flutter.common;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取RTP Map插件，返回空Map
 */
public class QueryRTPMapPlugin extends TypedMethodPlugin<Object> {

    @Override
    public void handleCall(@NonNull Object object, @NonNull MethodChannel.Result result) {
        Map rtpMap = new HashMap();
        result.success(rtpMap);
    }

    @Override
    public String getMethodName() {
        return "queryRTPMap";
    }
}
