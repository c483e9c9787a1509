/*
 * Shows a category result page whose top tabs come from a server-side action bar model, with each
 * tab holding a group of fragments inside a ViewPager2. initView reads the route parameters and
 * wires the listeners, then starts loadActionBarModel and loadCategoryTree. A category picked in
 * the filter view updates pid and cid, which reloads the tab model and the share image. setupTabs
 * rebuilds the adapter and the fragment groups each time a model arrives; it keeps the current
 * page unless isTabStructureChanged reports a different tab layout. The app bar offset listener
 * drives the shrinkable filter view and the expanded flag that toggleAppBarRunnable flips, while
 * refresh and scroll-to-top go to the current classify fragment.
 */
package com.torbenia.wwdz.ui.mixturev2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseWebViewFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.classify.model.ClassifyModel;
import com.torbenia.wwdz.ui.classify.service.ForSearchService;
import com.torbenia.wwdz.ui.goods.model.SearchClassifyShareMode;
import com.torbenia.wwdz.ui.mixturev2.view.V2MixtureFilterTopView;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.ui.static_sale.view.SaleFilterShrinkView;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedSearchView;
import com.torbenia.wwdz.ui.vipSelected.bottomView.VIPSelectedBottomView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, and initView reads its parameters from mParams.
 */
@Route(path = "/mall/category/mixResultV2")
public class V2MixtureLayoutClassifyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.cid_filter_view)
    V2MixtureFilterTopView mCidFilterView;
    @BindView(R.id.actionBar)
    V2MixtureLayoutClassifyActionBar actionBar;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.popupWindow)
    V2MixtureLayoutClassifyPopupWindow popupWindow;
    @BindView(R.id.wwdzRefreshLayout)
    WwdzRefreshLayout wwdzRefreshLayout;
    @BindView(R.id.filterShrinkView)
    SaleFilterShrinkView filterShrinkView;
    @BindView(R.id.iv_vip_selected_top)
    ImageView ivVIPSelectedTop;
    @BindView(R.id.floatWindowView)
    UserAnchorFloatView floatWindowView;
    @BindView(R.id.search_view)
    VIPSelectedSearchView searchView;

    /**
     * Parent category id, taken from the route or the filter view. loadActionBarModel sends it
     * only when cid is null.
     */
    private String pid;
    private String cid;
    /**
     * Category id used for sharing and for the share image. It falls back to the filter's
     * searchCid when the selected cid is null.
     */
    private String currentCid;
    private String shareLinkType;
    private String categoryName;
    /**
     * Image URL handed to the share dialog. loadL2CategoryImage overwrites it and resets it to
     * empty when the response is empty or the request fails.
     */
    private String shareImg = "";
    /**
     * Holds one inner list per top tab and one fragment per non-null sub-tab, rebuilt in setupTabs
     * and passed to the adapter.
     */
    private List<List<Fragment>> tabFragments;
    private V2MixtureLayoutClassifyVPAdapter pagerAdapter;
    /**
     * The last model received. isTabStructureChanged compares the next model against it, and share
     * reads its title.
     */
    private V2MixtureLayoutClassifyActionBarModel actionBarModel;
    /**
     * The last vertical offset seen, so the category popup is dismissed only when the offset
     * actually moves.
     */
    private int appBarOffset;
    /**
     * Starts true. The offset listener sets it true only at offset 0, and toggleAppBarRunnable
     * flips it.
     */
    private boolean appBarExpanded = true;

    /**
     * Only the number of tab groups and the item type of each group's first sub-tab are compared.
     * A null or empty new model gives false, and a missing or empty stored model gives true.
     * Example: stored groups typed [A, B] against new [A, C] give true, while the same types in
     * the same order give false even if names or sub-tabs differ.
     */
    private boolean isTabStructureChanged(V2MixtureLayoutClassifyActionBarModel newModel) {
        if (ValueUtils.isEmptyObject(newModel)
                || ValueUtils.isEmptyCollection(newModel.getFacadeCategorySearchTabVOS())) {
            return false;
        }
        if (ValueUtils.isEmptyObject(actionBarModel)
                || ValueUtils.isEmptyCollection(actionBarModel.getFacadeCategorySearchTabVOS())) {
            return true;
        }
        boolean allTabSame = true;
        if (newModel.getFacadeCategorySearchTabVOS().size() == actionBarModel.getFacadeCategorySearchTabVOS().size()) {
            // An empty group makes get(0) throw, and that or any other exception here counts as a
            // changed structure.
            try {
                for (int i = 0; i < newModel.getFacadeCategorySearchTabVOS().size(); i++) {
                    V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean newTab = newModel.getFacadeCategorySearchTabVOS().get(i).get(0);
                    V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean oldTab = actionBarModel.getFacadeCategorySearchTabVOS().get(i).get(0);
                    if (!TextUtils.equals(newTab.getItemType(), oldTab.getItemType())) {
                        allTabSame = false;
                        break;
                    }
                }
            } catch (Exception e) {
                allTabSame = false;
            }
        } else {
            allTabSame = false;
        }
        return !allTabSame;
    }

    /**
     * Shrinks the filter view 1.2 s after the app bar fully collapses. It is removed before each
     * repost and again in onDestroy.
     */
    private final Runnable hideFilterRunnable = new Runnable() {
        @Override
        public void run() {
            filterShrinkView.setFilterViewShrink(true);
        }
    };

    /**
     * Flips the local expanded flag and applies it to the app bar. changeExpend posts it after
     * asking the current page to scroll.
     */
    private Runnable toggleAppBarRunnable = new Runnable() {
        @Override
        public void run() {
            if (appBarLayout != null) {
                appBarExpanded = !appBarExpanded;
                appBarLayout.setExpanded(appBarExpanded);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return 2131493017;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public String getPageTitle() {
        return "212分类融合";
    }

    /**
     * Pages that are not classify fragments, such as web tabs, have nothing to reload. For them
     * wwdzRefreshLayout.finishRefresh() is scheduled after 500 ms instead.
     */
    private void refreshCurrentPage() {
        int currentItem = viewPager.getCurrentItem();
        // With no fragment groups yet, or a current index past them, the refresh indicator is
        // closed at once. A classify fragment reloads through loadChildData(false), and this
        // method does not close the indicator itself in that case; receiveEvent does so on code
        // 30010.
        if (tabFragments != null && currentItem < tabFragments.size()) {
            Fragment fragment = pagerAdapter.getCurrentFragment(currentItem);
            if (fragment == null || !(fragment instanceof V2MixtureLayoutClassifyFragment)) {
                wwdzRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wwdzRefreshLayout.finishRefresh();
                    }
                }, 500);
                return;
            }
            ((V2MixtureLayoutClassifyFragment) fragment).loadChildData(false);
        } else {
            wwdzRefreshLayout.finishRefresh();
        }
    }

    /**
     * The Flutter share sheet is tried first. Only when launchShare returns false is a classify
     * share mode built from currentCid and the model's title, and the native dialog opened with
     * shareImg. Without a loaded model the fallback does nothing.
     */
    private void share() {
        boolean result = FlutterShareHelper.launchShare(getSupportFragmentManager(), 5, 1);
        if (!result) {
            if (actionBarModel == null) {
                return;
            }
            String name = actionBarModel.getTitle();
            SearchClassifyShareMode searchClassifyShareMode = new SearchClassifyShareMode(1, currentCid, name);
            searchClassifyShareMode.compatOldParams(currentCid, name, "", "");
            searchClassifyShareMode.setShareLinkType(shareLinkType);
            showShareDialog(1003, searchClassifyShareMode, shareImg);
        }
    }

    /**
     * Requests the whole category tree, using an empty facadeCategoryId, for the filter view. The
     * baShu flag is added only when VIPSelectedBottomView.hasBaShu is set. A success with no data
     * and a failure both pass null to setData.
     */
    private void loadCategoryTree() {
        Map<String, Object> map = new HashMap<>();
        map.put("facadeCategoryId", "");
        map.put("facadeCategoryType", 1);
        if (VIPSelectedBottomView.hasBaShu) {
            map.put("baShu", "1");
        }
        map.put("saleHome", 1);
        map.put("removeRecommend", 1);

        WwdzNet.getInstance().createService(ForSearchService.class)
                .getCategoryTree(map, null)
                .subscribe(new WwdzObserver<WwdzNetResponse<ClassifyModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ClassifyModel> response) {
                        if (mCidFilterView != null) {
                            if (response.getData() != null) {
                                mCidFilterView.setData(response.getData().getFacadeCategoryTreeVOList());
                            } else {
                                mCidFilterView.setData(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ClassifyModel> response) {
                        if (mCidFilterView != null) {
                            mCidFilterView.setData(null);
                        }
                    }
                });
    }


    /**
     * An empty id sends no request and leaves shareImg unchanged. showError decides whether an
     * empty result or a failure shows a toast, and both callers in initView pass false.
     */
    private void loadL2CategoryImage(String cId, boolean showError) {
        if (TextUtils.isEmpty(cId)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("cid", cId);
        WwdzNet.getInstance().createService(ForSearchService.class)
                .getL2CategoryImgUrl(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        if (!TextUtils.isEmpty(response.getData())) {
                            shareImg = response.getData();
                        } else {
                            shareImg = "";
                            if (showError) ToastUtil.showToastMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<String> response) {
                        shareImg = "";
                        if (showError) ToastUtil.showErrorToast(errorType, response);
                    }
                });
    }

    /**
     * Runs when the sub-tab popup closes and collapses the arrow on the current tab.
     */
    private void resetActionBarSelection() {
        actionBar.setTabArrowExpanded(viewPager.getCurrentItem(), false);
    }

    /**
     * 二级tab点击事件
     */
    private void onSubTabSelected(int position, V2MixtureLayoutClassifyActionBarModel model, int index) {
        // position indexes the tab groups and index picks the sub-tab inside that group. The top
        // tab is renamed after the chosen sub-tab before the adapter is notified.
        pagerAdapter.setSelectedIndex(position, index);
        actionBar.updateTabText(position, model.getFacadeCategorySearchTabVOS().get(position).get(index).getTabName());
        pagerAdapter.notifyDataSetChanged();
    }

    private void showSubTabPopup(V2MixtureLayoutClassifyActionBarModel actionBarModel, int position) {
        // The popup opens only for groups with more than one sub-tab, so re-clicking a single-tab
        // group does nothing. The listener is rebound on each call so a selection maps back to
        // this position and model.
        if (actionBarModel.getFacadeCategorySearchTabVOS().get(position).size() > 1) {
            popupWindow.setData(actionBarModel.getFacadeCategorySearchTabVOS().get(position));
            popupWindow.setVisibility(View.VISIBLE);
            popupWindow.showAtAnchor(actionBar);
            popupWindow.setOnSelectedListener(index -> onSubTabSelected(position, actionBarModel, index));
        }
    }

    private void loadActionBarModel() {
        Map<String, Object> map = new HashMap<>();
        // cid is sent when it is non-null and pid otherwise. On success the stored model is
        // replaced and the tabs are rebuilt, while a failure leaves the current tabs in place.
        map.put("facadeCategoryId", this.cid != null ? this.cid : this.pid);
        map.put("facadeCategoryType", 1);
        map.put("saleHome", 1);
        WwdzNet.getInstance().createService(V2MixtureLayoutClassifyService.class)
                .fetchActionBarModel(map, null)
                .subscribe(new WwdzObserver<WwdzNetResponse<V2MixtureLayoutClassifyActionBarModel>>(this) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<V2MixtureLayoutClassifyActionBarModel> response) {
                        // compare with the previous model before it is replaced
                        boolean tabStructureChanged = isTabStructureChanged(response.getData());
                        actionBarModel = response.getData();
                        setupTabs(actionBarModel, pid, cid, tabStructureChanged);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<V2MixtureLayoutClassifyActionBarModel> response) {

                    }
                });
    }

    /**
     * Does nothing for a null or empty model. Otherwise it builds a new adapter and a fresh
     * fragment list for each group, and binds the tab layout to the pager.
     */
    private void setupTabs(V2MixtureLayoutClassifyActionBarModel actionBarModel, String pid, String cid, boolean useNewInitPosition) {
        if (ValueUtils.isNotEmptyObject(actionBarModel)) {
            // Read before the adapter is replaced, so the previous page can be restored when the
            // tab structure is unchanged.
            int currentPosition = viewPager.getCurrentItem();
            pagerAdapter = new V2MixtureLayoutClassifyVPAdapter(getSupportFragmentManager(), getLifecycle());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setUserInputEnabled(false);//设置viewpager2不可左右滑动
            // 设置post点击回调（二级）
            actionBar.setOnTabReClickListener(position -> showSubTabPopup(actionBarModel, position));
            tabFragments = new ArrayList<>();
            actionBar.setData(actionBarModel.getFacadeCategorySearchTabVOS());
            actionBar.wTablayout.setupWithViewPager2(viewPager);
            for (List<V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean> group : actionBarModel.getFacadeCategorySearchTabVOS()) {
                List<Fragment> fragments = new ArrayList<>();
                for (V2MixtureLayoutClassifyActionBarModel.FacadeCategorySearchTabVOSBean tab : group) {
                    // A tab of type "4" with a non-empty embed URL becomes a web page, and any
                    // other non-null tab becomes a classify fragment. Null tabs are dropped, so a
                    // group can hold fewer fragments than tabs.
                    if (tab != null && "4".equals(tab.getTabType()) && ValueUtils.isNotEmptyText(tab.getEmbedUrl())) {
                        fragments.add(BaseWebViewFragment.newInstance(tab.getEmbedUrl()));
                    } else {
                        if (ValueUtils.isNotEmptyObject(tab)) {
                            // Tabs without sub-categories take the model's own category id as an
                            // int. Every classify tab also records that id, as a string, as its
                            // second-level id.
                            if (ValueUtils.isEmptyCollection(tab.getFacadeFrontSubCategoryVO())) {
                                tab.setFacadeCategoryId(actionBarModel.getFacadeCategoryId().intValue());
                            }
                            tab.setSecondCategoryId(String.valueOf(actionBarModel.getFacadeCategoryId()));
                            fragments.add(V2MixtureLayoutClassifyFragment.newInstance(tab, pid, cid));
                        }
                    }
                }
                tabFragments.add(fragments);
            }
            pagerAdapter.setFragmentGroups(tabFragments);
            pagerAdapter.notifyDataSetChanged();
            // A changed structure jumps to the server's initPosition. Otherwise the index read
            // before the rebuild is kept, so a filter change with the same tab types stays on, for
            // example, tab 2.
            if (useNewInitPosition) {
                viewPager.setCurrentItem(actionBarModel.getInitPosition());
            } else {
                viewPager.setCurrentItem(currentPosition);
            }
        }
    }

    private void onFilterChanged() {

    }

    /**
     * Calls onBecomeVisible on the current page when it is a classify fragment. Web tabs and an
     * empty pager are skipped.
     */
    private void scrollToTop() {
        int currentItem = viewPager.getCurrentItem();
        if (tabFragments != null && currentItem < tabFragments.size()) {
            Fragment fragment = pagerAdapter.getCurrentFragment(currentItem);
            if (fragment instanceof V2MixtureLayoutClassifyFragment) {
                ((V2MixtureLayoutClassifyFragment) fragment).onBecomeVisible();
            }
        }
    }

    /**
     * Animated expand or collapse for callers outside this class.
     */
    public void setAppBarLayoutExpanded(boolean expanded) {
        appBarLayout.setExpanded(expanded, true);
    }

    /**
     * Click handler of the shrink filter view. It first asks the current page to scroll, then
     * posts a single app bar toggle, dropping any pending one so quick clicks do not queue several
     * flips.
     */
    public void changeExpend() {
        scrollToTop();
        MainThreadUtils.removeCallbacks(toggleAppBarRunnable);
        MainThreadUtils.post(toggleAppBarRunnable);
    }

    /**
     * 隐藏二级可滑动tab下方的分类列表
     */
    public void hideFilterPopWindow() {
        if (mCidFilterView != null) {
            mCidFilterView.dismissPopup();
        }
    }

    @Override
    public void initView() {
        // Registers this activity with the event bus, so receiveEvent gets messages.
        EventBusUtils.register(this);
        // Missing route parameters default to empty strings.
        pid = mParams.getOrDefault("pid", "");
        cid = mParams.getOrDefault("cid", "");
        currentCid = cid;
        shareImg = mParams.getOrDefault("shareImg", "");
        shareLinkType = mParams.getOrDefault("shareLinkType", "");
        categoryName = mParams.getOrDefault("cName", "");

        mCidFilterView.setCurrentIds(pid, cid);
        // A chosen category replaces pid and cid and reloads the tabs. The share id falls back to
        // searchCid when cid is null, and its image is refetched without toasts.
        mCidFilterView.setSelectInterface(new V2MixtureFilterTopView.CategorySelectListener() {
            @Override
            public void onCategorySelected(String pid, String cid, String searchCid) {
                V2MixtureLayoutClassifyActivity.this.pid = pid;
                V2MixtureLayoutClassifyActivity.this.cid = cid;
                loadActionBarModel();
                onFilterChanged();

                currentCid = cid == null ? searchCid : cid;
                loadL2CategoryImage(currentCid, false);
            }
        });
        onFilterChanged();
        loadL2CategoryImage(currentCid,false);
        adjustForStatusBar(viewStatus);

        if (ValueUtils.isNotEmptyText(categoryName)) {
            actionBar.setCategoryName(categoryName);
        }
        filterShrinkView.setFilterClickListener(this::changeExpend);

        // Any offset change closes the category popup. At full collapse the shrink filter view
        // appears and shrinks after 1.2 s, and at any other offset it is hidden and restored to
        // full size.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (appBarOffset != verticalOffset) {
                    hideFilterPopWindow();
                    appBarOffset = verticalOffset;
                }
                // Expanded means an offset of exactly 0, so a partly collapsed bar counts as
                // collapsed when toggleAppBarRunnable flips it.
                appBarExpanded = verticalOffset == 0;
                boolean isCollapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
                if (isCollapsed) {
                    ViewUtils.setViewVisible(filterShrinkView, true);
                    // 延迟1.2s
                    MainThreadUtils.removeCallbacks(hideFilterRunnable);
                    MainThreadUtils.postDelayed(hideFilterRunnable, 1200);
                } else {
                    ViewUtils.setViewVisible(filterShrinkView, false);
                    filterShrinkView.setFilterViewShrink(false);
                }
            }
        });

        popupWindow.setOnDismissListener(() -> resetActionBarSelection());

        wwdzRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshCurrentPage();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The search box is set up only when a category name was passed. It then shows that name
        // as its hint and opens search with it, ignoring quick repeat clicks.
        if (ValueUtils.isNotEmptyText(categoryName)) {
            List<String> hintText = Arrays.asList(categoryName);
            searchView.setFlipperText(hintText);
            int defColor = Color.parseColor("#989CA8");
            searchView.setTintColor(defColor);
            searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    //分类融合搜索
                    WWDZRouterJump.toSearch(V2MixtureLayoutClassifyActivity.this, "22", categoryName);
                }
            });
        }

        // Both network loads start last, once the listeners and the filter callback are
        // registered.
        loadActionBarModel();
        loadCategoryTree();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Started before super.onCreate, so the measured time includes the base class's creation
        // work.
        ActivityLaunchedUtil.get().trace_time_start("Classify");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        // Pending runnables are removed so they cannot touch views after the activity is
        // destroyed.
        super.onDestroy();
        MainThreadUtils.removeCallbacks(hideFilterRunnable);
        MainThreadUtils.removeCallbacks(toggleAppBarRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The category popup is closed whenever the activity stops.
        hideFilterPopWindow();
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        // Codes 8045 and 8044 update or hide the anchor float view, and 30010 closes the
        // pull-to-refresh indicator. Other codes are ignored.
        switch (message.getCode()) {
            //修改user_anchor_float信息时，亦重载Float
            case 8045:
                FloatViewUtil.applyFloatChange(message,floatWindowView,9);
                break;
            case 8044:
                FloatViewUtil.hideFloatView(floatWindowView);
                break;
            case 30010:
                wwdzRefreshLayout.finishRefresh();
                break;
        }
    }
}
