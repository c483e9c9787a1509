/*
 * Intercepts ARouter navigations and removes the preJumpUrl extra when the target is the home
 * screen. Home is recognised by the /home path, by a destination equal to the current main
 * activity class, or by a launchMode extra of "1". The postcard is always passed on with
 * onContinue, whether or not the extra was removed.
 */
package com.torbenia.wwdz.ui.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;

@Interceptor(priority = 4)
public class PushIntercepter implements IInterceptor {

    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback interceptorCallback) {
        // The main activity class is read from AdSwitch.enabled on each call, so the destination
        // match follows whichever home activity is currently in use.
        Class<?> mainClass = AdSwitch.enabled ? MainNewActivity.class : MainActivity.class;
        Class destination = mainClass;
        if (TextUtils.equals(postcard.getPath(), "/home") || destination.equals(postcard.getDestination())
                || TextUtils.equals("1", postcard.getExtras().getString("launchMode"))) {//跳到首页的时候，需要清除记录
            if (!TextUtils.isEmpty(postcard.getExtras().getString("preJumpUrl")))
                postcard.getExtras().remove("preJumpUrl");
        }

        interceptorCallback.onContinue(postcard);
    }
}
