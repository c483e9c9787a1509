/*
 * ARouter interceptor that redirects navigation to the path "/static/saleHome" to
 * StaticSaleIndexActivity under "/static/saleIndex". All other routes pass through unchanged.
 */
package com.torbenia.wwdz.base;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.torbenia.wwdz.ui.static_sale.activity.StaticSaleIndexActivity;

/**
 * 静态定时全新页面老页面拦截 并跳转静态页面
 */
@Interceptor(priority = 1)
public class RouterPageInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {

    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        try {
            if ("/static/saleHome".equals(postcard.getPath())) {
                postcard.getExtras();
                // Only the destination and path are replaced; the postcard's extras stay on it, so
                // the arguments reach the new page.
                postcard.setDestination(StaticSaleIndexActivity.class);
                postcard.setPath("/static/saleIndex");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached whether or not an exception occurred, so every navigation continues and none is
        // stalled by this interceptor.
        callback.onContinue(postcard);
    }
}
