/*
 * Opens the login screen through LoginActivity.toLogin whenever Flutter calls it; the call's
 * arguments are ignored.
 */
package com.torbenia.wwdz.flutter.common;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.ui.account.activity.LoginActivity;

import io.flutter.plugin.common.MethodChannel;

/**
 * 跳转登录页
 */
public class JumpToLoginPagePlugin extends TypedMethodPlugin<Object> {

    @Override
    public void handleCall(@NonNull Object object, @NonNull MethodChannel.Result result) {
        LoginActivity.toLogin();
    }

    @Override
    public String getMethodName() {
        return "jumpToLoginPage";
    }
}
