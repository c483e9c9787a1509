package com.torbenia.wwdz.flutter;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.url.BaseUrls;

import io.flutter.plugin.common.MethodChannel;

/**
 * Ignores the call's arguments and answers with whatever BaseUrls.currentHtmlUrl holds at call
 * time.
 */
public class CurrentHtmlUrlPlugin extends TypedMethodPlugin<Object> {

    @Override
    public void handleCall(@NonNull Object call, @NonNull MethodChannel.Result result) {
        result.success(BaseUrls.currentHtmlUrl);
    }

    @Override
    public String getMethodName() {
        return "getCurrentHtmlUrl";
    }
}
