package com.torbenia.wwdz.wwdznet.util;

import io.reactivex.d0.a_2;
import io.reactivex.q;

/**
 * @Desc: rx链式线程调度符
 */
public class RxTransformers {


    /**
     * Subscription and delivery both use the scheduler from a_2.c().
     */
    public static <T> q<T, T> ioSchedulers() {
        return upstream -> upstream
                .subscribeOn(a_2.c())
                .observeOn(a_2.c());
    }

    /**
     * Passing true delays an error until the items already queued downstream have been delivered.
     */
    public static <T> q<T, T> ioSchedulersDelayError() {
        return upstream -> upstream
                .subscribeOn(a_2.c())
                .observeOn(a_2.c(), true);
    }



    /**
     * Subscribe and dispose happen on a_2.c(). Results are delivered on the scheduler passed to
     * observeOn.
     */
    public static <T> q<T, T> ioToMainSchedulers() {
        return upstream -> upstream
                .subscribeOn(a_2.c())                   //发起和订阅
                .unsubscribeOn(a_2.c())
                .observeOn(io.reactivex.y.c.a_2.a());  //消费回调
    }

    public static <T> q<T, T> ioToMainSchedulersDelayError() {
        return upstream -> upstream
                .subscribeOn(a_2.c())                   //发起和订阅
                .unsubscribeOn(a_2.c())
                .observeOn(io.reactivex.y.c.a_2.a(), true);  //消费回调
    }

}
