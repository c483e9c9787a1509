/*
 * Answers the Flutter "getCurrentHttpUrl" call with the url of the environment WwdzNet currently
 * uses; the call's argument is ignored.
 */
package com.torbenia.wwdz.flutter.net;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.wwdznet.WwdzNet;

import io.flutter.plugin.common.MethodChannel;

public class CurrentUrlPlugin extends TypedMethodPlugin<Object> {
    @Override
    public void handleCall(@NonNull Object s,
                           @NonNull MethodChannel.Result result) {
        result.success(WwdzNet.getInstance().getEnv().url);
    }

    @Override
    public String getMethodName() {
        return "getCurrentHttpUrl";
    }
}
