package com.torbenia.wwdz.view.swipebacklayout.lib;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

/**
 * Turns an opaque activity translucent while it is being swiped, so the activity below shows
 * through. The platform method is hidden, so it is called by reflection; failures are ignored
 * and the swipe then shows the window background instead.
 */
public class SwipeBackUtils {

    public static void prepareActivity(Activity activity) {
        try {
            Class<?> listenerClass = null;
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = clazz;
                }
            }
            Method convert;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                convert = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, ActivityOptions.class);
                convert.setAccessible(true);
                convert.invoke(activity, null, null);
            } else {
                convert = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
                convert.setAccessible(true);
                convert.invoke(activity, new Object[]{null});
            }
        } catch (Throwable ignored) {
        }
    }
}
