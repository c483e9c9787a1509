/*
 * Reads a single query parameter by regex and appends a raw key=value pair to a URL. Neither
 * method encodes or decodes values.
 */
package com.torbenia.wwdz.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    
    public static String getQueryParam(String url, String param) {
        // step one: param and url check
        if (url == null || url.equals("") || param == null || param.equals("")) {
            // Null or empty inputs give "" rather than null.
            return "";
        }
        // Only a '?' after the first character splits off the query. With no '?', the whole string
        // is searched as the query.
        int index = url.indexOf('?');
        if (index > 0) {
            url = url.substring(index + 1);
        }
        String result = "";
        // param is inserted into the regex unescaped. Group 2 holds the value: "a?x=1&amp;y=2"
        // with "y" gives "2", and an absent name gives "".
        String regex = "(^|&|&amp;)" + param + "=([^&]*)(&|$)";
        String[] matcheds = matchGroups(regex, url);
        // matchGroups returns one entry per capture group, three here, so index 1 is the value
        // group. Only the first match counts, so in "x=1&x=2" the parameter x gives "1".
        if (matcheds.length > 0) {
            result = matcheds[1];
        }
        return result;
    }
    
    /**
     * A null or empty param returns url unchanged. "page" with "a=1" gives "page?a=1", and
     * "page?b=2" gives "page?b=2&a=1".
     */
    public static String appendParam(String url, String param) {
        if (!TextUtils.isEmpty(param) && !TextUtils.isEmpty(url)) {
            StringBuilder builder = new StringBuilder(url);
            if (builder.toString().contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            builder.append(param);
            return builder.toString();
        }
        return url;
    }
    
    private static String[] matchGroups(String regex, String input) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        
        if (matcher.find()) {
            int groupCount = matcher.groupCount();
            // The array excludes group 0, the whole match, so arr[i] holds group i+1. An optional
            // group that did not take part in the match is stored as null.
            String[] arr = new String[groupCount];
            for (int i = 0; i < groupCount; i++) {
                arr[i] = matcher.group(i + 1);
            }
            return arr;
        }
        
        return new String[0];
    }
    
}
