/*
 * Holds one lazily built Gson that writes longs as JSON strings and leaves HTML characters
 * unescaped. Its helpers turn errors into fallback values: null for single objects, an empty list
 * or map for collections, and an empty string for output. A deep copy round-trips an object
 * through that Gson as JSON. createGson and toJsonNoHtmlEscape build separate instances instead.
 */
package com.torbenia.wwdz.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class GsonUtil {

    /**
     * Created by the first getGson call and reused after that; every method except createGson and
     * toJsonNoHtmlEscape goes through it.
     */
    private static Gson gson;

    /**
     * 深拷贝
     */
    public static Object cloneObject(Object object) {
        try {
            // Serializing and parsing back into the runtime class gives a copy with no shared
            // references, but only fields Gson writes survive. A null argument throws from
            // getClass, because only JsonSyntaxException is caught.
            return fromJson2(toJson2(object), object.getClass());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T fromJson2(String json, Class<T> clazz) {
        try {
            Gson gson = getGson();
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        try {
            List<T> list = new ArrayList<>();
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Each element is parsed on its own, so an element that is not a JSON object is
                // skipped and the rest are kept. For [1, {"a":2}], index 0 throws JSONException
                // and the result has one entry. An object whose fields fail to parse is added as
                // null.
                try {
                    T t = fromJson2(array.getJSONObject(i).toString(), clazz);
                    list.add(t);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static <T> List<T> fromJsonTypedList(String json, Type typeOfT) {
        try {
            // Gson returns null for null or empty input, and that becomes an empty list; the
            // element type comes only from typeOfT and is not checked against T.
            List<T> results = getGson().fromJson(json, typeOfT);
            if (results == null) {
                results = new ArrayList<>();
            }
            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.setLongSerializationPolicy(LongSerializationPolicy.STRING);
            builder.disableHtmlEscaping();
            gson = builder.create();
        }
        return gson;
    }

    public static Map<String, String> fromJsonStringMap(String text) {
        try {
            // The anonymous TypeToken subclass keeps the Map<String, String> type argument at
            // runtime so Gson knows the value type; a null result from empty input becomes an
            // empty map.
            Map<String, String> map = getGson().fromJson(text, new TypeToken<Map<String, String>>() {
            }.getType());
            if (map == null) {
                map = new HashMap<>();
            }
            return map;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return new HashMap<>();
    }

    /**
     * Builds a new Gson on every call with the same settings as getGson, independent of the shared
     * instance.
     */
    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setLongSerializationPolicy(LongSerializationPolicy.STRING);
        builder.disableHtmlEscaping();
        return builder.create();
    }

    public static <T> String toJson2(T t) {
        try {
            return getGson().toJson(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 不转义HTML标签
     */
    public static String toJsonNoHtmlEscape(Object object) {
        // Uses a new Gson on each call, so unlike toJson2, longs stay numeric and exceptions reach
        // the caller.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(object);
    }
}
