/*
 * Turns an ImageRequest into the URL actually fetched, appending imageView2 processing parameters
 * built from the global process flags, the target size and the request's mode and format. The
 * result is handed to BaseGlideUrlLoader, which wraps it as a GlideUrl and passes it to the
 * OkHttp-backed ImageModelLoader. The retryUrls map is shared with RetryInterceptor.
 */
package com.torbenia.wwdz.image.network;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.torbenia.wwdz.image.ImageConfig;
import com.torbenia.wwdz.image.ImageRequest;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageUrlLoader extends BaseGlideUrlLoader<ImageRequest> {

    public static class ImageUrlLoaderFactory implements ModelLoaderFactory<ImageRequest, InputStream> {

        @NonNull
        @Override
        public ModelLoader<ImageRequest, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each build creates a new OkHttp client; the timing counters stay shared because they
            // are static.
            return new ImageUrlLoader(new ImageModelLoader(OkHttpClientFactory.createClient()));
        }

        @Override
        public void teardown() {
        }
    }

    /**
     * Maps a request URL string to a fallback URL; RetryInterceptor removes the entry on the first
     * request to that exact URL.
     */
    public static final Map<String, String> retryUrls = new ConcurrentHashMap<>();

    ImageUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    /**
     * Rounds to the nearest multiple of 50, at least 50, then folds 350 to 400 into 400 and 450 to
     * 550 into 500. Examples: 30 gives 50, 374 gives 350 then 400, 575 gives 600.
     */
    private int snapSize(int size) {
        int sizeInternal = Math.max(size, 50);
        int asign50 = sizeInternal / 50;
        int sizeInternalReal = ((sizeInternal % 50) >= 25) ? (asign50 + 1) * 50 : asign50 * 50;
        if (sizeInternalReal >= 350 && sizeInternalReal < 450) {
            sizeInternalReal = 400;
        } else if (sizeInternalReal >= 450 && sizeInternalReal <= 550) {
            sizeInternalReal = 500;
        }
        return sizeInternalReal;
    }

    @Override
    protected String getUrl(ImageRequest model, int width, int height, Options options) {
        try {
            boolean processOriginal = ImageConfig.processConfig.isProcessOriginal();
            boolean processIsAuto = ImageConfig.processConfig.isProcessAuto();
            boolean processResize = ImageConfig.processConfig.isProcessResize();
            // True only when all three flags are off; in that case no processing applies and the
            // URL is returned as is.
            boolean enabled = !processOriginal && !processIsAuto && !processResize;
            String url = model.getUrl();

            if (enabled || ImageUrlChecker.shouldSkip(url)) {
                return url;
            }
            // Example: mode 2 on a URL without '?' gives url?imageView2/2, and a URL that already
            // has a query gets &imageView2/2 instead.
            String baseImageUrl = String.format(Locale.CHINA, "%s%simageView2/%d", url, url.contains("?") ? "&" : "?", model.getMode());
            StringBuilder imageUrlBuilder = new StringBuilder(baseImageUrl);
            if (processResize && (width > 0 || height > 0)) {
                int widthSnap = 0;
                int heightSnap = 0;
                // Width wins when both are known; height is snapped only when width is zero or
                // less, so at most one of /w/ or /h/ is added.
                if (width > 0) {
                    widthSnap = snapSize(width);
                } else {
                    heightSnap = snapSize(height);
                }

                if (widthSnap > 0) {
                    imageUrlBuilder.append("/w/");
                    imageUrlBuilder.append(widthSnap);
                }
                if (heightSnap > 0) {
                    imageUrlBuilder.append("/h/");
                    imageUrlBuilder.append(heightSnap);
                }
            }
            imageUrlBuilder.append("/ignore-error/1");
            // An explicit format is used only on API 18 and above; when a format is set on older
            // devices nothing is appended and the automatic webp branch is not reached either.
            if (!TextUtils.isEmpty(model.getFormat())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    imageUrlBuilder.append("/format/");
                    imageUrlBuilder.append(model.getFormat());
                }
            } else if (processIsAuto && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                imageUrlBuilder.append("/format/webp");
            }
            return imageUrlBuilder.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            ImageConfig.log("handle image url error: " + e.getMessage());
            return model.getUrl();
        }
    }

    @Override
    public boolean handles(@NonNull ImageRequest model) {
        return true;
    }
}
