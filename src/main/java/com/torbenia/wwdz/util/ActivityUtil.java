package com.torbenia.wwdz.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * Finds the activity behind a context and tells whether it can still show UI.
 */
public class ActivityUtil {

    private ActivityUtil() {
    }

    /** The activity the context is, or wraps; null when there is none. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity findActivity(Context context) {
        return getActivity(context);
    }

    public static Activity getActivityFromContext(Context context) {
        return getActivity(context);
    }

    /** True for a null activity, or one that is finishing or destroyed. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isInvalid(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isActivityUnavailable(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isActivityFinished(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isDestroyed(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isFinishingOrDestroyed(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> target, int requestCode) {
        if (isActivityInvalid(activity)) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, target), requestCode);
    }

    public static void startForResult(Activity activity, Class<? extends Activity> target, int requestCode) {
        startActivityForResult(activity, target, requestCode);
    }
}
