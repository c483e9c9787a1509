/*
 * Shows app-wide toasts built around a custom ToastView, centered on screen. Each request is
 * posted through MainThreadUtils and cancels the previous toast first, so at most one toast that
 * this class created is shown at a time. The first show checks once whether notifications are
 * enabled and caches the answer. If they are disabled, the text goes to ToastManager instead,
 * which init must register with the Application. On API 25 the toast's internal handler is swapped
 * through reflection for a wrapper that swallows exceptions thrown while it handles messages.
 */
package com.torbenia.wwdz.util;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.torbenia.wwdz.util.toast.ToastManager;
import com.torbenia.wwdz.util.toast.ToastView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ToastUtils {
    
    /**
     * Result of the one-time notification check. notificationChecked marks it as done, so a
     * permission change made later in the same process is not seen.
     */
    public static boolean notificationsEnabled;
    public static boolean notificationChecked;

    /** Running on Android 8.0 itself (API 26, not 8.1). */
    public static final boolean isRealAndroidO = Build.VERSION.SDK_INT == Build.VERSION_CODES.O;

    /**
     * The last toast created. It is read and replaced only inside the posted runnables, so the
     * previous toast can be cancelled first.
     */
    private static Toast currentToast;
    
    // hook tn的操作
    private static Field tnField;
    private static Field handlerField;

    static {
        // The reflective lookups run only on API 25. Elsewhere both fields stay null and
        // hookToastHandler is never called.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                handlerField = tnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 对Toast mTN.mHandler进行包裹，分发消息时捕获异常
     */
    private static void hookToastHandler(Toast toast) {
        // Replaces mTN.mHandler with a wrapper around the original handler. Any reflective failure
        // leaves the toast unchanged.
        try {
            Object tn = tnField.get(toast);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new ToastHandlerWrapper(handler));
        } catch (Exception e) {

        }
    }
    
    /**
     * Forwards every message to the original handler and drops any Exception it throws, so toast
     * handling errors do not propagate.
     */
    private static class ToastHandlerWrapper extends Handler {

        private Handler wrappedHandler;

        ToastHandlerWrapper(Handler handler) {
            wrappedHandler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                wrappedHandler.handleMessage(msg);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 是否能显示通知
     * @param context
     * @return 没有权限返回false，有权限返回true
     */
    private static boolean areNotificationsEnabled2(Context context) {
        // Defaults to true, which is also the answer for a null context, for API levels below 19,
        // and when the reflective lookup fails.
        boolean result = true;
        if(context == null) return result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context
                    .NOTIFICATION_SERVICE);
            // API 24 and higher ask NotificationManager directly.
            return mNotificationManager.areNotificationsEnabled();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                // API 19 to 23 call the hidden checkOpNoThrow with the OP_POST_NOTIFICATION op
                // read through reflection, and count only MODE_ALLOWED as enabled.
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                result = ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException
                    | RuntimeException | ClassNotFoundException e) {
            }
        }
        return result;
    }
    
    private static Toast makeToast(Context context, CharSequence text, int style, int duration) {
        
        // An empty toast: the custom ToastView supplies the content (makeText is for text toasts).
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        ToastView toastView = new ToastView(context);
        
        toastView.showMessage(text + "", style);
        toast.setView(toastView);

        // The handler is wrapped before the toast is shown, so its first message already goes
        // through the wrapper.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 ) {
            hookToastHandler(toast);
        }
        
        try{
            //设置Gravity
            toast.setGravity(Gravity.CENTER, 0, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        
        return toast;
    }
    
    /**
     * Must run before a fallback can be shown, because the fallback path calls
     * ToastManager.getInstance().
     */
    public static void init(Application application) {
        ToastManager.getInstance().register(application);
    }
    
    public static void showToast(Context context, final String message){
        showToastWithStyle(context, message, 0);
    }
    
    public static void showToastWithStyle(Context context, final String message, final int style){
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Only the application context is kept, so the posted runnable does not hold a reference
        // to an Activity.
        final Context appContext = context.getApplicationContext();
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // The old toast is cancelled before the new one is built, so rapid calls replace
                // one another instead of queueing up.
                if (currentToast != null) {
                    currentToast.cancel();
                    currentToast = null;
                }
                try {
                    currentToast = makeToast(appContext, message, style, Toast.LENGTH_LONG);
                    // The permission is checked on the first show only. Every later call reuses
                    // the cached result.
                    if (!notificationChecked) {
                        notificationsEnabled = areNotificationsEnabled2(appContext);
                        notificationChecked = true;
                    }
                    if (notificationsEnabled) {
                        currentToast.show();
                    } else {
                        // When notifications are off, ToastManager shows the plain message
                        // instead, and the styled toast that was built is never shown.
                        ToastManager.getInstance().showLong(message + "");
                    }
                } catch (Exception ex) {

                }
            }
        });
    }
    
    public static void showToastRes(Context context, int message) {
        CharSequence text = context.getResources().getText(message);
        showToastText(context, text);
    }
    
    public static void showToastText(Context context, final CharSequence text){
        showToastTextWithStyle(context, text, 0);
    }
    
    public static void showToastTextWithStyle(Context context, final CharSequence text, final int style){
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Context appContext = context.getApplicationContext();

        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (currentToast != null) {
                    currentToast.cancel();
                    currentToast = null;
                }
                try{
                    // The CharSequence entry points use the short duration, while the String entry
                    // points use the long one.
                    currentToast = makeToast(appContext, text, style, Toast.LENGTH_SHORT);
                    if (!notificationChecked) {
                        notificationsEnabled = areNotificationsEnabled2(appContext);
                        notificationChecked = true;
                    }
                    if (notificationsEnabled) {
                        currentToast.show();
                    } else {
                        ToastManager.getInstance().showShort(text + "");
                    }
                }catch (Exception ex){

                }

            }
        });
    }
}
