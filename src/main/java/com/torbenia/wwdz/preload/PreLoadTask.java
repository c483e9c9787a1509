/*
 * Base type for one preload step; subclasses do their work in awaitLatch.
 */
package com.torbenia.wwdz.preload;

public abstract class PreLoadTask {

    /**
     * 执行预加载任务
     */
    public abstract void awaitLatch();
}
