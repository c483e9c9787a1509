/*
 * Runs the launch screen: it shows the privacy dialog when needed, checks the safe-mode
 * conditions, then hands off to the ad controller and finally starts one of two main screens.
 * Control flows onCreate → checkSafeMode → (showPrivacyDialog →) initAfterPrivacy or
 * startBasicMode → checkPhonePermission → launchAfterPermission → fetchFangzhouMode →
 * toCheckToActivity, whose ad callbacks end in jumpToMain or a direct start. State is shared
 * through static fields on other classes: AdSwitch.enabled picks MainNewActivity or MainActivity,
 * and pending push messages and scheme URLs wait in static slots until dispatchPendingJump
 * consumes and clears them. adController must exist before toCheckToActivity runs, so only the two
 * init paths may lead there.
 */
package com.torbenia.wwdz.ui.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.auth.R;
import com.torbenia.tracker.interfaces.IPageDataTrack;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.PrivacyDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.AdMultiImageActivity;
import com.torbenia.wwdz.ui.AppUpdateActivity;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.SchemeJumpActivity;
import com.torbenia.wwdz.ui.account.direct.AlyLoginHelper;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.goods.model.FangzhouModelBean;
import com.torbenia.wwdz.ui.goods.service.IGoodsService;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.me.dialog.PermissionTipCommonDialog;
import com.torbenia.wwdz.ui.push.bean.PushMsgBean;
import com.torbenia.wwdz.ui.push.receiver.NotificationClickReceiver;
import com.torbenia.wwdz.ui.push.receiver.PushJumpHelper;
import com.torbenia.wwdz.ui.share.ShareConfigManager;
import com.torbenia.wwdz.ui.splash.ad.AdController;
import com.torbenia.wwdz.ui.splash.ad.AdListener;
import com.torbenia.wwdz.ui.splash.ad.AdState;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.ui.splash.model.AdResourceModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.DeliveryReporter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SDKUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.WwdzDeviceUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.safemode.SafeModeActivity;
import com.torbenia.wwdz.util.safemode.SafeModeManager;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.netcache.CacheRecord;
import com.torbenia.wwdz.wwdznet.netcache.NetCache;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动页：隐私协议弹窗、安全模式检查、开屏广告及跳转首页。
 */
@Route(path = "/app/splash")
public class SplashActivity extends AppCompatActivity implements IPageDataTrack {

    /**
     * Taken at the very start of onCreate; jumpToMain subtracts it to report launch duration when
     * no ad was shown.
     */
    private long startTime;
    private AdController adController;
    /**
     * Only created when the user is not logged in; its presence also changes the exit animation in
     * finish and makes jumpToMain wait for the login screen instead of opening the main screen.
     */
    private AlyLoginHelper aliLoginHelper;
    /**
     * Push payload parsed from the launch intent in initPushAndAccount; preferred over the
     * receiver's pending message only when pushIntType is 99.
     */
    private PushMsgBean pushMsgBean;
    private int pushIntType;

    PermissionTipCommonDialog permissionTipDialog;

    /**
     * Replaces any tip already showing with a new one that explains why the requested permissions
     * are needed; it stays up until onRequestPermissionsResult dismisses it.
     */
    private void showPermissionTip(String[] permissions) {
        if (permissionTipDialog != null) {
            permissionTipDialog.dismiss();
        }
        permissionTipDialog = PermissionTipCommonDialog.newInstance(ValueUtils.joinStrings(permissions));
        if (permissionTipDialog != null) {
            // With a null or empty array nothing is shown, though the new dialog instance is still
            // kept in the field.
            if (permissions != null && permissions.length != 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    String s = PermissionUtil.getPermissionDescription(permission);
                    // Skips empty descriptions and any text already present, so two permissions
                    // sharing one description add it only once.
                    if (!TextUtils.isEmpty(s) && !builder.toString().contains(s)) {
                        builder.append(s);
                    }
                }
                // Drops the final character of the joined descriptions before use.
                String appendStr = builder.substring(0, builder.length() - 1);
                permissionTipDialog.setContent(appendStr);
                permissionTipDialog.show(this);
            }
        }
    }

    /**
     * Runs after a main screen is started or found running; a pending notification click takes
     * priority over a stored scheme URL, and each static slot is cleared after use so the jump
     * happens only once.
     */
    private void dispatchPendingJump() {
        PushMsgBean pending = NotificationClickReceiver.pendingMessage;
        if (pending != null) {
            // The intent's own push payload wins when its intType is 99; otherwise the receiver's
            // pending message is used.
            PushMsgBean toDispatch = (pushMsgBean != null && pushIntType == 99) ? pushMsgBean : pending;
            PushJumpHelper.dispatchClick(this, toDispatch, false);
            NotificationClickReceiver.pendingMessage = null;
        } else if (!TextUtils.isEmpty(SchemeJumpActivity.mJumpUrl)) {
            SchemeUtil.openUrl(this, SchemeJumpActivity.mJumpUrl);
            SchemeJumpActivity.mJumpUrl = null;
        }
    }

    /**
     * Reads the cached first-page response from NetCache and parses it into the static
     * cacheResponse of whichever main screen is about to start, so it can render before its own
     * request returns.
     */
    private void prefetchFirstPage() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("baShuNew", 1);
            // The cache lookup key includes these parameters, so they must match the ones the
            // first-page request sends or the query finds nothing.
            if (ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null &&
                    ConfigUtil.getInstance().getConfigBean().getAndroidAb().getNotNeedCategory() != null) {
                map.put("notNeedCategory", ConfigUtil.getInstance().getConfigBean().getAndroidAb().getNotNeedCategory());
            }
            CacheRecord query = NetCache.getInstance().query("/facade/app/first/page/indexV4",
                    NetCache.getInstance().buildParams(map));
            if (query != null && !TextUtils.isEmpty(query.getResponseData())) {
                Type type = new TypeToken<WwdzNetResponse<List<VIPSelectedHeaderParentBaseModel>>>() {
                }.getType();
                // Must agree with the branch in jumpToMain, which uses the same flag to choose the
                // screen.
                if (AdSwitch.enabled) {
                    MainNewActivity.cacheResponse = GsonUtil.getGson().fromJson(query.getResponseData(), type);
                } else {
                    MainActivity.cacheResponse = GsonUtil.getGson().fromJson(query.getResponseData(), type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether to ask for phone-state and storage permissions before continuing; every
     * branch ends in launchAfterPermission, either now or after a dialog or the permission result.
     */
    private void checkPhonePermission() {
        String manufacturer = Build.MANUFACTURER;
        boolean isHuawei = manufacturer.toUpperCase().contains("HUAWEI") || Build.BRAND.equals("Huawei") || Build.BRAND.equals("HONOR");
        boolean isXiaoMi = manufacturer.equalsIgnoreCase("xiaomi");
        // Devices below Android 6.0 and the brands matched above skip the prompt entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isHuawei || isXiaoMi) {
            launchAfterPermission();
            return;
        }
        // A missing value reads as 0, so the first launch always passes the interval check below.
        Long aLong = PreferenceUtil.getInstance().getLongOrDefault("phone_permission_time", 0L);
        // 距上次提示超过两天才再次提示
        if (aLong != null && System.currentTimeMillis() - aLong > 172800000) {
            String[] permissions =
                    {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (PermissionUtil.hasAllPermissions(this, permissions)) {
                launchAfterPermission();
            } else {
                WwdzNewTipsDialog.newInstance()
                        .setContent("感谢授权\n乐藏集将为您展示优质商品")
                        .setGravity(Gravity.START)
                        .setLeftAction("取消")
                        .setLeftActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                            @Override
                            public void onClick(WwdzNewTipsDialog dialog) {
                                // Cancelling still continues the launch, just without the
                                // permissions.
                                launchAfterPermission();
                            }
                        })
                        .setCommonAction("确认")
                        .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                            @Override
                            public void onClick(WwdzNewTipsDialog dialog) {
                                showPermissionTip(permissions);
                                // Request code 1002 is what onRequestPermissionsResult waits for
                                // before continuing the launch.
                                SplashActivity.this.requestPermissions(permissions, 1002);
                            }
                        }).show(this);
            }
            // The timestamp is saved even when all permissions were already granted, which also
            // restarts the two-day wait.
            PreferenceUtil.getInstance().putLong("phone_permission_time", System.currentTimeMillis());
        } else {
            launchAfterPermission();
        }
    }

    /**
     * Adds the dialog through a fragment transaction; agreeing stores the choice and runs the full
     * init, while disagreeing opens a second dialog offering basic mode or another look at the
     * policy.
     */
    private void showPrivacyDialog() {
        // The dialog can be reopened from the nested dialog's callback, possibly after the
        // activity is gone.
        if (isDestroyed()) {
            return;
        }
        PrivacyDialog privacyDialog = PrivacyDialog.newInstance();
        privacyDialog.setListener(new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
                privacyDialog.dismissAllowingStateLoss();
                initAfterPrivacy();
            }

            @Override
            public void onDisagree() {
                privacyDialog.dismissAllowingStateLoss();
                WwdzCommonDialog.newInstance()
                        .setContent("您需要同意本隐私保护政策才能更好的使用乐藏集\n" +
                                "若您不同意本隐私保护政策，仅可使用基础功能")
                        .setLeftAction("不同意并使用")
                        .setLeftActionListener(new WwdzCommonDialog.ActionClickListener() {
                            @Override
                            public void onClick(WwdzCommonDialog dialog) {
                                PreferenceUtil.getInstance().putBoolean("privacy_agree", false);
                                privacyDialog.dismissAllowingStateLoss();
                                startBasicMode();
                            }
                        }).setCanCancel(false).setCanDismissOutSide(false)
                        .setCommonActionColor(Color.parseColor("#EA3131"))
                        .setCommonAction("查看协议")
                        .setCommonActionListener(new WwdzCommonDialog.ActionClickListener() {
                            @Override
                            public void onClick(WwdzCommonDialog dialog) {
                                // Reopens this same dialog; the user can loop between the two
                                // dialogs until choosing one way or the other.
                                showPrivacyDialog();
                            }
                        }).show(SplashActivity.this);
            }
        });
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(privacyDialog, "PrivacyDialog");
        // Allowing state loss lets the dialog be added even after the activity state has been
        // saved, at the price of the transaction possibly being dropped.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Full startup once privacy is accepted: SDKs and device id first, then ads, login, tracking
     * and config.
     */
    private void initAfterPrivacy() {
        SDKUtil.getInstance().onPrivacyAgreed();
        WwdzDeviceUtils.setMiitDeviceOaid(App.getInstance());
        adController = new AdController(this);
        initAdState();
        warmUpDecorView();
        initAliLogin();
        reportSplashShow();
        loadAppConfig();
        resetFontScale();
        // If a main screen is already running, isMainAlreadyRunning dispatches any pending jump
        // and finishes this activity, so the permission and ad flow is skipped.
        if (!isMainAlreadyRunning()) {
            checkPhonePermission();
        }
    }

    /**
     * Shared exit of every permission branch; it refreshes push and account data, then either
     * waits for the server mode or continues at once using the stored one.
     */
    private void launchAfterPermission() {
        reportConfigServiceTime();
        initPushAndAccount();
        if (aliLoginHelper != null) {
            // Pauses the login helper so it does not show its screen during the ad.
            aliLoginHelper.onPause();
        }
        String fangzhouMode = PreferenceUtil.getInstance().getStringOrDefault("key_fangzhou_mode", "-1");
        // "-1" means no mode was ever stored, so the launch waits 2500 ms and lets the server
        // answer decide AdSwitch before going on; once a mode is stored the request only refreshes
        // it for the next launch.
        if (TextUtils.equals(fangzhouMode, "-1")) {
            Log.e("hanxiao", "延迟500ms启动");
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchFangzhouMode(true);
                }
            }, 2500);
        } else {
            Log.e("hanxiao", "未延迟，正常启动");
            fetchFangzhouMode(false);
            toCheckToActivity();
        }
    }

    /**
     * Reduced startup for users who declined the policy: no login helper, no permission prompt, no
     * running-main check and a lite SDK init, going straight to the ad flow.
     */
    private void startBasicMode() {
        adController = new AdController(this);
        initAdState();
        warmUpDecorView();
        reportSplashShow();
        loadAppConfig();
        resetFontScale();
        // Passing false means the server answer is only stored; this launch continues without
        // waiting for it.
        fetchFangzhouMode(false);
        SDKUtil.getInstance().onPrivacyAgreedLite();
        toCheckToActivity();
    }

    /**
     * Returns false after starting a recovery or update screen and finishing this one; onCreate
     * then stops.
     */
    private boolean checkSafeMode() {
        if (SafeModeManager.checkSdkCrash()) {
            SafeModeManager.reportSafeModeEvent("触发sdk崩溃条件");
            SafeModeActivity.launch(this, false);
            finish();
            return false;
        }
        // The SDK crash state is reset only once the first check passes, so a triggering state is
        // kept while the safe-mode screen handles it.
        SafeModeManager.resetSdkCrash();
        if (SafeModeManager.isAbnormalExit()) {
            SafeModeManager.reportSafeModeEvent("触发crash超标条件");
            SafeModeActivity.launch(this);
            finish();
            return false;
        }
        if (SafeModeManager.isShowTips()) {
            SafeModeManager.reportSafeModeEvent("触发配置升级条件");
            AppUpdateActivity.launch(this, true);
            AppUpdateActivity.recordUpdateTips();
            finish();
            return false;
        }
        return true;
    }

    /**
     * The first call ever refreshes the ad data and marks that done; later calls save the local
     * config only for logged-in users whose community flag is still unset.
     */
    private void initAdState() {
        if (!PreferenceUtil.getInstance().getBooleanOrDefault("bkey_ad_multi", false)) {
            adController.refreshAdData();
            PreferenceUtil.getInstance().putBoolean("bkey_ad_multi", true);
        } else {
            if (AccountUtil.isLogin() && !PreferenceUtil.getInstance().getBooleanOrDefault("bkey_ad_comminuty", false)) {
                adController.saveLocalConfig();
            }
        }
        // Set on every call, including the first.
        PreferenceUtil.getInstance().putBoolean("bkey_ad_comminuty", true);
    }

    /**
     * Requests the mode from the server; with isDelayed the launch continues only from inside the
     * callbacks, on success or failure alike, so toCheckToActivity still runs when the request
     * fails.
     */
    private void fetchFangzhouMode(final boolean isDelayed) {
        String mode = PreferenceUtil.getInstance().getStringOrDefault("key_fangzhou_mode", "-1");
        // A stored "0" turns the switch off before the request; a stored "1" leaves
        // AdSwitch.enabled as it already is.
        if (TextUtils.equals(mode, "0")) {
            AdSwitch.enabled = false;
        }
        Map<String, Object> params = new HashMap<>();
        WwdzNet.getInstance().createService(IGoodsService.class).getFangModel(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<FangzhouModelBean>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<FangzhouModelBean> bean) {
                        if (isDelayed) {
                            toCheckToActivity();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<FangzhouModelBean> bean) {
                        if (isDelayed) {
                            // Only a delayed launch applies the server value to this run;
                            // otherwise it is used on the next launch through the stored string.
                            AdSwitch.enabled = bean.getData().getFangzhouModel();
                            toCheckToActivity();
                        }
                        PreferenceUtil.getInstance().putString("key_fangzhou_mode",
                                bean.getData().getFangzhouModel() ? "1" : "0");
                    }
                });
    }

    /**
     * addSplash is true when no ad was available, so the launch time is reported only then.
     */
    private void jumpToMain(final boolean addSplash) {
        if (addSplash) {
            TrackUtil.get().report().uploadCustomizeTimeConsumeLaunched(System.currentTimeMillis() - startTime);
        }
        // With a pending login and accepted privacy the helper's own screen takes over; this
        // activity finishes when that screen is dismissed, and no main screen is started here.
        if (aliLoginHelper != null && SDKUtil.getInstance().isPrivacyAgreed()) {
            aliLoginHelper.setLoginCallback(new AlyLoginHelper.AlyLoginCallback() {
                @Override
                public void onLoginDismissed() {
                    DeliveryReporter.reportFirstOpen(SplashActivity.this, "Login");
                    finish();
                }
            });
            return;
        }
        // Must run before the main screen starts so its static cache is filled in time.
        prefetchFirstPage();
        if (AdSwitch.enabled) {
            ActivityUtils.startActivity(new Intent(this, MainNewActivity.class));
        } else {
            ActivityUtils.startActivity(new Intent(this, MainActivity.class));
        }
        dispatchPendingJump();
        finish();
    }

    /**
     * Posts an empty runnable to the decor view's message queue; nothing else happens when it
     * runs.
     */
    private void warmUpDecorView() {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Forces the font scale back to 1.0 regardless of the system font size; with density 3.0 the
     * scaled density becomes 3.0 × 1.0 = 3.0.
     */
    private void resetFontScale() {
        try {
            Configuration configuration = getResources().getConfiguration();
            configuration.fontScale = 1.0f;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
            getResources().updateConfiguration(configuration, displayMetrics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAliLogin() {
        try {
            if (AccountUtil.isNotLogin()) {
                aliLoginHelper = new AlyLoginHelper(true);
                aliLoginHelper.onAttach(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also records a pending push message for the specific push action; returns true, after
     * dispatching and finishing, only when a main screen instance already exists.
     */
    private boolean isMainAlreadyRunning() {
        try {
            Bundle extras = getIntent().getExtras();
            // Missing extras raise an exception here, which is caught and leads to false.
            if (TextUtils.equals(getIntent().getAction(), "android.intent.action.oppopush")) {
                NotificationClickReceiver.pendingMessage = GsonUtil.fromJson2(extras.getString("stringType"),
                        PushMsgBean.class);
            }
            if (MainActivity.getInstance() != null || MainNewActivity.getInstance() != null) {
                dispatchPendingJump();
                finish();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void loadAppConfig() {
        try {
            ConfigUtil.getInstance().loadAllAppConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracking data is refreshed now and the splash-show event is uploaded 100 ms later on the
     * main thread.
     */
    private void reportSplashShow() {
        try {
            TrackUtil.get().refreshSpecData(this);
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TrackUtil.get().report().uploadSplashShow();
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportConfigServiceTime() {
        try {
            TrackUtil.get().configServiceTime();
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills pushMsgBean and pushIntType from the launch extras for dispatchPendingJump; any parse
     * failure is ignored and leaves them unset.
     */
    private void initPushAndAccount() {
        try {
            ShareConfigManager.getInstance().loadShareResource();
            AccountUtil.getInstance().refreshToken2();
            if (getIntent() != null && getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                String stringType = extras.getString("stringType");
                pushMsgBean = new Gson().fromJson(stringType, PushMsgBean.class);
                pushIntType = extras.getInt("intType");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The exit animation depends on whether a login helper was created.
     */
    @Override
    @SuppressLint("PrivateResource")
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.abc_fade_in,
                aliLoginHelper != null ? R.anim.splash_activity_anim : R.anim.abc_fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Layout is set before the window flags below adjust the bars.
        setContentView(2131494112);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Nothing else runs when a safe-mode or update screen was started instead.
        if (!checkSafeMode()) {
            return;
        }
        if (SDKUtil.getInstance().isPrivacyAgreed()) {
            initAfterPrivacy();
        } else {
            showPrivacyDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("启动日志", "SplashActivity onDestroy...");
        try {
            getWindow().setBackgroundDrawable(null);
        } catch (Exception ignored) {
        }
    }

    /**
     * The tip dialog is dismissed for every result; request 1002 continues the launch whether or
     * not the permissions were granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (permissionTipDialog != null) {
                permissionTipDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        if (requestCode == 1002) {
            launchAfterPermission();
        }
    }

    /**
     * Writes the delay flag onto the main screen chosen by the same switch jumpToMain uses.
     */
    public void setMainNeedDelay(boolean needDelay) {
        if (AdSwitch.enabled) {
            MainNewActivity.needDelay = needDelay;
        } else {
            MainActivity.needDelay = needDelay;
        }
    }

    /**
     * Needs adController set by initAfterPrivacy or startBasicMode; registers the listener before
     * startAd so no callback is missed, and every ad outcome ends by leaving this screen.
     */
    public void toCheckToActivity() {
        adController.setListener(new AdListener() {

            @Override
            public void onAdAvailable(boolean available) {
                long endTime = System.currentTimeMillis();
                Log.e("SplashActivity", "toActivity endTime = " + endTime);
                // When no ad is available the launch time is reported in jumpToMain.
                jumpToMain(!available);
            }

            @Override
            public void onImageClick(AdResourceModel.DetailBean detail) {
                setMainNeedDelay(true);
                // With no target URL an ad click behaves like a normal jump; with one, the main
                // screen opens that URL and the prefetch and pending-push steps of jumpToMain are
                // skipped.
                if (TextUtils.isEmpty(detail.getJumpUrl())) {
                    jumpToMain(false);
                } else {
                    if (AdSwitch.enabled) {
                        MainNewActivity.startWithUrl(SplashActivity.this, detail.getJumpUrl());
                    } else {
                        MainActivity.startWithUrl(SplashActivity.this, detail.getJumpUrl());
                    }
                    SplashActivity.this.finish();
                }
                long endTime = System.currentTimeMillis();
                Log.e("SplashActivity", "toActivity endTime = " + endTime);
            }

            @Override
            public void onVideoClick(AdResourceModel.DetailBean detail) {
                setMainNeedDelay(true);
                jumpToMain(false);
                long endTime = System.currentTimeMillis();
                Log.e("SplashActivity", "toActivity endTime = " + endTime);
            }

            @Override
            public void onJumpGuide() {
                // Without privacy consent the multi-image screen is skipped and the new main
                // screen opens directly.
                if (SDKUtil.getInstance().isPrivacyAgreed()) {
                    Intent intent = new Intent(SplashActivity.this, AdMultiImageActivity.class);
                    SplashActivity.this.startActivity(intent);
                } else {
                    ActivityUtils.startActivity(new Intent(SplashActivity.this, MainNewActivity.class));
                }
                SplashActivity.this.finish();
            }

            @Override
            public void onStateChanged(AdState state) {
                LogConfig.logDebug("AdController state: " + state);
            }

            // Skipping only sets the delay flag; leaving the screen is left to the other
            // callbacks.
            @Override
            public void onSkip() {
                setMainNeedDelay(true);
            }
        });
        adController.startAd();
    }

    @Override
    public String getPageTitle() {
        return "启动页";
    }

    /**
     * No extra page data is attached to tracking events.
     */
    @Override
    public Map<String, Object> getTrackDataMap() {
        return null;
    }
}
