/*
 * Decides whether an image URL must be used unchanged instead of having processing parameters
 * appended.
 */
package com.torbenia.wwdz.image.network;

import android.text.TextUtils;

final class ImageUrlChecker {

    /**
     * Returns true when the url must be loaded as is, without image processing parameters.
     */
    static boolean shouldSkip(String url) {
        // Empty or null URLs are skipped, which also keeps the charAt check at the end from
        // running on an empty string.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Only URLs with this host prefix are ever rewritten; the comparison is case sensitive.
        if (!url.startsWith("https://cdn.shop.example")) {
            return true;
        }
        // URLs that already name one of these processing keywords, matched case-insensitively
        // anywhere in the URL, are left alone so parameters are not stacked.
        if (url.toLowerCase().contains("imageslim".toLowerCase())) {
            return true;
        }
        if (url.toLowerCase().contains("imageView".toLowerCase())) {
            return true;
        }
        if (url.toLowerCase().contains("imageMogr".toLowerCase())) {
            return true;
        }
        if (url.toLowerCase().contains("imageInfo".toLowerCase())) {
            return true;
        }
        if (url.toLowerCase().contains("watermark".toLowerCase())) {
            return true;
        }
        if (url.toLowerCase().contains("exif".toLowerCase())) {
            return true;
        }
        if (url.toLowerCase().contains("roundPic".toLowerCase())) {
            return true;
        }
        if (url.toLowerCase().contains("imageAve".toLowerCase())) {
            return true;
        }
        if (url.toLowerCase().contains("animate".toLowerCase())) {
            return true;
        }
        if (url.toLowerCase().contains("stitch".toLowerCase())) {
            return true;
        }
        if (url.toLowerCase().contains("vframe".toLowerCase())) {
            return true;
        }
        // A URL ending in '?' is also returned unchanged.
        return url.charAt(url.length() - 1) == '?';
    }
}
