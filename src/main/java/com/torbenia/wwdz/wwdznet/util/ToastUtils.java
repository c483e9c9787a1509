/*
 * Shows short or long centered toasts through ThreadUtils2, cancelling the previous toast first so
 * that only one is held in currentToast. Notification permission is checked once and cached in
 * static fields. When the device brand matches and notifications are off, the toast goes through
 * showViaProxy instead of Toast.show. On API 25 a static block finds Toast's internal handler by
 * reflection, and makeToast wraps it in SafeToastHandler so that exceptions from handling toast
 * messages are dropped. All state is static and shared by every caller.
 */
package com.torbenia.wwdz.wwdznet.util;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ToastUtils {

    /**
     * These are written only inside the posted runnables, where notificationChecked makes the
     * first result stick for the life of the class.
     */
    private static boolean notificationsEnabled = true;
    private static boolean notificationChecked = false;

    /**
     * Time of the last proxied show, used only by the one-second throttle in showViaProxy.
     */
    private static long lastShowTime = 0L;
    private static Toast currentToast = null;
    private static Field mTNField;
    private static Field mHandlerField;

    static {
        // The lookups run once and only on API 25. If they fail, the fields stay null and the
        // catch in hookTnHandler absorbs the resulting exception.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                mTNField = Toast.class.getDeclaredField("mTN");
                mTNField.setAccessible(true);
                mHandlerField = mTNField.getType().getDeclaredField("mHandler");
                mHandlerField.setAccessible(true);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private static void hookTnHandler(Toast toast) {
        try {
            Object tn = mTNField.get(toast);
            Handler mHandler = (Handler) mHandlerField.get(tn);
            // Replaces the TN object's mHandler with a wrapper that delegates to the original
            // handler.
            mHandlerField.set(tn, new SafeToastHandler(mHandler));
        } catch (Exception e) {
            //ignore
        }
    }

    private static class SafeToastHandler extends Handler {
        private Handler target;

        SafeToastHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Passes every message to the original handler and drops any Exception it throws.
                target.handleMessage(msg);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * 是否为华为设备
     */
    private static boolean isHuaweiDevice() {
        // Compares both Build.BRAND and Build.MANUFACTURER against the fixed brand string,
        // ignoring case.
        return "huawei".equalsIgnoreCase(Build.BRAND) || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static boolean checkNotificationsEnabled(Context context) {
        if (context == null) {
            // A null context is treated as having notifications enabled.
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and above ask NotificationManager directly.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManager.areNotificationsEnabled();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 to 23 read the OP_POST_NOTIFICATION op through reflection and check it with
            // checkOpNoThrow for this app's uid and package. Any reflection failure counts as
            // enabled, as does any API below 19.
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                // Field.get ignores its argument for a static field, so Integer.class only fills
                // the parameter.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return ((Integer) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (NoSuchMethodException | NoSuchFieldException | InvocationTargetException |  IllegalAccessException | RuntimeException | ClassNotFoundException e) {
                // reflection failed, assume it's ok
                return true;
            }
        }
        return true;
    }

    private static Toast makeToast(Context context, CharSequence text, int duration) {
        // The toast is made with empty text and the real text is set inside a try, so a failure in
        // setText or setGravity still returns the toast.
        Toast toast = Toast.makeText(context, "", duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            hookTnHandler(toast);
        }
        try {
            toast.setText(text);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toast;
    }

    private static void showViaProxy(Toast toast) {
        // 通过代理系统通知服务显示Toast，仅Android 9及以下
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) return;
        // Above API 28 it returns at once without showing anything.
        try {
            //防止短期内快速连续调用
            long curTime = System.currentTimeMillis();
            // Calls within 1000 ms of the last proxied show are dropped. For example, with shows
            // at 0 and 600 ms the second is skipped, while one at 1200 ms goes through.
            if (curTime - lastShowTime < 1000L)  return;
            lastShowTime = curTime;

            Method getService = Toast.class.getDeclaredMethod("getService");
            getService.setAccessible(true);
            // getService is static, hence the null receiver.
            final Object service = getService.invoke(null);
            Class<?> iNotificationManagerCls = Class.forName("android.app.INotificationManager");
            Object iNotificationManagerProxy = Proxy.newProxyInstance(toast.getClass().getClassLoader(),
                    new Class[]{iNotificationManagerCls}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            // The proxy forwards every INotificationManager call to the real
                            // service and changes only the first argument of enqueueToast and
                            // enqueueToastEx.
                            if ("enqueueToast".equals(method.getName()) || "enqueueToastEx".equals(method.getName())) {
                                // 将包名替换为 android 以绕过通知权限检查
                                args[0] = "android";
                            }
                            return method.invoke(service, args);
                        }
                    });
            Field sServiceField = Toast.class.getDeclaredField("sService");
            sServiceField.setAccessible(true);
            // Stores the proxy in Toast's static sService field, where it stays after this call
            // returns.
            sServiceField.set(null, iNotificationManagerProxy);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示Toast(Long)
     */
    public static void showLongToast(final Context context, final String text) {
        // Null or empty text returns without posting anything.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                // Cancels the toast shown before so the new one replaces it.
                if (currentToast != null) {
                    currentToast.cancel();
                    currentToast = null;
                }
                try {
                    // 通知权限只检查一次
                    if (!notificationChecked) {
                        notificationsEnabled = checkNotificationsEnabled(context);
                        notificationChecked = true;
                    }
                    currentToast = makeToast(context, text, Toast.LENGTH_LONG);
                    // The proxy is used only when the brand matches and notifications were found
                    // disabled; any exception in this block is swallowed.
                    if (isHuaweiDevice() && !notificationsEnabled) {
                        showViaProxy(currentToast);
                    } else {
                        currentToast.show();
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
        });
    }

    /**
     * 显示Toast(Short)
     */
    public static void showShortToast(final Context context, final CharSequence text) {
        // Same flow as showLongToast, but with LENGTH_SHORT and CharSequence text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                if (currentToast != null) {
                    currentToast.cancel();
                    currentToast = null;
                }
                try {
                    if (!notificationChecked) {
                        notificationsEnabled = checkNotificationsEnabled(context);
                        notificationChecked = true;
                    }
                    currentToast = makeToast(context, text, Toast.LENGTH_SHORT);
                    if (isHuaweiDevice() && !notificationsEnabled) {
                        showViaProxy(currentToast);
                    } else {
                        currentToast.show();
                    }
                } catch (Exception e) {
                    //ignore
                }
            }
        });
    }

}
