/*
 * Read-only compression settings built through nested builders. ConfigBuilder holds a logging
 * flag, one ImageConfig and one VideoConfig, and each of those comes from its own builder whose
 * defaults are set by field initializers. The finished objects copy their builder's fields when
 * they are built, so later changes to a builder do not reach an object built earlier.
 * CompressRequest reads the image and video parts when it is created, and Compressor reads the
 * logging flag on every log call.
 */
package com.torbenia.wwdz.compressor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CompressConfig {

    /**
     * Gates Compressor.log. ConfigBuilder starts it as false, so the default config logs nothing.
     */
    private final boolean logEnabled;
    private final ImageConfig imageConfig;
    private final VideoConfig videoConfig;

    /**
     * Uses every builder default: logging off and the image and video defaults shown below.
     */
    public static CompressConfig getDefault() {
        return new ConfigBuilder().build();
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public ImageConfig getImageConfig() {
        return imageConfig;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    private CompressConfig(ConfigBuilder builder) {
        this.logEnabled = builder.enabled;
        this.imageConfig = builder.imageConfig;
        this.videoConfig = builder.videoConfig;
    }

    /**
     * Video settings read by CompressRequest.compressVideo: the executor that runs each video's
     * work, the byte size from which a file is transcoded, and the target bitrate.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class VideoConfig {

        private final Executor executor;
        private final long sizeThreshold;
        private final int bitrate;

        public int getBitrate() {
            return bitrate;
        }

        public Executor getExecutor() {
            return executor;
        }

        public long getSizeThreshold() {
            return sizeThreshold;
        }

        private VideoConfig(VideoConfigBuilder builder) {
            this.executor = builder.executor;
            this.sizeThreshold = builder.sizeThreshold;
            this.bitrate = builder.bitrate;
        }

        @SuppressWarnings("WeakerAccess")
        public static final class VideoConfigBuilder {
            /**
             * The default executor posts each task to a main-looper Handler. With it, a video's
             * subscription, including starting the transcoder, runs on the main thread rather than
             * on a worker thread.
             */
            private Executor executor = new Executor() {
                private final Handler handler = new Handler(Looper.getMainLooper());

                @Override
                public void execute(@NonNull Runnable command) {
                    handler.post(command);
                }
            };
            /**
             * 5 × 1024 × 1024 = 5,242,880 bytes. A video of this size or larger is transcoded, and
             * anything smaller is reported back unchanged.
             */
            private long sizeThreshold = 5L * 1024 * 1024;
            /**
             * Target bitrate of 3,000,000, handed to the transcoder as is.
             */
            private int bitrate = 3_000_000;

            public VideoConfig build() {
                return new VideoConfig(this);
            }

            public VideoConfigBuilder setSizeThreshold(long sizeThreshold) {
                this.sizeThreshold = sizeThreshold;
                return this;
            }

        }
    }

    /**
     * Image settings. CompressRequest reads the filter, the minimum size and the executor itself,
     * and passes the whole object on to CompressorSelector.compress.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class ImageConfig {
        private final Executor executor;
        private final int maxWidth;
        private final int maxHeight;
        private final Bitmap.CompressFormat format;
        private int quality;
        private final long maxSize;
        private final long minSize;
        private final Predicate<File> filter;
        private final boolean enabled;
        private String outputPath;

        public boolean isEnabled() {
            return enabled;
        }

        public Executor getExecutor() {
            return executor;
        }

        public Predicate<File> getFilter() {
            return filter;
        }

        public Bitmap.CompressFormat getFormat() {
            return format;
        }

        public int getQuality() {
            return quality;
        }

        public String getOutputPath() {
            return outputPath;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        public long getMaxSize() {
            return maxSize;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public long getMinSize() {
            return minSize;
        }

        private ImageConfig(ImageConfigBuilder builder) {
            this.executor = builder.executor;
            this.maxWidth = builder.maxWidth;
            this.maxHeight = builder.maxHeight;
            this.format = builder.format;
            this.maxSize = builder.maxSize;
            this.minSize = builder.minSize;
            this.filter = builder.filter;
            this.enabled = builder.enabled;
            this.quality = builder.quality;
            this.outputPath = builder.outputPath;
        }

        @SuppressWarnings({"unused", "WeakerAccess"})
        public static final class ImageConfigBuilder {
            private String outputPath;
            // Each builder creates one worker thread named WwdzCompressor:Image, so images sharing
            // this config are compressed one at a time in submission order.
            private ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r);
                thread.setName("WwdzCompressor:Image");
                return thread;
            });
            // The default bound is 1920 per side; the setters below also accept zero.
            private int maxWidth = 1920;
            private int maxHeight = 1920;
            private Bitmap.CompressFormat format = ImageDefaults.defaultFormat;
            // Defaults to 0. setMaxSize accepts only zero or positive values.
            private long maxSize = 0;
            // 100 × 1024 = 102,400 bytes. A smaller image is returned unchanged unless it is HEIC
            // or HEIF.
            private long minSize = 100 * 1024;
            // Rejects GIFs by testing the lower-cased absolute path, so "A.GIF" fails too, and a
            // GIF of any size is then returned unchanged.
            private Predicate<File> filter = file -> !file.getAbsolutePath().toLowerCase().endsWith(".gif");
            private boolean enabled = true;
            // Passed along with the rest of the config; setQuality stores any value without a
            // range check.
            private int quality = 70;

            public ImageConfig build() {
                return new ImageConfig(this);
            }

            public ImageConfigBuilder setQuality(int quality) {
                this.quality = quality;
                return this;
            }

            public ImageConfigBuilder setMaxHeight(int maxHeight) {
                // The test reduces to maxHeight < 0: a negative value throws
                // IllegalArgumentException, and zero is stored.
                if (maxHeight != 0 && maxHeight <= 0) {
                    throw new IllegalArgumentException("maxHeight 必须大于 0");
                }
                this.maxHeight = maxHeight;
                return this;
            }

            /**
             * 设置图片最大大小，默认 0，不能为负数
             */
            public ImageConfigBuilder setMaxSize(int maxSize) {
                // Same rule as for the height, where only negatives throw; the int argument is
                // widened into the long field.
                if (maxSize != 0 && maxSize <= 0) {
                    throw new IllegalArgumentException("maxSize 必须大于 0");
                }
                this.maxSize = maxSize;
                return this;
            }

            public ImageConfigBuilder setMaxWidth(int maxWidth) {
                if (maxWidth != 0 && maxWidth <= 0) {
                    throw new IllegalArgumentException("maxWidth 必须大于 0");
                }
                this.maxWidth = maxWidth;
                return this;
            }

            public ImageConfigBuilder setOutputPath(String outputPath) {
                this.outputPath = outputPath;
                return this;
            }

        }
    }

    /**
     * Top-level builder. Its image and video parts start as fresh default builds, and
     * setImageConfig can replace the image part.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class ConfigBuilder {
        private boolean enabled = false;
        private ImageConfig imageConfig = new ImageConfig.ImageConfigBuilder().build();
        private VideoConfig videoConfig = new VideoConfig.VideoConfigBuilder().build();

        public CompressConfig build() {
            return new CompressConfig(this);
        }

        public ConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ConfigBuilder setImageConfig(ImageConfig imageConfig) {
            // A null image config fails here, at setup time, instead of later when a request reads
            // it.
            this.imageConfig = Objects.requireNonNull(imageConfig, "imageConfig 不能为空");
            return this;
        }
    }
}
