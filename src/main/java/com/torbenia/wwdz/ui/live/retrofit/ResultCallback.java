package com.torbenia.wwdz.ui.live.retrofit;

/**
 * On success data is the response payload. On failure it is null or an error string, depending on
 * the caller.
 */
public interface ResultCallback {

    /**
     * 结果回调
     * @param isSuccessful      是否成功
     * @param data              任意类型
     */
    void onResult(boolean isSuccessful, Object data);
}
