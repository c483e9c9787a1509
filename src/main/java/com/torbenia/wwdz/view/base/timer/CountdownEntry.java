package com.torbenia.wwdz.view.base.timer;

/**
 * 倒计时条目，非Public
 */
class CountdownEntry {

    /**
     * 当前任务的标识符
     */
    private String key;

    /**
     * 倒计时任务
     */
    private CountdownTask task;

    /***
     * 倒计时条目
     *
     * @param key 标识符
     * @param task 任务
     */
    public CountdownEntry(String key, CountdownTask task) {
        this.key = key;
        // task may be null; dispatchTicks removes such entries.
        this.task = task;
    }

    /***
     * 获取任务
     *
     * @return 任务
     */
    public CountdownTask getTask() {
        return task;
    }

    /***
     * 获取标识符
     *
     * @return 标识符
     */
    public String getKey() {
        // A null key reads as "", so key matching never sees null.
        return key == null ? "" : key;
    }
}
