/*
 * Owns the three overlay windows used while an automated task runs: an operation bar whose tap
 * stops the running task, a full-width tip strip, and a full-screen two-button dialog. One
 * process-wide instance builds each view lazily in onInitView, only when the accessibility service
 * is available, and registers it with FloatWindowManager under a fixed tag. Later calls only show
 * or hide windows by tag. Every show method calls onInitView first, so callers need no separate
 * setup. onDestroyAll removes the windows and clears the fields, so the next show builds them
 * again.
 */
package com.torbenia.wwdz.core.window;

import android.view.View;
import android.view.WindowManager;

import com.torbenia.wwdz.core.accessibility.ACHelper;
import com.torbenia.wwdz.core.accessibility.ACService;
import butterknife.internal.DebouncingOnClickListener;
import com.torbenia.wwdz.core.task.TaskManager;
import com.torbenia.wwdz.floatwindow.FloatWindowManager;
import com.torbenia.wwdz.floatwindow.FloatWindowManager.FloatWindowParams;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class AutoFloatViewHelper {

    /**
     * These tags are the keys FloatWindowManager uses to find each window for show, hide and
     * remove. Each one must match the tag set on that window's params in onInitView.
     */
    public static final String TAG_OPT_WINDOW = "auto_opt_view";
    public static final String TAG_TIP_WINDOW = "auto_tip_view";
    public static final String TAG_DIALOG_WINDOW = "auto_dialog_view";

    /**
     * Each field is null until onInitView builds its view, and null again after onDestroyAll. A
     * non-null field is taken to mean its window was already added, so onInitView never adds a
     * window twice.
     */
    private AutoOptView autoOptView;
    private AutoTipView autoTipView;
    private AutoDialogView autoDialogView;

    /**
     * Holder-class idiom: the JVM creates INSTANCE when Holder is first loaded, which happens on
     * the first get() call. Class initialization makes that creation run once, even across
     * threads.
     */
    private static final class Holder {
        private final static AutoFloatViewHelper INSTANCE = new AutoFloatViewHelper();
    }

    public static AutoFloatViewHelper get() {
        return Holder.INSTANCE;
    }

    private AutoFloatViewHelper() {

    }


    /**
     * Each hide has its own try, so a failure on one tag still lets the remaining windows be
     * hidden.
     */
    public void hideAll() {
        try {
            FloatWindowManager.hide(TAG_OPT_WINDOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FloatWindowManager.hide(TAG_TIP_WINDOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FloatWindowManager.hide(TAG_DIALOG_WINDOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fields are cleared whatever the removals do, so a later onInitView always builds and
     * adds new views.
     */
    public void onDestroyAll() {
        try {
            FloatWindowManager.remove(TAG_OPT_WINDOW);
            FloatWindowManager.remove(TAG_TIP_WINDOW);
            FloatWindowManager.remove(TAG_DIALOG_WINDOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        autoOptView = null;
        autoTipView = null;
        autoDialogView = null;
    }

    /**
     * The overlays need a running accessibility service, whose context hosts them. Without one
     * this method returns and leaves every field as it was, so the show methods then act only on
     * windows already added.
     */
    public void onInitView() {
        ACService acService = ACHelper.get().getAcService();
        if (acService == null) {
            return;
        }
        ViewUtil.getScreenHeight();
        int screenWidth = ViewUtil.getScreenWidth();
        if (autoOptView == null) {
            // 操作栏
            autoOptView = new AutoOptView(acService);
            // Stops the scheduler and the watcher separately, each only if TaskManager currently
            // holds one. It then shows the same message as a toast, whether or not anything was
            // running.
            autoOptView.setOnClickStopTaskCallback(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    Map<String, String> paramsMap = new HashMap<>();
                    if (TaskManager.get().getTaskScheduler() != null) {
                        paramsMap.put("TaskScheduler", TaskManager.get().getTaskScheduler().getClass().getSimpleName());
                    }
                    if (TaskManager.get().getTaskScheduler() != null) {
                        TaskManager.get().stopTaskScheduler("操作已被手动停止");
                    }
                    if (TaskManager.get().getTaskWatcher() != null) {
                        TaskManager.get().stopTaskWatcher("操作已被手动停止");
                    }
                    ToastUtil.showToastMessage("操作已被手动停止");
                }
            });
            FloatWindowParams params = FloatWindowManager.newParams(acService);
            params.setTag(TAG_OPT_WINDOW);
            params.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            params.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            params.setX(0);
            // The vertical offset is the screen width less 280 dp as converted by ViewUtil. The
            // tip strip uses 230 dp, so the two offsets differ by 50 dp.
            params.setY(screenWidth - ViewUtil.dpToPx(280.0F));
            params.setGravity(0);
            params.setView(autoOptView);
            params.addToWindow();
        }

        if (autoTipView == null) {
            // 提示栏
            autoTipView = new AutoTipView(acService);
            FloatWindowParams params = FloatWindowManager.newParams(acService);
            params.setTag(TAG_TIP_WINDOW);
            params.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            params.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            params.setX(0);
            params.setY(screenWidth - ViewUtil.dpToPx(230.0F));
            params.setGravity(-1);
            params.setView(autoTipView);
            params.addToWindow();
        }

        if (autoDialogView == null) {
            // 对话框
            autoDialogView = new AutoDialogView(acService);
            FloatWindowParams params = FloatWindowManager.newParams(acService);
            params.setTag(TAG_DIALOG_WINDOW);
            params.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // The dialog matches the parent in both directions at position 0,0, so it covers the
            // whole screen. The root click in AutoDialogView then catches taps outside its
            // buttons.
            params.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            params.setX(0);
            params.setY(0);
            params.setGravity(0);
            params.setView(autoDialogView);
            params.addToWindow();
        }
    }

    /**
     * Both listeners are replaced on every call, so only the latest onRightClickCallback runs.
     * Each button first hides all three windows; the right one then runs the callback if it is not
     * null.
     */
    public void showDialogView(String content, String left, String right, DebouncingOnClickListener onRightClickCallback) {
        try {
            onInitView();
            // The dialog view is null here only when onInitView returned early for lack of a
            // service. The show below is still attempted, and any exception it throws is caught.
            if (autoDialogView != null) {
                autoDialogView.setTipInfo(content, left, right);
                autoDialogView.setOnLeftClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        hideAll();
                    }
                });
                autoDialogView.setOnRightClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        hideAll();
                        if (onRightClickCallback != null) {
                            onRightClickCallback.doClick(view);
                        }
                    }
                });
            }
            // The bar and the tip strip are hidden so that only the dialog shows while it waits
            // for a choice.
            try {
                FloatWindowManager.hide(TAG_OPT_WINDOW);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                FloatWindowManager.hide(TAG_TIP_WINDOW);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                FloatWindowManager.show(TAG_DIALOG_WINDOW);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The task-running layout: bar and tip strip shown, dialog hidden. onInitView shares a try
     * with the first show, so if it throws the bar is not shown, but the tip and dialog steps
     * still run.
     */
    public void showTaskTipView() {
        try {
            onInitView();
            FloatWindowManager.show(TAG_OPT_WINDOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FloatWindowManager.show(TAG_TIP_WINDOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FloatWindowManager.hide(TAG_DIALOG_WINDOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same as showTaskTipView, except that the tip strip is hidden, leaving only the operation
     * bar on screen.
     */
    public void showTaskTipView2() {
        try {
            onInitView();
            FloatWindowManager.show(TAG_OPT_WINDOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FloatWindowManager.hide(TAG_TIP_WINDOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FloatWindowManager.hide(TAG_DIALOG_WINDOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
