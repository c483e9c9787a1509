/*
 * Saves images and videos into the camera directory. For image URLs on one fixed CDN host, it
 * rewrites the URL before download, adding a watermark and optional slimming for full-size saves,
 * or resize and format parameters otherwise; every other URL passes through unchanged. Non-http
 * values are treated as local paths and copied, while http URLs go through DownloadManager. Toasts
 * report the outcome, and the media scanner is told about the new file.
 */
package com.torbenia.wwdz.android.mediaselect.preview.save;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.torbenia.wwdz.config.ConfigUtil2;
import com.torbenia.wwdz.image.FileRequestBuilder;
import com.torbenia.wwdz.image.GlideWith;
import com.torbenia.wwdz.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class MediaSaver {
    /**
     * Canonical paths resolve ".." and symlinks. The trailing separator stops a sibling such as
     * /x/Camera2 from matching /x/Camera, and the directory itself is not counted as inside.
     */
    private static boolean isInsideDirectory(String directory, String path) {
        try {
            String base = new File(directory).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Rounds to the nearest multiple of 50, with a minimum of 50. For example, 1024 becomes 1000
     * (remainder 24), 1030 becomes 1050 (remainder 30), and 10 becomes 50.
     */
    private static int roundUpTo50(int value) {
        value = Math.max(value, 50);
        int offset = value / 50;
        if (value % 50 >= 25) {
            offset++;
        }
        return offset * 50;
    }

    /**
     * 处理图片压缩地址
     */
    private static String buildCompressedUrl(Context context, String imageUrl, int maxResolution) {
        int width = 0, height = 0;
        try {
            Uri uri = Uri.parse(imageUrl);
            Uri.Builder builder = uri.buildUpon();
            builder.scheme("http");
            Uri newUri = builder.build();
            imageUrl = newUri.toString();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        StringBuilder encodeUrl = new StringBuilder();
        if (imageUrl.contains("?")) {
            encodeUrl.append(String.format(Locale.CHINA,"%s|imageView2/2", imageUrl));
        } else {
            encodeUrl.append(String.format(Locale.CHINA,"%s?imageView2/2", imageUrl));
        }
        if (maxResolution > 0) {
            if (maxResolution > 0) {
                width = roundUpTo50(maxResolution);
            } else {
                height = roundUpTo50(height);
            }
        }
        if (width > 0) {
            encodeUrl.append("/w/" + width);
        }
        if (height > 0) {
            encodeUrl.append("/h/" + height);
        }
        encodeUrl.append("/ignore-error/" + 1);
        // Process format
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            encodeUrl.append("/format/webp");
        }
        return encodeUrl.toString();
    }

    /**
     * Blocks the calling thread until the cache lookup finishes; any exception, including a cache
     * miss, yields false.
     */
    public static boolean isImageCached(Context context, String imageUrl) {
        try {
            FileRequestBuilder<File> fileRequestBuilder;
            fileRequestBuilder = GlideWith.with(context).asFile().load(imageUrl);
            fileRequestBuilder.onlyRetrieveFromCache(true);
            return fileRequestBuilder.submit().get() != null;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Reads a size encoded as "_WxH" before the extension. For example, ".../a_800x600.jpg?v=1"
     * becomes "a_800x600", then "800x600", then [800, 600]. Missing parts or non-numeric values
     * return null.
     */
    public static int[] parseImageSize(String imageUrl) {
        if(TextUtils.isEmpty(imageUrl)){
            return null;
        }
        try {
            int index = imageUrl.indexOf("?");
            if (index > 0) {
                imageUrl = imageUrl.substring(0, index);
            }
            index = imageUrl.lastIndexOf(".");
            if (index > 0) {
                imageUrl = imageUrl.substring(0, index);
                index = imageUrl.lastIndexOf("_");
                if (index > 0) {
                    imageUrl = imageUrl.substring(index + 1);
                    index = imageUrl.indexOf("x");
                    if (index > 0) {
                        String width = imageUrl.substring(0, index);
                        String height = imageUrl.substring(index + 1);
                        return new int[]{Integer.valueOf(width), Integer.valueOf(height)};
                    }
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }


    /**
     * Appends the frame-grab operation as the URL's query.
     */
    public static final String buildVideoFrameUrl(String videoUrl) {
        return String.format("%1$s?vframe/jpg/offset/0", videoUrl);
    }

    /**
     * getLocalVisibleRect fills rect itself, so the returned flag depends on whether any part of
     * target is visible.
     */
    public static boolean isViewVisible(@NonNull View window, @NonNull View target) {
        Rect rect = new Rect();
        window.getHitRect(rect);
        return target.getLocalVisibleRect(rect);
    }

    public static String buildImageUrl(Context context, String imageUrl, String watermark,  boolean saveBigImage,  int maxResolution) {
        return buildWatermarkedUrl(context, imageUrl, watermark, saveBigImage, 0, maxResolution);
    }

    /**
     * Empty, non-http or other-host URLs are returned unchanged. needCompress is true only when
     * the larger parsed dimension exceeds maxResolution; an unparsable size leaves it false.
     */
    public static String buildWatermarkedUrl(Context context, String imageUrl, String watermark, boolean saveBigImage, int rotate, int maxResolution) {
        if (TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        if (imageUrl.startsWith("http") == false) {
        	return imageUrl;
        }
        if (!imageUrl.startsWith("https://cdn.shop-assets.example")) {
            return imageUrl;
        }

        boolean needCompress = false;
        int size[] = parseImageSize(imageUrl);
        if (size != null) {
            int max = Math.max(size[0], size[1]);
            needCompress =  max > maxResolution;
        }
        final String hostWatermark = ConfigUtil2.getString(context, "watermark", "");
        final String defaultWatermark = "watermark/1/image/aHR0cDovL3BvcnRhbC1vcmlnaW4ud2Fud3VkZXpoaS5jb20vd2F0ZXJtYXJrX3YxLnBuZw==/dissolve/100/gravity/SouthEast/dx/10/dy/10/wst/2/ws/0.15";
        // Watermark precedence: the argument, then the configured "watermark" value, then the
        // built-in default.
        if (TextUtils.isEmpty(watermark)) {
            if (!TextUtils.isEmpty(hostWatermark)) {
                watermark = hostWatermark;
            } else if (!TextUtils.isEmpty(defaultWatermark)) {
                watermark = defaultWatermark;
            }
        }
        // A full-size save adds the watermark, as a "|" operation when a query without a watermark
        // exists or as the query when there is none, then "|imageslim" for oversized images.
        if (saveBigImage) {
            Uri uri = Uri.parse(imageUrl);
            if (uri != null) {
                String query = uri.getQuery();
                if (query != null) {
                    if (!query.contains("watermark")) {
                        imageUrl = imageUrl + "|" + watermark;
                    }
                } else {
                    imageUrl = imageUrl + "?" + watermark;
                }
                if (needCompress) {
                    imageUrl = imageUrl + "|imageslim";
                }
            }
        }
        // Non-full-size output gets resize and format parameters instead and carries no watermark.
        if (!saveBigImage) {
            imageUrl = buildCompressedUrl(context, imageUrl, maxResolution);
        }
        return imageUrl;
    }

    /**
     * 保存图片
     */
    public static void saveImage(Context context, String imageUrl, String watermark, Lifecycle lifecycle, int maxResolution) {
        if (context == null) {
            return ;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.showToastText(context, "保存图片失败");
            return ;
        }
        // The nanoTime suffix gives each save its own file name in the camera directory.
        String targetPath = MediaFileUtils.getCameraDirectory() + System.nanoTime();
        String finalUrl = null;
        // GIF URLs skip the rewriting, so the file is saved exactly as served.
        if (!imageUrl.contains(".gif")) {
            finalUrl = buildImageUrl(context, imageUrl, watermark, true, maxResolution);
            targetPath = targetPath + ".jpg";
        } else {
            targetPath = targetPath + ".gif";
            finalUrl = imageUrl;
        }
        final String savePath = targetPath;
        if (imageUrl.startsWith("http") == false) {
            File sourceFile = new File(imageUrl);
            if (!sourceFile.exists()) {
                ToastUtils.showToastText(context, "保存图片失败");
                return ;
            }
            // Local files are copied synchronously on the calling thread, and the copy triggers a
            // media scan.
            MediaFileUtils.copyFile(context, sourceFile.getAbsolutePath(), targetPath, true);
            ToastUtils.showToastText(context, "图片已保存到系统图库中");
        } else {
            // The remote file is downloaded straight into savePath, which is scanned only after a
            // successful download.
            DownloadManager.getInstance().enqueue(lifecycle, "WWDZ_ImgDownload", finalUrl, savePath, new DownloadManager.DownloadCallback() {

                @Override
                public void onFail(boolean cancel, String message) {
                    ToastUtils.showToastText(context, "保存图片失败");
                }

                @Override
                public void onSuccess() {
                    ToastUtils.showToastText(context, "图片已保存到系统图库中");
                    MediaFileUtils.scanMediaFile(context, savePath);
                }
            });
        }
    }

    /**
     * 保存视频
     */
    public static void saveVideo(Context context, String videoUrl, Lifecycle lifecycle) {
        if (context == null) {
            return ;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showToastText(context, "保存视频失败");
            return ;
        }
        String cameraDirectory = MediaFileUtils.getCameraDirectory();
        String targetPath = cameraDirectory + System.nanoTime();
        Uri uri = Uri.parse(videoUrl);
        // The name gets ".mp4" when the URL contains it; otherwise the URL's path is appended. For
        // example, "/v/clip" yields ".../Camera/<nanoTime>/v/clip".
        if (videoUrl.contains(".mp4") == false) {
            targetPath = targetPath + uri.getPath();
        } else {
            targetPath = targetPath + ".mp4";
        }
        // Rejects targets whose appended URL path resolves outside the camera directory, for
        // example through "..".
        if (!isInsideDirectory(cameraDirectory, targetPath)) {
            ToastUtils.showToastText(context, "保存视频失败");
            return ;
        }
        final String savePath = targetPath;
        if (videoUrl.startsWith("http") == false) {
            File sourceFile = new File(videoUrl);
            if (!sourceFile.exists()) {
                ToastUtils.showToastText(context, "保存视频失败");
                return ;
            }
            MediaFileUtils.copyFile(context, sourceFile.getAbsolutePath(), targetPath, true);
            ToastUtils.showToastText(context, "视频已保存到系统相册中");
        } else {
            // Video downloads share the image tag, so cancelByPrefix on that tag cancels both
            // kinds.
            DownloadManager.getInstance().enqueue(lifecycle, "WWDZ_ImgDownload", videoUrl, savePath, new DownloadManager.DownloadCallback() {
                @Override
                public void onFail(boolean cancel, String message) {
                    ToastUtils.showToastText(context, "保存视频失败");
                }

                @Override
                public void onSuccess() {
                    ToastUtils.showToastText(context, "视频已保存到系统相册中");
                    MediaFileUtils.scanMediaFile(context, savePath);
                }
            });
        }

    }
}
