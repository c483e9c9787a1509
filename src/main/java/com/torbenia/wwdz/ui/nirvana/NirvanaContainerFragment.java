/*
 * Builds the home screen as a tab strip driving a ViewPager over a follow page, a main home page
 * and an optional sale page. Whether the sale page exists is first taken from a per-user
 * preference cache, so tabs and fragments are built with the same count. A network config call
 * then adds or removes the third tab and fragment at runtime and rewrites that cache. Each child
 * reports lift changes through a listener that forwards only while its own tab is selected, and
 * the container replays the stored per-page lift state on tab switches. It also loads search
 * preset words into a shared static, top resource icons and a banner popup, and reloads parts of
 * these on event-bus codes.
 */
package com.torbenia.wwdz.ui.nirvana;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.base.ComPagerAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowFragmentNew;
import com.torbenia.wwdz.ui.home.model.HomeHeadAndBotModel;
import com.torbenia.wwdz.ui.home.model.HomeSearchWordListModel;
import com.torbenia.wwdz.ui.home.service.HomeService;
import com.torbenia.wwdz.ui.home.view.TopResourceIconView;
import com.torbenia.wwdz.ui.nirvana.listener.LiftListener;
import com.torbenia.wwdz.ui.static_sale.fragment.StaticSaleHomeFragment;
import com.torbenia.wwdz.ui.static_sale.model.SaleConfigModel;
import com.torbenia.wwdz.ui.static_sale.net.SaleService;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.ui.vipSelected.model.MissionGuideTipModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleView;
import com.torbenia.wwdz.view.tab.EmptyIndicator;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.TabView;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NirvanaContainerFragment extends BaseFragment {

    /**
     * Set from outside this class; onResume reloads the preset words when it is true and then
     * clears it, so each set causes one reload.
     */
    public static boolean needRefreshSearch;

    /**
     * Shared holder for the last preset word list; a response with null data leaves the previous
     * list in place, so readers may see older words rather than null.
     */
    public static HomeSearchWordListModel homeSearchWordList;

    @BindView(R.id.actionBar)
    ConstraintLayout actionBar;

    @BindView(R.id.cl_parent_container)
    ConstraintLayout clParentContainer;

    @BindView(R.id.top_resource_icon_view)
    TopResourceIconView topResourceIconView;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.wTablayout)
    WTablayout wTablayout;

    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.vb_lucky_bag_popup)
    ViewStub vbLuckyBagPopup;

    /**
     * Decides whether setupTabs and initFragments build the third tab. It is written only by
     * restoreSaleTabConfig, which initView runs before both; later changes from updateSaleTab do
     * not touch it.
     */
    private boolean saleTabEnabled = false;

    private ComPagerAdapter pagerAdapter;
    /**
     * Every child lift callback and the tab select listener check this for null before forwarding,
     * so lift events are dropped while it is unset.
     */
    private LiftListener liftListener;
    /**
     * Last lift state seen for each page while that page was selected; the tab select listener
     * replays the matching value when the user switches tabs.
     */
    private boolean followLifted;
    private boolean homeLifted;
    private boolean saleLifted;
    /**
     * Backs the pager adapter by index: 0 is the follow page, 1 the home page, 2 the sale page
     * when present. Tab indices in wTablayout must stay in the same order and count.
     */
    private List<Fragment> fragments;
    /**
     * Inflated lazily from vbLuckyBagPopup the first time banner data arrives, and null until
     * then.
     */
    private ConstraintLayout luckyBagPopupView;
    /**
     * Makes the popup visible only the first time an image loads for this fragment instance; later
     * reloads update the image without making it visible again.
     */
    private boolean luckyBagShown = false;
    /**
     * Posted 4 seconds after the bubble is created and removed in onDestroyView, so it does not
     * run against a view that is gone.
     */
    private final Runnable hideBubbleRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtils.setVisible(bubbleView, false);
        }
    };

    /**
     * Fetches the sale tab config and applies it through updateSaleTab. It also stores
     * "userId,true" or "userId,false" so that restoreSaleTabConfig can build the right tab count
     * on the next start for the same user.
     */
    private void loadSaleTabConfig() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("resourceIds", 996);
        WwdzNet.getInstance()
                .createService(SaleService.class)
                .getHomeSaleTabConfig(paramsMap)
                .subscribe(
                        new WwdzObserver<WwdzNetResponse<List<SaleConfigModel>>>(getContext()) {
                            @Override
                            public void onSuccess(
                                    @NonNull WwdzNetResponse<List<SaleConfigModel>> response) {
                                String userId = AccountUtil.getInstance().getUserId2();
                                String saveVal;
                                // Enables the tab only when the list is non-empty, its first
                                // element is non-empty and that element's detail list is
                                // non-empty; a null list or an empty detail both take the false
                                // branch.
                                if (ValueUtils.isNotEmptyCollection(response.getData())
                                        && ValueUtils.isNotEmptyObject(response.getData().get(0))
                                        && ValueUtils.isNotEmptyCollection(
                                                response.getData().get(0).getDetail())) {
                                    // For user id "42" this stores "42,true", which
                                    // restoreSaleTabConfig splits on the comma into exactly two
                                    // parts.
                                    saveVal = userId + "," + "true";
                                    updateSaleTab(true);
                                } else {
                                    saveVal = userId + "," + "false";
                                    updateSaleTab(false);
                                }
                                PreferenceUtil.getInstance()
                                        .putString("static_sale_home_tab_config", saveVal);
                            }

                            @Override
                            public void onFailure(
                                    WwdzNetErrorType type,
                                    WwdzNetResponse<List<SaleConfigModel>> response) {
                                String userId = AccountUtil.getInstance().getUserId2();
                                // A failed request is cached as disabled, so the next start builds
                                // only two tabs.
                                String saveVal = userId + "," + "false";
                                PreferenceUtil.getInstance()
                                        .putString("static_sale_home_tab_config", saveVal);
                                // Failure also removes a sale tab that is already showing, because
                                // updateSaleTab(false) acts when three tabs exist.
                                updateSaleTab(false);
                            }
                        });
    }

    /**
     * Runs on every pager scroll callback. The size and type checks keep it from touching index 2
     * when the sale page is absent or was just removed.
     */
    private void refreshSaleFragment() {
        try {
            if (wTablayout.getSelectPosition() == 2
                    && fragments.size() > 2
                    && fragments.get(2) instanceof StaticSaleHomeFragment) {
                ((StaticSaleHomeFragment) fragments.get(2)).resetPopups();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the tab's unread count and hides the bubble. It then writes the flag and timestamp
     * that showSaleBubble reads: the flag stops the bubble from coming back, and the timestamp
     * suppresses the badge for the rest of that day.
     */
    private void onSaleTabViewed() {
        try {
            wTablayout.getTabView(2).setNum(0);
            ViewUtils.setVisible(bubbleView, false);
            PreferenceUtil.getInstance().putBoolean("static_sale_show_first_unread", true);
            PreferenceUtil.getInstance()
                    .putLong("static_sale_show_first_dialog", TimeUtils.getNowMills());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nirvana_container_new;
    }

    /**
     * Builds the pages in the same order as setupTabs builds the labels, so tab index and page
     * index match. Each child gets its own lift listener bound to its fixed index.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        HomeFollowFragmentNew followFragment = HomeFollowFragmentNew.newInstance(6);
        followFragment.setLiftListener(
                new LiftListener() {
                    @Override
                    public void onLift(boolean isLift) {
                        // Forwards only while the follow tab is selected, so a page scrolling in
                        // the background cannot change the shared lift state; followLifted is
                        // stored only when forwarding happens.
                        if (wTablayout.getSelectPosition() == 0) {
                            if (liftListener != null) {
                                followLifted = isLift;
                                liftListener.onLift(isLift);
                            }
                        }
                    }
                });
        fragments.add(followFragment);

        Bundle bundle = new Bundle();
        bundle.putString("baShuNew", "0");

        NirvanaHomeFragment homeFragment = new NirvanaHomeFragment();
        homeFragment.setArguments(bundle);
        homeFragment.setLiftListener(
                new LiftListener() {
                    @Override
                    public void onLift(boolean isLift) {
                        // Same guard for the home page at index 1.
                        if (wTablayout.getSelectPosition() == 1) {
                            if (liftListener != null) {
                                homeLifted = isLift;
                                liftListener.onLift(isLift);
                            }
                        }
                    }
                });
        fragments.add(homeFragment);

        // Mirrors the third label added in setupTabs; both read the same saleTabEnabled value, so
        // the counts agree at startup.
        if (saleTabEnabled) {
            StaticSaleHomeFragment saleFragment = new StaticSaleHomeFragment();
            saleFragment.setLiftListener(
                    new LiftListener() {
                        @Override
                        public void onLift(boolean isLift) {
                            // Same guard for the sale page at index 2.
                            if (wTablayout.getSelectPosition() == 2) {
                                if (liftListener != null) {
                                    saleLifted = isLift;
                                    liftListener.onLift(isLift);
                                }
                            }
                        }
                    });
            fragments.add(saleFragment);
        }

        // The provider reads the live fragments list on each call, so adding or removing an entry
        // followed by notifyDataSetChanged changes the page count. Titles are empty because the
        // tab strip supplies its own labels.
        pagerAdapter =
                new ComPagerAdapter(
                        getChildFragmentManager(),
                        true,
                        new ComPagerAdapter.FragmentProvider() {
                            @Override
                            public Fragment getItem2(int i) {
                                return fragments.get(i);
                            }

                            @Override
                            public int getCount() {
                                return fragments.size();
                            }

                            @Override
                            public CharSequence getPageTitle2(int i) {
                                return "";
                            }
                        });
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initView(Bundle bundle) {
        // Order matters here. The cached config is restored before tabs and fragments are built so
        // both see the same count, and setupViewPager needs fragments for its offscreen limit.
        // Network loads come last. An exception in any step skips the remaining steps and is only
        // printed.
        try {
            applyStatusBarPadding(viewStatus);
            actionBar.setVisibility(View.VISIBLE);
            restoreSaleTabConfig();
            setupTabs();
            initFragments();
            setupViewPager();
            loadPresetWords();
            loadTopResourceIcons(true);
            loadSaleTabConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending bubble hide so it does not fire after the view hierarchy is destroyed.
        MainThreadUtils.removeCallbacks(hideBubbleRunnable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            // Passes the container's hidden state to each child fragment directly; fragments is
            // null if initView failed before initFragments.
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    fragment.onHiddenChanged(hidden);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Label order here must match the fragment order in initFragments and updateSaleTab.
     */
    private void setupTabs() {
        List<TabData> tabDataList = new ArrayList<>();
        TabData tabData1 = new TabData();
        tabData1.setText("关注");
        tabDataList.add(tabData1);
        TabData tabData2 = new TabData();
        tabData2.setText("商城");
        tabDataList.add(tabData2);
        if (saleTabEnabled) {
            TabData tabData3 = new TabData();
            tabData3.setText("分销");
            tabDataList.add(tabData3);
        }
        wTablayout.addTabList(tabDataList);
        wTablayout.setOnTabSelectListener(
                new WTablayout.OnTabSelectListener() {
                    @Override
                    public void onTabSelected(int tabIndex) {
                        // Starts a timing trace labelled "Follow" on every tab selection, whatever
                        // the index.
                        ActivityLaunchedUtil.get().trace_time_start("Follow");
                        if (!isFragmentEnable() && null != viewPager) {
                            viewPager.setCurrentItem(tabIndex, true);
                        }
                        // Replays the selected page's stored lift state. For example, selecting
                        // tab 1 while homeLifted is true calls onLift(true), even if the previous
                        // page was not lifted.
                        if (null != liftListener) {
                            if (tabIndex == 0) {
                                liftListener.onLift(followLifted);
                            } else if (tabIndex == 1) {
                                liftListener.onLift(homeLifted);
                            } else if (tabIndex == 2) {
                                liftListener.onLift(saleLifted);
                            }
                        }
                    }
                });
        // The tab strip is bound to the pager before initFragments sets the adapter.
        wTablayout.setupWithViewPager(viewPager);
        wTablayout.setWKIndicator(new EmptyIndicator());
    }

    private WwdzBubbleView bubbleView;

    /**
     * Shows the bubble only when the sale tab exists and the viewed flag has not been set. The
     * badge is decided separately: it comes back on any day other than the one recorded by
     * onSaleTabViewed.
     */
    private void showSaleBubble() {
        if (wTablayout.getTabCount() == 3
                && !PreferenceUtil.getInstance().getBoolean("static_sale_show_first_unread")) {
            TabView tabView = wTablayout.getTabView(2);
            // Delayed by 10 ms so the tab view has been laid out and its screen rectangle is
            // valid.
            tabView.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ConstraintLayout.LayoutParams lp =
                                        new ConstraintLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                bubbleView = new WwdzBubbleView(getContext());
                                bubbleView.setClearVisible(false);
                                bubbleView.setBubbleContent("分销采购频道 全新上线");
                                bubbleView.setBubbleLeftIcon(R.drawable.ic_new_label);
                                bubbleView.setBubbleGravity(0);
                                bubbleView.setBubbleTopMarginRight(ViewUtil.dpToPx(24.0F));
                                // The hide is scheduled before the bubble is added, so it still
                                // fires if a later step throws after bubbleView is assigned.
                                MainThreadUtils.postDelayed(hideBubbleRunnable, 4000L);
                                Rect rect = new Rect();
                                tabView.getGlobalVisibleRect(rect);

                                // anchor the bubble below the sale tab, aligned to its right edge
                                lp.topToTop = 0;
                                lp.rightToRight = 0;
                                // rect is in screen coordinates; the top margin is the tab's
                                // bottom edge minus 4 dp, so the bubble overlaps the tab slightly.
                                lp.topMargin = rect.bottom - ViewUtil.dpToPx(4.0F);
                                // Distance from the tab's right edge to the screen edge, less 6
                                // dp. For example, with a 1080 px wide screen, rect.right at 1000
                                // and 6 dp equal to 18 px, the margin is 62 px.
                                lp.rightMargin =
                                        tabView.getResources().getDisplayMetrics().widthPixels
                                                - rect.right
                                                - ViewUtil.dpToPx(6.0F);
                                bubbleView.setLayoutParams(lp);
                                clParentContainer.addView(bubbleView);
                                bubbleView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    10);
        }
        // Holds the time stored by onSaleTabViewed, so viewing the tab hides the badge until the
        // day changes.
        long lastSaleBubbleShowTime =
                PreferenceUtil.getInstance().getLong("static_sale_show_first_dialog");
        if (wTablayout.getTabCount() == 3 && !TimeUtils.isToday(lastSaleBubbleShowTime)) {
            wTablayout.getTabView(2).setBadge(1, false);
        }
    }

    /**
     * Enables the sale tab only when the cache has exactly two comma parts, the first equals the
     * current non-empty user id and the second is "true". For example, "42,true" enables it for
     * user 42, but not for user 7 or for a logged-out user.
     */
    private void restoreSaleTabConfig() {
        String saleTabCache = PreferenceUtil.getInstance().getString("static_sale_home_tab_config");
        if (!TextUtils.isEmpty(saleTabCache)) {
            String[] splitString = saleTabCache.split(",");
            if (splitString.length == 2) {
                if (!TextUtils.isEmpty(AccountUtil.getInstance().getUserId2())
                        && AccountUtil.getInstance().getUserId2().equals(splitString[0])
                        && "true".equals(splitString[1])) {
                    saleTabEnabled = true;
                }
            }
        }
    }

    /**
     * The listener recolours the top bar per page and marks the sale tab as viewed. The offscreen
     * limit equals the page count so every page stays alive, and the pager starts on page 1
     * without animation.
     */
    private void setupViewPager() {
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(
                            int position, float positionOffset, int positionOffsetPixels) {
                        // Called repeatedly during drags and settles, so refreshSaleFragment runs
                        // many times per swipe.
                        refreshSaleFragment();
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The follow page gets its own background colour for the status view and
                        // action bar; every other page uses white.
                        if (position == 0) {
                            viewStatus.setBackgroundColor(Color.parseColor("#F6F6F7"));
                            actionBar.setBackgroundColor(Color.parseColor("#F6F6F7"));
                        } else {
                            viewStatus.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            actionBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                        if (position == 2) {
                            onSaleTabViewed();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(1, false);
    }

    private void updateSaleTab(boolean showSale) {
        // Acts only when tabs and fragments agree. Adding needs both counts at 2, and removing
        // needs both at 3; any mismatched state is left unchanged. When both are already 3, only
        // the bubble logic runs.
        if (showSale) {
            if (wTablayout.getTabCount() == 2 && fragments.size() == 2) {
                TabData tabData = new TabData();
                tabData.setText("分销");
                wTablayout.addTabs(tabData);
                StaticSaleHomeFragment saleFragment = new StaticSaleHomeFragment();
                saleFragment.setLiftListener(
                        new LiftListener() {
                            @Override
                            public void onLift(boolean isLift) {
                                if (wTablayout.getSelectPosition() == 2) {
                                    if (liftListener != null) {
                                        saleLifted = isLift;
                                        liftListener.onLift(isLift);
                                    }
                                }
                            }
                        });
                // The new page is appended at index 2, then the adapter and offscreen limit are
                // refreshed so the pager sees and keeps it.
                this.fragments.add(saleFragment);
                pagerAdapter.notifyDataSetChanged();
                viewPager.setOffscreenPageLimit(this.fragments.size());
                showSaleBubble();
            } else if (wTablayout.getTabCount() == 3 && fragments.size() == 3) {
                showSaleBubble();
            }
        } else {
            if (wTablayout.getTabCount() == 3 && fragments.size() == 3) {
                // Moves off the sale page first. The removal is then delayed 100 ms so the page
                // change can settle, and any exception in it is swallowed.
                switchToPage(1);
                viewPager.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    wTablayout.removeTab(2);
                                    fragments.remove(2);
                                    pagerAdapter.notifyDataSetChanged();
                                    viewPager.setOffscreenPageLimit(fragments.size());
                                } catch (Exception e) {

                                }
                            }
                        },
                        100);
            }
        }
    }

    /**
     * Uses the last NirvanaHomeFragment in the list and returns if there is none. A logged-out
     * user gets the header removed with no request. Otherwise the response either shows a sign-in
     * header when type is "1", or removes the header and shows an image banner that hides itself
     * after 5 seconds.
     */
    protected void loadLuckyBagPopup() {
        try {
            NirvanaHomeFragment targetFrag = null;
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragment instanceof NirvanaHomeFragment) {
                        targetFrag = (NirvanaHomeFragment) fragment;
                    }
                }
            }
            if (targetFrag == null) {
                return;
            }
            if (!AccountUtil.isLogin()) {
                targetFrag.removeHeader();
                return;
            }
            NirvanaHomeFragment finalTargetFrag = targetFrag;
            WwdzNet.getInstance()
                    .createService(VIPSelectedService.class)
                    .getMissionGuideTip()
                    .subscribe(
                            new WwdzObserver<WwdzNetResponse<MissionGuideTipModel>>(getContext()) {
                                @Override
                                public void onSuccess(
                                        @NonNull
                                                WwdzNetResponse<MissionGuideTipModel> response) {
                                    MissionGuideTipModel data = response.getData();
                                    if (data == null) {
                                        finalTargetFrag.removeHeader();
                                        return;
                                    }
                                    // getParent is non-null only before the stub is inflated; the
                                    // check prevents a second inflate, which ViewStub cannot do
                                    // once it has left its parent.
                                    if (luckyBagPopupView == null
                                            && vbLuckyBagPopup.getParent() != null) {
                                        luckyBagPopupView =
                                                (ConstraintLayout) vbLuckyBagPopup.inflate();
                                    }
                                    if (luckyBagPopupView == null) {
                                        return;
                                    }
                                    ImageView iv =
                                            luckyBagPopupView.findViewById(R.id.iv_banner_image);
                                    View iv_close =
                                            luckyBagPopupView.findViewById(
                                                    R.id.iv_banner_popup_close);
                                    RelativeLayout rl =
                                            luckyBagPopupView.findViewById(R.id.rl_popup_bg);
                                    // Only type "1" uses the header; every other type, including
                                    // null, falls through to the banner path.
                                    if ("1".equals(data.getType())) {
                                        finalTargetFrag.showSignInHeader(data);
                                    } else {
                                        finalTargetFrag.removeHeader();
                                        if (ValueUtils.isNotEmptyText(data.getImageUrl())) {
                                            ImageLoader.loadTarget(
                                                    ImageLoader.RequestBuilder.fromContextUrl(
                                                                    getContext(), data.getImageUrl())
                                                            .build(),
                                                    new ImageViewTarget<Drawable>(iv) {
                                                        // The popup becomes visible only after the image
                                                        // arrives, so no empty banner is shown. An
                                                        // element-show tracking event is sent on each image
                                                        // load.
                                                        @Override
                                                        protected void setResource(@Nullable Drawable drawable) {
                                                            try {
                                                                iv.setImageDrawable(drawable);
                                                                TrackViewData trackViewData = new TrackViewData();
                                                                trackViewData.setButtonName("福卡首页横幅");
                                                                trackViewData.setJumpUrl(data.getJumpUrl());
                                                                TrackUtil.get().report().uploadElementShow(iv, trackViewData);
                                                                if (!luckyBagShown) {
                                                                    luckyBagPopupView.setVisibility(View.VISIBLE);
                                                                    luckyBagShown = true;
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                            // The 5 second timer starts when the load is
                                            // requested, not when the image appears. When it fires
                                            // it hides the popup and reports the close to the
                                            // server.
                                            luckyBagPopupView.postDelayed(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                luckyBagPopupView.setVisibility(View.GONE);
                                                                WwdzNet.getInstance()
                                                                        .createService(VIPSelectedService.class)
                                                                        .signClose()
                                                                        .subscribe();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    },
                                                    5000);
                                            // Clicking this view opens the jump URL when it is
                                            // non-empty and tracks the click, then hides the popup
                                            // and reports the close just as the timer does.
                                            iv_close.setOnClickListener(
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (ValueUtils.isNotEmptyText(data.getJumpUrl())) {
                                                                TrackViewData trackViewData = new TrackViewData();
                                                                trackViewData.setButtonName("福卡首页横幅");
                                                                trackViewData.setJumpUrl(data.getJumpUrl());
                                                                TrackUtil.get().report().uploadElementClick(iv, trackViewData);
                                                                SchemeUtil.openUrl(v.getContext(), data.getJumpUrl());
                                                            }
                                                            luckyBagPopupView.setVisibility(View.GONE);
                                                            WwdzNet.getInstance()
                                                                    .createService(VIPSelectedService.class)
                                                                    .signClose()
                                                                    .subscribe();
                                                        }
                                                    });

                                            // A tap on the background hides the popup and reports
                                            // the close, without any navigation.
                                            rl.setOnClickListener(
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            luckyBagPopupView.setVisibility(View.GONE);
                                                            WwdzNet.getInstance()
                                                                    .createService(VIPSelectedService.class)
                                                                    .signClose()
                                                                    .subscribe();
                                                        }
                                                    });
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(
                                        WwdzNetErrorType type,
                                        @Nullable
                                                WwdzNetResponse<MissionGuideTipModel> response) {
                                    // A failed request removes the header, the same as null data.
                                    finalTargetFrag.removeHeader();
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is passed through to updateHeader. Event 3007 passes false, and every other caller
     * passes true; a failed request hides the icon view.
     */
    public void loadTopResourceIcons(boolean removeSimulationHeader) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("position", "VIPHomePage");
        WwdzNet.getInstance()
                .createService(HomeService.class)
                .getHomeSecondHeadAndBottom(params)
                .subscribe(
                        new WwdzObserver<WwdzNetResponse<HomeHeadAndBotModel>>(getContext()) {
                            @Override
                            public void onSuccess(
                                    @NonNull WwdzNetResponse<HomeHeadAndBotModel> response) {
                                topResourceIconView.updateHeader(
                                        response.getData(), removeSimulationHeader);
                            }

                            @Override
                            public void onFailure(
                                    WwdzNetErrorType type,
                                    @Nullable WwdzNetResponse<HomeHeadAndBotModel> response) {
                                topResourceIconView.hide();
                            }
                        });
    }

    public void loadPresetWords() {
        // The searchTab value is sent as given.
        Map<String, Object> params = new ArrayMap<>();
        params.put("searchTab", "22");
        WwdzNet.getInstance()
                .createService(HomeService.class)
                .getPresetWordList(params)
                .subscribe(
                        new WwdzObserver<WwdzNetResponse<HomeSearchWordListModel>>(getContext()) {
                            @Override
                            public void onSuccess(
                                    @NonNull WwdzNetResponse<HomeSearchWordListModel> response) {
                                if (response.getData() != null) {
                                    homeSearchWordList = response.getData();
                                }
                                // Posted on both success and failure so listeners always get a
                                // signal to read homeSearchWordList, which may be unchanged.
                                EventBusUtils.postEvent(new EventMessage<>(8086));
                            }

                            @Override
                            public void onFailure(
                                    WwdzNetErrorType type,
                                    @Nullable WwdzNetResponse<HomeSearchWordListModel> response) {
                                EventBusUtils.postEvent(new EventMessage<>(8086));
                            }
                        });
    }

    /**
     * Ignores positions past the current page count; for example, 2 is dropped while the sale page
     * is absent.
     */
    public void switchToPage(int position) {
        try {
            if (null != viewPager && position < fragments.size()) {
                viewPager.setCurrentItem(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the follow page, then asks every follow fragment in the list to select type 5.
     */
    public void refreshFollowPage() {
        try {
            switchToPage(0);
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof HomeFollowFragmentNew) {
                        ((HomeFollowFragmentNew) fragment).selectTabByType(5);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only leaves the follow page; if the home or sale page is selected, nothing changes.
     */
    public void switchToHomePage() {
        try {
            if (wTablayout.getSelectPosition() == 0) {
                switchToPage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each fragment, checks whether its type matches the selected tab index (follow for 0,
     * home for 1, sale for 2) and calls that type's reset or scroll-to-top method.
     */
    public void refreshSelectedFragment() {
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    if (wTablayout.getSelectPosition() == 0) {
                        if (fragment instanceof HomeFollowFragmentNew) {
                            ((HomeFollowFragmentNew) fragment).resetScrollPosition();
                        }
                    }
                    if (wTablayout.getSelectPosition() == 1) {
                        if (fragment instanceof NirvanaHomeFragment) {
                            ((NirvanaHomeFragment) fragment).scrollToTop();
                        }
                    }
                    if (wTablayout.getSelectPosition() == 2) {
                        if (fragment instanceof StaticSaleHomeFragment) {
                            ((StaticSaleHomeFragment) fragment).scrollToTopAndExpand();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the refresh flag once per resume in which it is set.
        if (needRefreshSearch) {
            loadPresetWords();
            needRefreshSearch = false;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Code 5001 reloads words, icons and the sale config. Code 5005 reloads words and the popup
     * and removes the sale tab. Code 8071 hides any shown popup before reloading it. Code 3007
     * reloads icons with false. Other codes are ignored.
     */
    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            case 5001:
                loadPresetWords();
                loadTopResourceIcons(true);
                loadSaleTabConfig();
                break;
            case 5005:
                loadPresetWords();
                loadLuckyBagPopup();
                updateSaleTab(false);
                break;
            case 8071:
                if (luckyBagPopupView != null) {
                    luckyBagPopupView.setVisibility(View.GONE);
                }
                loadLuckyBagPopup();
                break;
            case 3007:
                loadTopResourceIcons(false);
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return "212首页";
    }
}
