/*
 * Gives the compressor an image's bytes, path and optional media record; open may be called
 * several times for one image.
 */
package com.torbenia.wwdz.android.mediaselect.wwdz_compress;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.io.InputStream;

/**
 * compress source
 */
public interface CompressSource {
    InputStream open() throws IOException;

    void close();

    String getPath();

    LocalMedia getMedia();
}
