/*
 * Holds one countdown: a duration and an end time fixed from the wall clock at construction, a
 * key, and a running flag that callers toggle. Subclasses supply onTicks and onFinish. The
 * remaining time is recomputed from the end time on each read, so clearing the flag skips ticks
 * but never extends the deadline.
 */
package com.torbenia.wwdz.view.base.timer;

/**
 * 倒计时任务
 */
public abstract class CountdownTask {

    /**
     * 当前任务的标识符
     */
    private String key;

    /**
     * 倒计时时长（毫秒）
     */
    private long duration = -1;

    /**
     * 倒计时结束时间（毫秒）
     */
    private long endTimeMillis = -1;

    /**
     * 开启和停止当前任务的标识
     */
    private volatile boolean running = true;

    /***
     * 倒计时任务
     *
     * @param millisUntilFinished 倒计时时长（毫秒）
     */
    public CountdownTask(long millisUntilFinished) {
        duration = millisUntilFinished;
        // Example: built at clock 1,000,000 with 5,000 gives an end of 1,005,000, so getTimeDiff
        // at 1,003,000 returns 2,000 and turns negative after the end.
        endTimeMillis = millisUntilFinished + System.currentTimeMillis();
    }

    /***
     * 当前任务持续时长
     *
     * @return 持续时长
     */
    public long getDuration() {
        return duration;
    }

    /***
     * 当前任务标识符
     *
     * @return 标识符
     */
    public String getKey() {
        return key;
    }

    /***
     * 获取剩余时长
     *
     * @return 剩余时长
     */
    public long getTimeDiff() {
        return endTimeMillis - System.currentTimeMillis();
    }

    /***
     * 判断当前任务是否启动或暂停状态
     *
     * @return 启动或暂停
     */
    public boolean isRunning() {
        return running;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /***
     * 倒计时结束回调
     */
    public abstract void onFinish();

    /***
     * 倒计时任务执行回调
     *
     * @param millisUntilFinished 下一次执行的时长
     */
    public abstract void onTicks(long millisUntilFinished);
}
