package com.torbenia.wwdz.compressor.engine;

import android.content.Context;

import com.torbenia.wwdz.compressor.CompressConfig;

import java.io.File;

/**
 * Implementations return the compressed file. SpectrumCompressor returns null on failure.
 */
public interface Compressor {

  /**
   * @param config 图片压缩配置
   * @param file 原始文件
   * @return File 压缩后的文件
   */
  File compress(CompressConfig.ImageConfig config, Context context, File file);
}
