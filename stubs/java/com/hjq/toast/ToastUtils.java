// Stand-in for hjq ToastUtils (com.hjq.toast): shows texts with android.widget.Toast.
package com.hjq.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows a short toast on the main thread, using the running application as context. */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) return;
        final Context context = app();
        if (context == null) return;
        Runnable r = () -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    public static void show(int id) {
        Context context = app();
        if (context != null) show(context.getString(id));
    }

    public static void show(Object object) {
        show(object == null ? "null" : object.toString());
    }

    @SuppressLint("PrivateApi")
    private static Context app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
