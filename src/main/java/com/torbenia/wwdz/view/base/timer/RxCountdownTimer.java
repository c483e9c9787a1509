/*
 * Runs countdowns and repeating jobs on RxJava interval streams whose results are delivered on the
 * Android main thread. Each start call subscribes a new stream and adds its Disposable to one
 * shared CompositeDisposable, so dispose() cancels every stream this instance has started. When
 * the target is a View or a LifecycleOwner, a listener is attached that calls dispose() on detach
 * or on ON_DESTROY. Other targets, including null, get no automatic stop.
 */
package com.torbenia.wwdz.view.base.timer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时（基于 RxJava ）
 */
@SuppressWarnings("WeakerAccess")
public class RxCountdownTimer {

    /**
     * 可自动取消订阅关系的容器
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static RxCountdownTimer create() {
        return new RxCountdownTimer();
    }

    /**
     * 取消倒计时
     */
    public void dispose() {
        // clear() disposes the held streams but leaves the container open, so the same instance
        // can start new countdowns afterward.
        disposables.clear();
    }

    /***
     * 开始毫秒倒计时
     *
     * @param target 计时绑定目标，如果是视图，则在视图移除时自动终止倒计时；如果是生命周期所有者，在发生销毁事件时自动终止倒计时
     * @param delay 间隔执行
     * @param task 倒计时任务
     */
    public void startMillisCountdown(final Object target, long delay, final CountdownTask task) {
        // Emits at once and then every delay ms; take caps the count and map turns the index into
        // the remaining ms. Example: duration 3000 and delay 1000 give (3000 + 1000) / 1000 = 4
        // values: 3000, 2000, 1000 and 0. Duration 500 and delay 100 give 5 values, from 500 down
        // to 100, with no zero tick. delay must be positive, since it divides the duration.
        Observable.interval(0, delay, TimeUnit.MILLISECONDS)
                // 倒计时的次数（ 时长 / 频率 = 次数 ）
                .take((delay < 1000 ? task.getDuration() : task.getDuration() + 1000) / delay)
                .map(aLong -> task.getDuration() - (aLong * delay))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering here ties the stream to dispose(), so it can be cancelled
                        // before it completes.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (task != null) {
                            task.onTicks(aLong);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread after the last value that take allows.
                        if (task != null) {
                            task.onFinish();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error also ends the countdown through onFinish, so callers see a
                        // single finish path.
                        if (task != null) {
                            task.onFinish();
                        }
                    }
                });

        // 会自动取消订阅
        // 视图移除时自动终止订阅
        if (target instanceof View) {
            ((View) target).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Detaching this view cancels every stream of this instance, not only the one
                    // started with this view.
                    dispose();
                }
            });
        }
        // 组件销毁时，自动终止订阅
        else if (target instanceof LifecycleOwner) {
            ((LifecycleOwner) target).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dispose();
                    }
                }
            });
        }
    }

    /***
     * 开始秒倒计时
     *
     * @param target 计时绑定目标，如果是视图，则在视图移除时自动终止倒计时；如果是生命周期所有者，在发生销毁事件时自动终止倒计时
     * @param delay 间隔执行
     * @param task 倒计时任务
     */
    public void startSecondCountdown(final Object target, long delay, final Runnable task) {
        // Runs the Runnable on the main thread at once and then every delay seconds, with no end.
        // It stops only when dispose() is called, either directly or through the target listeners
        // below.
        Observable.interval(0, delay, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (task != null) {
                            task.run();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // 会自动取消订阅
        // 视图移除时自动终止订阅
        if (target instanceof View) {
            ((View) target).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    dispose();
                }
            });
        }
        // 组件销毁时，自动终止订阅
        else if (target instanceof LifecycleOwner) {
            ((LifecycleOwner) target).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dispose();
                    }
                }
            });
        }
    }
}
