/*
 * Routing interceptor that redirects requests for the main home path to the forum home screen when
 * the extras ask for the community first tab. Every other request passes through unchanged, and
 * navigation always continues.
 */
package com.torbenia.wwdz.ui.b2b;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.torbenia.wwdz.ui.b2b.home.activity.ForumHomeActivity;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;

@Interceptor(priority = 11)
public class CommunityInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        try {
            boolean isAdEnabled = AdSwitch.enabled;
            if ("/home/main".equals(postcard.getPath())) {
                Bundle bundle = postcard.getExtras();
                // Requires firstTabType to be a String equal to community; a missing bundle, an
                // absent key or a non-string value leaves the route untouched.
                if (bundle != null && bundle.get("firstTabType") instanceof String
                        && TextUtils.equals((String) bundle.get("firstTabType"), "community")) {
                        postcard.setDestination(ForumHomeActivity.class);
                        postcard.setPath("/b2b/activity/forumHome");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached even after an exception, so this interceptor never blocks routing.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }
}
