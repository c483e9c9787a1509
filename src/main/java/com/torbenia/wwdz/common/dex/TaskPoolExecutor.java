package com.torbenia.wwdz.common.dex;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared pool for the dex scan: one thread per CPU core plus one, idle threads end after 30 s, and
 * further tasks wait in an unbounded queue.
 */
public final class TaskPoolExecutor extends ThreadPoolExecutor {
    private static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;

    private static volatile TaskPoolExecutor instance;

    public static TaskPoolExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskPoolExecutor.class) {
                if (instance == null) {
                    instance = new TaskPoolExecutor();
                }
            }
        }
        return instance;
    }

    private TaskPoolExecutor() {
        super(POOL_SIZE, POOL_SIZE, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "TaskPool-" + count.getAndIncrement());
            }
        });
        allowCoreThreadTimeOut(true);
    }
}
