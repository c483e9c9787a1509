/*
 * Shows a custom view in a Toast at a set gravity, reaching Toast internals by reflection so the
 * view can take touches and, before API 26, stay up for a chosen time. show and hide post messages
 * 0 and 1 to a main-looper handler, so they may be called from any thread and run in order there.
 * Builder2 checks its inputs, and the constructor creates the toast before hookToastInternals,
 * which needs it.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 自定义位置toast
 */
public final class CustomToast {
    private final Builder2 config;
    private final Toast toast;

    private final long durationMillis;
    /**
     * 系统版本是否高于API 25（即8.0及以上）
     */
    private static final boolean IS_ABOVE_API_25 = Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1;

    @Nullable
    private Method showMethod;
    @Nullable
    private Method hideMethod;
    @Nullable
    private Field nextViewField;
    @Nullable
    private Object tnObject;

    /**
     * Above API 25 the duration is fixed at LENGTH_LONG and durationMillis is not used; older
     * versions hide the toast through the handler instead.
     */
    private Toast createToast() {
        Toast toast = new Toast(config.context);
        toast.setView(config.contentView);
        toast.setGravity(config.gravity, 0, 0);

        if (IS_ABOVE_API_25) {
            toast.setDuration(Toast.LENGTH_LONG);
        }
        return toast;
    }

    /**
     * 通过反射取得Toast内部的mTN对象及其show/hide方法和mNextView字段，
     * 并从mTN.mParams的flags中去掉FLAG_NOT_TOUCHABLE。
     */
    private void hookToastInternals() {
        try {
            Field mTNField = Toast.class.getDeclaredField("mTN");
            mTNField.setAccessible(true);
            // Any reflection failure is swallowed and leaves the members not yet set at null; if
            // the show method is missing, the handler's invoke fails silently and nothing appears.
            tnObject = mTNField.get(toast);
            if (IS_ABOVE_API_25)
                showMethod = Toast.class.getDeclaredMethod("show");
            else
                showMethod = tnObject.getClass().getDeclaredMethod("show");

            hideMethod = tnObject.getClass().getDeclaredMethod("hide");
            nextViewField = tnObject.getClass().getDeclaredField("mNextView");
            nextViewField.setAccessible(true);

            Field paramsField = tnObject.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) paramsField.get(tnObject);
            // Clearing FLAG_NOT_TOUCHABLE on the window params lets the toast view receive touch
            // events.
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        } catch (Throwable ignored) {
        }
    }

    public void hide() {
        handler.obtainMessage(1).sendToTarget();
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    try {
                        if (IS_ABOVE_API_25) {
                            showMethod.invoke(toast);
                        } else {
                            // Before API 26 the view is put into mNextView by hand, because
                            // Toast.show is bypassed and TN's show is invoked directly.
                            nextViewField.set(tnObject, toast.getView());
                            showMethod.invoke(tnObject);
                        }
                    } catch (Throwable ignored) {
                    }

                    if (!IS_ABOVE_API_25) {
                        // Only the older path schedules its own hide, after durationMillis from
                        // the builder (7000 ms by default).
                        this.sendEmptyMessageDelayed(1, durationMillis);
                    }
                    break;
                }
                case 1: {
                    try {
                        hideMethod.invoke(tnObject);
                    } catch (Throwable ignored) {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void show() {
        handler.obtainMessage(0).sendToTarget();
    }

    private CustomToast(Builder2 config) {
        this.config = config;
        this.toast = createToast();
        this.durationMillis = config.durationMillis;
        this.hookToastInternals();
    }

    public final static class Builder2 {
        private final Context context;
        private View contentView;
        /**
         * The defaults are 7000 ms, used only before API 26, and a toast pinned to the top and
         * stretched across the width.
         */
        private long durationMillis = 7000L;
        private int gravity = Gravity.TOP | Gravity.FILL_HORIZONTAL;

        public Builder2(Context context) {
            this.context = context;
        }

        public Builder2 setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder2 setDuration(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        /**
         * Rejects a missing context or view before any toast is created.
         */
        public CustomToast build() {
            if (null == this.context) {
                throw new IllegalArgumentException("context 不能为空");
            }
            if (null == this.contentView) {
                throw new IllegalArgumentException("contentView 不能为空");
            }
            return new CustomToast(this);
        }
    }
}
