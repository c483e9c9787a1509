/*
 * Shows one tab of a live room's goods in a paged RecyclerView with pull-to-refresh and pull-up
 * load-more. Rows come either from a query result preloaded into the arguments, used once for page
 * 1, or from queryItemLive requests of 100 rows per page. The fields items and pageIndex are
 * shared by the loaders, the adapter and the event-bus handlers, which pin an item to the top, end
 * its explanation or update its stock in place. onViewCreated must run first to bind views and
 * read arguments. Loading then starts from onActivityCreated or setUserVisibleHint once the tab is
 * visible.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.GoodsDescModel;
import com.torbenia.wwdz.ui.live.adapter.NewShoppingBagAdapter;
import com.torbenia.wwdz.ui.live.goodsmanager.model.GoodsManager;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult.ItemData;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveGoodsCardManager;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as both the refresh and the load-more listener in setupListView, so pulling down
 * restarts at page 1 over the network and pulling up asks for the next page.
 */
public class ShoppingBagFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Mirrors the last visibility hint. It gates loading and the pinned, explanation-ended and
     * stock-changed handlers.
     */
    protected boolean userVisible;
    private SmartRefreshLayout refreshLayout;
    private NewShoppingBagAdapter adapter;
    private RecyclerView recyclerView;
    private EmptyView emptyView;
    private Fragment ownerFragment;
    private int goodsType;
    private String roomId;
    private String invitationCode;
    private int liveManagerType;
    /**
     * Backing list handed to the adapter when the adapter is first built. Code that changes it
     * then tells the adapter about the same positions.
     */
    private final ArrayList<ItemData> items = new ArrayList<>();
    /**
     * Query result read from the arguments under "extra_pre_get_data". It serves only the first
     * page-1 load that allows preload and is then set to null, so every later load goes to the
     * network.
     */
    private List<ItemData> preLoadItems = null;
    /**
     * Total count that came with the preloaded rows. It is compared with items.size() to decide
     * whether more pages remain.
     */
    private int preLoadTotal;

    /**
     * 1-based page of the latest request. It is reset to 1 before any full reload and incremented
     * by onLoadMore before that request is sent.
     */
    private int pageIndex = 1;

    /**
     * Sends one page query and applies the result. Failure stops both refresh animations, disables
     * load-more and shows the error text. Success hides the empty view, but rows change only when
     * the response code is 1001.
     */
    private void fetchItemList(Map<String, Object> params) {
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .queryItemLive(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<GoodsManager>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<GoodsManager> response) {
                        // One request serves both refresh and load-more, so both animations are
                        // finished whichever one started it.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadMore(false);
                        }
                        if (emptyView != null) {
                            emptyView.showError(ToastUtil.getErrorMessage(type, response));
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<GoodsManager> result) {
                        if (emptyView != null){
                            emptyView.hide();
                        }
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // The query result is read before the code is checked. The list is touched
                        // only inside the 1001 branch.
                        QueryResult itemQueryResult = result.getData().getItemQueryResult();
                        if (result.getCode() == 1001) {
                            // On page 1 the old rows are dropped and the countdown timer releases
                            // the adapter before the new page is synced and appended. Page 1
                            // therefore replaces the list rather than extending it.
                            if (pageIndex == 1) {
                                items.clear();
                                WwdzCountdownTimer.getInstance().releaseAdapter(adapter);
                            }
                            if (itemQueryResult != null) {
                                WwdzCountdownTimer.getInstance().syncCountdownModels(itemQueryResult.getDataList());
                            }
                            appendItems(itemQueryResult != null ? itemQueryResult.getDataList() : null, pageIndex);
                            ArrayList<GoodsManager.LiveItemQueryTabs> itemQueryTabList = result.getData().getItemQueryTabList();
                            if (itemQueryTabList != null && tabsListener != null) {
                                tabsListener.onTabsLoaded(itemQueryTabList);
                            }
                            // Example: total 250 with 100 per page. After page 1, items is 100 <
                            // 250, so more pages remain. After page 3, items is 250, which is not
                            // < 250, so the no-more-data flag is set. Load-more stays enabled in
                            // both branches, and only the flag marks the end.
                            if (itemQueryResult != null && items.size() < itemQueryResult.getTotal()) {
                                refreshLayout.setEnableLoadMore(true);
                                refreshLayout.setNoMoreData(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                    }
                });
    }

    /**
     * Re-queries the first rows of this tab and places only the row whose id matches targetItemId
     * at position 0 of both items and the adapter.
     */
    private void fetchAndInsertItemAtTop(String targetItemId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", 1);
        // This asks for the first 5 items. The target is inserted only if it is among
        // them.
        params.put("pageSize", 5);
        params.put("queryType", goodsType);
        params.put("roomId", roomId);

        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .queryItemLive(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<GoodsManager>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<GoodsManager> response) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<GoodsManager> result) {
                        try {
                            QueryResult itemQueryResult = result.getData().getItemQueryResult();
                            if (result.getCode() == 1001 && ValueUtils.isNotEmptyCollection(itemQueryResult.getDataList())) {
                                for (int i = 0; i < itemQueryResult.getDataList().size(); i++) {
                                    // Every returned row that is not yet synced gets its countdown
                                    // synced, not just the target, because this path bypasses
                                    // WwdzCountdownTimer.syncCountdownModels.
                                    if (!itemQueryResult.getDataList().get(i).isTimeSync()){
                                        itemQueryResult.getDataList().get(i).syncCountdownTime();
                                    }
                                    // The loop breaks on the first match, so a duplicated id in
                                    // the response is inserted once.
                                    if (ValueUtils.equalsSafe(itemQueryResult.getDataList().get(i).getItemId(),targetItemId)) {
                                        // 只插入 targetItemId 所对应的数据
                                        items.add(0, itemQueryResult.getDataList().get(i));
                                        adapter.insert(itemQueryResult.getDataList().get(i),0);
                                        // The list may have been empty before this insert, so the
                                        // empty view is hidden.
                                        if (emptyView != null){
                                            emptyView.hide();
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception is printed, and items keeps whatever was done before
                            // it was thrown.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Adds a page to items and informs the adapter. A null page returns at once, so neither the
     * adapter nor the empty view changes. The pageIndex parameter is not read.
     */
    private void appendItems(List<ItemData> newItems, int pageIndex) {
        if (newItems == null) return;
        items.addAll(newItems);
        if (adapter == null) {
            // Built lazily on the first non-null page with the configuration read in
            // onViewCreated, so this must run after onViewCreated.
            adapter = new NewShoppingBagAdapter(items, getActivity(), ownerFragment, goodsType, roomId, invitationCode, liveManagerType);
            // The adapter's result callback reloads page 1: type 0 reloads at once, any other type
            // after a delay.
            adapter.setResultListener(type -> onReloadRequested(type));
            recyclerView.setAdapter(adapter);
        } else {
            // This reads the field this.pageIndex, not the parameter, so the field must already
            // hold the page being appended. The adapter holds items itself, which already has the
            // page: page 1 redraws all rows, later pages are told of the rows inserted at the end.
            if (this.pageIndex == 1) {
                adapter.notifyDataSetChanged();
            } else {
                // Example: 100 rows already shown and a 100-row page appended, so items is 200 and
                // the inserted range starts at 200 - 100 = 100 with a count of 100.
                adapter.notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
            }
        }

        // Checked after the append, so an empty page 1 shows the empty message while an empty
        // later page leaves the rows in place.
        if (ValueUtils.isEmptyCollection(items)) {
            setEmptyCustomView();
        }
    }

    /**
     * Sets the layout manager and listeners and shows the loading state. loadIfVisible calls it on
     * every visible load, so the same setup is applied again each time.
     */
    private void setupListView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        if (emptyView != null) {
            emptyView.showLoading();
        }

    }


    private void onReloadRequested(int type) {
        if (type == 0) {
            this.pageIndex = 1;
            loadPage(pageIndex);
        } else {
            // Runs after 1000 ms on the RecyclerView's handler. pageIndex is reset only when the
            // runnable runs, not when the reload is requested.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageIndex = 1;
                    loadPage(pageIndex);
                }
            }, 1000);
        }
    }

    private void setEmptyCustomView() {
        if (emptyView != null) {
            emptyView.showEmpty("暂无商品");
            LogConfig.logInfo("--------");
        }
    }

    /**
     * Does nothing until onViewCreated has set recyclerView. If the hint arrives before the view
     * exists, onActivityCreated starts the load instead.
     */
    private void loadIfVisible() {
        if (userVisible) {
            if (recyclerView != null) {
                setupListView(recyclerView);
                this.pageIndex = 1;
                loadPage(this.pageIndex);
            }
        }
    }

    public static ShoppingBagFragment newInstance() {
        return new ShoppingBagFragment();
    }

    /**
     * Normal load path, which allows the preloaded rows to serve page 1.
     */
    private void loadPage(int newPage) {
        loadPageData(newPage, false);
    }

    /**
     * Preloaded rows are used only when ignorePreload is false, preLoadItems is non-null and the
     * page is 1. Refresh and the reload button pass true, so they always hit the network.
     */
    private void loadPageData(int newPage, boolean ignorePreload) {
        if (!ignorePreload && preLoadItems != null && newPage == 1) {
            if (emptyView != null){
                emptyView.hide();
            }
            // Preloaded rows skip the timer sync done in fetchItemList, so each unsynced row syncs
            // its own countdown here.
            for (int i = 0; i < preLoadItems.size(); i++) {
                if (!preLoadItems.get(i).isTimeSync()){
                    preLoadItems.get(i).syncCountdownTime();
                }
            }
            // 使用预加载数据
            appendItems(preLoadItems, newPage);

            // Same rule as after a fetched page. With preLoadTotal 30 and 30 preloaded rows, 30 is
            // not < 30, so no more data is flagged.
            if (items.size() < preLoadTotal) {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(false);

            } else {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(true);
            }
            // 清空预加载缓存并返回
            preLoadItems = null;
            return;
        }

        // 自己进行网络请求
        Map<String, Object> params = new HashMap<>();
        // Pages are 100 rows. Page n covers rows (n-1)*100 to n*100-1 on the server side.
        params.put("pageIndex", newPage);
        params.put("pageSize", 100);
        params.put("queryType", goodsType);
        params.put("roomId", roomId);

        fetchItemList(params);
    }

    /**
     * Moves the newly pinned item to the top in explanation state. It does nothing when the tab is
     * hidden or when the first row is already that item in explanation.
     */
    public void onGoodsPinned(EventMessage event) {
        try {
            if (!userVisible) return;
            if (event == null) {
                return;
            }
            // Unchecked cast. A different payload type throws and is caught below.
            GoodsDescModel model =(GoodsDescModel) event.getData();
            if (ValueUtils.isNotEmptyObject(model) && ValueUtils.isNotEmptyObject(model.getBody())){
                BodyBean bodyBean = model.getBody();
                if (ValueUtils.isNotEmptyCollection(items) && items.size() > 0) {
                    if (items.get(0).isInExplanation() && ValueUtils.equalsSafe(items.get(0).getItemId(),bodyBean.getItemId())) {
                        return;
                    }
                }
                ToastUtils.showToastText(getContext(),"有商品被置顶，购物袋已刷新");
                // Every row in explanation is cleared and redrawn before the pinned item is
                // marked, so at most the pinned row keeps the flag afterwards.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isInExplanation()) {
                        items.get(i).setInExplanation(false);
                        adapter.notifyItemChanged(i);
                    }
                }
                boolean notInList = true;
                for (int i = 0; i < items.size(); i++) {
                    ItemData item = items.get(i);
                    if (ValueUtils.equalsSafe(item.getItemId(),bodyBean.getItemId())) {
                        items.get(i).setInExplanation(true);
                        // Example: a match at index 3 moves to 0, and the rows that were at 0 to 2
                        // shift to 1 to 3.
                        moveItem(i, 0);
                        notInList = false;
                        break;
                    }
                }
                // && binds tighter than ||, so this reads notInList && ((fixed-price type &&
                // goodsType -1) || (auction type && goodsType -2)). An item missing from the list
                // is fetched only in the tab matching its message type.
                if (notInList && (LiveGoodsCardManager.FIXED_PRICE_MSG_TYPES.contains(bodyBean.getType()) && goodsType == -1
                || LiveGoodsCardManager.AUCTION_MSG_TYPES.contains(bodyBean.getType()) && goodsType == -2)) {
                    fetchAndInsertItemAtTop(bodyBean.getItemId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Called with the tab list from each successful 1001 response that carries one, on any page.
     */
    public interface OnTabsLoadedListener {
        void onTabsLoaded(ArrayList<GoodsManager.LiveItemQueryTabs> tabs);
    }

    /**
     * Holds a single listener, which the setter replaces. While it is null, tab lists are dropped.
     */
    private OnTabsLoadedListener tabsListener;
    public void setTabsListener(OnTabsLoadedListener listener) {
        this.tabsListener = listener;
    }

    /**
     * The title depends on the goodsType argument: -1, -2 and anything else each get their own
     * title. Without arguments the base title is used.
     */
    @Override
    public String getPageTitle() {
        if (getArguments() != null) {
            int goodsType = getArguments().getInt("goodsType");
            if (goodsType == -1){
                return "购物袋_一口价";
            }else if (goodsType == -2) {
                return "购物袋_竞拍";
            } else {
                return "购物袋_未展示";
            }
        } else {
            return super.getPageTitle();
        }
    }

    /**
     * Registers with the base class's event bus so receiveEvent is delivered.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_shopping_bag;
    }

    /**
     * Resets to page 1 and loads if the tab is already visible, which covers a hint that arrived
     * before the view was created.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageIndex = 1;
        if (userVisible) {
            setupListView(recyclerView);
            loadPage(this.pageIndex);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * The adapter is released, but the field keeps it, and the adapter is not rebuilt by
     * appendItems.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        // The index is incremented before the request: after page 1, a pull loads page 2.
        loadPage(++pageIndex);
    }

    @Override
    public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;

        // Passes ignorePreload true, so a pull always queries the network even if the preload was
        // never used.
        loadPageData(this.pageIndex, true);
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Auto load-more is off, so the next page is requested only by an explicit pull.
        refreshLayout.setEnableAutoLoadMore(false);
        emptyView = (EmptyView) view.findViewById(R.id.empty_view);
        // The retry action shows loading and reloads page 1 from the network, skipping any
        // preload.
        emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                emptyView.showLoading();
                pageIndex = 1;
                loadPageData(pageIndex, true);
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(getContext(), RecyclerView.VERTICAL);
        commonItemDecoration.setSpacing(ViewUtil.dpToPx(4.0F));
        recyclerView.addItemDecoration(commonItemDecoration);

        if (getArguments() != null) {
            goodsType = getArguments().getInt("goodsType");
            roomId = getArguments().getString("roomId");
            invitationCode = getArguments().getString("invitationCode");
            liveManagerType = getArguments().getInt("live_manager_type");
            // Preloaded rows and their total arrive as a serialized query result. Both are kept
            // until the first page-1 load.
            QueryResult queryResult = (QueryResult) getArguments().getSerializable("extra_pre_get_data");
            if (queryResult != null) {
                preLoadItems = queryResult.getDataList();
                preLoadTotal = queryResult.getTotal();
            }
        }
        // Passed to the adapter as its owner fragment.
        ownerFragment = this;
    }

    /**
     * Ends the explanation of the first matching row that is in explanation. For the
     * AuctionFailMsg type that row is removed from items and the adapter. For any other type only
     * its flag is cleared and the row redrawn.
     */
    public void onExplanationEnded(EventMessage event) {
        try {
            GoodsDescModel model =(GoodsDescModel) event.getData();
            if (!ValueUtils.isEmptyObject(model) && !ValueUtils.isEmptyObject(model.getBody())){
                if (ValueUtils.parseIntSafe(model.getType()) == IMLiveMsgTypeEnum.AuctionFailMsg.getCode()){
                    for (int i = 0; i < items.size(); i++) {
                        if (ValueUtils.equalsSafe(items.get(i).getItemId(),model.getBody().getItemId())) {
                            if (items.get(i).isInExplanation()) {
                                items.remove(i);
                                adapter.remove(i);
                                return;
                            }
                        }

                    }
                }else{
                    for (int i = 0; i < items.size(); i++) {
                        if (ValueUtils.equalsSafe(items.get(i).getItemId(),model.getBody().getItemId())) {
                            if (items.get(i).isInExplanation()) {
                                items.get(i).setInExplanation(false);
                                adapter.notifyItemChanged(i);
                                return;
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves one row by removing and reinserting it in both items and the adapter at the same
     * positions. An out-of-range index throws and is caught.
     */
    public void moveItem(int fromPosition, int toPosition) {
        try {
            if (ValueUtils.isNotEmptyCollection(items)) {
                ItemData movedItem = items.get(fromPosition);
                items.remove(fromPosition);
                items.add(toPosition, movedItem);
                adapter.remove(fromPosition);
                adapter.insert(movedItem,toPosition);
                if (emptyView != null){
                    emptyView.hide();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // The goodsType match is tested first. It reloads pageIndex as it stands, which after
        // load-more is the last page requested, not 1.
        if (goodsType == event.getCode()) {
            loadPage(this.pageIndex);
        } else if (event.getCode() == 9054) {
            onGoodsPinned(event);
        } else if (event.getCode() == 9056 && userVisible) {
            onExplanationEnded(event);
        } else if (event.getCode() == 9055) {
            onItemStockChanged(event);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible it reloads from page 1.
        if (getUserVisibleHint()) {
            userVisible = true;
            loadIfVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    /**
     * Copies live sales, stock, origin stock and the button list from the event body onto the row
     * with the same id, then redraws that row. It does nothing when hidden, when the body is empty
     * or when no rows are loaded.
     */
    public void onItemStockChanged(EventMessage event) {
        try {
            if (event == null || !userVisible){
                return;
            }
            BodyBean bodyBean =  (BodyBean) event.getData();
            if (ValueUtils.isEmptyObject(bodyBean)) {
                return;
            }

            if (adapter == null || ValueUtils.isEmptyCollection(items)){
                return;
            }
            int index = 0;
            for (int i = 0; i < items.size(); i++) {
                if (ValueUtils.equalsSafe(items.get(i).getItemId(),bodyBean.getItemId())) {
                    items.get(i).setLiveSales(bodyBean.getLiveSales());
                    items.get(i).setStock(bodyBean.getStock());
                    items.get(i).setOriginStock(bodyBean.getOriginStock());
                    items.get(i).setItemOprButtonList(bodyBean.getItemOprButtonList());
                    index = i;
                    break;
                }
            }
            adapter.notifyItemChanged(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onInvisible() {

    }


}
