/*
 * Returns the login token to Flutter in a map under "token". The value is prefixed with "Wwdz "
 * when a token is present, and is an empty string when the token is null or empty.
 */
package com.torbenia.wwdz.flutter.common;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.AccountUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class TokenPlugin extends TypedMethodPlugin<Object> {
    @Override
    public void handleCall(@NonNull Object object, @NonNull MethodChannel.Result result) {
        Map tokenMap = new HashMap<>();
        String token = AccountUtil.getInstance().getToken();
        tokenMap.put("token", TextUtils.isEmpty(token) ? "" : "Wwdz " + token);
        // Only "***" or an empty string is logged, so the token itself never reaches the log.
        Log.d("flutter", "token :" + (TextUtils.isEmpty(token) ? "" : "***"));
        result.success(tokenMap);
    }

    @Override
    public String getMethodName() {
        return "token";
    }
}
