/*
 * Chooses a compressor per file: Luban by default, Spectrum for .jpg, .jpeg or .png names when the
 * image config is enabled. When Spectrum returns null, the same file is compressed again with a
 * new Luban instance, so a Spectrum failure falls back instead of failing the call.
 */
package com.torbenia.wwdz.compressor.engine;

import android.content.Context;

import com.torbenia.wwdz.compressor.CompressConfig;
import com.torbenia.wwdz.compressor.CompressLog;

import java.io.File;

public final class CompressorSelector {

    public static File compress(
            CompressConfig.ImageConfig imageConfig, Context context, File file) {
        Compressor compressor = new LubanCompressor(); // 默认使用 Luban 压缩
        CompressLog.log("压缩默认实现 Luban");

        if (isImageFile(file) && imageConfig.isEnabled()) {
            compressor = new SpectrumCompressor(); // 图片压缩使用 Spectrum
            CompressLog.log("压缩实现使用 Spectrum");
        }

        File result = compressor.compress(imageConfig, context, file);

        if (result == null && compressor instanceof SpectrumCompressor) {
            CompressLog.log("Spectrum 压缩失败，降级为 Luban");
            compressor = new LubanCompressor();
            result = compressor.compress(imageConfig, context, file);
        }

        return result;
    }

    private static boolean isImageFile(File file) {
        // Only the lowercased name is checked, so "A.JPG" matches; the file content is not
        // inspected.
        String name = file.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
