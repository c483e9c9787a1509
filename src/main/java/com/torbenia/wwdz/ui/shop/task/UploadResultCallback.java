/*
 * NewUploadMediaAsyncTask calls this on the main thread with the result, or with null when the
 * upload pipeline ended in an error.
 */
package com.torbenia.wwdz.ui.shop.task;

import androidx.annotation.Nullable;

public interface UploadResultCallback {
    void onResult(@Nullable UploadResult result);
}
