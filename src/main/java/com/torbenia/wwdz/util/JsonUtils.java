/*
 * Deprecated static facade: the parsing, list and serialization calls forward unchanged to
 * GsonUtil, so their behavior is defined there.
 */
package com.torbenia.wwdz.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

/**
 * 实则为GsonUtil的门面
 */
@Deprecated
public class JsonUtils {

    /**
     * 将字符串转换成对象obj
     */
    public static <T> T fromJson(String json, Class<T> classOfT){
        return GsonUtil.fromJson2(json, classOfT);
    }


    /**
     * 解析json字符串为List
     */
    public static <T>  List<T> fromJsonList(String json, Class<T> clazz) {
        return GsonUtil.fromJsonList(json, clazz);
    }
    
    /**
     * 获取 默认的 gson
     */
    public static Gson getGson() {
        return GsonUtil.getGson();
    }

    /**
     * 序列化实体类
     */
    public static <T> String toJson3(T t){
        return GsonUtil.toJson2(t);
    }
    
    /**
     * 禁用HTML转义
     * @return String
     */
    public static String toJsonNoHtmlEscape(Object object) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(object);
    }
    
}
