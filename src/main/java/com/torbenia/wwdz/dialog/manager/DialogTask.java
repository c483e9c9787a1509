/*
 * Describes one queued dialog: its view, its priority, a tag used for removal, how it cuts in, an
 * optional data loader, and a load state plus a restoring flag that the manager changes while it
 * holds the task. Tasks are made through the nested builder. compareTo orders them highest
 * priority first, so the head of a PriorityQueue is the most urgent task.
 */
package com.torbenia.wwdz.dialog.manager;

import androidx.annotation.NonNull;

/**
 * 引入一个对象来描述弹窗
 */
public class DialogTask implements Comparable<DialogTask> {
    /**
     * dialog
     */
    private DialogView dialog;
    /**
     * 优先级
     */
    private int priority;
    /**
     * 唯一id 用于移除时使用
     */
    private String tag;
    /**
     * 插入方式 队列中抢插 或者 等待其之前
     */
    private InsertType insertType;
    /**
     * 该dialog是否需要loader获取数据 协助显示
     */
    private DialogLoader loader;
    /**
     * 该dialog的状态
     */
    private DialogState state;
    /**
     * 是否因抢插被隐藏 为true时消失后不从队列移除
     */
    private boolean restoring = false;

    public DialogTask(DialogTaskBuilder dialogBuilder) {
        this.dialog = dialogBuilder.dialog;
        this.priority = dialogBuilder.priority;
        this.tag = dialogBuilder.tag;
        this.insertType = dialogBuilder.insertType;
        this.loader = dialogBuilder.loader;
        // A task without a loader needs no data and starts PREPARED. One with a loader starts INIT
        // and waits for the manager to start loading.
        this.state = loader != null ? DialogState.INIT : DialogState.PREPARED;
    }

    public static DialogTaskBuilder newBuilder(DialogView dialog) {
        return new DialogTaskBuilder(dialog);
    }

    /**
     * Sorts by priority, highest first: with priorities 5 and 2, the 5 task returns -1 and goes
     * ahead. Equal priorities return 0, so their order in a PriorityQueue is not fixed.
     */
    @Override
    public int compareTo(DialogTask other) {
        if (this.priority > other.priority) {
            return -1;
        } else if (this.priority < other.priority) {
            return 1;
        } else {
            return 0;
        }
    }

    // =====================================================get函数================================================================

    public DialogState getState() {
        return state;
    }

    public DialogView getDialog() {
        return dialog;
    }

    public InsertType getInsertType() {
        return insertType;
    }

    public DialogLoader getLoader() {
        return loader;
    }

    public String getTag() {
        return tag;
    }

    public boolean isRestoring() {
        return restoring;
    }

    // =====================================================set函数================================================================

    public void setState(DialogState state) {
        this.state = state;
    }

    /**
     * The manager sets this when it hides the task without finishing it, and onHide clears it. The
     * task therefore keeps its place in the queue and shows again later.
     */
    public void setRestoring(boolean restoring) {
        this.restoring = restoring;
    }

    // =====================================================Builder================================================================
    public static class DialogTaskBuilder {
        /**
         * Dialog
         */
        private final DialogView dialog;

        /**
         * 优先级 默认为0
         */
        private int priority = 0;

        /**
         * 唯一id 默认为空字符串
         */
        private String tag = "";

        /**
         * 插入类型 是否能抢插 队列中不排队 立刻显示
         */
        private InsertType insertType = InsertType.WAIT;

        /**
         * None of the builder methods set this, so a task built only through them has a null
         * loader and starts PREPARED.
         */
        private DialogLoader loader;
        public DialogTaskBuilder(@NonNull DialogView dialog) {
            this.dialog = dialog;
        }

        public DialogTask build() {
            return new DialogTask(this);
        }

        public DialogTaskBuilder setInsertType(InsertType insertType) {
            this.insertType = insertType;
            return this;
        }

        public DialogTaskBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public DialogTaskBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }
}
