/*
 * Runs the settings screen reached at route /app/setting. initView fills in the user id, the
 * version, the cache size (asked of Flutter first, else computed natively), the rows that remote
 * config turns on, the log row and a hot-fix label, and starts a request that may show the
 * juvenile row. onResume refreshes the isBindWx tip and the notification row each time the page
 * comes back to the front. Row taps arrive in onClick, which opens pages, URLs or dialogs, or
 * clears cache on a background thread. That thread's subscription is held in compositeDisposable
 * until onDestroy.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.tencent.tinker.lib.service.PatchResult;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.compressor.Compressor;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.juvenile.model.SettingJuvenileShowInfo;
import com.torbenia.wwdz.juvenile.service.JuvenileService;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.home.dialog.manager.HomeUpdateApkUtil;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.AppUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.util.glide.CacheManager;
import com.torbenia.wwdz.util.log.LogUploader;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;
import com.torbenia.wwdz.view.wheelview.DateChooseWheelViewDialogFragment;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/setting")
public class SettingActivity extends BaseActivity {

    @BindView(2131302611)
    TextView tvSettingHotFix;

    @BindView(2131303503)
    MineCommonHroView viewMineMaterial;

    @BindView(2131303491)
    MineCommonHroView viewMineAddress;

    @BindView(2131303490)
    MineCommonHroView viewMineAccountSecurity;

    @BindView(2131303494)
    MineCommonHroView viewMineCheckUpdate;

    @BindView(2131303501)
    MineCommonHroView juvenileProtect;
    @BindView(2131303495)
    MineCommonHroView viewMineClearCache;

    @BindView(2131303489)
    MineCommonHroView viewMineAboutWwdz;
    @BindView(2131302019)
    CustomFontSizeTextView tvMineId;

    @BindView(2131299619)
    CustomFontSizeTextView mMyId;

    @BindView(2131303037)
    TextView tvWxBindTips;
    @BindView(2131303496)
    MineCommonHroView viewMineDoctor;

    @BindView(2131303507)
    MineCommonHroView viewMinePrivacyManager;

    @BindView(2131303497)
    MineCommonHroView viewMineFloatManager;

    @BindView(2131303504)
    MineCommonHroView viewMineMessageNotice;

    @BindView(2131303492)
    MineCommonHroView viewMineBigFont;

    @BindView(2131303508)
    MineCommonHroView viewMineRestart;

    @BindView(2131303502)
    MineCommonHroView viewMainLog;

    /**
     * Holds the subscription from clearImageCache so that onDestroy can drop it and the completion
     * callback does not touch views after the page is gone.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Adds the picker with commitAllowingStateLoss, so the commit does not throw if state was
     * already saved. The listener is attached after the commit, and a selection can only reach
     * onDateSelected through a later user action.
     */
    private void showDatePicker() {
        final DateChooseWheelViewDialogFragment dialogFragment = DateChooseWheelViewDialogFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(dialogFragment, "DateChooseWheelViewDialogFragment");
        transaction.commitAllowingStateLoss();
        dialogFragment.setListener((selectDate, selectDateTime) -> {
            onDateSelected(selectDate, selectDateTime);
        });
    }

    /**
     * Runs clearCacheInBackground on the io scheduler and handles the result on the main thread,
     * because the subtitle and toast must be updated from the UI thread.
     */
    private void clearImageCache() {
        // 清除图片缓存
        Completable
                .fromAction(() -> {
                    clearCacheInBackground();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }
                    @Override
                    public void onComplete() {
                        // Writes a fixed "0.0M" instead of measuring the cache again after the
                        // clear.
                        setCacheSubtitle("0.0M");
                        ToastUtils.showToastText(SettingActivity.this, "清除成功");
                    }

                    // A failed clear shows nothing: the subtitle keeps its old size and no toast
                    // appears.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Passes the size on to CacheManager, which formats it. The caller in initView has already
     * reduced it from bytes with two integer divisions by 1024.
     */
    private String getCacheSizeText(int cacheSize) {
        return CacheManager.getInstance().getCacheSize(App.getInstance(), cacheSize);
    }

    private String getTotalCacheSizeText() {
        return CacheManager.getInstance().getTotalCacheSize(App.getInstance());
    }

    /**
     * Runs on every onResume. It resets the checkbox to unchecked and binds the row's click
     * listener again to open the system notification settings.
     */
    private void refreshMessageNoticeState() {
        viewMineMessageNotice.setChecked(false);
        viewMineMessageNotice.setClickListener(this::onMessageNoticeClick);
    }

    /**
     * The two branches also reshape the float-manager row above it. When the juvenile row shows,
     * the float-manager row gets no bottom margin and a divider line, so the two rows sit
     * together. When it is hidden, the float-manager row gets a 10dp gap and no line.
     */
    private void updateJuvenileProtect(boolean visible, String url) {
        if (visible) {
            juvenileProtect.setVisibility(View.VISIBLE);
            juvenileProtect.boldTitle();
            // The url is captured in the lambda, so each call to this method rebinds the click to
            // the link from the latest response.
            juvenileProtect.setOnClickListener(v -> onJuvenileProtectClick(url, v));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewMineFloatManager.getLayoutParams();
            layoutParams.bottomMargin = 0;
            viewMineFloatManager.setShowBottomLine(true);
            viewMineFloatManager.setLayoutParams(layoutParams);
        } else {
            juvenileProtect.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewMineFloatManager.getLayoutParams();
            layoutParams.bottomMargin = ViewUtil.dpToPx(10.0F);
            viewMineFloatManager.setShowBottomLine(false);
            viewMineFloatManager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only the numeric value from the picker is used. It is multiplied by 1000 before upload, so
     * 1,000 becomes 1,000,000, and the date string is ignored.
     */
    private void onDateSelected(String date, long datetime) {
        LogUploader.uploadLogs(SettingActivity.this, datetime * 1000);
    }

    /**
     * Throws out to Completable.fromAction, so a failure in either step ends in onError rather
     * than crashing the worker thread. The Glide-side cache is cleared first, then the
     * compressor's cache directory.
     */
    private void clearCacheInBackground() throws Exception {
        CacheManager.getInstance().clearCache(App.getInstance());
        FileNameUtils.clearDirectory(Compressor.getCacheDir(this));
    }

    private void onMessageNoticeClick(View v) {
        openNotificationSettings();
    }

    /**
     * ClickFilter drops taps that come too quickly after the last one, so a double tap does not
     * open the link twice.
     */
    private void onJuvenileProtectClick(String url, View v) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        SchemeUtil.openUrl(this, url);
    }

    /**
     * Despite the name, this only restarts the app through AppUtils.restartApp and clears nothing
     * itself.
     */
    private void onClearCacheConfirm(WwdzCommonDialog dialog) {
        AppUtils.restartApp(getApplicationContext());
    }

    private void onLogoutConfirm(WwdzCommonDialog dialog) {
        logout();
    }

    /**
     * The account is logged out first, then event 5005 is posted on EventBus, and the page
     * finishes last.
     */
    private void logout() {
        AccountUtil.getInstance().logout2(mContext, true);
        EventBus.getDefault().post(new EventMessage<>(5005));
        finish();
    }

    private void openNotificationSettings() {
        WwdzVersionUtils.toSetNotification(SettingActivity.this);
    }


    private void setCacheSubtitle(String cacheText) {
        viewMineClearCache.setTvCommonSubtitle(cacheText);
    }

    // 用户 id 为空时上报埋点
    private void refreshUserId() {
        // getUserId2 is read twice, once for display and once for the check, so the same getter
        // must return a stable value within this call.
        tvMineId.setText(AccountUtil.getInstance().getUserId2());
        if (TextUtils.isEmpty(AccountUtil.getInstance().getUserId2())) {
            Map<String, Object> map = new HashMap<>();
            map.put("userPhone", AccountUtil.getInstance().getPhone2());
            TrackUtil.get().report().uploadAndroidTrack("设置页用户id为空", map);
        }
    }

    public static void goSetting() {
        RouteUtils.navigation("/app/setting");
    }

    private void initItemViews() {
        mMyId.getPaint().setFakeBoldText(true);
        viewMineMaterial.boldTitle();
        viewMineAddress.boldTitle();
        viewMineAccountSecurity.boldTitle();
        viewMinePrivacyManager.boldTitle();
        viewMineFloatManager.boldTitle();
        juvenileProtect.boldTitle();
        viewMineMessageNotice.boldTitle();
        viewMineBigFont.boldTitle();
        viewMineClearCache.boldTitle();
        viewMineRestart.boldTitle();
        viewMineCheckUpdate.boldTitle();
        viewMineAboutWwdz.boldTitle();
        viewMineDoctor.boldTitle();
        viewMainLog.boldTitle();
    }

    /**
     * Shows the version with a "v" prefix, e.g. "v5.2.0".
     */
    private void refreshVersionSubtitle() {
        String versionName = WwdzVersionUtils.getInstance(App.getInstance()).getVersionName();
        viewMineCheckUpdate.setTvCommonSubtitle("v" + versionName);
    }

    /**
     * Hides the row first, so it stays hidden if the request fails or returns nothing usable. Only
     * the first list item is checked, and the row appears only when that item's menuLink is not
     * blank.
     */
    private void loadJuvenileShowInfo() {
        updateJuvenileProtect(false, "");
        WwdzNet.getInstance().createService(JuvenileService.class).getSettingJuvenileShowInfo()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<SettingJuvenileShowInfo>>>(SettingActivity.this) {

            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<List<SettingJuvenileShowInfo>> response) {

            }

            @Override
            public void onSuccess(WwdzNetResponse<List<SettingJuvenileShowInfo>> response) {
                if (response == null || !ValueUtils.isNotEmptyCollection(response.getData())) {
                    return;
                }
                List<SettingJuvenileShowInfo> juvenileShowInfoList = response.getData();
                if (org.apache.commons.lang3.StringUtils.isNotBlank(juvenileShowInfoList.get(0).getMenuLink())){
                    updateJuvenileProtect(true, juvenileShowInfoList.get(0).getMenuLink());
                }
            }
        });
    }

    private void checkUpdate() {
        HomeUpdateApkUtil.checkUpdate(this, true);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public String getPageTitle() {
        return "设置";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        initItemViews();
        refreshUserId();
        refreshVersionSubtitle();
        // Asks Flutter for its image cache size. Every path that is not a usable HashMap falls
        // back to the native total: an error, notImplemented, a non-map result, or a missing or
        // non-int "cacheSize" (that one throws when cast or unboxed).
        FlutterPluginManager.sendEventWithResult("getTotalImageCache", new HashMap<>(), new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                try {
                    if (result instanceof HashMap) {
                        HashMap cacheData = (HashMap) result;
                        int cacheSize = (int) cacheData.get("cacheSize");
                        // Integer division turns bytes into whole megabytes, dropping the
                        // remainder. For example, 3,000,000 / 1024 = 2929, and / 1024 = 2.
                        setCacheSubtitle(getCacheSizeText(cacheSize / 1024 / 1024));
                    } else {
                        setCacheSubtitle(getTotalCacheSizeText());
                    }
                } catch (Exception e) {
                    setCacheSubtitle(getTotalCacheSizeText());
                }
            }

            @Override
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                setCacheSubtitle(getTotalCacheSizeText());
            }

            @Override
            public void notImplemented() {
                setCacheSubtitle(getTotalCacheSizeText());
            }
        });
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(this);
        // A missing config or missing AB section gives an empty string. The big-font row shows
        // only when bigFontSwitch is exactly "true".
        String isShowBigFont = configBean != null && configBean.getAndroidAb() != null ? configBean.getAndroidAb().getBigFontSwitch() : "";
        if (!TextUtils.isEmpty(isShowBigFont) && "true".equals(isShowBigFont)) {
            viewMineBigFont.setVisibility(View.VISIBLE);
        } else {
            viewMineBigFont.setVisibility(View.GONE);
        }
        // The doctor row is always hidden here, so its onClick case is reachable only if something
        // else makes the row visible again.
        ViewUtils.setViewVisible(viewMineDoctor, false);
        viewMineMessageNotice.setCheckBoxImage(R.drawable.icon_me_setting_red_point);
        loadJuvenileShowInfo();

        // The log row is shown only when the external cache dir exists, has a "log" subdirectory,
        // and that directory holds at least one entry.
        File externalCacheDir = getExternalCacheDir();
        File file = externalCacheDir == null ? null : new File(externalCacheDir.getPath(), "log");
        if (file != null && file.isDirectory()) {
            if (file.listFiles().length > 0) {
                viewMainLog.setVisibility(View.VISIBLE);
            } else {
                viewMainLog.setVisibility(View.GONE);
            }
        } else {
            viewMainLog.setVisibility(View.GONE);
        }

        // The label is "arm64" plus "_" plus the patchVersion of a PatchResult stored as JSON in
        // the "hot_fix" preferences. For example, patchVersion 3 gives "arm64_3". If the JSON
        // fails to parse, the label keeps its layout text.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("hot_fix", MODE_PRIVATE);
        String result = preferences.getString("hot_fix_result", "");
        if (TextUtils.isEmpty(result)) {
            tvSettingHotFix.setText("arm64");
        } else {
            try {
                Gson gson = new Gson();
                PatchResult patchResult = gson.fromJson(result, PatchResult.class);
                tvSettingHotFix.setText("arm64" + "_" + patchResult.patchVersion);
            } catch (Exception e) {

            }
        }

    }

    /**
     * ButterKnife routes taps on the listed ids here, and the switch tells them apart by R.id. Ids
     * that no case matches fall to default and do nothing.
     */
    @OnClick({2131303503, 2131303491, 2131303490, 2131303507, 2131303497, 2131303504, 2131303492, 2131303495, 2131303508, 2131303494, 2131303489, 2131303496, 2131303502, 2131302612})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_mine_material: //个人资料
                PersonalInfoActivity.goPersonalInfoActivity();
                break;
            case R.id.view_mine_address: // 地址管理
                ReceiveAddressActivity.goReceiveAddress(SettingActivity.this, 3);
                break;
            case R.id.view_mine_account_security: // 账号安全
                AccountSafeActivity.goAccountSafeActivity();
                break;
            case R.id.view_mine_check_update://检查更新
                checkUpdate();
                break;
            case R.id.view_mine_clearCache: //清除缓存
                clearImageCache();
                // Flutter's image cache is cleared with a null result callback, so its outcome is
                // never checked. It runs alongside the native clear started on the line above.
                FlutterPluginManager.sendEventWithResult("clearImageCache", new HashMap<>(), null);
                break;
            case R.id.view_mine_about_wwdz://关于
                // Opens the about page in WebH5Activity with the session key from WebUrls.
                WebH5Activity.toWebH5Token(WebUrls.getSessionKey());
                break;
            case R.id.tv_quit: // 退出登录
                WwdzBaseDialog dialog = WwdzCommonDialog.newInstance()
                        .setContent("是否确认退出登录？")
                        .setLeftAction("取消")
                        .setCommonAction("退出")
                        .setCommonActionListener(this::onLogoutConfirm);
                // Confirming calls onLogoutConfirm. The left action only closes the dialog.
                dialog.show(mContext);
                break;
            case R.id.view_mine_doctor:
                //医生专区
                ARouter.getInstance().build("/app/doctor").navigation();
                break;
            case R.id.view_mine_float_manager:
                //浮窗管理
                RouteUtils.navigation("/WwUser/settingFloatManager");
                break;
            case R.id.view_date_choose:
                showDatePicker();
                break;
            case R.id.view_mine_privacy_manager:
                // The privacy URL comes from remote config under "setting_privacyMangerUrl_434".
                // The default is an empty string when the key is absent.
                SchemeUtil.openUrl(SettingActivity.this, WwdzConfigHelper.getConfig("setting_privacyMangerUrl_434", ""));
                break;
            case R.id.view_mine_clearApp_cache:
                WwdzBaseDialog baseDialog = WwdzCommonDialog.newInstance()
                        .setTitle(getString(R.string.clear_app_title))
                        .setContent(getString(R.string.clear_app_content))
                        .setContentGravity(Gravity.START)
                        .setLeftAction(getString(R.string.cancel))
                        .setCommonAction(getString(R.string.confirm))
                        .setCommonActionListener(this::onClearCacheConfirm);
                baseDialog.show(this);
                break;
            case R.id.view_mine_message_notice:
                TrackViewData data = new TrackViewData();
                data.setButtonName("一键开启");
                // The click is reported for tracking before the settings screen opens, under the
                // same button name that onResume uses for the show event.
                TrackUtil.get().report().uploadElementClick(viewMineMessageNotice, data);
                openNotificationSettings();
                break;
            case R.id.view_mine_bigFont:
                RouteUtils.navigation("/mine/bigFont");
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The tip shows only while isBindWx is false, and is checked again on each resume because
        // the binding can change on another page.
        ViewUtils.setViewVisible(tvWxBindTips, !AccountUtil.getInstance().isBindWx());

        boolean openNotice = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // Reads the row's visibility before it is updated below. The show event is therefore
        // reported only when the row goes from gone to shown, not on every resume while it stays
        // visible.
        if (viewMineMessageNotice.getVisibility() == View.GONE && !openNotice) {
            TrackViewData data = new TrackViewData();
            data.setButtonName("一键开启");
            TrackUtil.get().report().uploadElementShow(viewMineMessageNotice, data);
        }
        ViewUtils.setViewVisible(viewMineMessageNotice, !openNotice);

        // Copies the result into a static field on ToastUtils, so other code reading that field
        // sees the latest value.
        ToastUtils.notificationsEnabled = openNotice;
        // 消息通知开关
        refreshMessageNoticeState();
    }

    @Override
    protected void onDestroy() {
        // clear() disposes the pending cache-clear subscription before the activity is torn down,
        // so its onComplete cannot run against a destroyed page.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroy();
    }
}
