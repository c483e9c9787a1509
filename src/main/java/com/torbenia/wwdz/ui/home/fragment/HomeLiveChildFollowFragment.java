/*
 * Shows one live-stream category tab as a two-column list. It pages the list from the home follow
 * live-list service and can filter by a second-level category picked in the header layout.
 * initArguments reads the arguments and initView builds the list and header. The first load waits
 * until the view exists and the tab is visible, and checkLazyLoad runs it at most once per view.
 * Refreshes, load-more callbacks, header clicks and bus events all end in requestLiveList, which
 * pages with the base class's listPageIndex. On the "-1" tab, once that list runs out or a
 * load-more fails, paging switches to loadFollowPage with its own pageIndex, and useFollowPaging
 * sends later load-more calls there until the next successful refresh.
 */
package com.torbenia.wwdz.ui.home.fragment;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowFragmentNew;
import com.torbenia.wwdz.ui.home.fragment.follow.view.OnIndexChangedListener;
import com.torbenia.wwdz.ui.home.model.HomeLiveExtraModel;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.view.LiveSecondCategoryLayout;
import com.torbenia.wwdz.ui.live.adapter.LiveListNewAdapter;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.DoPushModelWrap;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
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

public class HomeLiveChildFollowFragment extends BaseListFragment {

    /**
     * Tab category id copied from the "model" argument; "-1" enables login checks and the
     * follow-paging fallback, and "-2" suppresses loadFirstPage.
     */
    private String cateId;
    /**
     * Extra request value set by event 20001 and cleared by refresh events; load-more requests on
     * the main list resend it.
     */
    private String extra;

    private LiveListNewAdapter adapter;
    private LiveHeadCategoryModel categoryModel;
    /**
     * Running sum of vertical scroll deltas while the fragment is enabled; scrollToTop resets it
     * to 0.
     */
    private int scrollOffset;
    /**
     * 是否是首页调起
     */
    private boolean fromMain;
    @BindView(2131298804)
    LiveSecondCategoryLayout secondCategoryLayout;
    /**
     * 是否去掉列表的marginTop
     */
    private boolean noMarginTop = false;
    /**
     * 是否是从关注流过来tab
     */
    private boolean fromFollow;
    /**
     * Receives scrollOffset on every counted scroll when it is non-null.
     */
    private OnIndexChangedListener scrollListener;
    /**
     * True while load-more should go to loadFollowPage instead of requestLiveList; a successful
     * refresh of the main list clears it.
     */
    private boolean useFollowPaging;
    protected boolean loadStarted; // 已经开始加载了
    protected boolean viewReady; // initView已执行
    protected boolean lazyLoaded2; //真的执行了load
    /**
     * Set at the end of initView and cleared in onDestroyView, so checkLazyLoad only loads once a
     * view exists.
     */
    private boolean viewInitialized;
    /**
     * Page counter used only by loadFollowPage; the main list pages with the base class's
     * listPageIndex.
     */
    private int pageIndex = 1;
    /**
     * Last category id taken from the header layout, sent to the adapter with the page index after
     * a successful main-list load.
     */
    private String categoryId = "";
    private String secondCategoryId = "";

    /**
     * Shared decoration instance, added in initView and removed in onDestroyView so that a
     * recreated view starts without it.
     */
    private final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Span index 0 is the left column and 1 the right one; a view spanning both columns
            // gets index 0.
            int position = ((GridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex();
            int spanCount = ((GridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanSize();
            // With two spans, the left column gets 10dp of left inset and the right column 10dp of
            // right inset, so only the outer edges are padded and the gap between columns stays 0.
            int left = position == 0 ? ScreenUtils2.dp2px(14-4) : 0;
            int right = position == 1 ? ScreenUtils2.dp2px(14-4) : 0;
            int top = 0;
            outRect.set(left, top, right, 0);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        }
    };

    public HomeLiveChildFollowFragment() {
        ViewUtil.init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments must be read first, because categoryModel, fromMain, noMarginTop and
        // fromFollow are used below and inside initRecyclerView.
        initArguments();
        // Passes isRefresh false, so initRecyclerView does not register this fragment as the
        // refresh listener.
        initRecyclerView(getRootView(), false,
            RecyclerViewEnum.GRID.getType(), 2);

        adapter = new LiveListNewAdapter(getContext(),this);
        recyclerView.setAdapter(adapter);

        recyclerView.setHasFixedSize(true);
        adapter.setNoMore(R.layout.view_nomore_comment);
        adapter.setMoreView(R.layout.view_moreview_comment);
        adapter.setPageType(-2000);

        // A dedicated pool keeps up to 20 recycled holders for each of view types 1002 and 1006.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(1002,20);
        recycledViewPool.setMaxRecycledViews(1006,20);
        recyclerView.getRecyclerView().setRecycledViewPool(recycledViewPool);

        recyclerView.setClipToPadding(false);
        // An 8dp top padding with clipToPadding off lets items scroll under the padding instead of
        // being clipped by it.
        recyclerView.setRecyclerPadding(
            0,ScreenUtils2.dp2px(8),0,0
        );
        recyclerView.addItemDecoration(itemDecoration);

        // Builds the "cur" extra for the adapter: the tab title, plus the name of the selected
        // second-level category when the selection index is inside the list and the name is
        // non-empty.
        List<String> tas = new ArrayList<>();
        tas.add(categoryModel.getTitle());
        if (categoryModel.categoryVOList != null && !categoryModel.categoryVOList.isEmpty()) {
            int index = secondCategoryLayout.getCurSelectPosition();
            if (index > -1 && index < categoryModel.categoryVOList.size()) {
                String second = categoryModel.categoryVOList.get(index).getCategoryName();
                if (!TextUtils.isEmpty(second)) {
                    tas.add(second);
                }
            }
        }
        adapter.addExtraMap("cur", tas.toArray());
        // When opened from the main page, the refresh spinner is pushed down to start at 67dp and
        // end at 107dp.
        if (fromMain) {
            recyclerView.getSwipeToRefresh().setProgressViewOffset(false,
                ScreenUtils2.dp2px(67), ScreenUtils2.dp2px(107));
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolls that happen while isFragmentEnable() is true are added, so the
                // offset can differ from the real list position.
                if (isFragmentEnable()){
                    scrollOffset +=dy;
                    if (scrollListener!=null){
                        scrollListener.onIndexChanged(scrollOffset);
                    }
                }
            }
        });

        // The adapter type starts as the tab id; a second-level category click can replace it.
        adapter.setType(cateId);
        adapter.setChildCategory(false);
        secondCategoryLayout.setData(categoryModel);
        secondCategoryLayout.setCategoryClickListener(new LiveSecondCategoryLayout.CategoryClickListener() {
            @Override
            public void onCategoryClick(int position, LiveHeadCategoryModel.CategoryVO categoryVO) {
                // A non-empty selected second-level id other than "-1" makes the adapter use that
                // id as a child category; otherwise the adapter falls back to the tab id. Either
                // way the list is refreshed from page 1.
                if (!TextUtils.isEmpty(secondCategoryLayout.getSelectSecondCid()) && !"-1".equals(secondCategoryLayout.getSelectSecondCid())) {
                    adapter.setType(secondCategoryLayout.getSelectSecondCid());
                    adapter.setChildCategory(true);
                }  else {
                    adapter.setType(cateId);
                    adapter.setChildCategory(false);
                }
                onRefresh();
            }
        });
        // Both flags are set before checkLazyLoad, which needs viewInitialized, and tryLoadData,
        // which needs viewReady.
        viewReady = true;
        viewInitialized = true;
        checkLazyLoad();

    }

    /**
     * Returns true and shows the empty text whenever emptyView exists; requestLiveList uses that
     * result to tell whether a refresh with no data was shown as empty.
     */
    private boolean showEmptyState() {
        if (emptyView != null) {
            emptyView.showEmpty(R.string.session_empty);
            return true;
        } else if (emptyView != null) {
            emptyView.showContent();
        }
        return false;

    }

    private void tryLoadData() {
        // Runs only once per view lifecycle (loadStarted), only after initView (viewReady), and
        // only while the tab is visible.
        if (!loadStarted && viewReady && getUserVisibleHint()) {
            if (!loadStarted) {
                loadStarted = true;
                // The "-1" tab needs a logged-in account; without one it shows an error state
                // instead of loading.
                if ("-1".equals(cateId)) {
                    //表示关注流
                    if (AccountUtil.isLogin()) {
                        emptyView.showLoading();
                        List<LiveHeadCategoryModel.CategoryVO> categoryVOS = categoryModel.categoryVOList;
                        // When second-level categories exist, the first one is selected instead of
                        // calling loadFirstPage directly; without them the first page is loaded
                        // here.
                        if (null != categoryVOS && categoryVOS.size() > 0) {
                            secondCategoryLayout.setSelect(0);
                        } else {
                            loadFirstPage();
                        }
                    } else {
                        emptyView.showError("", true);
                    }
                } else {
                    emptyView.showLoading();
                    List<LiveHeadCategoryModel.CategoryVO> categoryVOS = categoryModel.categoryVOList;
                    if (null != categoryVOS && categoryVOS.size() > 0) {
                        secondCategoryLayout.setSelect(0);
                    } else {
                        loadFirstPage();
                    }
                }
            }

        }
    }

    private void loadFirstPage() {
        // The "-2" tab never loads through this path.
        if ("-2".equals(cateId)) return;
        loadPage(true);
    }

    /**
     * Pages the follow fallback list. A refresh restarts at page 1; otherwise the page is advanced
     * before the request. For example, page 3 becomes 4, and if that request fails onFailure moves
     * it back to 3 so the next try asks for 4 again.
     */
    private void loadFollowPage(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 20);
        // The request carries a new category model with cateId "-7" instead of the tab's own
        // categoryModel field, which this local hides.
        LiveHeadCategoryModel categoryModel = new LiveHeadCategoryModel();
        categoryModel.setCateId("-7");
        map.put("pageResDetailVO", categoryModel);
        WwdzNet.getInstance().createService(LiveService.class)
                .getHomeFollowLiveList(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModelWrap>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModelWrap> response) {
                        if (!isRefresh) {
                            pageIndex -= 1;
                        }
                        adapter.stopMore();
                        resetLoadMore(false);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DoPushModelWrap> response) {
                        // Drops results that arrive after the fragment is no longer enabled.
                        if (!isFragmentEnable()) {
                            return;
                        }
                        if (response.getCode() == 1001) {
                            showContent();
                            // The adapter receives the page number that produced this batch.
                            adapter.setGussLikeIndex(String.valueOf(pageIndex));
                            if (response.getData() != null) {
                                setPreloadCount(response.getData().getPageSize());
                            }
                            if (response.getData() != null
                                    && response.getData().getDataList() != null
                                    && !response.getData().getDataList().isEmpty()) {
                                //成功处理
                                if (isRefresh) {
                                    DoPushModel placeholder = new DoPushModel();
                                    placeholder.updateParentOrRoomcid(false, -1001);
                                    response.getData().getDataList().add(0, placeholder);
                                }
                                adapter.addAll(response.getData().getDataList());
                                resetLoadingState();
                            } else {
                                // An empty or missing batch ends paging: the footer stops and
                                // load-more is turned off.
                                adapter.stopMore();
                                resetLoadMore(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void loadPage(boolean isRefresh) {
        requestLiveList(isRefresh,null);
    }



    /**
     * Loads one page of the main list, using the base class's listPageIndex. The second-level id
     * is sent only when the header has categories, and extra only when it is non-empty. categoryId
     * and secondCategoryId are stored here so that onSuccess can pass them to the adapter.
     */
    private void requestLiveList(boolean isRefresh,String extra) {

        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", listPageIndex);
        map.put("pageSize", 20);
        if (secondCategoryLayout!=null && secondCategoryLayout.getCategoryCount()>0) {
            secondCategoryId = secondCategoryLayout.getSelectSecondCid();
            map.put("secondCateId", secondCategoryId);
        }
        if (!TextUtils.isEmpty(extra)) {
           map.put("extra",extra);
        }
        if (secondCategoryLayout!=null) {
            categoryId = secondCategoryLayout.getCateId();
        }
        map.put("pageResDetailVO",categoryModel);

        WwdzNet.getInstance().createService(LiveService.class)
                .getHomeFollowLiveList(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModelWrap>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DoPushModelWrap> response) {
                        // A failed refresh turns off load-more, tells the parent follow fragment
                        // (which also collapses its header) and shows the error message.
                        if (isRefresh) {
                            // 下拉刷新失败
                            resetLoadMore(false);
                            updateParentFollowState(false);
                            showResponseMessage(response);
                        } else {
                            // A failed load-more with items already shown keeps those items. The
                            // "-1" tab then switches to follow paging from page 1, while other
                            // tabs stop loading more. With no items, the error message is shown
                            // instead.
                            if (adapter.getRealCount()>0) {
                                adapter.stopMore();
                                if ("-1".equals(cateId)) {
                                    resetLoadingState();
                                    loadFollowPage(true);
                                    useFollowPaging = true;
                                } else {
                                    resetLoadMore(false);
                                }
                            } else {
                                resetLoadMore(false);
                                showResponseMessage(response);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DoPushModelWrap> response) {
                        if (!isFragmentEnable()) {
                            return;
                        }
                        if (response.getCode() == 1001) {
                            showContent();
                            adapter.setRoomCateIds(categoryId,secondCategoryId,""+listPageIndex);
                            adapter.setPageSize(listPageSize);
                            boolean showMax = false;
                            // A successful refresh turns load-more back on, clears the adapter and
                            // leaves follow paging, so the new page replaces the old list.
                            if (isRefresh) {
                                //下拉刷新来处理footer
                                resetLoadMore(true);
                                updateParentFollowState(true);
                                useFollowPaging = false;
                                adapter.clear();
                            }
                            if (response.getData() != null) {
                                setPreloadCount(response.getData().getPageSize());
                                if (ValueUtils.isNotEmptyCollection(response.getData().getDataList())) {
                                    // The first page resource, if any, goes to the adapter
                                    // together with the batch.
                                    List<RecommendHeadItemModel> recommendHeadItemModelList = response.getData().getPageResourceVOS();
                                    RecommendHeadItemModel recommendHeadItemModel = (recommendHeadItemModelList == null || recommendHeadItemModelList.size() <=0) ? null: recommendHeadItemModelList.get(0);
                                    adapter.addAll(response.getData().getDataList(),recommendHeadItemModel);
                                    // The list counts as exhausted when the server total equals
                                    // the adapter's real count; for example, a total of 20 after
                                    // one page of 20 items.
                                    showMax = response.getData().getTotal() == adapter.getRealCount();
                                } else {
                                    showMax = true;
                                }
                            } else {
                                // No data on a refresh shows the empty state and does not count as
                                // exhausted, so the follow fallback is not started. Without data
                                // on a load-more, the list counts as exhausted.
                                if (isRefresh && showEmptyState()) {
                                    //抛空
                                    showMax = false;
                                } else {
                                    showMax = true;
                                }
                            }
                            resetLoadingState();
                            if (showMax) {
                                // When the list runs out, the "-1" tab starts follow paging once
                                // (the flag stops a second start), while other tabs stop the
                                // footer and turn off load-more.
                                if ("-1".equals(cateId)) {
                                    if (!useFollowPaging) {
                                        loadFollowPage(true);
                                        useFollowPaging = true;
                                    }
                                } else {
                                    if (adapter != null) {
                                        adapter.stopMore();
                                        resetLoadMore(false);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void checkLazyLoad() {
        // Loads at most once per view: it needs the tab to be visible and the view to be built.
        // setUserVisibleHint and initView both call this, so whichever runs last starts the load.
        if (getUserVisibleHint() && viewInitialized && !lazyLoaded2) {
            lazyLoad();
            lazyLoaded2 = true;
        } else if (lazyLoaded2) {
            onAlreadyLoaded();
        }
    }

    private void onAlreadyLoaded() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_livechild_layout;
    }

    /**
     * 创建携带分类参数的实例
     */
    public static WeakReference<HomeLiveChildFollowFragment> newInstance(LiveHeadCategoryModel categoryModel,int defaultType) {
        HomeLiveChildFollowFragment fragment = new HomeLiveChildFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", categoryModel);
        bundle.putInt("defaultTabType", defaultType);
        bundle.putBoolean("noMarginTop", false);
        bundle.putBoolean("isFromFollow", true);
        fragment.setArguments(bundle);
        return new WeakReference<>(fragment);
    }

    private void lazyLoad() {
        tryLoadData();
    }

    private void initArguments(){
        Bundle arguments = getArguments();
        if (arguments==null){
            return;
        }
        // The "model" argument must be present; cateId and the tracking values are read from it
        // without a null check.
        categoryModel = (LiveHeadCategoryModel) arguments.getSerializable("model");
        fromMain = arguments.getBoolean("fromMain");
        // Calling this again, as setUserVisibleHint does, simply overwrites the fields with the
        // same argument values.
        noMarginTop = arguments.getBoolean("noMarginTop");
        fromFollow = arguments.getBoolean("isFromFollow");
        cateId = categoryModel.cateId;

        trackParams.put("cateId", cateId);
        trackParams.put("title", categoryModel.title);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void updateParentFollowState(boolean isSuccess) {
        // Does nothing unless the parent is HomeFollowFragmentNew; a failed refresh also collapses
        // the parent's header.
        if ( getParentFragment() instanceof HomeFollowFragmentNew) {
            ((HomeFollowFragmentNew)getParentFragment()).notifyRefreshLayout();
            if (!isSuccess){
                ((HomeFollowFragmentNew)getParentFragment()).collapseHeader();
            }
        }
    }

    /**
     * Without a non-empty message a default text is shown. A not-logged-in "-1" tab uses the
     * two-argument showError form.
     */
    private void showResponseMessage(WwdzNetResponse<DoPushModelWrap> response){
        String message = response!=null && ValueUtils.isNotEmptyText(response.getMessage())
                ? response.getMessage() : "网络异常，请稍后重试";
        if (!AccountUtil.isLogin() && "-1".equals(cateId)) {
            emptyView.showError(message, true);
        } else {
            emptyView.showError(message);
        }
    }

    /**
     * Wired to the empty view's reload button, so a retry always starts again from the first page.
     */
    private void reloadData() {
        loadFirstPage();
        emptyView.showLoading();
    }

    @Override
    public void onBecomeVisible() {
        // Scrolls to the top and reloads, unless ClickFilter.isFastClick() reports a fast repeat.
        if (!ClickFilter.isFastClick()){
            scrollToTop(true);
        }
    }

    /**
     * Jumps to position 0 and zeroes the tracked offset. A reload from page 1 is started only when
     * requested and when the swipe refresh is not already running.
     */
    public void scrollToTop(boolean needRefresh) {
        if(recyclerView!=null && recyclerView.getRecyclerView()!=null){
            recyclerView.getRecyclerView().scrollToPosition(0);
            scrollOffset = 0;
            if (needRefresh && !recyclerView.getSwipeToRefresh().isRefreshing()) {
                listPageIndex = 1;
                loadFirstPage();
            }
        }
    }

    @Override
    public String getPageTitle() {
        // Reads the title from the arguments directly, so it works even before initArguments has
        // run.
        if (getArguments() == null) {
            return super.getPageTitle();
        }

        LiveHeadCategoryModel categoryModel = (LiveHeadCategoryModel) getArguments().getSerializable("model");
        return categoryModel != null
                ? categoryModel.getTitle() : super.getPageTitle();
    }

    @Override
    public void initRecyclerView(View view, boolean isRefresh, int type, int spanCount) {
        recyclerView = view.findViewById(R.id.contentList);

        // Layout type 1 gives a grid, 2 a linear list, and any other value a vertical staggered
        // grid with spanCount columns.
        RecyclerView.LayoutManager layoutManager = null;
        if (type == 1) {
            layoutManager = new GridLayoutManager(getContext(), spanCount);
            recyclerView.setLayoutManager(layoutManager);
        } else if (type == 2) {
            layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }

        recyclerView.setRefreshingColorResources(com.mobile.auth.R.color.colorAccent);
        if (isRefresh) {
            recyclerView.setRefreshListener(this);
        }
        emptyView = view.findViewById(R.id.emptyView);
        if (emptyView != null) {
            emptyView.setReloadClickListener(() -> reloadData());
        }
        // A -8dp top margin offsets the 8dp list padding that initView adds.
        if (noMarginTop){
            ((RelativeLayout.LayoutParams)recyclerView.getLayoutParams()).setMargins(0,ViewUtil.dpToPx(-8),0,0);
            recyclerView.requestLayout();
        }

        // Tabs from the follow flow attach the parent HomeFollowFragmentNew's float view. Other
        // tabs look up anchorFloatView in the parent's view hierarchy, which requires that the
        // parent's view exists.
        if (fromFollow) {
            if(getParentFragment()!=null && getParentFragment() instanceof HomeFollowFragmentNew){
                UserAnchorFloatView floatView = ((HomeFollowFragmentNew)getParentFragment()).getFloatView();
                if(floatView!=null){
                    floatView.attachToRecyclerView(recyclerView.getRecyclerView());
                }
            }
        } else {
            if(getParentFragment()!=null){
                UserAnchorFloatView floatView = (UserAnchorFloatView)getParentFragment().getView().findViewById(R.id.anchorFloatView);
                if(floatView!=null){
                    floatView.attachToRecyclerView(recyclerView.getRecyclerView());
                }
            }
        }

        // Preloaded load-more continues whichever source is active: the follow fallback or the
        // main list with the current extra.
        openPreLoadMore(recyclerView.getRecyclerView(), new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (useFollowPaging) {
                    loadFollowPage(false);
                } else {
                    requestLiveList(false,extra);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the shared decoration and clears the load flags, so that the next view adds the
        // decoration again and loads again.
        recyclerView.removeItemDecoration(itemDecoration);
        loadStarted = false;
        lazyLoaded2 = false;
        viewInitialized = false;
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Skipped while a load-more is already running, so that no page is requested twice.
        if(isLoadingMore) {
            return;
        }

        if (useFollowPaging) {
            loadFollowPage(false);
        } else {
            requestLiveList(false,extra);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh drops any extra set by event 20001 and restarts the main list at page
        // 1.
        extra = "";
        listPageIndex = 1;
        loadFirstPage();
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        int msgCode = event.getCode();
        switch (msgCode){
            case 5005: {
                // Reloads only when visible, and never on the "-1" tab.
                if(isVisible() &&!"-1".equals(cateId)){
                    extra = "";
                    listPageIndex = 1;
                    loadFirstPage();
                }
                break;
            }
            case 20001: {
                if(event.getData()!=null && event.getData() instanceof  HomeLiveExtraModel){
                    // Only the tab whose cateId matches the event's tab id reacts. The new extra
                    // is kept for later load-more calls, and the list is refreshed with it from
                    // page 1.
                    if( ((HomeLiveExtraModel) event.getData()).getTabId().equals(categoryModel.cateId)){
                        extra = ((HomeLiveExtraModel) event.getData()).getExtra();
                        listPageIndex = 1;
                        requestLiveList(true,extra);
                    }
                }
                break;
            }
            case 2016: {
                // Reloads only the "-1" tab, whether or not it is visible, and keeps the current
                // extra.
                if ("-1".equals(cateId)) {
                    listPageIndex = 1;
                    loadFirstPage();
                }
                break;
            }
            case 5001: {
                if (isVisible()) {
                    extra = "";
                    listPageIndex = 1;
                    loadFirstPage();
                }
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Arguments are read before visibility changes, so cateId and categoryModel are set even
        // when this runs before initView.
        initArguments();
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            checkLazyLoad();
        }
    }
}
