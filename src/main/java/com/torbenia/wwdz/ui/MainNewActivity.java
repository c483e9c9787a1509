/*
 * Runs the app's main screen: a bottom tab bar built from remote config, or from four default
 * tabs, over a set of fragments that are shown and hidden in one container. onCreate registers the
 * push receiver, opens any pending scheme link and queues background service start-up two seconds
 * later. initView then builds the bar, either at once or 1.5 seconds after opening a non-home URL.
 * Tab taps flow through onTabSelected into switchFragment, which keeps currentFragment and the
 * static currentTabType in step with the bar. onNewIntent, EventBus codes and the lift callback
 * from the baShu and community fragments re-select tabs, relabel the mine tab or toggle a
 * back-to-top state, and onResume refreshes the login guide and the ingot reward banner.
 */
package com.torbenia.wwdz.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.auth.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.CommonBaseFragment;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.preload.MainPreLoadService;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.account.activity.LoginActivity;
import com.torbenia.wwdz.ui.action.ActionCallback;
import com.torbenia.wwdz.ui.pending.PendingTask;
import com.torbenia.wwdz.ui.b2b.home.fragment.ForumMainFragment;
import com.torbenia.wwdz.ui.classify.fragment.ClassifyFragment;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.goods.service.IGoodsService;
import com.torbenia.wwdz.ui.home.StatusBarDarkModeHelper;
import com.torbenia.wwdz.ui.home.fragment.HomeContainerFragment;
import com.torbenia.wwdz.ui.home.fragment.HomeLiveMainV2Fragment;
import com.torbenia.wwdz.ui.home.fragment.stroll.StrollVideoDetailFragment;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.im.fragment.ConversionListFragment;
import com.torbenia.wwdz.ui.im.fragment.SessionListFragment;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionDetailVIPResourceModel;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.live.model.user.LiveUserBehaviorStatusBean;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.main.presenter.impl.MainPresenterImpl;
import com.torbenia.wwdz.ui.nirvana.NirvanaContainerFragment;
import com.torbenia.wwdz.ui.nirvana.NirvanaNewContainerSaleFragment;
import com.torbenia.wwdz.ui.nirvana.listener.LiftListener;
import com.torbenia.wwdz.ui.push.PushTopNoticeUtil;
import com.torbenia.wwdz.ui.push.receiver.NotificationReceiverRegistrar;
import com.torbenia.wwdz.ui.vipSelected.bottomView.VIPSelectedBottomItemView;
import com.torbenia.wwdz.ui.vipSelected.bottomView.VIPSelectedBottomView;
import com.torbenia.wwdz.ui.vipSelected.model.BottomConfigModel;
import com.torbenia.wwdz.uikit.UIKit;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.AppFlags;
import com.torbenia.wwdz.util.AppInitUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.DeliveryReporter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.MessageUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SDKUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ShortcutsUtil;
import com.torbenia.wwdz.util.UrlUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzDeviceUtils;
import com.torbenia.wwdz.util.X5SdkUtil;
import com.torbenia.wwdz.util.glide.CacheManager;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.util.safemode.SafeModeManager;
import com.torbenia.wwdz.view.IngotNumberAnimatorView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.floatview.model.FloatChangeModel;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import com.torbenia.wwdz.util.StringUtil;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this router path so other screens can open it by route; startWithUrl below
 * opens it directly by class.
 */
@Route(path = "/home/new/main")
public class MainNewActivity extends BaseActivity implements LiftListener {

    /**
     * Keys read from mParams by resolveTabParams and navigateToTab: the first names the bottom tab
     * to show, the second a sub-page inside it such as follow, seller or distribution.
     */
    public static final String HOME_SECOND_TAB_TYPE = "secondTabType";
    public static final String HOME_FIRST_TAB_TYPE = "firstTabType";
    /**
     * Intent extra holding a URL to open on arrival; it is read in initView and onNewIntent and
     * consumed by handlePendingUrl.
     */
    public static final String URL_KEY = "url_key";

    /**
     * Created with the activity, so its delayed posts (bottom bar set-up, delayed init, browse
     * task) run on that thread; onDestroy removes all of them.
     */
    private final Handler handler = new Handler();
    /**
     * Tab configs in bar order. Each entry carries a fragmentIndex, which is a position in
     * fragments, not in this list, because the home tab gets no fragment. The list object is
     * replaced outright when the config JSON parses.
     */
    private List<BottomConfigModel> bottomConfigs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment = null;
    /**
     * Static so getCurrentTabType can be read without an instance; it outlives any one activity,
     * which is why selectInitialTab resets it to empty before choosing a tab.
     */
    private static String currentTabType;
    private NotificationReceiverRegistrar pushReceiver;

    /**
     * Set from URL_KEY and cleared to null by handlePendingUrl after it opens, so each URL is
     * opened once.
     */
    private String pendingUrl = null;
    /**
     * Set in setupBottomBar, not onCreate, so getInstance returns null until the bar is built and
     * again after onDestroy.
     */
    private static MainNewActivity instance;
    /**
     * Set in onStop and cleared in onResume, so onResume can tell a return from the background
     * apart from the first resume.
     */
    private boolean stoppedBefore = false;
    private boolean skipNextTrack = false;
    /**
     * Type of the tab picked at start-up; receiveEvent falls back to it when the current tab must
     * be left, and resolveTabParams uses it when no forced tab is given.
     */
    private String defaultTabType = "";
    /**
     * Tab that last reported a lift change in onLift; used to reset that tab's look and stop the
     * browse timer once the user has moved to another tab.
     */
    private String lastTabType = "";

    @BindView(R.id.vb_ingot_show_bottom)
    ViewStub vbShowIngotShowBottom;
    @BindView(R.id.vip_bottom_pop_view)
    WwdzLottieAnimationView vipBottomPopView;
    @BindView(R.id.vb_view_login_guide)
    ViewStub vbViewLoginGuide;
    @BindView(R.id.vipSelectedBottomView)
    VIPSelectedBottomView vipSelectedBottomView;
    @BindView(R.id.view_bottom_view)
    View viewBottomView;
    @BindView(R.id.view_holder)
    View viewHolder;

    /**
     * Inflated from vbViewLoginGuide the first time a logged-out user reaches updateLoginGuide;
     * stays null while the user stays logged in.
     */
    private ConstraintLayout loginGuideView;
    /**
     * Set at the start of onCreate and zeroed after the first focus report, so the render time is
     * reported once per activity.
     */
    private long launchStartTime;
    private LinearLayout ingotLayout;
    private TextView ingotTextView;
    private IngotNumberAnimatorView ingotNumberView;

    private WwdzLottieAnimationView ingotIconView;
    public static boolean needDelay = false;
    public static WwdzNetResponse<List<VIPSelectedHeaderParentBaseModel>> cacheResponse = null;

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on EventBus delivery, so the codes handled in receiveEvent reach this activity.
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131493014;
    }

    /**
     * Leaves outState untouched and skips the superclass call, so no saved fragment or view state
     * is written here; initTabs builds fresh fragments instead.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    public boolean needHandleLoginSuccessBroadcast() {
        // Lets the base class route login-success broadcasts here; the handler below only logs.
        return true;
    }

    @Override
    public void handleReceiveLoginSuccess() {
        Log.e("MainNewActivity", "handleReceiveLoginSuccess:  主页面处理更新");
    }

    @Override
    public void initView() {
        SafeModeManager.resetSdkCrash();

        if (getIntent().hasExtra(URL_KEY)) {
            pendingUrl = getIntent().getStringExtra(URL_KEY);
        }

        // 非首页跳转时先处理 pendingUrl，再延迟初始化底部导航栏
        boolean hasPendingUrl = !TextUtils.isEmpty(pendingUrl);

        // A URL aimed at a non-home page opens straight away and the bar is built 1.5 seconds
        // later, behind the opened page. A home URL, or none, builds the bar now, and
        // setupBottomBar then calls handlePendingUrl itself. Because that method nulls pendingUrl,
        // the delayed path never opens the same URL twice.
        if (hasPendingUrl && !pendingUrl.contains("/home")) {
            handlePendingUrl();
            handler.postDelayed(() -> setupBottomBar(), 1500);
        } else {
            setupBottomBar();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1001 and 1002 are turned into EventBus messages so subscribers learn a
        // result came back; every other code only reaches the superclass.
        if (requestCode == 1001) {
            EventBusUtils.postEvent(new EventMessage<>(20000));
        } else if (requestCode == 1002) {
            EventBusUtils.postEvent(new EventMessage<>(20003));
        }
    }

    @Override
    public void onBackPressed() {
        // A first press, or one more than 2000 ms after the last, only shows the hint and records
        // the time. A second press within 2000 ms, e.g. at 1500 ms, sends the user to the launcher
        // instead of finishing this activity; if that start throws, normal back handling runs.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showToastMessage("再按一次返回键退出");
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        try {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        } catch (Exception ex) {
            ex.printStackTrace();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Taken before super.onCreate, so the render time measured in onWindowFocusChanged
        // includes the base class set-up.
        launchStartTime = System.currentTimeMillis();
        AppFlags.enabled = true;
        // Counts opens up to 3 and then stops writing: 0 becomes 1, 1 becomes 2, 2 becomes 3, and
        // at 3 the stored value is left alone.
        int times = PreferenceUtil.getInstance().getInt("skey_package_version_first_open");
        if (times < 3) {
            PreferenceUtil.getInstance().putInt("skey_package_version_first_open", ++times);
        }
        TrackUtil.get().refreshSpecData(this);
        super.onCreate(savedInstanceState);
        // Registers the push receiver once per instance; onDestroy unregisters it.
        if (pushReceiver == null) {
            pushReceiver = new NotificationReceiverRegistrar(this);
            pushReceiver.register();
        }
        // A failure to initialise the plugin manager is only printed and start-up continues.
        try {
            FlutterPluginManager.initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The scheme link opens first; background start-up is then posted two seconds later.
        handleSchemeJump();
        scheduleDelayedInit();
    }

    /**
     * 处理外部 scheme 跳转
     */
    private void handleSchemeJump() {
        // The link lives in a static field of SchemeJumpActivity and is cleared after opening, so
        // a later MainNewActivity does not open it again.
        if (!TextUtils.isEmpty(SchemeJumpActivity.mJumpUrl)) {
            SchemeUtil.openUrl(MainNewActivity.this, SchemeJumpActivity.mJumpUrl);
            SchemeJumpActivity.mJumpUrl = null;
        }
    }

    /**
     * 处理 pendingUrl（直播间跳转 或 普通 scheme 跳转）
     */
    private void handlePendingUrl() {
        if (!TextUtils.isEmpty(pendingUrl)) {
            // Live room links open through the room ID read from the roomId query parameter; any
            // other URL goes to the general scheme handler.
            if (pendingUrl.contains("zdwh://live_room_type?roomId=")) {
                CommonUtil.openLiveRoom(MainNewActivity.this, UrlUtils.getQueryParam(pendingUrl, "roomId"));
            } else {
                SchemeUtil.openUrl(MainNewActivity.this, pendingUrl);
            }
            pendingUrl = null;
        }
    }

    /**
     * 延迟 2 秒执行后台初始化
     */
    private void scheduleDelayedInit() {
        // User info is refreshed at once when the UI kit is ready and a user is logged in, while
        // the heavier service start-up is posted 2000 ms later and is dropped by onDestroy if the
        // activity goes first.
        if (UIKit.isInitialized() && AccountUtil.isLogin()) {
            AccountUtil.getInstance().refreshUserInfo();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doDelayInit();
            }
        }, 2000);
    }

    /**
     * 异步执行延迟初始化，完成后发送专属客服事件
     */
    private void doDelayInit() {
        // initBackgroundServices runs on an RxJava io thread with no observeOn, so these callbacks
        // also run there. Errors are only logged, and only a normal completion posts the exclusive
        // service event.
        Completable.fromAction(() -> initBackgroundServices())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("启动日志", "MainNewActivity doDelayInit onError...");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        Log.e("启动日志", "MainNewActivity doDelayInit onComplete...");
                        Log.d("MainNewActivity", "lazy init success");
                        postExclusiveServiceEvent();
                    }

                });
    }

    /**
     * 初始化底部导航栏
     */
    private void setupBottomBar() {
        // 设置实例
        instance = this;
        // 读取配置
        initTabs();

        // The message badge is set from the current global count once here; receiveEvent code 1030
        // keeps it updated afterwards.
        VIPSelectedBottomItemView messageView = vipSelectedBottomView.findItemView("message");
        if (messageView != null) {
            messageView.setUnreadCount(MessageUtil.getBadgeCount());
        }
        // 设置点击监听器
        vipSelectedBottomView.setOnItemClickListener((tabType, isFirstSelect) -> onBottomItemClick(tabType, isFirstSelect));
        vipSelectedBottomView.setOnItemReClickListener(tabType -> onBottomItemReClick(tabType));

        // Must follow initTabs and the listener set-up, since it selects an item in the bar that
        // initTabs filled.
        selectInitialTab();

        // The mine label is set after the initial tab; any exception from it is ignored so the
        // rest of set-up still runs.
        try {
            updateMineTabName(vipSelectedBottomView.findItemView("mine"));
        } catch (Exception e) {
        }

        DeliveryReporter.reportFirstOpen(this, "Main");
        // Opens a home-page URL that initView left for this point; a no-op when pendingUrl was
        // already handled or absent.
        handlePendingUrl();
    }

    /**
     * 上报 tab 点击埋点，onNewIntent 之后跳过一次
     */
    private void trackTabClick(String tabName) {
        // This is a one-shot flag set by onNewIntent: the next report after a new intent is
        // dropped and the flag is cleared. onNewIntent also clears it once its tab selection is done.
        if (skipNextTrack) {
            skipNextTrack = false;
            return;
        }
        // Reports one element click on the bar, using the tab's selected name as the button name.
        TrackViewData castViewData = new TrackViewData();
        castViewData.setButtonName(tabName);
        TrackUtil.get().report().uploadElementClick(vipSelectedBottomView, castViewData);
    }

    /**
     * 按 type 获取 fragment 索引
     */
    private int indexOfTab(String tabType) {
        // Returns the config's fragmentIndex, not its list position. With tabs home, live, mine
        // the positions are 0, 1, 2 but the indexes are -1, 0, 1. An empty or unknown type also
        // gives -1.
        if (TextUtils.isEmpty(tabType)) {
            return -1;
        }
        for (int i = 0; i < bottomConfigs.size(); i++) {
            if (tabType.equals(bottomConfigs.get(i).getType())) {
                return bottomConfigs.get(i).getFragmentIndex();
            }
        }
        return -1;
    }

    /**
     * 按 type 获取 Fragment
     */
    @Nullable
    private Fragment getFragmentByType(String tabType) {
        int index = indexOfTab(tabType);
        // Bounds-checks the index against the current fragments list; returns null for tabs
        // without a fragment and for unknown types.
        if (index != -1 && index < fragments.size()) {
            return fragments.get(index);
        }
        return null;
    }

    /**
     * 加载直播红点
     */
    private void loadLiveRedDot() {
        // The red dot is hidden on failure or null data and otherwise follows the flag in the
        // returned status; nothing happens when the bar has no live tab.
        LiveNetEngine.fetchUserBehaviorStatus(this, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object data) {
                VIPSelectedBottomItemView liveItemView = vipSelectedBottomView.findItemView("live");
                if (liveItemView != null) {
                    if (data == null || !success) {
                        liveItemView.setRedDotVisible(false);
                    } else {
                        liveItemView.setRedDotVisible(((LiveUserBehaviorStatusBean) data).isAppBottomLiveTabRedDotFlag());
                    }
                }
            }
        });
    }

    /**
     * 刷新元宝入口
     */
    private void refreshIngotEntry() {
        // Both ingot requests are skipped for logged-out users; this runs on every onResume.
        if (AccountUtil.isLogin()) {
            checkShowBottomIngotView();
            getDetailIngotResourceDetail();
        }
    }

    /**
     * Kept in a field so the same instance can be passed to removeCallbacks in onLift.
     */
    private final Runnable browseTaskRunnable = this::runIngotBrowseTask;

    private long lastBackPressTime = 0;

    /**
     * Cap on how many times the reward banner may be shown; 2 unless checkShowBottomIngotView
     * finds a config value.
     */
    long ingotPopMaxTimes = 2;

    /**
     * 根据配置安排浏览任务
     */
    private void scheduleIngotBrowseTask() {
        Log.e("=========", "ingotBrowseTask");
        // Default delay is 10 seconds; a configured value replaces it, e.g. "15" gives 15 * 1000L
        // = 15000 ms. The long literal keeps the multiply in long.
        int browseDuration = 10;
        if (ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb().getBrowseDuration() != null) {
            browseDuration = ValueUtils.parseIntSafe(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getBrowseDuration());
        }
        handler.postDelayed(browseTaskRunnable, browseDuration * 1000L);
    }

    /**
     * 使用默认 tabs
     */
    private void useDefaultTabs() {
        // Fallback when config gives no tabs; the order here fixes bar order and, through
        // initTabs, the fragment indexes. A null list is recreated first.
        if (bottomConfigs == null) {
            bottomConfigs = new ArrayList<>();
        }
        bottomConfigs.clear();
        bottomConfigs.add(BottomConfigModel.createBaShuModel());
        bottomConfigs.add(BottomConfigModel.createLiveModel());
        bottomConfigs.add(BottomConfigModel.createMessageModel());
        bottomConfigs.add(BottomConfigModel.createMineModel());
    }

    /**
     * 后台初始化各项服务
     */
    private void initBackgroundServices() throws Exception {
        // Runs on the io thread from doDelayInit. The presenter executes after
        // AppInitUtil.prepare, then the live red dot request, notices, messages, IM data,
        // shortcuts, preload scheduling and the config check are started in that order.
        ActionCallback presenter = new MainPresenterImpl(this);
        AppInitUtil.prepare();
        presenter.execute();
        // 获取直播红点
        loadLiveRedDot();
        PushTopNoticeUtil.getInstance().fetchNotice();
        MessageUtil.start();
        IMDataUtils.init();
        ShortcutsUtil.initShortcuts();
        // 抖音SDK初始化
        App.setDyApi(com.bytedance.sdk.open.douyin.d_2.b(this, new com.bytedance.sdk.open.douyin.a_2("YOUR_DOUYIN_CLIENT_KEY")));
        MainPreLoadService.scheduleDelayedPreload();
        ConfigUtil.getInstance().checkLoadAppConfig(this);
    }

    /**
     * The first-select flag from the bar is ignored; every tap takes the same path.
     */
    private void onBottomItemClick(String tabType, boolean isSelected) {
        onTabSelected(tabType);
    }

    /**
     * 底部导航栏点击：上报埋点、切换背景并切换 tab
     */
    private void onTabSelected(String tabType) {
        int index = indexOfTab(tabType);
        // publish has no fragment (index -1) but opens its own page below.
        if (index == -1 && !"publish".equals(tabType)) {
            return;
        }
        // The config is looked up by type, since indexOfTab returns a fragment index.
        BottomConfigModel model = getBottomConfig(tabType);
        VIPSelectedBottomItemView selectedToBottom = vipSelectedBottomView.findItemView(tabType);
        // Returns quietly when the type has no config or the bar has no view for it.
        if (model == null || selectedToBottom == null) {
            return;
        }
        // Publish is tracked below under its own button name, and only when the tap is not
        // filtered as too quick.
        if (!tabType.equals("publish")) {
            trackTabClick(model.getSelectedName());
        }

        // The background is set before the switch, so for message it changes even if the switch
        // below never runs.
        updateBottomBackground(tabType);

        switch (tabType) {
            case "home":
                switchFragment(tabType);
                break;
            case "community":
                switchFragment(tabType);
                // With the remote switch on (default true), choosing community always lands on its
                // page at position 1, even if the user left it on another page.
                if (WwdzConfigHelper.switchEnable("slide_recommand_community", true)) {
                    Fragment communityFragment = getFragmentByType("community");
                    if (communityFragment instanceof ForumMainFragment) {
                        // community页面：推荐页选中
                        ((ForumMainFragment) communityFragment).setCurrentTab(1);
                    }
                }
                break;
            case "baShu":
                // The status bar is set to light before the switch; baShu then returns to its home
                // or recommend page when the switch below is on (default true).
                StatusBarDarkModeHelper.setLightStatusBar(MainNewActivity.this, true);
                switchFragment(tabType);
                if (WwdzConfigHelper.switchEnable("slide_recommand_bashu", true)) {
                    Fragment bashuFragment = getFragmentByType("baShu");
                    if (bashuFragment instanceof NirvanaContainerFragment) {
                        ((NirvanaContainerFragment) bashuFragment).switchToHomePage();
                    } else if (bashuFragment instanceof NirvanaNewContainerSaleFragment) {
                        ((NirvanaNewContainerSaleFragment) bashuFragment).selectRecommendTab();
                    }
                }
                break;
            case "live":
            case "category":
            case "video":
                StatusBarDarkModeHelper.setLightStatusBar(MainNewActivity.this, true);
                switchFragment(tabType);
                break;
            case "publish":
                // Quick repeated taps are dropped. A tap is tracked even for a logged-out user,
                // and the publish route opens only when AccountUtil.checkLogin returns true.
                if (!ClickFilter.isQuickClick()) {
                    TrackViewData castViewData = new TrackViewData();
                    castViewData.setButtonName("首页底部加号");
                    TrackUtil.get().report().uploadElementClick(vipSelectedBottomView, castViewData);
                    if (AccountUtil.checkLogin()) {
                        // 已登录，跳转发布页
                        RouteUtils.navigation("/thin/publish");
                    }
                }
                break;
            case "message":
            case "mine":
                StatusBarDarkModeHelper.setLightStatusBar(MainNewActivity.this, true);
                // The switch is handed to AccountUtil.runIfLoggedIn as a PendingTask instead of
                // running directly; the fragment changes only when that task executes.
                AccountUtil.runIfLoggedIn(new PendingTask() {
                    @Override
                    public void execute() {
                        switchFragment(tabType);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 初始化 tabs 数据与 fragments 资源
     */
    private void initTabs() {
        // Config JSON, when present and non-empty, replaces the list object itself; the emptiness
        // check that follows also falls back to the defaults when the parsed list is empty.
        bottomConfigs.clear();
        if (ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null) {
            String tabConfigs = ConfigUtil.getInstance().getConfigBean().getAndroidAb().getTabListForNewPage();
            if (!TextUtils.isEmpty(tabConfigs)) {
                bottomConfigs = GsonUtil.fromJsonList(tabConfigs, BottomConfigModel.class);
            }
        }
        if (ValueUtils.isEmptyCollection(bottomConfigs)) {
            useDefaultTabs();
        }
        // Fragments are rebuilt from scratch on each call, in config order.
        fragments.clear();
        for (BottomConfigModel config : bottomConfigs) {
            int countBefore = fragments.size();
            String type = config.getType();
            if ("home".equals(type)) {
                // home 不创建 fragment
            } else if ("category".equals(type)) {
                ClassifyFragment fragment = ClassifyFragment.newInstance(1);
                fragments.add(fragment);
            } else if ("live".equals(type)) {
                HomeLiveMainV2Fragment liveFragment = HomeLiveMainV2Fragment.newInstance(false, null);
                fragments.add(liveFragment);
            } else if ("message".equals(type)) {
                // The message tab uses the session list when server sessions are enabled and the
                // conversation list otherwise; both are created with a title.
                if (IMConfigHelper.getInstance().isServerSessionEnabled()) {
                    SessionListFragment messageFragment = SessionListFragment.newTabTitleInstance(true);
                    fragments.add(messageFragment);
                } else {
                    ConversionListFragment messageFragment = ConversionListFragment.newInstanceWithTitle(true);
                    fragments.add(messageFragment);
                }
            } else if ("video".equals(type)) {
                StrollVideoDetailFragment videoFragment = StrollVideoDetailFragment.newInstance();
                fragments.add(videoFragment);
            } else if ("baShu".equals(type)) {
                // baShu and community fragments get this activity as their LiftListener, so they
                // can report lift changes to onLift.
                NirvanaNewContainerSaleFragment baShuFragment = new NirvanaNewContainerSaleFragment();
                baShuFragment.setLiftListener(this);
                fragments.add(baShuFragment);
            } else if ("mine".equals(type)) {
                HomeContainerFragment mineFragment = (HomeContainerFragment) HomeContainerFragment.newInstance();
                fragments.add(mineFragment);
            } else if ("community".equals(type)) {
                ForumMainFragment communityFragment = new ForumMainFragment();
                communityFragment.setLiftListener(this);
                fragments.add(communityFragment);
            }
            // Each config stores the position of the fragment just added. For the default tabs
            // baShu, live, message and mine this gives 0, 1, 2 and 3. A type that matches no
            // branch adds nothing and gets -1.
            config.setFragmentIndex(fragments.size() > countBefore ? fragments.size() - 1 : -1);
        }
        // 设置底部栏数据
        vipSelectedBottomView.setData(bottomConfigs);
    }

    /**
     * 根据 forceHome/forceIndex 等修正 firstTabType
     */
    private void resolveTabParams() {
        // Acts only when the requested first tab is home and the second is not follow; mParams
        // comes from the base activity. With no forceIndex, home stays when forceHome is "true"
        // and otherwise becomes defaultTabType. With forceIndex "1" it becomes the type of the
        // second configured tab, picked by list position; an index at or past the list size leaves
        // the params unchanged.
        String forceHome = mParams.get("forceHome");
        String forceIndex = mParams.get("forceIndex");
        if (!TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "home")) {
            return;
        }
        if (TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "follow")) {
            return;
        }
        int forceIdx = -1;
        if (!TextUtils.isEmpty(forceIndex)) {
            forceIdx = ValueUtils.parseIntSafe(forceIndex);
        }
        if (forceIdx == -1) {
            String type = "true".equals(forceHome) ? "home" : defaultTabType;
            mParams.put(HOME_FIRST_TAB_TYPE, type);
        } else if (forceIdx < bottomConfigs.size()) {
            BottomConfigModel config = bottomConfigs.get(forceIdx);
            mParams.put(HOME_FIRST_TAB_TYPE, config.getType());
        }
    }

    /**
     * 根据参数切换到目标 tab
     */
    private void navigateToTab() {
        // Selects the tab named by firstTabType, then the sub-page from secondTabType; any
        // exception inside is printed and the rest is skipped.
        try {
            if (TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "mine")) {
                Fragment mineFragment = getFragmentByType("mine");

                // Sub-page positions in the mine container are buyer 0, seller 1, service 2 and
                // seller_b 3, the same values receiveEvent 1021 and updateMineTabName map to tab
                // labels. seller needs a senior player and service a service account; without that
                // the tab is not selected at all.
                if (TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "seller")) {
                    if (AccountUtil.getInstance().isSeniorPlayer()) {
                        vipSelectedBottomView.selectItem("mine");
                        if (mineFragment instanceof HomeContainerFragment) {
                            ((HomeContainerFragment) mineFragment).onPositionChanged(1);
                        }
                    }
                } else if (TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "seller_b")) {
                    // B端卖家中心
                    vipSelectedBottomView.selectItem("mine");
                    if (mineFragment instanceof HomeContainerFragment) {
                        ((HomeContainerFragment) mineFragment).onPositionChanged(3);
                    }
                } else if (TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "buyer")) {
                    vipSelectedBottomView.selectItem("mine");
                    if (mineFragment instanceof HomeContainerFragment) {
                        ((HomeContainerFragment) mineFragment).onPositionChanged(0);
                    }
                } else if (TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "service")) {
                    if (AccountUtil.getInstance().isServiceAccount2()) {
                        vipSelectedBottomView.selectItem("mine");
                        if (mineFragment instanceof HomeContainerFragment) {
                            ((HomeContainerFragment) mineFragment).onPositionChanged(2);
                        }
                    }
                }
            } else if (TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "live")) {
                // The live tab is selected first; the category is applied only when the fragment
                // is a HomeLiveMainV2Fragment and selectCateId is non-empty.
                vipSelectedBottomView.selectItem("live");
                Fragment liveFragment = getFragmentByType("live");
                if (liveFragment == null) {
                    return;
                }
                String selectCateId = mParams.get("selectCateId");
                if (liveFragment instanceof HomeLiveMainV2Fragment && ValueUtils.isNotEmptyText(selectCateId)) {
                    HomeLiveMainV2Fragment homeLiveMainFragment = (HomeLiveMainV2Fragment) liveFragment;
                    homeLiveMainFragment.setSelectCateId(selectCateId);
                    homeLiveMainFragment.selectCategory(selectCateId, null);
                }
            } else if (TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "home")) {
                // 首页tab选中处理
                if (TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "follow")) {
                    // 关注tab选中
                    try {
                        vipSelectedBottomView.selectItem("home");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 默认选中首页
                    try {
                        vipSelectedBottomView.selectItem("home");
                    } catch (Exception e) {
                    }
                }
            } else if (TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "category")) {
                // 分类tab选中处理
                vipSelectedBottomView.selectItem("category");
            } else if (TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "message")) {
                // 消息tab选中处理
                vipSelectedBottomView.selectItem("message");
            } else if (TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "video")) {
                // 视频tab选中处理
                vipSelectedBottomView.selectItem("video");
            } else if (TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "baShu")) {
                // baShu tab选中处理
                vipSelectedBottomView.selectItem("baShu");
                // The sub-page call depends on which container class the baShu fragment is; follow
                // resets or refreshes the follow page and distribution moves to that page.
                if (ValueUtils.isNotEmptyText(mParams.get(HOME_SECOND_TAB_TYPE))) {
                    Fragment baShuFragment = getFragmentByType("baShu");
                    if (baShuFragment instanceof NirvanaContainerFragment) {
                        if (TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "follow")) {
                            // 关注tab选中
                            ((NirvanaContainerFragment) baShuFragment).refreshFollowPage();
                        } else if (TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "distribution")) {
                            // 分销tab选中
                            ((NirvanaContainerFragment) baShuFragment).switchToPage(2);
                        }
                    } else if (baShuFragment instanceof NirvanaNewContainerSaleFragment) {
                        if (TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "follow")) {
                            // 关注tab选中
                            ((NirvanaNewContainerSaleFragment) baShuFragment).resetFollowPage();
                        } else if (TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "distribution")) {
                            // 分销tab选中
                            ((NirvanaNewContainerSaleFragment) baShuFragment).setCurrentPage(1);
                        }
                    }
                }
            } else if (TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "community")) {
                // 社区tab选中处理
                vipSelectedBottomView.selectItem("community");
                // follow maps to tab 0 and recommend to tab 1 of the community fragment; any other
                // value only selects the tab.
                if (ValueUtils.isNotEmptyText(mParams.get(HOME_SECOND_TAB_TYPE))) {
                    Fragment communityFragment = getFragmentByType("community");
                    if (TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "follow")) {
                        // 关注tab选中
                        if (communityFragment instanceof ForumMainFragment) {
                            ((ForumMainFragment) communityFragment).setCurrentTab(0);
                        }
                    } else if (TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "recommend")) {
                        // 推荐tab选中
                        if (communityFragment instanceof ForumMainFragment) {
                            ((ForumMainFragment) communityFragment).setCurrentTab(1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 专属客服浮窗开关打开时，延迟 500ms 发送事件
     */
    private void postExclusiveServiceEvent() {
        // The switch is stored per user ID and defaults to on; when on, event 8044 is posted 500
        // ms later. Called after delayed init completes and on each return from the background.
        if (PreferenceUtil.getInstance().getBooleanOrDefault("float_exclusive_service_switch_" + AccountUtil.getInstance().getUserId2(), true)) {
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBusUtils.postEvent(new EventMessage<>(8044));
                }
            }, 500);
        }
    }

    /**
     * 每次 onNewIntent：解析参数切换 tab，并处理 URL_KEY
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        skipNextTrack = true;
        if (intent.hasExtra(URL_KEY)) {
            pendingUrl = intent.getStringExtra(URL_KEY);
        }
        // Params are corrected before navigateToTab reads them, and the URL from the new intent
        // opens only after the tab has changed.
        resolveTabParams();
        navigateToTab();
        skipNextTrack = false;
        handlePendingUrl();
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        switch (event.getCode()) {
            case 1030:
                // Code 1030 refreshes the message badge from the global count.
                VIPSelectedBottomItemView messageView = vipSelectedBottomView.findItemView("message");
                if (messageView != null) {
                    messageView.setUnreadCount(MessageUtil.getBadgeCount());
                }
                break;
            case 1000010:
                // Code 1000010 leaves the mine tab for the default tab, but only while mine is
                // selected.
                if (ValueUtils.equalsSafe(vipSelectedBottomView.getSelectedType(), "mine")) {
                    vipSelectedBottomView.selectItem(defaultTabType);
                }
                break;
            case 1021:
                // The event data must be an Integer holding the mine sub-page: 1 and 3 give the
                // seller centre label, 2 customer service, any other value the default. Both names
                // are set, then the selected name is shown.
                int type = (int) event.getData();
                VIPSelectedBottomItemView tabView = vipSelectedBottomView.findItemView("mine");
                if (tabView != null && tabView.getBottomConfigModel() != null) {
                    if (type == 1) {
                        tabView.getBottomConfigModel().setName("卖家中心");
                        tabView.getBottomConfigModel().setSelectedName("卖家中心");
                    } else if (type == 3) {
                        // B端卖家中心
                        tabView.getBottomConfigModel().setName("卖家中心");
                        tabView.getBottomConfigModel().setSelectedName("卖家中心");
                    } else if (type == 2) {
                        tabView.getBottomConfigModel().setName("客服");
                        tabView.getBottomConfigModel().setSelectedName("客服");
                    } else {
                        tabView.getBottomConfigModel().setName("我的");
                        tabView.getBottomConfigModel().setSelectedName("我的");
                    }
                    tabView.setTabName(tabView.getBottomConfigModel().getSelectedName());
                }
                break;
            case 5005:
                // Code 5005 reloads config, posts 8045 with an empty float model and returns to
                // the default tab unless baShu is showing.
                ConfigUtil.getInstance().loadAPPConfig(this);
                EventBusUtils.postEvent(new EventMessage<>(8045, new FloatChangeModel(0, null)));
                if (!ValueUtils.equalsSafe(vipSelectedBottomView.getSelectedType(), "baShu")) {
                    vipSelectedBottomView.selectItem(defaultTabType);
                }
                break;
            case 5001:
                // 重置权限相关的本地记录
                PreferenceUtil.getInstance().putLong(ValueUtils.joinStrings(new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE"}), 0L);
                // After a login-related change the guide, config, IM data and user info are all
                // refreshed.
                updateLoginGuide();
                ConfigUtil.getInstance().loadAPPConfig(this);
                IMDataUtils.refresh(true);
                if (UIKit.isInitialized()) {
                    AccountUtil.getInstance().refreshUserInfo();
                }
                // SDK, X5 and client ID set-up run only once privacy consent is recorded.
                if (SDKUtil.getInstance().isPrivacyAgreed()) {
                    SDKUtil.getInstance().initSdk();
                    X5SdkUtil.initX5();
                    AccountUtil.getInstance().updateClientId(null);
                }
                break;
            default:
                break;
        }
    }

    public void refreshBottomItemStatus(String pressType) {
        VIPSelectedBottomItemView selectItemView = null;
        // Reads currentTabType before switchFragment updates it, so the tab deselected here is the
        // one being left.
        if (!TextUtils.isEmpty(currentTabType)) {
            selectItemView = vipSelectedBottomView.findItemView(currentTabType);
        }
        VIPSelectedBottomItemView currentItemView = vipSelectedBottomView.findItemView(pressType);
        if (selectItemView != null) {
            selectItemView.setSelected(false);
        }
        // The pressed tab loses its red dot and either shows back-to-top, when its config is still
        // lifted from onLift, or is marked selected.
        if (currentItemView != null) {
            currentItemView.setRedDotVisible(false);
            BottomConfigModel configModel = getBottomConfig(pressType);
            boolean isLift = configModel != null && configModel.isLift();
            if (isLift) {
                currentItemView.setTabIcon("lottie/bottom_top.json");
                currentItemView.setTabName("回顶部");
                currentItemView.setTabNameColor(true);
            } else {
                currentItemView.setSelected(true);
            }
        }
    }

    /**
     * 切换 fragment
     */
    public synchronized void switchFragment(String tabType) {
        // Returns without change for types with no fragment and for the tab already current, so a
        // repeat switch does not re-commit.
        Fragment targetFragment = getFragmentByType(tabType);
        if (targetFragment == null) {
            return;
        }
        if (tabType.equals(currentTabType)) {
            return;
        }
        // Bar state is updated before the transaction; refreshBottomItemStatus must run before
        // currentTabType is reassigned below, or it would deselect the new tab.
        vipSelectedBottomView.setSelectedType(tabType);
        refreshBottomItemStatus(tabType);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        String fragmentTag = "fragment" + tabType;
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        // A fragment is added under the tag "fragment" plus its type only the first time and shown
        // after that; the tag check also catches an instance already held by the manager.
        if (!targetFragment.isAdded() && fm.findFragmentByTag(fragmentTag) == null) {
            transaction.add(R.id.content, targetFragment, fragmentTag);
        } else {
            transaction.show(targetFragment);
        }

        currentFragment = targetFragment;
        currentTabType = tabType;

        // Commits synchronously and tolerates an already saved state, so the switch happens even
        // after onSaveInstanceState; the tab's preload starts after the fragment is in place.
        transaction.commitNowAllowingStateLoss();
        MainPreLoadService.tryStartPreload(tabType);
    }

    // 重复点击当前 tab
    private void onBottomItemReClick(String tabType) {
        // Re-tapping baShu refreshes its container and tracks a scroll-to-top click whose name
        // depends on the container class; other tabs only get onBecomeVisible when they extend
        // CommonBaseFragment.
        if (currentFragment == null) {
            return;
        }
        if ("baShu".equals(tabType) && currentFragment instanceof NirvanaContainerFragment) {
            ((NirvanaContainerFragment) currentFragment).refreshSelectedFragment();
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("212首页置顶");
            trackViewData.setTitle("212首页置顶");
            TrackUtil.get().report().uploadElementClick(vipSelectedBottomView, trackViewData);
        } else if ("baShu".equals(tabType) && currentFragment instanceof NirvanaNewContainerSaleFragment) {
            ((NirvanaNewContainerSaleFragment) currentFragment).refreshHomeFragment();
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("分销首页置顶");
            trackViewData.setTitle("分销首页置顶");
            TrackUtil.get().report().uploadElementClick(vipSelectedBottomView, trackViewData);
        } else if (currentFragment instanceof CommonBaseFragment) {
            ((CommonBaseFragment) currentFragment).onBecomeVisible();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("启动日志", "MainNewActivity onPause...");
        // Paired with MessageUtil.resume in onResume.
        MessageUtil.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("启动日志", "MainNewActivity onRestart...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("启动日志", "MainNewActivity onResume...");
        MessageUtil.resume();
        updateLoginGuide();
        // Opens a one-time guide page for a logged-in user on one channel; the preference flag is
        // set right after, so it does not open again.
        if (AccountUtil.isLogin() && !PreferenceUtil.getInstance().getBoolean("sp_channel_guide_key") && TextUtils.equals(CommonUtil.getChannel(), "JBZB_DY1")) {
            WWDZRouterJump.toWebH5(this, "https://h5.mall.example/mall-web/activity/index?activityId=206", true);
            PreferenceUtil.getInstance().putBoolean("sp_channel_guide_key", Boolean.TRUE);
        }
        if (stoppedBefore) {
            // App 从后台切回来
            postExclusiveServiceEvent();
        }
        // Cleared after the check, so only the first resume after onStop posts the event.
        stoppedBefore = false;
        refreshIngotEntry();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("启动日志", "MainNewActivity onStart...");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("启动日志", "MainNewActivity onStop...");
        // Read by the next onResume to detect a return from the background.
        stoppedBefore = true;
    }

    /**
     * 获取当前显示的 fragment 类型
     */
    public static String getCurrentTabType() {
        // Empty before selectInitialTab runs, and keeps its last value after this activity is
        // destroyed.
        return currentTabType;
    }

    public static MainNewActivity getInstance() {
        // Null before setupBottomBar and after onDestroy, so callers must check.
        return instance;
    }

    /**
     * 登录引导显隐
     */
    private void updateLoginGuide() {
        if (AccountUtil.isLogin()) {
            ViewUtils.setVisible(loginGuideView, false);
        } else {
            // A ViewStub loses its parent once inflated, so inflation and the login click listener
            // happen once.
            if (loginGuideView == null && vbViewLoginGuide.getParent() != null) {
                loginGuideView = (ConstraintLayout) vbViewLoginGuide.inflate();
                loginGuideView.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        LoginActivity.toLogin();
                    }
                });
            }
            ViewUtils.setVisible(loginGuideView, true);
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered, the static instance cleared and pending posts removed
        // before super.onDestroy, so no queued set-up or browse task runs on a destroyed activity.
        if (pushReceiver != null) {
            pushReceiver.unregister();
        }
        instance = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        WwdzDeviceUtils.clear();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Also true for every higher level, such as the UI-hidden and background levels, so image
        // caches are trimmed whenever memory is tight or the UI is hidden.
        if (level >= TRIM_MEMORY_RUNNING_MODERATE) {
            CacheManager.getInstance().trimMemory(this);
        }
    }

    @Override
    public void onLift(boolean isLift) {
        if (!TextUtils.isEmpty(lastTabType)) { // 记录上次的tab
            if (!lastTabType.equals(getCurrentTabType())) { // 上次的tab和本次的tab不同->重置上次的tab
                VIPSelectedBottomItemView lastView = vipSelectedBottomView.findItemView(lastTabType);
                if (lastView != null) {
                    lastView.setSelected(false);
                }
                // 停止浏览任务定时
                if ("baShu".equals(lastTabType)) {
                    handler.removeCallbacks(browseTaskRunnable);
                }
            }
        }
        // Records the current tab and stores the lift state in its config, which
        // refreshBottomItemStatus reads when the user returns to this tab.
        lastTabType = getCurrentTabType();
        BottomConfigModel config = getBottomConfig(lastTabType);
        if (config != null) {
            // 更新本次的tab
            config.setLift(isLift);
        }
        VIPSelectedBottomItemView currentView = vipSelectedBottomView.findItemView(lastTabType);
        // A lift switches to back-to-top only once; further lift calls while the label already
        // reads back-to-top change nothing and do not reschedule the browse timer. An unlift
        // restores the selected look and cancels the timer for baShu.
        if (currentView != null && bottomConfigs.size() != 0) {
            String tabName = currentView.getTabName();
            if (isLift && !"回顶部".equals(tabName)) {
                if ("baShu".equals(lastTabType)) {
                    // 开启浏览元宝定时任务
                    scheduleIngotBrowseTask();
                }
                currentView.setTabIcon("lottie/bottom_top.json");
                currentView.setTabName("回顶部");
            } else if (!isLift && "回顶部".equals(tabName)) {
                // 停止浏览任务定时
                if ("baShu".equals(lastTabType)) {
                    handler.removeCallbacks(browseTaskRunnable);
                }
                currentView.setSelected(true);
            }
        }
    }

    /**
     * 主页显示入账信息
     */
    private void showIngotReward(long rewardIngots) {
        // 初始化ingotLayout
        if (ingotLayout == null) {
            // The ViewStub is inflated on first use and its child views cached for later shows.
            ingotLayout = (LinearLayout) vbShowIngotShowBottom.inflate();
            ingotTextView = ingotLayout.findViewById(R.id.tv_ingot_show_bottom);
            ingotNumberView = ingotLayout.findViewById(R.id.number_ingot_bottom);
            ingotIconView = ingotLayout.findViewById(R.id.win_spec_lottie);
        }
        // 埋点
        TrackUtil.get().report().uploadElement(ingotLayout, "元宝入账信息", false);
        ingotLayout.setVisibility(View.VISIBLE);
        // 设置加载 Lottie 动画
        LottieLoader lottieLoader = LottieLoader.create();
        lottieLoader.setUrl("lottie/ingots_icon.json");
        lottieLoader.setRepeatCount(0);
        lottieLoader.applyTo(ingotIconView);
        // 设置文本
        if (ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null && StringUtil.isNotEmpty(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getIngotTip())) {
            ingotTextView.setText(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getIngotTip());
        }
        // Animates the digits from "00" to the reward amount received from the server.
        ingotNumberView.setNumbers("00", String.valueOf(rewardIngots), 2131099985, 14);
        ingotNumberView.animateAll(480, 80);
        // 记录弹出次数
        long popTime = PreferenceUtil.getInstance().getLongOrDefault("mission_reward_tip_pop_time", 0);
        popTime += 1;
        PreferenceUtil.getInstance().putLong("mission_reward_tip_pop_time", popTime);
        // Hides the banner again 5000 ms after it appears.
        ingotLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ingotLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5000);
    }

    private void selectInitialTab() {
        // Starts from empty so a stale static value from an earlier instance cannot match.
        defaultTabType = "";
        currentTabType = "";
        int index = 0;
        try {
            if (ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null) {
                String configTabType = ConfigUtil.getInstance().getConfigBean().getAndroidAb().getNormalSelectedHome();
                // indexOf gives a list position here, not a fragmentIndex. An unknown configured
                // type gives null from getBottomConfig and so -1, which falls back to 0; a thrown
                // exception also leaves 0.
                int defaultIndex = bottomConfigs.indexOf(getBottomConfig(configTabType));
                index = defaultIndex > -1 ? defaultIndex : 0;
                if (defaultIndex > -1) {
                    defaultTabType = configTabType;
                }
            }
        } catch (Exception e) {
        }
        index = index < 0 ? 0 : index;
        // Overwrites defaultTabType from the chosen entry, so it ends as the configured tab when
        // found and the first tab otherwise; initTabs ensures the list is not empty.
        defaultTabType = bottomConfigs.get(index).getType();
        vipSelectedBottomView.selectItem(defaultTabType);
        trackTabClick(bottomConfigs.get(index).getSelectedName());
    }

    private void updateBottomBackground(String type) {
        // video puts black behind the bar; mine puts white only when the login check passes and
        // otherwise keeps the previous color; every other type uses white.
        if (TextUtils.equals(type, "video")) {
            viewBottomView.setBackgroundColor(Color.parseColor("#000000"));
            viewHolder.setBackgroundColor(Color.parseColor("#000000"));
        } else if (TextUtils.equals(type, "mine")) {
            if (AccountUtil.checkLogin()) {
                viewBottomView.setBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else {
            viewBottomView.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    private void updateMineTabName(VIPSelectedBottomItemView vipSelectedBottomItemView) {
        if (vipSelectedBottomItemView == null || vipSelectedBottomItemView.getBottomConfigModel() == null) {
            return;
        }
        if (!AccountUtil.isLogin()) {
            vipSelectedBottomItemView.setTabName("我的");
            return;
        }
        // -1 means no sub-page saved yet: the label is derived from the account, service account
        // first, then senior player, else the default, and saved as 2, 1 or 0. Saved 1 and 3 both
        // show the seller centre label, 2 customer service, anything else the default.
        int pagePosition = PreferenceUtil.getInstance().getIntOrDefault("page_position_key", -1);
        if (pagePosition == -1) {
            if (AccountUtil.getInstance().isServiceAccount2()) {
                // 有客服数据
                vipSelectedBottomItemView.getBottomConfigModel().setName("客服");
                vipSelectedBottomItemView.getBottomConfigModel().setSelectedName("客服");
                PreferenceUtil.getInstance().putInt("page_position_key", 2);
                vipSelectedBottomItemView.setTabName(vipSelectedBottomItemView.getBottomConfigModel().getName());
            } else if (AccountUtil.getInstance().isSeniorPlayer()) {
                // 卖家有数据
                vipSelectedBottomItemView.getBottomConfigModel().setName("卖家中心");
                vipSelectedBottomItemView.getBottomConfigModel().setSelectedName("卖家中心");
                PreferenceUtil.getInstance().putInt("page_position_key", 1);
                vipSelectedBottomItemView.setTabName(vipSelectedBottomItemView.getBottomConfigModel().getName());
            } else {
                vipSelectedBottomItemView.getBottomConfigModel().setName("我的");
                vipSelectedBottomItemView.getBottomConfigModel().setSelectedName("我的");
                PreferenceUtil.getInstance().putInt("page_position_key", 0);
                vipSelectedBottomItemView.setTabName(vipSelectedBottomItemView.getBottomConfigModel().getName());
            }
        } else if (pagePosition == 2) {
            // 有客服数据
            vipSelectedBottomItemView.getBottomConfigModel().setName("客服");
            vipSelectedBottomItemView.getBottomConfigModel().setSelectedName("客服");

            vipSelectedBottomItemView.setTabName(vipSelectedBottomItemView.getBottomConfigModel().getName());
        } else if (pagePosition == 1) {
            vipSelectedBottomItemView.getBottomConfigModel().setName("卖家中心");
            vipSelectedBottomItemView.getBottomConfigModel().setSelectedName("卖家中心");
            vipSelectedBottomItemView.setTabName(vipSelectedBottomItemView.getBottomConfigModel().getName());
        } else if (pagePosition == 3) {
            vipSelectedBottomItemView.getBottomConfigModel().setName("卖家中心");
            vipSelectedBottomItemView.getBottomConfigModel().setSelectedName("卖家中心");
            vipSelectedBottomItemView.setTabName(vipSelectedBottomItemView.getBottomConfigModel().getName());
        } else {
            vipSelectedBottomItemView.getBottomConfigModel().setName("我的");
            vipSelectedBottomItemView.getBottomConfigModel().setSelectedName("我的");
            vipSelectedBottomItemView.setTabName(vipSelectedBottomItemView.getBottomConfigModel().getName());
        }
    }

    /**
     * 运行浏览任务
     */
    private void runIngotBrowseTask() {
        // Skipped for logged-out users; otherwise sends one browse task request configured by the
        // fields set below.
        if (!AccountUtil.isLogin()) {
            return;
        }
        Log.e("=========", "元宝浏览任务runnable");
        IngotTaskUploadUtil.TaskRequest taskRequest = IngotTaskUploadUtil.TaskRequest.create("", this, getLifecycle());
        taskRequest.setItemId("0");
        taskRequest.setShowFlyAnimator(true);
        taskRequest.setLocationRatio(1.0f);
        taskRequest.setType(3);
        taskRequest.execute();
    }

    public BottomConfigModel getBottomConfig(String tabType) {
        // Same scan as indexOfTab but returns the config itself; the first match wins if types
        // repeat.
        if (TextUtils.isEmpty(tabType)) {
            return null;
        }
        for (int i = 0; i < bottomConfigs.size(); i++) {
            if (tabType.equals(bottomConfigs.get(i).getType())) {
                return bottomConfigs.get(i);
            }
        }
        return null;
    }

    public void getDetailIngotResourceDetail() {
        Map<String, Object> params = new HashMap<>();
        // Asks for one fixed resource ID; only the first detail of the first result is used.
        params.put("resourceIds", "848");
        WwdzNet.getInstance().createService(AuctionServices.class).getResourceDetail(params).subscribe(new WwdzObserver<WwdzNetResponse<List<AuctionDetailVIPResourceModel>>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<AuctionDetailVIPResourceModel>> responseModel) {
                // Any missing link in this chain, or an empty jump or image URL, clears the stored
                // jump URL and trace info; the stored image and show count keep their earlier
                // values.
                if (responseModel.getData() == null || responseModel.getData().size() < 1 || responseModel.getData().get(0) == null || responseModel.getData().get(0).getDetail() == null || responseModel.getData().get(0).getDetail().size() < 1 || responseModel.getData().get(0).getDetail().get(0) == null || StringUtil.isEmpty(responseModel.getData().get(0).getDetail().get(0).getJumpUrl()) || ValueUtils.isEmptyObject(responseModel.getData().get(0).getDetail().get(0).getImage()) || ValueUtils.isEmptyText(responseModel.getData().get(0).getDetail().get(0).getImage().getUrl())) {
                    PreferenceUtil.getInstance().putString("sp_order_detail_ingot_jump_url", "");
                    PreferenceUtil.getInstance().putString("sp_order_detail_ingot_agentTraceInfo", "");
                    return;
                }
                PreferenceUtil.getInstance().putString("sp_order_detail_ingot_jump_url", responseModel.getData().get(0).getDetail().get(0).getJumpUrl());
                PreferenceUtil.getInstance().putString("sp_order_detail_ingot_agentTraceInfo", responseModel.getData().get(0).getDetail().get(0).getAgentTraceInfo_());
                PreferenceUtil.getInstance().putString("sp_order_detail_ingot_show_image", responseModel.getData().get(0).getDetail().get(0).getImage().getUrl());
                PreferenceUtil.getInstance().putInt("sp_order_detail_ingot_show_count", responseModel.getData().get(0).getDetail().get(0).getShowTimes());
            }

            // A failed request leaves all stored values as they were.
            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<AuctionDetailVIPResourceModel>> responseModel) {
            }
        });
    }


    /**
     * 检查显示底部元宝视图
     */
    public void checkShowBottomIngotView() {
        if (ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb().getMissionRewardTipPopTimes() != null) {
            // A configured value overrides the default cap of 2.
            ingotPopMaxTimes = ValueUtils.parseIntSafe(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getMissionRewardTipPopTimes());
        }
        // 读取配置信息
        if (ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb().getMissionRewardTipPopDuration() != null) {
            ValueUtils.parseIntSafe(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getMissionRewardTipPopDuration());
        }
        // 投放次数小于预设值才显示
        long showCount = PreferenceUtil.getInstance().getLongOrDefault("mission_reward_tip_pop_time", 0);
        // With cap 2 and stored count 1, the reward is fetched and shown, raising the count to 2,
        // and later resumes send no request. A null amount shows nothing.
        if (showCount < ingotPopMaxTimes) {
            WwdzNet.getInstance().createService(IGoodsService.class).getRecentlyMissionReward().subscribe(new WwdzObserver<WwdzNetResponse<Long>>(this) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<Long> responseModel) {
                    if (responseModel.getData() == null) {
                        return;
                    }
                    showIngotReward(responseModel.getData());
                }

                @Override
                public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Long> responseModel) {
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // launchStartTime > 0 limits this to the first focus gain; two durations are reported, one
        // from the app's start time and one from this onCreate.
        if (hasFocus && launchStartTime > 0) {
            long duration = System.currentTimeMillis() - App.startTime;
            Log.i("DDDD", "启动耗时 > " + duration);
            Map<String, Object> monitorData = new HashMap<>();
            monitorData.put("trackSceneName", "App启动耗时");
            monitorData.put("launchTime", duration);
            TrackUtil.get().report().uploadAndroidWarn("launchTime", duration + "", monitorData);
            duration = System.currentTimeMillis() - launchStartTime;
            Log.i("DDDD", "首页渲染耗时 > " + duration);
            Map<String, Object> monitorData1 = new HashMap<>();
            monitorData1.put("trackSceneName", "App首页渲染耗时");
            monitorData1.put("firstPageRenderTime", duration);
            TrackUtil.get().report().uploadAndroidWarn("firstPageRenderTime", duration + "", monitorData1);
            launchStartTime = 0;
        }
    }

    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, MainNewActivity.class);
        intent.putExtra(URL_KEY, url);
        // CLEAR_TOP removes activities above an existing instance in its task, and NEW_TASK lets a
        // non-activity context start it; the URL is picked up in initView or onNewIntent,
        // whichever runs for the receiving instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
