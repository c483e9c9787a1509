/*
 * Runs a repeating tick on the Android main thread from an RxJava interval, handing each tick
 * count to a listener until cancel disposes the subscription. start stores the subscription's
 * Disposable, which cancel and isCancelled then read.
 */
package com.torbenia.wwdz.util.timer;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 轮询定时器
 */
@Deprecated
public class IntervalTimer {

    /**
     * Set when start subscribes; stays null until then.
     */
    private Disposable disposable;

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 轮询执行，内部回调主线程执行{@link TickListener#onTick(long)}
     */
    public void start(long delay, final TickListener listener) {
        // Both the first tick and the gap between ticks equal delay in milliseconds; tick counts
        // start at 0 and rise by one.
        Observable.interval(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (listener != null) {
                            listener.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public boolean isCancelled() {
        // Returns true when start has never been called.
        return disposable != null ? disposable.isDisposed() : true;
    }

    public interface TickListener {
        void onTick(long aLong);
    }
}
