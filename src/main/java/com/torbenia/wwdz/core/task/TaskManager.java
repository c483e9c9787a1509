package com.torbenia.wwdz.core.task;

/**
 * Holds the automated task that runs now (its scheduler) and the watcher that follows it. Each
 * stop method stops the one it names with the reason shown to the user and lets go of it; when
 * none runs, the getters answer null and stopping does nothing.
 */
public class TaskManager {

    /** A running task part that can be stopped with a reason. */
    public interface StoppableTask {
        void stop(String reason);
    }

    private static final TaskManager INSTANCE = new TaskManager();

    private StoppableTask taskScheduler;
    private StoppableTask taskWatcher;

    public static TaskManager get() {
        return INSTANCE;
    }

    public StoppableTask getTaskScheduler() {
        return taskScheduler;
    }

    public StoppableTask getTaskWatcher() {
        return taskWatcher;
    }

    public void stopTaskScheduler(String reason) {
        StoppableTask task = taskScheduler;
        taskScheduler = null;
        if (task != null) {
            task.stop(reason);
        }
    }

    public void stopTaskWatcher(String reason) {
        StoppableTask task = taskWatcher;
        taskWatcher = null;
        if (task != null) {
            task.stop(reason);
        }
    }
}
