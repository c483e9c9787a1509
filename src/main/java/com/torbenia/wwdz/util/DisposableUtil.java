/*
 * Disposes an RxJava Disposable only when it exists and is not already disposed; null is ignored.
 */
package com.torbenia.wwdz.util;

import io.reactivex.disposables.Disposable;

public class DisposableUtil {
    public static void disposeSafely(final Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
