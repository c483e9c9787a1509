/*
 * Reroutes selected native ARouter paths to Flutter pages. Each listed path maps to a Flutter
 * route name when its remote switch is on, all postcard extras are passed as page params, and the
 * native navigation is stopped with onInterrupt. Unlisted paths, disabled switches and any
 * exception let the postcard continue.
 */
package com.torbenia.wwdz.flutter.intercept;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import java.util.HashMap;
import java.util.Map;

@Interceptor(priority = 7)
public class NativeInterceptor implements IInterceptor {
    /**
     * The context given to init, used only when there is no top activity.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // 非Flutter页面，处理Flutter路由切换开关
        try {
            if (TextUtils.isEmpty(postcard.getPath())) {
                callback.onContinue(postcard);
                return;
            }

            // 内部添加路由白名单
            String routeUrl = "";
            // Every switch here is on by default except "myWalletEnable", which is off by default,
            // so "/app/player/balance" stays native unless it is turned on.
            switch (postcard.getPath()) {
                case "/app/my_order":
                    if (WwdzConfigHelper.switchEnable("mineOrderListEnable", true))
                        routeUrl = "mineOrderList";
                    break;
                case "/order/orderDetail":
                    if (WwdzConfigHelper.switchEnable("mineOrderDetailEnable", true))
                        routeUrl = "mineOrderDetail";
                    break;
                case "/app/order_account":
                    // 结算&支付页
                    if (WwdzConfigHelper.switchEnable("settlementFlutterEnable", true))
                        routeUrl = "orderSettlement";
                    break;
                case "/order/logistics":
                    // 物流详情
                    if (WwdzConfigHelper.switchEnable("logisticDetailEnable", true))
                        routeUrl = "logisticDetail";
                    break;
                case "/app/player/balance":
                    // 钱包
                    if (WwdzConfigHelper.switchEnable("myWalletEnable", false))
                        routeUrl = "myWallet";
                    break;
            }

            // routeUrl stays empty for an unlisted path or a disabled switch, and then the native
            // page opens.
            if (!TextUtils.isEmpty(routeUrl)) {
                // Flutter跳转
                Map<String, Object> params = new HashMap<>();
                if (postcard.getExtras() != null) {
                    for (String key : postcard.getExtras().keySet()) {
                        // Values keep their Bundle types; nothing is converted to strings.
                        params.put(key, postcard.getExtras().get(key));
                    }
                }
                // 取不到栈顶页面时使用初始化时的上下文
                Context topContext = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                Context currentContext = topContext == null ? mContext : topContext;
                FlutterPluginManager.openPage(currentContext, routeUrl, params);
                // Interrupting ends this navigation so the native destination does not also open;
                // the exception only carries a reason.
                callback.onInterrupt(new RuntimeException("router flutter"));
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        callback.onContinue(postcard);
    }
}
