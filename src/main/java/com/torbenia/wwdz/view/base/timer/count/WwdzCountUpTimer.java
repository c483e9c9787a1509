/*
 * Keeps one shared registry of count-up tasks in two copy-on-write lists: one polled every 25 ms
 * on its own background thread, the other every 1000 ms on a second thread. Each poll walks its
 * list and posts onTick with fresh elapsed time to the main thread, but only for tasks that are
 * running and have a positive elapsed time. Entries are keyed by the target's class name and
 * identity hash plus a tag. Pause, resume and remove can therefore act on a bare key, on one
 * target-and-tag key, or on every key under a target. Tasks bound to a View or LifecycleOwner are
 * dropped on detach or destroy.
 */
package com.torbenia.wwdz.view.base.timer.count;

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

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 正计时任务
 */
public class WwdzCountUpTimer {
    /**
     * Message code both polling loops send to themselves; the handlers act only on this value.
     */
    private static final int  MSG = 9526;
    private final HandlerThread  millisThread;
    private final Handler  millisHandler;
    private final HandlerThread  secondThread;
    private final Handler  secondHandler;
    private final Handler  mainHandler;
    /**
     * Copy-on-write so the worker threads can iterate while the main thread adds, replaces or
     * removes entries, without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<CountUpEntry>   millisTasks;
    private final CopyOnWriteArrayList<CountUpEntry>  secondTasks;

    /**
     * True when the list for the chosen rate is non-empty; lets every entry point return early.
     */
    private boolean hasTasks(boolean millisType) {
        return (millisType && !millisTasks.isEmpty()) || (!millisType && !secondTasks.isEmpty());
    }

    /**
     * Runs on a worker thread and only reads the list and posts work, so every onTick call and
     * every removal happens on the main thread.
     */
    private void tick(boolean millisType) {
        if (!hasTasks(millisType)) {
            return;
        }
        CopyOnWriteArrayList<CountUpEntry> entries = millisType ? millisTasks : secondTasks;
        for (CountUpEntry entry : entries) {
            // An entry with no task is removed from the per-second list by its bare key, on the
            // main thread.
            if (entry.getTask() == null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WwdzCountUpTimer.this.removeSecondTask(
                                    null,
                                    entry.getKey()
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Skips paused tasks and tasks whose start is now or later.
                if (entry.getTask().getElapsedMillis() > 0 && entry.getTask().isRunning()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Read again here because the posted Runnable may run some
                                // milliseconds after the poll that queued it.
                                long elapsed = entry.getTask().getElapsedMillis();
                                entry.getTask().onTick(elapsed);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * Holder idiom: the instance, and with it both threads, is created on the first getInstance
     * call, and class initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        private final static WwdzCountUpTimer instance = new WwdzCountUpTimer();
    }

    public static WwdzCountUpTimer getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Builds a per-object key, e.g. an instance of class Feed with hashCode 255 gives Feed@ff; a
     * null target gives an empty string.
     */
    private String keyOf(Object target) {
        if (target == null) {
            return "";
        }
        String key = target.getClass().getSimpleName();
        try {
            // A hashCode override that throws leaves the key as the bare class name.
            key += "@" + Integer.toHexString(target.hashCode());
        } catch (Exception e) {

        }
        return key;
    }


    /**
     * 添加到时任务
     *
     * @param target
     *         对象可以为空，比如 {@code AlertDialog}
     * @param millisType
     *         是否为按毫秒计算，按毫秒计算会影响到时的精度
     */
    @MainThread
    public void startTask(Object target, @NonNull String tag, boolean millisType, @NonNull CountUpTask task) {
        // The first tick runs synchronously on the caller's thread, before registration, so the UI
        // shows a value at once instead of after the first poll.
        task.onTick(task.getElapsedMillis());

        // The key is target key, '#', then tag, e.g. Feed@ff#42; with no target it is just the
        // tag, which is what the null-target branches of pause, resume and remove match against.
        String key = target != null ? keyOf(target) + "#" : "";

        key = key + tag;

        //包含则更新
        CountUpEntry entry = new CountUpEntry(key, task);

        // A matching key replaces the old entry in place, so starting the same key twice leaves
        // one entry and the old task gets no more ticks.
        boolean inTask = false;

        if (millisType) {

            for (int i = 0; i < millisTasks.size(); i++) {
                CountUpEntry e = millisTasks.get(i);
                if (key.equals(e.getKey())) {
                    millisTasks.set(i, entry);
                    inTask = true;
                    break;
                }
            }
        } else {
            for (int i = 0; i < secondTasks.size(); i++) {
                CountUpEntry e = secondTasks.get(i);
                if (key.equals(e.getKey())) {
                    secondTasks.set(i, entry);
                    inTask = true;
                    break;
                }
            }
        }
        if (!inTask) {
            if (millisType) {
                millisTasks.add(entry);
            } else {
                secondTasks.add(entry);
            }
        }
        // A View target is removed on window detach and a LifecycleOwner on ON_DESTROY; other
        // targets stay until removed explicitly. Removal passes a null tag, so every task under
        // the target in the same rate list goes.
        if (target instanceof View) {
            ((View) target).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    removeTask(target, null, millisType);
                }
            });
        } else if (target instanceof LifecycleOwner) {
            ((LifecycleOwner) target).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeTask(target, null, millisType);
                    }
                }
            });
        }
    }

    /**
     * 暂停 按秒计时的任务
     */
    @MainThread
    public void pauseSecondTask(Object target, String tag) {
        pauseTask(target, tag, false);
    }

    /**
     * 暂停任务（不删除数据），可用于监听 {@code RV} 等滚动事件时，滚动到细微的位置就会频繁
     * 调用 {@code startTask} 因此可在滚动的时候把它暂停，
     * 等滚动结束的时候再 {@link #resumeTask(Object, String, boolean)}
     */
    @MainThread
    public void pauseTask(Object target, String tag, boolean millisType) {
        if (!hasTasks(millisType)) {
            return;
        }

        CopyOnWriteArrayList<CountUpEntry> entries = millisType ? millisTasks : secondTasks;

        // Pause, resume and remove all select entries this way: a null target matches the tag as a
        // whole key, and a null tag then matches nothing. A target with a non-empty tag matches
        // one target#tag key. A target with an empty or null tag matches every key under the
        // target's prefix.
        if (target == null) {
            for (CountUpEntry entry : entries) {
                if (tag == null) {
                    continue;
                }

                if (tag.equals(entry.getKey())) {
                    if (entry.getTask() != null) {
                        entry.getTask().setRunning(false);
                    }
                    // startTask keeps keys unique within a list, so the first match ends the
                    // search.
                    return;
                }
            }
            return;
        }

        if (!TextUtils.isEmpty(tag)) {
            String key = keyOf(target) + "#" + tag;

            for (CountUpEntry entry : entries) {

                if (key.equals(entry.getKey())) {
                    if (entry.getTask() != null) {
                        entry.getTask().setRunning(false);
                    }
                    return;
                }
            }
            return;
        }

        // The trailing '#' keeps target Feed@f from also matching keys of Feed@ff.
        String prefix = keyOf(target) + "#";

        for (CountUpEntry entry : entries) {
            // Pausing only clears the flag; the entry stays, and tick skips it until resume sets
            // the flag again.
            if (entry.getKey().startsWith(prefix)) {
                if (entry.getTask() != null) {
                    entry.getTask().setRunning(false);
                }
            }
        }
    }

    /**
     * Pauses the per-second list first, then the 25 ms list, with the same target and tag.
     */
    @MainThread
    public void pauseAll(Object target, String tag) {
        pauseSecondTask(target, tag);
        pauseTask(target, tag, true);
    }


    /**
     * 移除到时任务，按秒计时的任务
     */
    @MainThread
    public void removeSecondTask(Object target, String tag) {
        removeTask(target, tag, false);
    }

    @MainThread
    public void removeTask(Object target, String tag, boolean millisType) {
        if (!hasTasks(millisType)) {
            return;
        }

        CopyOnWriteArrayList<CountUpEntry> entries = millisType ? millisTasks : secondTasks;

        // Removing from a CopyOnWriteArrayList while iterating it is allowed; the loop walks the
        // snapshot taken when it began.
        if (target == null) {
            for (CountUpEntry entry : entries) {
                if (tag == null) {
                    continue;
                }

                if (tag.equals(entry.getKey())) {
                    if (millisType) {
                        millisTasks.remove(entry);
                    } else {
                        secondTasks.remove(entry);
                    }
                    return;
                }
            }
            return;
        }

        if (!TextUtils.isEmpty(tag)) {
            String key = keyOf(target) + "#" + tag;

            for (CountUpEntry entry : entries) {

                if (key.equals(entry.getKey())) {
                    if (millisType) {
                        millisTasks.remove(entry);
                    } else {
                        secondTasks.remove(entry);
                    }
                    return;
                }
            }
            return;
        }

        String prefix = keyOf(target) + "#";

        // Keeps going after each removal, since any number of tags may sit under one target.
        for (CountUpEntry entry : entries) {
            if (entry.getKey().startsWith(prefix)) {
                if (millisType) {
                    millisTasks.remove(entry);
                } else {
                    secondTasks.remove(entry);
                }
            }
        }
    }


    /**
     * 同时移除以毫秒为计算的任务和按秒为计算的任务
     */
    @MainThread
    public void removeAll(Object target, String tag) {
        removeSecondTask(target, tag);
        removeTask(target, tag, true);
    }

    /**
     * 恢复 按秒计时的任务
     */
    @MainThread
    public void resumeSecondTask(Object target, String tag) {
        resumeTask(target, tag, false);
    }

    @MainThread
    public void resumeTask(Object target, String tag, boolean millisType) {
        if (!hasTasks(millisType)) {
            return;
        }

        CopyOnWriteArrayList<CountUpEntry> entries = millisType ? millisTasks : secondTasks;

        if (target == null) {
            for (CountUpEntry entry : entries) {
                if (tag == null) {
                    continue;
                }

                if (tag.equals(entry.getKey())) {
                    if (entry.getTask() != null) {
                        entry.getTask().setRunning(true);
                    }
                    return;
                }
            }
            return;
        }
        if (!TextUtils.isEmpty(tag)) {
            String key = keyOf(target) + "#" + tag;

            for (CountUpEntry entry : entries) {

                if (key.equals(entry.getKey())) {
                    if (entry.getTask() != null) {
                        entry.getTask().setRunning(true);
                    }
                    return;
                }
            }
            return;
        }

        String prefix = keyOf(target) + "#";

        for (CountUpEntry entry : entries) {
            if (entry.getKey().startsWith(prefix)) {
                if (entry.getTask() != null) {
                    entry.getTask().setRunning(true);
                }
            }
        }
    }

    @MainThread
    public void resumeAll(Object target, String tag) {
        resumeSecondTask(target, tag);
        resumeTask(target, tag, true);
    }

    /**
     * Both threads start here, and nothing in this class quits them. Each handler sends its first
     * message at once and then reschedules itself after every tick.
     */
    private WwdzCountUpTimer() {
        mainHandler = new Handler(Looper.getMainLooper());
        millisTasks = new CopyOnWriteArrayList<>();
        secondTasks = new CopyOnWriteArrayList<>();
        millisThread = new HandlerThread("millis_count_thread");
        millisThread.start();
        millisHandler = new Handler(millisThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG) {
                    WwdzCountUpTimer.this.tick(true);
                    // The delay counts from the end of the tick, so a 5 ms tick makes the period
                    // about 30 ms.
                    sendEmptyMessageDelayed(MSG, 25);
                }
            }
        };
        millisHandler.sendEmptyMessage(MSG);

        secondThread = new HandlerThread("second_count_thread");
        secondThread.start();
        secondHandler = new Handler(secondThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG) {
                    WwdzCountUpTimer.this.tick(false);
                    // Same self-rescheduling loop at about one second plus the tick's own time.
                    sendEmptyMessageDelayed(MSG, 1000);
                }
            }
        };
        secondHandler.sendEmptyMessage(MSG);
    }
}
