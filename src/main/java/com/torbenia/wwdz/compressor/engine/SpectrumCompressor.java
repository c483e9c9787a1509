/*
 * Transcodes an image into a lossy JPEG at the configured quality with Spectrum, writing into the
 * configured or default output directory. One Spectrum instance with JPEG and PNG plugins is built
 * lazily and shared through a static field. compress returns the new file on success, and null on
 * an unsuccessful result or any thrown error. CompressorSelector takes that null as its signal to
 * fall back to Luban.
 */
package com.torbenia.wwdz.compressor.engine;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.spectrum.Configuration;
import com.facebook.spectrum.EncodedImageSink;
import com.facebook.spectrum.EncodedImageSource;
import com.facebook.spectrum.Spectrum;
import com.facebook.spectrum.SpectrumSoLoader;
import com.facebook.spectrum.image.EncodedImageFormat;
import com.facebook.spectrum.image.ImageChromaSamplingMode;
import com.facebook.spectrum.image.ImageColor;
import com.facebook.spectrum.logging.SpectrumLogcatLogger;
import com.facebook.spectrum.options.TranscodeOptions;
import com.facebook.spectrum.plugins.SpectrumPluginJpeg;
import com.facebook.spectrum.plugins.SpectrumPluginPng;
import com.facebook.spectrum.requirements.EncodeRequirement;
import com.facebook.spectrum.requirements.RotateRequirement;
import com.torbenia.wwdz.compressor.CompressConfig;
import com.torbenia.wwdz.compressor.CompressLog;
import com.torbenia.wwdz.compressor.FileUtils;

import java.io.File;

public class SpectrumCompressor implements Compressor {

  static Spectrum spectrum;

  /**
   * Synchronized so concurrent first callers build the shared instance only once; later calls
   * return the cached one.
   */
  static synchronized Spectrum getSpectrum(Context context) {
    if (spectrum != null) {
      return spectrum;
    }

    // An IllegalStateException from the native loader is ignored, and setup continues.
    try {
      SpectrumSoLoader.init(context);
    } catch (IllegalStateException e) {
    }

    Configuration.Builder builder = Configuration.Builder();
    builder.setDefaultBackgroundColor(new ImageColor(255, 255, 255)); // white default background
    builder.setInterpretMetadata(true);
    builder.setSamplingMethod(Configuration.SamplingMethod.MagicKernel);
    builder.setChromaSamplingModeOverride(null);
    builder.setPropagateChromaSamplingModeFromSource(true);
    builder.setUseTrellis(true);
    builder.setUseProgressive(false);
    builder.setUseOptimizeScan(false);
    builder.setUseCompatibleDcScanOpt(false);
    builder.setUsePsnrQuantTable(false);
    builder.setUseInterlacing(false);
    builder.setWebpMethod(3);
    builder.setWebpImageHint(Configuration.ImageHint.DEFAULT);

    Configuration configuration = builder.build();
    spectrum = Spectrum.make(new SpectrumLogcatLogger(), configuration,
        SpectrumPluginJpeg.get(), SpectrumPluginPng.c());

    return spectrum;
  }

  @Override
  public File compress(CompressConfig.ImageConfig imageConfig, Context context, File file) {
    String outputPath = imageConfig.getOutputPath();
    File outputDir = FileUtils.getDefaultDir(context);

    if (!TextUtils.isEmpty(outputPath)) {
      outputDir = new File(outputPath);
      if (!outputDir.exists()) {
        outputDir.mkdirs();
      }
    }

    RotateRequirement rotateRequirement = new RotateRequirement(0, false, false, true);

    // The output is always lossy JPEG, even for PNG input, at the quality from the image config.
    TranscodeOptions.Builder opt =
        TranscodeOptions.Builder(
            new EncodeRequirement(
                EncodedImageFormat.JPEG, imageConfig.getQuality(), EncodeRequirement.Mode.LOSSY));

    // This per-request configuration forces 4:2:0 chroma subsampling for this transcode, where the
    // shared configuration leaves the override unset.
    Configuration.Builder configurationBuilder = Configuration.Builder();
    configurationBuilder.setChromaSamplingModeOverride(ImageChromaSamplingMode.S420);
    opt.configuration(configurationBuilder.build());

    opt.rotate(rotateRequirement);
    TranscodeOptions options = opt.build();

    // The millisecond prefix keeps repeated compressions of one name apart, so photo.png becomes
    // something like 1234photo.png. The source extension is kept even though the content is JPEG.
    File newFile = new File(outputDir, System.currentTimeMillis() + file.getName());

    // Any Throwable, including one raised while building the shared instance, is logged and turns
    // into a null result.
    try {
      if (getSpectrum(context)
          .transcode(EncodedImageSource.from(file), EncodedImageSink.from(newFile), options,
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
