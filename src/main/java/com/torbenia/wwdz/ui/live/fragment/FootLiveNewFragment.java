/*
 * Hosts a drawer panel that loads a room's drawer data, shows an optional strip of head items, and
 * builds one child page per tab in a pager under a tab bar. refreshData is the entry point: it
 * resets the app bar offset, requests data keyed by roomId, stores the result in footLive, and
 * then rebuilds the head view and tabs through initData. roomId is the only request parameter, so
 * it should be set through setRoomId before a refresh. The host registers through
 * setDrawerListener and is told when the head view is ready, when the last page is reached, when
 * closing is asked for and when data arrives. The fragments list is shared by the page adapter,
 * the page listener and the drawer open and close hooks, and it is rebuilt together with the
 * adapter on every successful load.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.swipe.SmartSwipeRefreshLayout;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.ui.community.view.ScrollStateCoordinatorLayout;
import com.torbenia.wwdz.ui.live.adapter.FootLivePageAdapter;
import com.torbenia.wwdz.ui.live.model.FootLive;
import com.torbenia.wwdz.ui.live.retrofit.UserNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.view.slide.SlideFlowLayout;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.CustomViewPager;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.TabIndicator;
import com.torbenia.wwdz.view.tab.TabView;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.util.ThreadUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import com.torbenia.wwdz.R;

public class FootLiveNewFragment extends BaseListFragment implements RecyclerArrayAdapter.OnMoreListener {
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    /**
     * Host callback. It may be null until setDrawerListener is called, so most calls check it
     * first.
     */
    private FootLiveDrawerListener drawerListener;
    private FootLive footLive;
    @BindView(R.id.fl_head_view_content)
    FrameLayout headViewContent;
    /**
     * Window y of the head container, captured after the head view is bound. onScrollChanged
     * compares the current y against it to tell whether the head is back at or below its starting
     * position.
     */
    private int headViewTop;
    @BindView(R.id.iv_out_close)
    ImageView ivOutClose;
    @BindView(R.id.ll_out_close_panel)
    LinearLayout llOutClosePanel;
    @BindView(R.id.refresh_main)
    SmartSwipeRefreshLayout refreshLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.wTablayout)
    WTablayout wTablayout;

    @BindView(R.id.cly_base)
    ScrollStateCoordinatorLayout clyBase;
    /**
     * Child page for the tab the server marked as selected. Only this page receives the preloaded
     * drawer list, and onDrawLayoutOpened uses it to tell which page is current.
     */
    FootLiveChildFragment selectedFragment;
    private SlideFlowLayout slideFlowLayout;

    @BindView(R.id.empty_view)
    EmptyView emptyView;

    FootLivePageAdapter pageAdapter;
    /**
     * Set while the pager rests exactly on the last page right after a drag.
     * onPageScrollStateChanged consumes it to schedule the snap back.
     */
    private boolean pendingReturnToLast;
    /**
     * True only while the last reported scroll state was dragging (state 1).
     */
    private boolean pageWasScrolled;
    String roomId;
    /**
     * Index of the last tab flagged as selected. It keeps its old value when a new tab list has no
     * selected tab.
     */
    int selectedTabIndex;
    /**
     * Pages in pager order. setupTabs clears and refills it and hands it to each new page adapter.
     */
    private final ArrayList<BaseFragment> fragments = new ArrayList();
    // When the user drags past the last page and releases, snap back to the last page.
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int lastIndex = FootLiveNewFragment.this.fragments.size() - 1;
            if (lastIndex < 0) {
                return;
            }
            // Example: with three pages, lastIndex is 2. A scroll callback at position 2 with zero
            // offset, arriving while pageWasScrolled is true, arms the snap.
            FootLiveNewFragment.this.pendingReturnToLast = position == lastIndex && positionOffset == 0.0f && positionOffsetPixels == 0 && FootLiveNewFragment.this.pageWasScrolled;
        }

        @Override
        public void onPageSelected(int position) {
            if (FootLiveNewFragment.this.drawerListener != null) {
                int size = FootLiveNewFragment.this.fragments.size();
                // Example: with three pages, selecting position 2 reports true to the host.
                FootLiveNewFragment.this.drawerListener.onLastPageSelected(size - 1 == position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The snap waits until the finger lifts. The flag is cleared first so one drag schedules at most one snap.
            if (FootLiveNewFragment.this.pendingReturnToLast && FootLiveNewFragment.this.pageWasScrolled && state != ViewPager.SCROLL_STATE_DRAGGING) {
                FootLiveNewFragment.this.pendingReturnToLast = false;
                // The delay of 100 ms lets the pager settle before it jumps. The list size is read
                // again because setupTabs may have rebuilt the pages in between.
                ThreadUtils2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int lastIndex = FootLiveNewFragment.this.fragments.size() - 1;
                        if (lastIndex < 0) {
                            return;
                        }
                        FootLiveNewFragment.this.viewPager.setCurrentItem(lastIndex);
                    }
                }, 100L);
            }
            // Recorded after the check above, so the check sees the state from the previous
            // callback.
            FootLiveNewFragment.this.pageWasScrolled = state == 1;
        }
    };

    /**
     * onHeadViewReady receives the head container half a second after binding. onLastPageSelected
     * reports whether the last page is current. onCloseRequested comes from the close views and
     * from taps on head items. onDataLoaded follows each successful load.
     */
    public interface FootLiveDrawerListener {
        public void onHeadViewReady(View headView);
        public void onLastPageSelected(boolean onLastPage);
        public void onCloseRequested();
        public void onDataLoaded();
    }

    @Override
    protected int getLayoutId() {
        return 2131493506;
    }

    @Override
    public String getPageTitle() {
        return "足迹";
    }

    /**
     * One SlideFlowLayout and its tap listener are created once and reused on every load. The
     * container is emptied first so that repeated loads never stack copies of it.
     */
    private void setupHeadView() {
        this.headViewContent.removeAllViews();
        if (this.slideFlowLayout == null) {
            SlideFlowLayout slideFlowLayout = new SlideFlowLayout(getActivity());
            this.slideFlowLayout = slideFlowLayout;
            // A tap on any item asks the host to close the drawer. The tapped position is not
            // used.
            slideFlowLayout.setOnSlideFlowLayoutListener(new SlideFlowLayout.OnSlideFlowListener() {
                @Override
                public void onItemClick(int position) {
                    if (FootLiveNewFragment.this.drawerListener != null) {
                        FootLiveNewFragment.this.drawerListener.onCloseRequested();
                    }
                }
            });
        }
        if (this.footLive != null && this.footLive.getLiveDrawerHead() != null) {
            // The GONE below is used when there is no head data.
            this.headViewContent.setVisibility(View.VISIBLE);
            List<FootLive.LiveDrawerHead.LiveDrawerHeadItem> dataList = this.footLive.getLiveDrawerHead().getDataList();
            this.slideFlowLayout.bindData(this.footLive.getLiveDrawerHead().getTitle(), dataList);
            this.headViewContent.addView(this.slideFlowLayout);
            // The host gets the container half a second later, after the new content has had time
            // to lay out.
            ThreadUtils2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FootLiveNewFragment.this.drawerListener != null) {
                        FootLiveNewFragment.this.drawerListener.onHeadViewReady(FootLiveNewFragment.this.headViewContent);
                    }
                }
            }, 500L);
            this.appBarLayout.requestLayout();
            this.clyBase.requestLayout();
            // requestLayout only schedules a pass, so the y read here comes from the layout that
            // is current before that pass.
            int[] location = new int[2];
            this.headViewContent.getLocationInWindow(location);
            this.headViewTop = location[1];
            return;
        }
        this.headViewContent.setVisibility(View.GONE);
    }

    /**
     * Old pages are torn down through the previous adapter before the list is cleared. One page
     * and one tab entry are built for each non-null server tab, so pages and tabs stay
     * index-aligned.
     */
    private void setupTabs() {
        FootLivePageAdapter fragmentStatePagerAdapter = this.pageAdapter;
        if (fragmentStatePagerAdapter != null) {
            fragmentStatePagerAdapter.removeFragments(getChildFragmentManager());
        }
        this.fragments.clear();
        this.wTablayout.clearTabs();
        // footLive is non-null here because initData returns early without it.
        List<FootLive.LiveDrawerTab> liveDrawerTabList = this.footLive.getLiveDrawerTabList();
        ArrayList arrayList = new ArrayList();
        if (ValueUtils.isNotEmptyCollection(liveDrawerTabList)) {
            int i = 0;
            while (i < liveDrawerTabList.size()) {
                FootLive.LiveDrawerTab tab = liveDrawerTabList.get(i);
                if (tab != null) {
                    FootLiveChildFragment fragment = FootLiveChildFragment.newInstance();
                    // Only the selected tab's page gets the drawer list from the response. The
                    // other pages get null.
                    if (tab.isSelected()) {
                        this.selectedTabIndex = i;
                        fragment.setDrawerList(this.footLive.getLiveDrawerList());
                        this.selectedFragment = fragment;
                    } else {
                        fragment.setDrawerList(null);
                    }
                    fragment.setTrackParams(this.roomId, tab.getResourceDetailId(), tab.getName());
                    this.fragments.add(fragment);
                    TabData tabData = new TabData();
                    tabData.setText(tab.getName());
                    tabData.setAgentTraceInfo_(tab.getAgentTraceInfo_());
                    tabData.setGroupName("_直播间");
                    arrayList.add(tabData);
                }
                i++;
            }
        }
        FootLivePageAdapter pageAdapter = new FootLivePageAdapter(getChildFragmentManager(), this.fragments);
        this.pageAdapter = pageAdapter;
        this.viewPager.setAdapter(pageAdapter);
        this.wTablayout.setOnTabSelectListener(null);
        this.wTablayout.setupWithViewPager(this.viewPager);
        WTablayout.TabConfig config = this.wTablayout.getConfig();
        config.selectedColor = Color.parseColor("#FFFFFF");
        config.unselectedColor = Color.parseColor("#989CA8");
        // The indicator has zero width and draws nothing, so the selected tab stands out only by
        // its white text against grey.
        this.wTablayout.setWKIndicator(new TabIndicator() {
            @Override
            public int getIndicatorWidth() {
                return 0;
            }

            @Override
            protected void drawIndicator(Canvas canvas, int left, int right) {
            }
        });
        this.wTablayout.setConfig(config);
        this.wTablayout.addTabList(arrayList);
        LogConfig.logInfo("selectedTab=" + this.selectedTabIndex);
        // Example: if the second tab is flagged as selected, selectedTabIndex is 1 and the pager
        // opens on that page.
        this.viewPager.setCurrentItem(this.selectedTabIndex);
    }

    /**
     * No rebuilding happens until a response has been stored.
     */
    private void initData() {
        if (this.footLive == null) {
            return;
        }
        setupHeadView();
        setupTabs();
    }

    /**
     * Both close views ask the host to close the drawer, and pull-to-refresh reloads through
     * refreshData.
     */
    private void initListener() {
        // Every scroll-state change of the coordinator runs onScrollChanged, which also attaches
        // the page listener.
        this.clyBase.setScrollChangeListener(state -> onScrollChanged(state));
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FootLiveNewFragment.this.refreshData();
            }
        });
        this.ivOutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FootLiveNewFragment.this.drawerListener != null) {
                    FootLiveNewFragment.this.drawerListener.onCloseRequested();
                }
            }
        });
        this.llOutClosePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FootLiveNewFragment.this.drawerListener != null) {
                    FootLiveNewFragment.this.drawerListener.onCloseRequested();
                }
            }
        });
    }

    /**
     * Clears the adapter flags on every child page, the counterpart of onDrawLayoutOpened.
     */
    public void onDrawLayoutClosed() {
        LogConfig.logInfo("足迹--onDrawLayoutClosed");
        Iterator<BaseFragment> it = this.fragments.iterator();
        while (it.hasNext()) {
            Fragment next = it.next();
            if (next instanceof FootLiveChildFragment) {
                ((FootLiveChildFragment) next).updateAdapterFlags(false, false);
            }
        }
    }

    /**
     * Marks each child page as open and tells it whether it is the selected page, compared by
     * hashCode. No page is marked when no tab was flagged as selected.
     */
    public void onDrawLayoutOpened() {
        LogConfig.logInfo("足迹--onDrawLayoutOpened");
        Iterator<BaseFragment> it = this.fragments.iterator();
        while (it.hasNext()) {
            Fragment next = it.next();
            if (this.selectedFragment != null && (next instanceof FootLiveChildFragment)) {
                ((FootLiveChildFragment) next).updateAdapterFlags(true, this.selectedFragment.hashCode() == next.hashCode());
            }
        }
        if (this.slideFlowLayout != null) {
            this.slideFlowLayout.refresh();
        }
        if (this.viewPager != null) {
            int i = this.fragments.size() - 1;
            // Example: item 2 of three pages gives true. The tab views' report state is then
            // reset.
            drawerListener.onLastPageSelected(i == this.viewPager.getCurrentItem());
            resetTabViews();
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        handlePermissionState();
        initListener();
        this.viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Calls reportElement(false) on each existing tab view, and does nothing when the tab bar is
     * not bound.
     */
    public void resetTabViews() {
        WTablayout wTablayout = this.wTablayout;
        if (wTablayout != null) {
            int tabCount = wTablayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabView tabView = this.wTablayout.getTabView(i);
                if (tabView != null) {
                    tabView.reportElement(false);
                }
            }
        }
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
    }

    /**
     * Zeroing the behavior offset returns the app bar to expanded before the reload. The callback
     * always stops the refresh spinner, and on success it rebuilds the UI and notifies the host.
     */
    public void refreshData() {
        // The cast throws if the app bar's layout params are not CoordinatorLayout params, and the
        // catch lets the data request go ahead anyway.
        try {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) this.appBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
                if (appBarBehavior.getTopAndBottomOffset() != 0) {
                    appBarBehavior.setTopAndBottomOffset(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap hashMap = new HashMap();
        hashMap.put("roomId", this.roomId);
        UserNetEngine.loadLiveDrawer(getContext(), hashMap, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object result) {
                SmartSwipeRefreshLayout smartSwipeRefreshLayout = FootLiveNewFragment.this.refreshLayout;
                // The binding may be gone by the time the response arrives, hence the null check.
                if (smartSwipeRefreshLayout != null) {
                    smartSwipeRefreshLayout.setRefreshing(false);
                }
                // On failure, the previous footLive and pages are left unchanged.
                if (success) {
                    FootLiveNewFragment.this.footLive = (FootLive) result;
                    FootLiveNewFragment.this.initData();
                    if (FootLiveNewFragment.this.drawerListener != null) {
                        FootLiveNewFragment.this.drawerListener.onDataLoaded();
                    }
                }
            }
        });
    }

    public void setDrawerListener(FootLiveDrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    // Re-enables pull-to-refresh only when the head view is back at its original position in state 4.
    private void onScrollChanged(int scrollY) {
        int[] location = new int[2];
        this.headViewContent.getLocationInWindow(location);
        if (location[1] >= this.headViewTop && scrollY == 4) {
            if (!this.refreshLayout.isEnabled()) {
                this.refreshLayout.setEnabled(true);
                this.refreshLayout.setRefreshing(false);
            }
        } else {
            this.refreshLayout.setRefreshing(false);
        }
        int[] tabLocation = new int[2];
        this.wTablayout.getLocationInWindow(tabLocation);
        int[] baseLocation = new int[2];
        this.clyBase.getLocationInWindow(baseLocation);
        // This runs on every scroll change, so removing the listener before adding it keeps
        // exactly one copy registered.
        this.viewPager.removeOnPageChangeListener(pageChangeListener);
        this.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    // Queries the notch/display helpers for the device brand.
    private void handlePermissionState() {
        // Brand codes 1, 2 and 32 each get their own check, and any other code does nothing.
        int i = ScreenUtils2.getBrandType();
        if (i != 1) {
            if (i != 2) {
                if (i == 32 && ScreenUtils2.hasFtFeature(getActivity())) {
                    ScreenUtils2.getDefaultDpSize(getActivity());
                    return;
                }
                return;
            } else if (ScreenUtils2.hasHuaweiNotch(getActivity())) {
                ScreenUtils2.getHuaweiNotchSize(getActivity());
                return;
            } else {
                return;
            }
        } else if (ScreenUtils2.hasOppoNotch(getActivity())) {
            ScreenUtils2.getDefaultBarSize();
            return;
        } else {
            return;
        }
    }
}
