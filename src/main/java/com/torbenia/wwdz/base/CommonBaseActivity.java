/*
 * Base activity that parses its launching route into mParams, locks portrait mode, inflates and
 * binds the subclass layout and sets up a transparent status bar before the subclass hooks run.
 * onCreate calls onPreInit, handleIntent, getLayoutId, initView, initStatusBar, initToolBar and
 * registerEventBus in that order, and onNewIntent parses the route again. A preJumpUrl taken from
 * the route parameters is opened when the user goes back or the activity finishes. The static
 * backed flag records that the app went to the background and is handed to onReturnFromBackground
 * on restart. Cleanup runs once: in onStop when finishing, otherwise in onDestroy.
 */
package com.torbenia.wwdz.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import butterknife.ButterKnife;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.util.Urls;
import com.torbenia.wwdz.dialog.LoadingDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.AppUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.statebar.StatusBarHelper;
import com.torbenia.wwdz.view.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CommonBaseActivity extends SwipeBackActivity {
    public static final String TAG = "ActivityLife";
    /**
     * Route parameter key that holds the URL to open when leaving this activity.
     */
    public static final String BACK_URL = "preJumpUrl";
    public static final int PERMISSIONS_REQUEST = 0x2;
    // 是否已经跳到后台
    private static boolean backed = false;
    private LoadingDialog progressDialog = null;
    /**
     * 上下文对象
     */
    public Context mContext;
    /**
     * Pending callbacks and messages are removed in releaseResources.
     */
    public Handler mHandler = new Handler();
    /**
     * 参数 存储跳转到此Activity携带的参数
     */
    public ArrayMap<String, String> mParams = new ArrayMap<>();
    /**
     * 是否接收通知 在需要接收通知的Activity设置此标识位
     */
    private boolean receiver = false;
    /**
     * Set in onStop when the activity is finishing, so onDestroy does not release resources a
     * second time.
     */
    private boolean isFinish = false;
    /**
     * Set from the route by resolvePreJumpUrl or through setPreJumpUrl; routed to by finish and
     * onBackPressed.
     */
    private String preJumpUrl;
    /**
     * True between onStart and onStop; exposed through isActive.
     */
    private boolean isRunStatus;
    /**
     * True from onSaveInstanceState or onStop until the next onStart or onResume; back presses are
     * ignored while it is set.
     */
    private boolean isStopped;

    @SuppressLint("SourceLockedOrientationActivity")
    private void lockPortrait() {
        // Also registers this activity with ActivityStack; releaseResources removes it again.
        ActivityStack.getInstance().push(this);
        //屏幕方向 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private boolean canCreate(Bundle args) {
        // Always true, so onCreate never stops early here.
        return true;
    }

    /**
     * 预先跳转的url
     *
     * @param preJumpUrl 通过Activity跳转参数携带
     */
    private void resolvePreJumpUrl(String preJumpUrl) {
        // An empty route leaves any existing preJumpUrl untouched.
        if (TextUtils.isEmpty(preJumpUrl))
            return;
        /**
         * 处理这种格式的参数
         * appUrl=zdwh/wwdz/webview/share?
         */
        if (preJumpUrl.startsWith("zdwh://wwdz/webview")) {
            if (mParams != null && mParams.containsKey("appUrl")
                    && ValueUtils.isNotEmptyText(mParams.get("appUrl"))) {
                preJumpUrl = mParams.get("appUrl");
                SimpleArrayMap<String, String> encodeParamsByUri = Urls.getEncodeParamsByUri(preJumpUrl);
                if (encodeParamsByUri != null && !encodeParamsByUri.isEmpty()) {
                    this.preJumpUrl = encodeParamsByUri.get(BACK_URL);
                }
                return;
            }
        }
        // Any other route takes preJumpUrl from its own parameters; a missing key sets it to null.
        this.preJumpUrl = mParams.get(BACK_URL);
    }

    //处理spm参数，把spm参数设置到intent中去
    private void applySpmParam() {
        if (mParams == null || !mParams.containsKey("spm")) {
            return;
        }
        // Copying spm into the current Intent lets later readers of getIntent extras see it;
        // errors are only logged.
        try {
            String spm = mParams.get("spm");
            if (!TextUtils.isEmpty(spm)) {
                Intent intent = getIntent();
                if (intent != null) {
                    intent.putExtra("spm", spm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLightStatusBarIcons() {
        // setSystemUiVisibility replaces the whole flag set. initStatusBar calls this last, so on
        // API 23 and up it drops the LAYOUT_STABLE flag that setStatusBar set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//api23时，深色图标
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    private void releaseResources() {
        // EventBus is unregistered only when the subclass enabled it, and all pending Handler work
        // is dropped; the finally block removes the activity from ActivityStack even if either
        // step throws.
        try {
            if (isEventBusEnabled()) {
                EventBusUtils.unregister(this);
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ActivityStack.getInstance()
                    .remove(this);
        }
    }

    protected String getRouteUrl(Intent intent) {
        String routeUrl = null;
        // The Intent's data URI takes precedence over the ORIGINAL_ROUTER_PATH extra; a null
        // Intent or neither source gives null.
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                routeUrl = uri.toString();
            } else {
                routeUrl = intent.getStringExtra("ORIGINAL_ROUTER_PATH");
            }
        }
        return routeUrl;
    }

    protected void registerEventBus() {
        if (isEventBusEnabled()) {
            EventBusUtils.register(this);
        }
    }

    protected void handleIntent(Intent intent) {
        String url = getRouteUrl(intent);
        // mParams is replaced only when a route URL exists, otherwise the previous parameters
        // stay, which matters on onNewIntent. resolvePreJumpUrl runs afterwards because it reads
        // them.
        if (!TextUtils.isEmpty(url)) {
            mParams = (ArrayMap<String, String>) Urls.getEncodeParams(url, true);
            applySpmParam();
        }
        resolvePreJumpUrl(url);
    }

    @Override
    public void finish() {
        // Routes to preJumpUrl before finishing, on every finish call, including the one from
        // onCreate's error path.
        if (!TextUtils.isEmpty(preJumpUrl))
            RouteUtils.route(this, preJumpUrl);
        super.finish();
    }

    /**
     * 对Resources不做特殊处理
     */
    @Override
    public Resources getResources() {
        return super.getResources();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            // Dismiss failures are logged and the reference is cleared anyway, so the next
            // showProgressDialog creates a new dialog.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }

    protected boolean isEventBusEnabled() {
        // Subclasses return true to have registerEventBus register the activity and
        // releaseResources unregister it.
        return false;
    }

    public abstract int getLayoutId();

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        // Order matters: setLightStatusBarIcons runs last and sets the final system UI flags.
        initStatusBarHelper();
        setStatusBar();
        setLightStatusBarIcons();
    }

    protected void onReturnFromBackground(boolean backed) {

    }

    public boolean isActive() {
        return isRunStatus;
    }

    public boolean isInBackground() {
        return backed;
    }

    protected void keepScreenOn() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void adjustForStatusBar(final View statusBarContainer) {
        ViewUtil.setViewHeightToStatusBar(statusBarContainer);
    }

    @Override
    public void onBackPressed() {
        // Ignored while stopped or after the state has been saved.
        if (isStopped)
            return;
        // preJumpUrl is cleared after routing, so a later finish call does not route to it again.
        if (!TextUtils.isEmpty(preJumpUrl)) {
            RouteUtils.route(this, preJumpUrl);
            preJumpUrl = null;
        }
        try {
            // If the framework throws IllegalStateException, the activity is finished directly
            // instead.
            super.onBackPressed();
        } catch (IllegalStateException e) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // The title feature is requested before setContentView, as Android requires; any
            // exception anywhere in this setup finishes the activity.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            if (!canCreate(savedInstanceState)) {
                return;
            }
            mContext = this;
            isStopped = false;
            onPreInit();
            // The route is parsed before the layout and initView, so subclasses can read mParams
            // there.
            handleIntent(getIntent());
            lockPortrait();

            int layoutId = getLayoutId();
            // A layout id of zero or less skips inflation, but ButterKnife binding and initView
            // still run; an inflation failure is only logged.
            if (layoutId > 0) {
                try {
                    setContentView(getLayoutId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ButterKnife.bind(this);
            initView();
            initStatusBar();
            initToolBar();
            registerEventBus();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
        // Resources are released here only if onStop did not already release them while finishing.
        if (!isFinish) {
            releaseResources();
        }
    }

    protected void onPreInit() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage msg) {
        // Delivered on the main thread while registered; null messages are dropped before
        // receiveEvent.
        if (msg != null) {
            receiveEvent(msg);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new Intent replaces mParams and preJumpUrl only when it carries a route.
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //从后台回来触发相关事务
        onReturnFromBackground(backed);
        if (backed) {
            backed = false;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStopped = false;

        // The login hook fires once: after toggleReceiveLoginEventbus(true), the next resume calls
        // handleReceiveLoginSuccess if the subclass opts in, then resets the flag either way.
        if (receiver) {
            if (needHandleLoginSuccessBroadcast()) {
                handleReceiveLoginSuccess();
            }
            receiver = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isStopped = true;
    }

    @Override
    protected void onStart() {
        isRunStatus = true;
        super.onStart();
        isStopped = false;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventMessage msg) {
        // Sticky messages go to onStickyMessage, not receiveEvent.
        if (msg != null) {
            onStickyMessage(msg);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
        isRunStatus = false;
        // Any activity that stops while the app is no longer in the foreground sets the shared
        // background flag.
        if (!AppUtils.isAppInForeground(this)) {
            backed = true;
        }
        // When finishing, cleanup runs now and isFinish keeps onDestroy from repeating it.
        if (isFinishing()) {
            isFinish = true;
            releaseResources();
        }
    }

    /**
     * 接收EventMessage
     *
     * @param msg
     */
    protected void onMessage2(EventMessage msg) {

    }

    protected void onStickyMessage(EventMessage msg) {

    }

    protected void adjustForNavigationBar(View statusBarContainer) {
        ViewUtil.addStatusBarTopMargin(statusBarContainer);
    }

    protected void initStatusBarHelper() {
        StatusBarHelper.init(this);
    }

    public abstract void initToolBar();

    public abstract void initView();

    public void setPreJumpUrl(String preJumpUrl) {
        this.preJumpUrl = preJumpUrl;
    }

    /**
     * 状态栏颜色设置 默认透明,需要在其他Activity设置成其他颜色，重写此方法
     */
    protected void setStatusBar() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        // From Lollipop on, the layout extends under a transparent status bar drawn by the app; on
        // KitKat only the translucent status flag is added to the window attributes.
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();

            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    /**
     * 展示通用loading
     */
    public void showProgressDialog() {
        // Uses a default waiting message and a cancelable dialog.
        showProgressDialog("请稍后...", true);
    }

    protected void receiveEvent(EventMessage msg) {
    }

    /**
     * 是否需要处理登录成功广播
     *
     * @return
     */
    public boolean needHandleLoginSuccessBroadcast() {
        return false;
    }

    /**
     * 处理登录成功操作 子类继承实现
     */
    public void handleReceiveLoginSuccess() {

    }

    public void toggleReceiveLoginEventbus(boolean receive) {
        // Read and cleared at the next onResume.
        this.receiver = receive;
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        // Does nothing once the activity is finishing or destroyed, or has no window.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (getWindow() == null || getWindowManager() == null) {
            return;
        }
        try {
            // A dialog that is already showing only gets the new message; the cancelable argument
            // is not applied to it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.updateMessage(message);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Otherwise a new dialog is created and kept for hideProgressDialog.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = LoadingDialog.showWithMessage(this, message, cancelable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
