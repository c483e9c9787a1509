package com.torbenia.wwdz.android.mediaselect.wwdz_compress;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses the selected media one by one on the calling thread and returns one file per item,
 * in input order: images larger than the minimum size are re-encoded by ImageCompressor into the
 * target directory (the app's cache by default); videos, audio, small images and items that fail
 * keep their own file.
 */
public class WwdzCompressor {

    public static WwdzCompressBuilder with(Context context) {
        return new WwdzCompressBuilder(context);
    }

    public static class WwdzCompressBuilder {
        private final Context context;
        private final List<LocalMedia> mediaList = new ArrayList<>();
        private boolean camera;
        private String targetDir;
        private boolean focusAlpha;
        private String newCompressFileName;
        private int minimumCompressSize = 100;
        private int compressQuality;
        private float compressScale;

        WwdzCompressBuilder(Context context) {
            this.context = context;
        }

        public WwdzCompressBuilder loadMediaData(List<LocalMedia> list) {
            if (list != null) {
                mediaList.addAll(list);
            }
            return this;
        }

        /** Camera shots: the output name gets the "CMP_CAMERA_" prefix instead of "CMP_". */
        public WwdzCompressBuilder setCamera(boolean camera) {
            this.camera = camera;
            return this;
        }

        public WwdzCompressBuilder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        /** Keep transparency: PNG sources stay PNG. */
        public WwdzCompressBuilder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        /** Fixed output name (used for a single item). */
        public WwdzCompressBuilder setNewCompressFileName(String newCompressFileName) {
            this.newCompressFileName = newCompressFileName;
            return this;
        }

        /** In KB; images at or below it are not compressed. */
        public WwdzCompressBuilder setMinimumCompressSize(int minimumCompressSize) {
            this.minimumCompressSize = minimumCompressSize;
            return this;
        }

        public WwdzCompressBuilder setCompressQuality(int compressQuality) {
            this.compressQuality = compressQuality;
            return this;
        }

        public WwdzCompressBuilder setCompressScale(float compressScale) {
            this.compressScale = compressScale;
            return this;
        }

        public List<File> compress() throws Exception {
            List<File> result = new ArrayList<>();
            for (int i = 0; i < mediaList.size(); i++) {
                LocalMedia media = mediaList.get(i);
                CompressSource source = createSource(media);
                try {
                    result.add(compressOne(source, i));
                } catch (Exception e) {
                    e.printStackTrace();
                    result.add(new File(source.getPath()));
                } finally {
                    source.close();
                }
            }
            return result;
        }

        private File compressOne(CompressSource source, int index) throws Exception {
            LocalMedia media = source.getMedia();
            String path = source.getPath();
            String mimeType = media.getMimeType();
            if (PictureMimeType.isHasVideo(mimeType) || PictureMimeType.isHasAudio(mimeType)) {
                return new File(path);
            }
            boolean local = !PictureMimeType.isContent(path);
            if (local && !WwdzChecker.SINGLE.needCompress(minimumCompressSize, path)) {
                return new File(path);
            }
            if (!local && media.getSize() > 0 && minimumCompressSize > 0
                    && media.getSize() <= ((long) minimumCompressSize << 10)) {
                return new File(path);
            }
            boolean usePng = focusAlpha && WwdzChecker.SINGLE.isPNG(mimeType);
            File outFile = createOutputFile(usePng ? ".png" : ".jpg", index);
            return new ImageCompressor(source, outFile, usePng, compressQuality, compressScale).compress();
        }

        private File createOutputFile(String suffix, int index) {
            File dir = TextUtils.isEmpty(targetDir) ? new File(context.getCacheDir(), "wwdz_compress") : new File(targetDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String name;
            if (!TextUtils.isEmpty(newCompressFileName) && mediaList.size() == 1) {
                name = newCompressFileName;
            } else {
                name = (camera ? "CMP_CAMERA_" : "CMP_") + System.currentTimeMillis() + "_" + index + suffix;
            }
            return new File(dir, name);
        }

        private CompressSource createSource(final LocalMedia media) {
            // A crop that was not compressed yet is the image to use; otherwise the real path on
            // Android Q and later, else the path.
            final String path;
            if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
                path = media.getCutPath();
            } else if (!TextUtils.isEmpty(media.getRealPath())) {
                path = media.getRealPath();
            } else {
                path = media.getPath();
            }
            return new StreamSource() {
                @Override
                public InputStream createStream() throws IOException {
                    if (PictureMimeType.isContent(path)) {
                        return context.getContentResolver().openInputStream(Uri.parse(path));
                    }
                    return new FileInputStream(path);
                }

                @Override
                public String getPath() {
                    return path;
                }

                @Override
                public LocalMedia getMedia() {
                    return media;
                }
            };
        }
    }
}
