package com.torbenia.wwdz.uikit.base;

/**
 * Result of an IM kit call: onSuccess with the call's data (may be null), onError with the module
 * that failed, the error code and message. Callers that only care about success need not override
 * onError.
 */
public abstract class DataCallback {

    public abstract void onSuccess(Object data);

    public void onError(String module, int errCode, String errMsg) {
    }
}
