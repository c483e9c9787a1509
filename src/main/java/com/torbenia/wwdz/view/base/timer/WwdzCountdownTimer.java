/*
 * Keeps the app's countdown tasks in one lazily created instance, split into a millisecond list
 * and a second list. Two background HandlerThreads loop by re-sending themselves a message every
 * 25 ms and every 1000 ms. Each pass walks its list and posts onTicks or onFinish to the main
 * thread. Entries are found by a key built from the target's class name and hash plus a caller
 * key, and register, pause, resume and remove all match on that key. View or LifecycleOwner
 * targets get a listener that removes their entries on detach or destroy.
 */
package com.torbenia.wwdz.view.base.timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.view.base.timer.feed.CountdownAdapter;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 倒计时组件 全局单例
 *
 */
@SuppressWarnings("unused")
public class WwdzCountdownTimer {

    /**
     * 主线程处理器
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 毫秒级计时任务列表
     */
    private final CopyOnWriteArrayList<CountdownEntry> millisEntries = new CopyOnWriteArrayList<>();

    /**
     * 毫秒级子任务处理器
     */
    private final Handler millisHandler;

    /**
     * 毫秒级计时线程
     */
    private final HandlerThread millisThread = new HandlerThread("millis_countdown_thread");

    /**
     * 秒级计时任务列表
     */
    private final CopyOnWriteArrayList<CountdownEntry> secondEntries = new CopyOnWriteArrayList<>();

    /**
     * 秒级子任务处理器
     */
    private final Handler secondHandler;

    /**
     * 秒级计时线程
     */
    private final HandlerThread secondThread;

    /**
     * 毫秒级视图移除监听，每个视图只注册一次；移除该视图在毫秒级列表中的全部条目
     */
    private final View.OnAttachStateChangeListener millisDetachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            removeCountdown(v, null, true);
        }
    };

    /**
     * 秒级视图移除监听，每个视图只注册一次；移除该视图在秒级列表中的全部条目
     */
    private final View.OnAttachStateChangeListener secondDetachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            removeCountdown(v, null, false);
        }
    };

    // 计时条目是否有效
    private boolean hasEntries(boolean millis) {
        // Lets every public operation and each tick pass return early when the chosen list is
        // empty.
        return ((millis && !millisEntries.isEmpty()) || (!millis && !secondEntries.isEmpty()));
    }

    /***
     * 在倒计时线程中处理任务是否开始、暂停、恢复、移除
     */
    private void dispatchTicks(boolean millis) {
        if (!hasEntries(millis)) {
            return;
        }
        // Runs on a background timer thread. Iterating a CopyOnWriteArrayList walks a snapshot, so
        // entries added or removed on the main thread during the pass are seen only on the next
        // pass.
        CopyOnWriteArrayList<CountdownEntry> entries = millis ? millisEntries : secondEntries;
        for (final CountdownEntry entry : entries) {
            // An entry without a task is removed on the main thread by exact key, with no
            // callback.
            if (entry.getTask() == null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            removeCountdown(null, entry.getKey(), millis);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                continue;
            }

            // 继续倒计时
            if (entry.getTask().getTimeDiff() > 0) {
                // A paused task is skipped, but its end time keeps approaching, so once it runs
                // out the finish branch below runs even while it is paused.
                if (!entry.getTask().isRunning()) {
                    continue;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //noinspection ConstantConditions
                        try {
                            // Remaining time is read again on the main thread, so onTicks gets the
                            // value at the moment the callback runs rather than when the pass
                            // started. It can be zero or negative if the deadline passes in
                            // between.
                            final long timeDiff = entry.getTask().getTimeDiff();
                            entry.getTask().onTicks(timeDiff);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //noinspection ConstantConditions
                        try {
                            // Several passes can post a finish for the same entry before the first
                            // one runs. This check lets only the first post call onFinish, since
                            // that call removes the entry.
                            if (!(millis ? millisEntries : secondEntries).contains(entry)) {
                                return;
                            }
                            entry.getTask().onFinish();
                            // Removal uses the full stored key with a null target, so the
                            // exact-key branch removes only this entry.
                            removeCountdown(null, entry.getKey(), millis);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * On the first call, the holder class creates the instance, which starts both timer threads.
     */
    public static WwdzCountdownTimer getInstance() {
        return SingletonHolder.instance;
    }

    // 获取倒计时标识
    private String keyOf(Object object) {
        if (object == null) {
            return "";
        }
        // Example: an object of class TextView whose hashCode is 0x1a2b gives TextView@1a2b; a
        // null object gives an empty string.
        String simpleClassName = object.getClass().getSimpleName();
        try {
            simpleClassName = simpleClassName + "@" + Integer.toHexString(object.hashCode());
        } catch (Exception e) {
            // ignored
        }
        return simpleClassName;
    }

    /***
     * 开始倒计时
     *
     * @param target 目标对象，自动处理倒计时生命周期
     * @param task 倒计时任务
     */
    @MainThread
    public void startCountdown(Object target, @NonNull CountdownTask task) {
        // Uses the second list and an empty key, so the entry is keyed by the target alone and a
        // later call for the same target replaces it.
        registerCountdownNoKey(target, false, task);
    }

    /***
     * 开始倒计时
     *
     * @param target 目标对象，自动处理倒计时生命周期
     * @param key 监听的key
     * @param task 倒计时任务
     */
    @MainThread
    public void startKeyedCountdown(Object target, @NonNull String key, @NonNull CountdownTask task) {
        // Uses the second list; the same target and key replace an earlier entry.
        registerCountdown(target, key, false, task);
    }

    /***
     * 注册倒计时
     *
     * @param target 目标对象，自动处理倒计时生命周期，为空表示不处理生命周期
     * @param key 监听的key，为空表示不处理
     * @param millis 是否为毫秒级
     * @param task 倒计时任务
     */
    @MainThread
    public void registerCountdown(final Object target, @NonNull final String key, final boolean millis, @NonNull final CountdownTask task) {
        // An already expired task finishes at once, synchronously, and is never added to a list.
        if (task.getTimeDiff() <= 0) {
            task.onFinish();
            return;
        }
        // The first tick is delivered right away on the calling thread, before the timer thread's
        // next pass.
        task.onTicks(task.getTimeDiff());

        // 生成唯一Key
        final String uniqueKey = (target != null ? (keyOf(target) + "#") : "") + key;
        // Example: target TextView@1a2b with key price gives TextView@1a2b#price. An empty key
        // gives TextView@1a2b#, and a null target leaves the key as given.
        final CountdownEntry entry = new CountdownEntry(uniqueKey, task);

        boolean keyFound = false;
        if (millis) {
            // 替换毫秒级计时任务列表中的同Key条目
            for (int i = 0; i < millisEntries.size(); i++) {
                final CountdownEntry item = millisEntries.get(i);
                if (uniqueKey.equals(item.getKey())) {
                    // The old entry is replaced in place without onFinish, so its task stops
                    // receiving callbacks. Only the list for this resolution is searched.
                    millisEntries.set(i, entry);
                    keyFound = true;
                    break;
                }
            }
        } else {
            // 替换秒级计时任务列表中的同Key条目
            for (int i = 0; i < secondEntries.size(); i++) {
                final CountdownEntry item = secondEntries.get(i);
                if (uniqueKey.equals(item.getKey())) {
                    secondEntries.set(i, entry);
                    keyFound = true;
                    break;
                }
            }
        }
        // A key not found in the list is appended at its end.
        if (!keyFound) {
            if (millis) {
                millisEntries.add(entry);
            } else {
                secondEntries.add(entry);
            }
        }

        // 会自动取消订阅
        // 视图移除时自动终止订阅
        if (target instanceof View) {
            // Detach removes every entry of this target at this resolution, not only this key,
            // because a null key selects the prefix branch.
            View.OnAttachStateChangeListener listener = millis ? millisDetachListener : secondDetachListener;
            ((View) target).removeOnAttachStateChangeListener(listener);
            ((View) target).addOnAttachStateChangeListener(listener);
        }
        // 组件销毁时，自动终止订阅
        else if (target instanceof LifecycleOwner) {
            ((LifecycleOwner) target).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // A null key selects the prefix branch, which removes every entry of this
                        // owner at this resolution. Each call adds another observer to the
                        // lifecycle.
                        removeCountdown(target, null, millis);
                    }
                }
            });
        }
    }

    /***
     * 注册倒计时
     *
     * @param target 目标对象，自动处理倒计时生命周期，为空表示不处理生命周期
     * @param millis 是否为毫秒级
     * @param task 倒计时器
     */
    @MainThread
    public void registerCountdownNoKey(Object target, boolean millis, @NonNull CountdownTask task) {
        registerCountdown(target, "", millis, task);
    }

    /***
     * 释放适配器倒计时组件
     *
     * @param adapter 继承倒计时组件适配器
     */
    public void releaseAdapter(RecyclerView.Adapter adapter) {
        // Adapters that are not a CountdownAdapter, including null, are ignored.
        if (adapter instanceof CountdownAdapter) {
            ((CountdownAdapter) adapter).onDestroy();
        }
    }

    /***
     * 暂停秒级倒计时
     *
     * @param target 目标，模块的界面，即上下文，若为null，则根据key单独处理identity的项目
     * @param key 标识符，同一个界面参数必须统一
     */
    @MainThread
    public void pauseSecondCountdown(Object target, String key) {
        pauseCountdown(target, key, false);
    }

    /***
     * 暂停倒计时
     *
     * @param target 目标
     * @param key 标识符
     * @param millis 是否为毫秒级
     */
    @MainThread
    public void pauseCountdown(final Object target, final String key, final boolean millis) {
        if (!hasEntries(millis)) {
            return;
        }
        // With no target, the key must equal a stored key exactly. Entries registered with a
        // target are reached only by their full key, such as TextView@1a2b#price, and a null key
        // matches nothing.
        if (target == null) {// 模块间，模块不同间同一标识符共享（同一标识符由各模块自己控制）
            for (final CountdownEntry entry : millis ? millisEntries : secondEntries) {
                if (key != null && key.equals(entry.getKey())) {
                    if (entry.getTask() != null) {
                        entry.getTask().setRunning(false);
                    }
                    // Keys are unique within a list because registration replaces duplicates, so
                    // stopping at the first match misses nothing.
                    break;
                }
            }
        } else if (!TextUtils.isEmpty(key)) {  // 模块标识符独立
            final String uniqueKey = keyOf(target) + "#" + key;
            for (final CountdownEntry entry : millis ? millisEntries : secondEntries) {
                if (uniqueKey.equals(entry.getKey())) {
                    if (entry.getTask() != null) {
                        entry.getTask().setRunning(false);
                    }
                    break;
                }
            }
        } else {  // 模块间，模块或同一模块不同实例间标识符独立（标识符由系统自动控制）
            // An empty or null key with a target matches by prefix, so every entry of that target
            // is paused, keyed or not.
            final String keyOfTarget = keyOf(target) + "#";
            for (final CountdownEntry entry : millis ? millisEntries : secondEntries) {
                if (entry.getKey().startsWith(keyOfTarget)) {
                    if (entry.getTask() != null) {
                        entry.getTask().setRunning(false);
                    }
                }
            }
        }
    }

    /***
     * 暂停所有倒计时
     *
     * @param target 目标
     * @param key 标识符
     */
    @MainThread
    public void pauseAllCountdowns(Object target, String key) {
        // Applies the same target and key rules to the second list and then to the millisecond
        // list.
        pauseSecondCountdown(target, key);
        pauseCountdown(target, key, true);
    }

    /***
     * 移除秒级倒计时
     *
     * @param target 目标
     * @param key 标识符
     */
    @MainThread
    public void removeSecondCountdown(Object target, String key) {
        removeCountdown(target, key, false);
    }

    /***
     * 移除倒计时
     *
     * @param target 目标
     * @param key 标识符
     * @param millis 是否为毫秒级
     */
    @MainThread
    public void removeCountdown(final Object target, final String key, final boolean millis) {
        if (!hasEntries(millis)) {
            return;
        }
        if (target == null) {// 模块间模块不同间同一标识符共享（同一标识符由各模块自己控制）
            for (CountdownEntry entry : millis ? millisEntries : secondEntries) {
                if (key != null && key.equals(entry.getKey())) {
                    if (millis) {
                        // Removing inside the loop is allowed because the loop walks a snapshot of
                        // the list.
                        millisEntries.remove(entry);
                    } else {
                        secondEntries.remove(entry);
                    }
                    break;
                }
            }
        } else if (!TextUtils.isEmpty(key)) {// 模块标识符独立
            String uniqueKey = keyOf(target) + "#" + key;
            for (CountdownEntry entry : millis ? millisEntries : secondEntries) {
                if (uniqueKey.equals(entry.getKey())) {
                    if (millis) {
                        millisEntries.remove(entry);
                    } else {
                        secondEntries.remove(entry);
                    }
                    break;
                }
            }
        } else {// 模块间，模块或同一模块不同实例间标识符独立（标识符由系统自动控制）
            String keyOfTarget = keyOf(target) + "#";
            for (CountdownEntry entry : millis ? millisEntries : secondEntries) {
                // The trailing # limits the prefix to this exact object key, so TextView@1a2b#
                // does not match entries of TextView@1a2bc.
                if (entry.getKey().startsWith(keyOfTarget)) {
                    if (millis) {
                        millisEntries.remove(entry);
                    } else {
                        secondEntries.remove(entry);
                    }
                }
            }
        }
    }

    /***
     * 移除所有倒计时
     *
     * @param target 目标
     * @param key 标识符
     */
    @MainThread
    public void removeAllCountdowns(Object target, String key) {
        removeSecondCountdown(target, key);
        removeCountdown(target, key, true);
    }

    /***
     * 恢复秒级倒计时
     *
     * @param target 目标，模块的界面，即上下文，若为null，则根据key单独处理identity的项目
     * @param key 标识符，同一个界面参数必须统一
     */
    @MainThread
    public void resumeSecondCountdown(Object target, String key) {
        resumeCountdown(target, key, false);
    }

    /***
     * 恢复倒计时
     *
     * @param target 目标
     * @param key 标识符
     * @param millis 是否为毫秒级
     */
    @MainThread
    public void resumeCountdown(final Object target, final String key, final boolean millis) {
        if (!hasEntries(millis)) {
            return;
        }
        if (target == null) {// 模块间模块不同间同一标识符共享（同一标识符由各模块自己控制）
            for (final CountdownEntry entry : millis ? millisEntries : secondEntries) {
                if (key != null && key.equals(entry.getKey())) {
                    if (entry.getTask() != null) {
                        // Resuming only sets the flag and adds no time back. The next tick shows
                        // the remaining time measured from the original end.
                        entry.getTask().setRunning(true);
                    }
                    break;
                }
            }
        } else if (!TextUtils.isEmpty(key)) {// 模块标识符独立,key为标识符
            String uniqueKey = keyOf(target) + "#" + key;
            for (final CountdownEntry entry : millis ? millisEntries : secondEntries) {
                if (uniqueKey.equals(entry.getKey())) {
                    if (entry.getTask() != null) {
                        entry.getTask().setRunning(true);
                    }
                    break;
                }
            }
        } else {// 模块间，模块或同一模块不同实例间标识符独立（标识符由系统自动控制）
            final String keyOfTarget = keyOf(target) + "#";
            for (CountdownEntry entry : millis ? millisEntries : secondEntries) {
                if (entry.getKey().startsWith(keyOfTarget)) {
                    if (entry.getTask() != null) {
                        entry.getTask().setRunning(true);
                    }
                }
            }
        }
    }

    /***
     * 恢复倒计时
     *
     * @param target 目标
     * @param key 标识符
     */
    @MainThread
    public void resumeAllCountdowns(Object target, String key) {
        resumeSecondCountdown(target, key);
        resumeCountdown(target, key, true);
    }

    /***
     * 同步数据集合中的倒计时时间
     *
     * @param <T> 类型参数
     * @param datas 继承CountdownModel的数据集合
     */
    public <T> void syncCountdownModels(List<T> datas) {
        // Items that are not a CountdownModel are skipped; each model has its syncCountdownTime
        // called.
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                T item = datas.get(i);
                if (item instanceof CountdownModel) {
                    ((CountdownModel) item).syncCountdownTime();
                }
            }
        }
    }

    /**
     * The constructor is private so that getInstance is the only way to get the timer.
     */
    private WwdzCountdownTimer() {
        // 毫秒级计时器循环处理
        millisThread.start();
        // The handler runs dispatchTicks on the millisecond thread and re-sends the same message
        // 25 ms later, so ticks come about every 25 ms plus the time a pass takes.
        millisHandler = new Handler(millisThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 9527) {
                    // 具体逻辑在dispatchTicks中执行
                    dispatchTicks(true);
                    millisHandler.sendEmptyMessageDelayed(9527, 25);
                }
            }
        };
        // Sends the first message, which starts the self-repeating loop at once.
        millisHandler.sendEmptyMessage(9527);

        // 秒钟计时器循环处理
        secondThread = new HandlerThread("second_countdown_thread");
        secondThread.start();
        secondHandler = new Handler(secondThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 9527) {
                    // 具体逻辑在dispatchTicks中执行
                    dispatchTicks(false);
                    // Same loop as above with 1000 ms spacing. The delay is added after each pass,
                    // so the spacing runs a little beyond one second.
                    secondHandler.sendEmptyMessageDelayed(9527, 1000);
                }
            }
        };
        secondHandler.sendEmptyMessage(9527);
    }


    /***
     * 内部静态类管理实例
     */
    private static class SingletonHolder {
        /**
         * Class initialization of the holder makes creation lazy and thread-safe without locking.
         */
        private static final WwdzCountdownTimer instance = new WwdzCountdownTimer();
    }
}
