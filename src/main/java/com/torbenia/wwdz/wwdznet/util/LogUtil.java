/*
 * Gates Android log output on a single static level. error needs at least 4, info at least 2 and
 * debug at least 1. The default of 5 prints all three. Level 3 prints info and debug but not
 * error, and 0 prints nothing.
 */
package com.torbenia.wwdz.wwdznet.util;

import android.util.Log;

public class LogUtil {

  private static int logLevel = 5;

  public static void setLevel(int level) {
    logLevel = level;
  }

  public static int getLevel() {
    return logLevel;
  }

  public static void error(String tag, String msg) {
    if (getLevel() >= 4) {
      Log.e(tag, msg);
    }
  }

  public static void info(String tag, String msg) {
    if (getLevel() >= 2) {
      Log.i(tag, msg);
    }
  }

  public static void debug(String tag, String msg) {
    if (getLevel() >= 1) {
      Log.d(tag, msg);
    }
  }
}
