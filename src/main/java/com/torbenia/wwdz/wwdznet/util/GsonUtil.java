/*
 * Every method shares one lazily created Gson. It writes long values as JSON strings, so 123L
 * becomes "123", and it does not HTML-escape characters such as < and &. The methods differ only
 * in how they handle failure. fromJson3 returns null on a syntax error, and fromJsonWithType
 * returns null on any exception. toJson4 and toJson return "" on any exception, while fromJson
 * lets errors propagate.
 */
package com.torbenia.wwdz.wwdznet.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;

import java.lang.reflect.Type;

public class GsonUtil {

  private static Gson gson;

  public static <T> T fromJson3(String json, Class<T> type) {
    try {
      return getGson().fromJson(json, type);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
      return null;
    }
  }

  public static Gson getGson() {
    // The instance is built on first use and then reused by every later call.
    if (gson == null) {
      GsonBuilder builder = new GsonBuilder();
      builder.setLongSerializationPolicy(LongSerializationPolicy.STRING)
        .disableHtmlEscaping();

      gson = builder.create();
    }
    return gson;
  }


  /**
   * 将json转换为List对象 或任意复杂对象
   */
  public static <T> T fromJsonWithType(String json, Type type) {
    try {
      return getGson().fromJson(json, type);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public static String toJson4(Object object) {
    try {
      return getGson().toJson(object);
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Unlike fromJson3, malformed JSON throws JsonSyntaxException to the caller.
   */
  public static <T> T fromJson(String json, Class<T> type) {
    return getGson().fromJson(json, type);
  }

  /**
   * Returns "" if serialisation throws.
   */
  public static String toJson(Object object) {
    // toJson delegates to toJson4, so the two behave the same in every case.
    return toJson4(object);
  }
}
