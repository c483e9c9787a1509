/*
 * Compresses a file with the Advanced Luban library into the configured output directory, or the
 * default app directory when no path is set, and waits for the result.
 */
package com.torbenia.wwdz.compressor.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.torbenia.wwdz.compressor.CompressConfig;
import com.torbenia.wwdz.compressor.FileUtils;

import java.io.File;

import me.shaohui.advancedluban.Luban;

public final class LubanCompressor implements Compressor {

  @Override
  public File compress(CompressConfig.ImageConfig config, Context context, File file) {
    String outputPath = config.getOutputPath();
    File outputDir = FileUtils.getDefaultDir(context);

    if (!TextUtils.isEmpty(outputPath)) {
      outputDir = new File(outputPath);
      if (!outputDir.exists()) {
        outputDir.mkdirs();
      }
    }

    long maxSize = config.getMaxSize();
    int maxWidth = config.getMaxWidth();
    int maxHeight = config.getMaxHeight();
    Bitmap.CompressFormat format = config.getFormat();

    Luban luban = Luban.compress(file, outputDir);
    luban.setCompressFormat(format);
    luban.putGear(Luban.THIRD_GEAR);

    // A zero width, height or size means no limit, so that setting is left to Luban.
    if (maxWidth != 0) {
      luban.setMaxWidth(maxWidth);
    }
    if (maxHeight != 0) {
      luban.setMaxHeight(maxHeight);
    }
    if (maxSize != 0) {
      // maxSize is in bytes and Luban takes kilobytes, so 204800 becomes 200. A nonzero size also
      // switches the gear from THIRD_GEAR to CUSTOM_GEAR.
      luban.setMaxSize((int) Math.round(maxSize / 1024.F));
      luban.putGear(Luban.CUSTOM_GEAR);
    } else {
      luban.putGear(Luban.THIRD_GEAR);
    }

    // blockingFirst holds the calling thread until Luban emits its first file.
    return luban.asObservable().blockingFirst();
  }
}
