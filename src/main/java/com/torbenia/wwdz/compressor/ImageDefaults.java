/*
 * Holds JPEG, the default encoding that ImageConfigBuilder starts from.
 */
package com.torbenia.wwdz.compressor;

import android.graphics.Bitmap;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class ImageDefaults {

    static final Bitmap.CompressFormat defaultFormat = Bitmap.CompressFormat.JPEG;

}
