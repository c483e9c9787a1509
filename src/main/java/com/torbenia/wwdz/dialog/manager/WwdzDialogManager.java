/*
 * Runs a priority queue of dialog tasks for one host. Public calls only post messages to a
 * main-looper Handler, so queue changes and show attempts run one after another on the main
 * thread. Each show attempt starts pending loaders, then looks only at the queue head. It shows
 * the head when nothing is showing, or first hides the current dialog if the head is a different
 * GRAB task. The dialog's onHide callback either removes the finished task or keeps a restoring
 * one, then schedules the next attempt, while page hiding and ON_DESTROY stop further showing.
 */
package com.torbenia.wwdz.dialog.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torbenia.lib.router.Globals;

import java.util.Iterator;
import java.util.PriorityQueue;

public class WwdzDialogManager implements DialogManager, LifecycleEventObserver {
    /**
     * Gives the context to show with and the log prefix, and is observed when it is a
     * LifecycleOwner.
     */
    private final Object host;
    /**
     * Starts null, becomes POLLING on each show attempt, IDLE when the queue empties and DESTROY
     * on ON_DESTROY; it never leaves DESTROY.
     */
    private ManagerState state;
    private final PriorityQueue<DialogTask> queue;
    /**
     * A one-shot flag set when a showing dialog is removed on request. The next onHide consumes it
     * and schedules nothing, so showing resumes only on a later startShowDialog.
     */
    private boolean suppressAutoShow = false;
    private boolean autoShowNext = true;
    /**
     * True while the page is reported hidden; canHandleDialog then refuses every show attempt.
     */
    private boolean hidden;
    /**
     * Set in the dialog's onShow and cleared in onHide or resetState; hasShowingDialog and GRAB
     * handling read it.
     */
    private DialogTask currentTask;

    public WwdzDialogManager(@NonNull Object lifecycleOwner) {
        registerLifecycle(lifecycleOwner);
        this.host = lifecycleOwner;
        this.queue = new PriorityQueue<>(10);
    }

    /**
     * Add, remove, clear and start requests only post messages here, so they take effect in
     * posting order on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by scheduleShowNext after a dialog hides; it does the same as 444.
                case 555:
                    // 弹窗显示
                    Log.e("WwdzDialogManager", getHostName() + " handleMessage showNextDialog ...");
                    tryShowDialog();
                    break;
                case 111:
                    // 添加dialog到列表中
                    DialogTask task = (DialogTask) msg.obj;
                    Log.e("WwdzDialogManager", getHostName() + " handleMessage addDialog -> tag = " + task.getTag());
                    // Only enqueues. The task shows on a later attempt, from startShowDialog or
                    // after the current dialog hides.
                    enqueueDialog(task);
                    break;
                case 222:
                    // 指定UniqueId的dialog 从列表中移除
                    Object payload = msg.obj;
                    // The public API posts a tag string; a DialogTask payload removes that exact
                    // instance instead.
                    if (payload instanceof DialogTask) {
                        DialogTask targetTask = (DialogTask) payload;
                        Log.e("WwdzDialogManager", getHostName() + " handleMessage removeDialog -> tag = " + targetTask.getTag());
                        removeDialog(targetTask);
                    } else if (payload instanceof String) {
                        String tag = (String) payload;
                        Log.e("WwdzDialogManager", getHostName() + " handleMessage removeDialogByTag -> tag = " + tag);
                        removeDialogsByTag(tag);
                    }
                    break;
                case 333:
                    // 所有dialog列表全部清空
                    Log.e("WwdzDialogManager", getHostName() + " handleMessage clearAllDialog ...");
                    clearQueueAndHide();
                    break;
                // Posted by startShowDialog after its 100 ms delay.
                case 444:
                    // dialog开始显示
                    Log.e("WwdzDialogManager", getHostName() + " handleMessage startShowDialog ...");
                    tryShowDialog();
                    break;
            }
        }
    };

    /**
     * 弹窗显示
     */
    private void showNextDialog() {
        // Passing this check means the queue is non-empty, so the peek below is not null.
        if (!canHandleDialog()) {
            return;
        }
        final DialogTask task = queue.peek();
        // enqueueDialog already rejects tasks without a view; if one is found anyway, it is
        // dropped and the next head is tried.
        if (task.getDialog() == null) {
            // 弹窗为空不处理
            queue.remove(task);
            tryShowDialog();
            return;
        }

        // The callback is bound to this task, so onHide removes exactly the task that was shown.
        task.getDialog().setDialogLifecycleCallback(new DialogLifecycleCallback() {
            @Override
            public void onShow() {
                Log.e("WwdzDialogManager", getHostName() + " handleDialogShowNext onShow : uniqueId -> " + task.getTag());
                currentTask = task;
            }

            @Override
            public void onHide() {
                Log.e("WwdzDialogManager", getHostName() + " handleDialogShowNext onHide : uniqueId -> " + task.getTag());
                // A task hidden by hideCurrentDialog keeps its queue slot and loses the flag, so
                // it shows again once it is back at the head. Any other hide means the task is
                // done and leaves the queue.
                if (currentTask != null && currentTask.isRestoring()) {
                    currentTask.setRestoring(false);
                } else {
                    queue.remove(task);
                }
                currentTask = null;
                // Consumes the flag set by an explicit removal, so no next dialog is scheduled
                // after it.
                if (suppressAutoShow) {
                    suppressAutoShow = false;
                    return;
                }
                if (autoShowNext) {
                    // Example: a priority-1 dialog is hidden for a GRAB priority-5 one. This posts
                    // 555, the next attempt finds the priority-5 head with nothing showing and
                    // shows it, and when that hides the priority-1 task comes back.
                    scheduleShowNext();
                }
            }
        });
        Log.e("WwdzDialogManager", getHostName() + " handleDialogShowNext 开始真正弹窗显示 -> " + task.getTag());
        task.getDialog().showDialog(getContext2());
    }

    /**
     * 尝试显示弹窗
     */
    private void tryShowDialog() {
        // 前置拦截
        if (!canHandleDialog()) {
            return;
        }
        // Any attempt that passes the check marks the manager POLLING, even if nothing ends up
        // shown.
        setState(ManagerState.POLLING);
        Log.e("WwdzDialogManager", getHostName() + " handleDialogTryShow 当前弹窗列表大小 -> " + queue.size());
        Log.e("WwdzDialogManager", getHostName() + " handleDialogTryShow 先循环列表准备数据 ...");
        // 先准备数据
        prepareDialogs();
        // Loads were started for the whole queue before looking at the head, so lower tasks fetch
        // data while they wait.
        DialogTask task = peekTopDialog();
        if (task == null) {
            Log.e("WwdzDialogManager", getHostName() + " handleDialogTryShow 没找到优先级最高的弹窗不处理 ...");
            // 没有找到优先级最高的弹窗
            return;
        }
        Log.e("WwdzDialogManager", getHostName() + " handleDialogTryShow 当前优先级最高的dialog -> " + task.getTag());
        // Only the head is considered: if it is still loading, nothing shows, even when
        // lower-priority tasks are ready.
        if (task.getState() != DialogState.PREPARED) {
            // 当前优先级最高的dialog还没准备好
            Log.e("WwdzDialogManager", getHostName() + " handleDialogTryShow 当前优先级最高的dialog数据没准备好 ...");
            return;
        }

        // 符合展示条件
        if (hasShowingDialog()) {
            // A WAIT head, or a head that is already current, leaves the showing dialog alone and
            // shows after it hides.
            Log.e("WwdzDialogManager", getHostName() + " handleDialogTryShow 当前已有弹窗显示中 -> " + getCurrentDialog().getTag() + " , " + task.getTag());
            // 已有弹窗在显示中 优先级最高的是抢插的话 隐藏当前显示的
            if (getCurrentDialog() != task
                    && task.getInsertType() == InsertType.GRAB) {
                // The current task is flagged restoring and hidden; its onHide then schedules the
                // attempt that shows this head.
                Log.e("WwdzDialogManager", getHostName() + " handleDialogTryShow 处理更高优先级的弹窗插入 -> " + task.getTag());
                // 当前显示的不是优先级最高的 立刻隐藏当前的 当前的恢复状态置为true 消失后不会从列表中移除
                hideCurrentDialog();
            }
        } else {
            Log.e("WwdzDialogManager", getHostName() + " handleDialogTryShow 开始处理弹窗显示 ...");
            // 没有弹窗显示的 开始处理弹窗显示
            showNextDialog();
        }
    }

    /**
     * True only if the current task's view itself reports showing, not merely because currentTask
     * is set.
     */
    private boolean hasShowingDialog() {
        return currentTask != null
                && currentTask.getDialog() != null
                && currentTask.getDialog().isDialogShowing();
    }

    private void setState(ManagerState state) {
        if (this.state == state) {
            return;
        }
        switch (state) {
            case IDLE:
                break;
            case PAUSE:
                break;
            case POLLING:
                break;
            case DESTROY:
                break;
        }
        this.state = state;
    }

    private boolean canHandleDialog() {
        if (hidden) {
            // 当前页面状态为隐藏无法弹窗
            Log.e("WwdzDialogManager", getHostName() + " preCheckDialogHandle 当前页面隐藏不处理 ...");
            return false;
        }
        // An empty queue also clears currentTask and returns to IDLE, so a drained queue always
        // ends in a reset state.
        if (queue.size() == 0) {
            Log.e("WwdzDialogManager", getHostName() + " preCheckDialogHandle 当前页面已无弹窗不处理 ...");
            // 无弹窗 矫正状态并且不处理
            resetState();
            return false;
        }
        return true;
    }

    /**
     * 准备dialog的数据 还没加载数据的 开始去加载
     */
    private void prepareDialogs() {
        // A PriorityQueue iterates in no priority order, so loads start in no set order. Moving a
        // task to PREPARING before calling its loader means each loader is called once.
        for (DialogTask task : queue) {
            if (task.getLoader() != null && task.getState() == DialogState.INIT) {
                task.setState(DialogState.PREPARING);
                task.getLoader().load(new DialogLoadCallback() {});
            }
        }
    }

    private void registerLifecycle(Object lifecycleOwner) {
        // Only LifecycleOwner hosts are observed; any other host gets no automatic cleanup on
        // destroy.
        try {
            if (lifecycleOwner instanceof LifecycleOwner) {
                ((LifecycleOwner) lifecycleOwner).getLifecycle().addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetState() {
        currentTask = null;
        // Keeps DESTROY, so a late empty-queue check cannot bring the manager back to IDLE.
        if (state != ManagerState.DESTROY) {
            setState(ManagerState.IDLE);
        }
    }

    /**
     * 隐藏当前弹窗 并且恢复状态为true 后面该dialog消失时 不会被移除队列
     */
    private void hideCurrentDialog() {
        if (getCurrentDialog() != null) {
            Log.e("WwdzDialogManager", getHostName() + " restoreShowingDialog 隐藏当前弹窗 -> " + getCurrentDialog().getTag());
            // 立刻隐藏当前的 当前的恢复状态置为true 消失后不会从列表中移除
            getCurrentDialog().setRestoring(true);
            // Restoring was set just before this, so the task's onHide keeps it in the queue.
            getCurrentDialog().getDialog().hideDialog();
        }
    }

    /**
     * 下一个弹窗显示
     */
    private void scheduleShowNext() {
        if (state == ManagerState.DESTROY) {
            return;
        }
        // Waits 100 ms before the next attempt; startShowDialog cancels a pending one of these.
        handler.sendEmptyMessageDelayed(555, 100);
    }

    private void unregisterLifecycle(Object lifecycleOwner) {
        try {
            if (lifecycleOwner instanceof LifecycleOwner) {
                ((LifecycleOwner) lifecycleOwner).getLifecycle().removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DialogTask peekTopDialog() {
        if (queue == null || queue.size() == 0) {
            return null;
        }
        DialogTask task = queue.peek();
        return task;
    }

    private Context getContext2() {
        // An Activity host is used directly; a Fragment gives its own context, which is null while
        // detached; any other host falls back to Globals.getApplication().
        if (host instanceof Activity) {
            return (Context) host;
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getContext();
        }
        return Globals.getApplication();
    }

    private String getHostName() {
        if (host != null) {
            return host.getClass().getSimpleName();
        }
        return "";
    }

    private DialogTask getCurrentDialog() {
        return currentTask;
    }

    private void enqueueDialog(DialogTask task) {
        if (task.getDialog() == null) {
            return;
        }
        queue.add(task);
    }

    private void clearQueueAndHide() {
        // Clears first, so the hidden dialog's onHide finds nothing to remove and the attempt it
        // schedules finds an empty queue and resets.
        queue.clear();
        if (hasShowingDialog()) {
            getCurrentDialog().getDialog().hideDialog();
        }
        resetState();
    }

    private void removeDialog(DialogTask targetTask) {
        // Removes by identity, since DialogTask does not override equals.
        queue.remove(targetTask);
        if (targetTask.getDialog() != null && targetTask.getDialog().isDialogShowing()) {
            // Stops this hide from scheduling the next dialog.
            suppressAutoShow = true;
            targetTask.getDialog().hideDialog();
        }
    }

    /**
     * Removes every queued task with this tag. The tag is non-empty here because removeDialogByTag
     * rejects empty ones, so tasks left with the default empty tag never match.
     */
    private void removeDialogsByTag(String tag) {
        Iterator<DialogTask> it = queue.iterator();
        while (it.hasNext()) {
            DialogTask task = it.next();
            if (tag.equals(task.getTag())) {
                it.remove();
            }
        }
        // The current task already left the queue above. Hiding it with suppressAutoShow set
        // leaves the rest waiting for startShowDialog.
        if (getCurrentDialog() != null && tag.equals(getCurrentDialog().getTag())) {
            suppressAutoShow = true;
            getCurrentDialog().getDialog().hideDialog();
        }
    }

    // =====================================================接口================================================================

    @Override
    public DialogManager addDialog(DialogTask task) {
        // Null tasks and calls after destroy are ignored; otherwise adding happens later on the
        // handler and does not start showing.
        if (task == null) return this;
        if (state == ManagerState.DESTROY) {
            return this;
        }
        handler.sendMessage(Message.obtain(handler, 111, task));
        return this;
    }

    @Override
    public DialogManager removeDialogByTag(String tag) {
        // Empty or null tags are ignored.
        if (TextUtils.isEmpty(tag)) {
            return this;
        }
        if (state == ManagerState.DESTROY) {
            return this;
        }
        handler.sendMessage(Message.obtain(handler, 222, tag));
        return this;
    }

    @Override
    public void startShowDialog() {
        if (state == ManagerState.DESTROY) {
            return;
        }
        // Cancels a pending next-show so only this attempt runs. Adds posted before or during the
        // 100 ms delay are queued first.
        handler.removeMessages(555);
        handler.sendEmptyMessageDelayed(444, 100);
    }

    @Override
    public void clearAllDialog() {
        if (state == ManagerState.DESTROY) {
            return;
        }
        handler.sendEmptyMessage(333);
    }

    /**
     * 页面显隐
     *
     * @param hidden 页面是否隐藏
     */
    @Override
    public void onPageHiddenChanged(boolean hidden) {
        Log.e("WwdzDialogManager", getHostName() + " onPageHiddenChanged -> " + !hidden);
        // Recorded before anything else, so show attempts triggered by the hide below are refused
        // while the page is hidden.
        this.hidden = hidden;
        if (hidden) {
            // 页面不可见 走pause
            if (!queue.isEmpty()) {
                if (hasShowingDialog()) {
                    Log.e("WwdzDialogManager", getHostName() + " onPageHiddenChanged 页面隐藏处理pause ...");
                    // The hidden dialog is flagged restoring, so it stays queued and shows again
                    // once the page is visible.
                    hideCurrentDialog();
                }
            }
        } else {
            // 页面显示
            if (!queue.isEmpty()) {
                Log.e("WwdzDialogManager", getHostName() + " onPageHiddenChanged 页面显示处理resume ...");
                // With an empty queue, no show attempt is posted.
                startShowDialog();
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                break;
            case ON_DESTROY:
                // Clears and hides while not yet DESTROY, so resetState can still set IDLE. Then
                // DESTROY blocks public calls, and removing all messages drops anything pending,
                // including a show scheduled by that hide if its onHide has already run.
                clearQueueAndHide();
                setState(ManagerState.DESTROY);
                handler.removeCallbacksAndMessages(null);
                unregisterLifecycle(host);
                break;
        }
    }
}
