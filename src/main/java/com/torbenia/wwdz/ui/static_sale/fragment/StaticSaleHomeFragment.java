/*
 * Drives a two-column goods feed with category, attribute, price, sort and tag filters, topped by
 * a message flipper, a strategy entry and a today's-goods strip. Choices from the top selector and
 * the multi-filter view are stored in fields, which buildFilterParam and requestGoods turn into a
 * paged request. The refresh layout's refresh, load-more and preload callbacks move pageIndex.
 * When the normal feed runs out and itemTag is "310138", paging switches to loadDistributedPage,
 * which has its own goodsPage counter and first inserts a hint row and a separator row. Categories
 * are fetched on init and on every refresh; a payload identical to the previous one is emptied
 * before it reaches the selector.
 */
package com.torbenia.wwdz.ui.static_sale.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.VibrateUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.dialog.WwdzImageDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.StaticSaleGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.ui.nirvana.listener.LiftListener;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel;
import com.torbenia.wwdz.ui.static_sale.model.SaleHomeTopMessageModel;
import com.torbenia.wwdz.ui.static_sale.model.SaleResourceModel;
import com.torbenia.wwdz.ui.static_sale.net.SaleService;
import com.torbenia.wwdz.ui.static_sale.view.SaleFilterShrinkView;
import com.torbenia.wwdz.ui.static_sale.view.SaleMessageTopFlipper;
import com.torbenia.wwdz.ui.static_sale.view.SaleMultipleSelectView;
import com.torbenia.wwdz.ui.static_sale.view.SaleSelectTopView;
import com.torbenia.wwdz.ui.static_sale.view.SaleTodayGoodView;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedFeedDetailConverter;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.WwdzFeedView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.ItemLongClickListener;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.StaticSaleGoodsFeedView;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the refresh and load-more listener of the refresh layout, the selection callback of
 * the top category selector and the filter listener of the multi-select view. All four routes end
 * in requestGoods or loadDistributedPage.
 */
public class StaticSaleHomeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, SaleSelectTopView.SelectCallback, SaleMultipleSelectView.FilterChangeListener {

    @BindView(2131296297)
    AppBarLayout appBarLayout;
    @BindView(2131296386)
    ConstraintLayout clParentView;
    @BindView(R.id.cl_sale_strategy)
    ConstraintLayout cl_sale_strategy;
    @BindView(2131296511)
    EmptyView emptyView;
    @BindView(R.id.filter_shrink_view)
    SaleFilterShrinkView filterShrinkView;
    @BindView(2131296879)
    ImageView ivFindSameBubble;
    @BindView(R.id.ll_sale_multiple_sale)
    SaleMultipleSelectView ll_sale_multiple_sale;
    @BindView(2131296975)
    SaleTodayGoodView ll_today_good;
    @BindView(R.id.mSaleSelectTopView)
    SaleSelectTopView mSaleSelectTopView;
    /**
     * Cart count label, handed to cartBadgeController in initView.
     */
    @BindView(2131297217)
    TextView mTvSaleWareHouseNum;
    @BindView(R.id.refreshLayout)
    WwdzRefreshLayout refreshLayout;
    /**
     * Overlay for the find-same hint bubble; showSameGuide shows it, and the first touch on it
     * hides it.
     */
    @BindView(2131297443)
    RelativeLayout rlGuideFindSame;
    @BindView(2131297488)
    RecyclerView rvSaleGoodsList;
    @BindView(R.id.stf_sale_message)
    SaleMessageTopFlipper stf_sale_message;
    /**
     * Initial ids from the arguments, passed once to the top selector in initView. Requests read
     * the current cid from the selector, not from this field.
     */
    private String cid;
    private com.torbenia.wwdz.ui.static_sale.manager.CartBadgeController cartBadgeController;
    /**
     * Set only by the first non-empty category response, because loadCategories skips updates once
     * this list holds data. onFirstCategorySelected indexes into it.
     */
    private List<ListDistributedCategoriesModel> categories;
    /**
     * Zero means the normal feed is paging through pageIndex; above zero it is the last page asked
     * of the distributed endpoint, and both load-more paths go there. A successful requestGoods
     * and onRefresh reset it to zero.
     */
    private int goodsPage;
    private WwdzFeedAdapter feedAdapter;
    /**
     * Last category payload serialized by fastjson, compared in checkCategoryChanged to detect an
     * unchanged response.
     */
    private String lastJson;
    private String maxPrice;
    private String minPrice;
    private String pid;
    private String sortType;
    private String evaluationFilter;
    private String itemTag;
    /**
     * Cached top-module data. It stays null until loadTopOfDistributedModule succeeds, and
     * onSortChanged uses it to decide between animating the strip and fetching the module.
     */
    private SaleHomeTopMessageModel topMessage;
    /**
     * One-based page for the normal feed; every filter or category change and every refresh sets
     * it back to 1 before reloading.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    private LiftListener liftListener;
    /**
     * Last app bar offset seen, so popups are closed only when the offset actually changes.
     */
    private int appBarOffset;
    /**
     * True when the offset is 0. scrollToTopAndExpand inverts it and passes it to setExpanded.
     */
    private boolean appBarExpanded = true;
    private boolean fromNewPage = false;
    /**
     * Last sort choice from onSortChanged. loadTopOfDistributedModule uses it to decide whether a
     * freshly bound today's-goods strip is shown.
     */
    private boolean todayGoodVisible = true;

    /**
     * Posted 1.2 s after the bar fully lifts; removed before each repost and in onDestroyView so
     * it never runs after the views are gone.
     */
    private final Runnable hideFilterRunnable = new Runnable() {
        @Override
        public void run() {
            filterShrinkView.setFilterViewShrink(true); // 自动折叠动画
        }
    };

    /**
     * Normal-feed load that passes isFilterChange as false.
     */
    private void loadGoods(boolean isRefresh, boolean isShowLoading) {
        requestGoods(isRefresh, isShowLoading, false);
    }

    /**
     * Requests one page of the normal feed at pageIndex and either replaces the adapter content
     * (isRefresh) or appends to it. When the feed is empty or exhausted and itemTag is "310138",
     * it hands over to loadDistributedPage.
     */
    private void requestGoods(boolean isRefresh, boolean isShowLoading, boolean isFilterChange) {

        // An empty filter string means no filter is set, and the key is then left out of the
        // request.
        String filterParam = buildFilterParam();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageIndex", pageIndex);
        requestMap.put("pageSize", pageSize);
        requestMap.put("searchType", 1);

        if (ValueUtils.isNotEmptyString(sortType)) {
            requestMap.put("sortType", sortType);
        }
        // The cid always comes from the selector's current state rather than from the cid field.
        requestMap.put("cid", mSaleSelectTopView.getCurrentCid());

        if (ValueUtils.isNotEmptyString(filterParam)) {
            requestMap.put("filterParam", filterParam);
        }

        Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> listObservable =
                WwdzNet.getInstance()
                        .createService(SaleService.class)
                        .getDistributedItems(requestMap);

        // Shows the full-screen loading state only for calls that asked for it; pull-to-refresh
        // and load-more already show their own indicators.
        listObservable
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isShowLoading) {
                            emptyView.showLoading();
                        }
                    }
                })
                .observeOn(Schedulers.io()) // 指定子线程处理转换
                .flatMap(response -> {
                    if (response != null && response.isSuccess() && response.isBizSuccess()) {
                        VIPSelectedGoodsFeedModel goodList = response.getData();
                        // 执行 VipDetail 转换操作
                        if (goodList != null && goodList.getDataList() != null) {
                            VIPSelectedFeedDetailConverter.convertDetails(goodList.getDataList());
                        }
                    }
                    return Observable.just(response);
                })
                .observeOn(AndroidSchedulers.mainThread()) // 切换到主线程处理响应
                .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedGoodsFeedModel>>(getContext()) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                        // Any successful normal-feed page puts paging back in normal mode:
                        // goodsPage 0 makes the next load-more use pageIndex, and the first
                        // distributed call after this asks for page 1.
                        emptyView.showContent();
                        goodsPage = 0;

                        if (response.getData() != null) {
                            // Uses the server page size as the preload threshold of the refresh
                            // layout.
                            refreshLayout.setPreloadCount(response.getData().getPageSize());

                            if (isRefresh) {

                                // On refresh the no-more state is cleared and old items are
                                // dropped before the new page is added.
                                refreshLayout.finishRefresh();
                                refreshLayout.resetNoMoreData();
                                feedAdapter.clear();

                                // 刷新结果为空时的处理
                                if (ValueUtils.isEmptyList(response.getData().getDataList())) {
                                    // With this tag, an empty first page falls back to the
                                    // distributed list and shows the hint row and separator above
                                    // it. Any other tag shows the empty state.
                                    if (TextUtils.equals("310138", itemTag)) {
                                        loadDistributedPage(true, true);
                                    } else {
                                        refreshLayout.setNoMoreData(true);
                                        emptyView.showEmpty("暂无相关商品\n赶紧去发布“一口价”，即可出现在这里");
                                    }
                                    return;
                                }
                            }

                            // 追加数据
                            feedAdapter.addAll(response.getData().getDataList());
                            // 更新加载状态和UI
                            if (response.getData().isHasMore()) {
                                refreshLayout.finishLoadMore();
                            } else {
                                // Example: the last normal page arrives with items, so the adapter
                                // is not empty and loadDistributedPage(false, true) adds only the
                                // separator before the distributed items. If the adapter is still
                                // empty, the hint row is added too.
                                if (TextUtils.equals("310138", itemTag)) {
                                    loadDistributedPage(ValueUtils.isEmptyList(feedAdapter.getAllData()), true);
                                } else {
                                    // Finishes loading as successful and flags that no more data
                                    // exists, so the footer shows the no-more drawable.
                                    refreshLayout.finishLoadMore(0, true, true);
                                }
                            }
                            // The find-same hint is offered only after a refresh that produced
                            // items.
                            if (isRefresh && ValueUtils.isNotEmptyList(response.getData().getDataList())) {
                                showSameGuide();
                            }
                        } else {
                            // A success response without data: with the tag it falls back to the
                            // distributed list; otherwise a refresh ends in the empty state and a
                            // load-more just stops.
                            if (TextUtils.equals("310138", itemTag)) {
                                loadDistributedPage(isRefresh, true);
                            } else {
                                if (isRefresh) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setNoMoreData(true);
                                    emptyView.showEmpty("暂无相关商品\n赶紧去发布“一口价”，即可出现在这里");
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                        // A failed refresh replaces the list area with an error view that can
                        // reload; a failed load-more keeps the items and shows a toast.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(true);
                            emptyView.showError(ToastUtil.getErrorMessage(type, response));
                        } else {
                            ToastUtil.showErrorToast(type, response);
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Fetches the next distributed page and appends it. manualRefresh adds a separator row first,
     * and isShowToast adds a hint row before that. The load-more path calls it with both flags
     * false, so only items are appended.
     */
    private void loadDistributedPage(boolean isShowToast, boolean manualRefresh) {

        // The counter advances before the request. From 0, the first call asks for page 1, the
        // next for page 2, and so on, until requestGoods or onRefresh sets it back to 0.
        goodsPage++;
        String filterParam = buildFilterParam();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageIndex", goodsPage);
        requestMap.put("pageSize", pageSize);
        requestMap.put("searchType", 1);

        if (ValueUtils.isNotEmptyString(sortType)) {
            requestMap.put("sortType", sortType);
        }
        requestMap.put("cid", mSaleSelectTopView.getCurrentCid());

        if (ValueUtils.isNotEmptyString(filterParam)) {
            requestMap.put("filterParam", filterParam);
        }

        Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>> listObservable =
                WwdzNet.getInstance()
                        .createService(SaleService.class)
                        .getGoodDistributedItems(requestMap);

        listObservable
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(Schedulers.io()) // 指定子线程处理转换
                .flatMap(response -> {
                    if (response != null && response.isSuccess() && response.isBizSuccess()) {
                        VIPSelectedGoodsFeedModel goodList = response.getData();
                        // 执行 VipDetail 转换操作
                        if (goodList != null && goodList.getDataList() != null) {
                            VIPSelectedFeedDetailConverter.convertDetails(goodList.getDataList());
                        }
                    }
                    return Observable.just(response);
                })
                .observeOn(AndroidSchedulers.mainThread()) // 切换到主线程处理响应
                .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedGoodsFeedModel>>(getContext()) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                        emptyView.showContent();
                        if (response.getData() != null && ValueUtils.isNotEmptyList(response.getData().getDataList())) {

                            refreshLayout.setPreloadCount(response.getData().getPageSize());

                            // Extra rows go in only on a successful, non-empty page, so an empty
                            // distributed result never leaves a lone separator.
                            if (manualRefresh) {
                                // 添加提示
                                if (isShowToast) {
                                    // Hint row of item type 9999 with the title text as its only
                                    // content.
                                    VIPSelectedFeedBaseModel model = new VIPSelectedFeedBaseModel(9999);
                                    GoodsDetailModel detail = new GoodsDetailModel();
                                    detail.setTitle("赶紧去发布'“一口价”，即可出现在这里");
                                    model.setDetail(detail);
                                    feedAdapter.add(model);
                                }
                                // 添加图片分隔项
                                VIPSelectedFeedBaseModel lineModel = new VIPSelectedFeedBaseModel(10004);
                                GoodsDetailModel lineDetail = new GoodsDetailModel();
                                lineDetail.setImageResourceId(R.mipmap.order_arrive_goods_shade);
                                lineModel.setDetail(lineDetail);
                                feedAdapter.add(lineModel);
                            }

                            feedAdapter.addAll(response.getData().getDataList());

                            // After rows were added the adapter is not empty, so in practice this
                            // branch decides only between finishLoadMore and the no-more finish.
                            if (feedAdapter.getAllData() == null || feedAdapter.getAllData().size() == 0) {
                                refreshLayout.finishRefresh();
                                refreshLayout.setNoMoreData(true);
                                emptyView.showEmpty("暂无相关商品\n赶紧去发布“一口价”，即可出现在这里");
                            } else {
                                // 更新加载状态和UI
                                if (response.getData().isHasMore()) {
                                    refreshLayout.finishLoadMore();
                                } else {
                                    refreshLayout.finishLoadMore(0, true, true);
                                }
                            }

                        } else {
                            // An empty or data-less page ends distributed paging; the empty state
                            // appears only when nothing at all is listed.
                            refreshLayout.finishLoadMore();
                            refreshLayout.setNoMoreData(true);
                            if (feedAdapter.getAllData() == null || feedAdapter.getAllData().size() == 0) {
                                refreshLayout.setNoMoreData(true);
                                emptyView.showEmpty("暂无相关商品\n赶紧去发布“一口价”，即可出现在这里");
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<VIPSelectedGoodsFeedModel> response) {
                        // Failure stops both indicators and flags no more data; items already
                        // shown stay, and the error view appears only when the list is empty.
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(true);
                        if (feedAdapter.getAllData() == null || feedAdapter.getAllData().size() == 0) {
                            emptyView.showError(ToastUtil.getErrorMessage(type, response));
                        }
                    }
                });
    }

    /**
     * Loads the top module and toggles its three parts independently. A failure is ignored and
     * leaves the current visibility in place.
     */
    private void loadTopOfDistributedModule() {

        WwdzNet.getInstance()
                .createService(SaleService.class)
                .getTopOfDistributedModule()
                .subscribe(new WwdzObserver<WwdzNetResponse<SaleHomeTopMessageModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SaleHomeTopMessageModel> saleHomeTopResponse) {
                        topMessage = saleHomeTopResponse.getData();
                        if (topMessage != null) {
                            // The flipper is shown only when there are cycle entries to rotate.
                            if (topMessage.getDistributedForMakeMoneyOfFirstPageVO() != null &&
                                    ValueUtils.isNotEmptyList(topMessage.getDistributedForMakeMoneyOfFirstPageVO().getCycleInfos())) {
                                ViewUtils.setVisible(stf_sale_message, true);
                                stf_sale_message.setViewContent(topMessage.getDistributedForMakeMoneyOfFirstPageVO());
                            } else {
                                ViewUtils.setVisible(stf_sale_message, false);
                            }
                            // The strategy entry is visible exactly when a jump URL exists;
                            // onViewClicked checks the same URL again before opening it.
                            ViewUtils.setVisible(cl_sale_strategy, ValueUtils.isNotEmptyString(topMessage.getDistributedStrategyJumpUrl()));
                            SaleHomeTopMessageModel.DistributedNewItemsVOBean todayGoodBean = topMessage.getDistributedNewItemsVO();
                            if (todayGoodBean != null && ValueUtils.isNotEmptyList(todayGoodBean.getDistributedItems())) {
                                ll_today_good.setViewContent(todayGoodBean);
                                // The strip is bound whenever items exist, but shown only if the
                                // last sort choice asked for it.
                                ViewUtils.setVisible(ll_today_good, todayGoodVisible);
                            } else {
                                ViewUtils.setVisible(ll_today_good, false);
                            }

                        } else {
                            // A response without data hides all three top parts.
                            ViewUtils.setVisible(stf_sale_message, false);
                            ViewUtils.setVisible(ll_today_good, false);
                            ViewUtils.setVisible(cl_sale_strategy, false);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<SaleHomeTopMessageModel> saleHomeTopResponse) {

                    }
                });
    }

    /**
     * Preload path; takes the same route as onLoadMore, continuing in whichever mode goodsPage
     * says is active.
     */
    private void loadMore() {
        if (goodsPage > 0) {
            //已进入加载下一页模式
            loadDistributedPage(false, false);
        } else {
            pageIndex++;
            loadGoods(false, false);
        }
    }

    /**
     * Reload from the empty or error view: shows loading and runs a full refresh, which also
     * refetches categories.
     */
    private void retryLoad() {
        emptyView.showLoading();
        onRefresh(refreshLayout);
    }

    /**
     * Runs on an io thread inside loadCategories. An identical successful payload is emptied in
     * place, so the subscriber's non-empty check skips it, and the top module is reloaded. Any
     * other successful payload becomes the new lastJson and passes through unchanged. The data is
     * cast to List, so only list responses may pass through here.
     */
    private ObservableSource checkCategoryChanged(WwdzNetResponse response) throws Exception {
        if (response != null && response.isSuccess() && response.isBizSuccess()) {
            String json = JSON.toJSONString(response.getData());
            if (!TextUtils.isEmpty(json) && json.equals(lastJson)) {
                if (response.getData() != null) {
                    // 类目数据未变化时清空，避免重复设置类目
                    ((List<?>) response.getData()).clear();
                    loadTopOfDistributedModule();
                }
            } else {
                lastJson = json;
            }
        }
        return Observable.just(response);
    }

    /**
     * Argument keys here must match the ones initView reads; a null pid or cid is stored as null.
     */
    public static StaticSaleHomeFragment newInstance(@Nullable String pid, @Nullable String cid, boolean fromNewPage) {
        StaticSaleHomeFragment fragment = new StaticSaleHomeFragment();
        Bundle b = new Bundle();
        b.putString("pid", pid);
        b.putString("cid", cid);
        b.putBoolean("extra_new_page", fromNewPage);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Needs topMessage to be non-null; onSortChanged checks this first. It animates only on a real
     * change: expands when asked to show a strip that is not visible, collapses when asked to hide
     * a visible one.
     */
    private void updateTodayGood(boolean isSaleNewest) {
        SaleHomeTopMessageModel.DistributedNewItemsVOBean todayGoodBean = topMessage.getDistributedNewItemsVO();
        if (todayGoodBean != null && ValueUtils.isNotEmptyList(todayGoodBean.getDistributedItems())) {
            ll_today_good.setViewContent(todayGoodBean);
            // 带入场动画的显示逻辑
            if (isSaleNewest) {
                // 从不可见 -> 可见
                if (ll_today_good.getVisibility() != View.VISIBLE) {
                    expandView(ll_today_good);
                }
            } else {
                // 从可见 -> 不可见
                if (ll_today_good.getVisibility() == View.VISIBLE) {
                    collapseView(ll_today_good);
                }
            }
        } else {
            ViewUtils.setVisible(ll_today_good, false);
        }
    }

    /**
     * 设置寻同款引导的小气泡
     */
    private void showSameGuide() {
        // Shown until the flag is stored, which happens on the first touch of the overlay.
        if (!PreferenceUtil.getInstance().getBoolean("static_sale_show_same_guide")) {
            RelativeLayout.LayoutParams paramsStrategy = (RelativeLayout.LayoutParams) ivFindSameBubble.getLayoutParams();
            // Bubble width and left margin are fractions of the screen width; on a 1080 px screen,
            // width rounds 501.12 to 501 px and left rounds 115.2 to 115 px.
            int width2 = Math.round(ViewUtil.getScreenWidth() * 0.464f);
            paramsStrategy.width = width2;
            paramsStrategy.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            int todayGoodHeight = ll_today_good != null && ll_today_good.getVisibility() == View.VISIBLE ? ll_today_good.getHeight(): 0;
            // Top margin is 255 dp plus one feed card height, plus the height of the today's-goods
            // strip when it is visible, so the bubble follows the first row as the header grows.
            int top2 = Math.round(ViewUtil.dpToPx(255f) + WwdzFeedView.cardHeight) + todayGoodHeight;
            paramsStrategy.topMargin = top2;
            int left2 = Math.round(ViewUtil.getScreenWidth() * 0.10666667f);
            paramsStrategy.leftMargin = left2;
            ivFindSameBubble.setLayoutParams(paramsStrategy);
            ivFindSameBubble.setAdjustViewBounds(true);
            rlGuideFindSame.setVisibility(View.VISIBLE);
            rlGuideFindSame.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false after ACTION_DOWN lets the same touch reach the views
                    // beneath, so dismissing the hint does not cost a tap.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        rlGuideFindSame.setVisibility(View.GONE);
                        PreferenceUtil.getInstance().putBoolean("static_sale_show_same_guide", Boolean.TRUE);
                    }
                    // 返回false，以便将触摸事件继续传递给下层View
                    return false;
                }
            });
        }
    }

    /**
     * Empty strings count as unset in buildFilterParam and requestGoods. Attribute selections live
     * in the top selector and are not cleared here.
     */
    private void resetFilterValues() {
        minPrice = "";
        maxPrice = "";
        sortType = "";
        evaluationFilter = "";
        itemTag = "";
    }

    /**
     * 收缩视图
     *
     * @param view 要收缩的视图
     */
    public static void collapseView(final View view) {
        // 先测量一次，获取视图的初始高度
        int parentWidth = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        // Measures with the parent's width and an unspecified height to get the full content
        // height. If the parent is not a View, the width spec is exactly 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int initialHeight = view.getMeasuredHeight();

        // 创建收缩动画
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view becomes GONE while the last shrunken height stays in
                // its layout params; expandView overwrites it with 0 and then WRAP_CONTENT.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // 计算视图的新高度
                    int newHeight = initialHeight - (int) (initialHeight * interpolatedTime);

                    // 设置视图的新布局参数
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Height shrinks linearly in interpolated time: starting at 300 px, a time of
                    // 0.5 sets 300 - 150 = 150 px.
                    layoutParams.height = newHeight;
                    view.requestLayout();
                }
            }
        };

        // 设置动画时长
        animation.setDuration(300); // 300毫秒

        // 设置插值器（可选）
        animation.setInterpolator(new FastOutSlowInInterpolator());

        // 启动动画
        view.startAnimation(animation);
    }

    /**
     * 展开视图
     *
     * @param view 要展开的视图
     */
    public static void expandView(final View view) {
        // 先测量一次，获取视图的高度
        int parentWidth = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        // Measures the target height first, then starts from height 0 and VISIBLE so the view
        // grows from nothing instead of jumping to full size.
        view.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // 将视图的高度设置为0
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);

        // 创建展开动画
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT so later content changes can resize the
                // strip. Earlier frames scale the target, e.g. 200 px at time 0.25 gives 50 px.
                if (interpolatedTime == 1) {
                    // 动画结束时，设置为Wrap_Content高度
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // 计算视图的新高度
                    view.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                }
                // 请求布局更新
                view.requestLayout();
            }
        };

        // 设置动画时长
        animation.setDuration(300); // 300毫秒

        // 设置插值器（可选）
        animation.setInterpolator(new FastOutSlowInInterpolator());

        // 启动动画
        view.startAnimation(animation);
    }

    /**
     * Builds a JSON object from the price bounds, non-empty attribute strings from the top
     * selector, itemTag and evaluationFilter. Only set values are included, and an empty object
     * becomes "" so callers leave filterParam out. Any exception also yields "".
     */
    public String buildFilterParam() {
        try {
            JSONObject filterParamJson = new JSONObject();
            if (ValueUtils.isNotEmptyString(minPrice)) {
                filterParamJson.put("minAppraisalPrice", ValueUtils.parseNumber(minPrice));
            }
            if (ValueUtils.isNotEmptyString(maxPrice)) {
                filterParamJson.put("maxAppraisalPrice", ValueUtils.parseNumber(maxPrice));
            }
            Map<Integer, String> stringMap = mSaleSelectTopView.getStringAttributeMap();
            if (ValueUtils.isNotEmptyMap(stringMap)) {
                JSONArray attributeArray = new JSONArray();
                // One string per map entry, in the map's iteration order; empty values are
                // skipped, and attributeList is written only if at least one remains.
                for (Map.Entry<Integer, String> entry : mSaleSelectTopView.getStringAttributeMap().entrySet()) {
                    String partAttributes = entry.getValue();
                    if (ValueUtils.isNotEmptyString(partAttributes)) {
                        attributeArray.put(partAttributes);
                    }
                }
                if (attributeArray.length() > 0) {
                    filterParamJson.put("attributeList", attributeArray);
                }
            }
            if (ValueUtils.isNotEmptyString(itemTag)) {
                filterParamJson.put("itemTag", itemTag);
            }
            if (ValueUtils.isNotEmptyString(evaluationFilter)) {
                filterParamJson.put("hasEvaluationOrVideo", evaluationFilter);
            }
            if (filterParamJson.length() == 0) {
                return "";
            }
            return filterParamJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public void onSortChanged(boolean saleSortNewest) {
        // The flag is stored first so a top module loaded later applies the same visibility.
        todayGoodVisible = saleSortNewest;
        if (topMessage != null) {
            updateTodayGood(saleSortNewest);
        } else {
            loadTopOfDistributedModule();
        }
    }

    @Override
    public void onFilterChanged(String itemTag, String minPrice, String maxPrice, String sort, String evaluationVideo,boolean hasSortFlag) {
        // Stores the new filter set, restarts at page 1 and reloads with the loading view; paging
        // returns to the normal feed once that page succeeds.
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.itemTag = itemTag;
        this.sortType = sort;
        this.evaluationFilter = evaluationVideo;
        pageIndex = 1;
        requestGoods(true, true, hasSortFlag);
    }

    /**
     * Closes the selector's second-level popup and the multi-select popup. Each view is skipped
     * when null, so the method can run at any point in the lifecycle.
     */
    public void resetPopups() {
        if (mSaleSelectTopView != null) {
            mSaleSelectTopView.dismissSecondPopup();
        }
        if (ll_sale_multiple_sale != null) {
            ll_sale_multiple_sale.resetPopup();
        }
    }

    @Override
    public void onFilterReset() {
        ll_sale_multiple_sale.resetPopup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_static_sale_home;
    }

    @Override
    public String getPageTitle() {
        return "分销商城";
    }

    /**
     * Fetches categories on init and refresh. Diffing runs off the main thread in
     * checkCategoryChanged, and the selector is touched on the main thread.
     */
    public void loadCategories() {
        WwdzNet.getInstance()
                .createService(SaleService.class)
                .listDistributedCategories()
                .observeOn(Schedulers.io())
                .flatMap(response -> checkCategoryChanged(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WwdzObserver<WwdzNetResponse<List<ListDistributedCategoriesModel>>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<ListDistributedCategoriesModel>> saleContentResponse) {
                        // The selector is fed only the first time categories arrive; it then
                        // clears the third-level selection and filter fields and restarts at page
                        // 1. Later payloads are dropped here even when they differ.
                        if (ValueUtils.isNotEmptyList(saleContentResponse.getData()) && ValueUtils.isEmptyList(categories)) {
                            mSaleSelectTopView.clearThirdSelection();
                            resetFilterValues();
                            pageIndex = 1;
                            categories = saleContentResponse.getData();
                            mSaleSelectTopView.setData(saleContentResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<ListDistributedCategoriesModel>> saleContentResponse) {

                    }
                });
    }

    @Override
    public void onBecomeVisible() {
        // Scrolls the list back to its first item each time the page becomes visible.
        super.onBecomeVisible();
        if (rvSaleGoodsList != null) {
            rvSaleGoodsList.scrollToPosition(0);
        }
    }

    public void setLiftListener(LiftListener liftListener) {
        this.liftListener = liftListener;
    }

    @Override
    protected void onLazyLoad2() {
        super.onLazyLoad2();
        // Shows a one-time image dialog from the page resource with id 984. The flag is stored
        // only when the dialog is dismissed, so it keeps being offered until then.
        if (!PreferenceUtil.getInstance().getBoolean("static_sale_show_first_dialog")) {
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("resourceIds", 984);
            WwdzNet.getInstance()
                    .createService(SaleService.class)
                    .getSalePageResource(requestMap)
                    .subscribe(new WwdzObserver<WwdzNetResponse<List<SaleResourceModel>>>(getContext()) {
                        @Override
                        public void onSuccess(@NonNull final WwdzNetResponse<List<SaleResourceModel>> response) {
                            // Each level of the nested response is checked before use; only the
                            // first resource and its first detail are used.
                            if (ValueUtils.isNotEmptyList(response.getData()) && ValueUtils.isNotNull(response.getData().get(0)) && ValueUtils.isNotEmptyList(response.getData().get(0).getDetail())
                                    && ValueUtils.isNotNull(response.getData().get(0).getDetail().get(0))
                                    && ValueUtils.isNotNull(response.getData().get(0).getDetail().get(0).getImage())
                                    && ValueUtils.isNotEmptyString(response.getData().get(0).getDetail().get(0).getImage().getUrl())) {
                                WwdzImageDialog imageDialog = WwdzImageDialog.create(StaticSaleHomeFragment.this.getContext());
                                imageDialog.setImageUrl(response.getData().get(0).getDetail().get(0).getImage().getUrl());
                                // Tapping the image opens the detail's jump URL when one exists.
                                imageDialog.setClickListener(dialog -> {
                                    if (ValueUtils.isNotEmptyString(response.getData().get(0).getDetail().get(0).getJumpUrl())) {
                                        SchemeUtil.openUrl(StaticSaleHomeFragment.this.getContext(), response.getData().get(0).getDetail().get(0).getJumpUrl());
                                    }
                                });
                                imageDialog.setDismissListener(new DismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        PreferenceUtil.getInstance().putBoolean("static_sale_show_first_dialog", Boolean.TRUE);
                                    }
                                });
                                imageDialog.show();
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType type, WwdzNetResponse<List<SaleResourceModel>> error) {

                        }
                    });
        }
    }

    @Override
    public void updateActiveState(boolean isActive) {
        super.updateActiveState(isActive);
        // Switching to this page closes any popups left open.
        if (isActive) {
            resetPopups();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments, pid and cid stay null and fromNewPage stays false.
        if (getArguments() != null) {
            pid = getArguments().getString("pid");
            cid = getArguments().getString("cid");
            fromNewPage = getArguments().getBoolean("extra_new_page");
        }
        mSaleSelectTopView.setInitPid(pid);
        mSaleSelectTopView.setInitCid(cid);
        mSaleSelectTopView.setFromNewPage(fromNewPage);
        cartBadgeController = new com.torbenia.wwdz.ui.static_sale.manager.CartBadgeController(getContext());
        cartBadgeController.bindView(this.mTvSaleWareHouseNum);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Any scroll of the app bar closes open popups; unchanged offsets from repeated
                // callbacks do not.
                if (appBarOffset != verticalOffset) {
                    resetPopups();
                    appBarOffset = verticalOffset;
                }
                appBarExpanded = verticalOffset == 0;
                // Lift handling runs only while the page is active and a listener is set.
                if (liftListener != null && isPageActive) {
                    // The bar counts as lifted when it has scrolled its full range, e.g. offset
                    // -480 with a range of 480.
                    boolean isLift = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
                    liftListener.onLift(isLift);
                    if (isLift) {
                        ViewUtils.setVisible(filterShrinkView, true);
                        // Removing before posting restarts the 1.2 s delay on each lifted
                        // callback, so the filter bar folds only after the offsets settle.
                        MainThreadUtils.removeCallbacks(hideFilterRunnable);
                        MainThreadUtils.postDelayed(hideFilterRunnable, 1200L); // 1.2秒后自动折叠
                    } else {
                        // Leaving the lifted state hides the shrink view and unfolds it for the
                        // next lift.
                        ViewUtils.setVisible(filterShrinkView, false);
                        filterShrinkView.setFilterViewShrink(false);
                    }
                }

            }
        });
        // Two vertical staggered columns for the goods cards.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvSaleGoodsList.setLayoutManager(staggeredGridLayoutManager);

        rvSaleGoodsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                try {
                    // Finds the position just after the first separator row (type 10004); with no
                    // separator, index stays 0.
                    int index = 0;
                    if (feedAdapter.getAllData() != null) {
                        for (int j = 0; j < feedAdapter.getAllData().size(); j++) {
                            if (feedAdapter.getAllData().get(j) != null && (((VIPSelectedFeedBaseModel) feedAdapter.getAllData().get(j)).getItemType() == 10004)) {
                                index = j + 1;
                                break;
                            }
                        }
                    }

                    // getChildAt takes that value as an index among the attached child views, and
                    // the layout position of that child or the next one is compared to index + 1.
                    // Any exception, such as a null child, is caught so a draw pass cannot crash.
                    if (parent.getChildLayoutPosition(parent.getChildAt(index)) == index + 1 || parent.getChildLayoutPosition(parent.getChildAt(index + 1)) == index + 1) {
                        Paint paint = new Paint();
                        Shader shader = new LinearGradient(0, parent.getChildAt(index).getTop(), 0, parent.getChildAt(index).getBottom(), Color.parseColor("#FFFFFF"), Color.parseColor("#EFEFF0"), Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                        // Paints a white-to-light-grey vertical gradient from 8 dp above that
                        // child down to the bottom of the list, across the full screen width.
                        c.drawRect(0, parent.getChildAt(index).getTop() - ViewUtil.dpToPx(8), ScreenUtils2.getRealScreenWidth(parent.getContext()), parent.getBottom(), paint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The adapter is created after the decoration is registered; onDraw reads feedAdapter only
        // at draw time, and the adapter is attached just below.
        feedAdapter = new WwdzFeedAdapter(getContext(), null, getLifecycle());
        feedAdapter.setTagFlag(true);
        feedAdapter.setPriceFlag(true);
        feedAdapter.setPaddingTop(ViewUtil.dpToPx(8));
        feedAdapter.setItemLongClickListener(new ItemLongClickListener() {
            @Override
            public void onLongClick(int position) {
                // The static flag suppresses one vibration when the card view itself already
                // reacted to the long press.
                if (StaticSaleGoodsFeedView.adapterLongClicked) {
                    StaticSaleGoodsFeedView.adapterLongClicked = false;
                } else {
                    VibrateUtils.vibrate(80L);
                }
                // Exactly one feedback overlay is shown: the long-pressed item's flag becomes true
                // and every other goods item's flag false, then the whole list rebinds.
                for (int i = 0; i < feedAdapter.getAllData().size(); i++) {
                    if (feedAdapter.getItem(i).getDetail() instanceof StaticSaleGoodsFeedItemModel) {
                        ((StaticSaleGoodsFeedItemModel) feedAdapter.getItem(i).getDetail()).setShowFeedback(position == i);
                    }
                }
                feedAdapter.notifyDataSetChanged();
            }
        });

        rvSaleGoodsList.setAdapter(feedAdapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setNoMoreTipDrawable(R.mipmap.icon_smartrefresh_footer_bottom);
        // Preloading near the end of the list goes through loadMore, the same route as the
        // footer's load-more callback.
        refreshLayout.bindPreloadListener(rvSaleGoodsList, () -> loadMore());
        // Keeps the footer under the last item when no more data exists.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        emptyView.setReloadClickListener(() -> {
            retryLoad();
        });

        // Tapping the folded filter bar toggles the app bar and scrolls the list to the top.
        filterShrinkView.setFilterClickListener(() -> scrollToTopAndExpand());

        mSaleSelectTopView.setSelectInterface(this);

        ll_sale_multiple_sale.setSaleFilterSelectViewInterface(this);

        // Categories load before the view is reported ready; the category list only reaches the
        // selector in the async callback.
        loadCategories();

        onViewReady();
    }


    @Override
    public void onFilterListSelected(List<ListDistributedCategoriesModel.FilterListDTO> filterList, String filterName) {
        // Picking a filter list clears the old filter values and popup first. The multi-select
        // view is filled and shown only when the list has entries; an empty list leaves its
        // visibility unchanged.
        resetFilterValues();
        ll_sale_multiple_sale.resetPopup();
        if (ValueUtils.isNotEmptyList(filterList)) {
            ll_sale_multiple_sale.setFilterData(filterList, true, filterName);
            ViewUtils.setVisible(ll_sale_multiple_sale, ValueUtils.isNotEmptyList(filterList));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending fold so the runnable never touches filterShrinkView after the views
        // are destroyed.
        MainThreadUtils.removeCallbacks(hideFilterRunnable);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Continues whichever mode is active: distributed pages once goodsPage is set, otherwise
        // the next normal page.
        if (goodsPage > 0) {
            //已进入加载下一页模式
            loadDistributedPage(false, false);
        } else {
            pageIndex++;
            loadGoods(false, false);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh resets both page counters, so paging always restarts in normal mode, and reloads
        // categories alongside the first page.
        pageIndex = 1;
        goodsPage = 0;
        // 更新类目
        loadCategories();
        loadGoods(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen closes popups so they are not shown on return.
        resetPopups();
    }

    @OnClick({2131296898, 2131296897})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before any navigation or tracking.
        if (ClickFilter.isQuickClick()) return;
        int viewId = view.getId();
        // The warehouse route is reported to tracking before navigating.
        if (viewId == R.id.view) {
            // 我的分销库
            TrackUtil.get().report().uploadElement(view, "我的分销库", true);
            RouteUtils.navigation("/distribution/warehouse");
        } else if (viewId == R.id.cl_sale_strategy) {
            // 分销攻略
            if (topMessage != null && ValueUtils.isNotEmptyString(topMessage.getDistributedStrategyJumpUrl())) {
                SchemeUtil.openUrl(getContext(), topMessage.getDistributedStrategyJumpUrl());
            }
        }
    }

    @Override
    public void onCategoryChanged(boolean isAll, boolean findSame) {
        // A category change restarts at page 1. Filter fields are cleared only for a find-same
        // selection, so other changes keep price, sort and tag.
        pageIndex = 1;
        if (findSame) {
            resetFilterValues();
        }
        loadGoods(true, true);
        ll_sale_multiple_sale.resetPopup();
    }


    public void scrollToTopAndExpand() {
        if (appBarLayout != null) {
            appBarLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (appBarLayout != null) {
                        // Inverts the stored state, so the same tap expands a collapsed bar and
                        // collapses an expanded one; posting defers it to the app bar's message
                        // queue.
                        appBarExpanded = !appBarExpanded;
                        appBarLayout.setExpanded(appBarExpanded);
                    }
                }
            });
        }
        // Also scrolls the list to its first item through onBecomeVisible.
        onBecomeVisible();
    }

    @Override
    public void onFirstCategorySelected(int firstPosition, String firstCode) {
        // firstPosition indexes categories directly, so it must be a valid index whenever
        // categories is non-empty. The multi-select view is shown exactly when that category has
        // filter entries.
        resetFilterValues();
        ll_sale_multiple_sale.resetPopup();
        if (ValueUtils.isNotEmptyList(categories)) {
            ll_sale_multiple_sale.setFilterData(categories.get(firstPosition).getFilterListDTO(), true, firstCode);
            ViewUtils.setVisible(ll_sale_multiple_sale, ValueUtils.isNotEmptyList(categories.get(firstPosition).getFilterListDTO()));
        }
    }
}
