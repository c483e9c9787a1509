/*
 * Receives the start, the compressed media list, or the error of a compression run.
 */
package com.torbenia.wwdz.android.mediaselect.wwdz_compress;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface CompressCallback {

    void onStart();

    void onSuccess(List<LocalMedia> compressResult);

    void onError(Throwable e);

}
