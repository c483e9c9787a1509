package com.torbenia.wwdz.android.mediaselect.wwdz_compress;

/**
 * Image Compress Filter
 */
public interface CompressFilter {

    /**
     * Determine whether the file path needs to be compressed
     * @param path  file path
     * @return      true to compress, and false not to compress
     */
    boolean apply(String path);

}
