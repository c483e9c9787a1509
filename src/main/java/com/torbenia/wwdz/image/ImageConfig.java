package com.torbenia.wwdz.image;

import android.content.Context;
import android.util.Log;

import androidx.annotation.DrawableRes;

/**
 * Process-wide settings of the image loader: default placeholder/error drawables, the url
 * processing switches ImageUrlLoader reads, and debug behaviour (logging, toasts, rethrowing).
 * Everything starts off (no placeholder, urls unchanged, no debug) until the app sets it.
 */
public final class ImageConfig {

    private static final String TAG = "WwdzImage";

    /** Application context, used for the debug toasts. */
    public static Context context;

    private static boolean debug;
    private static boolean throwOnError;

    public static final PlaceholderDefaults placeholderDefaults = new PlaceholderDefaults();
    public static final ProcessConfig processConfig = new ProcessConfig();

    private ImageConfig() {
    }

    public static void init(Context appContext, boolean isDebug) {
        context = appContext == null ? null : appContext.getApplicationContext();
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** When true, load errors are rethrown instead of only printed (meant for debug builds). */
    public static boolean shouldThrow() {
        return throwOnError;
    }

    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    /** Placeholder and error drawables a new ImageLoader.RequestBuilder starts with; -1 = none. */
    public static class PlaceholderDefaults {
        @DrawableRes
        public int placeholderRes = -1;
        @DrawableRes
        public int errorRes = -1;
    }

    /** Which CDN processing ImageUrlLoader appends to image urls. */
    public static class ProcessConfig {
        private boolean processOriginal;
        private boolean processAuto;
        private boolean processResize;

        public boolean isProcessOriginal() {
            return processOriginal;
        }

        public boolean isProcessAuto() {
            return processAuto;
        }

        public boolean isProcessResize() {
            return processResize;
        }
    }
}
