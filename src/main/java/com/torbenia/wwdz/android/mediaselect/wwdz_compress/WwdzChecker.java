package com.torbenia.wwdz.android.mediaselect.wwdz_compress;

import android.text.TextUtils;

import java.io.File;

/**
 * Type and size checks of the compressor: which mime types are JPEG or PNG, which suffix the
 * output gets, and whether a file is large enough to compress.
 */
enum WwdzChecker {
    SINGLE;

    boolean isJPG(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        return mimeType.startsWith("image/jpeg") || mimeType.startsWith("image/jpg");
    }

    boolean isPNG(String mimeType) {
        return !TextUtils.isEmpty(mimeType) && mimeType.startsWith("image/png");
    }

    /** True when the file is larger than leastCompressSizeKb kilobytes (0 or less: always). */
    boolean needCompress(int leastCompressSizeKb, String path) {
        if (leastCompressSizeKb > 0) {
            File source = new File(path);
            return source.exists() && source.length() > (leastCompressSizeKb << 10);
        }
        return true;
    }
}
