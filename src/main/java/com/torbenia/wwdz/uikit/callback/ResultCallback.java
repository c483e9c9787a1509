/*
 * Reports one outcome: onSuccess with typed data, or onError with a throwable.
 */
package com.torbenia.wwdz.uikit.callback;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(Throwable error);
}
