package com.torbenia.wwdz.wwdznet.util;

import android.util.Log;

/**
 * A higher level means more output: error needs 4, info 2 and debug 1. The default 5 enables all
 * three, and 0 silences them.
 */
public class LogUtil {

  private static int logLevel = 5;

  public static void setLevel(int i) {
    logLevel = i;
  }

  public static int getLevel() {
    return logLevel;
  }

  public static void error(String str, String str2) {
    if (getLevel() >= 4) {
      Log.e(str, str2);
    }
  }

  public static void info(String str, String str2) {
    if (getLevel() >= 2) {
      Log.i(str, str2);
    }
  }

  public static void debug(String str, String str2) {
    if (getLevel() >= 1) {
      Log.d(str, str2);
    }
  }
}
