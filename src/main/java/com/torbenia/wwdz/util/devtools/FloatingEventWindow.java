/*
 * Shows a log overlay above other apps as two system windows: a small control bar anchored
 * bottom-left and a 300 dp log pane placed at the toolbar height. addFlag ORs log categories into
 * the static flags mask and calls show, which asks for the overlay permission if it is missing and
 * otherwise adds both windows once and sets started. appendLog drops messages until started, then
 * on the main thread appends only those whose type bit is set in flags. The bar's buttons hide or
 * re-add the pane, switch it between touch-through and touchable params, clear its text or
 * dismiss, which removes both windows, drops the views and flags and allows a fresh show.
 */
package com.torbenia.wwdz.util.devtools;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.AppContextHolder;
import com.torbenia.wwdz.util.ViewUtil;

public class FloatingEventWindow implements View.OnClickListener {

    /**
     * True while the log pane is attached; removeContentView, updateContentParams and
     * updateContentLayout act only when it is true.
     */
    private boolean visible = true;
    /**
     * Chooses the pane's params: false for the touch-through overlay params, true for the
     * touchable content params.
     */
    private boolean moveEnabled = false;

    private final WindowManager windowManager;
    /**
     * Kept in a field so the drag listener can shift and reapply the bar's position.
     */
    private LayoutParams operateParams;

    private final LayoutInflater inflater;

    private View operateView;
    private View contentView;
    private TextView contentText;
    private TextView hideButton;
    private TextView moveButton;
    private TextView clearButton;
    private TextView closeButton;
    private TextView dragButton;

    private boolean started = false;
    /**
     * Static, so the category mask belongs to the class rather than the instance; dismiss resets
     * it to 0.
     */
    private static int flags = 0;
    private static volatile FloatingEventWindow instance;

    /**
     * Lazily creates the single instance on first call; the Application from AppContextHolder must
     * be available by then.
     */
    public static FloatingEventWindow getInstance() {
        if (instance == null) {
            instance = new FloatingEventWindow();
        }
        return instance;
    }

    private FloatingEventWindow() {
        // Both come from the Application, so the windows and inflated views hold no Activity.
        windowManager = (WindowManager) AppContextHolder.getApplication().getSystemService(Context.WINDOW_SERVICE);
        inflater = LayoutInflater.from(AppContextHolder.getApplication());

        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
    }

    private void inflateContentView() {

        // Inflates the pane only once; the same view is reused across hide and show until dismiss
        // clears it.
        synchronized (this) {
            if (contentView == null) {
                contentView = inflater.inflate(R.layout.window_event_record_content, null, false);
                contentText = contentView.findViewById(R.id.content_tv);
                contentText.setMovementMethod(new ScrollingMovementMethod());
            }
        }
    }

    private LayoutParams createContentParams() {
        LayoutParams params = new LayoutParams();
        params.height = ViewUtil.dpToPx(300);
        params.width = LayoutParams.MATCH_PARENT;
        //更改一个特殊的type
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 the system-alert window type is used, on 26 and up the
            // application-overlay type; both need the overlay permission that show checks.
            params.type = LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            params.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        // With NOT_FOCUSABLE and NOT_TOUCH_MODAL below, the pane takes touches inside its bounds,
        // which ScrollingMovementMethod needs in order to scroll, and passes touches outside it to
        // whatever lies beneath.
        params.format = PixelFormat.TRANSPARENT;

        //设置可以响应点击事件
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_NOT_TOUCH_MODAL;

        //重力对齐方式
        params.gravity = Gravity.TOP | Gravity.LEFT;
        //起始位置
        params.x = 0;
        // The pane starts ViewUtil.toolbarHeight pixels below the top edge.
        params.y = ViewUtil.toolbarHeight;
        return params;
    }

    /**
     * Same size, type and position as createContentParams, but NOT_TOUCHABLE lets every touch fall
     * through, so the pane cannot be scrolled in this mode.
     */
    private LayoutParams createOverlayParams() {
        LayoutParams params = new LayoutParams();
        params.height = ViewUtil.dpToPx(300);
        params.width = LayoutParams.MATCH_PARENT;


        //更改一个特殊的type
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            params.type = LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            params.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        params.format = PixelFormat.TRANSPARENT;

        //不响应触摸事件，点击穿透到下层
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_NOT_TOUCHABLE;

        //重力对齐方式
        params.gravity = Gravity.TOP | Gravity.LEFT;
        //起始位置
        params.x = 0;
        params.y = ViewUtil.toolbarHeight;
        return params;
    }

    private LayoutParams createOperateParams() {
        LayoutParams params = new LayoutParams();
        // A 50 dp tall bar, only as wide as its buttons.
        params.height = ViewUtil.dpToPx(50);
        params.width = LayoutParams.WRAP_CONTENT;

        //更改一个特殊的type
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            params.type = LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            params.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        params.format = PixelFormat.TRANSPARENT;


        //设置可以响应点击事件
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE;

        //重力对齐方式
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        //起始位置
        params.x = 0;
        // With LEFT|BOTTOM gravity, x counts from the left edge and y from the bottom edge, so y =
        // 0 puts the bar at the bottom-left corner.
        params.y = 0;
        return params;
    }

    private void inflateOperateView() {
        synchronized (this) {
            if (operateView == null) {
                operateView = inflater.inflate(R.layout.window_event_record_operate, null, false);
                hideButton = operateView.findViewById(R.id.operate_hide_bt);
                moveButton = operateView.findViewById(R.id.operate_move_bt);
                clearButton = operateView.findViewById(R.id.operate_clear_bt);
                closeButton = operateView.findViewById(R.id.operate_close_bt);
                dragButton = operateView.findViewById(R.id.operate_drag_bt);
                hideButton.setOnClickListener(this);
                moveButton.setOnClickListener(this);
                clearButton.setOnClickListener(this);
                closeButton.setOnClickListener(this);
                dragButton.setOnClickListener(this);

                // The drag button carries both the shared click handler, which has no branch for
                // its id, and the touch listener that moves the bar.
                TouchDragListener onTouchListener = new TouchDragListener();
                dragButton.setOnTouchListener(onTouchListener);
            }
        }
    }

    // 返回true表示当前没有悬浮窗权限
    private boolean hasOverlayPermission() {
        // On API 23 and up the answer comes from Settings.canDrawOverlays; on 19 to 22 an op check
        // returning MODE_ERRORED counts as missing; below 19, or when the check throws, it returns
        // false and show goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return !Settings.canDrawOverlays(AppContextHolder.getApplication());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AppOpsManager appOpsMgr = (AppOpsManager) AppContextHolder.getApplication().getSystemService(Context.APP_OPS_SERVICE);
                try {
                    return appOpsMgr.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), AppContextHolder.getApplication().getPackageName()) == AppOpsManager.MODE_ERRORED;
                } catch (Exception e) {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Acts only on API 23 and up and only while the permission is still missing, opening this
     * package's overlay settings page from the top activity and printing any failure. Since show
     * returned before setting started, addFlag has to be called again after the user grants it.
     */
    private void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (!Settings.canDrawOverlays(AppContextHolder.getApplication())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + AppContextHolder.getApplication().getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityStack.getInstance().getTopActivity().startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The permission check comes first, so without permission nothing is added and started stays
     * false; started then stops the same views being added twice, and resetState makes every new
     * session start visible and in touch-through mode.
     */
    private void show() {
        if (hasOverlayPermission()) {
            showPermissionDialog();
            return;
        }
        if (started) {
            return;
        }
        started = true;
        resetState();
        addOperateView();
        addContentView();
    }

    public void appendLog(String log, int type) {
        //如果没有展示，直接过滤
        if (!started) {
            return;
        }
        // Posted to the main handler because the TextView may only be touched on the UI thread;
        // the null checks run there, so a dismiss in between, which nulls contentText, is seen.
        AppContextHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                // A message shows only when its type equals one FlagType bit and that bit is in
                // flags. Example: after addFlag(FlagType.log) flags is 1, so appendLog(msg, 1) is
                // shown while appendLog(msg, 16) is dropped; a type holding both bits, 17, matches
                // neither branch.
                if ((flags & FlagType.log) != 0 && FlagType.log == type && contentText != null) {
                    contentText.append(log + "\n");
                    contentText.append("--------------------------------------------------\n");
                }

                if ((flags & FlagType.r_v_p) != 0 && FlagType.r_v_p == type && contentText != null) {
                    contentText.append(log + "\n");
                    contentText.append("--------------------------------------------------\n");
                }

                // Scrolls so the bottom of the last line meets the view's bottom: text 900 px tall
                // in a 600 px view gives offset 300, and shorter text gives a negative offset
                // clamped to 0. getLayout is null before the first layout pass, so scrolling is
                // skipped then.
                if (contentText != null && contentText.getLayout() != null) {
                    // 滚动到最后一行
                    int offset = contentText.getLayout().getLineTop(contentText.getLineCount()) - contentText.getHeight();
                    contentText.scrollTo(0, Math.max(offset, 0));
                }
            }
        });

    }

    private void addContentView() {
        inflateContentView();
        // moveEnabled picks the params, so re-adding after a hide keeps the touch mode chosen
        // while hidden.
        LayoutParams params = moveEnabled ? createContentParams() : createOverlayParams();
        windowManager.addView(contentView, params);
    }

    private void addOperateView() {
        inflateOperateView();
        operateParams = createOperateParams();

        windowManager.addView(operateView, operateParams);
    }

    private void showPermissionDialog() {
        if (ActivityStack.getInstance().getTopActivity() != null) {
            CommonDialog commonDialog = CommonDialog.newInstance();
            commonDialog.setTitle("权限提示");
            commonDialog.setBodyText("实时显示弹窗需要悬浮窗权限，请检查并前往允许");
            commonDialog.setLeftButtonText("取消");
            commonDialog.setRightButtonText("前往设置");
            commonDialog.setRightClickListener(this :: onPermissionConfirm);
            commonDialog.showDialog(ActivityStack.getInstance().getTopActivity());
        }
    }

    private void onPermissionConfirm(View view) {
        requestOverlayPermission();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.operate_hide_bt) {
            // removeContentView checks visible, so it must run before visible flips to false.
            if (visible) {
                removeContentView();
                hideButton.setText("显示");
            } else {
                hideButton.setText("隐藏");
                addContentView();
            }
            visible = !visible;
        } else if (v.getId() == R.id.operate_move_bt) {
            // While hidden only the flag flips, since both update methods return early; the pane
            // then gets the matching params when it is re-added.
            if (moveEnabled) {
                moveButton.setText("移动");
                updateContentLayout();
            } else {
                updateContentParams();
                moveButton.setText("禁止");
            }
            moveEnabled = !moveEnabled;

        } else if (v.getId() == R.id.operate_clear_bt) {
            contentText.setText("");
        } else if (v.getId() == R.id.operate_close_bt) {
            dismiss();
        }
    }

    private void updateContentParams() {
        if (!visible) {
            return;
        }
        windowManager.updateViewLayout(contentView, createContentParams());
    }

    private void updateContentLayout() {
        if (!visible) {
            return;
        }
        windowManager.updateViewLayout(contentView, createOverlayParams());
    }

    private void removeContentView() {
        if (contentView != null && visible) {
            windowManager.removeView(contentView);
        }
    }

    private void removeOperateView() {
        // Cleared before removal so later removeContentView or update calls do nothing.
        visible = false;
        if (operateView == null) {
            return;
        }
        windowManager.removeView(operateView);
    }

    private void dismiss() {
        // The pane is removed first because removeContentView still needs visible, which
        // removeOperateView then sets false; started = false at the end lets the next addFlag add
        // fresh windows.
        removeContentView();
        removeOperateView();
        contentText = null;
        hideButton = null;
        moveButton = null;
        clearButton = null;
        closeButton = null;
        dragButton = null;
        flags = 0;
        clearViews();
        started = false;
    }

    private void clearViews() {
        operateView = null;
        contentView = null;
    }

    private void resetState() {
        visible = true;
        moveEnabled = false;
    }

    public void addFlag(int flags) {
        FloatingEventWindow.flags = FloatingEventWindow.flags | flags;
        show();
    }

    private class TouchDragListener implements View.OnTouchListener {

        float downX, downY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // getAction is used unmasked; only down and move are handled, and down just records
            // the reference point.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                downY = event.getRawY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                LayoutParams customViewParams = operateParams;
                float offsetX = event.getRawX() - downX;
                float offsetY = event.getRawY() - downY;
                // Each move applies the change since the previous event and then resets the
                // reference point, so the bar follows the finger. With bottom gravity y grows
                // upward: a finger moving 20 px down gives offsetY 20 and y drops by 20, moving
                // the bar down.
                customViewParams.x += (int) offsetX;
                //y轴相反
                customViewParams.y -= (int) offsetY;
                windowManager.updateViewLayout(operateView, customViewParams);
                downY = event.getRawY();
                downX = event.getRawX();
            }
            // Returning false leaves the event to the view, so its own click handling still runs.
            return false;
        }
    }

    /**
     * Bit values for flags and for appendLog's type: log is 1 and r_v_p is 16, so they can be
     * combined with |.
     */
    static class FlagType {
        static final int log = 1;
        static final int r_v_p = 1 << 4;
    }
}
