package com.torbenia.wwdz.uikit.utils;

import com.torbenia.wwdz.uikit.callback.ResultCallback;

import io.reactivex.disposables.a_2;
import io.reactivex.disposables.b_2;
import io.reactivex.t;
import io.reactivex.v;

import java.util.concurrent.Callable;

public class RxUtils {

    /**
     * 异步执行任务，并将结果回调给callback
     */
    public static <T> void executeAsync(final Callable<T> call, final ResultCallback<T> callback) {
        executeAsyncWithDisposable(call, callback, null);
    }

    public static <T> void executeAsyncWithDisposable(final Callable<T> call, final ResultCallback<T> callback, final a_2 disposables) {
        // A null task returns at once, and the callback is never invoked.
        if (call == null) {
            return;
        }
        t.i(call).p(io.reactivex.d0.a_2.c()).l(io.reactivex.y.c.a_2.a()).a(new v<T>() {
            @Override
            public void onSubscribe(b_2 d) {
                // The subscription is handed to disposables only when one is given.
                if (disposables != null) {
                    disposables.b(d);
                }
            }
            @Override
            public void onError(Throwable e) {
                // Every error is printed before the callback runs, even when callback is null.
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(e);
                }
            }
            @Override
            public void onSuccess(T t) {
                if (callback != null) {
                    callback.onSuccess(t);
                }
            }
        });
    }
}
