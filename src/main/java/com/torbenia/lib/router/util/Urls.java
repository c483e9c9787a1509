package com.torbenia.lib.router.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Reading and building url parts.
 */
public class Urls {

    private Urls() {
    }

    public static String getPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            String path = Uri.parse(url).getPath();
            return path == null ? "" : path;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getFragment(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int index = url.indexOf('#');
        return index < 0 ? null : url.substring(index + 1);
    }

    /**
     * The query parameters as they stand in the url (still encoded). A name without "=" gets "".
     */
    public static ArrayMap<String, String> getParams(String url) {
        ArrayMap<String, String> map = new ArrayMap<>();
        String query = query(url);
        if (TextUtils.isEmpty(query)) {
            return map;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(pair, "");
            } else if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /**
     * The query parameters with their values decoded.
     */
    public static Map<String, String> getEncodeParams(String url) {
        return getEncodeParams(url, true);
    }

    /**
     * @param decode true decodes the values ("%20" and "+" become spaces)
     */
    public static Map<String, String> getEncodeParams(String url, boolean decode) {
        ArrayMap<String, String> map = getParams(url);
        if (decode) {
            for (int i = 0; i < map.size(); i++) {
                map.setValueAt(i, decode(map.valueAt(i)));
            }
        }
        return map;
    }

    /**
     * The query parameters as Uri reads them (decoded); a url that is not hierarchical gives none.
     */
    public static SimpleArrayMap<String, String> getEncodeParamsByUri(String url) {
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        try {
            Uri uri = Uri.parse(url);
            if (!uri.isHierarchical()) {
                return map;
            }
            for (String name : uri.getQueryParameterNames()) {
                map.put(name, uri.getQueryParameter(name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * scheme://host/path?params#fragment; the values are put in as given.
     */
    public static String generateUrl(String scheme, String host, String path, Map<String, String> params, String fragment) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(scheme)) {
            sb.append(scheme).append("://");
        }
        if (!TextUtils.isEmpty(host)) {
            sb.append(host);
        }
        if (!TextUtils.isEmpty(path)) {
            sb.append(path.startsWith("/") ? path : "/" + path);
        }
        if (params != null && !params.isEmpty()) {
            sb.append('?');
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!first) {
                    sb.append('&');
                }
                first = false;
                sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (!TextUtils.isEmpty(fragment)) {
            sb.append('#').append(fragment);
        }
        return sb.toString();
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    private static String query(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return null;
        }
        int end = url.indexOf('#', start);
        return end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
    }
}
