/*
 * Shows one live-stream category tab as a two-column paged list. It reads a LiveHeadCategoryModel
 * from its arguments, fills a second-level category bar, and selects a starting sub-category;
 * clicking a sub-category calls onRefresh. requestLiveList pages the category's rooms using the
 * inherited listPageIndex. When the "-1" category runs out of rooms, or fails while paging,
 * loadRecommendList appends a separately paged recommend list, and showingLiveList tells
 * onMoreShow which list to continue. Scroll distance toggles a back-to-top button and notifies an
 * outside listener, the play manager starts or stops with page activity, and EventBus messages
 * trigger reloads.
 */
package com.torbenia.wwdz.ui.home.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowFragmentNew;
import com.torbenia.wwdz.ui.home.model.HomeLiveExtraModel;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.view.LiveSecondCategoryLayout;
import com.torbenia.wwdz.ui.live.adapter.LiveListNewAdapter;
import com.torbenia.wwdz.ui.live.manager.WwdzLiveListPlayManager;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.DoPushModelWrap;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeLiveChildNewFragment extends BaseListFragment {

    /**
     * Top-level category id copied from the model. The value "-1" changes behaviour: it needs a
     * login before loading, and an empty or failing list falls back to the recommend list.
     */
    private String cateId;
    private LiveListNewAdapter adapter;
    private LiveHeadCategoryModel categoryModel;
    private boolean isFromFollow;
    @BindView(2131298804)
    LiveSecondCategoryLayout secondCategoryLayout;
    /**
     * Vertical distance summed from onScrolled dy since the last scrollToTop. For example, on a
     * 1080 px wide screen the listener is told to hide once it passes 540 px, and the top button
     * shows past 2160 px.
     */
    private int scrollDistance2 = 0;
    // top消失临界点
    private final int scrollThreshold = ViewUtil.getScreenWidth();
    private OnScrollThresholdListener topListener;
    /**
     * Page counter used only by loadRecommendList; the live list pages with the inherited
     * listPageIndex instead.
     */
    private int pageIndex = 1;
    private boolean fromMain;
    private String selectedCateIdValue = "";
    private String selectedSecondCidValue = "";
    private String extra;
    /**
     * Pending second-category index, where -1 means none. Whichever of setSelectedCategory or
     * selectDefaultCategory applies it clears it back to -1.
     */
    private int curPosition = -1;
    private WwdzLiveListPlayManager playManager;
    // 是否正在展示推荐列表
    private boolean showingLiveList;

    public interface OnScrollThresholdListener {
        void onScrollThresholdChanged(boolean show);
    }

    /**
     * The fragment is reachable only through the returned WeakReference, so the caller must keep a
     * strong reference or it may be collected. "fromMain" and "isFromFollow" are not put in the
     * bundle here, so parseArguments reads false for both.
     */
    public static WeakReference<HomeLiveChildNewFragment> newInstance(LiveHeadCategoryModel model, int position, int curPosition) {
        Fragment fragment = new HomeLiveChildNewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putInt("position", position);
        bundle.putInt("curPosition", curPosition);
        fragment.setArguments(bundle);
        return new WeakReference<>((HomeLiveChildNewFragment) fragment);
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    /**
     * Expects a non-null "model" whenever arguments exist, because cateId is read from it without
     * a check. A curPosition already stored by setSelectedCategory takes precedence over the
     * bundle value.
     */
    private void parseArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        categoryModel = (LiveHeadCategoryModel) bundle.getSerializable("model");
        fromMain = bundle.getBoolean("fromMain");
        isFromFollow = bundle.getBoolean("isFromFollow");
        cateId = categoryModel.cateId;
        if (curPosition == -1) {
            curPosition = bundle.getInt("curPosition", -1);
        }

        trackParams.put("cateId", categoryModel.cateId);
        trackParams.put("title", categoryModel.title);
    }

    private void resetCurPosition() {
        curPosition = -1;
    }

    /**
     * For "-1" while logged out, no request is made and the error view with its second argument
     * true is shown. Otherwise loading shows first. If sub-categories exist, setSelect (which
     * leads to onRefresh through the click listener) picks the pending curPosition or index 0;
     * with no sub-categories the list is loaded directly.
     */
    private void selectDefaultCategory() {
        if ("-1".equals(cateId)) {
            if (AccountUtil.isLogin()) {
                emptyView.showLoading();
                if (categoryModel.categoryVOList != null && categoryModel.categoryVOList.size() > 0) {
                    secondCategoryLayout.setSelect(0);
                } else {
                    reloadLiveList();
                }
            } else {
                emptyView.showError("", true);
            }
        } else {
            emptyView.showLoading();
            if (categoryModel.categoryVOList != null && categoryModel.categoryVOList.size() > 0) {
                if (curPosition > -1) {
                    secondCategoryLayout.setSelect(curPosition);
                    resetCurPosition();
                } else {
                    secondCategoryLayout.setSelect(0);
                }
            } else {
                reloadLiveList();
            }
        }
    }

    /**
     * Returns true whenever emptyView exists, after showing the empty state. With no emptyView it
     * returns false.
     */
    private boolean showEmptyState() {
        if (emptyView != null) {
            emptyView.showEmpty(R.string.empty_my_foot);
            return true;
        }
        if (emptyView != null) {
            emptyView.showContent();
        }
        return false;
    }

    private void reloadLiveList() {
        loadLiveList(true);
    }

    /**
     * Refresh restarts at page 1, and load-more increments pageIndex before the request. Items are
     * only appended, so the recommend rows follow any live rows already in the adapter.
     */
    private void loadRecommendList(boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 20);

        // A request-only model with cateId "-7", separate from the field of the same name.
        LiveHeadCategoryModel categoryModel = new LiveHeadCategoryModel();
        categoryModel.setCateId("-7");
        map.put("pageResDetailVO", categoryModel);

        WwdzNet.getInstance().createService(LiveService.class).getLiveListNew(map).subscribe(new WwdzObserver<WwdzNetResponse<DoPushModelWrap>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoPushModelWrap> entity) {
                // A failure only ends load-more; showingLiveList and pageIndex stay as they are.
                adapter.stopMore();
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<DoPushModelWrap> entity) {
                if (!isFragmentEnable()) {
                    return;
                }
                if (entity.getCode() == 1001) {
                    showContent();
                    // Passes the page number just requested as a string.
                    adapter.setGussLikeIndex(String.valueOf(pageIndex));
                    if (entity.getData() != null && entity.getData().getDataList() != null && !entity.getData().getDataList().isEmpty()) {
                        showingLiveList = true;
                        if (refresh) {
                            // On the first recommend page, a placeholder DoPushModel is inserted
                            // at index 0 so it comes before the recommend items in the adapter.
                            DoPushModel item = new DoPushModel();
                            item.updateParentOrRoomcid(false, -1001);
                            entity.getData().getDataList().add(0, item);
                        }
                        adapter.addAll(entity.getData().getDataList());
                    } else {
                        // An empty page stops load-more, but showingLiveList keeps its previous
                        // value.
                        adapter.stopMore();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadLiveList(boolean refresh) {
        requestLiveList(refresh, null);
    }

    /**
     * 请求直播列表数据
     *
     * @param refresh 是否刷新
     */
    private void requestLiveList(boolean refresh, String extra) {
        // listPageIndex is sent as is; it is reset to 1 by the callers that refresh and is never
        // incremented in this file.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", listPageIndex);
        map.put("pageSize", 20);
        // The sub-category id is sent only when the bar has categories. The value is also kept so
        // onSuccess can pass it to the adapter.
        if (secondCategoryLayout != null && secondCategoryLayout.getCategoryCount() > 0) {
            // 存在二级分类，则添加二级分类id
            selectedSecondCidValue = secondCategoryLayout.getSelectSecondCid();
            map.put("secondCateId", selectedSecondCidValue);
        }
        if (!TextUtils.isEmpty(extra)) {
            map.put("extra", extra);
        }

        if (secondCategoryLayout != null) {
            selectedCateIdValue = secondCategoryLayout.getCateId();
        }

        // The whole argument model goes with the request, unlike loadRecommendList's "-7" model.
        map.put("pageResDetailVO", categoryModel);

        WwdzNet.getInstance().createService(LiveService.class).getLiveListNew(map).subscribe(new WwdzObserver<WwdzNetResponse<DoPushModelWrap>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoPushModelWrap> entity) {
                // A failure without a response body shows the error view or stops paging, without a message.
                if (entity != null) {
                    // A failed refresh shows the error message. The variant with true as the
                    // second argument is used only for "-1" while logged out.
                    if (refresh) {
                        if (AccountUtil.isLogin() || !"-1".equals(cateId)) {
                            emptyView.showError(entity.getMessage());
                        } else {
                            emptyView.showError(entity.getMessage(), true);
                        }
                    } else {
                        // A failed load-more with rows on screen keeps those rows and stops
                        // paging, and for "-1" it starts the recommend list at page 1. With no
                        // rows it shows the error view like a refresh.
                        if(adapter.getRealCount() > 0) {
                            adapter.stopMore();
                            if("-1".equals(cateId)){
                                //如果关注为空，且请求错误，展示推荐数据
                                loadRecommendList(true);
                            }
                        } else {
                            if (AccountUtil.isLogin() || !"-1".equals(cateId)) {
                                emptyView.showError(entity.getMessage());
                            } else {
                                emptyView.showError(entity.getMessage(), true);
                            }
                        }
                    }
                } else if (refresh || adapter.getRealCount() == 0) {
                    // A bodyless failure on refresh, or with an empty list, shows the error view
                    // with an empty message, choosing the variant by the same login and "-1" rule.
                    if (AccountUtil.isLogin() || !"-1".equals(cateId)) {
                        emptyView.showError("");
                    } else {
                        emptyView.showError("", true);
                    }
                } else {
                    // A bodyless failure while paging with rows shown behaves like the failure
                    // above: paging stops, and "-1" falls back to the recommend list.
                    adapter.stopMore();
                    if ("-1".equals(cateId)) {
                        loadRecommendList(true);
                    }
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<DoPushModelWrap> entity) {
                if (!isFragmentEnable()) {
                    return;
                }
                // Only code 1001 changes the list; any other code leaves the adapter and views as
                // they were.
                if (entity.getCode() == 1001) {
                    showContent();
                    adapter.setRoomCateIds(selectedCateIdValue, selectedSecondCidValue, listPageIndex + "");
                    adapter.setPageSize(listPageSize);
                    boolean noMoreData = false;
                    // A refresh drops old rows and marks the live list as the one being paged, so
                    // onMoreShow calls requestLiveList again.
                    if (refresh) {
                        showingLiveList = false;
                        adapter.clear();
                    }

                    if (entity.getData() != null) {
                        if (ValueUtils.isNotEmptyCollection(entity.getData().getDataList())) {
                            RecommendHeadItemModel recommendHeadItemModel = null;
                            // Only the first page resource, if any, goes to addAll with the rows.
                            List<RecommendHeadItemModel> pageResourceVOS = entity.getData().getPageResourceVOS();
                            if (pageResourceVOS != null && pageResourceVOS.size() > 0) {
                                recommendHeadItemModel = pageResourceVOS.get(0);
                            }

                            adapter.addAll(entity.getData().getDataList(), recommendHeadItemModel);
                            // Example: total 45 with page size 20 gives 20, 40, then 45 real
                            // items, so only the third page sets noMoreData.
                            noMoreData = (entity.getData().getTotal() == adapter.getRealCount());
                        } else {
                            noMoreData = true;
                        }
                    } else {
                        if (refresh) {
                            // With an emptyView present, showEmptyState returns true, so
                            // noMoreData stays false and no fallback runs.
                            noMoreData = !showEmptyState();
                        } else {
                            noMoreData = true;
                        }
                    }

                    // For "-1", reaching the end, including an empty first page, appends recommend
                    // page 1 below the live rows.
                    if (noMoreData) {
                        if ("-1".equals(cateId)) {
                            //如果关注为空，且请求正常，展示推荐数据
                            loadRecommendList(true);
                        } else {
                            if (adapter != null) {
                                if (refresh) {
                                    // Non-"-1" categories show an empty-state text on refresh, or
                                    // stop load-more when paging.
                                    emptyView.showEmpty("暂无数据");
                                } else {
                                    adapter.stopMore();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Example: with a screen width of 1080 the button is visible only when the absolute distance
     * exceeds 2160.
     */
    private void updateTopButtonVisibility() {
        if (Math.abs(scrollDistance2) > scrollThreshold * 2) {
            ivHomeTop.setVisibility(View.VISIBLE);
        } else {
            ivHomeTop.setVisibility(View.GONE);
        }
    }

    /**
     * scrollToPosition does not feed the jumped distance through onScrolled dy, so the counter is
     * zeroed here to keep the button state right.
     */
    private void scrollToTop(boolean needRefresh) {
        if (recyclerView != null && recyclerView.getRecyclerView() != null) {
            recyclerView.getRecyclerView().scrollToPosition(0);
            scrollDistance2 = 0;
            updateTopButtonVisibility();
            if (needRefresh) { // 进行刷新
                // Skips the reload while a pull-to-refresh is running, so the same list is not
                // requested twice.
                if (!recyclerView.getSwipeToRefresh().isRefreshing()) {
                    listPageIndex = 1;
                    reloadLiveList();
                }
            }
        }
    }

    /**
     * Before the view is bound, the index stays in curPosition for selectDefaultCategory. Once the
     * bar exists, it is applied at once and cleared.
     */
    public void setSelectedCategory(int position) {
        if (position >= 0) {
            this.curPosition = position;
            if (secondCategoryLayout != null) {
                secondCategoryLayout.setSelect(position);
                resetCurPosition();
            }
        }
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    // 暴露给外部的监听回调接口
    public void setTopListener(OnScrollThresholdListener listener) {
        this.topListener = listener;
    }

    /**
     * A tap that ClickFilter reports as fast is ignored; otherwise the list jumps to the top and
     * reloads page 1.
     */
    @Override
    public void onBecomeVisible() {
        // 防止快速双击
        if (!ClickFilter.isFastClick()) {
            // 回到顶部并且刷新
            scrollToTop(true);
        }
    }

    /**
     * isPageActive is an inherited field that super updates, so the super call must come first.
     */
    @Override
    public void updateActiveState(boolean isActive) {
        super.updateActiveState(isActive);
        if (isPageActive) {
            if (playManager != null) {
                playManager.scheduleCheck();
            }
        } else {
            if (playManager != null) {
                playManager.stopPlay();
            }
        }
    }

    /**
     * Falls back to the inherited title when there are no arguments or no model.
     */
    @Override
    public String getPageTitle() {
        if (getArguments() == null) {
            return super.getPageTitle();
        }
        LiveHeadCategoryModel liveHeadCategoryModel = (LiveHeadCategoryModel) getArguments().getSerializable("model");
        if (liveHeadCategoryModel != null) {
            return liveHeadCategoryModel.getTitle();
        }
        return super.getPageTitle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_live_child_new_v2;
    }

    /**
     * Called by HomeLiveMainV2Fragment when the live tab is hidden or shown; like the hooks of the
     * other live pages it needs no action.
     */
    public void onHeaderVisibilityChanged(boolean hidden) {
    }

    public void setPageSelected(boolean selected) {
    }

    @BindView(2131298155)
    ImageView ivHomeTop;
    @BindView(2131303291)
    View mViewBg;
    /**
     * parseArguments must run first, because initRecyclerView reads isFromFollow and the rest
     * reads categoryModel. selectDefaultCategory runs last, since it may start a request that
     * needs the adapter, emptyView and filled category bar.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //获取附加数据
        parseArguments();
        mViewBg.setVisibility(View.VISIBLE);
        // getItemOffsets below casts each child's layout params to GridLayoutManager.LayoutParams,
        // so the chosen layout manager must supply that type.
        initRecyclerView(getRootView(), false, RecyclerViewEnum.GRID.getType(), 2);
        recyclerView.setRecyclerPadding(0, ViewUtil.dpToPx(12.0F), 0, 0);
        recyclerView.setClipToPadding(false);
        adapter = new LiveListNewAdapter(getContext(), this);
        adapter.setNoMore(R.layout.view_no_more_loading_light);
        adapter.setMoreView(R.layout.view_more_loading_light);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        adapter.setPageType(-2000);

        // A dedicated pool that keeps up to 20 recycled views each for view types 1002 and 1006.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(1002, 20);
        recycledViewPool.setMaxRecycledViews(1006, 20);
        recyclerView.getRecyclerView().setRecycledViewPool(recycledViewPool);

        recyclerView.addItemDecoration(itemDecoration);

        // Breadcrumb passed to the adapter as "cur": the tab title, plus the selected sub-category
        // name when its index is in range and the name is not empty.
        List<String> currentPosition = new ArrayList<>();
        currentPosition.add(categoryModel.getTitle());
        if (categoryModel.categoryVOList != null && !categoryModel.categoryVOList.isEmpty()) {
            int curSelectPosition = secondCategoryLayout.getCurSelectPosition();
            if (curSelectPosition > -1 && curSelectPosition < categoryModel.categoryVOList.size()) {
                String cateGoryName = categoryModel.categoryVOList.get(curSelectPosition).getCategoryName();
                if (!TextUtils.isEmpty(cateGoryName)) {
                    currentPosition.add(cateGoryName);
                }
            }
        }
        adapter.addExtraMap("cur", currentPosition.toArray());
        // When opened from the main page, the pull-to-refresh spinner is moved down to between 67
        // and 107 dp.
        if (fromMain) {
            recyclerView.getSwipeToRefresh().setProgressViewOffset(false, ScreenUtils2.dp2px(67.0F), ScreenUtils2.dp2px(107.0F));
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isFragmentEnable()) {
                    return;
                }

                // 更新滚动距离
                scrollDistance2 += dy;
                updateTopButtonVisibility();
                // 发出隐藏的信息
                if (topListener != null) {
                    // Example: with a width of 1080 the listener receives true once the absolute
                    // distance passes 540 px, and false again when it drops back.
                    topListener.onScrollThresholdChanged(Math.abs(scrollDistance2) > (scrollThreshold / 2));
                }
            }
        });

        // The adapter starts in top-level mode; the click listener below switches it per
        // sub-category.
        adapter.setType(cateId);
        adapter.setChildCategory(false);
        // 二级分类
        secondCategoryLayout.setData(categoryModel);
        // 二级分类的点击回调
        secondCategoryLayout.setCategoryClickListener(new LiveSecondCategoryLayout.CategoryClickListener() {
            @Override
            public void onCategoryClick(int position, LiveHeadCategoryModel.CategoryVO category) {
                // A sub-category id that is empty or "-1" switches the adapter back to the
                // top-level cateId.
                if (!TextUtils.isEmpty(secondCategoryLayout.getSelectSecondCid()) && !"-1".equals(secondCategoryLayout.getSelectSecondCid())) {
                    // 如果选中的二级分类id不为空，则为true，同时type值为二级分类，否则为false，同时type值为一级分类
                    adapter.setType(secondCategoryLayout.getSelectSecondCid());
                    adapter.setChildCategory(true);
                } else {
                    adapter.setType(cateId);
                    adapter.setChildCategory(false);
                }
                // 切换分类刷新接口
                onRefresh();
            }
        });

        // Bound to the fragment lifecycle and the inner RecyclerView; updateActiveState later
        // schedules or stops playback through it.
        playManager = WwdzLiveListPlayManager.create(getLifecycle(), recyclerView.getRecyclerView());
        emptyView.setShowSkeleton(false);
        selectDefaultCategory();
    }

    @Override
    public void initRecyclerView(View rootView, boolean showInOneScreen, int layoutType, int spanCount) {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        if (layoutType == 1) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
            recyclerView.setLayoutManager(manager);
        } else if (layoutType == 2) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(manager);
        } else {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(
                    spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
        }

        recyclerView.setRefreshingColorResources(com.mobile.auth.R.color.colorAccent); // 设置进度颜色

        // The refresh listener is attached here only when showInOneScreen is true; initView passes
        // false.
        if (showInOneScreen) {
            recyclerView.setRefreshListener(this);
        }

        emptyView = rootView.findViewById(R.id.emptyView);
        if (emptyView != null) {
            emptyView.setReloadClickListener(this::reloadData);
        }

        // 直播列表需要处理。
        if (isFromFollow) {
            // Under HomeFollowFragmentNew, the float view is taken from that parent. Under any
            // other parent it is looked up as living_view in the parent's view, which must already
            // exist.
            if (getParentFragment() != null && getParentFragment() instanceof HomeFollowFragmentNew) {
                UserAnchorFloatView mUserAnchorFloatView = ((HomeFollowFragmentNew) getParentFragment()).getFloatView();
                if (mUserAnchorFloatView != null) {
                    mUserAnchorFloatView.attachToRecyclerView(recyclerView.getRecyclerView());
                }
            }
        } else {
            if (getParentFragment() != null) {
                UserAnchorFloatView mUserAnchorFloatView = getParentFragment().getView().findViewById(R.id.living_view);
                if (mUserAnchorFloatView != null) {
                    mUserAnchorFloatView.attachToRecyclerView(recyclerView.getRecyclerView());
                }
            }
        }
    }

    /**
     * 重新加载数据
     */
    private void reloadData() {
        // The request is started before loading shows; the callbacks replace the loading view
        // later.
        reloadLiveList();
        emptyView.showLoading();
    }

    @OnClick(2131298155)
    public void onClick(View view) {
        // Returns to the top without reloading, unlike onBecomeVisible.
        if (view.getId() == R.id.iv_home_top) {
            scrollToTop(false);
        }
    }

    /**
     * Gives column 0 an 8.5 dp left inset and column 1 an 8.5 dp right inset, and nothing else.
     * This spaces the two columns from the screen edges. onDraw draws nothing.
     */
    private final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int index = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            outRect.set(index == 0 ? ScreenUtils2.dpToPx(getContext(), 8.5f) : 0, 0, index == 1 ? ScreenUtils2.dpToPx(getContext(), 8.5f) : 0, 0);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The decoration is a field added again in each initView, so it is removed here to keep it
        // from stacking when the view is created again.
        recyclerView.removeItemDecoration(itemDecoration);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Continues the recommend list once it has started. Otherwise the live list pages with the
        // last stored extra.
        if (showingLiveList) {
            loadRecommendList(false);
        } else {
            requestLiveList(false, extra);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears the stored extra, although reloadLiveList sends none either way.
        extra = "";
        listPageIndex = 1;
        reloadLiveList();
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // 2016 reloads only the "-1" tab; 5005 reloads a visible non-"-1" tab; 5001 reloads any
        // visible tab. 20001 reloads with a new extra, but only the tab whose id matches.
        switch (event.getCode()) {
            case 2016: {
                //刷新关注列表
                if ("-1".equals(cateId)) {
                    listPageIndex = 1;
                    reloadLiveList();
                }
                break;
            }
            case 5005:
                if (isVisible() && !"-1".equals(cateId)) {
                    //刷新当前tab页
                    extra = "";
                    listPageIndex = 1;
                    reloadLiveList();
                }
                break;
            case 5001:
                if (isVisible()) {
                    extra = "";
                    listPageIndex = 1;
                    reloadLiveList();
                }
                break;
            case 20001:
                //用来刷新直播时区
                if (event.getData() != null && event.getData() instanceof HomeLiveExtraModel) {
                    HomeLiveExtraModel data = (HomeLiveExtraModel) event.getData();
                    // getTabId() must be non-null, because equals is called on it.
                    if (data.getTabId().equals(categoryModel.cateId)) {
                        extra = ((HomeLiveExtraModel) event.getData()).getExtra();
                        listPageIndex = 1;
                        // The extra is both sent now and kept in the field, so later load-more
                        // pages reuse it until a refresh clears it.
                        requestLiveList(true, extra);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
