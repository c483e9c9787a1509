package com.torbenia.wwdz.wwdznet.normal;

import androidx.annotation.NonNull;

/**
 * Success delivers the body as a String declared non-null. Failure gets the cause, a status code
 * and a message.
 */
public interface StringCallback {

    /**
     * 成功
     *
     * @param data string data
     */
    public void onSuccess(@NonNull String data);

    /**
     * 失败
     */
    public void onError(Throwable error, int statusCode, String errorMsg);

}
