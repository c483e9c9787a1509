/*
 * Runs a home feed page: a collapsible list of server-configured header blocks sits above a tab
 * strip whose pager holds one goods fragment for each displayed tab, along with a rotating search
 * hint and a floating anchor view. initView wires the views and sends the header, tab and
 * timing-config requests. Each header response goes through convertHeaderDetails, which retypes
 * block detail by resource id, before applyHeaderList fills the adapter. App bar listeners post
 * bus events, switch tab arrows and schedule a coupon check on collapse. A chain of startup
 * dialogs runs on creation, unhide, pull refresh and some bus codes.
 */
package com.torbenia.wwdz.ui.nirvana;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.manager.DialogManager;
import com.torbenia.wwdz.dialog.manager.DialogManagerOwner;
import com.torbenia.wwdz.dialog.manager.DialogTask;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.feed.WwdzVIPSelectedGoodsViewHolder;
import com.torbenia.wwdz.ui.home.adapter.PresetWordAdapter;
import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.ui.home.dialog.manager.UpdateDismissListener;
import com.torbenia.wwdz.ui.home.dialog.manager.HomeJuvenileProtectionDialog;
import com.torbenia.wwdz.ui.home.dialog.manager.HomeOpenMessageNoticeDialog;
import com.torbenia.wwdz.ui.home.dialog.manager.HomeResourcesDialogUtil;
import com.torbenia.wwdz.ui.home.dialog.manager.HomeUpdateApkUtil;
import com.torbenia.wwdz.ui.home.model.HomeSearchWordListModel;
import com.torbenia.wwdz.ui.home.model.PayCompleteLikeModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderMultiStableModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.home.net.PayCompleteLikeCallback;
import com.torbenia.wwdz.ui.home.view.HomeViewPager2;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.nirvana.dialog.ContinuousLoginPackageDialog;
import com.torbenia.wwdz.ui.nirvana.dialog.NirvanaGuideDialog;
import com.torbenia.wwdz.ui.nirvana.listener.LiftListener;
import com.torbenia.wwdz.ui.nirvana.listener.RefreshListener;
import com.torbenia.wwdz.ui.nirvana.model.bean.AutotrophHomeModel;
import com.torbenia.wwdz.ui.nirvana.model.bean.HomeClockInPopBean;
import com.torbenia.wwdz.ui.nirvana.model.bean.NewHomeLiveModel;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaHomeTabModel;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaLiveOlderModel;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSaleClassModel;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSaleLiveNewUserModel;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSaleSpecialPositionModel;
import com.torbenia.wwdz.ui.nirvana.view.NirvanaHomeHeaderView;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.ui.vipSelected.dialog.coupon.VIPSelectCouponDialog;
import com.torbenia.wwdz.ui.vipSelected.model.MissionGuideTipModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPObtainCouponModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedConfigRecModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedDynamicLiveModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedDynamicTofuBaseModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedLowPriceTofuGoodsModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedRookieModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedTimingConfigModel;
import com.torbenia.wwdz.ui.vipSelected.model.VipSelectedCapsuleModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot.IngotSignInBean;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot.IngotSignInView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieAppraisalAuctionModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieAuctionModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieGoodsModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieImageModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieLiveGoodsModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieLiveModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GrayscaleUtils;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.AppBarStateChangeListener;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.TabView;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import com.torbenia.wwdz.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class NirvanaHomeFragment extends BaseFragment implements PayCompleteLikeCallback {
    /**
     * Static, so every instance shares it and it outlives any single instance; in this class only
     * showSignInHeader changes it, and it never subtracts from it.
     */
    public static int extraHeaderHeight = 0;
    @BindView(R.id.ll_header_search)
    TrackLinearLayout llHeaderSearch;
    @BindView(R.id.vs_float_window_view)
    ViewStub vsFloatWindowView;
    @BindView(R.id.wwdz_refresh_layout)
    WwdzRefreshLayout wwdzRefreshLayout;
    @BindView(R.id.head_view)
    NirvanaHomeHeaderView headView;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @BindView(R.id.vf_words_flipper)
    ViewsFlipper vfWordsFlipper;
    @BindView(R.id.fl_header_search)
    FrameLayout flHeaderSearch;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.w_tablayout)
    WTablayout wTablayout;
    @BindView(R.id.view_pager_tab)
    HomeViewPager2 viewPagerTab;
    @BindView(R.id.tab_top_divider_line)
    View tabTopDividerLine;
    private NewHomeHeadAdapter headAdapter;
    /**
     * The last tab list applied by applyTabs, including entries of type 1 that get no page. Each
     * new response is compared against it to decide whether to rebuild, and it is reused when the
     * tab request fails.
     */
    private List<NirvanaHomeTabModel> tabModels;
    /**
     * True while the app bar is fully expanded. The offset listener sets it (true only at offset
     * 0), and scrollToTop flips it.
     */
    private boolean appBarExpanded = true;
    private LiftListener liftListener;
    private RefreshListener refreshPresenter;
    /**
     * One pool is handed to every goods fragment so their lists can share recycled item views.
     * initView caps view types 1, 3 and 5 at 9 cached views each.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    /**
     * Created on the first initTabLayout call; later tab rebuilds only notify it.
     */
    private FragmentStateAdapter tabPagerAdapter;
    /**
     * Pages in tab-strip order, one for each applied tab not of type 1, so an index from
     * wTablayout picks the matching fragment. The pager adapter reads this list directly, so it
     * must be rebuilt before the adapter is notified.
     */
    private List<NirvanaGoodsFragment> goodsFragments;
    /**
     * The last state the app bar state listener saw; null until its first callback. It is compared
     * with each new state to detect transitions.
     */
    private AppBarStateChangeListener.State appBarState;
    private PresetWordAdapter presetWordAdapter;
    private IngotSignInView ingotSignInView;
    /**
     * The hint word currently shown in the flipper; a tap on the search bar passes it to the
     * search page.
     */
    private String searchWord = "";
    /**
     * Set from attachAnchorFloat results during event 8045; once true, later 8045 events skip
     * re-attaching.
     */
    private boolean goodsFloatShown = false;
    private UserAnchorFloatView userAnchorFloatView;
    private HomeResourcesDialogUtil resourcesDialogUtil;
    /**
     * Set when the configured home pop reports a cancel. The next onResume clears it and re-runs
     * checkContinuousLogin, and while it is set events 5001 and 5005 skip that check.
     */
    private boolean cancelled = false;
    /**
     * Gates scheduling of couponRunnable on app bar collapse. It is cleared once the runnable is
     * scheduled or on stop, and event 5001 sets it again.
     */
    private boolean needCouponCheck = true;
    /**
     * Set when the delayed coupon check fires while the page is not actually visible;
     * checkPendingCoupon uses it up when the page is unhidden.
     */
    private boolean pendingCoupon = false;
    /**
     * Posted with a delay on a collapse transition. If the page is visible when it runs, the
     * coupon request starts; otherwise the popup is deferred through pendingCoupon. A logged-out
     * user gets neither.
     */
    private final Runnable couponRunnable = new Runnable() {
        @Override
        public void run() {
            if(!AccountUtil.isLogin()) return;
            if (isActuallyVisible()) {
                showCouponPopup();
            }
            else {
                pendingCoupon = true;
            }
        }
    };
    /**
     * Static cache filled by onResume from getNegativeConfigRec. It stays null until a request
     * succeeds, so every resume retries while it is null.
     */
    public static List<VIPSelectedConfigRecModel> configRecList;
    /**
     * Set when the login streak dialog closes on its last day; the next onResume shows the header
     * bubble and clears it.
     */
    private boolean continuousLoginPending = false;

    /**
     * Requests coupon data and shows VIPSelectCouponDialog only if the response asks for a popup.
     * Logged-out users make no request, and failures are dropped without any retry.
     */
    public void showCouponPopup() {
        if(!AccountUtil.isLogin()) return;

        WwdzNet.getInstance()
                .createService(VIPSelectedService.class)
                .obtainCoupon()
                .subscribe(new WwdzObserver<WwdzNetResponse<VIPObtainCouponModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<VIPObtainCouponModel> response) {
                        if(response.getData() != null && response.getData().isShowPopUps()){
                            // Visibility is checked again because the page may have been hidden
                            // while the request was in flight.
                            if(isActuallyVisible()){
                                ((WwdzBaseDialog) VIPSelectCouponDialog.newInstance()
                                        .setCouponModel(response.getData()))
                                        .show(getContext());
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<VIPObtainCouponModel> response) {

                    }
                });
    }

    /**
     * A ViewStub inflates only once, and after inflation it has no parent. This check therefore
     * turns later calls into no-ops and keeps the first userAnchorFloatView. A null event also
     * skips inflation.
     */
    public void initFloatView(EventMessage event) {
        if (vsFloatWindowView.getParent() != null && event != null) {
            FrameLayout floatWindowView = (FrameLayout) vsFloatWindowView.inflate();
            userAnchorFloatView = floatWindowView.findViewById(R.id.clAnchorFloat);
            FloatViewUtil.applyFloatChange(event, userAnchorFloatView, 4);
        }
    }

    @Override
    public void onPayCompleteLike(PayCompleteLikeModel model) {

    }

    /**
     * Starts flipping only when asked to and when the adapter holds at least two words, so a
     * single word such as the fallback hint never rotates. Does nothing before loadSearchWords has
     * built the adapter.
     */
    private void updateSearchFlipper(boolean searchFlipper) {
        if (presetWordAdapter != null) {
            if (!searchFlipper || presetWordAdapter.getItemCount() <= 1){
                vfWordsFlipper.stopFlipping();
            }else {
                vfWordsFlipper.startFlipping();
            }
        }
    }

    @Override
    public void updateActiveState(boolean active) {
        super.updateActiveState(active);
        // The page's active flag goes to the owning activity's dialog manager only when the
        // context provides one.
        if (getContext() instanceof DialogManagerOwner) {
            DialogManagerOwner dialogManagerOwner = (DialogManagerOwner) getContext();
            dialogManagerOwner.getDialogManager().onPageHiddenChanged(active);
        }
        updateSearchFlipper(!active);

    }

    /**
     * Besides returning the layout, this starts the launch trace named "Nirvana", so timing begins
     * when the base class asks for the layout.
     */
    @Override
    protected int getLayoutId() {
        ActivityLaunchedUtil.get().trace_time_start("Nirvana");
        return R.layout.an_new_fragment_home_header;
    }
    @Override
    public String getPageTitle() {
        return "推荐";
    }

    /**
     * Returning true makes the base class deliver bus events to receiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //根据配置切换头部样式
        try {
            ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
            // styleBlack is 0 when the AB flag equals "1" and 1 in every other case, including a
            // missing config or AB section. Any exception is swallowed, and the header keeps
            // whatever look it had.
            int styleBlack = configBean != null
                    && configBean.getAndroidAb() != null
                    && TextUtils.equals("1", configBean.getAndroidAb().getStyleBlack())
                    ? 0
                    : 1;
            GrayscaleUtils.getInstance().applyGrayscale(headView, styleBlack);
        } catch (Exception e) {

        }
        // The list must exist before any tab or event callback arrives, because applyTabs,
        // scrollToTop and receiveEvent use it without a null check.
        goodsFragments = new ArrayList<>();
        // firstLoad lets applyTabs refresh the current page from a cached tab response.
        // skipNextResume makes the first onResume delay the float anchor fetch by 2000 ms.
        firstLoad = true;
        skipNextResume = true;
        // requestVipHeader writes this flag on any successful header response, so the loading
        // state shows only when no header has succeeded before. A missing (null) value counts as
        // no cache.
        Boolean haveRefreshCache = PreferenceUtil.getInstance().getBoolean("bhave_home_cache");
        if (haveRefreshCache == null || !haveRefreshCache) {
            emptyView.showLoading();
        }
        headAdapter = new NewHomeHeadAdapter(getContext());
        wwdzRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
        ViewUtils.setVisible(flHeaderSearch, false);
        llHeaderSearch.setOnClickListener(this::onSearchClick);

        // Builds the flipper from the container's static word list, or from a single placeholder
        // word when that list is absent or empty.
        loadSearchWords();
        // isHide remembers the last full-collapse result so the bus events below fire only on
        // transitions, not on every offset.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            boolean isHide = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    // liftListener hears every offset, but only while the page is active. It gets
                    // true once the bar has scrolled through its full range.
                    if (liftListener != null && isPageActive) {
                        liftListener.onLift(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange());
                    }

                    // Example: with a total scroll range of 300, an offset of -300 gives hide
                    // true, while -299 gives false.
                    boolean hide = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
                    if (isHide != hide) {
                        // On reaching full collapse, 50003 with 0 and 50004 with the tab strip
                        // height are posted first. 50002 then carries the new flag on both
                        // transitions.
                        if (hide) {
                            EventBusUtils.postEvent(new EventMessage(50003, 0));
                            EventBusUtils.postEvent(new EventMessage(50004, 0 + wTablayout.getHeight()));
                        }
                        EventBusUtils.postEvent(new EventMessage(50002, hide));
                        isHide = hide;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Binds the strip to the pager inside HomeViewPager2, so tab taps and page swipes stay in
        // step.
        wTablayout.setupWithViewPager2(viewPagerTab.getViewPager());
        wTablayout.setOnTabSelectListener(new WTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                int lastPosition = wTablayout.getSelectPosition();

                // Arrows change only while collapsed; in the expanded state updateTabArrow keeps
                // them hidden anyway.
                if (appBarState == AppBarStateChangeListener.State.COLLAPSED) {
                    updateTabArrow(false, lastPosition);
                    updateTabArrow(true, position);
                }
            }
        });

        headView.setLayoutManager(new LinearLayoutManager(getContext()));
        headView.setAdapter(headAdapter);
        // The timing config, header and tab requests go out without waiting for each other. The
        // timing results land in static fields on the goods view holder.
        requestTimingConfig();
        refreshHomeData();


        emptyView.setReloadClickListener(this::onEmptyReload);
        // Starts the startup dialog chain. Each path ends in showHomeDialogs, and the
        // streak-dialog path only does so once that dialog closes.
        checkContinuousLogin();
        addAppBarListener();

        recycledViewPool.setMaxRecycledViews(1, 9);
        recycledViewPool.setMaxRecycledViews(3, 9);
        recycledViewPool.setMaxRecycledViews(5, 9);
        // Runs last so a header the activity fetched early is shown at once, without waiting for
        // requestVipHeader.
        loadCachedHeader();
    }

    /**
     * Uses MainNewActivity's early response when AdSwitch.enabled is true, and MainActivity's
     * otherwise. The static is set to null in both cases, even after an exception, so an early
     * header is applied at most once.
     */
    private void loadCachedHeader() {
        if (AdSwitch.enabled) {
            try {
                if (MainNewActivity.cacheResponse != null) {
                    List<VIPSelectedHeaderParentBaseModel> data = MainNewActivity.cacheResponse.getData();
                    // Detail must be retyped before the adapter sees the list.
                    convertHeaderDetails(data);
                    applyHeaderList(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MainNewActivity.cacheResponse = null;
        } else {
            try {
                if (MainActivity.cacheResponse != null) {
                    List<VIPSelectedHeaderParentBaseModel> data = MainActivity.cacheResponse.getData();
                    convertHeaderDetails(data);
                    applyHeaderList(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MainActivity.cacheResponse = null;
        }
    }

    /**
     * Toggles instead of always expanding: an expanded bar collapses and a collapsed one expands,
     * based on appBarExpanded, which the offset listener keeps current. Each goods fragment then
     * gets onBecomeVisible, and a failure in one does not stop the rest.
     */
    public void scrollToTop() {
        if (appBarLayout != null) {
            // Posted to the view's message queue. The field is checked again inside because the
            // view may be unbound by the time the runnable runs.
            appBarLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (appBarLayout != null) {
                        appBarExpanded = !appBarExpanded;
                        appBarLayout.setExpanded(appBarExpanded);
                    }
                }
            });
        }
        if (goodsFragments != null) {
            for (NirvanaGoodsFragment goodsFragment : goodsFragments) {
                try {
                    goodsFragment.onBecomeVisible();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike scrollToTop, this always expands the bar and records it as expanded.
     */
    @Override
    public void onBecomeVisible() {
        if (appBarLayout != null)
            appBarLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(true);
                        appBarExpanded = true;
                    }
                }
            });

    }

    /**
     * The arrow shows only when the bar is collapsed and the tab's data enables it; it then gets
     * the up icon and fades in. An index with no tab view is ignored.
     */
    private void updateTabArrow(boolean isStateCollapsed, int position) {
        TabView tabView = wTablayout.getTabView(position);
        if (tabView == null) {
            return;
        }
        TabData tabData = tabView.getTabData();
        boolean needShowArrow = isStateCollapsed && tabData.isShowIvStatus();

        if (needShowArrow) {
            tabView.getIvArrow().setVisibility(View.VISIBLE);
            tabView.getIvArrow().setBackgroundResource(R.mipmap.icon_home_arrow_up);
            animateArrow(tabView.getIvArrow(), true);
        } else {
            tabView.getIvArrow().setVisibility(View.GONE);
        }
    }

    /**
     * Fades alpha from 0 to 1 over 300 ms when isUp is true, and from 1 to 0 otherwise.
     */
    private void animateArrow(ImageView arrowView, boolean isUp) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(isUp ? 0f : 1f, isUp ? 1f : 0f);
        alphaAnimation.setDuration(300);
        arrowView.startAnimation(alphaAnimation);
    }

    /**
     * The last value passed to onHiddenChanged, false before the first call. It gates the coupon
     * cancel in onStop, the pending coupon check and the dialog re-checks from events.
     */
    private boolean hidden3;
    private boolean firstLoad=false;//是否第一次加载

    /**
     * Stays true only until the first onResume after initView.
     */
    private boolean skipNextResume = false;

    /**
     * Removes every header item the adapter holds, not one in particular. It is a no-op before
     * initView.
     */
    public void removeHeader() {
        if (headAdapter == null) {
            return;
        }
        headAdapter.removeAllHeader();
    }

    /**
     * Forwards the hint only to goods fragments that report themselves enabled. A visible hint
     * also refetches the float anchor if the page is actually visible.
     */
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        if (ValueUtils.isNotEmptyCollection(goodsFragments)) {
            for (Fragment fragment : goodsFragments) {
                if (fragment instanceof NirvanaGoodsFragment) {
                    NirvanaGoodsFragment goodsFragment = (NirvanaGoodsFragment) fragment;
                    if (goodsFragment.isFragmentEnable()) {
                        goodsFragment.setUserVisibleHint(isFragmentVisible);
                    }
                }
            }
        }
        if(isFragmentVisible){
            if(isActuallyVisible()){
                FloatViewUtil.fetchFloatViewAnchor(getContext(),4);
            }
        }
    }

    /**
     * Mirrors the hidden flag to enabled child fragments. Unhiding re-runs the dialog chain and
     * any deferred coupon popup, then refetches the float anchor. Hiding clears the manager's
     * queued dialogs. Live header playback follows visibility in both cases.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hidden3 = hidden;
        if (ValueUtils.isNotEmptyCollection(goodsFragments)) {
            for (Fragment fragment : goodsFragments) {
                if (fragment instanceof NirvanaGoodsFragment) {
                    NirvanaGoodsFragment goodsFragment = (NirvanaGoodsFragment) fragment;
                    if (goodsFragment.isFragmentEnable()) {
                        goodsFragment.onHiddenChanged(hidden);
                    }
                }
            }
        }
        if (!hidden) {
            checkContinuousLogin();
        } else {
            DialogManagerOwner dialogManagerOwner = (DialogManagerOwner) getContext();
            dialogManagerOwner.getDialogManager().clearAllDialog();
        }
        if(!hidden3){
            checkPendingCoupon();
            if(isActuallyVisible()){
                FloatViewUtil.fetchFloatViewAnchor(getContext(),4);
            }
        }
        setHeaderVisible(!hidden);
    }

    private void checkPendingCoupon() {
        // The popup is shown and the flag cleared only when the page is actually visible;
        // otherwise the flag waits for the next unhide.
        if (pendingCoupon && isActuallyVisible()) {
            showCouponPopup();
            pendingCoupon = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops hint rotation while paused; onResume restarts it if the page is active.
        updateSearchFlipper(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A cancelled configured pop makes the whole dialog chain run again on return to the page.
        if (cancelled) {
            cancelled = false;
            checkContinuousLogin();
        }
        // Only when this page is visible and its tab is current in the container. The first resume
        // after initView waits 2000 ms, later ones post with no delay.
        if(isUserVisible && isCurrentTab("baShu")){
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FloatViewUtil.fetchFloatViewAnchor(getContext(),4);
                }
            }, skipNextResume ? 2000 : 0);
        }

        // Cleared after use, so only the first resume gets the longer delay.
        skipNextResume = false;
        if (isUserVisible && isCurrentTab("baShu")) {
            setHeaderVisible(true);
        }
        // Shows the bubble deferred from a last-day close of the streak dialog.
        if(continuousLoginPending){
            showBubbleOnFirstHeader();
            continuousLoginPending = false;
        }
        // Fetched at most until one request succeeds; a failure leaves the field null so the next
        // resume tries again.
        if(configRecList == null){
            WwdzNet.getInstance().createService(VIPSelectedService.class).getNegativeConfigRec()
                    .subscribe(new WwdzObserver<WwdzNetResponse<List<VIPSelectedConfigRecModel>>>(getContext()) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<List<VIPSelectedConfigRecModel>> listWwdzNetResponse) {
                            configRecList = listWwdzNetResponse.getData();
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<VIPSelectedConfigRecModel>> listWwdzNetResponse) {

                        }
                    });
        }
        // Restarts rotation only while the page is active; updateSearchFlipper still needs two or
        // more words.
        if (isPageActive) {
            updateSearchFlipper(true);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops header playback whenever the page stops.
        setHeaderVisible(false);
        // When logged in and not hidden, a scheduled coupon check is cancelled and needCouponCheck
        // cleared. Collapsing again then schedules nothing until event 5001 sets it back.
        if(AccountUtil.isLogin()){
            if(!hidden3){
                needCouponCheck = false;
                MainThreadUtils.removeCallbacks(couponRunnable);
            }
        }
    }

    /**
     * Passes visibility to the header's live playback; it is a no-op when the header view is not
     * bound.
     */
    private void setHeaderVisible(boolean visible) {
        if (headView == null) {
            return;
        }
        headView.updateLivePlayback(visible);


    }





    private void checkContinuousLogin() {
        int version = PreferenceUtil.getInstance().getInt("skey_package_version_first_open");
        Boolean shown = PreferenceUtil.getInstance().getBoolean("skey_show_continuous_login_package");
        // Skips the server call and goes straight to the home dialogs when any of these holds: the
        // stored first-open version is 1 or less, the streak package was already marked shown, or
        // the user is logged out.
        if (version <= 1 || shown|| !AccountUtil.isLogin()) {
            showHomeDialogs();
            return;
        }
        WwdzNet.getInstance().createService(VIPSelectedService.class).getClockInPop().subscribe(new WwdzObserver<WwdzNetResponse<HomeClockInPopBean>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<HomeClockInPopBean> response) {
                if (response.getData() == null) {
                    showHomeDialogs();
                    return;
                }
                HomeClockInPopBean clockInPopBean = response.getData();

                // A step index of 0 or less means there is nothing to show, so the chain moves on
                // to the home dialogs.
                if (clockInPopBean.getStepIndex() <= 0) {
                    showHomeDialogs();
                    return;
                }
                // An interrupted streak is marked shown, so later calls skip the request, and the
                // chain continues without the streak dialog.
                if(clockInPopBean.isInterrupt()){
                    PreferenceUtil.getInstance().putBoolean("skey_show_continuous_login_package",true);
                    showHomeDialogs();
                    return;
                }
                // A finished streak is marked shown but still displayed this one time.
                if (clockInPopBean.isIsDone()) {
                    PreferenceUtil.getInstance().putBoolean("skey_show_continuous_login_package",true);
                }
                ContinuousLoginPackageDialog clockInPopDialog = new ContinuousLoginPackageDialog(getContext());
                clockInPopDialog.setMode(clockInPopBean);

                // On close the server is told the pop was received, with the result ignored, and
                // the home dialogs follow. The header bubble shows at once, or on the next resume
                // when it was the last day.
                clockInPopDialog.setDialogCloseListener(new ContinuousLoginPackageDialog.DialogCloseListener() {
                    @Override
                    public void onClose(boolean lastDay) {
                        WwdzNet.getInstance().createService(VIPSelectedService.class).receivedPop().subscribe();
                        showHomeDialogs();
                        if (!lastDay) {
                            showBubbleOnFirstHeader();
                        }else{
                            continuousLoginPending = true;
                        }

                    }
                });
                // Queued on the dialog manager with priority 666 and a tag, after which the
                // manager is asked to start showing.
                DialogTask dialogTask = DialogTask.newBuilder(clockInPopDialog)
                        .setPriority(666)
                        .setTag("ContinuousLoginPackageDialog")
                        .build();
                DialogManager dialogManager = getDialogManager();

                dialogManager.addDialog(dialogTask);
                dialogManager.startShowDialog();
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<HomeClockInPopBean> response) {
                showHomeDialogs();
            }
        });
    }


    private boolean juvenileChecked = false;//青少年模式弹窗检查是否已完成
    private void showHomeDialogs() {
        // Reset so that the guide dialog waits for a new juvenile check on every run of the chain.
        juvenileChecked = false;

        // After the first call, an existing util only reloads the configured pop when the activity
        // is an AppCompatActivity; otherwise a new util is created and replaces it.
        if(resourcesDialogUtil != null) {
            if(getActivity() instanceof AppCompatActivity){
                resourcesDialogUtil.loadHomePop((AppCompatActivity) getActivity(), "VIPHomePage");
                return;
            }
        }
         resourcesDialogUtil = HomeResourcesDialogUtil.create(getActivity(), "VIPHomePage"
                , new HomeResourcesDialogUtil.PopupCallback() {
                    @Override
                    public void onNoData() {
                        //无配置弹窗
                        HomeUpdateApkUtil.checkUpdateWithListener(getContext(), false, new UpdateDismissListener() {
                            @Override
                            public void onDismiss() {
                                HomeOpenMessageNoticeDialog.showWithDismissListener(getActivity(), new com.torbenia.wwdz.base.BaseDialogFragment.DismissListener() {
                                    @Override
                                    public void onDismiss() {

                                        HomeJuvenileProtectionDialog.checkJuvenileDialog(getContext(), new HomeJuvenileProtectionDialog.DismissCallback() {
                                            @Override
                                            public void onResult(boolean isTeenagerMode) {
                                                juvenileChecked = true;
                                                showGuideDialog();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        // Makes the next onResume run the dialog chain again.
                        cancelled = true;
                    }
                }, new HomeResourcesDialogUtil.PopupCondition() {
                    @Override
                    public boolean canShow() {
                        return hidden3;
                    }
                });
    }


    private void showGuideDialog(){
        // The guide needs a finished juvenile check and a logged-in user. It is skipped when the
        // stored flag is already set or AdSwitch.enabled is true.
        if(!juvenileChecked) { return; }
        if(!AccountUtil.isLogin())return;

        boolean nextShow = PreferenceUtil.getInstance().getBooleanOrDefault("bkey_mall_message_video", false);
        if(nextShow) return;
        if(AdSwitch.enabled) return;
        // Queued with priority 111 when the context owns a dialog manager. The flag is written
        // afterwards, so later calls return early.
        NirvanaGuideDialog nirvanaGuideDialog = NirvanaGuideDialog.getInstance(2,false);
        DialogTask dialogTask = DialogTask.newBuilder(nirvanaGuideDialog)
                .setPriority(111)
                .setTag(nirvanaGuideDialog.getClass().getSimpleName())
                .build();
        if (getContext() instanceof DialogManagerOwner){
            DialogManager dialogManager = ((DialogManagerOwner) getContext()).getDialogManager();
            dialogManager.addDialog(dialogTask);
            dialogManager.startShowDialog();
        }
        PreferenceUtil.getInstance().putBoolean("bkey_mall_message_video",true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 刷新 展位广告位和商品
     */
    private void refreshHomeData() {
        // Headers and tabs load independently; neither request waits for the other.
        requestVipHeader();
        requestTabLayout();
    }

    private void requestTimingConfig() {
        // Requests the timing config for resource id 931 and copies the first detail entry into
        // static thresholds and colours on WwdzVIPSelectedGoodsViewHolder. If there is no first
        // list entry or detail, the earlier values stay as they are.
        Map map = new HashMap();
        map.put("resourceIds", "931");
        WwdzNet
                .getInstance()
                .createService(VIPSelectedService.class)
                .getTimingConfig(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<VIPSelectedTimingConfigModel>>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<VIPSelectedTimingConfigModel>> listWwdzNetResponse) {
                        if (ValueUtils.isNotEmptyCollection(listWwdzNetResponse.getData())
                                && ValueUtils.isNotEmptyObject(listWwdzNetResponse.getData().get(0))
                                && ValueUtils.isNotEmptyCollection(listWwdzNetResponse.getData().get(0).getDetail())
                                && ValueUtils.isNotEmptyObject(listWwdzNetResponse.getData().get(0).getDetail().get(0))) {
                            VIPSelectedTimingConfigModel.DetailBean detail = listWwdzNetResponse.getData().get(0).getDetail().get(0);

                            // Each threshold takes the parsed server value only when it is
                            // positive, and a default otherwise: 3, 180 (3 * 60), 1800 (30 * 60)
                            // and 3 seconds. Example: "10" gives 10, and a value parsing to 0
                            // gives the default 3.
                            WwdzVIPSelectedGoodsViewHolder.requestThresholdSeconds = ValueUtils.parseIntSafe(detail.getRefreshTimeSec()) > 0
                                    ? ValueUtils.parseIntSafe(detail.getRefreshTimeSec())
                                    : 3L;

                            WwdzVIPSelectedGoodsViewHolder.delayThresholdSeconds = ValueUtils.parseIntSafe(detail.getLeftTime()) > 0
                                    ? ValueUtils.parseIntSafe(detail.getLeftTime())
                                    : 3 * 60L;

                            WwdzVIPSelectedGoodsViewHolder.hourDisplayThresholdSeconds = ValueUtils.parseIntSafe(detail.getShowHourSecondTime()) > 0
                                    ? ValueUtils.parseIntSafe(detail.getShowHourSecondTime())
                                    : 30 * 60L;

                            WwdzVIPSelectedGoodsViewHolder.fallbackThresholdSeconds = ValueUtils.parseIntSafe(detail.getPageDelayTimeForCoupon()) > 0
                                    ? ValueUtils.parseIntSafe(detail.getPageDelayTimeForCoupon())
                                    : 3L;


                            // Each colour falls back to a fixed hex string when the server text is
                            // empty.
                            WwdzVIPSelectedGoodsViewHolder.defaultBgColor = ValueUtils.isNotEmptyText(detail.getNormalBgColor())
                                    ? detail.getNormalBgColor()
                                    : "#80000000";

                            WwdzVIPSelectedGoodsViewHolder.urgentBgColor = ValueUtils.isNotEmptyText(detail.getSpecialBgColor())
                                    ? detail.getSpecialBgColor()
                                    : "#D9CF142B";

                            WwdzVIPSelectedGoodsViewHolder.defaultTextColor = ValueUtils.isNotEmptyText(detail.getNormalTextColor())
                                    ? detail.getNormalTextColor()
                                    : "#FFFFFF";

                            WwdzVIPSelectedGoodsViewHolder.urgentTextColor = ValueUtils.isNotEmptyText(detail.getSpecialTextColor())
                                    ? detail.getSpecialTextColor()
                                    : "#FFFFFF";
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<VIPSelectedTimingConfigModel>> listWwdzNetResponse) {

                    }
                });
    }
    /**
     * 请求首页头部
     */
    private void requestVipHeader() {
        Map<String, Object> params = new HashMap<>();
        // baShuNew is always sent, and notNeedCategory only when the config supplies it.
        params.put("baShuNew", 1);
        if(ConfigUtil.getInstance().getConfigBean() != null
                && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null
                && ConfigUtil.getInstance().getConfigBean().getAndroidAb().getNotNeedCategory() != null){
            params.put("notNeedCategory", ConfigUtil.getInstance().getConfigBean().getAndroidAb().getNotNeedCategory());
        }
        VIPSelectedService service = WwdzNet.getInstance().createService(VIPSelectedService.class);
        // Responses are cached with at most 3 entries.
        CacheOptions cacheOptions = CacheOptions.builder().setMaxEntries(3).build();
        service.getVIPSelectedHeader(params,cacheOptions)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<VIPSelectedHeaderParentBaseModel>>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<VIPSelectedHeaderParentBaseModel>> response) {
                        // Only a response that is successful, business-successful and not from the
                        // cache replaces the headers. Any success, cached or not, still stores the
                        // cache flag, ends the pull refresh, shows content and posts 8071.
                        if(response.isSuccess() && response.isBizSuccess() && !response.isCache()){
                            List<VIPSelectedHeaderParentBaseModel> list = response.getData();
                            convertHeaderDetails(list);
                            applyHeaderList(response.getData());
                        }
                        PreferenceUtil.getInstance().putBoolean("bhave_home_cache",true);
                        wwdzRefreshLayout.finishRefresh();
                        emptyView.showContent();
                        EventBusUtils.postEvent(new EventMessage<>(8071));
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<VIPSelectedHeaderParentBaseModel>> response) {
                        // A failure also ends the refresh and leaves the loading state, and the
                        // old headers stay in place.
                        wwdzRefreshLayout.finishRefresh();
                        emptyView.showContent();
                    }
                });
    }

    private void applyHeaderList(List<VIPSelectedHeaderParentBaseModel> parentBaseModel) {
        Iterator<VIPSelectedHeaderParentBaseModel> headerIterator;

        // Mutates the caller's list. Blocks with resource id 623, 591 or 724 are removed before
        // the adapter is cleared and refilled, so those ids never reach the header.
        headerIterator = parentBaseModel.iterator();
        while (headerIterator.hasNext()) {
            VIPSelectedHeaderParentBaseModel model = headerIterator.next();
            if (model.getResourceId() == 623 || model.getResourceId() == 591) {
                headerIterator.remove();
            }
            if(model.getResourceId() == 724){
                headerIterator.remove();
            }
        }
        headAdapter.clear();
        headAdapter.addAll(parentBaseModel);
        // Lifecycle binding is posted 100 ms after the adapter is filled. The null check covers a
        // view that was unbound in the meantime.
        headView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(headView != null){
                    headView.bindLifecycle(getLifecycle());
                }
            }
        },100);
    }

    private void requestTabLayout() {
        HashMap params = new HashMap();
        VIPSelectedService service = WwdzNet.getInstance().createService(VIPSelectedService.class);
        // The tab list is cached with up to 3 entries for 1000 * 60 * 60 * 24 = 86,400,000, which
        // is one day in milliseconds.
        CacheOptions cacheOptions = CacheOptions.builder().setMaxEntries(3).setMaxAge(1000 * 60 * 60 * 24).build();
        service.getNirvanaTabLayout(params, cacheOptions)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<NirvanaHomeTabModel>>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<NirvanaHomeTabModel>> listWwdzNetResponse) {
                        applyTabs(listWwdzNetResponse.getData(), listWwdzNetResponse.isCache());
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<NirvanaHomeTabModel>> listWwdzNetResponse) {
                        // Re-applies the current tabs flagged as cache. With entries whose names
                        // and urls are non-null, the list matches itself, so there is no rebuild
                        // and the page refreshes only during first load. With no tabs, nothing
                        // happens.
                        applyTabs(tabModels, true);
                    }
                });
    }

    /**
     * 展示tab，tab未变化时只刷新当前页
     */
    private void applyTabs(List<NirvanaHomeTabModel> tabs, boolean isCache) {
        // A null or empty list leaves the tabs as they are.
        if (ValueUtils.isNotEmptyCollection(tabs)) {
            // Tabs count as unchanged only when the old list is non-empty, the sizes match and
            // every index has an equal non-null name and url. The first mismatch forces a rebuild;
            // for example, old [A,B] against new [A,C] breaks at index 1.
            boolean needTabRefresh = true;
            if (ValueUtils.isNotEmptyCollection(tabModels) && tabModels.size() == tabs.size()) {
                for (int i = 0; i < tabModels.size(); i++) {
                    NirvanaHomeTabModel old = tabModels.get(i);
                    NirvanaHomeTabModel latest = tabs.get(i);
                    if (old.getName() != null && old.getName().equals(latest.getName()) && old.getUrl() != null && old.getUrl().equals(latest.getUrl())) {
                        needTabRefresh = false;
                    } else {//任一不匹配则重建tab
                        needTabRefresh = true;
                        break;
                    }
                }
            }
            if (!needTabRefresh) {
                try {
                    // Unchanged tabs refresh only the selected page. During first load this
                    // happens only for a cached response, and after a pull refresh only for a
                    // network response. An index outside goodsFragments is caught and logged.
                    if (this.firstLoad && isCache) {
                        goodsFragments.get(wTablayout.getSelectPosition()).refresh();
                    }else if(!this.firstLoad && !isCache){
                        goodsFragments.get(wTablayout.getSelectPosition()).refresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Rebuild: the new list is stored, tabs and pages are cleared, and then a page and a
            // tab entry are built for each tab not of type 1.
            tabModels = tabs;
            List<TabData> mTabItems = new ArrayList<>();
            wTablayout.clearTabs();//清除旧tab
            goodsFragments.clear();
            wTablayout.getConfig().scaleType = ImageView.ScaleType.CENTER_CROP;
            for (int i = 0; i < tabs.size(); i++) {
                if(tabs.get(i).getType() == 1){
                    continue;
                }
                NirvanaHomeTabModel model = tabs.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("name", model.getName());
                bundle.putString("url", model.getUrl());
                if (ValueUtils.isNotEmptyObject(model.getSelectedImage())) {
                    bundle.putString("tabDescImage", GsonUtil.toJson2(model.getSelectedImage()));
                }
                // nextPageName and isNeedDelay use the raw index i, so only raw index 0 gets
                // isNeedDelay false and the last raw entry gets no next name.
                int nextIndex = i + 1;
                if (nextIndex < tabs.size())
                    bundle.putString("nextPageName", tabs.get(nextIndex).getName());
                bundle.putBoolean("isNeedDelay",i != 0);
                NirvanaGoodsFragment goodsFragment = new NirvanaGoodsFragment();
                // Each page gets the tab's request params, its arguments and the shared pool
                // before it is added, so every page is set up before the adapter can create it.
                goodsFragment.setRequestParams(tabs.get(i).getParam());
                goodsFragment.setArguments(bundle);
                goodsFragment.setRecycledPool(recycledViewPool);
                goodsFragments.add(goodsFragment);
                TabData tabData = new TabData();
                tabData.setText(model.getName());
                if (model.getNotSelImage() != null && StringUtil.isNotEmpty(model.getNotSelImage().getUrl())) {
                    tabData.setImgUrl(model.getNotSelImage().getUrl());
                }
                if (model.getSelectedImage() != null && StringUtil.isNotEmpty(model.getSelectedImage().getUrl())) {
                    tabData.setSelectImgUrl(model.getSelectedImage().getUrl());
                }

                mTabItems.add(tabData);
            }
            // More than 4 tabs selects mode 1, otherwise mode 2; for example, 5 tabs give 1 and 4
            // give 2.
            if (mTabItems.size() > 4) {
                wTablayout.setMode(1);
            } else {
                wTablayout.setMode(2);
            }

            wTablayout.addTabList(mTabItems);

            wTablayout.setLineBottomOffset(ViewUtil.dpToPx(8));
            ViewGroup.LayoutParams layoutParams = wTablayout.getLayoutParams();

            // A single tab shrinks the strip to 1 px and hides the divider; otherwise the strip is
            // 52 dp tall. Layout params are set only when the height differs, because
            // setLayoutParams requests a new layout.
            if (mTabItems.size() == 1) {
                if (layoutParams.height != 1) {
                    layoutParams.height = 1;
                    wTablayout.setLayoutParams(layoutParams);
                }
                ViewUtils.setVisible(tabTopDividerLine, false);
            } else {
                if (layoutParams.height != ViewUtil.dpToPx(52)) {
                    layoutParams.height = ViewUtil.dpToPx(52);
                    wTablayout.setLayoutParams(layoutParams);
                }
            }

            // The pager is wired only after goodsFragments is rebuilt, since the adapter reads it
            // directly. The first tab is then selected after a delay of 750.
            initTabLayout();
            wTablayout.setCurrentTabDelayed(0, true, 750);
        }
    }

    private void initTabLayout() {
        // The adapter and page callback are created only on the first call; later calls just
        // notify the adapter. Either way the adapter is set on the pager again, with one offscreen
        // page on each side.
        boolean callbackNeeded = tabPagerAdapter == null;
        if (tabPagerAdapter == null) {
            tabPagerAdapter = new FragmentStateAdapter(this) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    // Returns the existing instance from goodsFragments instead of building a new
                    // one, so positions and count always follow that list.
                    return goodsFragments.get(position);
                }

                @Override
                public int getItemCount() {
                    return goodsFragments.size();
                }

            };
        } else {
            tabPagerAdapter.notifyDataSetChanged();
        }

        if (callbackNeeded) viewPagerTab.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // The last selected page. Scroll callbacks reported at that position attach the float
            // view to that page's fragment.
            int selectPage = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if(selectPage == position){
                    NirvanaGoodsFragment fragment = goodsFragments.get(position);
                    if(fragment != null){
                        fragment.attachAnchorFloat(userAnchorFloatView);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectPage = position;
            }
        });


        viewPagerTab.getViewPager().setAdapter(tabPagerAdapter);
        viewPagerTab.getViewPager().setOffscreenPageLimit(1);
    }

    private void onRefreshRequested(RefreshLayout refreshlayout) {
        // Once this is cleared, applyTabs refreshes the current page only for network responses. A
        // pull also re-runs the dialog chain and notifies refreshPresenter if one is set.
        firstLoad = false;
        refreshHomeData();
        checkContinuousLogin();
        if (refreshPresenter != null) {
            refreshPresenter.onRefresh();
        }

    }


    private void onSearchClick(View view) {

        // Ignores rapid repeat taps. Then it stops hint rotation, opens search with the current
        // hint and source "22", reports the click and flags the container to refresh its search
        // words.
        if (ClickFilter.isQuickClick()) return;

        updateSearchFlipper(false);
        WWDZRouterJump.toSearch(getContext(), "22", searchWord);

        TrackViewData searchBox = new TrackViewData();
        searchBox.setContent(searchWord);
        searchBox.setButtonName("搜索框");
        TrackUtil.get().report().uploadElementClick(llHeaderSearch, searchBox);
        NirvanaContainerFragment.needRefreshSearch = true;
    }

    private void onEmptyReload() {
        // Shows loading before reloading; requestVipHeader leaves that state on both success and
        // failure.
        emptyView.showLoading();
        refreshHomeData();
    }

    /**
     * 监听AppBar折叠状态，更新tab箭头、分隔线，并在首次折叠时延迟检查领券弹窗
     */
    private void addAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                try {
                    // Collapsed shows the divider. On the transition into COLLAPSED, the selected
                    // tab's arrow appears.
                    if (state == AppBarStateChangeListener.State.COLLAPSED) {
                        ViewUtils.setVisible(tabTopDividerLine, true);
                        if (appBarState != state) {

                            int position = wTablayout.getSelectPosition();
                            updateTabArrow(true, position);
                            // Scheduled only when logged in and needCouponCheck is set. The delay
                            // is fallbackThresholdSeconds × 1000 ms, or 3000 ms when that value is
                            // not positive; for example, 5 gives 5000 ms.
                            if(AccountUtil.isLogin() && needCouponCheck){
                                MainThreadUtils.postDelayed(couponRunnable,WwdzVIPSelectedGoodsViewHolder.fallbackThresholdSeconds > 0 ? WwdzVIPSelectedGoodsViewHolder.fallbackThresholdSeconds * 1000 : 3 * 1000);
                                needCouponCheck = false;
                            }
                        }
                    } else {
                        // Any other state hides the divider, and on transition also hides the
                        // selected tab's arrow.
                        ViewUtils.setVisible(tabTopDividerLine, false);
                        if (appBarState != state) {
                            int position = wTablayout.getSelectPosition();
                            updateTabArrow(false, position);
                        }
                    }
                    // Stored after handling so the next callback can detect a change; exceptions
                    // are logged and skip the store.
                    appBarState = state;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Every offset change switches header playback on again, and appBarExpanded is
                // true only at offset 0.
                super.onOffsetChanged(appBarLayout, verticalOffset);
                setHeaderVisible(true);
                appBarExpanded = verticalOffset == 0;
            }
        });
    }

    public void setLiftListener(LiftListener liftListener) {
        this.liftListener = liftListener;
    }

    private void loadSearchWords() {
        try {
            List<String> wordList = new ArrayList<>();
            // Period defaults to 5 seconds unless the container's list gives a positive one; for
            // example, 8 gives an 8000 ms flip interval.
            int period = 5;
            if (NirvanaContainerFragment.homeSearchWordList != null) {
                if (NirvanaContainerFragment.homeSearchWordList.getRefreshPeroid() > 0) {
                    period = NirvanaContainerFragment.homeSearchWordList.getRefreshPeroid();
                }
                for (HomeSearchWordListModel.SearchWordListModel wordModel : NirvanaContainerFragment.homeSearchWordList.getWordList()) {
                    wordList.add(wordModel.getWord());
                }
            }

            // An empty or missing list falls back to the single hint "搜索", which never rotates.
            if (wordList.isEmpty()) {
                wordList.add("搜索");
            }

            // The first call builds the adapter and listener and takes the first word as
            // searchWord; later calls replace words in place. Exceptions are logged and leave the
            // flipper as it was.
            if (presetWordAdapter == null) {
                presetWordAdapter = new PresetWordAdapter(getContext(), wordList);
                vfWordsFlipper.setAdapter(presetWordAdapter);
                vfWordsFlipper.setFlipInterval(period * 1000);


                vfWordsFlipper.setFlipperListener(new ViewsFlipper.FlipperListener() {
                    @Override
                    public void onFlipped(int currentPosition) {
                        // Each flip updates searchWord to the visible word and reports an element
                        // show for it.
                        searchWord = presetWordAdapter.getWord(currentPosition);
                        TrackViewData searchBox = new TrackViewData();
                        searchBox.setContent(searchWord);
                        searchBox.setButtonName("搜索框");
                        TrackUtil.get().report().uploadElementShow(llHeaderSearch, searchBox);
                    }

                    @Override
                    public void onFlipStart(int nextPostion) {

                    }
                });
                searchWord = wordList.get(0);

            } else {
                presetWordAdapter.replaceWords(wordList);
            }
            // Rotates only with two or more words while the page is active.
            if (wordList.size() > 1 && isPageActive) {
                vfWordsFlipper.startFlipping();
            } else {
                vfWordsFlipper.stopFlipping();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        // Codes 5001, 5005 and 8067 fall through. 5001 re-enables the coupon check, then runs the
        // 5005 dialog check (skipped while hidden or cancelled), then the 8067 full refresh; 5005
        // does the last two.
        switch (event.getCode()) {
            case 8045:
                // 8045 inflates the float view once, tries to attach it to goods fragments until a
                // call reports success, and then applies the event to it.
                if(userAnchorFloatView == null){
                    initFloatView(event);
                }
                if(!goodsFloatShown){
                    // Each pass overwrites goodsFloatShown, so the flag ends up holding the last
                    // fragment's result.
                    for(NirvanaGoodsFragment fragment:goodsFragments){
                        goodsFloatShown = fragment.attachAnchorFloat(userAnchorFloatView);
                    }
                }
                if(userAnchorFloatView != null){
                    FloatViewUtil.applyFloatChange(event,userAnchorFloatView,4);
                }
                break;
            case 5001:
                needCouponCheck = true;
            case 5005:
                if(!hidden3 && !cancelled){
                    checkContinuousLogin();
                }
            case 8067:
                refreshHomeData();
                break;
            case 8073:
                requestVipHeader();
                break;
            case 8068:
                removeHeader();
                break;
            case 8069:
                // The data is a JSON string whose delayTime defaults to 1, so the refresh runs
                // after 1000 × delayTime ms; for example, 3 gives 3000 ms. Malformed JSON is
                // logged and no refresh is scheduled.
                String dele = (String) event.getData();
                try {
                    JSONObject dataJK = new JSONObject(dele);
                    int delayTime = dataJK.optInt("delayTime", 1);
                    // Handler() binds to the looper of the calling thread.
                    Handler handler = new Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshHomeData();
                        }
                    }, 1000L*delayTime);

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                break;
            case 8086:
                loadSearchWords();
                break;
        }
    }

    private void showBubbleOnFirstHeader() {
        try {
            // Marks every header with resource id 722 to show its bubble and redraws only those
            // items; errors are logged.
            for (int i = 0; i < headAdapter.getCount(); i++) {
                if (headAdapter.getItem(i).getResourceId() == 722) {
                    headAdapter.getItem(i).setShowBubbleView(true);
                    headAdapter.notifyItemChanged(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If a sign-in view exists and the adapter has headers, the view is updated in
     * place. Otherwise a new header is added and extraHeaderHeight grows by 110 dp. A null result
     * or a failed request calls removeHeader, which removes every adapter header, not only this
     * one.
     */
    public void showSignInHeader(MissionGuideTipModel missionGuideTipModel) {
        // Returns at once before initView has built the adapter.
        if(headAdapter == null)return;
        WwdzNet.getInstance()
                .createService(VIPSelectedService.class).userLoginViewPage().subscribe(new WwdzObserver<WwdzNetResponse<IngotSignInBean>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IngotSignInBean> response) {
                        IngotSignInBean signInBean = response.getData();
                        if (signInBean != null) {
                            try {
                                headView.setItemAnimator(null);
                                if(headAdapter == null){
                                    return;
                                }
                                VIPSelectedHeaderParentBaseModel signInHeader = new VIPSelectedHeaderParentBaseModel();
                                // An in-place update needs both an existing view and at least one
                                // header. After removeHeader the count is 0, so the next success
                                // builds a new view and adds height again.
                                if (headAdapter.getHeaderCount() > 0 && ingotSignInView != null) {
                                    List<Object> data = new ArrayList<>();
                                    signInBean.setTitleUrl(missionGuideTipModel.getImageUrl());
                                    data.add(signInBean);
                                    signInHeader.setDetail(data);
                                    ingotSignInView.setData(signInBean);
                                } else {
                                    TrackViewData signInData = new TrackViewData();
                                    signInData.setAgentTraceInfo_(missionGuideTipModel.getAgentTraceInfo_());
                                    signInData.setJumpUrl(missionGuideTipModel.getJumpUrl());
                                    signInData.setImage(missionGuideTipModel.getImageUrl());
                                    signInData.setButtonName("福卡首页签到");
                                    signInHeader = new VIPSelectedHeaderParentBaseModel();
                                    signInHeader.setResourceId(111);
                                    List<Object> data = new ArrayList<>();
                                    signInBean.setTitleUrl(missionGuideTipModel.getImageUrl());
                                    signInBean.setJumpUrl(missionGuideTipModel.getJumpUrl());
                                    data.add(signInBean);
                                    signInHeader.setDetail(data);
                                    ingotSignInView = new IngotSignInView(getContext());
                                    ingotSignInView.setViewData(signInData);
                                    headAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                                        @Override
                                        public View onCreateView(ViewGroup parent) {
                                            // The show event is reported each time the adapter
                                            // creates this header view.
                                            TrackUtil.get().report().uploadElementShow(ingotSignInView, signInData);
                                            return ingotSignInView;
                                        }

                                        @Override
                                        public void onBindView(View headerView) {
                                            ingotSignInView.setData(signInBean);
                                        }
                                    });

                                    extraHeaderHeight += ScreenUtils2.dpToPx(getContext(),110);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            removeHeader();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<IngotSignInBean> response) {
                        removeHeader();
                    }
                });
    }

    /**
     * 按资源位把头部detail解析为对应的数据模型
     */
    private void convertHeaderDetails(List<VIPSelectedHeaderParentBaseModel> modelList) {
        // The bar is expanded first; with a null list this is all that happens.
        AppBarLayout appBarLayout = this.appBarLayout;
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }

        if (modelList != null) {
            for (VIPSelectedHeaderParentBaseModel item : modelList) {
                // For each known resource id, the detail is serialised to JSON and parsed into a
                // concrete model list. Unknown ids keep their detail unchanged.
                switch (item.getResourceId()) {
                    case 722:
                        // Only the first parsed entry's content is retyped. Its data list is
                        // cleared first, so content items with a type outside 0 to 6 are dropped.
                        List<VIPSelectedRookieModel> featuredList = GsonUtil.fromJsonList(GsonUtil.toJson2(item.getDetail()), VIPSelectedRookieModel.class);
                        if (ValueUtils.isNotEmptyCollection(featuredList) && ValueUtils.isNotEmptyObject(featuredList.get(0))) {
                            VIPSelectedRookieModel featuredModel = featuredList.get(0);
                            if (ValueUtils.isNotEmptyCollection(featuredModel.getContent())) {
                                featuredModel.getData().clear();
                                for (int y = 0; y < featuredModel.getContent().size(); y++) {
                                    VIPSelectedRookieBaseModel indexObject = GsonUtil.fromJson2(GsonUtil.toJson2(featuredModel.getContent().get(y)), VIPSelectedRookieBaseModel.class);
                                    switch (indexObject.getType()) {
                                        case 0:
                                            featuredModel.getData().add(GsonUtil.fromJson2(GsonUtil.toJson2(featuredModel.getContent().get(y)),
                                                    VIPSelectedRookieGoodsModel.class));
                                            break;
                                        case 1:
                                        case 2:
                                            // Auction-style types 1, 2, 4 and 5 recompute their
                                            // countdown right after parsing.
                                            VIPSelectedRookieAuctionModel auction =
                                                    GsonUtil.fromJson2(GsonUtil.toJson2(featuredModel.getContent().get(y)), VIPSelectedRookieAuctionModel.class);
                                            auction.syncCountdownTime();
                                            ((List) featuredModel.getData()).add(auction);

                                            break;
                                        case 3:
                                            featuredModel.getData().add(GsonUtil.fromJson2(GsonUtil.toJson2(featuredModel.getContent().get(y)), VIPSelectedRookieImageModel.class));
                                            break;
                                        case 4:
                                            VIPSelectedRookieAppraisalAuctionModel rookieAppraisalAuctionModel =
                                                    GsonUtil.fromJson2(GsonUtil.toJson2(featuredModel.getContent().get(y)), VIPSelectedRookieAppraisalAuctionModel.class);
                                            rookieAppraisalAuctionModel.syncCountdownTime();
                                            ((List) featuredModel.getData()).add(rookieAppraisalAuctionModel);
                                            break;
                                        case 5:
                                            VIPSelectedRookieLiveGoodsModel liveAuction =
                                                    GsonUtil.fromJson2(GsonUtil.toJson2(featuredModel.getContent().get(y)), VIPSelectedRookieLiveGoodsModel.class);
                                            liveAuction.syncCountdownTime();
                                            ((List) featuredModel.getData()).add(liveAuction);
                                            break;
                                        case 6:
                                            featuredModel.getData().add(GsonUtil.fromJson2(GsonUtil.toJson2(featuredModel.getContent().get(y)), VIPSelectedRookieLiveModel.class));
                                            break;
                                    }
                                }
                            }
                        }
                        item.setDetail(featuredList);
                        break;
                    case 918:
                        item.setDetail(GsonUtil.fromJsonList(GsonUtil.toJson2(item.getDetail()), NewHomeLiveModel.class));
                        break;
                    case 917:
                    case 1061:
                        item.setDetail(GsonUtil.fromJsonList(GsonUtil.toJson2(item.getDetail()), VIPSelectedHeaderMultiStableModel.class));
                        break;
                    case 949:
                        item.setDetail(GsonUtil.fromJsonList(GsonUtil.toJson2(item.getDetail()), NirvanaLiveOlderModel.class));
                        break;
                    case 1060:
                        item.setDetail(GsonUtil.fromJsonList(GsonUtil.toJson2(item.getDetail()), AutotrophHomeModel.class));
                        break;
                    case 743:
                    case 787:
                        item.setDetail(GsonUtil.fromJsonList(GsonUtil.toJson2(item.getDetail()), VipSelectedCapsuleModel.class));
                        break;
                    case 745:
                        // Inner items are retyped by view type "1", "4" or "5"; any other view
                        // type keeps its raw detail.
                        List<VIPSelectedDynamicTofuBaseModel> dynamicTofuBaseModelList = GsonUtil.fromJsonList(GsonUtil.toJson2(item.getDetail()), VIPSelectedDynamicTofuBaseModel.class);
                        for (VIPSelectedDynamicTofuBaseModel currentModel : dynamicTofuBaseModelList) {
                            switch (currentModel.getViewType()) {
                                case "1":
                                    currentModel.setDetail(GsonUtil.fromJson2(GsonUtil.toJson2(currentModel.getDetail()), VIPSelectedDynamicLiveModel.class));
                                    break;
                                case "4":
                                    currentModel.setDetail(GsonUtil.fromJson2(GsonUtil.toJson2(currentModel.getDetail()), VIPSelectedLowPriceTofuGoodsModel.class));
                                    break;
                                case "5":
                                    currentModel.setDetail(GsonUtil.fromJson2(GsonUtil.toJson2(currentModel.getDetail()), VIPSelectedLowPriceTofuGoodsModel.class));
                                    break;
                                default:
                                    break;
                            }
                        }
                        item.setDetail(dynamicTofuBaseModelList);
                        break;
                    case 1016:
                        item.setDetail(GsonUtil.fromJsonList(GsonUtil.toJson2(item.getDetail()), NirvanaSaleLiveNewUserModel.class));
                        break;
                    case 1015:
                        item.setDetail(GsonUtil.fromJsonList(GsonUtil.toJson2(item.getDetail()), NirvanaSaleSpecialPositionModel.class));
                        break;
                    case 1010:
                        List<NirvanaSaleClassModel> nirvanaSaleClassModels = GsonUtil.fromJsonList(GsonUtil.toJson2(item.getDetail()), NirvanaSaleClassModel.class);
                        if(ValueUtils.isNotEmptyCollection(nirvanaSaleClassModels)){
                            for(NirvanaSaleClassModel model:nirvanaSaleClassModels){
                                if(model == null) continue;
                                if(!ValueUtils.isNotEmptyText(model.getJumpUrl())) continue;
                                if(model.getJumpUrl().contains("zdwh://wwdz/forum/home")){
                                    break;
                                }
                            }
                        }
                        item.setDetail(nirvanaSaleClassModels);

                        break;

                }
            }
        }

    }
}
