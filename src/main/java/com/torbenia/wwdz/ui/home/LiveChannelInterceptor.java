package com.torbenia.wwdz.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;

import java.util.Set;

/**
 * 直播channel页面切换
 */
@Interceptor(priority = 12)
public class LiveChannelInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {
    }

    /**
     * Serializes extras as "&key=value" pairs, skipping null values and ORIGINAL_ROUTER_PATH. A
     * null or empty bundle gives "". Example: {id=5, from=tab} gives "&id=5&from=tab", in keySet
     * order.
     */
    private String resetParams(Bundle bundle) {
        StringBuilder stringBuilder = new StringBuilder();
        if (bundle == null || bundle.isEmpty()) {
            return stringBuilder.toString();
        }
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            Object value = bundle.get(key);
            if (value != null && !TextUtils.equals(key, "ORIGINAL_ROUTER_PATH")) {
                stringBuilder.append("&");
                stringBuilder.append(key);
                stringBuilder.append("=");
                stringBuilder.append(String.valueOf(value));
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        try {
            // Only /home/live is rewritten. The query is built from the current extras, stored as
            // ORIGINAL_ROUTER_PATH, and the route is redirected to the main page chosen by
            // AdSwitch.enabled.
            if ("/home/live".equals(postcard.getPath())) {
                if (AdSwitch.enabled) {
                    Bundle bundle = postcard.getExtras();
                    bundle.putString("ORIGINAL_ROUTER_PATH",
                            "zdwh://wwdz/main?firstTabType=live" + resetParams(bundle));
                    postcard.setDestination(MainNewActivity.class);
                    postcard.setPath("/home/new/main");
                } else {
                    Bundle bundle = postcard.getExtras();
                    bundle.putString("ORIGINAL_ROUTER_PATH",
                            "zdwh://wwdz/main?firstTabType=live" + resetParams(bundle));
                    postcard.setDestination(MainActivity.class);
                    postcard.setPath("/home/main");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always called, even after a caught exception, so the route never stalls in this
        // interceptor.
        callback.onContinue(postcard);
    }
}
