/*
 * Returns AccountUtil's isSeniorPlayer result to Flutter as the string "true" or "false", made by
 * String.valueOf, rather than as a boolean.
 */
package com.torbenia.wwdz.flutter.common;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.AccountUtil;

import io.flutter.plugin.common.MethodChannel;

/**
 * 是否是玩家插件
 */
public class IsPlayerPlugin extends TypedMethodPlugin<Object> {

    @Override
    public void handleCall(@NonNull Object o, @NonNull MethodChannel.Result result) {
        result.success(String.valueOf(AccountUtil.getInstance().isSeniorPlayer()));
    }

    @Override
    public String getMethodName() {
        return "isPlayer";
    }
}
