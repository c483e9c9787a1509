/*
 * Shows one tab of a live room's goods as a paged list and keeps its rows in step with live
 * events. When the tab becomes visible, the first page is taken from data passed in the arguments
 * (used once) or requested from the goods service. The response goes through renderItems into both
 * the fragment's items list and the adapter. Pull-up requests the next page and pull-down reloads
 * page 1. Event-bus messages move, flag, insert, remove or update single rows. Each such change is
 * applied to items and to the adapter at the same index, so the two stay aligned.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.im.model.GoodsDescModel;
import com.torbenia.wwdz.ui.live.adapter.HighShoppingBagAdapter;
import com.torbenia.wwdz.ui.live.goodsmanager.model.GoodsManager;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.ui.live.userroomv2.manager.LiveGoodsCardManager;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page state is shared by every loading path: pageIndex, the items list, the visible flag and the
 * one-shot preloaded page. Any path that reloads sets pageIndex to 1 before calling loadGoods.
 */
public class HighShoppingBagFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HighShoppingBagAdapter adapter;
    /**
     * Rows as the fragment sees them. Inserts, removes and moves are made here and on the adapter
     * at the same position, so an index found in this list is used directly on the adapter.
     */
    private final ArrayList<QueryResult.ItemData> items = new ArrayList<>();
    private WwdzEmptyView emptyView;
    /**
     * Read from the arguments and sent as queryType. It is also compared with event codes in
     * receiveEvent. The values -1 and -2 select the page title and which body types a topped item
     * must have to be fetched.
     */
    private int goodsType;
    private String roomId;
    private String invitationCode;
    /**
     * A 1-based page number. onLoadMore increments it before requesting. renderItems reads this
     * field, not its page argument, to decide whether to clear the list.
     */
    private int pageIndex = 1;
    private Fragment host;
    private int liveManagerType;
    private TabsCallback tabsCallback;
    /**
     * Set only in setUserVisibleHint. It gates the first load in onActivityCreated, topped events
     * and explain-end events.
     */
    protected boolean visible;
    private View footerView;
    /**
     * First page handed in through the arguments. It is set to null after its first use, so later
     * page-1 loads go to the network.
     */
    private List<QueryResult.ItemData> preloadedItems = null;
    /**
     * Total count that came with the preloaded page. It is compared with items.size() to decide
     * whether more pages exist.
     */
    private int preTotal;

    public void setTabsCallback(TabsCallback callback) {
        this.tabsCallback = callback;
    }

    @Override
    public String getPageTitle() {
        // Only goodsType -1 and -2 have their own titles. Without arguments, or for any other
        // type, the superclass title is used.
        if (getArguments() != null) {
            int gt = getArguments().getInt("goodsType");
            if (gt == -1) return "购物袋_一口价";
            if (gt == -2) return "购物袋_竞拍";
        }
        return super.getPageTitle();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_high_shopping_bag;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // In the fragment lifecycle onViewCreated runs before this, so the arguments have been
        // read and recyclerView exists. The first load happens here only if the visibility hint
        // already arrived. An earlier hint finds recyclerView null in reloadIfVisible and does
        // nothing.
        super.onActivityCreated(savedInstanceState);
        pageIndex = 1;
        if (visible) {
            setupRecyclerView(recyclerView);
            requestPage(pageIndex);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment: with page 1 shown, this requests page 2. The counter stays advanced even
        // if that request fails.
        requestPage(++pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // forceNet is true, so pull-to-refresh always goes to the network and never reuses the
        // preloaded page.
        loadGoods(pageIndex, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Auto load-more is off, so the next page is requested only when the user pulls up at the
        // end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        emptyView = view.findViewById(R.id.empty_view);
        ((WwdzEmptyView) emptyView).setEmptyTextColor(Color.parseColor("#E6F7F0E6"));
        recyclerView = view.findViewById(R.id.recyclerview);
        if (getArguments() != null) {
            goodsType = getArguments().getInt("goodsType");
            roomId = getArguments().getString("roomId");
            invitationCode = getArguments().getString("invitationCode");
            liveManagerType = getArguments().getInt("live_manager_type");
            QueryResult pre = (QueryResult) getArguments().getSerializable("extra_pre_get_data");
            if (pre != null) {
                preloadedItems = pre.getDataList();
                preTotal = pre.getTotal();
            }
        }
        // Passed to the adapter as its host fragment.
        host = this;
        CommonItemDecoration decoration = new CommonItemDecoration(getContext(), 1);
        // Spacing between rows is 4 dp, converted to pixels.
        decoration.setSpacing(ViewUtil.dpToPx(4.0F));
        recyclerView.addItemDecoration(decoration);
        if (emptyView != null) {
            // The loading state shows until the first render or a failure replaces it.
            emptyView.showLoading();
            emptyView.setLoadingColor(Color.parseColor("#F7F0E6"));
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // The refresh and load-more listeners are attached here, not in onViewCreated. Pull
        // gestures therefore do nothing until the first visible load. This runs again on every
        // visibility change and installs a new layout manager each time.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void requestPage(int page) {
        loadGoods(page, false);
    }

    /**
     * forceNet false is used by the first load and by load-more. Only then, and only for page 1,
     * can the preloaded data stand in for a request.
     */
    private void loadGoods(int page, boolean forceNet) {
        // The first page may come from data passed in the arguments; it is used only once
        if (!forceNet && preloadedItems != null && page == 1) {
            if (emptyView != null) emptyView.showContent();
            for (int i = 0; i < preloadedItems.size(); i++) {
                QueryResult.ItemData itemData = preloadedItems.get(i);
                // Countdown times are synced once per item; items already marked as synced are
                // skipped.
                if (!itemData.isTimeSync()) {
                    itemData.syncCountdownTime();
                }
            }
            renderItems(preloadedItems, page);
            // Example: preTotal 30 with 10 items shown leaves more data; 10 of 10 marks no more
            // data. Load-more stays enabled in both cases, and setNoMoreData alone sets the footer
            // state.
            if (items.size() < preTotal) {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(true);
            }
            preloadedItems = null;

            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", page);
        // The page size is fixed at 100, so page 2 asks for rows 101 to 200 of the same queryType
        // and roomId.
        params.put("pageSize", 100);
        params.put("queryType", goodsType);
        params.put("roomId", roomId);
        requestGoods(params);
    }

    private void requestGoods(Map<String, Object> params) {
        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .queryItemLive(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<GoodsManager>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<GoodsManager> response) {
                        // On failure both spinners stop and load-more is turned off. The empty
                        // view shows the error with a retry button, and the list is hidden. Retry
                        // restarts from page 1.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableLoadMore(false);
                        }
                        if (emptyView != null) {
                            emptyView.showEmptyWithRetry(ToastUtil.getErrorMessage(errorType, response), retryClickListener);
                        }
                        ViewUtils.setVisible(recyclerView, false);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<GoodsManager> response) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // getData() is read before the code is checked.
                        QueryResult queryResult = response.getData().getItemQueryResult();
                        // Only code 1001 renders rows. Any other code just stops the spinners and
                        // leaves the list as it was.
                        if (response.getCode() == 1001) {
                            if (queryResult != null) {
                                // The timer singleton is synced with the new rows before they are
                                // rendered.
                                WwdzCountdownTimer.getInstance().syncCountdownModels(queryResult.getDataList());
                            }
                            // A missing result still makes the list visible. renderItems then
                            // returns before touching items.
                            renderItems(queryResult != null ? queryResult.getDataList() : null, pageIndex);

                            ArrayList<GoodsManager.LiveItemQueryTabs> tabs = response.getData().getItemQueryTabList();
                            if (tabs != null && tabsCallback != null) {
                                // The callback gets the tab list on every successful response that
                                // carries one, not only the first.
                                tabsCallback.onTabsLoaded(tabs);
                            }

                            // items.size() is read after renderItems has appended this page.
                            // Example: total 250 with pages 1 and 2 loaded gives 200 < 250, so
                            // more data remains.
                            if (queryResult != null && items.size() < queryResult.getTotal()) {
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
     * Looks for one newly topped item by requesting 5 items on page 1. Only the row
     * whose id matches is inserted, at the top. If the item is not among those 5, or the request
     * fails, nothing changes.
     */
    private void fetchAndInsertItem(String itemId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", 1);
        params.put("pageSize", 5);
        params.put("queryType", goodsType);
        params.put("roomId", roomId);

        WwdzNet.getInstance().createService(LiveAppraisalService.class)
                .queryItemLive(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<GoodsManager>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<GoodsManager> response) {
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<GoodsManager> response) {
                        try {
                            QueryResult queryResult = response.getData().getItemQueryResult();
                            // A null queryResult throws here; the catch below swallows it, so
                            // nothing is inserted.
                            if (response.getCode() == 1001 && ValueUtils.isNotEmptyCollection(queryResult.getDataList())) {
                                for (int i = 0; i < queryResult.getDataList().size(); i++) {
                                    if (!queryResult.getDataList().get(i).isTimeSync()) {
                                        queryResult.getDataList().get(i).syncCountdownTime();
                                    }
                                    if (ValueUtils.equalsSafe(queryResult.getDataList().get(i).getItemId(), itemId)) {
                                        // The match goes to position 0 of both lists. Every
                                        // scanned row gets its countdown synced, even rows that
                                        // are not inserted.
                                        items.add(0, queryResult.getDataList().get(i));
                                        adapter.insert(queryResult.getDataList().get(i), 0);
                                        if (emptyView != null) emptyView.showContent();
                                        break;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void renderItems(List<QueryResult.ItemData> items1, int page) {
        ViewUtils.setVisible(recyclerView, true);
        // The list is shown before the null check, so a null page still hides any earlier failure
        // state.
        if (items1 == null) return;

        // Callers must set pageIndex first. Any path that set it to 1 replaces the whole list,
        // while load-more appends.
        if (pageIndex == 1) {
            items.clear();
        }

        items.addAll(items1);
        if (adapter == null) {
            // The adapter is created on the first render that has data, around the items list. The
            // footer view is inflated once here and reused by every later updateFooter call.
            adapter = new HighShoppingBagAdapter(items, getActivity(), host, goodsType, roomId, invitationCode, liveManagerType);
            adapter.setOfferResultListener(HighShoppingBagFragment.this::onFooterClick);
            footerView = LayoutInflater.from(getContext()).inflate(R.layout.live_footer_loading_tip_layout, null, false);
            updateFooter();
            recyclerView.setAdapter(adapter);
        } else {
            // Page 1 resets the adapter to the full items list, while later pages append only the
            // newly received rows.
            if (pageIndex == 1) {
                adapter.clear();
                adapter.addAll(items);
            } else {
                adapter.addAll(items1);
            }
            updateFooter();
        }

        // Emptiness is judged on the merged list. An empty first page shows the custom empty view;
        // appending an empty later page leaves the content shown.
        if (ValueUtils.isEmptyCollection(items)) {
            setEmptyCustomView();
        } else {
            if (emptyView != null) emptyView.showContent();
        }
    }

    private void setEmptyCustomView() {
        // The empty text plus an extra line of text below it with 5 dp top padding, both in the
        // same light colour as the empty view.
        if (emptyView != null) {
            emptyView.showEmpty();
            emptyView.setEmptyText("暂无商品");
            TextView textView = new TextView(getActivity());
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#E6F7F0E6"));
            textView.setText("和主播互动一下吧");
            textView.setPadding(0, ViewUtil.dpToPx(5.0F), 0, 0);
            emptyView.setEmptyCustomView(textView);
            LogConfig.logInfo("--------");
        }
    }

    private void onFooterClick(int i) {
        // The adapter reports a result code. 0 reloads page 1 from the network at once; any other
        // value waits 1000 ms on the list's handler first.
        if (i == 0) {
            pageIndex = 1;
            loadGoods(pageIndex, true);
        } else {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageIndex = 1;
                    loadGoods(pageIndex, true);
                }
            }, 1000);
        }
    }

    /**
     * Shows loading again, then restarts from page 1 over the network.
     */
    private final View.OnClickListener retryClickListener = v -> {
        if (emptyView != null) {
            emptyView.showLoading();
        }
        pageIndex = 1;
        loadGoods(pageIndex, true);
    };

    /**
     * A code equal to goodsType reloads from page 1 and is checked first. The 9056 code is
     * only handled while the tab is visible; 9054 checks visibility inside onGoodsTopped.
     */
    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        if (goodsType == eventMessage.getCode()) {
            pageIndex = 1;
            requestPage(pageIndex);

        } else if (eventMessage.getCode() == 9054) {
            onGoodsTopped(eventMessage);
        } else if (eventMessage.getCode() == 9056 && visible) {
            onGoodsExplainEnd(eventMessage);

        } else if (eventMessage.getCode() == 9055) {
            // 9055 updates a row whether or not the tab is visible.
            onGoodsUpdated(eventMessage);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogConfig.logInfo("leix-setUserVisibleHint=" + getUserVisibleHint());
        // Each time the tab becomes visible it reloads page 1 from the network.
        if (getUserVisibleHint()) {
            visible = true;
            reloadIfVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    private void reloadIfVisible() {
        if (visible) {
            // Before onViewCreated, recyclerView is null and nothing happens here;
            // onActivityCreated does the load instead.
            if (recyclerView != null) {
                setupRecyclerView(recyclerView);
                // Reloads from page 1.
                pageIndex = 1;
                loadGoods(pageIndex, true);
            }
        }
    }

    private void onInvisible() {
    }

    /**
     * A single footer is shown only while the list has rows. It is added once if none exists and
     * removed when the list becomes empty. onCreateView returns the shared footerView.
     */
    private void updateFooter() {
        if (adapter != null) {
            if (ValueUtils.isNotEmptyCollection(items)) {
                if (adapter.getFooterCount() == 0) {
                    adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            return footerView;
                        }

                        @Override
                        public void onBindView(View headerView) {

                        }
                    });
                }
            } else {
                if (adapter.getFooterCount() > 0) {
                    adapter.removeAllFooter();
                }
            }
        }
    }

    /**
     * Both lists are changed by index. Example: moving 3 to 0 puts that item first and shifts rows
     * 0 to 2 down by one. An out-of-range index throws, and the exception is caught and printed.
     */
    public void moveItem(int fromPosition, int toPosition) {
        try {
            if (ValueUtils.isNotEmptyCollection(items)) {
                QueryResult.ItemData itemData = items.get(fromPosition);
                items.remove(fromPosition);
                items.add(toPosition, itemData);

                adapter.remove(fromPosition);
                adapter.insert(itemData, toPosition);
                if (emptyView != null) {
                    emptyView.showContent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onGoodsTopped(EventMessage eventMessage) {
        try {
            if (!visible) return;
            if (eventMessage == null) {
                return;
            }
            GoodsDescModel goodsDesc = (GoodsDescModel) eventMessage.getData();
            if (ValueUtils.isNotEmptyObject(goodsDesc) && ValueUtils.isNotEmptyObject(goodsDesc.getBody())) {
                BodyBean body = goodsDesc.getBody();
                // If the topped item is already first and in explanation, nothing changes and no
                // toast is shown.
                if (ValueUtils.isNotEmptyCollection(items) && items.size() > 0 && items.get(0).isInExplanation()
                        && ValueUtils.equalsSafe(items.get(0).getItemId(), body.getItemId())) {
                    return;
                }
                ToastUtils.showToastText(getContext(), "有商品被置顶，购物袋已刷新");
                // Every flagged row is cleared first. Afterwards, if the item is already listed,
                // its row is the only one set below.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isInExplanation()) {
                        items.get(i).setInExplanation(false);
                        adapter.notifyItemChanged(i);
                    }
                }
                boolean newly = true;
                for (int i = 0; i < items.size(); i++) {
                    if (ValueUtils.equalsSafe(items.get(i).getItemId(), body.getItemId())) {
                        // The flag is set on the shared object before moveItem, so the row
                        // reinserted into the adapter already carries it.
                        items.get(i).setInExplanation(true);
                        newly = false;
                        moveItem(i, 0);
                        break;
                    }
                }
                // The topped item is not in the list yet: fetch it if it belongs to this tab
                if (newly) {
                    // One-price types are fetched only in the -1 tab, and auction types only in
                    // the -2 tab. A topped item of the other kind is ignored here.
                    boolean otype = LiveGoodsCardManager.onePriceTypes
                            .contains(body.getType()) && goodsType == -1;
                    boolean atype = LiveGoodsCardManager.auctionTypes.contains(body.getType()) && goodsType == -2;
                    if (otype || atype) {
                        fetchAndInsertItem(body.getItemId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onGoodsExplainEnd(EventMessage eventMessage) {
        try {
            GoodsDescModel goodsDesc = (GoodsDescModel) eventMessage.getData();
            if (!ValueUtils.isEmptyObject(goodsDesc) && !ValueUtils.isEmptyObject(goodsDesc.getBody())) {
                // If the message type parses to the auction-fail code, the matching row is removed
                // from both lists. Otherwise only its explanation flag is cleared. Either way the
                // row must match the id and be in explanation, and only the first such row is
                // changed.
                if (ValueUtils.parseIntSafe(goodsDesc.getType()) == IMLiveMsgTypeEnum.AuctionFailMsg.getCode()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (ValueUtils.equalsSafe(items.get(i).getItemId(), goodsDesc.getBody().getItemId())
                                && items.get(i).isInExplanation()) {
                            items.remove(i);
                            adapter.remove(i);
                            break;
                        }
                    }
                    return;
                }
                for (int i = 0; i < items.size(); i++) {
                    if (ValueUtils.equalsSafe(items.get(i).getItemId(), goodsDesc.getBody().getItemId())
                            && items.get(i).isInExplanation()) {
                        items.get(i).setInExplanation(false);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies sales, stock, origin stock and button list from the event body onto the first row
     * with the same id, then refreshes that position in the adapter. It does nothing until the
     * adapter exists and the list has rows.
     */
    public void onGoodsUpdated(EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        try {
            BodyBean body = (BodyBean) eventMessage.getData();
            if (!ValueUtils.isEmptyObject(body) && adapter != null && !ValueUtils.isEmptyCollection(items)) {
                int pos = 0;
                for (int i = 0; i < items.size(); i++) {
                    if (ValueUtils.equalsSafe(items.get(i).getItemId(), body.getItemId())) {
                        pos = i;
                        items.get(i).setLiveSales(body.getLiveSales());
                        items.get(i).setStock(body.getStock());
                        items.get(i).setOriginStock(body.getOriginStock());
                        items.get(i).setItemOprButtonList(body.getItemOprButtonList());
                        break;
                    }
                }
                adapter.notifyItemChanged(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the tab list carried by each successful code-1001 response that includes one.
     */
    public interface TabsCallback {
        void onTabsLoaded(ArrayList<GoodsManager.LiveItemQueryTabs> tabs);
    }
}
