/*
 * Runs the app's main bottom-tab screen. It builds the tab list from a remote JSON setting, or
 * from four default tabs when that is empty. It creates one fragment for each tab type that has a
 * page and records that fragment's list index on the tab's config. It switches tabs by hiding and
 * showing fragments in one container. A URL extra or route parameters (firstTabType,
 * secondTabType, forceHome, forceIndex) choose the tab and sub-page at start and on each new
 * intent, while heavier service setup runs on an RxJava io thread two seconds after creation. The
 * static instance and currentTabType are shared with outside callers, and lift callbacks from the
 * baShu and community fragments turn the selected tab into a back-to-top button and time an ingot
 * browse task.
 */
package com.torbenia.wwdz.ui;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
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
import com.torbenia.wwdz.ui.action.ActionCallback;
import com.torbenia.wwdz.ui.main.presenter.impl.MainPresenterImpl;
import com.torbenia.wwdz.ui.nirvana.NirvanaContainerFragment;
import com.torbenia.wwdz.ui.nirvana.NirvanaContainerSaleFragment;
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

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LiftListener so the baShu and community tab fragments, which receive this activity
 * through setLiftListener, can report whether their content is scrolled away from the top.
 */
@Route(path = "/home/main")
public class MainActivity extends BaseActivity implements LiftListener {

    @BindView(R.id.vb_view_login_guide)
    ViewStub vbViewLoginGuide;
    @BindView(R.id.vipSelectedBottomView)
    VIPSelectedBottomView vipSelectedBottomView;
    @BindView(R.id.vb_ingot_show_bottom)
    ViewStub vbShowIngotShowBottom;
    @BindView(R.id.vip_bottom_pop_view)
    WwdzLottieAnimationView vipBottomPopView;
    @BindView(R.id.view_holder)
    View viewHolder;
    @BindView(R.id.view_bottom_view)
    View viewBottomView;
    /**
     * Created on the thread that builds the activity, so its callbacks run there. It carries the
     * delayed tab build, the delayed service init and the ingot browse timer, and onDestroy
     * removes every pending callback in one call.
     */
    private final Handler delayHandler = new Handler();

    private LinearLayout ingotLayout;
    private TextView ingotTipText;
    private IngotNumberAnimatorView ingotNumberView;
    private ConstraintLayout loginGuideView;
    private WwdzLottieAnimationView ingotIconView;

    /**
     * Assigned in initMainTabs rather than onCreate, so it stays null during the 1.5 s wait when a
     * non-home URL delays the tab build. onDestroy sets it back to null.
     */
    private static MainActivity instance;
    public static final String HOME_FIRST_TAB_TYPE = "firstTabType";
    public static final String HOME_SECOND_TAB_TYPE = "secondTabType";
    private NotificationReceiverRegistrar pushReceiver;
    /**
     * Kept in bottom-bar order. Each entry's fragmentIndex points into tabFragments, or is -1 when
     * the type has no page. The field is reassigned from parsed JSON, so it is not final.
     */
    private List<BottomConfigModel> bottomConfigs = new ArrayList<>();
    /**
     * Holds only tabs that own a page, so a tab's position here can differ from its position in
     * bottomConfigs. Always look positions up through indexOfTab.
     */
    private final List<Fragment> tabFragments = new ArrayList<>();
    private Fragment currentFragment = null;
    /**
     * Empty until the first successful switchFragment, and reset to empty by selectInitialTab.
     * switchFragment compares against it to skip re-showing the same tab, and
     * refreshBottomItemStatus reads it as the previously selected tab.
     */
    private static String currentTabType;
    /**
     * Set in onCreate and cleared after the first window focus, so launch timing is reported once
     * per activity.
     */
    private long launchStartTime;
    public static final String URL_KEY = "url_key";
    private String pendingUrl = null;
    private boolean stoppedFlag = false;
    /**
     * Set by onNewIntent so that the tab change driven by the new intent's parameters is not
     * tracked as a user click. The next reportTabClick call consumes it.
     */
    private boolean skipNextTabReport = false;
    /**
     * The default tab type chosen by selectInitialTab. It is used to leave the mine tab, to
     * reselect after a config reload and when forceHome is not "true".
     */
    private String normalHomeType = "";
    public static boolean needDelay = false;
    public static WwdzNetResponse<List<VIPSelectedHeaderParentBaseModel>> cacheResponse = null;
    /**
     * The tab that last received a lift callback. onLift compares it with the current tab to undo
     * the back-to-top state on a tab the user has left.
     */
    private String lastTabType = "";
    /**
     * Upper bound on how many times the bottom ingot reward popup is shown. It starts at 2 and is
     * overridden from config in checkShowBottomIngotView.
     */
    long missionRewardMaxPops = 2L;

    /**
     * Kept as one shared instance so removeCallbacks can cancel exactly the pending browse timer
     * posted by startIngotBrowseTask.
     */
    private final Runnable autoTopRunnable = () -> runIngotBrowseTask();

    @Override
    public int getLayoutId() {
        return 2131493014;
    }

    /**
     * Does not call super, so the fragment manager state is not written into the bundle. After
     * recreation no tab fragments come back from saved state, and the tabs are built fresh.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {}

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    protected boolean isEventBusEnabled() {return true;}

    @Override
    public void initToolBar() {}

    @Override
    public boolean needHandleLoginSuccessBroadcast() {
        return true;
    }

    @Override
    public void handleReceiveLoginSuccess() {
        Log.e("MainActivity", "handleReceiveLoginSuccess:  主页面处理更新");
    }

    @Override
    public void initView() {
        SafeModeManager.resetSdkCrash();
        // 检测是否为跳转模式
        if (getIntent().hasExtra(URL_KEY)) {
            pendingUrl = getIntent().getStringExtra(URL_KEY);
        }
        if (TextUtils.isEmpty(pendingUrl) || pendingUrl.contains("/home")) {
            initMainTabs();
        } else {
            handlePendingUrl();
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initMainTabs();
                }
            }, 1500L);
        }
    }

    /**
     * Logs into IM straight away when UIKit is ready and leaves the remaining service setup to
     * doDelayInit two seconds later. Those two seconds sit in delayHandler, so destroying the
     * activity first cancels them.
     */
    private void startDelayedInit() {
        // UIKit已初始化时登录IM
        if (UIKit.isInitialized()) {
            AccountUtil.getInstance().loginIMIfLogged();
        }
        
        // 延迟2秒初始化其他服务
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doDelayInit();
            }
        }, 2000);
    }
    
    /**
     * initServices runs on the io scheduler. There is no observeOn, so onComplete and onError also
     * run off the main thread. showExclusiveServiceTip reads preferences and posts its event
     * through MainThreadUtils. If initServices throws, onError only logs the exception and the tip
     * is not shown.
     */
    private void doDelayInit() {
        Completable.fromAction(() -> {
            initServices();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("启动日志", "MainActivity doDelayInit onError...");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        Log.e("启动日志", "MainActivity doDelayInit onComplete...");
                        Log.d("MainActivity", "lazy init success");
                        showExclusiveServiceTip();
                    }
                });
    }

    /**
     * Order matters here. The fragments and the fragmentIndex values must exist before the bottom
     * view's listeners and the initial selection use them. The pending URL is opened last, after
     * the default tab is selected. A failure while renaming the mine tab is swallowed, so the tab
     * keeps its config name.
     */
    private void initMainTabs() {
        instance = this;
        // 初始化Fragment但暂不添加到界面，先创建Fragment但不使用
        initBottomFragments();
        // 更新消息未读数
        VIPSelectedBottomItemView messageItemView = vipSelectedBottomView.findItemView("message");
        if(messageItemView != null){
            messageItemView.setUnreadCount(MessageUtil.getBadgeCount());
        }

        // 设置点击监听器
        vipSelectedBottomView.setOnItemClickListener((type, isReClick) -> {
            onBottomItemClick(type, isReClick);
        });
        
        // 设置重复点击监听器
        vipSelectedBottomView.setOnItemReClickListener(type -> {
            onBottomItemReClick(type);
        });
        
        // 选中默认选项卡
        selectInitialTab();
        try{
            updateMineTabName(vipSelectedBottomView.findItemView("mine"));
        }catch (Exception e){}
        DeliveryReporter.reportFirstOpen(this, "Main");
        handlePendingUrl();
    }

    /**
     * 获取选项卡对应的Fragment索引
     * @param tabType 选项卡类型
     */
    private int indexOfTab(String tabType) {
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
     * Uses the JSON tab list from the config's AndroidAb section when present. If parsing yields
     * nothing, createDefaultTabs fills the list. Each recognised type gets a new fragment. The
     * message tab picks the session list or the conversion list from the IM config. The baShu and
     * community fragments get this activity as their lift listener. A duplicated type creates a
     * second fragment that lookups never reach, because they stop at the first match.
     */
    private void initBottomFragments() {
        bottomConfigs.clear();
        if(ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null){
            String tabListForNewPage = ConfigUtil.getInstance().getConfigBean().getAndroidAb().getTabListForNewPage();
            if(!TextUtils.isEmpty(tabListForNewPage)) {
                // Replaces the list object itself. An empty or null result is caught by the
                // isEmptyCollection check below, and createDefaultTabs creates a new list when it
                // is null.
                bottomConfigs = GsonUtil.fromJsonList(tabListForNewPage, BottomConfigModel.class);
            }
        }
        if(ValueUtils.isEmptyCollection(bottomConfigs)){
            createDefaultTabs();
        }
        // Cleared so that a rebuild does not keep fragments from an earlier tab list, which would
        // shift every stored fragmentIndex.
        tabFragments.clear();
        for (BottomConfigModel bottomConfig : bottomConfigs) {
            int countBefore = tabFragments.size();
            String type = bottomConfig.getType();
            // 底部各选项卡Fragment初始化
            if("home".equals(type)){
                // 首页不创建Fragment
            }else if("category".equals(type)){
                tabFragments.add(ClassifyFragment.newInstance(1));
            }else if("live".equals(type)){
                HomeLiveMainV2Fragment homeLiveMainV2Fragment = HomeLiveMainV2Fragment.newInstance(false, null);
                tabFragments.add(homeLiveMainV2Fragment);
            }else if("message".equals(type)){
                if (IMConfigHelper.getInstance().isServerSessionEnabled()) {
                    SessionListFragment sessionListFragment = SessionListFragment.newTabTitleInstance(true);
                    tabFragments.add(sessionListFragment);
                } else {
                    ConversionListFragment conversionListFragment = ConversionListFragment.newInstanceWithTitle(true);
                    tabFragments.add(conversionListFragment);
                }
            }else if("video".equals(type)){
                StrollVideoDetailFragment strollVideoDetailFragment = StrollVideoDetailFragment.newInstance();
                tabFragments.add(strollVideoDetailFragment);
            }else if("baShu".equals(type)){
                NirvanaContainerSaleFragment nirvanaContainerSaleFragment = new NirvanaContainerSaleFragment();
                nirvanaContainerSaleFragment.setLiftListener(this);
                tabFragments.add(nirvanaContainerSaleFragment);
            }else if("mine".equals(type)){
                HomeContainerFragment homeContainerFragment = (HomeContainerFragment) HomeContainerFragment.newInstance();
                tabFragments.add(homeContainerFragment);
            }else if("community".equals(type)){
                ForumMainFragment forumMainFragment = new ForumMainFragment();
                forumMainFragment.setLiftListener(this);
                tabFragments.add(forumMainFragment);
            }
            // A type that adds no fragment (home, publish or any unlisted type) gets -1. For
            // example, config order live, home, mine gives indexes 0, -1, 1.
            bottomConfig.setFragmentIndex(tabFragments.size() > countBefore ? tabFragments.size() - 1 : -1);
        }
        // Given to the bottom view only after every config carries its fragmentIndex.
        vipSelectedBottomView.setData(bottomConfigs);
    }


    /**
     * Maps the route parameters firstTabType and secondTabType onto a tab selection and a
     * sub-page. For mine, the positions passed to onPositionChanged are buyer 0, seller 1, service
     * 2 and seller_b 3. These match the page_position_key values that updateMineTabName reads.
     * seller needs a senior player and service needs a service account; otherwise nothing is
     * selected. Any exception is printed, so a failure can leave the tab selected but the sub-page
     * unchanged.
     */
    private void handleTabParams(){
        try {
            if(TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "mine")) {
                Fragment mineFragment = findTabFragment("mine");
                if(TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "seller")) {
                    if(AccountUtil.getInstance().isSeniorPlayer()) {
                        vipSelectedBottomView.selectItem("mine");
                        if(mineFragment instanceof HomeContainerFragment){
                            ((HomeContainerFragment)mineFragment).onPositionChanged(1);
                        }
                    }
                }else if(TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "seller_b")) {
                    vipSelectedBottomView.selectItem("mine");
                    if(mineFragment instanceof HomeContainerFragment) {
                        ((HomeContainerFragment)mineFragment).onPositionChanged(3);
                    }
                }else if(TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "buyer")) {
                    vipSelectedBottomView.selectItem("mine");
                    if(mineFragment instanceof HomeContainerFragment) {
                        ((HomeContainerFragment)mineFragment).onPositionChanged(0);
                    }
                }else if(TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "service")) {
                    if(AccountUtil.getInstance().isServiceAccount2()) {
                        vipSelectedBottomView.selectItem("mine");
                        if(mineFragment instanceof HomeContainerFragment) {
                            ((HomeContainerFragment)mineFragment).onPositionChanged(2);
                        }
                    }
                }
            } else if(TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "live")) {
                vipSelectedBottomView.selectItem("live");
                Fragment liveFragment = findTabFragment("live");
                // When no live fragment exists, the tab is still selected but the category
                // parameter is dropped.
                if(liveFragment == null) return;
                String selectCateId = mParams.get("selectCateId");
                if(liveFragment instanceof HomeLiveMainV2Fragment){
                    if(ValueUtils.isNotEmptyText(selectCateId)) {
                        HomeLiveMainV2Fragment liveMainFragment = (HomeLiveMainV2Fragment) liveFragment;
                        liveMainFragment.setSelectCateId(selectCateId);
                        liveMainFragment.selectCategory(selectCateId, null);
                    }
                }
            } else if(TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "home")) {
                if(TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "follow")) {
                    try {
                        vipSelectedBottomView.selectItem("home");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    try {
                        vipSelectedBottomView.selectItem("home");
                    }catch (Exception e){}
                }
            }else if(TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "category")) {
                vipSelectedBottomView.selectItem("category");
            }else if(TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "message")) {
                vipSelectedBottomView.selectItem("message");
            }else if(TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "video")) {
                vipSelectedBottomView.selectItem("video");
            }else if(TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "baShu")) {
                vipSelectedBottomView.selectItem("baShu");
                // A non-empty secondTabType picks a page inside the baShu fragment. "follow"
                // refreshes or resets it, and "distribution" moves to page 2 on the container type
                // or page 1 on the sale type.
                if(ValueUtils.isNotEmptyText(mParams.get(HOME_SECOND_TAB_TYPE))){
                    Fragment bashuFragment = findTabFragment("baShu");
                    if(bashuFragment instanceof NirvanaContainerFragment){
                        if(TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "follow")){
                            ((NirvanaContainerFragment)bashuFragment).refreshFollowPage();
                        }else if(TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "distribution")){
                            ((NirvanaContainerFragment)bashuFragment).switchToPage(2);
                        }
                    }else if(bashuFragment instanceof NirvanaContainerSaleFragment){
                        if(TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "follow")){
                            ((NirvanaContainerSaleFragment)bashuFragment).resetTabs();
                        }else if(TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "distribution")){
                            ((NirvanaContainerSaleFragment)bashuFragment).selectPage(1);
                        }
                    }
                }
            }else if(TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "community")) {
                vipSelectedBottomView.selectItem("community");
                // A community secondTabType of "follow" opens inner tab 0 and "recommend" opens
                // inner tab 1. Other values only select the community tab.
                if(ValueUtils.isNotEmptyText(mParams.get(HOME_SECOND_TAB_TYPE))){
                    Fragment communityFragment = findTabFragment("community");
                    if(TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "follow")) {
                        if(communityFragment instanceof ForumMainFragment) {
                            ((ForumMainFragment) communityFragment).setCurrentTab(0);
                        }
                    }else if(TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "recommend")) {
                        if(communityFragment instanceof ForumMainFragment) {
                            ((ForumMainFragment) communityFragment).setCurrentTab(1);
                        }
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites firstTabType before handleTabParams reads it, and acts only when firstTabType is
     * "home" and secondTabType is not "follow". An empty forceIndex becomes -1, which keeps "home"
     * when forceHome is "true" and otherwise falls back to normalHomeType. A forceIndex inside the
     * list picks that config position, not a fragment index. Example: configs baShu, live, video,
     * mine with forceIndex "2" give "video". An index at or beyond the size leaves "home".
     */
    private void resolveForceTab() {
        // 处理首页强制选中参数
        String forceHome = mParams.get("forceHome");
        String forceIndex = mParams.get("forceIndex");
        if (!TextUtils.equals(mParams.get(HOME_FIRST_TAB_TYPE), "home")) {
            return;
        }
        if(TextUtils.equals(mParams.get(HOME_SECOND_TAB_TYPE), "follow")) {
            return;
        }
        int index = TextUtils.isEmpty(forceIndex) ? -1 : ValueUtils.parseIntSafe(forceIndex);
        if (index == -1) {
            mParams.put(HOME_FIRST_TAB_TYPE, "true".equals(forceHome) ? "home" : normalHomeType);
        } else if (index < bottomConfigs.size()) {
            BottomConfigModel bottomConfigModel = bottomConfigs.get(index);
            mParams.put(HOME_FIRST_TAB_TYPE, bottomConfigModel.getType());
        }
    }

    /**
     * Looks up the config's normalSelectedHome among the tabs. An unknown or missing type makes
     * getBottomConfig return null, indexOf(null) gives -1, and the first tab is used. Example:
     * "live" with configs baShu, live, video, mine selects position 1. Any exception also falls
     * back to position 0. This relies on bottomConfigs being non-empty, which initBottomFragments
     * guarantees through its defaults.
     */
    private void selectInitialTab(){
        int selectIndex = 0;
        normalHomeType = "";
        currentTabType = "";
        try {
            if(ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null){
                String normalSelectedHome = ConfigUtil.getInstance().getConfigBean().getAndroidAb().getNormalSelectedHome();
                selectIndex = bottomConfigs.indexOf(getBottomConfig(normalSelectedHome));
                if(selectIndex > -1){
                    normalHomeType = normalSelectedHome;
                }
            }
        }catch (Exception e){}
        if(selectIndex < 0) selectIndex = 0;
        normalHomeType = bottomConfigs.get(selectIndex).getType();
        vipSelectedBottomView.selectItem(normalHomeType);
        reportTabClick(bottomConfigs.get(selectIndex).getSelectedName());
    }

    /**
     * Passes the URL as URL_KEY. A newly created instance reads it in initView, and a reused
     * instance reads it in onNewIntent. NEW_TASK lets a context that is not an activity start the
     * screen.
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Live-room scheme URLs open the room directly, using the roomId query parameter. Every other
     * URL goes to SchemeUtil. Nulling pendingUrl afterwards stops a second call from opening it
     * again.
     */
    private void handlePendingUrl() {
        // 检查是否有需要跳转的URL
        if (!TextUtils.isEmpty(pendingUrl)) {
            if(pendingUrl.contains("zdwh://live_room_type?roomId=")){
                CommonUtil.openLiveRoom(this, UrlUtils.getQueryParam(pendingUrl,"roomId"));
            }else {
                SchemeUtil.openUrl(this, pendingUrl);
            }
            pendingUrl = null;
        }
    }

    /**
     * 显示专属客服浮窗
     */
    private void showExclusiveServiceTip() {
        String toolTipKey = "float_exclusive_service_switch_" + AccountUtil.getInstance().getUserId2();
        boolean needShowTip = PreferenceUtil.getInstance().getBooleanOrDefault(toolTipKey, true);
        if (needShowTip) {
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBusUtils.postEvent(new EventMessage<>(8044));
                }
            }, 500L);
        }
    }

    /**
     * 获取选项卡对应的Fragment
     * @param tabType 选项卡类型
     */
    @Nullable
    private Fragment findTabFragment(String tabType){
        int index = indexOfTab(tabType);
        return index != -1 && tabFragments.size() > index ? tabFragments.get(index) : null;
    }

    /**
     * A failed call or a null result hides the live tab's red dot. Otherwise the result is cast to
     * LiveUserBehaviorStatusBean and its flag decides visibility. Nothing happens when no live tab
     * exists.
     */
    private void fetchLiveRedDot() {
        //获取直播角标状态
        LiveNetEngine.fetchUserBehaviorStatus(this, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object result) {
                VIPSelectedBottomItemView liveItemView = vipSelectedBottomView.findItemView("live");
                if(liveItemView != null){
                    if (result == null || !success) {
                        liveItemView.setRedDotVisible(false);
                    } else {
                        LiveUserBehaviorStatusBean ret = (LiveUserBehaviorStatusBean) result;
                        boolean showRedDot = ret.isAppBottomLiveTabRedDotFlag();
                        liveItemView.setRedDotVisible(showRedDot);
                    }
                }
            }
        });
    }

    /**
     * 报告选项卡点击事件
     * @param tabName 选项卡名称
     */
    private void reportTabClick(String tabName) {
        if (skipNextTabReport) {
            skipNextTabReport = false;
            return;
        }
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName(tabName);
        TrackUtil.get().report().uploadElementClick(vipSelectedBottomView, trackViewData);
    }

    /**
     * 刷新元宝相关数据
     */
    private void refreshIngotEntry() {
        if(AccountUtil.isLogin()) {
            //底部元宝入账提示
            checkShowBottomIngotView();
            //订单详情元宝资源位
            getDetailIngotResourceDetail();
        }
    }

    //底部切换tab
    private void selectBottomTab(String type) {
        // 获取目标item的索引
        int index = indexOfTab(type);
        // publish has no fragment (index -1) but opens its own page below.
        if (index == -1 && !"publish".equals(type)) {
            return;
        }
        // 获取目标item
        BottomConfigModel bottomConfig = getBottomConfig(type);
        VIPSelectedBottomItemView targetView = vipSelectedBottomView.findItemView(type);
        if(bottomConfig != null && targetView != null){
            if(!type.equals("publish"))
                reportTabClick(bottomConfig.getSelectedName());
            updateBackground(type);
            switch (type) {
                case "home":{
                    switchFragment(type);
                    break;
                }
                case "category":
                case "live":
                case "video":{
                    StatusBarDarkModeHelper.setLightStatusBar(this, true);
                    switchFragment(type);
                    break;
                }
                case "mine":
                case "message":{
                    StatusBarDarkModeHelper.setLightStatusBar(this, true);
                    AccountUtil.runIfLoggedIn(new PendingTask() {
                        @Override
                        public void execute() {
                            switchFragment(type);
                        }
                    });
                    break;
                }
                case "community":{
                    switchFragment(type);
                    if(WwdzConfigHelper.switchEnable("slide_recommand_community", true)) {
                        Fragment communityFragment = findTabFragment("community");
                        if(communityFragment instanceof ForumMainFragment) {
                            ((ForumMainFragment) communityFragment).setCurrentTab(1);
                        }
                    }
                    break;
                }
                case "baShu": {
                    StatusBarDarkModeHelper.setLightStatusBar(this, true);
                    switchFragment(type);
                    if(WwdzConfigHelper.switchEnable("slide_recommand_bashu", true)) {
                        Fragment basuFragment = findTabFragment("baShu");
                        if(basuFragment instanceof NirvanaContainerFragment){
                            ((NirvanaContainerFragment) basuFragment).switchToHomePage();
                        }else if(basuFragment instanceof NirvanaContainerSaleFragment){
                            ((NirvanaContainerSaleFragment) basuFragment).switchToHomeTab();
                        }
                    }
                    break;
                }
                case "publish":{
                    if(!ClickFilter.isQuickClick()){
                        TrackViewData trackViewData = new TrackViewData();
                        trackViewData.setButtonName("首页底部加号");
                        TrackUtil.get().report().uploadElementClick(vipSelectedBottomView, trackViewData);
                        if(AccountUtil.checkLogin()) RouteUtils.navigation("/thin/publish");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Inflates the ViewStub on the first call and keeps the found views for later calls. Each show
     * adds one to the stored counter mission_reward_tip_pop_time, which checkShowBottomIngotView
     * compares with missionRewardMaxPops. The tip text is replaced only when the config has a
     * non-blank tip; otherwise the layout's own text stays. The layout hides itself 5 s later.
     */
    private void showIngotReward(long amount) {
        if(ingotLayout == null){
            ingotLayout = (LinearLayout) vbShowIngotShowBottom.inflate();
            ingotTipText = ingotLayout.findViewById(R.id.ingots_show_tip);
            ingotNumberView = ingotLayout.findViewById(R.id.ingots_show_number);
            ingotIconView = ingotLayout.findViewById(R.id.ingots_icon_lottie);
        }
        TrackUtil.get().report().uploadElement(ingotLayout, "元宝入账信息", false);
        ingotLayout.setVisibility(View.VISIBLE);
        // 动画 icon
        LottieLoader lottieLoader = LottieLoader.create();
        lottieLoader.setUrl("lottie/ingots_icon.json");
        lottieLoader.setRepeatCount(0);
        lottieLoader.applyTo(ingotIconView);
        // 提示文本
        if(ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null && org.apache.commons.lang3.StringUtils.isNotBlank(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getIngotTip())) {
            ingotTipText.setText(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getIngotTip());
        }
        // 数字
        ingotNumberView.setNumbers("00", String.valueOf(amount), 2131099985, 14);
        // 数字动画
        ingotNumberView.animateAll(480L, 80L);
        long popupTimes = PreferenceUtil.getInstance().getLongOrDefault("mission_reward_tip_pop_time", 0L);
        popupTimes += 1;
        PreferenceUtil.getInstance().putLong("mission_reward_tip_pop_time", popupTimes);
        ingotLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ingotLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5000L);
    }

    /**
     * Logged-out users see the default label, and the stored model is left alone. On the first
     * logged-in call, page_position_key is -1. The label is then chosen from the account role,
     * with service taking precedence over senior player, and the result is stored as 2, 1 or 0.
     * Later calls read the stored value: 2 gives the service label, 1 and 3 give the seller label,
     * and anything else gives the default label.
     */
    private void updateMineTabName(VIPSelectedBottomItemView mineTab) {
        if (mineTab == null || mineTab.getBottomConfigModel() == null) {
            return;
        }

        // 获取登录状态
        boolean isLogin = AccountUtil.isLogin();
        if (!isLogin) {
            mineTab.setTabName("我的");
            return;
        }
        int pagePositionType = PreferenceUtil.getInstance().getIntOrDefault("page_position_key", -1);
        if(pagePositionType == -1) {
            if(AccountUtil.getInstance().isServiceAccount2()){
                mineTab.getBottomConfigModel().setName("客服");
                mineTab.getBottomConfigModel().setSelectedName("客服");
                PreferenceUtil.getInstance().putInt("page_position_key", 2);
                mineTab.setTabName(mineTab.getBottomConfigModel().getName());
                return;
            }
            if (AccountUtil.getInstance().isSeniorPlayer()) {
                mineTab.getBottomConfigModel().setName("卖家中心");
                mineTab.getBottomConfigModel().setSelectedName("卖家中心");
                PreferenceUtil.getInstance().putInt("page_position_key", 1);
                mineTab.setTabName(mineTab.getBottomConfigModel().getName());
                return;
            }
            mineTab.getBottomConfigModel().setName("我的");
            mineTab.getBottomConfigModel().setSelectedName("我的");
            PreferenceUtil.getInstance().putInt("page_position_key", 0);
            mineTab.setTabName(mineTab.getBottomConfigModel().getName());
            return;
        }else if(pagePositionType == 2){
            mineTab.getBottomConfigModel().setName("客服");
            mineTab.getBottomConfigModel().setSelectedName("客服");
            mineTab.setTabName(mineTab.getBottomConfigModel().getName());
            return;
        } else if(pagePositionType == 1){
            mineTab.getBottomConfigModel().setName("卖家中心");
            mineTab.getBottomConfigModel().setSelectedName("卖家中心");
            mineTab.setTabName(mineTab.getBottomConfigModel().getName());
            return;
        } else if(pagePositionType == 3){
            mineTab.getBottomConfigModel().setName("卖家中心");
            mineTab.getBottomConfigModel().setSelectedName("卖家中心");
            mineTab.setTabName(mineTab.getBottomConfigModel().getName());
            return;
        }else{
            mineTab.getBottomConfigModel().setName("我的");
            mineTab.getBottomConfigModel().setSelectedName("我的");
            mineTab.setTabName(mineTab.getBottomConfigModel().getName());
            return;
        }
    }

    
    /**
     * 更新页面背景颜色
     * @param type 选项卡类型
     */
    private void updateBackground(String type) {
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

    /**
     * ViewStub.inflate detaches the stub from its parent, so the getParent check plus the null
     * check make the guide inflate at most once. Tapping its iv_close view opens the login page
     * after the quick-click filter.
     */
    private void updateLoginGuide(){
        // 检查登录状态，控制引导view显示隐藏（用户未登录时显示）
        if(AccountUtil.isLogin()) {
            ViewUtils.setVisible(loginGuideView, false);
        }else{
            if(loginGuideView == null && vbViewLoginGuide.getParent() != null){
                loginGuideView = (ConstraintLayout) vbViewLoginGuide.inflate();
                loginGuideView.findViewById(R.id.iv_close)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickFilter.isQuickClick()){
                                    return;
                                }
                                LoginActivity.toLogin();
                            }
                        });
            }
            ViewUtils.setVisible(loginGuideView, true);
        }
    }

    /**
     * 获取当前选项卡类型
     * @return 当前选项卡类型
     */
    public static String getCurrentTabType() {
        return currentTabType;
    }

    /**
     * 获取MainActivity实例
     * @return MainActivity实例
     */
    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * 创建默认底部选项卡
     */
    private void createDefaultTabs() {
        if(bottomConfigs == null){
            bottomConfigs = new ArrayList<>();
        }
        bottomConfigs.clear();
        bottomConfigs.add(BottomConfigModel.createBaShuModel());
        bottomConfigs.add(BottomConfigModel.createLiveModel());
        bottomConfigs.add(BottomConfigModel.createVideoModel());
        bottomConfigs.add(BottomConfigModel.createMineModel());
    }

    /**
     * Reads the browse duration in seconds from config, default 10. Example: a config value of
     * "15" posts the task 15000 ms later. onLift cancels it through the same runnable when the tab
     * drops back or the user leaves baShu.
     */
    private void startIngotBrowseTask(){
        Log.e("=========", "ingotBrowseTask");
        int duration = 10;
        if(ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null){
            if(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getBrowseDuration() != null) {
                duration = ValueUtils.parseIntSafe(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getBrowseDuration());
            }
        }
        delayHandler.postDelayed(autoTopRunnable, duration * 1000L);
    }

    /**
     * 上报元宝浏览任务
     */
    private void runIngotBrowseTask() {
        if (!AccountUtil.isLogin()) {
            return;
        }
        Log.e("=========", "元宝浏览任务runnable");
        IngotTaskUploadUtil.TaskRequest builder = IngotTaskUploadUtil.TaskRequest.create("", this, getLifecycle());
        builder.setItemId("0");
        builder.setShowFlyAnimator(true);
        builder.setLocationRatio(1.0F);
        builder.setType(3);
        builder.execute();
    }

    /**
     * Runs on the io thread from doDelayInit. AppInitUtil.init runs before the presenter executes.
     * The steps that follow fetch the live badge, notices, unread counts and shortcuts, set the
     * platform open API on App, schedule preloading and check the app config. An exception from
     * any step stops the remaining ones and reaches onError in doDelayInit.
     */
    private void initServices() throws Exception {
        ActionCallback presenter = new MainPresenterImpl(this);
        AppInitUtil.init();
        presenter.execute();

        fetchLiveRedDot();
        // 拉取顶部广播通知
        PushTopNoticeUtil.getInstance().fetchNotice();
        // 消息的未读数初始化
        MessageUtil.start2();
        IMDataUtils.resetUnreadCount();
        ShortcutsUtil.initShortcuts();
        // 抖音开放平台初始化
        App.setDyApi(com.bytedance.sdk.open.douyin.d_2.b(this, new com.bytedance.sdk.open.douyin.a_2("YOUR_DOUYIN_CLIENT_KEY")));
        MainPreLoadService.scheduleDelayedPreload();
        ConfigUtil.getInstance().checkLoadAppConfig(this);
    }

    /**
     * 底部item点击事件
     */
    private void onBottomItemClick(String type, boolean isReClick) {
        selectBottomTab(type);
    }
    
    /**
     * 底部item重复点击事件
     */
    private void onBottomItemReClick(String type) {
        if (currentFragment == null) {
            return;
        }
        if("baShu".equals(type) && currentFragment instanceof NirvanaContainerFragment){
            ((NirvanaContainerFragment) currentFragment).refreshSelectedFragment();
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("212首页置顶");
            trackViewData.setTitle("212首页置顶");
            TrackUtil.get().report().uploadElementClick(vipSelectedBottomView, trackViewData);
            return;
        } else if("baShu".equals(type) && currentFragment instanceof NirvanaContainerSaleFragment){
            ((NirvanaContainerSaleFragment) currentFragment).refreshFragments();
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("分销首页置顶");
            trackViewData.setTitle("分销首页置顶");
            TrackUtil.get().report().uploadElementClick(vipSelectedBottomView, trackViewData);
            return;
        }
        if(currentFragment instanceof CommonBaseFragment){
            ((CommonBaseFragment) currentFragment).onBecomeVisible();
        }
    }

    /**
     * Sets skipNextTabReport before any selection happens so that the parameter-driven switch is
     * not tracked. The parameter steps run in a fixed order: resolveForceTab rewrites
     * firstTabType, handleTabParams applies it, and the URL opens last.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        skipNextTabReport = true;
        if (intent.hasExtra(URL_KEY)) {
            pendingUrl = intent.getStringExtra(URL_KEY);
        }
        resolveForceTab();
        handleTabParams();
        handlePendingUrl();
    }

    /**
     * 同步选项卡状态
     * @param type 选项卡类型
     */
    public void refreshBottomItemStatus(String type){
        VIPSelectedBottomItemView lastItemView = null;
        if(!TextUtils.isEmpty(currentTabType)) lastItemView = vipSelectedBottomView.findItemView(currentTabType);
        VIPSelectedBottomItemView itemView = vipSelectedBottomView.findItemView(type);
        if(lastItemView != null) lastItemView.setSelected(false);
        if(itemView != null){
            itemView.setRedDotVisible(false);
            if(getBottomConfig(type) != null ? getBottomConfig(type).isLift() : false) {
                itemView.setTabIcon("lottie/bottom_top.json");
                itemView.setTabName("回顶部");
                itemView.setTabNameColor(true);
            }else{
                itemView.setSelected(true);
            }
        }
    }

    /**
     * A second press within 2000 ms of the first sends the user to the launcher with a HOME
     * intent, so this activity is not finished. If starting the launcher throws, the default back
     * handling runs. Example: a press at 0 ms shows the toast, 1500 ms goes home, and 2500 ms
     * would toast again.
     */
    @Override
    public void onBackPressed() {
        // 2秒内再次按返回键则回到桌面
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showToastMessage("再按一次返回键退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
                super.onBackPressed();
            }
        }
    }

    /**
     * Zero at start, so the first press is always far enough from it to show the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * launchStartTime is taken before super.onCreate so that the render time counts layout
     * inflation. The first-open counter rises by one per creation until it reaches 3. The push
     * receiver is registered once per activity and unregistered in onDestroy. Flutter setup
     * failures are only printed.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        launchStartTime = System.currentTimeMillis();
        AppFlags.enabled = true;
        if (PreferenceUtil.getInstance().getInt("skey_package_version_first_open") < 3) {
            PreferenceUtil.getInstance().putInt("skey_package_version_first_open",
                    PreferenceUtil.getInstance().getInt("skey_package_version_first_open") + 1);
        }
        TrackUtil.get().refreshSpecData(this);
        super.onCreate(savedInstanceState);
        if(pushReceiver == null) {
            pushReceiver = new NotificationReceiverRegistrar(this);
            pushReceiver.register();
        }
        try{FlutterPluginManager.initialize();}catch (Exception e){ e.printStackTrace(); }
        handleSchemeJump();
        startDelayedInit();
    }

    /**
     * On the first focus it reports two timings. The first runs from App.startTime to now, and the
     * second from onCreate to now. Setting launchStartTime to 0 stops later focus changes from
     * reporting again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && launchStartTime > 0) {
            long endTime = System.currentTimeMillis();
            long launchTime = endTime - App.startTime;
            Log.i("DDDD", "启动耗时 > " + launchTime + "");
            HashMap<String, Object> params = new HashMap<>();
            params.put("trackSceneName", "App启动耗时");
            params.put("launchTime", launchTime);
            TrackUtil.get().report().uploadAndroidWarn("launchTime", launchTime + "", params);
            endTime = System.currentTimeMillis();
            long firstPageRenderTime = endTime - launchStartTime;
            Log.i("DDDD", "首页渲染耗时 > " + firstPageRenderTime + "");
            HashMap<String, Object> params2 = new HashMap<>();
            params2.put("trackSceneName", "App首页渲染耗时");
            params2.put("firstPageRenderTime", firstPageRenderTime);
            TrackUtil.get().report().uploadAndroidWarn("firstPageRenderTime", firstPageRenderTime + "", params2);
            launchStartTime = 0;
        }
    }

    /**
     * Consumes the URL left in SchemeJumpActivity's static field and nulls it, so it opens once.
     */
    private void handleSchemeJump() {
        if(!TextUtils.isEmpty(SchemeJumpActivity.mJumpUrl)){
            SchemeUtil.openUrl(this, SchemeJumpActivity.mJumpUrl);
            SchemeJumpActivity.mJumpUrl = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("启动日志", "MainActivity onPause...");
        MessageUtil.pause();
    }

    /**
     * For a logged-in user on the JBZB_DY1 channel, the guide page opens once, gated by the
     * sp_channel_guide_key flag written after opening. stoppedFlag is true only after onStop, so
     * the service tip returns when coming back from the background but not after a plain pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("启动日志", "MainActivity onResume...");
        MessageUtil.resume();
        updateLoginGuide();
        if(AccountUtil.isLogin() && !PreferenceUtil.getInstance().getBoolean("sp_channel_guide_key") && TextUtils.equals(CommonUtil.getChannel(), "JBZB_DY1")){
            WWDZRouterJump.toWebH5(this, "https://h5.mall.example/mall-web/activity/index?activityId=206", true);
            PreferenceUtil.getInstance().putBoolean("sp_channel_guide_key", true);
        }
        // 如果是停止重新恢复，重新检查是否需要显示专属客服
        if (stoppedFlag) {
            showExclusiveServiceTip();
        }
        stoppedFlag = false;
        refreshIngotEntry();
    }

    @Override
    protected void onStart(){
        super.onStart();
        Log.e("启动日志", "MainActivity onStart...");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("启动日志", "MainActivity onRestart...");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("启动日志", "MainActivity onStop...");
        stoppedFlag = true;
    }

    /**
     * Handled because isEventBusEnabled returns true. The 1021 case casts the event data to int,
     * so its sender must post a non-null Integer. Its label mapping (1 and 3 seller, 2 service,
     * else default) matches updateMineTabName but does not write page_position_key. The 5005 case
     * reloads config and returns to the default tab unless baShu is showing. The 5001 case runs
     * the X5 and client-ID steps only once the SDK reports consent.
     */
    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        switch (eventMessage.getCode()){
            case 1000010: {
                // 当前为我的页签时切回默认页签
                if(ValueUtils.equalsSafe(vipSelectedBottomView.getSelectedType(), "mine"))
                    vipSelectedBottomView.selectItem(normalHomeType);
                break;
            }
            case 1030:{
                // 更新消息未读数
                VIPSelectedBottomItemView messageItemView = vipSelectedBottomView.findItemView("message");
                if(messageItemView != null){
                    messageItemView.setUnreadCount(MessageUtil.getBadgeCount());
                }
                break;
            }
            case 5005: {
                ConfigUtil.getInstance().loadAPPConfig(this);
                EventBusUtils.postEvent(new EventMessage<>(8045, new FloatChangeModel(0, null)));
                if(!ValueUtils.equalsSafe(vipSelectedBottomView.getSelectedType(),"baShu"))
                vipSelectedBottomView.selectItem(normalHomeType);
                break;
            }
            case 5001:{
                // 隐私同意事件
                PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
                WwdzDeviceUtils.setMiitDeviceOaid(App.getInstance());
                // 代表用户点了同意按钮，事件透传给sdk
                SDKUtil.getInstance().onPrivacyAgreedMinimal();
                // 刷新引导登录页状态
                updateLoginGuide();
                ConfigUtil.getInstance().loadAPPConfig(this);
                IMDataUtils.setNotifyEnabled(true);
                // Starts the video tab's guide animation, then shows the bubble 2.5 s later.
                DeliveryReporter.reportFirstOpen(this, "Main");
                TrackUtil.get().refreshSpecData(this);
                if(SDKUtil.getInstance().isPrivacyAgreed()) {
                    X5SdkUtil.initX5();
                    AccountUtil.getInstance().updateClientId(null);
                }
                break;
            }
            case 1021: {
                // 更新我的Tab名称
                int userType = (int) eventMessage.getData();
                VIPSelectedBottomItemView mineTab = vipSelectedBottomView.findItemView("mine");
                
                if (mineTab != null && mineTab.getBottomConfigModel() != null) {
                    // 根据用户类型更新Tab名称
                    if (userType == 1) {
                        // 卖家用户
                        mineTab.getBottomConfigModel().setName("卖家中心");
                        mineTab.getBottomConfigModel().setSelectedName("卖家中心");
                    } else if(userType == 3) {
                        // 卖家用户
                        mineTab.getBottomConfigModel().setName("卖家中心");
                        mineTab.getBottomConfigModel().setSelectedName("卖家中心");
                    } else if (userType == 2) {
                        // 客服用户
                        mineTab.getBottomConfigModel().setName("客服");
                        mineTab.getBottomConfigModel().setSelectedName("客服");
                    } else {
                        // 其他用户
                        mineTab.getBottomConfigModel().setName("我的");
                        mineTab.getBottomConfigModel().setSelectedName("我的");
                    }
                    // 更新TabName显示
                    mineTab.setTabName(mineTab.getBottomConfigModel().getSelectedName());
                }
                break;
            }
            case 1068: {
                vipSelectedBottomView.setTabAnimalGuide("video");
                MainThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBottomBubble();
                    }
                }, 2500L);
                break;
            }
        }
    }
    
    /**
     * 显示底部气泡提示
     */
    private void showBottomBubble() {
        ViewUtils.setVisible(vipBottomPopView, true);
        LottieLoader lottieLoader = LottieLoader.create();
        lottieLoader.setUrl("lottie/bottom_video_bubble.json");
        lottieLoader.setRepeatCount(0);
        lottieLoader.applyTo(vipBottomPopView);
        vipBottomPopView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    vipBottomPopView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 6000L);
    }

    /**
     * Only request codes 1001 and 1002 are forwarded, as events 20000 and 20003. resultCode and
     * data are not passed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1001){
            EventBusUtils.postEvent(new EventMessage<>(20000));
        }else if(requestCode == 1002){
            EventBusUtils.postEvent(new EventMessage<>(20003));
        }
    }

    /**
     * Removing every delayHandler callback stops a pending tab build, delayed init or browse timer
     * from touching this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if(pushReceiver != null){
            pushReceiver.unregister();
        }
        delayHandler.removeCallbacksAndMessages(null);
        instance = null;
        super.onDestroy();
        WwdzDeviceUtils.clear();
    }

    /**
     * The reported lift applies to the current tab, not necessarily to the fragment that sent it.
     * When the current tab differs from lastTabType, the old item is deselected and a baShu timer
     * is cancelled. Lifting a tab that does not yet show the back-to-top label switches it to that
     * icon and label, and on baShu starts the browse timer. Dropping back while the label shows
     * cancels the timer and restores the normal selected look.
     */
    @Override
    public void onLift(boolean isLift) {
        if(!TextUtils.isEmpty(lastTabType) && !lastTabType.equals(getCurrentTabType())){
            VIPSelectedBottomItemView lastItemView = vipSelectedBottomView.findItemView(lastTabType);
            if(lastItemView != null){
                lastItemView.setSelected(false);
            }
            if("baShu".equals(lastTabType)) {
                delayHandler.removeCallbacks(autoTopRunnable);
            }
        }
        lastTabType = getCurrentTabType();
        BottomConfigModel bottomConfigModel = getBottomConfig(lastTabType);
        if(bottomConfigModel != null) bottomConfigModel.setLift(isLift);
        VIPSelectedBottomItemView itemView = vipSelectedBottomView.findItemView(lastTabType);
        if(itemView != null && bottomConfigs.size() != 0){
            String tabName = itemView.getTabName();
            if(isLift && !"回顶部".equals(tabName)){
                // 开始元宝浏览任务计时
                if("baShu".equals(lastTabType)) {
                    startIngotBrowseTask();
                }
                itemView.setTabIcon("lottie/bottom_top.json");
                itemView.setTabName("回顶部");
            }else if(!isLift && "回顶部".equals(tabName)){
                // 取消元宝浏览任务计时
                if("baShu".equals(lastTabType)) {
                    delayHandler.removeCallbacks(autoTopRunnable);
                }
                itemView.setSelected(true);
            }
        }
    }

    /**
     * 切换Fragment显示
     * @param type 选项卡类型
     */
    public synchronized void switchFragment(String type) {
        Fragment targetFragment = findTabFragment(type);
        if (targetFragment == null) {
            return;
        }
        if (type.equals(currentTabType)) {
            return;
        }
        vipSelectedBottomView.setSelectedType(type);
        refreshBottomItemStatus(type);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String tag = "fragment" + type;
        // 隐藏之前的Fragment
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        // 显示目标Fragment
        if (!targetFragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
            fragmentTransaction.add(R.id.content, targetFragment, tag);
        } else {
            fragmentTransaction.show(targetFragment);
        }
        currentFragment = targetFragment;
        currentTabType = type;
        fragmentTransaction.commitNowAllowingStateLoss();
        MainPreLoadService.tryStartPreload(type);
    }

    /**
     * Returns the first config of that type, or null for an empty or unknown type. Callers
     * null-check before using the result.
     */
    public BottomConfigModel getBottomConfig(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        for (int i = 0; i < bottomConfigs.size(); i++) {
            if (type.equals(bottomConfigs.get(i).getType())) {
                return bottomConfigs.get(i);
            }
        }
        return null;
    }

    /**
     * ComponentCallbacks2 levels at or above TRIM_MEMORY_RUNNING_MODERATE (5) trim the image
     * cache. Example: TRIM_MEMORY_UI_HIDDEN (20) trims, and a lower level does not.
     */
    @Override
    public void onTrimMemory( int level) {
        super.onTrimMemory( level);
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE){
            CacheManager.getInstance().trimMemory(this);
        }
    }

    // 检查展示底部元宝入账
    public void checkShowBottomIngotView() {
        if(ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb().getMissionRewardTipPopTimes() != null) {
            missionRewardMaxPops = ValueUtils.parseIntSafe(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getMissionRewardTipPopTimes());
        }
        // 展示时长
        if(ConfigUtil.getInstance().getConfigBean() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null && ConfigUtil.getInstance().getConfigBean().getAndroidAb().getMissionRewardTipPopDuration() != null) {
            ValueUtils.parseIntSafe(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getMissionRewardTipPopDuration());
        }
        if(PreferenceUtil.getInstance().getLongOrDefault("mission_reward_tip_pop_time", 0L) < missionRewardMaxPops) {
            WwdzNet.getInstance().createService(IGoodsService.class).getRecentlyMissionReward().subscribe(new WwdzObserver<WwdzNetResponse<Long>>(this) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<Long> response) {
                    if(response.getData() != null) {
                        showIngotReward(response.getData());
                    }
                }

                @Override
                public void onFailure(WwdzNetErrorType failType, @Nullable WwdzNetResponse<Long> response) {

                }
            });
        }
        return;
    }

    /**
     * Saves the jump URL, trace info, image URL and show count when the first item's first detail
     * has both a non-blank jump URL and an image URL. Any other success clears the jump URL and
     * trace info but keeps the stored image and count. A failure leaves all stored values as they
     * were.
     */
    public void getDetailIngotResourceDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("resourceIds", "848");
        WwdzNet.getInstance().createService(AuctionServices.class).getResourceDetail(params).subscribe(new WwdzObserver<WwdzNetResponse<List<AuctionDetailVIPResourceModel>>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<AuctionDetailVIPResourceModel>> response) {
                // 有资源位数据
                if(response.getData() != null && response.getData().size() >= 1 && response.getData().get(0) != null && response.getData().get(0).getDetail() != null && response.getData().get(0).getDetail().size() >= 1
                        && response.getData().get(0).getDetail().get(0) != null && !org.apache.commons.lang3.StringUtils.isBlank(response.getData().get(0).getDetail().get(0).getJumpUrl()))  {
                    if(!ValueUtils.isEmptyObject(response.getData().get(0).getDetail().get(0).getImage()) && !ValueUtils.isEmptyText(response.getData().get(0).getDetail().get(0).getImage().getUrl())) {
                        // jumpUrl
                        PreferenceUtil.getInstance().putString("sp_order_detail_ingot_jump_url", response.getData().get(0).getDetail().get(0).getJumpUrl());
                        // agentTraceInfo
                        PreferenceUtil.getInstance().putString("sp_order_detail_ingot_agentTraceInfo", response.getData().get(0).getDetail().get(0).getAgentTraceInfo_());
                        // 元宝展示图
                        PreferenceUtil.getInstance().putString("sp_order_detail_ingot_show_image", response.getData().get(0).getDetail().get(0).getImage().getUrl());
                        // 展示次数
                        PreferenceUtil.getInstance().putInt("sp_order_detail_ingot_show_count", response.getData().get(0).getDetail().get(0).getShowTimes());
                        return;
                    }
                }
                // 没有完整的资源位数据 清空jumpUrl
                PreferenceUtil.getInstance().putString("sp_order_detail_ingot_jump_url", "");
                PreferenceUtil.getInstance().putString("sp_order_detail_ingot_agentTraceInfo", "");
            }

            @Override
            public void onFailure(WwdzNetErrorType failType, @Nullable WwdzNetResponse<List<AuctionDetailVIPResourceModel>> response) {

            }
        });
    }

}
