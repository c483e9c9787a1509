/*
 * Runs a Callable on the RxJava IO scheduler and delivers its result or error to a ResultCallback
 * on the Android main thread. executeAsync is the variant without a CompositeDisposable; passing
 * one lets callers cancel pending work by disposing it.
 */
package com.torbenia.wwdz.uikit.utils;

import com.torbenia.wwdz.uikit.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.concurrent.Callable;

public class RxUtils {

    /**
     * 异步执行任务，并将结果回调给callback
     */
    public static <T> void executeAsync(final Callable<T> call, final ResultCallback<T> callback) {
        executeAsyncWithDisposable(call, callback, null);
    }

    public static <T> void executeAsyncWithDisposable(final Callable<T> call, final ResultCallback<T> callback, final CompositeDisposable disposables) {
        if (call == null) {
            return;
        }
        // Subscribing starts the work at once. In RxJava 2, a Callable that returns null is
        // reported through onError as a NullPointerException.
        Single.fromCallable(call).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is added in onSubscribe, so disposing the composite before the
                // result arrives stops delivery to both callback methods.
                if (disposables != null) {
                    disposables.add(d);
                }
            }
            @Override
            public void onError(Throwable e) {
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
