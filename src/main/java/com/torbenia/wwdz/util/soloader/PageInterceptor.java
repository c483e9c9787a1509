/*
 * Holds back route navigation until a native biometrics library has loaded, but only for the
 * real-person authentication path. Every other path continues at once. For that path, SoLoadUtil's
 * callbacks show or dismiss a loading dialog, then either continue the original postcard or
 * interrupt it with a toast.
 */
package com.torbenia.wwdz.util.soloader;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.blankj.utilcode.util.ActivityUtils;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ToastUtil;

@Interceptor(priority = 10)
public class PageInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String routePath = postcard.getPath();
        if("/WwUser/realPersonAuth".equals(routePath)){
            SoLoadUtil.loadAliyunBiometricsSo(new SoLoader.SoLoadCallback() {
                @Override
                public void onDownloading(boolean showDialog) {
                    if(showDialog){
                        // Callbacks may run off the main thread, so dialog work is posted to it.
                        // The dialog attaches to whatever activity is currently on top.
                        MainThreadUtils.post(() -> LoadingDialogManager.showWithOptions(ActivityUtils.getTopActivity(), "初始化认证插件中，请稍后...", false));
                    } else {
                        MainThreadUtils.post(() -> LoadingDialogManager.dismissAll());
                    }
                }

                @Override
                public void onSuccess() {
                    // The interceptor chain waits until onContinue or onInterrupt is called, so
                    // each branch below must reach one of them.
                    callback.onContinue(postcard);
                }

                @Override
                public void onFail(String msg) {
                    MainThreadUtils.post(() -> ToastUtil.showToastMessage("实人认证加载失败: " + msg));
                    // Interrupting cancels navigation to the authentication page, so the user sees
                    // only the failure toast.
                    callback.onInterrupt(new RuntimeException("load verify so fail"));
                }
            });
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
    }
}
