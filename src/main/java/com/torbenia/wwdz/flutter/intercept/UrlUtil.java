/*
 * Merges extra parameters into a URL's query and rebuilds the URL with its other parts.
 */
package com.torbenia.wwdz.flutter.intercept;

import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.torbenia.lib.router.util.ArrayUtil;
import com.torbenia.lib.router.util.Urls;

import java.util.Map;

public class UrlUtil {

    /**
     * 追加url参数
     */
    public static String appendParams(String url, SimpleArrayMap<String,String> params){
        // A null or empty url gives null.
        if(TextUtils.isEmpty(url)){
            return null;
        }
        //获取url携带的参数
        ArrayMap<String,String> urlParams = Urls.getParams(url);
        if(ArrayUtil.isEmpty(urlParams)){
            urlParams = new ArrayMap<>();
        }
        if(params != null && !params.isEmpty()){
            // Extra params overwrite query values with the same key; for example, query "a=1" plus
            // a=2 gives a=2.
            urlParams.putAll(params);
        }
        // Every value, whether from the query or from params, is Uri-encoded once; putting an
        // existing key only replaces its value, so the iteration is not disturbed.
        for (Map.Entry<String,String> entry: urlParams.entrySet()){
            //uri参数转义
            urlParams.put(entry.getKey(),Uri.encode(entry.getValue()));
        }
        //获取url fragment（#）
        String fragment =Urls.getFragment(url);
        Uri uri = Uri.parse(url);
        // Scheme, authority (user info, host, port), path and fragment are kept; the query is rebuilt from urlParams.
        return Urls.generateUrl(uri.getScheme(),uri.getEncodedAuthority(),uri.getPath(),urlParams,fragment);
    }
}
