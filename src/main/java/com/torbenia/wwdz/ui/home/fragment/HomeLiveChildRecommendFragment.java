/*
 * Shows one home tab's live rooms in a two-column grid, paged from the live-list service, and adds
 * a top banner row and resource cards at positions the server gives. initView reads the arguments
 * and builds the grid, adapter, play manager, item decoration and scroll tracking. It then calls
 * updateCategoryState, which either selects the first second-level category or calls loadData.
 * loadData, onRefresh, onMoreShow and event messages all lead to fetchLiveList, which reads the
 * inherited listPageIndex and the current second-category selection and hands the rows to
 * roomAdapter. scrollOffset adds up scroll deltas and drives both the back-to-top button and the
 * parent's threshold listener.
 */
package com.torbenia.wwdz.ui.home.fragment;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.home.model.HomeLiveExtraModel;
import com.torbenia.wwdz.ui.home.model.LiveChannelMidModel;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;
import com.torbenia.wwdz.ui.home.view.LiveSecondCategoryLayout;
import com.torbenia.wwdz.ui.live.adapter.LiveListNewItemAdapter;
import com.torbenia.wwdz.ui.live.adapter.holder.LiveChannelTopBannerHolder;
import com.torbenia.wwdz.ui.live.manager.WwdzLiveListPlayManager;
import com.torbenia.wwdz.ui.live.model.LiveRoomListModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomResourceModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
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

public class HomeLiveChildRecommendFragment extends BaseListFragment {

    @BindView(2131298848)
    View listBgGadient;
    @BindView(2131298804)
    LiveSecondCategoryLayout secondCategoryLayout;
    @BindView(2131298155)
    ImageView ivHomeTop;
    @BindView(2131303291)
    View mViewBg;

    /**
     * When true, initView pulls the list up with a negative 10dp top margin; newInstance always
     * stores false here.
     */
    private boolean noMarginTop = false;

    // 顶部全局交互banner和活动
    private LiveChannelMidModel bannerModel;

    /**
     * Bound to the fragment lifecycle and the inner RecyclerView; updateActiveState resumes or
     * stops its playback.
     */
    private WwdzLiveListPlayManager playManager;
    private LiveListNewItemAdapter roomAdapter;
    private LiveHeadCategoryModel headCategory;
    private HomeLiveChildNewFragment.OnScrollThresholdListener scrollListener;
    /**
     * Running sum of every dy since the last scrollToTop, the only place it is reset. Past half
     * the screen width the listener gets true, and past twice the width the back-to-top button
     * shows; with a width of 1080, 600 trips the listener and 2200 shows the button.
     */
    private int scrollOffset = 0;
    private final int screenWidth = ViewUtil.getScreenWidth();
    /**
     * Sent only when non-empty; setExtra and event 20001 set it, and onRefresh clears it.
     */
    private String extra;
    /**
     * Starts as the tab id and is replaced by the layout's cateId whenever that is non-empty; it
     * reaches the adapter with each response.
     */
    private String cateId = "";
    /**
     * Updated only when the second-category layout has categories, otherwise it keeps its last
     * value.
     */
    private String secondCateId = "";
    private String tabId;
    /**
     * Holder type stamped on every room row; only page 1 can change it, so later pages keep the
     * first page's choice.
     */
    private int itemHolderType = 1004;

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.showEmpty(R.string.h_no_data);
        }
    }

    /**
     * Both branches reload as a refresh; only the "-2" tab sends the stored extra.
     */
    private void loadData() {
        if ("-2".equals(tabId)) {
            fetchLiveList(true, extra);
        } else {
            loadRoomsByRefresh(true);
        }
    }

    private void loadRoomsByRefresh(boolean refresh) {
        fetchLiveList(refresh, null);
    }

    /**
     * Page size is fixed at 20 and the page comes from the inherited listPageIndex; the category
     * fields are read from the layout at call time, so each request uses the current selection.
     */
    private void fetchLiveList(final boolean refresh, @Nullable final String extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", listPageIndex);
        params.put("pageSize", 20);
        if (!TextUtils.isEmpty(extra)) {
            params.put("extra", extra);
        }
        // 有二级目录时带上选中的二级分类
        if (secondCategoryLayout != null && secondCategoryLayout.getCategoryCount() > 0) {
            secondCateId = secondCategoryLayout.getSelectSecondCid();
            params.put("secondCateId", secondCateId);
        }
        if (secondCategoryLayout != null && !TextUtils.isEmpty(secondCategoryLayout.getCateId())) {
            cateId = secondCategoryLayout.getCateId();
        }
        // The whole head category object is sent along as a request parameter.
        params.put("pageResDetailVO", headCategory);

        WwdzNet.getInstance()
                .createService(LiveService.class)
                .getLiveList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveRoomListModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveRoomListModel> response) {
                        // The response can arrive after the view is gone, so it is dropped unless
                        // the fragment is still enabled.
                        if (!isFragmentEnable()) {
                            return;
                        }

                        emptyView.showContent();
                        roomAdapter.setRoomCateIds(cateId, secondCateId, listPageIndex + "");
                        roomAdapter.setPageSize(listPageSize);
                        LiveRoomListModel liveRoomListModel = response.getData();
                        if (liveRoomListModel != null) {
                            // Old rows are cleared before checking the new page, so an empty
                            // refresh shows the empty view with no stale rows, and returns before
                            // the launch trace is ended.
                            if (refresh) {
                                roomAdapter.clear();
                                if (ValueUtils.isEmptyCollection(liveRoomListModel.getDataList())) {
                                    showEmptyView();
                                    return;
                                }
                            }
                            // 首屏根据 layerKey 决定条目类型
                            if (listPageIndex == 1) {
                                // "A" gives 1003 and "B" gives 1004; any other key leaves the
                                // previous type, which starts at 1004.
                                if ("A".equals(liveRoomListModel.getLayerKey())) {
                                    itemHolderType = 1003;
                                } else if ("B".equals(liveRoomListModel.getLayerKey())) {
                                    itemHolderType = 1004;
                                }
                            }
                            if (liveRoomListModel.getDataList() != null) {
                                for (LiveRoomModel roomModel : liveRoomListModel.getDataList()) {
                                    roomModel.setItemHolderType(itemHolderType);
                                }
                            }
                            List<LiveRoomModel> dataList = liveRoomListModel.getDataList();
                            List<LiveRoomResourceModel> pageResourceVOList = liveRoomListModel.getPageResourceVOS();
                            // The banner goes in only on refresh and at index 0, so it appears
                            // once at the very top and needs a non-empty activity list.
                            if (refresh) {
                                // 插入首屏banner+活动
                                if (dataList != null
                                        && bannerModel != null
                                        && ValueUtils.isNotEmptyCollection(bannerModel.getLiveChannelMidActivityDetails())) {
                                    LiveRoomModel bannerRoomModel = new LiveRoomModel();
                                    bannerRoomModel.setBannerList(bannerModel.getLiveChannelMidActivityDetails());
                                    bannerRoomModel.setItemHolderType(1005);
                                    dataList.add(0, bannerRoomModel);
                                }
                            }
                            // Only the first resource group is used. Each detail's index is
                            // 1-based and is inserted in order after the banner, so the banner
                            // counts: with a banner present, index 3 lands at position 2, after
                            // the banner and one room. displayType 1 gives holder 1001, anything
                            // else 1002.
                            if (dataList != null
                                    && ValueUtils.isNotEmptyCollection(pageResourceVOList)
                                    && ValueUtils.isNotEmptyCollection(
                                    pageResourceVOList.get(0).getDetail())) {
                                List<LiveRoomResourceModel.DetailBean> detail =
                                        pageResourceVOList.get(0).getDetail();
                                for (int i = 0; i < detail.size(); i++) {
                                    LiveRoomModel roomModel = new LiveRoomModel();
                                    roomModel.setResImageUrl(detail.get(i).getImg().getUrl());
                                    roomModel.setResJumpUrl(detail.get(i).getJumpUrl());
                                    roomModel.setAgentTraceInfo_(
                                            detail.get(i).getAgentTraceInfo_());
                                    roomModel.setItemHolderType(
                                            detail.get(i).getDisplayType() == 1
                                                    ? 1001
                                                    : 1002);
                                    dataList.add(detail.get(i).getIndex() - 1, roomModel);
                                }
                            }

                            roomAdapter.addAll(dataList);
                            // An empty page stops further load-more requests.
                            if (ValueUtils.isEmptyCollection(dataList)) {
                                listAdapter.stopMore();
                            }
                        } else {
                            // With no data model at all, a refresh shows the empty view and a
                            // load-more just stops paging.
                            if (refresh) {
                                showEmptyView();
                            } else {
                                listAdapter.stopMore();
                            }
                        }

                        // Ends the launch timing trace on each success path that reaches here.
                        ActivityLaunchedUtil.get().trace_time_end("Live", null);
                    }

                    @Override
                    public void onFailure(
                            WwdzNetErrorType netErrorType,
                            @Nullable WwdzNetResponse<LiveRoomListModel> response) {
                        if (!isFragmentEnable()) {
                            return;
                        }
                        // A failed refresh replaces the list with an error message; a failed
                        // load-more keeps the rows and only stops paging.
                        if (refresh) {
                            emptyView.showError(
                                    ToastUtil.getErrorMessage(netErrorType, response));
                        } else {
                            listAdapter.stopMore();
                        }
                    }
                });
    }

    /**
     * The "-1" tab needs login; logged out it shows an error state with empty text and loads
     * nothing. Otherwise it shows loading and, if second-level categories exist, selects the first
     * one instead of calling loadData.
     */
    private void updateCategoryState() {
        if ("-1".equals(tabId)) {
            if (AccountUtil.isLogin()) {
                emptyView.showLoading();
                if (headCategory.categoryVOList != null
                        && headCategory.categoryVOList.size() > 0) {
                    // 选中第一个
                    secondCategoryLayout.setSelect(0);
                } else {
                    loadData();
                }
            } else {
                emptyView.showError("", true);
            }
        } else {
            emptyView.showLoading();
            if (headCategory.categoryVOList != null
                    && headCategory.categoryVOList.size() > 0) {
                // 选中第一个
                secondCategoryLayout.setSelect(0);
            } else {
                loadData();
            }
        }
    }

    /**
     * The fragment is returned only through a WeakReference, so the caller must keep its own
     * strong reference (or attach it) before it can be collected.
     */
    public static WeakReference<HomeLiveChildRecommendFragment> newInstance(LiveHeadCategoryModel categoryModel, int position, LiveChannelMidModel bannerModel) {
        Fragment fragment = new HomeLiveChildRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", categoryModel);
        bundle.putInt("position", position);
        bundle.putBoolean("noMarginTop", false);
        bundle.putSerializable("banner_top_list", bannerModel);
        fragment.setArguments(bundle);
        return new WeakReference<>((HomeLiveChildRecommendFragment) fragment);
    }

    /**
     * Without a bundle every field keeps its default. The banner cast has its own try, so a bad
     * banner value leaves bannerModel null while the tab still loads.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        headCategory = (LiveHeadCategoryModel) bundle.getSerializable("model");
        noMarginTop = bundle.getBoolean("noMarginTop");
        try {
            bannerModel = (LiveChannelMidModel) bundle.getSerializable("banner_top_list");
        } catch (Exception e) {
            e.printStackTrace();
        }

        tabId = headCategory.cateId;
        cateId = tabId;
        trackParams.put("cateId", tabId);
        trackParams.put("title", headCategory.title);
    }

    /**
     * Single-span cells get 10dp on the outer edge only (left for column 0, right for column 1)
     * and no bottom gap. Full-span rows get an 8dp bottom gap and 14dp sides, except the banner
     * holder, which spans edge to edge. For example, a column-1 single-span cell gets (0, 0, 10dp,
     * 0).
     */
    private final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int space;
            int left;
            int right;
            int column = layoutParams.getSpanIndex();
            if (layoutParams.getSpanSize() == 1) {
                left = column == 0 ? ScreenUtils2.dp2px(10.0F) : 0;
                right = column == 1 ? ScreenUtils2.dp2px(10.0F) : 0;
                space = 0;
            } else {
                space = ScreenUtils2.dp2px(8.0F);
                if (parent.getChildViewHolder(view) instanceof LiveChannelTopBannerHolder) {
                    left = 0;
                    right = 0;
                } else {
                    left = ScreenUtils2.dp2px(14.0F);
                    right = ScreenUtils2.dp2px(14.0F);
                }
            }
            outRect.set(left, 0, right, space);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addItemDecoration call in initView, which runs each time the view is
        // built.
        recyclerView.removeItemDecoration(itemDecoration);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_live_child_recommend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must come first, because headCategory, tabId and noMarginTop are all read below.
        readArguments();
        mViewBg.setVisibility(View.VISIBLE);
        // Two spans, matching the decoration's column 0 and column 1 cases.
        initRecyclerView(getRootView(), false, RecyclerViewEnum.GRID.getType(), 2);
        recyclerView.setRecyclerPadding(0, ViewUtil.dpToPx(12.0F), 0, 0);
        // With the 12dp top padding, this lets rows scroll through the padding area instead of
        // being clipped at it.
        recyclerView.setClipToPadding(false);
        playManager = WwdzLiveListPlayManager.create(getLifecycle(), recyclerView.getRecyclerView());
        roomAdapter = new LiveListNewItemAdapter(
                getContext(),
                null,
                this
        );
        roomAdapter.setNoMore(R.layout.item_no_more_view);
        roomAdapter.setMoreView(R.layout.item_more_view);
        recyclerView.setAdapter(roomAdapter);
        recyclerView.setHasFixedSize(true);
        // A dedicated pool keeps up to 20 recycled views of holder type 1003.
        RecyclerView.RecycledViewPool recyclePool = new RecyclerView.RecycledViewPool();
        recyclePool.setMaxRecycledViews(1003, 20);
        recyclerView.getRecyclerView().setRecycledViewPool(recyclePool);
        recyclerView.addItemDecoration(itemDecoration);

        if (noMarginTop) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.setMargins(0, ViewUtil.dpToPx(-10.0F), 0, 0);
            recyclerView.requestLayout();
        }

        // The tracking path is the tab title plus the selected second-category name, added only
        // when the position is in range and the name is non-empty.
        List<String> spmList = new ArrayList<>();
        spmList.add(headCategory.getTitle());
        if (headCategory.categoryVOList != null && !headCategory.categoryVOList.isEmpty()) {
            int secondPos = secondCategoryLayout.getCurSelectPosition();
            if (secondPos > -1 && secondPos < headCategory.categoryVOList.size()) {
                String secCateTitle = headCategory.categoryVOList.get(secondPos).getCategoryName();
                if (!TextUtils.isEmpty(secCateTitle)) {
                    spmList.add(secCateTitle);
                }
            }
        }
        roomAdapter.addExtraMap("cur", spmList.toArray());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(
                    @NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isFragmentEnable()) {
                    return;
                }
                // dy is signed, so scrolling back down the list lowers the offset again.
                scrollOffset += dy;
                updateBackTopVisibility();
                if (scrollListener != null) {
                    scrollListener.onScrollThresholdChanged(Math.abs(scrollOffset) > screenWidth / 2);
                }
            }
        });

        // The float view is looked up in the parent's view and attached only if it exists there.
        if (getParentFragment() != null) {
            UserAnchorFloatView userAnchorFloatView =
                    getParentFragment().getView().findViewById(R.id.float_anchor);
            if (userAnchorFloatView != null) {
                userAnchorFloatView.attachToRecyclerView(recyclerView.getRecyclerView());
            }
        }

        emptyView.setShowSkeleton(false);

        // Starts the first load, or the login error on the "-1" tab.
        updateCategoryState();
    }

    /**
     * Only stores the value; the next loadData or onMoreShow sends it.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    @OnClick(2131298155)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_home_top) {
            scrollToTop(false);
        }
    }

    private void updateBackTopVisibility() {
        if (Math.abs(scrollOffset) > screenWidth * 2) {
            ivHomeTop.setVisibility(View.VISIBLE);
        } else {
            ivHomeTop.setVisibility(View.GONE);
        }
    }

    /**
     * scrollToPosition jumps without reporting the full distance, so the offset is reset by hand;
     * otherwise the back-to-top button would stay visible. The reload is skipped while a swipe
     * refresh is running, to avoid a second page-1 request.
     */
    private void scrollToTop(boolean needRefresh) {
        if (recyclerView == null || recyclerView.getRecyclerView() == null) {
            return;
        }
        recyclerView.getRecyclerView().scrollToPosition(0);
        scrollOffset = 0;
        updateBackTopVisibility();
        if (needRefresh) {
            if (!recyclerView.getSwipeToRefresh().isRefreshing()) {
                listPageIndex = 1;
                loadData();
            }
        }
    }

    /**
     * The fast-click filter drops repeated triggers; otherwise the list jumps to the top and
     * reloads page 1.
     */
    @Override
    public void onBecomeVisible() {
        if (!ClickFilter.isFastClick()) {
            scrollToTop(true);
        }
    }

    public void onPageVisibleChanged(boolean visible) {
    }

    @Override
    protected boolean shouldShowLoadingOnEmpty() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage msg) {
        // Code 2016 reloads only the "-1" tab, 5001 and 5005 reload only while visible, and 20001
        // refreshes the "-2" tab with the extra carried in a HomeLiveExtraModel.
        int code = msg.getCode();
        switch (code) {
            case 2016:
                if ("-1".equals(tabId)) {
                    listPageIndex = 1;
                    loadData();
                }
                break;
            case 5001:
            case 5005:
                if (isVisible()) {
                    listPageIndex = 1;
                    loadData();
                }
                break;
            case 20001:
                if (msg.getData() != null
                        && msg.getData() instanceof HomeLiveExtraModel &&
                        ((HomeLiveExtraModel) msg.getData()).getTabId().equals("-2") &&
                        "-2".equals(tabId)) {
                    // The extra is stored as well as sent, so later load-more pages keep using it.
                    this.extra = ((HomeLiveExtraModel) msg.getData()).getExtra();
                    // 获取接口
                    listPageIndex = 1;
                    fetchLiveList(true, extra);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clearing extra means a refresh of the "-2" tab sends no extra until a new one arrives.
        listPageIndex = 1;
        // 刷新时把extra拼接移除掉
        extra = "";
        loadData();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Appends the next page as a non-refresh request with the current extra, so no banner or
        // clearing happens.
        fetchLiveList(false, extra);
    }

    @Override
    public String getPageTitle() {
        if (headCategory != null) {
            return headCategory.getTitle();
        }
        return super.getPageTitle();
    }

    @Override
    public void updateActiveState(boolean active) {
        super.updateActiveState(active);
        // isPageActive is set by the superclass call above; an active page asks the play manager
        // to check what to play, and an inactive one stops playback.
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
     * The listener receives true whenever the absolute scroll offset passes half the screen width,
     * and false below it, on every scroll event.
     */
    public void setScrollListener(HomeLiveChildNewFragment.OnScrollThresholdListener scrollThresholdListener) {
        this.scrollListener = scrollThresholdListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
