/*
 * ARouter interceptor that adjusts two IM routes before navigation continues. On the single-chat
 * path it adds flags to start in a new task and clear any activities above an existing instance.
 * On the exclusive-service path, and only when IMConfigHelper allows the service uid, it redirects
 * to ChatServiceActivity with a ChatInfo built from the configured service session id. Every other
 * path passes through unchanged.
 */
package com.torbenia.wwdz.ui.im.interceptor;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.torbenia.wwdz.ui.im.activity.ChatServiceActivity;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;

/**
 * im模块拦截器
 *
 */
@Interceptor(priority = 8)
public class IMInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        try {
            if ("/ext/conversation".equals(postcard.getPath())) {
                // 单聊界面
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if ("/WwUser/exclusiveService".equals(postcard.getPath())) {
                // 服务UID定向入口
                if (IMConfigHelper.getInstance().canUseServiceUid()) {
                    postcard.setDestination(ChatServiceActivity.class);
                    postcard.setPath("/ext/conversationService");
                    postcard.withSerializable("bundle_key", new ChatInfo(IMConfigHelper.getInstance().getServiceSessionId()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onContinue runs outside the try, so navigation goes on even if reading the config
        // throws. In that case the postcard keeps whatever changes were made before the failure.
        callback.onContinue(postcard);
    }
}
