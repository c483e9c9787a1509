/*
 * Derives the API path that serves as the cache key and as the NetConfig key for a Retrofit
 * service method. It takes the path from the first argument of an @HTTP method or from the request
 * annotation's value, and falls back to a @Url argument for POST methods. It then checks for a
 * leading slash and records the method's NetConfig in the shared ConfigCache map under that path.
 * Rejected methods get an empty string instead of a path.
 */
package com.torbenia.wwdz.wwdznet.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.torbenia.wwdz.wwdznet.ConfigCache;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;
import com.torbenia.wwdz.wwdznet.util.LogUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HTTP;
import retrofit2.http.OPTIONS;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

class RequestPathResolver {

    static String resolvePath(Method method, Object[] args) {
        NetConfig netConfig = method.getAnnotation(NetConfig.class);
        POST post = method.getAnnotation(POST.class);
        HTTP http = method.getAnnotation(HTTP.class);
        // Only methods with @POST or @HTTP are resolved; any other method, even one marked @GET,
        // gets an empty path.
        if (post == null && http == null) {
            Log.e("WwdzNet", "网关库统一接口为POST。若不是POST，请自行与业务服务端的沟通");
            return "";
        }

        String path = "";
        // http的请求。api是接口设计中传入的，所以取第一个参数值
        if (http != null) {
            // With @HTTP the first argument is taken as the path, so an argument "user/info"
            // becomes "/user/info". The result is never empty, so the annotation chain below is
            // skipped.
            path = "/" + args[0];
        }

        // 获取请求方法的各类注解，包括 GET PATCH PUT DELETE OPTIONS HEAD
        GET get = method.getAnnotation(GET.class);
        PATCH patch = method.getAnnotation(PATCH.class);
        PUT put = method.getAnnotation(PUT.class);
        DELETE delete = method.getAnnotation(DELETE.class);
        OPTIONS options = method.getAnnotation(OPTIONS.class);
        HEAD head = method.getAnnotation(HEAD.class);

        // 各种方法解析path
        if (TextUtils.isEmpty(path)) {
            if (post != null && !TextUtils.isEmpty(post.value())) {
                path = post.value();
            } else if (http != null && !TextUtils.isEmpty(http.path())) {
                path = http.path();
            } else if (get != null && !TextUtils.isEmpty(get.value())) {
                path = get.value();
            } else if (patch != null && !TextUtils.isEmpty(patch.value())) {
                path = patch.value();
            } else if (put != null && !TextUtils.isEmpty(put.value())) {
                path = put.value();
            } else if (delete != null && !TextUtils.isEmpty(delete.value())) {
                path = delete.value();
            } else if (options != null && !TextUtils.isEmpty(options.value())) {
                path = options.value();
            } else if (head != null && !TextUtils.isEmpty(head.value())) {
                path = head.value();
            }
        }

        // 使用了URL注解
        if (TextUtils.isEmpty(path)) {
            // A @POST with an empty value takes its path from the first parameter whose first
            // annotation is @Url. That string is returned as it is, without the slash check or the
            // NetConfig registration below.
            try {
                if (post == null) {
                    return "";
                }
                // 此处动态解析POST方法的UrL地址
                if (args == null || args.length <= 0) {
                    return "";
                }
                Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                for (int i = 0; i < parameterAnnotations.length; i++) {
                    Annotation[] annotations = parameterAnnotations[i];
                    if (annotations == null || annotations.length == 0) {
                        continue;
                    }

                    if (annotations[0] instanceof Url) {
                        return (String) args[i];
                    }
                }
                return "";
            } catch (Exception e) {
                return "";
            }
        }

        // For example, @POST("/goods/list") passes and is returned, while @POST("goods/list") is
        // logged and yields an empty path.
        if (!path.startsWith("/")) {
            Log.e("WwdzNet", "POST接口定义需要带 / 前缀");
            return "";
        }
        LogUtil.debug("WwdzNet", "analyeConfig path:" + path);

        /* ************************
         * 注册NetConfig到缓存中
         * **************************/
        Map<String, NetConfig> configs = ConfigCache.configs;
        // The first NetConfig registered for a path is kept, and later methods with the same path
        // do not replace it. Methods without NetConfig register nothing.
        if (!configs.containsKey(path) && netConfig != null) {
            configs.put(path, netConfig);
        }

        return path;
    }
}
