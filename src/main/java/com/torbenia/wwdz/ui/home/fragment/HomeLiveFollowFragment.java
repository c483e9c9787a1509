/*
 * Shows a two-column grid of live streams for a follow tab, with a banner header, a back-to-top
 * button and a first load deferred until the fragment is visible. Arguments fill the category
 * fields. initView then builds the list and calls tryLazyLoad2, which loads once when the view is
 * ready and the fragment is visible. reloadData2 fetches banners and the first list page, and
 * onMoreShow loads further pages. For category "-1", once the category list ends, or a load-more
 * fails with items already shown, paging switches to loadFollowPage. loadFollowPage requests the
 * fixed "-7" category, and followPaging then routes later load-more calls there. Vertical scroll
 * distance is summed in scrollOffset and shared with the top button and two optional listeners,
 * while event-bus codes trigger reloads or filtered loads.
 */
package com.torbenia.wwdz.ui.home.fragment;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.account.activity.LoginActivity;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowFragmentNew;
import com.torbenia.wwdz.ui.home.fragment.follow.view.OnIndexChangedListener;
import com.torbenia.wwdz.ui.home.fragment.follow.view.OnToggleListener;
import com.torbenia.wwdz.ui.home.model.HomeLiveExtraModel;
import com.torbenia.wwdz.ui.home.model.LiveBannerBean;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.live.adapter.LiveListNewAdapter;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.DoPushModelWrap;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.view.LiveTopBannerView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeLiveFollowFragment extends BaseListFragment {
    private String categoryId;//二级分类id
    private LiveHeadCategoryModel categoryModel; //二级分类
    private boolean fromMain; // 是否是直播页的代码，主要用来改变刷新区域
    private boolean fromFollow; // 来自关注页
    private boolean noMarginTop = false;//列表是否需要存在负数margin
    private String cateIdFilter = "";//用于标记二级分类
    private LiveListNewAdapter adapter; // 直播列表adapter
    /**
     * Set true only when a follow page returns items; a successful refresh of the category list
     * sets it back to false, so onMoreShow returns to loadLiveList.
     */
    private boolean followPaging;//关注的直播结束，切换到推荐分页
    private String extraFilter;//用于过滤二级分类内，同类型下的直播
    private static final String KEY_MODEL = "model";
    private static final String KEY_FROM_MAIN = "fromMain";
    private static final String KEY_MARGIN_TOP = "noMarginTop";
    private static final String KEY_FROM_FOLLOW = "isFromFollow";

    private OnToggleListener scrollThresholdListener; //滑动距离是否超过回到顶部阈值的回调
    /**
     * Twice getScreenWidth(); for example, a width of 1080 gives a threshold of 2160, so the top
     * button appears once the summed scroll distance reaches 2160 in either direction.
     */
    private final int scrollThreshold = ViewUtil.getScreenWidth() * 2;
    /**
     * Running sum of the dy values passed to onScrolled; only scrollToTop resets it to 0.
     */
    private int scrollOffset = 0;
    private OnIndexChangedListener scrollOffsetListener; // 用于滑动过程中把 滑动距离 回调传递
    /**
     * Shown or hidden only by updateScrollTopButton; tapping it goes through onClick to
     * scrollToTop(false), which does not reload.
     */
    @BindView(2131298155)
    ImageView ivHomeTop;//回到顶部的按钮
    private LiveTopBannerView bannerView;

    /**
     * The caller gets only a WeakReference, so it must keep its own strong reference (for example
     * by adding the fragment to a FragmentManager) before the fragment can be cleared. fromFollow
     * is set true and noMarginTop false, while fromMain is never put, so readArguments reads false
     * for it.
     */
    public static WeakReference<HomeLiveFollowFragment> newInstance(LiveHeadCategoryModel model) {
        HomeLiveFollowFragment fragment = new HomeLiveFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_MODEL, model);
        bundle.putBoolean(KEY_MARGIN_TOP, false);
        bundle.putBoolean(KEY_FROM_FOLLOW, true);
        fragment.setArguments(bundle);
        return new WeakReference<>(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_live_child;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Must run before initRecyclerView, which reads noMarginTop and fromFollow to pick the
        // margin and the float view to attach.
        readArguments();
        initRecyclerView(getRootView(), true, RecyclerViewEnum.GRID.getType(), 2);
        adapter = new LiveListNewAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        adapter.setPageType(-2000);
        // A dedicated pool keeps up to 20 idle views for each of view types 1002 and 1006, instead
        // of RecyclerView's default of 5 per type.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(1002, 20);
        recycledViewPool.setMaxRecycledViews(1006, 20);
        recyclerView.getRecyclerView().setRecycledViewPool(recycledViewPool);
        recyclerView.addItemDecoration(itemDecoration);
        if (fromMain) {
            // Only when fromMain is set: the refresh spinner starts at 67dp and ends at 107dp, so
            // it clears content drawn over the top of the list.
            recyclerView.getSwipeToRefresh().setProgressViewOffset(false, ScreenUtils2.dp2px(67), ScreenUtils2.dp2px(107));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the fragment is not enabled, scroll events are ignored and the sum is not
                // updated.
                if (!isFragmentEnable()) return;

                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the net distance from where counting began.
                scrollOffset += dy;
                updateScrollTopButton();
                if (scrollThresholdListener != null) {
                    // Reports whether the absolute distance has crossed the threshold, using the
                    // same test as the top button.
                    scrollThresholdListener.onToggle(Math.abs(scrollOffset) >= scrollThreshold);
                }

                if (scrollOffsetListener != null) {
                    scrollOffsetListener.onIndexChanged(scrollOffset);
                }
            }
        });
        adapter.setType(categoryId);
        adapter.setChildCategory(false);
        // Both flags are set only now that the adapter exists. If the fragment is already visible,
        // tryLazyLoad2 loads immediately; otherwise a later setUserVisibleHint(true) starts the
        // load.
        readyForLoad = true;
        viewReady = true;
        tryLazyLoad2();
    }

    @Override
    public void initRecyclerView(View view, boolean isNeedRefresh, int layoutManagerType, int spanCount) {
        recyclerView = view.findViewById(R.id.recyclerView);
        if (layoutManagerType == 1) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else if (layoutManagerType == 2) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        }
        recyclerView.setRefreshingColorResources(com.mobile.auth.R.color.colorAccent);
        if (isNeedRefresh) {
            recyclerView.setRefreshListener(this);
        }
        emptyView = view.findViewById(R.id.v_empty);
        if (emptyView != null) {
            emptyView.setReloadClickListener(this::reloadData);
        }
        if (noMarginTop) {
            ((RelativeLayout.LayoutParams) recyclerView.getLayoutParams()).setMargins(0, ViewUtil.dpToPx(-10), 0, 0);
            recyclerView.requestLayout();
        }
        // From the follow page, the float view comes from a HomeFollowFragmentNew parent.
        // Otherwise it is looked up by id in the parent fragment's view, and in both cases it
        // follows this list's scrolling.
        if (fromFollow) {
            if (getParentFragment() != null && getParentFragment() instanceof HomeFollowFragmentNew) {
                UserAnchorFloatView userAnchorFloatView = ((HomeFollowFragmentNew) getParentFragment()).getFloatView();
                if (userAnchorFloatView != null) {
                    userAnchorFloatView.attachToRecyclerView(recyclerView.getRecyclerView());
                }
            }
        } else {
            if (getParentFragment() != null) {
                UserAnchorFloatView userAnchorFloatView = getParentFragment().getView().findViewById(R.id.float_user_anchor_view);
                if (userAnchorFloatView != null) {
                    userAnchorFloatView.attachToRecyclerView(recyclerView.getRecyclerView());
                }
            }
        }
    }

    @OnClick(2131298155)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_home_top) {
            scrollToTop(false);
        }
    }

    /**
     * Runs from initView and from every setUserVisibleHint call, so fields and trackParams are
     * rewritten each time. When arguments exist they must contain a non-null model, because its
     * cateId and title are read directly.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        categoryModel = (LiveHeadCategoryModel) args.getSerializable(KEY_MODEL);
        args.getInt("position");
        fromMain = args.getBoolean(KEY_FROM_MAIN);
        noMarginTop = args.getBoolean(KEY_MARGIN_TOP);
        fromFollow = args.getBoolean(KEY_FROM_FOLLOW);
        // categoryId "-1" turns on the fallback to follow paging and decides which event codes
        // reload this fragment.
        categoryId = categoryModel.cateId;
        cateIdFilter = categoryModel.cateId;
        trackParams.put("cateId", categoryModel.cateId);
        trackParams.put("title", categoryModel.title);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case 5005:
                if (isVisible() && !"-1".equals(categoryId)) {
                    extraFilter = "";
                    listPageIndex = 1;
                    reloadData2();
                }
                break;
            case 2016:
                if ("-1".equals(categoryId)) {
                    listPageIndex = 1;
                    reloadData2();
                }
                break;
            case 20001:
                if (msg.getData() != null && msg.getData() instanceof HomeLiveExtraModel) {
                    if (((HomeLiveExtraModel) msg.getData()).getTabId().equals(categoryModel.cateId)) {
                        extraFilter = ((HomeLiveExtraModel) msg.getData()).getExtra();
                        listPageIndex = 1;
                        // Reloads page 1 of the filtered list only; banners are not fetched again.
                        loadLiveList(true, extraFilter);
                    }
                }
                break;
            case 5001:
                if (isVisible()) {
                    extraFilter = "";
                    listPageIndex = 1;
                    reloadData2();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        if (followPaging) {
            loadFollowPage(false);
        } else {
            loadLiveList(false, extraFilter);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        //重置二级分类 extra filter
        extraFilter = "";
        listPageIndex = 1;
        reloadData2();
    }


    @Override
    public String getPageTitle() {
        return "关注";
    }

    /**
     * Set once the first load starts, so repeated visibility changes do not trigger it again;
     * onDestroyView clears it, together with shown and viewReady, so a recreated view loads
     * afresh.
     */
    protected boolean dataRequested = false;
    protected boolean readyForLoad = false;
    private boolean disabled = false;//是否已废弃，禁止加载
    protected boolean shown = false;

    /**
     * Kept apart from listPageIndex so that follow paging restarts at 1 without disturbing the
     * category paging.
     */
    private int pageIndex = 1;//关注拉取分页的index。
    private boolean viewReady = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // itemDecoration is a single field instance, so it is removed here and added again by the
        // next initView, rather than being stacked twice on the list.
        recyclerView.removeItemDecoration(itemDecoration);
        dataRequested = false;
        shown = false;
        viewReady = false;
    }

    private void tryLazyLoad2() {
        if (disabled) return;
        // Loads only while visible and after initView; once shown, later calls made while it is
        // still visible or hidden reach onHidden instead.
        if (getUserVisibleHint() && viewReady && !shown) {
            lazyLoad();
            shown = true;
        } else if (shown) {
            onHidden();
        }
    }

    // 对用户不可见
    private void onHidden() {
    }

    private void lazyLoad() {
        lazyLoadIfReady();
    }

    private void lazyLoadIfReady() {
        if (dataRequested) return;
        if (readyForLoad && getUserVisibleHint()) {
            if (dataRequested) return;
            dataRequested = true;
            // A logged-out user never triggers a request; the empty view shows the login prompt
            // instead, and dataRequested stays true until the view is destroyed.
            if (AccountUtil.isLogin()) {
                emptyView.showLoading();
                reloadData2();
            } else {
                emptyView.showError("您还没有登录，请先登录", true);
            }
        }
    }

    /**
     * Banners and the first list page are requested independently, so their callbacks may arrive
     * in either order. listPageIndex is left as it is, so callers set it to 1 first.
     */
    private void reloadData2() {
        loadBanners();
        requestLiveList(true);
    }

    /**
     * A failed request is ignored, and a payload that does not fit the cast is caught, so the
     * existing banner stays unchanged in both cases.
     */
    private void loadBanners() {
        Map<String, Object> params = new HashMap<>();
        LiveNetEngine.fetchBannerList(getContext(), params, (success, data) -> {
            if (success) {
                try {
                    List<LiveBannerBean> bannerBeanList = (List<LiveBannerBean>) data;
                    setBanners(bannerBeanList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadFollowPage(boolean isRefresh) {
        // A refresh resets the page to 1; otherwise the page is increased before the request, so
        // the first load-more after a refresh asks for page 2.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);//往后固定20
        LiveHeadCategoryModel model = new LiveHeadCategoryModel();
        model.setCateId("-7");
        params.put("pageResDetailVO", model);

        WwdzNet.getInstance().createService(LiveService.class)
                .getHomeFollowLiveList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModelWrap>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoPushModelWrap> obj) {
                        adapter.stopMore();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DoPushModelWrap> obj) {
                        if (!isFragmentEnable()) {
                            return;
                        }
                        // Only code 1001 updates the list; any other code leaves both the list and
                        // its load-more state unchanged.
                        if (obj.getCode() == 1001) {
                            showContent();
                            adapter.setGussLikeIndex(String.valueOf(pageIndex));
                            // An empty follow page stops load-more and leaves followPaging
                            // unchanged.
                            if (obj.getData() == null || obj.getData().getDataList() == null || obj.getData().getDataList().isEmpty()) {
                                adapter.stopMore();
                            } else {
                                followPaging = true;
                                // 分页之后的数据强制拼接上分隔数据
                                if (isRefresh) {
                                    DoPushModel model = new DoPushModel();
                                    model.updateParentOrRoomcid(false, -1001);
                                    obj.getData().getDataList().add(0, model);
                                }
                                adapter.addAll(obj.getData().getDataList());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * 请求直播列表
     *
     * @param isRefresh 是否是刷新
     */
    private void requestLiveList(boolean isRefresh) {
        loadLiveList(isRefresh, null);
    }

    /**
     * Requests page listPageIndex with 20 items for categoryModel; extra is sent only when
     * non-empty, so null and "" both mean no filter.
     */
    private void loadLiveList(boolean isRefresh, String extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", listPageIndex);
        params.put("pageSize", 20);
        if (!TextUtils.isEmpty(extra)) {
            params.put("extra", extra);
        }

        params.put("pageResDetailVO", categoryModel);
        WwdzNet.getInstance().createService(LiveService.class)
                .getHomeFollowLiveList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<DoPushModelWrap>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<DoPushModelWrap> obj) {
                        // A failed refresh notifies the parent and shows the error. A failed
                        // load-more with items already shown stops paging, switching to follow
                        // pages for "-1"; with no items, it shows the error.
                        if (isRefresh) {
                            toggleParentLoading(false);
                            showErrorMessage(obj);
                        } else {
                            if (adapter.getRealCount() > 0) {
                                adapter.stopMore();
                                if ("-1".equals(categoryId)) {
                                    // 改为加载关注分页列表
                                    loadFollowPage(true);
                                }
                            } else {
                                showErrorMessage(obj);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DoPushModelWrap> obj) {
                        if (!isFragmentEnable()) {
                            return;
                        }
                        if (obj.getCode() == 1001) {
                            showContent();
                            // Passes the category filter, an empty second value and the current
                            // page number as a string.
                            adapter.setRoomCateIds(cateIdFilter, "", listPageIndex + "");
                            adapter.setPageSize(listPageSize);
                            boolean loadEnd;
                            // A refresh clears old items and follow mode before the new page is
                            // added, and jumps the list back to its first position.
                            if (isRefresh) {
                                toggleParentLoading(true);
                                followPaging = false;
                                adapter.clear();
                                recyclerView.scrollToPosition(0);
                            }
                            if (obj.getData() == null) {
                                // Null data on a refresh keeps load-more open with an empty list;
                                // on a later page it ends the list.
                                loadEnd = !isRefresh;
                            } else if (!ValueUtils.isNotEmptyList(obj.getData().getDataList())) {
                                loadEnd = true;
                            } else {
                                List<RecommendHeadItemModel> pageResourceVOS = obj.getData().getPageResourceVOS();
                                // The first entry of pageResourceVOS, or null when it is missing
                                // or empty, is passed to the adapter together with the items.
                                RecommendHeadItemModel _10Model = pageResourceVOS != null && pageResourceVOS.size() > 0
                                        ? pageResourceVOS.get(0) : null;
                                adapter.addAll(obj.getData().getDataList(), _10Model);
                                // The list ends when the server total equals the items held. For
                                // example, with a total of 45, pages of 20, 20 and 5 end it; at 40
                                // items it continues.
                                loadEnd = obj.getData().getTotal() == adapter.getRealCount();
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (loadEnd) {
                                // For "-1", reaching the end of the category list starts follow
                                // paging from page 1 instead of stopping.
                                if ("-1".equals(categoryId)) {
                                    // 改为加载关注分页列表
                                    loadFollowPage(true);
                                } else {
                                    adapter.stopMore();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing unless the parent is a HomeFollowFragmentNew. The parent's refresh layout is
     * notified every time, and its header collapses only when toggle is false, as it is after a
     * failed refresh.
     */
    private void toggleParentLoading(boolean toggle) {
        if (getParentFragment() instanceof HomeFollowFragmentNew) {
            ((HomeFollowFragmentNew) getParentFragment()).notifyRefreshLayout();
            if (!toggle) {
                ((HomeFollowFragmentNew) getParentFragment()).collapseHeader();
            }
        }
    }

    private void showErrorMessage(WwdzNetResponse<DoPushModelWrap> obj) {
        // Without a non-empty message a default text is shown. A logged-out user on
        // category "-1" gets the error variant with the extra flag.
        String message = obj != null && ValueUtils.isNotEmptyText(obj.getMessage())
                ? obj.getMessage() : "网络异常，请稍后重试";
        if (!AccountUtil.isLogin() && "-1".equals(categoryId)) {
            emptyView.showError(message, true);
        } else {
            emptyView.showError(message);
        }
    }

    /**
     * 设置顶部banner
     */
    private void setBanners(List<LiveBannerBean> banners) {
        // The banner view exists only after the header's onCreateView has run. If a header has
        // been added but its view has not been built yet, this call changes nothing, and the
        // header keeps the list it was created with.
        if (bannerView != null && adapter.getHeaderCount() > 0) {
            bannerView.setTopBanner(banners);
        } else {
            if (adapter.getHeaderCount() < 1) {
                adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        bannerView = new LiveTopBannerView(getLifecycle(), getContext());
                        bannerView.setTopBanner(banners);
                        return bannerView;
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                });
            }
        }
    }

    /**
     * 非快速点击时滑动到顶部并刷新
     */
    @Override
    public void onBecomeVisible() {
        if (!ClickFilter.isFastClick()) {
            scrollToTop(true);
        }
    }


    /**
     * 更新回到顶部按钮的显示状态
     */
    private void updateScrollTopButton() {
        // Uses the absolute value, so a negative sum from scrolling up past the start counts the
        // same as scrolling down.
        if (Math.abs(scrollOffset) >= scrollThreshold) {
            ivHomeTop.setVisibility(View.VISIBLE);
        } else {
            ivHomeTop.setVisibility(View.GONE);
        }
    }

    /**
     * 滑动列表到顶部
     */
    private void scrollToTop(boolean onBecomeVisible) {
        if (recyclerView != null && recyclerView.getRecyclerView() != null) {
            recyclerView.getRecyclerView().scrollToPosition(0);
            scrollOffset = 0;
            updateScrollTopButton();
            // A reload happens only on a visibility-driven call while no pull-to-refresh is
            // already running, so the same request is not sent twice.
            if (onBecomeVisible && !recyclerView.getSwipeToRefresh().isRefreshing()) {
                listPageIndex = 1;
                reloadData2();
            }
        }
    }

    /**
     * 重新加载数据
     */
    private void reloadData() {
        // The empty view's reload button: a logged-in user reloads and sees the loading state,
        // while a logged-out user is sent to the login screen.
        if (AccountUtil.isLogin()) {
            reloadData2();
            emptyView.showLoading();
        } else {
            LoginActivity.toLogin();
        }
    }

    /**
     * Grid span 0 gets a 10dp left inset and span 1 a 10dp right inset, so the two columns have
     * outer margins; the banner header gets only an 8dp bottom gap. The cast requires a
     * GridLayoutManager, which matches the GRID type used in initView.
     */
    private final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int itemPosition = layoutParams.getSpanIndex();

            int left = 0;
            int right = 0;
            int bottom = 0;

            // Checked before the span index, because the full-width banner also reports span index
            // 0 and would otherwise get the left inset.
            if (view == bannerView) {
                bottom = ScreenUtils2.dp2px(8);
            } else {
                if (itemPosition == 0) {
                    left = ScreenUtils2.dp2px(10);
                }
                if (itemPosition == 1) {
                    right = ScreenUtils2.dp2px(10);
                }
            }
            outRect.set(left, 0, right, bottom);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Arguments are read before super and before tryLazyLoad2, since this can be called before
        // initView has run; only a true hint attempts a load.
        readArguments();
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad2();
        }
    }
}
