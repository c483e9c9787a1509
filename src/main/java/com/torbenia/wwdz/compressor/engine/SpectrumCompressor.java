package com.torbenia.wwdz.compressor.engine;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.spectrum.Configuration;
import com.facebook.spectrum.image.EncodedImageFormat;
import com.facebook.spectrum.image.ImageChromaSamplingMode;
import com.facebook.spectrum.image.ImageColor;
import com.facebook.spectrum.options.Options;
import com.facebook.spectrum.options.TranscodeOptions;
import com.facebook.spectrum.plugins.SpectrumPluginJpeg;
import com.facebook.spectrum.plugins.SpectrumPluginPng;
import com.facebook.spectrum.requirements.EncodeRequirement;
import com.facebook.spectrum.requirements.RotateRequirement;
import com.torbenia.wwdz.compressor.CompressConfig;
import com.torbenia.wwdz.compressor.CompressLog;
import com.torbenia.wwdz.compressor.FileUtils;

import java.io.File;

/**
 * Transcodes lossily at the configured quality with 4:2:0 chroma. Any failure returns null instead
 * of throwing, so the caller can fall back.
 */
public class SpectrumCompressor implements Compressor {

  static com.facebook.spectrum.c_2 spectrum;

  /**
   * Builds one shared instance lazily. It is synchronized so concurrent first calls cannot build
   * two.
   */
  static synchronized com.facebook.spectrum.c_2 getSpectrum(Context context) {
    if (spectrum != null) {
      return spectrum;
    }

    try {
      // An IllegalStateException from this call is ignored and setup continues.
      com.facebook.spectrum.d_2.a(context);
    } catch (IllegalStateException e) {
    }

    Configuration.b_2 builder = Configuration.a();
    builder.c(new ImageColor(255, 255, 255)); // white default background
    builder.d(true);
    builder.f(Configuration.SamplingMethod.MagicKernel);
    builder.b(null);
    builder.e(true);
    builder.l(true);
    builder.j(false);
    builder.i(false);
    builder.g(false);
    builder.k(false);
    builder.h(false);
    builder.n(3);
    builder.m(Configuration.ImageHint.DEFAULT);

    Configuration configuration = builder.a();
    spectrum = com.facebook.spectrum.c_2.b(new com.facebook.spectrum.f.b_2(), configuration,
        SpectrumPluginJpeg.c(), SpectrumPluginPng.c());

    return spectrum;
  }

  @Override
  public File compress(CompressConfig.ImageConfig imageConfig, Context context, File file) {
    String outputPath = imageConfig.getOutputPath();
    File outputDir = FileUtils.getDefaultDir(context);

    // Uses the same output-directory rule as LubanCompressor: a null or empty path means the
    // default directory.
    if (!TextUtils.isEmpty(outputPath)) {
      outputDir = new File(outputPath);
      if (!outputDir.exists()) {
        outputDir.mkdirs();
      }
    }

    RotateRequirement rotateRequirement = new RotateRequirement(0, false, false, true);

    Options.a_2 opt =
        TranscodeOptions.b(
            new EncodeRequirement(
                EncodedImageFormat.a, imageConfig.getQuality(), EncodeRequirement.Mode.LOSSY));

    Configuration.b_2 configurationBuilder = Configuration.a();
    configurationBuilder.b(ImageChromaSamplingMode.S420);
    opt.a(configurationBuilder.a());

    opt.b(rotateRequirement);
    TranscodeOptions options = ((TranscodeOptions.b_2) opt).c();

    // The current millisecond count is prefixed to the source name, so repeated runs on the same
    // file write separate outputs.
    File newFile = new File(outputDir, System.currentTimeMillis() + file.getName());

    // Both an unsuccessful result and any Throwable end in a null return.
    try {
      if (getSpectrum(context)
          .c(com.facebook.spectrum.b_2.a(file), com.facebook.spectrum.a_2.a(newFile), options,
              "caller_context_transcode")
          .isSuccessful()) {
        return newFile;
      }
    } catch (Throwable e) {
      CompressLog.log("CompressSpectrum 压缩失败: " + e.getMessage());
    }

    return null;
  }
}
