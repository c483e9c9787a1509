package com.torbenia.lib.router.business;

import android.content.Context;

/**
 * Small helpers for route urls and their parameters.
 */
public class RouterParams {

    private RouterParams() {
    }

    /**
     * The value made fit for a url parameter (URL-encoded; null gives "").
     */
    public static String getParam(String value) {
        return RouteUtils.encodeStr(value);
    }

    public static String encode(String value) {
        return RouteUtils.encodeStr(value);
    }

    /**
     * The scheme url of a route path, e.g. "/app/apply_refund" gives "zdwh://wwdz/app/apply_refund".
     */
    public static String buildUrl(String path) {
        return RouteUtils.getRouteURL(path);
    }

    public static boolean route(Context context, String url) {
        return BusinessRouter.openUrl(context, url);
    }

    public static boolean open(Context context, String url) {
        return BusinessRouter.openUrl(context, url);
    }

    public static boolean openUrl(Context context, String url) {
        return BusinessRouter.openUrl(context, url);
    }
}
