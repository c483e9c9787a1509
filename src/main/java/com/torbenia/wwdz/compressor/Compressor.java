/*
 * Static entry point that holds the global config, creates requests, exposes the cache directory
 * and writes debug logs when the config allows.
 */
package com.torbenia.wwdz.compressor;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * 视频、图片压缩工具类
 *
 */
@SuppressWarnings({ "unused", "WeakerAccess"})
public final class Compressor {

  // Shared global config. Each request copies its image and video parts when it is created.
  static CompressConfig config = CompressConfig.getDefault();

  public static CompressRequest createRequest(Context context) {
    return new CompressRequest(context);
  }

  public static void setConfig(CompressConfig config) {
    if (config == null) {
      throw new IllegalArgumentException("config 不能为空");
    }
    Compressor.config = config;
  }

  public static File getCacheDir(Context context) {
    return FileUtils.getCacheDir(context);
  }

  static void log(String msg){
    if(!config.isLogEnabled())  return;
    Log.d("WwdzCompressor", msg);
  }

}
