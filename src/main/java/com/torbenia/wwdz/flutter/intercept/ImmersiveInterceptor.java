/*
 * Redirects the ARouter path "/flutter/page" to the native immersive activity when its "routeUrl"
 * extra is "immersiveVip" and the "immersiveVip_enable" switch, on by default, is set. Every other
 * postcard passes through unchanged.
 */
package com.torbenia.wwdz.flutter.intercept;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.torbenia.wwdz.ui.item.immerse.ImmersiveActivity;
import com.torbenia.wwdz.util.WwdzConfigHelper;

@Interceptor(priority = 13)
public class ImmersiveInterceptor implements IInterceptor {
    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        try {
            // Each path through process ends in exactly one onContinue call, so the chain always
            // resumes.
            if (!"/flutter/page".equals(postcard.getPath())) {
                // 非flutter页面，不处理
                callback.onContinue(postcard);
                return;
            }

            boolean isUse = WwdzConfigHelper.switchEnable("immersiveVip_enable", true);
            String routeUrl = postcard.getExtras().getString("routeUrl");
            if (isUse && "immersiveVip".equals(routeUrl)) {
                // 沉浸式会员页面
                postcard.setDestination(ImmersiveActivity.class);
                postcard.setPath("/app/immersive");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onContinue(postcard);
    }

}
