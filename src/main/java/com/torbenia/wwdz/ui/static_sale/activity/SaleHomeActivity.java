/*
 * Distribution-purchase home screen built from a collapsing app bar with a title bar, a tab layout
 * driving a view pager of per-category goods-list fragments, and an empty/error view. initView
 * starts two independent loads: page resources, which supply the header image and a one-time guide
 * dialog, and the category list. The reload button repeats both. A category response rebuilds the
 * tabs, fragments and adapter only when its names differ from the last render. A page-change
 * listener keeps selectedCid current, and both search entry points pass it to the search route.
 * The title bar swaps styles when the app bar fully collapses or expands.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.ComPagerAdapter;
import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.dialog.WwdzImageDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.static_sale.fragment.SaleGoodsListFragment;
import com.torbenia.wwdz.ui.static_sale.fragment.ScrollToTopListener;
import com.torbenia.wwdz.ui.static_sale.model.DistributedCategoriesModel;
import com.torbenia.wwdz.ui.static_sale.model.SaleResourceModel;
import com.torbenia.wwdz.ui.static_sale.net.SaleService;
import com.torbenia.wwdz.ui.static_sale.view.SaleGoodsListTitleBar;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.SimplePageChangeListener;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分销首页页面
 */
@Deprecated
@Route(path = "/static/saleHome")
public class SaleHomeActivity extends BaseActivity implements ScrollToTopListener {
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.cl_home_content)
    CoordinatorLayout cl_home_content;
    @BindView(R.id.v_home_title_bar)
    SaleGoodsListTitleBar v_home_title_bar;
    /**
     * Bound by a numeric id literal; the same literal is the one registered for onViewClicked
     * below.
     */
    @BindView(2131301659)
    TextView tv_search;
    @BindView(R.id.w_tab_layout)
    WTablayout w_tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.v_home_empty_view)
    EmptyView v_home_empty_view;

    /**
     * Names from the last successful render. renderCategories compares against them to skip
     * rebuilding for an identical list.
     */
    private final List<String> categoryNames = new ArrayList<>();
    /**
     * Kept index-aligned with categoryNames and the tabs. The pager adapter reads both lists live
     * by position, so they must change together.
     */
    private final List<SaleGoodsListFragment> fragments = new ArrayList<>();
    /**
     * True while the title bar shows its expanded style. The offset listener fires on every scroll
     * step, and this flag ensures applyStyle runs only when the state actually flips.
     */
    private boolean titleBarNormal = true;
    /**
     * Null until the first category render. It is then set to the first category and updated on
     * each page selection, and passed as "cid" to the search route.
     */
    private String selectedCid;
    /**
     * Page-change listener added by the latest render; removed before the next one is added.
     */
    private ViewPager.OnPageChangeListener categoryPageChangeListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_home;
    }

    @Override
    public String getPageTitle() {
        return "分销采购";
    }

    @Override
    public void initToolBar() {
        v_home_title_bar.setTitleText("分销采购");
        v_home_title_bar.setRightText("我的分销库");
        // Initial style 2; the header-resource response later resets it to 2 or 1.
        v_home_title_bar.setShowStyle(2);
        v_home_title_bar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ClickFilter.isQuickClick() returns true are ignored.
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                // The tap is reported to tracking before navigating to the warehouse route.
                TrackUtil.get().report().uploadElement(v,"我的分销库",true);
                RouteUtils.navigation("/distribution/warehouse");
            }
        });
        v_home_title_bar.getSearchView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                //跳转搜索页面
                Bundle bundle = new Bundle();
                // If categories have not loaded yet, selectedCid is still null and the bundle
                // carries a null cid.
                bundle.putString("cid",selectedCid);
                RouteUtils.navigation("/static/saleSearch",bundle);
            }
        });
    }

    @Override
    public void initView() {
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // A range of 0 means the bar cannot collapse. Without this check, offset 0 >=
                // range 0 would wrongly apply the collapsed style.
                if (appBarLayout.getTotalScrollRange() > 0) {
                    // With a range of 300, an offset of -300 gives 300 >= 300 and switches to
                    // collapsed style 3. An offset of -120 falls in the else branch and restores
                    // the expanded style.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        if (titleBarNormal) {
                            v_home_title_bar.applyStyle(3);
                            titleBarNormal = false;
                        }
                    } else {
                        if (!titleBarNormal) {
                            // On restore, style 2 is kept when getStyleType() reports 2; any other
                            // value falls back to style 1.
                            if (v_home_title_bar.getStyleType() == 2) {
                                v_home_title_bar.applyStyle(2);
                            } else {
                                v_home_title_bar.applyStyle(1);
                            }
                            titleBarNormal = true;
                        }
                    }
                }
            }
        });
        // Reload re-issues both requests, including the guide-dialog request while its preference
        // flag is still unset.
        v_home_empty_view.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                requestSaleResources();
                requestDistributedCategories();
            }
        });
        // The two requests are not ordered relative to each other; each updates different views in
        // its own callback.
        requestSaleResources();
        requestDistributedCategories();
    }

    /**
     * 请求分销采购顶部数据
     */
    private void requestSaleResources() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The header resource is requested by id 983; the guide dialog below uses 984.
        paramsMap.put("resourceIds", 983);
        WwdzNet.getInstance().createService(SaleService.class).getSalePageResource(paramsMap).subscribe(new WwdzObserver<WwdzNetResponse<List<SaleResourceModel>>>(mContext) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<SaleResourceModel>> response) {
                // Each level is checked before the next get(0): list, first item, its detail list,
                // first detail, image and url. Short-circuiting prevents indexing an empty or null
                // list, and only the first entry at each level is used.
                if (ValueUtils.isNotEmptyCollection(response.getData())
                        && ValueUtils.isNotEmptyObject(response.getData().get(0))
                        && ValueUtils.isNotEmptyCollection(response.getData().get(0).getDetail())
                        && ValueUtils.isNotEmptyObject(response.getData().get(0).getDetail().get(0))
                        && ValueUtils.isNotEmptyObject(response.getData().get(0).getDetail().get(0).getImage())
                        && ValueUtils.isNotEmptyText(response.getData().get(0).getDetail().get(0).getImage().getUrl())) {
                    // 设置图片模式，接口返回数据
                    v_home_title_bar.setShowStyle(2);
                    v_home_title_bar.setResourceImage(response.getData().get(0).getDetail().get(0).getImage().getUrl());
                    // 设置点击事件
                    if (ValueUtils.isNotEmptyText(response.getData().get(0).getDetail().get(0).getJumpUrl())) {
                        v_home_title_bar.getResourceView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickFilter.isQuickClick()) {
                                    return;
                                }
                                // The url is read from the captured response at tap time, not
                                // copied when the listener is set.
                                SchemeUtil.openUrl(mContext, response.getData().get(0).getDetail().get(0).getJumpUrl());
                            }
                        });
                    }
                } else {
                    // Falls back to style 1 whenever no usable image url is present.
                    v_home_title_bar.setShowStyle(1);
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<List<SaleResourceModel>> failureResponse) {
                v_home_title_bar.setShowStyle(1);
            }
        });


        // 检测是否展示引导弹窗
        if (!PreferenceUtil.getInstance().getBoolean("static_sale_show_first_dialog")) {
            Map<String, Object> dialogParamsMap = new HashMap<>();
            dialogParamsMap.put("resourceIds", 984);
            WwdzNet.getInstance().createService(SaleService.class).getSalePageResource(dialogParamsMap)
                    .subscribe(new WwdzObserver<WwdzNetResponse<List<SaleResourceModel>>>(mContext) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<List<SaleResourceModel>> response) {
                            if (ValueUtils.isNotEmptyCollection(response.getData())
                                    && ValueUtils.isNotEmptyObject(response.getData().get(0))
                                    && ValueUtils.isNotEmptyCollection(response.getData().get(0).getDetail())
                                    && ValueUtils.isNotEmptyObject(response.getData().get(0).getDetail().get(0))
                                    && ValueUtils.isNotEmptyObject(response.getData().get(0).getDetail().get(0).getImage())
                                    && ValueUtils.isNotEmptyText(response.getData().get(0).getDetail().get(0).getImage().getUrl())) {
                                // 展示引导弹窗
                                WwdzImageDialog dialog = WwdzImageDialog.create(mContext);
                                dialog.setImageUrl(response.getData().get(0).getDetail().get(0).getImage().getUrl());
                                dialog.setClickListener(new WwdzImageDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(WwdzImageDialog d) {
                                        // Tapping the dialog with an empty jump url opens nothing.
                                        if (ValueUtils.isNotEmptyText(response.getData().get(0).getDetail().get(0).getJumpUrl())) {
                                            SchemeUtil.openUrl(mContext, response.getData().get(0).getDetail().get(0).getJumpUrl());
                                        }
                                    }
                                });
                                dialog.setDismissListener(new DismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Setting the flag here means the dialog keeps reappearing
                                        // on each load until the user dismisses it once.
                                        PreferenceUtil.getInstance().putBoolean("static_sale_show_first_dialog", Boolean.TRUE);
                                    }
                                });
                                dialog.show();
                            }

                        }

                        // Failures are ignored, so the flag stays unset and the request repeats
                        // next time.
                        @Override
                        public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<List<SaleResourceModel>> failureResponse) {

                        }
                    });
        }
    }

    /**
     * 获取分销采购分类
     */
    private void requestDistributedCategories() {
        CacheOptions.Builder2 builder = CacheOptions.builder();
        // The cache keeps up to 3 entries, each valid for 86,400,000 ms, which is 24 hours.
        builder.setMaxEntries(3);
        builder.setMaxAge(86400000L);
        CacheOptions cacheOptions = builder.build();
        WwdzNet.getInstance().createService(SaleService.class).getListDistributedCategories(cacheOptions)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<DistributedCategoriesModel>>>(mContext) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<DistributedCategoriesModel>> response) {
                        // A null or empty list shows the error view with the server's message
                        // instead of rendering tabs.
                        if (ValueUtils.isNotEmptyCollection(response.getData())) {
                            renderCategories(response.getData());
                        } else {
                            v_home_empty_view.showError(response.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<List<DistributedCategoriesModel>> failureResponse) {
                        v_home_empty_view.showError(ToastUtil.getErrorMessage(netErrorType, failureResponse));
                    }
                });
    }

    /**
     * 渲染分类数据
     *
     * @param distributedCategories 分类数据
     */
    private void renderCategories(List<DistributedCategoriesModel> distributedCategories) {
        List<String> temp = new ArrayList<>();
        for (DistributedCategoriesModel model : distributedCategories) {
            temp.add(model.getName());
        }
        // Names are compared as JSON text, so order matters. For example, ["A","B"] against
        // ["A","B"] skips the rebuild, but ["B","A"] triggers it. Only names are compared, so a
        // changed cid under the same names is not picked up.
        if (TextUtils.equals(GsonUtil.toJson2(temp), GsonUtil.toJson2(categoryNames))) {
            return;
        }
        // 移除之前的fragments
        removeOldFragment(getSupportFragmentManager());
        // 清空标题和Fragments
        categoryNames.clear();
        fragments.clear();
        // 清空tablayout
        w_tab_layout.clearTabs();
        // 重新设置
        List<TabData> list = new ArrayList<>();
        // The fragment, name and tab for category i are added in the same loop, which keeps index
        // i aligned across all three.
        for (int i = 0; i < distributedCategories.size(); i++) {
            DistributedCategoriesModel model = distributedCategories.get(i);
            categoryNames.add(model.getName());
            Map<String, Object> extraParams = new HashMap<>();
            extraParams.put("cid", model.getCid());

            SaleGoodsListFragment fragment = SaleGoodsListFragment.newInstance();
            fragment.setPageTitle(model.getName());
            fragment.setAutoRefresh(true);
            fragment.setFeedbackEnabled(true);
            // Sort filters are offered only for categories with cidType 1; other categories get
            // null.
            fragment.setFilterList(model.getCidType() == 1 ? SaleGoodsListFragment.buildSortFilters() : null);
            fragment.setExtraParams(extraParams);
            fragments.add(fragment);
            // 新增tab
            TabData tabData = new TabData();
            tabData.setText(model.getName());
            tabData.setButtonName("顶部分类tab点击");
            tabData.setContent(model.getName());
            tabData.setAgentTraceInfo_(model.getAgentTraceInfo_());
            list.add(tabData);
        }
        // 设置tabmode
        if (list.size() > 4) {
            w_tab_layout.setMode(1);
        } else {
            w_tab_layout.setMode(2);
        }
        w_tab_layout.addTabList(list);
        // 设置tablayout与viewpager
        w_tab_layout.setupWithViewPager(view_pager);
        // 设置viewpager
        if (categoryPageChangeListener != null) {
            view_pager.removeOnPageChangeListener(categoryPageChangeListener);
        }
        categoryPageChangeListener = new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The position is checked against the list captured by this render, so an
                // out-of-range position leaves selectedCid unchanged.
                if (position >= 0 && position < distributedCategories.size()) {
                    selectedCid = distributedCategories.get(position).getCid();
                }
            }
        };
        view_pager.addOnPageChangeListener(categoryPageChangeListener);
        // The provider reads fragments and categoryNames by position, and the count comes from
        // fragments, so both lists must already be filled.
        view_pager.setAdapter(new ComPagerAdapter(getSupportFragmentManager(), true, new ComPagerAdapter.FragmentProvider() {
            @Override
            public Fragment getItem2(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle2(int position) {
                return categoryNames.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        }));
        // 记录成功时展示的第一个分类
        selectedCid = distributedCategories.get(0).getCid();
    }

    /**
     * Only R.id.tv_search leads to navigation; any other view id falls through to the no-op
     * default.
     */
    @OnClick(2131301659)
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_search:
                //跳转搜索页面
                Bundle bundle = new Bundle();
                bundle.putString("cid",selectedCid);
                RouteUtils.navigation("/static/saleSearch",bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 移除之前的fragment
     *
     * @param fragmentManager fragment管理类
     */
    public void removeOldFragment(FragmentManager fragmentManager) {
        // Any exception is printed and swallowed. In that case the old fragments may remain in the
        // manager while renderCategories continues.
        try {
            if (ValueUtils.isNotEmptyCollection(fragments)) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (Fragment oldFragment : fragments) {
                    // Only fragments already added are removed, since a removal is queued only for
                    // attached ones.
                    if (oldFragment.isAdded()) {
                        transaction.remove(oldFragment);
                    }
                }
                // Runs synchronously and tolerates a saved state, so the removal is done before
                // the new adapter supplies fresh fragments.
                transaction.commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scrollToTop() {
        // The binding may be absent, so the app bar is expanded only when it is non-null.
        if (app_bar_layout != null) {
            app_bar_layout.setExpanded(true);
        }
    }
}
