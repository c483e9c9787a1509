package com.torbenia.lib.router.business;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.SchemeInfo;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torbenia.lib.router.module.H5TransRuleEntity;
import com.torbenia.lib.router.util.Urls;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Routing by url and by path through ARouter.
 * <p>
 * A scheme url "zdwh://wwdz/some/path?a=1" opens the route that RouteConstants puts under that
 * url with @SchemeInfo, or else the route "/some/path"; its query parameters go to the page as
 * string extras, and the url itself as "ORIGINAL_ROUTER_PATH". A web url opens natively when an
 * H5 rule (parseH5RouteMapConf) matches it, and otherwise in the H5 container.
 */
public class RouteUtils {

    public static final String SCHEME = RouteConstants.SCHEME_WWDZ;
    public static final String HOST = "wwdz";
    /**
     * Extra holding the url a page was routed by.
     */
    public static final String KEY_ORIGINAL_ROUTER_PATH = "ORIGINAL_ROUTER_PATH";
    private static final String WEBVIEW_PATH = "/webview";

    private static volatile Map<String, String> schemeMap;
    private static volatile H5TransRuleEntity h5Rules;

    private RouteUtils() {
    }

    /* ----------------------------- urls ----------------------------- */

    /**
     * "zdwh://wwdz" followed by the path (and any query it holds).
     */
    public static String getRouteURL(String path) {
        if (path == null) {
            path = "";
        }
        return SCHEME + "://" + HOST + (path.startsWith("/") ? path : "/" + path);
    }

    /**
     * The route url with the map as query; the values are put in as given (encode them with
     * encodeStr where needed).
     */
    public static String getRouteURL(String path, Map<String, String> map) {
        String url = getRouteURL(path);
        String pairs = map2Pair(map);
        if (TextUtils.isEmpty(pairs)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + pairs;
    }

    /**
     * "k1=v1&k2=v2"; a null value is written as "".
     */
    public static String map2Pair(Map<String, ?> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * URL-encodes the text as UTF-8; null gives "".
     */
    public static String encodeStr(String value) {
        return Urls.encode(value);
    }

    /**
     * Sets the rules by which web urls open natively.
     */
    public static void parseH5RouteMapConf(H5TransRuleEntity entity) {
        h5Rules = entity;
    }

    /* ----------------------------- by url ----------------------------- */

    public static boolean route(Context context, String url) {
        return route(context, url, null, -1);
    }

    public static boolean route(Context context, String url, Bundle bundle) {
        return route(context, url, bundle, -1);
    }

    public static boolean route(Context context, String url, int requestCode) {
        return route(context, url, null, requestCode);
    }

    /**
     * @param requestCode opens for a result when not negative and the context is an activity
     * @return true when a page was found for the url
     */
    public static boolean route(Context context, String url, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        url = url.trim();
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            return false;
        }
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            String nativeUrl = matchH5Rule(uri);
            if (nativeUrl != null) {
                return route(context, nativeUrl, bundle, requestCode);
            }
            Map<String, String> map = new HashMap<>();
            map.put("appUrl", encodeStr(url));
            return route(context, getRouteURL(WEBVIEW_PATH, map), bundle, requestCode);
        }
        if (!SCHEME.equalsIgnoreCase(scheme)) {
            return false;
        }
        String path = resolvePath(uri);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Postcard postcard = ARouter.getInstance().build(path);
        for (Map.Entry<String, String> entry : Urls.getEncodeParams(url, true).entrySet()) {
            postcard.withString(entry.getKey(), entry.getValue());
        }
        if (bundle != null) {
            postcard.getExtras().putAll(bundle);
        }
        postcard.withString(KEY_ORIGINAL_ROUTER_PATH, url);
        if (!exists(postcard)) {
            return false;
        }
        start(context, postcard, requestCode, null);
        return true;
    }

    /* ----------------------------- by path ----------------------------- */

    /**
     * Opens the route; for a fragment or service route, returns the object it makes.
     */
    public static Object navigation(String path) {
        return navigation(path, null);
    }

    public static Object navigation(String path, Bundle bundle) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Postcard postcard = ARouter.getInstance().build(path);
        if (bundle != null) {
            postcard.with(bundle);
        }
        return postcard.navigation();
    }

    public static Object navigation(Context context, int requestCode, String path) {
        return navigation(context, requestCode, path, null);
    }

    public static Object navigation(Context context, int requestCode, String path, Bundle bundle) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Postcard postcard = ARouter.getInstance().build(path);
        if (bundle != null) {
            postcard.with(bundle);
        }
        return start(context, postcard, requestCode, null);
    }

    /**
     * Opens the route for a result delivered to the fragment.
     */
    public static void navigation(Fragment fragment, int requestCode, String path, Bundle bundle) {
        if (fragment == null || TextUtils.isEmpty(path)) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build(path);
        if (bundle != null) {
            postcard.with(bundle);
        }
        try {
            LogisticsCenter.completion(postcard);
            android.content.Intent intent = new android.content.Intent(fragment.getContext(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object navigation(Context context, String path, Bundle bundle, NavigationCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Postcard postcard = ARouter.getInstance().build(path);
        if (bundle != null) {
            postcard.with(bundle);
        }
        return start(context, postcard, -1, callback);
    }

    /* ----------------------------- inner ----------------------------- */

    private static Object start(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        if (requestCode >= 0 && context instanceof Activity) {
            postcard.navigation((Activity) context, requestCode, callback);
            return null;
        }
        return postcard.navigation(context, callback);
    }

    private static boolean exists(Postcard postcard) {
        try {
            LogisticsCenter.completion(new Postcard(postcard.getPath(), postcard.getGroup()));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The route path for a scheme url: its @SchemeInfo mapping, else the url's own path.
     */
    private static String resolvePath(Uri uri) {
        String key = uri.getScheme() + "://" + uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
        String path = getSchemeMap().get(key.toLowerCase());
        if (path != null) {
            return path;
        }
        return uri.getPath();
    }

    private static Map<String, String> getSchemeMap() {
        Map<String, String> map = schemeMap;
        if (map != null) {
            return map;
        }
        map = new HashMap<>();
        for (Field field : RouteConstants.class.getFields()) {
            SchemeInfo info = field.getAnnotation(SchemeInfo.class);
            if (info == null || !Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                continue;
            }
            try {
                String path = (String) field.get(null);
                for (String mapping : info.mapping()) {
                    if (!TextUtils.isEmpty(mapping)) {
                        int query = mapping.indexOf('?');
                        map.put((query < 0 ? mapping : mapping.substring(0, query)).toLowerCase(), path);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        schemeMap = map;
        return map;
    }

    /**
     * The native url for a web url matched by an H5 rule (host and path), with the web url's
     * query added; null when no rule matches.
     */
    private static String matchH5Rule(Uri uri) {
        H5TransRuleEntity rules = h5Rules;
        if (rules == null || !rules.isEnable() || rules.getRules() == null) {
            return null;
        }
        String target = uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
        for (H5TransRuleEntity.Rule rule : rules.getRules()) {
            if (rule == null || TextUtils.isEmpty(rule.getH5Url()) || TextUtils.isEmpty(rule.getNativeUrl())) {
                continue;
            }
            String h5 = rule.getH5Url().replaceFirst("^https?://", "");
            if (h5.endsWith("/")) {
                h5 = h5.substring(0, h5.length() - 1);
            }
            if (target.equalsIgnoreCase(h5) || target.equalsIgnoreCase(h5 + "/")) {
                String query = uri.getEncodedQuery();
                if (TextUtils.isEmpty(query)) {
                    return rule.getNativeUrl();
                }
                return rule.getNativeUrl() + (rule.getNativeUrl().contains("?") ? "&" : "?") + query;
            }
        }
        return null;
    }
}
