/*
 * Runs a follow page: a collapsible header with a rotating search-word box, a card strip and an
 * optional notification prompt sits above a tab strip whose tabs each swap a child fragment into
 * fl_content. initView delays the tab-config request by 1500 ms. A successful response either
 * shows a single logged-out child (type 11) or builds tabs from moduleDto, records type-to-index
 * pairs in tabPositions, fetches the card list and loads the tab matching tabType. Pull-to-refresh
 * reloads the cards and forwards the refresh to the current child. The countdown is cancelled on
 * hide, pause or view destruction, and the flipper stops on pause; EventBus codes trigger reloads,
 * tab switches and float-view changes.
 */
package com.torbenia.wwdz.ui.home.fragment.follow;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.modelcommon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.base.CommonBaseFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.community.view.ScrollStateCoordinatorLayout;
import com.torbenia.wwdz.ui.home.adapter.PresetWordAdapter;
import com.torbenia.wwdz.ui.home.fragment.HomeLiveChildFollowFragment;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowConfigModel;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowListModel;
import com.torbenia.wwdz.ui.home.fragment.follow.model.TabSelectInfo;
import com.torbenia.wwdz.ui.home.fragment.follow.view.FollowHeaderView;
import com.torbenia.wwdz.ui.home.fragment.follow.view.OnIndexChangedListener;
import com.torbenia.wwdz.ui.home.model.HomeSearchWordListModel;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.nirvana.NirvanaContainerFragment;
import com.torbenia.wwdz.ui.nirvana.NirvanaContainerSaleFragment;
import com.torbenia.wwdz.ui.nirvana.listener.LiftListener;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Serves as EmptyView's reload target, which retries the tab config, and as refreshLayout's
 * refresh listener.
 */
public class HomeFollowFragmentNew extends BaseFragment implements EmptyView.ReloadListener, OnRefreshListener {

    @BindView(R.id.coordinatorLayout)
    ScrollStateCoordinatorLayout coordinatorLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.ll_header_search)
    TrackLinearLayout llHeaderSearch;
    @BindView(R.id.vf_words_flipper)
    ViewsFlipper vfWordsFlipper;
    @BindView(R.id.fl_follow_search)
    FrameLayout flFollowSearch;
    @BindView(R.id.header_container)
    FrameLayout headerContainer;
    @BindView(R.id.cl_open_message_notice)
    ConstraintLayout openMessageNoticeView;
    /**
     * Built once by refreshSearchWords; later calls only swap its words. It stays null until then,
     * and updateFlipper relies on that to do nothing.
     */
    private PresetWordAdapter wordAdapter;

    @BindView(R.id.refresh_layout)
    WwdzRefreshLayout refreshLayout;
    @BindView(R.id.xTabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.vs_float_window_view)
    ViewStub vsFloatWindowView;
    /**
     * The child fragment placed in fl_content, replaced on every tab load; refresh and scroll
     * reset act on it by its runtime type.
     */
    private Fragment currentFragment;
    private FollowHeaderView headerView;
    /**
     * loadTabFragment indexes this list by tab position, so it must keep the same order as the
     * tabs built in showTabs.
     */
    private List<FollowConfigModel.ModuleDtoBean> moduleList;
    /**
     * Maps module type to tab index. showTabs clears and refills it, and the logged-out layout
     * leaves it empty. If two modules share a type, the later index overwrites the earlier one.
     */
    private final Map<Integer, Integer> tabPositions = new HashMap<>();
    /**
     * Text handed to the search route; it follows the word currently shown by the flipper.
     */
    private String searchWord = "";
    private Disposable countDownDisposable;
    /**
     * Default tab type from the arguments; it stays 0 when no arguments or no such key exist.
     */
    private int tabType;
    /**
     * Inflated lazily from vsFloatWindowView by getFloatView.
     */
    private UserAnchorFloatView userAnchorFloatView;
    /**
     * May be null, so every call site checks it first.
     */
    private LiftListener liftListener;

    /**
     * Stores the default tab under the key that initView reads back.
     */
    public static HomeFollowFragmentNew newInstance(int defaultTabType) {
        HomeFollowFragmentNew fragment = new HomeFollowFragmentNew();
        Bundle args = new Bundle();
        args.putInt("param_default_tab_type", defaultTabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageTitle() {
        return "关注";
    }

    @Override
    protected int getLayoutId() {
        return 2131493469;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    public void setLiftListener(LiftListener liftListener) {
        this.liftListener = liftListener;
    }

    /**
     * 重置头部到初始状态（展开且无滚动）
     */
    public void resetHeaderOffset() {
        // Returns quietly when the app bar is not a CoordinatorLayout child, since only then can a
        // Behavior be attached.
        if (!(appBarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams)) {
            return;
        }
        // 通过 LayoutParams 获取 Behavior
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();

        // The stock AppBarLayout.Behavior is needed to read and write the offset directly.
        if (!(behavior instanceof AppBarLayout.Behavior) || headerContainer == null) {
            return;
        }

        final AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
        // The offset is 0 when fully expanded and negative when scrolled up; for example, -240 is
        // animated through -120 back to 0 over 300 ms.
        int currentOffset = appBarBehavior.getTopAndBottomOffset();

        // 平滑回弹到 offset = 0
        ValueAnimator animator = ValueAnimator.ofInt(currentOffset, 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Writes each frame's value into the behavior, so the final frame leaves the
                // offset at 0.
                appBarBehavior.setTopAndBottomOffset(value);
            }
        });
        animator.start();
    }

    /**
     * Finds the tab index for a module type and selects it. An unknown type falls back to position
     * 0, an empty map does nothing, and any exception is swallowed.
     */
    public void selectTabByType(int tabType) {
        try {
            if (ValueUtils.isNotEmptyMap(tabPositions)) {
                int targetPosition = 0;
                for (Map.Entry<Integer, Integer> entry : tabPositions.entrySet()) {
                    // The null check guards the unboxing, which makes this a value comparison
                    // against the int.
                    if (entry.getKey() != null && entry.getKey() == tabType) {
                        targetPosition = entry.getValue();
                        break;
                    }
                }
                XTabLayout.Tab targetTab = tabLayout.getTabAt(targetPosition);
                if (targetTab != null){
                    targetTab.select();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void updateActiveState(boolean isActive) {
        super.updateActiveState(isActive);
        // Passes the base class's isPageActive field rather than the argument, so the flipper
        // follows whatever state the super call has left.
        updateFlipper(isPageActive);
    }

    @Override
    protected void initView(Bundle view) {
        if (getArguments() != null) {
            // Must be read before showTabs runs, because both tab selection and child creation use
            // it.
            tabType = getArguments().getInt("param_default_tab_type");
        }
        emptyView.setReloadClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setNestedScrollingEnabled(true);
        headerView = new FollowHeaderView(getContext());
        headerContainer.addView(headerView);
        // Only the tab config is deferred by 1500 ms; the search words below load straight away.
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
            requestTabConfig();
            }
        }, 1500);
        llHeaderSearch.setOnClickListener(this::onSearchClick);
        refreshSearchWords();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending prompt countdown so its completion cannot touch views after they are
        // destroyed.
        cancelCountDown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Remembered so that onResume can skip the prompt check while the fragment is hidden.
        hidden2 = hidden;
        // Leaving view cancels the 30-second countdown, so the prompt only appears after an
        // unbroken visible stretch.
        if (hidden || !userVisible) {
            cancelCountDown();
        } else {
            checkOpenMessageNotice();
            if (isActuallyVisible()) {
                // The float anchor is fetched only when isActuallyVisible also agrees.
                FloatViewUtil.fetchFloatViewAnchor(getContext(), 5);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelCountDown();
        updateFlipper(false);
    }

    /**
     * Last value passed to onHiddenChanged; it starts as false.
     */
    private boolean hidden2;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads the header cards and then refreshes the child. The refresh animation is not
        // finished here; notifyRefreshLayout does that.
        requestFollowList();
        refreshCurrentChild();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs both the visible hint and the shown state before it rechecks the prompt.
        if (userVisible && !hidden2){
            checkOpenMessageNotice();
            if (isCurrentTab("home")) {
                FloatViewUtil.fetchFloatViewAnchor(getContext(), 5);
            }
        }
        // Restarts word flipping that onPause stopped, but only when the page is active.
        if (isPageActive) {
            updateFlipper(true);
        }
    }

    @OnClick({R.id.ok_open, R.id.iv_cancel})
    public void onViewClick(View v) {
        // ok_open opens the notification settings. iv_cancel posts 8018, which receiveEvent
        // handles by hiding the prompt and saving today's date.
        switch (v.getId()) {
            case R.id.ok_open:
                WwdzVersionUtils.toSetNotification(getActivity());
                break;
            case R.id.iv_cancel:
                EventBusUtils.postEvent(new EventMessage<>(8018));
                break;
            default:
                break;
        }
    }

    /**
     * Expands the header first, then scrolls whichever child type is current to the top.
     */
    public void resetScrollPosition() {
        resetHeaderOffset();
        if (currentFragment instanceof HomeFollowChildFragment) {
            ((HomeFollowChildFragment) currentFragment).scrollToTopAndRefresh(false);
        } else if (currentFragment instanceof HomeLiveChildFollowFragment) {
            ((HomeLiveChildFollowFragment) currentFragment).scrollToTop(false);
        }
    }

    public void collapseHeader() {
        if (appBarLayout != null) {
            // Animates the collapse; it is a no-op if the view is not bound.
            appBarLayout.setExpanded(false, true);
        }
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        try {
            switch (event.getCode()) {
                case 5001:
                case 5005:
                    requestTabConfig();
                    break;
                case 8018:
                    if (openMessageNoticeView != null) {
                        openMessageNoticeView.setVisibility(View.GONE);
                    }
                    PreferenceUtil.getInstance().putString("sp_show_open_message_notice_follow_page", WwdzDateUtils.formatNow(WwdzDateUtils.DatePattern.ONLY_DAY));
                    break;
                case 8016:
                    appBarLayout.setExpanded(false, true);
                    // The payload must be a TabSelectInfo; otherwise the cast throws and the catch
                    // below only prints it.
                    selectTabByType(((TabSelectInfo) event.getData()).getSelTabType());
                    break;
                case 8045:
                    if (userAnchorFloatView == null) {
                        getFloatView();
                    }
                    if (userAnchorFloatView != null) {
                        FloatViewUtil.applyFloatChange(event, userAnchorFloatView, 5);
                    }
                    break;
                case 8044: {
                    if (userAnchorFloatView == null) {
                        getFloatView();
                    }
                    if (userAnchorFloatView != null) {
                        FloatViewUtil.hideFloatView(userAnchorFloatView);
                    }
                    break;
                }
                case 8086: {
                    refreshSearchWords();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reloadListener() {
        // Retries the whole config load, which rebuilds all tabs.
        requestTabConfig();
    }

    /**
     * Ends the pull-to-refresh animation; nothing in this class calls it itself.
     */
    public void notifyRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 未开启通知且距上次展示已满 7 天（或从未展示）时，倒计时后展示开启通知提示；已开启通知则隐藏提示
     */
    private void checkOpenMessageNotice() {
        try {
            boolean areNotificationsEnabled = NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled();
            final String SP_SHOW_OPEN_MESSAGE_NOTICE_FOLLOW_PAGE = "sp_show_open_message_notice_follow_page";
            // The value -2 means never shown, or reset after notifications were turned on. The
            // equals check treats it as due at once, whatever daysFromToday returns for it.
            String timeInfo = PreferenceUtil.getInstance().getStringOrDefault(SP_SHOW_OPEN_MESSAGE_NOTICE_FOLLOW_PAGE, "-2");
            int daysFrom7 = WwdzDateUtils.daysFromToday(timeInfo);
            // The prompt is due only while notifications are off and either no date is stored or
            // the stored date is 7 or more days old.
            if (!areNotificationsEnabled && (daysFrom7 >= 7 || TextUtils.equals("-2", timeInfo))) {
                // Starts the countdown only while the prompt is hidden; each such call restarts
                // the full 30 seconds.
                if (openMessageNoticeView != null && openMessageNoticeView.getVisibility() == View.GONE) {
                    startCountDown();
                }
            } else if (areNotificationsEnabled && openMessageNoticeView != null && openMessageNoticeView.getVisibility() == View.VISIBLE) {
                // Resets to -2 so the prompt becomes due again at once if notifications are later
                // turned off.
                PreferenceUtil.getInstance().putString(SP_SHOW_OPEN_MESSAGE_NOTICE_FOLLOW_PAGE, "-2");
                openMessageNoticeView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Emits 30 ticks one second apart. Only completion matters: about 30 seconds later, on the
     * main thread, the prompt is shown if it is still hidden, and today's date is saved.
     */
    private void startCountDown() {
        // Disposing any earlier subscription keeps at most one countdown running.
        cancelCountDown();
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(30)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable e) {
                        // Kept so that cancelCountDown can stop the countdown before onComplete
                        // fires.
                        countDownDisposable = e;
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (openMessageNoticeView != null && openMessageNoticeView.getVisibility() == View.GONE) {
                            openMessageNoticeView.setVisibility(View.VISIBLE);
                            PreferenceUtil.getInstance().putString("sp_show_open_message_notice_follow_page", WwdzDateUtils.formatNow(WwdzDateUtils.DatePattern.ONLY_DAY));
                        }
                    }
                });
    }

    private void refreshSearchWords() {
        try {
            // The search box is hidden when the parent is a NirvanaContainerSaleFragment;
            // otherwise words come from NirvanaContainerFragment's static homeSearchWordList.
            if (getParentFragment() instanceof NirvanaContainerSaleFragment) {
                ViewUtils.setViewVisible(flFollowSearch, false);
            } else {
                ViewUtils.setViewVisible(flFollowSearch, true);

                List<String> searchWordList = new ArrayList<>();
                // Seconds between flips; the default of 5 is overridden only by a positive server
                // value.
                int refreshPeroid = 5;
                if (null != NirvanaContainerFragment.homeSearchWordList) {
                    if (NirvanaContainerFragment.homeSearchWordList.getRefreshPeroid() > 0) {
                        refreshPeroid = NirvanaContainerFragment.homeSearchWordList.getRefreshPeroid();
                    }
                    for (HomeSearchWordListModel.SearchWordListModel searchWordListModel : NirvanaContainerFragment.homeSearchWordList.getWordList()) {
                        searchWordList.add(searchWordListModel.getWord());
                    }
                }
                if (searchWordList.isEmpty()) {
                    // A fixed placeholder is used so that the flipper and searchWord always have
                    // at least one entry.
                    searchWordList.add("搜索");
                }
                if (null == wordAdapter) {
                    wordAdapter = new PresetWordAdapter(getContext(), searchWordList);
                    vfWordsFlipper.setAdapter(wordAdapter);
                    // Seconds become milliseconds; for example, 5 gives 5000 ms. Interval and
                    // listener are set only on first build, so later calls keep the first period.
                    vfWordsFlipper.setFlipInterval(refreshPeroid * 1000L);
                    vfWordsFlipper.setFlipperListener(new ViewsFlipper.FlipperListener() {
                        @Override
                        public void onFlipped(int flipperChildIndex) {
                            // Keeps searchWord in step with the word on screen and reports its
                            // exposure for tracking.
                            searchWord = wordAdapter.getWord(flipperChildIndex);
                            TrackViewData trackViewData = new TrackViewData();
                            trackViewData.setContent(searchWord);
                            trackViewData.setButtonName("搜索框");
                            TrackUtil.get().report().uploadElementShow(llHeaderSearch, trackViewData);
                        }

                        @Override
                        public void onFlipStart(int flipperChildIndex) {

                        }
                    });
                    // Shows the first word before any flip happens.
                    searchWord = searchWordList.get(0);
                } else {
                    wordAdapter.replaceWords(searchWordList);
                }
                // Flipping needs more than one word and an active page; a single word stays still.
                if (searchWordList.size() > 1 && isPageActive) {
                    vfWordsFlipper.startFlipping();
                } else {
                    vfWordsFlipper.stopFlipping();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelCountDown() {
        // Safe to call before any countdown exists or after one has ended.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    private void updateFlipper(boolean isActive) {
        if (null != wordAdapter) {
            // Skips flipping a single word even when the page is active.
            if (isActive && wordAdapter.getItemCount() > 1) {
                vfWordsFlipper.startFlipping();
            } else {
                vfWordsFlipper.stopFlipping();
            }
        }
    }

    private void requestTabConfig() {
        // Shows loading and posts 8014 before the request.
        emptyView.showLoading();
        EventBusUtils.postEvent(new EventMessage<>(8014));
        WwdzNet.getInstance().createService(HomeFollowNetService.class)
                .getFollowTabConfig()
                .subscribe(new WwdzObserver<WwdzNetResponse<FollowConfigModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<FollowConfigModel> wwdzNetResponse) {
                        // Responses that arrive after the fragment is disabled are ignored.
                        if (isFragmentEnable()) {
                            emptyView.showError(ToastUtil.getErrorMessage(wwdzNetErrorType, wwdzNetResponse));
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<FollowConfigModel> wwdzNetResponse) {
                        if (isFragmentEnable()) {
                            // Missing data shows the server message as an empty state instead of
                            // tabs.
                            if (wwdzNetResponse.getData() != null) {
                                emptyView.showContent();
                                showTabs(wwdzNetResponse.getData());
                            } else {
                                emptyView.showEmpty(wwdzNetResponse.getMessage());
                            }
                        }
                    }
                });
    }

    private void requestFollowList() {
        // Logged-out users get no card request, so the header keeps whatever it last bound.
        if (!AccountUtil.isLogin()) {
            return;
        }
        WwdzNet.getInstance().createService(HomeFollowNetService.class)
                .getAlwaysVisitList()
                .subscribe(new WwdzObserver<WwdzNetResponse<FollowListModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<FollowListModel> wwdzNetResponse) {
                        if (isFragmentEnable()) {
                            ToastUtil.showErrorToast(wwdzNetErrorType, wwdzNetResponse);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<FollowListModel> wwdzNetResponse) {
                        if (isFragmentEnable()) {
                            if (wwdzNetResponse.getData() != null) {
                                // Binds the cards along with the default tab type and this
                                // fragment.
                                headerView.bindCards(wwdzNetResponse.getData().getDataList(), tabType, HomeFollowFragmentNew.this);
                            }
                        }
                    }
                });
    }

    private void refreshCurrentChild() {
        // Only children extending CommonBaseFragment receive the refresh.
        if (currentFragment instanceof CommonBaseFragment) {
            ((CommonBaseFragment) currentFragment).onRefresh();
        }
    }

    private void showTabs(FollowConfigModel followConfigModel) {
        // Cleared before either branch, so the logged-out layout leaves selectTabByType with
        // nothing to select.
        tabPositions.clear();
        moduleList = followConfigModel.getModuleDto();
        // 类型 11：未登录状态，不展示 Tab
        if (11 == followConfigModel.getType()) {
            // Type 11 shows a single logged-out page built from the first module, so moduleDto
            // must hold at least one entry here.
            // HomeFollowNewActivity hosts this page without a lift listener (only the main tabs set one).
            if (liftListener != null) {
                // Forces the lifted state off because this layout has no tabs.
                liftListener.onLift(false);
            }
            headerView.hideCards();
            tabLayout.removeAllTabs();
            tabLayout.setVisibility(View.GONE);
            currentFragment = HomeFollowUnLoginFragment.newInstance(followConfigModel.getModuleDto().get(0));
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.fl_content, currentFragment);
            ft.commitAllowingStateLoss();
        } else {
            // Reports lift as true only at full collapse. For example, with a range of 300, an
            // offset of -300 gives true and -150 gives false. A range of 0 is skipped.
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (liftListener != null && appBarLayout.getTotalScrollRange() > 0) {
                        liftListener.onLift(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange());
                    }
                }
            });
            tabLayout.removeAllTabs();
            tabLayout.setVisibility(View.VISIBLE);
            // Removing the listener keeps addTab and the select below from loading fragments; the
            // first load happens once, explicitly, at loadTabFragment.
            tabLayout.setOnTabSelectedListener(null);
            // Up to five modules share the width in fixed mode; six or more scroll.
            if (followConfigModel.getModuleDto().size() <= 5) {
                tabLayout.setTabMode(XTabLayout.MODE_FIXED);
            } else {
                tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
            }
            int selPos = 0;
            for (int i = 0; i < followConfigModel.getModuleDto().size(); i++) {
                FollowConfigModel.ModuleDtoBean bean = followConfigModel.getModuleDto().get(i);
                XTabLayout.Tab tab = tabLayout.newTab();
                TrackLinearLayout trackLinearLayout = (TrackLinearLayout) ViewUtil.inflateView(getContext(), 2131494376);
                TrackViewData data = new TrackViewData();
                data.setAgentTraceInfo_(bean.getAgentTraceInfo_());
                data.setButtonName(bean.getConfigName());
                trackLinearLayout.setTrackViewData(data);
                ((TextView) trackLinearLayout.findViewById(R.id.tv_tab_title)).setText(bean.getConfigName());
                tab.setCustomView(trackLinearLayout);
                tabLayout.addTab(tab);
                // Defaults to the first tab; if several modules match tabType, the last one wins.
                if (bean.getType() == tabType) {
                    selPos = i;
                }
                // Written in the same loop that adds tabs, so each index matches the tab's
                // position.
                tabPositions.put(bean.getType(), i);
            }
            // The card list is requested only in the tabbed layout.
            requestFollowList();
            XTabLayout.Tab selectedTab = tabLayout.getTabAt(selPos);
            if (selectedTab != null) {
                selectedTab.select();
            }
            loadTabFragment(selPos);
            // Attached after the initial selection, so only later selections load a child and
            // report a click.
            tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    loadTabFragment(tab.getPosition());
                    View tabView = tab.getCustomView();
                    if (tabView instanceof TrackLinearLayout) {
                        TrackLinearLayout trackLinearLayout = (TrackLinearLayout) tabView;
                        TrackUtil.get().report().uploadElementClick(trackLinearLayout, trackLinearLayout.getTrackViewData());
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                }
            });
        }
    }

    private void loadTabFragment(int position) {
        try {
            // Any exception here, for example a position outside moduleList, is printed and leaves
            // the current child in place.
            FollowConfigModel.ModuleDtoBean followBean = moduleList.get(position);
            // Type 2 gets a live child with a fixed category id of -1; every other type gets a
            // follow child built from its module.
            if (followBean.getType() == 2) {
                LiveHeadCategoryModel liveHeadCategoryModel = new LiveHeadCategoryModel();
                liveHeadCategoryModel.setTitle("直播");
                liveHeadCategoryModel.setCateId("-1");
                currentFragment = HomeLiveChildFollowFragment.newInstance(liveHeadCategoryModel, tabType).get();
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.fl_content, currentFragment);
                ft.commitAllowingStateLoss();
            } else {
                currentFragment = HomeFollowChildFragment.newInstance(tabType, followBean);
                ((HomeFollowChildFragment)currentFragment).setScrollListener(new OnIndexChangedListener() {
                    @Override
                    public void onIndexChanged(int scrollY) {
                        // Lift tracks the child's scroll only when the card header has zero
                        // height. For example, scrollY 150 lifts and 80 does not.
                        if (headerView.getHeight() == 0 && liftListener != null){
                            liftListener.onLift(scrollY>100);
                        }
                    }
                });
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                // Tagged with the default tab type, whichever tab is being loaded.
                ft.replace(R.id.fl_content, currentFragment, String.valueOf(tabType));
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSearchClick(View view) {
        // Ignores rapid repeat taps.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        // Stops flipping so the word being searched stays on screen.
        updateFlipper(false);
        // Opens search with source code 22 and the word currently shown.
        WWDZRouterJump.toSearch(getContext(), "22", searchWord);
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setContent(searchWord);
        trackViewData.setButtonName("搜索框");
        TrackUtil.get().report().uploadElementClick(llHeaderSearch, trackViewData);
        // Raises a static flag on NirvanaContainerFragment after the search jump.
        NirvanaContainerFragment.needRefreshSearch = true;
    }

    /**
     * Last visible hint; it stays false until setUserVisibleHint is called, which blocks the
     * prompt check in onResume.
     */
    private boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // On becoming visible, the prompt is rechecked and the float anchor is fetched; on
        // leaving, the countdown is cancelled.
        if (isVisibleToUser) {
            checkOpenMessageNotice();
            if (this.isActuallyVisible()) {
                FloatViewUtil.fetchFloatViewAnchor(getContext(), 5);
            }
        } else {
            cancelCountDown();
        }
    }

    /**
     * Inflates the stub once. Inflation removes the stub from its parent, so the parent check
     * prevents a second inflation, and null is returned if the view was never found.
     */
    public UserAnchorFloatView getFloatView() {
        if (userAnchorFloatView != null) {
            return userAnchorFloatView;
        }
        if (vsFloatWindowView.getParent() != null) {
            FrameLayout view = (FrameLayout) vsFloatWindowView.inflate();
            userAnchorFloatView = view.findViewById(R.id.ua_float_view);
        }
        return userAnchorFloatView;
    }
}
