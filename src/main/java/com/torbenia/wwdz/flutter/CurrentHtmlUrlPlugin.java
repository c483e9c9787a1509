package com.torbenia.wwdz.flutter;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.common.ApiUrls;

import io.flutter.plugin.common.MethodChannel;

/**
 * Ignores the call's arguments and answers with the H5 host of the current H5 environment
 * (ApiUrls.H5_HOST).
 */
public class CurrentHtmlUrlPlugin extends TypedMethodPlugin<Object> {

    @Override
    public void handleCall(@NonNull Object call, @NonNull MethodChannel.Result result) {
        result.success(ApiUrls.H5_HOST);
    }

    @Override
    public String getMethodName() {
        return "getCurrentHtmlUrl";
    }
}
