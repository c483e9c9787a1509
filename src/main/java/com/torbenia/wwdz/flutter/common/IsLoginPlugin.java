/*
 * Tells Flutter whether a user is logged in. It answers with the string "true" when AccountUtil
 * holds a non-empty token, and "false" when the token is null or empty.
 */
package com.torbenia.wwdz.flutter.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.AccountUtil;

import io.flutter.plugin.common.MethodChannel;

public class IsLoginPlugin extends TypedMethodPlugin<Object> {

    @Override
    public void handleCall(@NonNull Object object, @NonNull MethodChannel.Result result) {
        result.success(TextUtils.isEmpty(AccountUtil.getInstance().getToken()) ? "false" : "true");
    }

    @Override
    public String getMethodName() {
        return "isLogin";
    }
}
