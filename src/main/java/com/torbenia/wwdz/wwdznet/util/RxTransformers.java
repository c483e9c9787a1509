package com.torbenia.wwdz.wwdznet.util;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableTransformer;

/**
 * @Desc: rx链式线程调度符
 */
public class RxTransformers {


    /**
     * Subscription and delivery both use the scheduler from Schedulers.io().
     */
    public static <T> ObservableTransformer<T, T> ioSchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Passing true delays an error until the items already queued downstream have been delivered.
     */
    public static <T> ObservableTransformer<T, T> ioSchedulersDelayError() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io(), true);
    }



    /**
     * Subscribe and dispose happen on Schedulers.io(). Results are delivered on the scheduler
     * passed to observeOn.
     */
    public static <T> ObservableTransformer<T, T> ioToMainSchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())                   //发起和订阅
                .unsubscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());  //消费回调
    }

    public static <T> ObservableTransformer<T, T> ioToMainSchedulersDelayError() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())                   //发起和订阅
                .unsubscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true);  //消费回调
    }

}
